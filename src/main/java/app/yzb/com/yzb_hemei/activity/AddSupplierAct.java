/*
 * Screen for entering a new supplier with its name, category, brand, contact, phone, remark and an
 * optional picture, which it sends through the presenter. The category list comes back from
 * presenter.getScreenInfo into succuss and is shown as a bottom dialog; tapping a row fills
 * tvScreen and category. The picture goes through a source-choice sheet, a permission check, the
 * gallery callback, Luban compression and then upLoadImg, whose response string becomes
 * imgHeadUrl. The compression and upload callbacks share isUploading, which blocks submitting
 * while a picture is in flight. addSuccuss and addFail report the save, and a back press asks for
 * confirmation first.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.presenter.AddSupplierPresenter;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.AddSupplierView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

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

import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * An MVP view: createPresenter gives the presenter this activity, and the presenter answers
 * through succuss, addSuccuss and addFail.
 */
public class AddSupplierAct extends MvpActivity<AddSupplierView, AddSupplierPresenter> implements AddSupplierView {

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
    @Bind(R.id.imgPic)
    CircleImageView imgPic;
    @Bind(R.id.layoutShowPic)
    AutoRelativeLayout layoutShowPic;
    @Bind(R.id.edMaterialName)
    EditText edMaterialName;
    @Bind(R.id.tvScreen)
    TextView tvScreen;
    @Bind(R.id.layoutScreen)
    AutoRelativeLayout layoutScreen;

    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edContentPeople)
    EditText edContentPeople;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edRemanrk)
    EditText edRemanrk;
    @Bind(R.id.tvSureAdd)
    TextView tvSureAdd;
    /**
     * Index of the last category row tapped, used to re-mark that row when the dialog is opened
     * again; it starts at 0.
     */
    private int mPosition;
    /**
     * Id of the chosen category. It stays empty until a row is tapped, and submitting is refused
     * while it is empty.
     */
    private String category="";
    /**
     * The picture source from the last ChoicePicture call, 1 from tvPicture and 0 from tvCrame,
     * kept so the permission result can resume with it; it is -1 before any pick.
     */
    private int picType=-1;
    /**
     * Request code that onRequestPermissionsResult matches to know the answer is for the storage
     * and camera request.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    private IHandlerCallBack iHandlerCallBack;// 图片选择
    private List<String> pathImg = new ArrayList<>();// 存放返回选择的图片集合
    /**
     * The server response from the last successful upload. It stays empty if no picture was
     * uploaded and is sent to addMerchant as it is.
     */
    private String imgHeadUrl="";
    /**
     * True from picking a picture until its compression fails or its upload finishes.
     */
    private boolean isUploading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // initTitle writes to tvTitle, so it must run after ButterKnife.bind has filled the
        // fields.
        initTitle();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        // The layout that holds every id the view binder looks up.
        return R.layout.add_supplier_act;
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
    public AddSupplierPresenter createPresenter() {
        return new AddSupplierPresenter(this);
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    public void initTitle() {
        tvTitle.setText("新增供应商");
    }

    /**
     * For the back key, super is skipped and only the dialog is shown, so leaving happens only
     * through the dialog's right button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before discarding the form. The left button only closes the dialog; the right button
     * closes it and finishes the activity.
     */
    private void showBackDialog() {
        TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("提示", true)
                .setContest("当前信息未保存，是否返回上一页？").setRightContest("返回")
                .setLeftContest("取消")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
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

    @OnClick({R.id.btn_left_back, R.id.layoutShowPic, R.id.layoutScreen,R.id.tvSureAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                showBackDialog();
                break;
            case R.id.layoutShowPic:
                toPicture();
                break;
            case R.id.layoutScreen:
                // The request runs asynchronously; the list arrives later in succuss, which opens
                // the category dialog.
                presenter.getScreenInfo();
                break;
            case R.id.tvSureAdd:
                // The checks run in order, and the first one that fails shows its toast and stops.
                // Values are trimmed, so input made only of spaces counts as empty.
                String materialName=edMaterialName.getText().toString().trim();
                if(materialName.isEmpty()){
                    ToastUtils.show("供应商名称为空！");
                    return;
                }
                // A category id is needed, and the row must not still show 无.
                if(category.isEmpty()||tvScreen.getText().toString().equals("无")){
                    ToastUtils.show("请选择供应商分类！");
                    return;
                }
                // The brand name is read from the edretailPrice field.
                String brandName=edretailPrice.getText().toString().trim();
                if(brandName.isEmpty()){
                    ToastUtils.show("品牌名为空！");
                    return;
                }
                if(edContentPeople.getText().toString().trim().length()==0){
                    ToastUtils.show("联系人为空！");
                    return;
                }
                if(edPhone.getText().toString().trim().length()==0){
                    ToastUtils.show("电话为空！");
                    return;
                }
                // The check counts characters in the trimmed text: 1234567 has 7 and passes, while
                // a 13-character entry is refused.
                if(edPhone.getText().toString().trim().length()<7||edPhone.getText().toString().trim().length()>12){
                    ToastUtils.show("请输入7-12位联系电话！");
                    return;
                }
                // The upload check comes after the field checks, so field errors are reported
                // first even while an upload is running.
                if(isUploading){
                    ToastUtils.show("图片上传中，请稍候！");
                    return;
                }
                // imgHeadUrl is passed without a check, so a supplier can be saved with no
                // picture, in which case the value is empty.
                presenter.addMerchant(imgHeadUrl, CheckStringIsEmpty.checkIsEmpty(materialName),category,
                            CheckStringIsEmpty.checkIsEmpty(brandName),
                            CheckStringIsEmpty.checkIsEmpty(edContentPeople.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edPhone.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edRemanrk.getText().toString().trim()));
                break;
        }
    }

    /**
     * Shows the categories in a bottom dialog. Tapping a row records its index, shows its name in
     * tvScreen, stores its id in category and closes the dialog.
     */
    private void initScreenDialog(final List<MaterialClassifyBean.BodyBean.DataBean> mList) {
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvDialogTitle = (TextView) holder.getView(R.id.tvTitle);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
                TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(AddSupplierAct.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> singleReAdpt = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(AddSupplierAct.this, mList, R.layout.item_brand_screen) {
                    @Override
                    public void BindAdapterData(BaseReHolder holder, int position, MaterialClassifyBean.BodyBean.DataBean item) {
                        TextView tvScreenName = (TextView) holder.getView(R.id.tvScreenName);
                        ImageView imgIsCheck = (ImageView) holder.getView(R.id.imgIsCheck);
                        tvScreenName.setText(item.getName());
                        // Each row shows the check mark only when its item's choice flag is set.
                        if (item.isChoice() == true) {
                            imgIsCheck.setVisibility(View.VISIBLE);
                        } else {
                            imgIsCheck.setVisibility(View.GONE);
                        }
                    }
                };
                recyclerView.setAdapter(singleReAdpt);
                singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // The index is kept so that the next time the dialog opens it can mark
                        // this row.
                        mPosition = position;
                        tvScreen.setText(mList.get(position).getName());
                        category=mList.get(position).getId();
                        dialog.dismiss();
                    }
                });
                // When the last pick was not row 0, the flags are rewritten so that only that
                // index is marked. For example, with mPosition 2 in a 4-item list, row 2 is set
                // and row 0, which succuss marked, is cleared. At 0 the mark from succuss stays as
                // it is.
                if (mPosition != 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mPosition == i) {
                            mList.get(i).setChoice(true);
                        } else {
                            mList.get(i).setChoice(false);
                        }
                    }
                    // The adapter was built before the flags changed, so it is told to redraw the
                    // rows.
                    singleReAdpt.notifyDataSetChanged();
                }
                tvCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setWidth(1).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Bottom sheet for choosing the picture source: tvPicture calls ChoicePicture(1), tvCrame
     * calls ChoicePicture(0), and tvCance only closes the sheet.
     */
    private void toPicture() {
        NiceDialog.init().setLayoutId(R.layout.bottom_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvPic = (TextView) holder.getView(R.id.tvPicture);
                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChoicePicture(1);
                        dialog.dismiss();

                    }
                });
                TextView tvCrame = (TextView) holder.getView(R.id.tvCrame);
                tvCrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChoicePicture(0);
                        dialog.dismiss();

                    }
                });
                TextView tvCance = (TextView) holder.getView(R.id.tvCance);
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
     * Records the source, builds a fresh gallery callback, and opens the picker only when both
     * storage and camera are granted. Otherwise it either points the user to the settings or asks
     * for both permissions.
     */
    private void ChoicePicture(int type) {
        picType = type;
        // The callback must exist before it is handed to ChoPicUpload, both here and in the
        // permission-result path, which reuses this instance.
        initGallery();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                .CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg, type);

        } else {
            // 储存权限曾被拒绝过时，提示用户到设置中开启
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Both entries must be present and granted. An interrupted request that returns an
            // empty array falls through to the denial toast.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Resumes with the picType saved in ChoicePicture once both storage and camera
                // are granted.
                ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg, picType);
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
    }

    /**
     * Builds the gallery callback. Only onSuccess does any work: it compresses and previews each
     * chosen photo and starts its upload.
     */
    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                int count = 0;
                // The list is cleared so it holds only the photos from this pick.
                pathImg.clear();
                // The flag is set before compression starts, so submitting is blocked from this
                // moment.
                isUploading = true;
                showLoading(AddSupplierAct.this);
                for (String s : photoList) {
                    count++;
                    pathImg.add(s);
                    Luban.with(AddSupplierAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The preview uses the compressed file. The upload runs on its
                                    // own and loading is dismissed without waiting for it;
                                    // submission is held back until the upload finishes.
                                    Glide.with(AddSupplierAct.this).load(file).into(imgPic);

                                    upLoadImg(file);
                                    dissLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression never reaches upLoadImg, so the flag
                                    // must be cleared here or submitting would stay blocked.
                                    isUploading = false;
                                    dissLoading();
                                    ToastUtils.show("图片处理失败！");
                                }
                            })
                            .launch();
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
     * Posts the file as multipart form data with a storage path built from the store's city and
     * store ids, plus APP.key; on success the response becomes imgHeadUrl.
     */
    private void upLoadImg(File file) {
        // 上传
        RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        String cityId;
        // APP.accountResult and its store are dereferenced without checks and must be set; only a
        // missing city is allowed, and it becomes an empty city id.
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        } else {
            cityId = "";
        }
        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getBody().getData().getStore().getId(), "brand"));
        params.addBodyParameter("key", APP.key);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onSuccess", result);
                // The response body is stored as it is and later sent as the picture URL.
                imgHeadUrl=result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onSuccess", ex.toString());
                // After a failed upload, imgHeadUrl keeps its previous value, which is empty or
                // the result of an earlier upload.
                ToastUtils.show("图片上传失败！");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the flag is cleared
                // however the request ends.
                isUploading = false;
            }
        });

    }

    @Override
    public void succuss(MaterialClassifyBean materialClassifyBean) {
        // The new list is a shallow copy, so setChoice changes the same item objects the bean
        // holds. An empty data list leaves nothing marked.
        List<MaterialClassifyBean.BodyBean.DataBean> mList=new ArrayList<>();
        // The presenter's data list is copied into a new list before it is passed to the dialog.
        mList.addAll(materialClassifyBean.getBody().getData());
        if(!mList.isEmpty()){
            // The first row is marked so the dialog opens with a check on it while mPosition is
            // still 0.
            mList.get(0).setChoice(true);
        }
        initScreenDialog(mList);
    }

    @Override
    public void addSuccuss(Active active) {
        // Only the error code 000 counts as saved. The screen then posts an EventCenter with code
        // 25 to EventBus subscribers and closes.
        if(active.getErrorCode().equals("000")){
            ToastUtils.show("保存成功！");
            EventBus.getDefault().post(new EventCenter(25));
            finish();
        } else {
            ToastUtils.show("保存失败！");
        }
    }

    @Override
    public void addFail(String msg) {
        // The presenter's message is shown as it is.
        ToastUtils.show(msg);
    }
}
