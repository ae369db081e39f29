/*
 * Shows the signed-in staff member's profile and lets them change sex, remark and head picture,
 * saving each change as soon as it is made. Values come from the shared APP.accountResult when the
 * screen opens; a change goes through SaveAccountResult to the presenter, and on success
 * changeStaffInfoSuccuss reloads the account. A head picture is picked from the gallery or camera
 * after the matching runtime permission, compressed with Luban, uploaded by an xUtils multipart
 * POST, and the returned path becomes imgHeadUrl before the save. The remark is edited in
 * RemarkAct and comes back through onActivityResult.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import app.yzb.com.yzb_hemei.bean.SaveStaffResult;
import app.yzb.com.yzb_hemei.presenter.StaffInfoChangePresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.DisposeDate;
import app.yzb.com.yzb_hemei.utils.ReGetUserInfo;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IChangeStaffInfoView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for StaffInfoChangePresenter, which reports a save's outcome through
 * changeStaffInfoSuccuss or changeStaffInfoFail; the inherited presenter field is the one built in
 * createPresenter.
 */
public class StaffInfoAct extends MvpActivity<IChangeStaffInfoView, StaffInfoChangePresenter> implements IChangeStaffInfoView {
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
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvSix)
    TextView tvSix;
    @Bind(R.id.sex_rl)
    AutoRelativeLayout sex_rl;
    @Bind(R.id.tvBirth)
    TextView tvBirth;
    @Bind(R.id.layoutBirth)
    AutoRelativeLayout layoutBirth;
    @Bind(R.id.edQQ)
    EditText edQQ;
    @Bind(R.id.remark_rl)
    AutoRelativeLayout remark_rl;
    @Bind(R.id.tvRemark)
    TextView tvRemark;

    /**
     * Any other value, including the default 0 when the account has none, is shown as not set and
     * leaves both options in their layout colours in the sex dialog.
     */
    private int sex;//表示性别，1表示男，2表示女
    private Context mContext;
    /**
     * Request code sent with the storage permission request in ChoicePicture and matched in
     * onRequestPermissionsResult; the camera request uses the literal 10 instead.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Replaced by initGallery before every picker launch, so the picker and a later permission
     * callback both receive the latest instance.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Holds the paths from the latest picker result; the same list object is handed to the picker
     * on every launch.
     */
    private List<String> pathImg = new ArrayList<String>();
    /**
     * Relative head picture path: filled from the account in init, replaced by an upload's
     * response, and joined to CommonUrl.IMGOSS for each image load; an empty value hides the
     * view-picture option.
     */
    private String imgHeadUrl = "";
    /**
     * Set only by ChoicePicture, so a storage grant that arrives after the permission prompt can
     * still pass the chosen type to the picker.
     */
    private int picType;//选择照片的类型，1表示选择照片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @Bind field from the current layout; init writes to those
        // fields, so binding has to come first.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        // init runs only when account, body and data are all present; otherwise every label keeps
        // its layout text and sex stays 0.
        if (APP.accountResult != null) {
            if (APP.accountResult.getBody() != null) {
                if (APP.accountResult.getBody().getData() != null) {
                    sex = APP.accountResult.getBody().getData().getSex();
                    init();
                }
            }
        }
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_personal;
    }

    /**
     * The base-class hooks below are left empty; all setup happens in onCreate.
     */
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

    @NonNull
    @Override
    public StaffInfoChangePresenter createPresenter() {
        return new StaffInfoChangePresenter(this);
    }

    private void init() {
        tvTitle.setText("员工信息");
        // Only accountResult is checked here because onCreate calls init only after confirming
        // body and data as well.
        if (APP.accountResult != null) {
            imgHeadUrl = APP.accountResult.getBody().getData().getHeadUrl();
            // Loads IMGOSS plus the account's head path into the circular image, showing
            // camera_img while loading and when the load fails.
            Glide.with(mContext).load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getHeadUrl())
                    .error(R.drawable.camera_img).placeholder(R.drawable.camera_img).dontAnimate().into(imgHead);
            tvUserName.setText(APP.accountResult.getBody().getData().getUserName());
            tvName.setText(APP.accountResult.getBody().getData().getRealName());
            tvPhone.setText(APP.accountResult.getBody().getData().getMobile());
            // tvBirth shows the entry date converted by DisposeDate.getDate, and its text is read
            // back as the birthday argument of every later save.
            tvBirth.setText(DisposeDate.getDate(APP.accountResult.getBody().getData().getIntoDate()));
            edQQ.setText(APP.accountResult.getBody().getData().getQq());
            tvRemark.setText(APP.accountResult.getBody().getData().getIntro());
            // Maps sex to a label: 1 shows the male label, 2 the female label, anything else the
            // not-set label.
            if (sex == 1) {
                tvSix.setText("男");
            } else if (sex == 2) {
                tvSix.setText("女");
            } else {
                tvSix.setText("未设置");
            }
        }
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.liean_title, R.id.ll_user_head, R.id.sex_rl, R.id.layoutBirth, R.id.remark_rl})
    public void onViewClicked(View view) {
        // Back closes the screen, the head row opens the picture menu, the sex row opens the sex
        // picker and the remark row opens RemarkAct.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.ll_user_head:
                toPicture();
                break;
            case R.id.sex_rl:
                selectSexDialog();
                break;
            case R.id.remark_rl:
                // Passes the current remark text under the key remark along with 100;
                // onActivityResult treats a result code of 100 as a returned remark.
                BaseUtils.with(mContext).put("remark", tvRemark.getText().toString()).into(RemarkAct.class, 100);
                break;
        }
    }

    /**
     * Confirmation dialog: the right button dismisses it and finishes the activity, the left
     * button only dismisses it.
     */
    private void showBackDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("提示", true).setContest("当前信息未保存，是否返回上一页？").
                setRightContest("返回").setLeftContest("取消").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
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

    private void showDialigLookbig() {
        // Shows the current head picture full size, loading IMGOSS plus imgHeadUrl as it stands
        // when the dialog view is built.
        NiceDialog.init().setLayoutId(R.layout.look_big_img).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView image = holder.getView(R.id.img);

                Glide.with(StaffInfoAct.this).load(CommonUrl.IMGOSS + imgHeadUrl).into(image);
            }
        }).setWidth(3).setHeight(1).setShowBottom(false).show(getSupportFragmentManager());
    }

    private void selectSexDialog() {
        NiceDialog.init().setLayoutId(R.layout.bottom_sex_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvMan = holder.getView(R.id.tvMan);
                TextView tvWoman = holder.getView(R.id.tvWoman);
                // Highlights the current choice in the theme colour and the other in black; with
                // sex neither 1 nor 2 both keep their layout colours.
                if (sex == 1) {
                    tvMan.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvWoman.setTextColor(getResources().getColor(R.color.black));
                } else if (sex == 2) {
                    tvWoman.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvMan.setTextColor(getResources().getColor(R.color.black));
                }
                tvMan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is stored and shown before the request is sent, then saved at
                        // once with the current birthday and QQ trimmed and the remark untrimmed.
                        sex = 1;
                        tvSix.setText("男");
                        dialog.dismiss();
                        SaveAccountResult(sex, CheckStringIsEmpty.checkIsEmpty(tvBirth.getText().toString().trim()),
                                CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(tvRemark.getText().toString()));
                    }
                });
                tvWoman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sex = 2;
                        tvSix.setText("女");
                        dialog.dismiss();
                        SaveAccountResult(sex, CheckStringIsEmpty.checkIsEmpty(tvBirth.getText().toString().trim()),
                                CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(tvRemark.getText().toString()));
                    }
                });
            }
        }).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
    }

    private void toPicture() {
        NiceDialog.init().setLayoutId(R.layout.bottom_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvPic = holder.getView(R.id.tvPicture);
                TextView tvLookPic = holder.getView(R.id.tvLookPic);
                // The view-picture option appears only when a head path is known, because the
                // full-size dialog loads that path.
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
                        // The picture option passes type 1, which ChoicePicture keeps in picType
                        // in case a permission prompt comes first.
                        ChoicePicture(1);
                        dialog.dismiss();
                    }
                });

                TextView tvCrame = holder.getView(R.id.tvCrame);
                tvCrame.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        // This listener needs API 23 because CodeMaterials calls the activity's
                        // own requestPermissions.
                        CodeMaterials();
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
     * 修改员工信息
     */
    private void SaveAccountResult(int sex, String birthDay, String QQ, String remarks) {
        // A save needs the full account chain; without it the user is told to log in and nothing
        // is sent.
        if (APP.accountResult == null || APP.accountResult.getBody() == null || APP.accountResult.getBody().getData() == null) {
            ToastUtils.show("您还未登录，请先登录！");
            return;
        }
        // With no uploaded or loaded path yet, falls back to the account's own head path.
        if (imgHeadUrl == null || imgHeadUrl.isEmpty()) {
            imgHeadUrl = APP.accountResult.getBody().getData().getHeadUrl();
        }
        // The presenter receives sex, QQ, remarks and the head path in that order, the head path
        // passed through checkIsEmpty like the text values.
        presenter.changeStaffInfo(sex, QQ, remarks, CheckStringIsEmpty.checkIsEmpty(imgHeadUrl));
    }

    private void ChoicePicture(int type) {
        picType = type;
        // The callback is created before the permission check, so both the direct launch and a
        // later grant in onRequestPermissionsResult pass a non-null one.
        initGallery();
        // Without storage permission: if Android says a rationale should be shown, only a toast
        // pointing to settings appears and nothing is requested; otherwise the request goes out
        // with code 8. With permission the picker opens with final argument 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            ChoPicUpload.getInstance().setParamaterAndInit(StaffInfoAct.this, false, 1, true, false, iHandlerCallBack, pathImg, 1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        initGallery();
        // Same pattern for the camera: the rationale case only shows a toast, otherwise the
        // request uses code 10; with permission the picker opens with final argument 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法使用相机");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            ChoPicUpload.getInstance().setParamaterAndInit(StaffInfoAct.this, false, 1, true, false, iHandlerCallBack, pathImg, 0);
        }
    }

    /**
     * 系统请求权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A storage grant resumes the picker with the remembered picType, and code 10 resumes the
        // camera path with 0; an empty grantResults counts as a denial.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoPicUpload.getInstance().setParamaterAndInit(StaffInfoAct.this, false, 1, true, false, iHandlerCallBack, pathImg, picType);
            } else {
                ToastUtils.show("权限不允许！");
            }
        } else if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoPicUpload.getInstance().setParamaterAndInit(StaffInfoAct.this, false, 1, true, false, iHandlerCallBack, pathImg, 0);
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Each result replaces the previous selection instead of adding to it.
                pathImg.clear();
                for (String s : photoList) {
                    Log.e("pathImg", s);
                    pathImg.add(s);
                    // Every returned path is compressed into the cache directory and uploaded on
                    // its own; ignoreBy(100) leaves files under about 100 KB uncompressed.
                    Luban.with(StaffInfoAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setTargetDir(getCacheDir().getAbsolutePath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Multipart upload carrying the compressed file, a target
                                    // folder path from CreateUpLoadImgPath, the old head path when
                                    // there is one, and APP.key.
                                    RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    // The upload target path is built from the store's city id,
                                    // empty for a store with no city. It throws if store is null.
                                    String cityId = "";
                                    if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                                        cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
                                    }
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", "worker", "header"));
                                    // oldPath is sent only when the account already has a head
                                    // picture.
                                    if (APP.accountResult.getBody().getData().getHeadUrl() != null) {
                                        params.addBodyParameter("oldPath", APP.accountResult.getBody().getData().getHeadUrl());
                                    }
                                    params.addBodyParameter("key", APP.key);

                                    //请求异步网络
                                    x.http().post(params, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Log.e("onSuccess", result);
                                            // The response body is taken as the new relative head
                                            // path, shown at once, then saved with the current
                                            // sex, birthday, QQ and remark so the profile points
                                            // to it.
                                            imgHeadUrl = result;
                                            Glide.with(getApplicationContext()).load(CommonUrl.IMGOSS + imgHeadUrl).into(imgHead);
                                            SaveAccountResult(sex, CheckStringIsEmpty.checkIsEmpty(tvBirth.getText().toString().trim()),
                                                    CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(tvRemark.getText().toString()));
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            // An upload error is only logged; imgHeadUrl and the
                                            // shown picture stay as they were.
                                            Log.e("onError", ex.toString());
                                        }

                                        @Override
                                        public void onCancelled(CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("onError", String.valueOf(e));
                                    // A compression failure stops this photo before any upload and
                                    // tells the user.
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

    @Override
    public void changeStaffInfoSuccuss(SaveStaffResult result) {
        // SharedUtils must be initialised with the loginType store before the getters below read
        // login type, id and key from it.
        SharedUtils.init(mContext, "loginType");
        ReGetUserInfo reGetUserInfo = new ReGetUserInfo();
        // reGetAccountInfo is called with the stored login type, id and key after each successful
        // save.
        reGetUserInfo.reGetAccountInfo(this, SharedUtils.getInteger("isLoginType"),
                SharedUtils.getString("id"), SharedUtils.getString("key"),
                0, mContext, 99, null);
    }

    @Override
    public void changeStaffInfoFail(String errorCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code, so any activity returning 100 is
        // treated as a remark edit; data must carry a bundle extra holding remarkStr.
        if (resultCode == 100) {
            final Bundle bundle = data.getBundleExtra("bundle");
            tvRemark.setText(bundle.getString("remarkStr"));
            // The returned remark is shown and saved straight away, along with the current sex,
            // birthday and QQ.
            SaveAccountResult(sex, CheckStringIsEmpty.checkIsEmpty(tvBirth.getText().toString().trim()),
                    CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(tvRemark.getText().toString()));
        }
    }
}
