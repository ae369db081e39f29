/*
 * Shows a form for adding a customer or editing an existing one, and uploads a chosen head image
 * before saving. The intent's type extra picks the mode: 1 fills the form from a serialized
 * customer bean and locks name and phone, while any other value starts an empty form. Picking a
 * photo goes through a bottom dialog, a storage and camera permission check and the gallery
 * picker, whose callback compresses each photo with Luban and posts it with xUtils; the returned
 * path lands in imgHeadUrl. Save validates name and phone, then passes the fields, sex and id to
 * the presenter, which answers through saveCustomerSuccuss or saveCustomerFail.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.presenter.AddCustomerPresenter;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.DisposeDate;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.AddCustomerView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.customerview.TextLayout;
import app.yzb.com.yzb_hemei.widget.customerview.UpdateTextLayoutUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCustomerActivity extends MvpActivity<AddCustomerView, AddCustomerPresenter>
        implements AddCustomerView {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.layoutAddHead)
    AutoRelativeLayout layoutAddHead;
    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.textlayout)
    TextLayout textlayout;
    @Bind(R.id.tvBirth)
    TextView tvBirth;
    @Bind(R.id.layoutBirth)
    AutoRelativeLayout layoutBirth;
    @Bind(R.id.edQQ)
    EditText edQQ;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;

    /**
     * Sex code sent on save. init highlights option sex - 1, so 1 is the first option and 2 the
     * second; in edit mode 1 also picks the male fallback head image.
     */
    private int sex = 1;
    /**
     * Screen mode read from the intent in onCreate. 1 means edit an existing customer, and any
     * other value, including the default 0, means add.
     */
    private int type;
    /**
     * Stays empty in add mode. Edit mode copies the bean's id, and either value is passed as the
     * last argument of saveCustomerInfo.
     */
    private String id = "";//客户Id号
    private int picType;// 0：相机，1：图库
    /**
     * Request code used when asking for storage and camera permission together.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Server-side path of the head image, without the CommonUrl.IMGOSS prefix that is added before
     * each Glide load. It stays null until a bean or an upload sets it.
     */
    private String imgHeadUrl;
    /**
     * Rebuilt by initGallery on every ChoicePicture call before being handed to the picker.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Customer being edited; it is set only when type is 1.
     */
    private CustomerResult.BodyBean.DataBean mDataBean;
    /**
     * Local paths of the latest pick, cleared and refilled in the picker callback; the same list
     * object is passed into ChoPicUpload.
     */
    private List<String> pathImg = new ArrayList<>();

    @Override
    @NonNull
    public AddCustomerPresenter createPresenter() {
        return new AddCustomerPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.add_custom_layout;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }


    /**
     * Order matters here. ButterKnife.bind must run before any view field is touched, and init
     * runs after the mode branch because edit mode first overwrites sex from the bean, and init
     * uses sex to preselect the option.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        ButterKnife.bind(this);
        // A missing extra yields 0, which takes the add branch.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            initCustomerData();
        } else {
            tvBtn.setText("添 加");
            tvTitle.setText("客户信息");
            // Name and phone are editable only when adding; initCustomerData turns focus off for
            // both.
            edName.setFocusable(true);
            edName.setFocusableInTouchMode(true);
            edPhone.setFocusable(true);
            edPhone.setFocusableInTouchMode(true);
            imgHead.setImageResource(R.drawable.camera_img);
        }
        init();
    }

    /**
     * Fills the form in edit mode. It needs a Serializable dataBean extra of the customer bean
     * type; without it mDataBean is null and the first getter throws. Name and phone lose focus
     * and are recoloured with textColor6, so a save in edit mode sends the bean's own name and
     * phone.
     */
    private void initCustomerData() {
        tvBtn.setText("保 存");
        tvTitle.setText("客户信息");
        edName.setFocusable(false);
        edName.setFocusableInTouchMode(false);
        edPhone.setFocusable(false);
        edPhone.setFocusableInTouchMode(false);
        edName.setTextColor(getResources().getColor(R.color.textColor6));
        edPhone.setTextColor(getResources().getColor(R.color.textColor6));
        mDataBean = (CustomerResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
        //客户头像
        imgHeadUrl = mDataBean.getHeadUrl();
        //客户生日
        if (mDataBean.getBirthday() != null) {
            tvBirth.setText(DisposeDate.getDate(mDataBean.getBirthday()));
        } else {
            tvBirth.setText("");
        }
        //客户姓名
        edName.setText(mDataBean.getRealName());
        //手机号
        edPhone.setText(mDataBean.getMobile());
        //性别
        sex = mDataBean.getSex();
        // The fallback depends on sex: 1 gives the male image and any other value the female one.
        // Glide shows it only if loading IMGOSS + imgHeadUrl fails, while camera_img is shown
        // during the load.
        int headImg;
        if (sex == 1) {
            headImg = R.drawable.header_image_man;
        } else {
            headImg = R.drawable.header_image_woman;
        }
        //QQ
        edQQ.setText(mDataBean.getQq());
        //备注
        edRemark.setText(mDataBean.getIntro());
        //加载头像
        Glide.with(this).load(CommonUrl.IMGOSS + imgHeadUrl).
                placeholder(R.drawable.camera_img).
                error(headImg).
                dontAnimate().
                into(imgHead);
        id = mDataBean.getId();
        // Puts the cursor at the end of each text. The trimmed length never exceeds the full
        // length, so the index stays in range, and any exception is only logged so the screen
        // still opens.
        try {
            edPhone.setSelection(edPhone.getText().toString().trim().length());
            edQQ.setSelection(edQQ.getText().toString().trim().length());
        } catch (Exception e) {
            Log.e("AddCustomAct", "异常");
        }
    }

    /**
     * Preselects the option at index sex - 1, so sex 2 highlights the second TextView. A tap keeps
     * sex in step: position 0 stores 1 and position 1 stores 2.
     */
    private void init() {
        //初始化性别选择
        UpdateTextLayoutUtils.getInstance().UpdateTextLayout(textlayout.getTextViewList(), sex - 1);
        textlayout.setitemListen(new TextLayout.itemClickListen() {
            @Override
            public void itemListen(List<TextView> viewList, int position) {
                UpdateTextLayoutUtils.getInstance().UpdateTextLayout(viewList, position);
                sex = position + 1;
            }
        });
    }


    /**
     * 显示退出对话框
     */
    private void showBackDialog() {
        // Only the right-hand button leaves the screen and discards the unsaved input; the left
        // one just closes the dialog.
        TipDialogUtils.
                init(this, getSupportFragmentManager()).
                setTitle("提示", true).setContest("当前信息未保存，是否返回上一页？").
                setRightContest("返回").
                setLeftContest("取消").
                setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show(false);

    }

    /**
     * Dispatches by the clicked view's id.
     */
    @OnClick({R.id.btn_left_back, R.id.layoutSave, R.id.layoutAddHead, R.id.tv_title, R.id.layoutBirth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                showBackDialog();
                break;

            case R.id.layoutSave:
                // Save is disabled before validation, so a repeat tap cannot send a second
                // request. Each rejected branch and both failure callbacks turn it back on, while
                // a successful save leaves it off until the screen closes.
                layoutSave.setClickable(false);
                if (edName.getText().toString().trim() == null ||
                        edName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("姓名不能为空！");
                    layoutSave.setClickable(true);
                } else {
                    if (edPhone.getText().toString().trim() == null ||
                            edPhone.getText().toString().trim().isEmpty()) {
                        ToastUtils.show("手机号不能为空！");
                        layoutSave.setClickable(true);
                    } else {
                        // The phone must be exactly 11 characters after trimming outer spaces.
                        // Inner spaces count, so 11 digits split by two spaces have length 13 and
                        // are rejected.
                        if (edPhone.getText().toString().trim().length() != 11) {
                            ToastUtils.show("手机号有误，请检查您输入的手机号是否正确");
                            layoutSave.setClickable(true);
                        } else {
                            // In add mode id is still empty; in edit mode it holds the bean's id.
                            // The presenter reports back through saveCustomerSuccuss or
                            // saveCustomerFail.
                            presenter.saveCustomerInfo(
                                    edPhone.getText().toString().trim(),
                                    CheckStringIsEmpty.checkIsEmpty(imgHeadUrl),
                                    CheckStringIsEmpty.checkIsEmpty(edName.getText().toString().trim()),
                                    CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()),
                                    CheckStringIsEmpty.checkIsEmpty(edRemark.getText().toString().trim()),
                                    sex, id);
                        }
                    }
                }


                break;
            case R.id.layoutAddHead:
                toPicture();
                break;
        }
    }

    /**
     * 查看原图
     */
    private void showDialigLookbig() {
        // Opens a dialog that loads the full head image from IMGOSS + imgHeadUrl. toPicture offers
        // it only when imgHeadUrl is non-empty.
        NiceDialog.init().
                setLayoutId(R.layout.look_big_img).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        ImageView image = holder.getView(R.id.img);
                        Glide.with(AddCustomerActivity.this).
                                load(CommonUrl.IMGOSS + imgHeadUrl).
                                into(image);
                    }
                }).setWidth(3).setHeight(1).setShowBottom(false).show(getSupportFragmentManager());
    }

    /**
     * Bottom sheet with four choices; each one dismisses the sheet, after starting its action
     * where it has one.
     */
    private void toPicture() {
        NiceDialog.init().
                setLayoutId(R.layout.bottom_dialog).
                setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        TextView tvPic = holder.getView(R.id.tvPicture);
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        // Viewing is offered only after a bean or an upload has set a head image
                        // path.
                        if (imgHeadUrl != null && !imgHeadUrl.isEmpty()) {
                            tvLookPic.setVisibility(View.VISIBLE);
                        } else {
                            tvLookPic.setVisibility(View.GONE);
                        }
                        tvLookPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialigLookbig();
                                dialog.dismiss();
                            }
                        });
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tvPicture passes 1 and tvCrame passes 0 as the picture type.
                                ChoicePicture(1);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCrame = holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(0);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
    }


    /**
     * Stores the choice, rebuilds the picker callback, then starts ChoPicUpload only when storage
     * and camera are both already granted. Otherwise it shows a settings hint when Android asks
     * for a storage rationale, or requests both permissions with code 8; in those two branches
     * this call picks nothing. The parameter type shadows the screen-mode field, so that field is
     * unchanged.
     */
    private void ChoicePicture(int type) {
        picType = type;
        initGallery();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg, type);
            // 您已经拥有该权限
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The permission is NOT already granted.
            Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
        } else {
            // Request the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }


    /**
     * 初始化图片选择回调
     */
    private void initGallery() {
        // Each picked photo is recorded in pathImg and compressed into the cache directory;
        // ignoreBy(100) lets Luban skip compressing files under its 100 KB threshold. Compression
        // and upload run per photo, so with several photos each upload response overwrites
        // imgHeadUrl and the last one to finish wins.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Cleared first so that pathImg holds only this pick's paths.
                pathImg.clear();
                for (String pathImgs : photoList) {
                    pathImg.add(pathImgs);
                    Luban.with(AddCustomerActivity.this).
                            load(pathImgs).                                   //传人要压缩的图片
                            ignoreBy(100).
                            setTargetDir(AddCustomerActivity.this.getCacheDir().getPath()).
                            setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The upload is a multipart form with the file, a target path
                                    // built from the logged-in store's city id and store id, and
                                    // APP.key. It needs account data with a store; a store with no
                                    // city sends an empty city id.
                                    RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
                                    params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
                                    params.addBodyParameter("file", file);
                                    String cityId = "";
                                    if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                                        cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
                                    }
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(
                                            cityId,
                                            "company",
                                            APP.accountResult.getBody().getData().getStore().getId(),
                                            "custom"));
                                    params.addBodyParameter("key", APP.key);
                                    x.http().post(params, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // The response body is taken as the stored image path.
                                            // It replaces imgHeadUrl, which the next save sends,
                                            // and is shown at once with the IMGOSS prefix.
                                            imgHeadUrl = result;
                                            Glide.with(AddCustomerActivity.this).load(CommonUrl.IMGOSS + imgHeadUrl).
                                                    into(imgHead);
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            // Upload errors are only logged; imgHeadUrl keeps its
                                            // previous value and no message is shown.
                                            Log.e("onSuccess", ex.toString());

                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure stops that photo before upload, so
                                    // imgHeadUrl is unchanged.
                                    ToastUtils.show("图片压缩失败");
                                }
                            }).launch();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };


    }

    /**
     * 保存客户信息
     *
     * @param active Active
     * @param msg    msg
     */
    @Override
    public void saveCustomerSuccuss(Active active, String msg) {

        // Only error code "000" counts as saved. The presenter's msg becomes the dialog title, the
        // dialog's bottom button closes this screen, and an EventCenter with code 18 is posted on
        // the default EventBus right after the dialog is shown. Any other code re-enables save and
        // shows the server's message.
        if (active.getErrorCode().equals("000")) {
            TipDialogUtils.init(this, getSupportFragmentManager()).
                    setTitle(msg, true).setShowBottom(true).setShowChoiceBtn(false).
                    setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).
                    setBottomTextColor(getResources().getColor(R.color.colorWhite)).
                    show(true);
            EventBus.getDefault().post(new EventCenter<String>(18));
        } else {
            layoutSave.setClickable(true);
            ToastUtils.show(active.getMsg());
        }

    }

    /**
     * On failure from the presenter, shows msg and makes save tappable again so the user can
     * retry.
     */
    @Override
    public void saveCustomerFail(String msg) {
        ToastUtils.show(msg);
        layoutSave.setClickable(true);
    }
}
