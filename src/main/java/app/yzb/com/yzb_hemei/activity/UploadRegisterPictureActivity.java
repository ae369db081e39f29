/*
 * Lets a user supply three registration photos (a business licence and the front and back of an ID
 * card) and submits them with the registration data passed in the intent. Tapping a slot or its
 * add button sets the shared type field (1 licence, 2 ID front, 3 ID back) and opens a bottom
 * sheet. Choosing gallery or camera passes a permission check and opens the picker, whose callback
 * compresses each image with Luban, shows it in the slot and posts it as a multipart upload. The
 * response string is stored in dataBean and in the slot's URL field, which submit checks before
 * asking the presenter to save. Compression and upload read type when they finish, so they apply
 * to whichever slot was chosen last.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.presenter.UpdateRegisterPresenter;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.RegisterUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IUpdateRegisterView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the view interface so the presenter built in createPresenter can report a completed
 * save back through saveSuccuss.
 */
public class UploadRegisterPictureActivity extends MvpActivity<IUpdateRegisterView, UpdateRegisterPresenter> implements IUpdateRegisterView{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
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
    /**
     * The slot images become clickable only once they hold a picture, either prefilled from the
     * account or compressed from the picker.
     */
    @Bind(R.id.imgPermit)
    ImageView imgPermit;
    /**
     * Each layout holds the slot's add prompt and is hidden as soon as the slot shows a picture.
     */
    @Bind(R.id.layoutPermit)
    AutoLinearLayout layoutPermit;
    @Bind(R.id.imgCardOne)
    ImageView imgCardOne;
    @Bind(R.id.layoutCardOne)
    AutoLinearLayout layoutCardOne;
    @Bind(R.id.imgCardTwo)
    ImageView imgCardTwo;
    @Bind(R.id.layoutCardTwo)
    AutoLinearLayout layoutCardTwo;
    @Bind(R.id.tvSumbit)
    TextView tvSumbit;
    @Bind(R.id.btnImgPermit)
    ImageView btnImgPermit;
    @Bind(R.id.btnImgCardOne)
    ImageView btnImgCardOne;
    @Bind(R.id.btnImgCardTwo)
    ImageView btnImgCardTwo;
    @Bind(R.id.tvNotSubmit)
    TextView tvNotSubmit;

    /**
     * Created in initData, shown when the picker returns photos, and dismissed on a compression
     * failure, an upload failure or an upload success.
     */
    private ProgressDialog waitDialog;
    /**
     * Registration data from the intent; it collects the three uploaded paths and is passed whole
     * to presenter.saveCompletionData.
     */
    private RegisterUtils dataBean;
    private IHandlerCallBack iHandlerCallBackOne;
    /**
     * Slot selector set only in onViewClicked: 1 licence, 2 ID front, 3 ID back; the preview,
     * compression and upload code all branch on it.
     */
    private int type=1;
    /**
     * Last picture source chosen in the sheet: 1 gallery, 0 camera.
     */
    private int choicePicType=1;
    /**
     * Intent extra "type"; only the value 2 makes onCreate prefill the slots from the logged-in
     * account.
     */
    private int fromType =1;

    /**
     * List handed to ChoPicUpload with every picker call; the activity itself does not add to it.
     */
    private List<String> pathImgOne=new ArrayList<>();
    /**
     * Request code passed with the storage and camera permission request in choicePicture.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Server paths for the licence, ID front and ID back; null until prefilled or uploaded, and
     * the view option opens a preview only when the current slot's path is non-null.
     */
    private String imgUrlOne;
    private String imgUrlTwo;
    private String imgUrlThree;
    /**
     * Compressed files per slot; uploadImg picks one of them by type.
     */
    private File fileImgOne;
    /**
     * Passed unchanged as the second argument of every saveCompletionData call.
     */
    private int registerType=1;
    private File fileImgTwo;
    private File fileImgThree;

    @NonNull
    @Override
    public UpdateRegisterPresenter createPresenter() {
        return new UpdateRegisterPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.upload_register_picture;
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
        StatusBarUtil.setStatusBarLightMode(this.getWindow());
        // dataBean must be present, because onCreate and the upload callback call its setters
        // directly.
        dataBean= (RegisterUtils) getIntent().getSerializableExtra("dataBean");
        // Defaults to 1, so the account prefill in onCreate runs only when the caller explicitly
        // passes 2.
        fromType=getIntent().getIntExtra("type",1);
        waitDialog=new ProgressDialog(this);
        waitDialog.setMessage("正在上传...");
        // With touches outside ignored, the progress dialog stays up until a compression or upload
        // callback dismisses it.
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setClickable calls below, which use the bound fields.
        ButterKnife.bind(this);
        //未点加号的时候不能放大
        imgPermit.setClickable(false);
        imgCardOne.setClickable(false);
        imgCardTwo.setClickable(false);

        //判断是未申请的情况(没提交图片和信息)还是被驳回的情况(只是图片)
        if (fromType==2&&APP.accountResult.getBody().getData().getYzbRegister()!=null){
            // Only non-empty stored paths are applied. Each one hides its add prompt, loads IMGOSS
            // plus the path, enables viewing and copies the path into dataBean so submit does not
            // treat the slot as empty; for example, a stored licence path "a.jpg" loads IMGOSS +
            // "a.jpg".
            LoginResult.BodyBean.DataBean.YzbRegisterBean yzbRegisterBean=
                    APP.accountResult.getBody().getData().getYzbRegister();
            if (yzbRegisterBean.getLicenseUrl()!=null&&
                    !yzbRegisterBean.getLicenseUrl().isEmpty()){
                //营业执照
                layoutPermit.setVisibility(View.GONE);
                Glide.with(this).load(CommonUrl.IMGOSS+yzbRegisterBean.getLicenseUrl()).into(imgPermit);
                imgUrlOne=yzbRegisterBean.getLicenseUrl();
                imgPermit.setClickable(true);
                dataBean.setLicenseUrl(yzbRegisterBean.getLicenseUrl());
            }
            if (yzbRegisterBean.getIdcardpicUrlF()!=null&&
                    !yzbRegisterBean.getIdcardpicUrlF().isEmpty()){
                //身份证正面
                layoutCardOne.setVisibility(View.GONE);
                Glide.with(this).load(CommonUrl.IMGOSS+yzbRegisterBean.getIdcardpicUrlF()).into(imgCardOne);
                imgUrlTwo=yzbRegisterBean.getIdcardpicUrlF();
                imgCardOne.setClickable(true);
                dataBean.setIdcardpicUrlF(yzbRegisterBean.getIdcardpicUrlF());

            }
            if (yzbRegisterBean.getIdcardpicUrlB()!=null&&
                    !yzbRegisterBean.getIdcardpicUrlB().isEmpty()){
                //身份证反面
                layoutCardTwo.setVisibility(View.GONE);
                Glide.with(this).load(CommonUrl.IMGOSS+yzbRegisterBean.getIdcardpicUrlB()).into(imgCardTwo);
                imgUrlThree=yzbRegisterBean.getIdcardpicUrlB();
                imgCardTwo.setClickable(true);
                dataBean.setIdcardpicUrlB(yzbRegisterBean.getIdcardpicUrlB());
            }
        }
    }

    @OnClick({R.id.btn_left_back, R.id.imgPermit, R.id.btnImgPermit, R.id.imgCardOne, R.id.btnImgCardOne,
            R.id.imgCardTwo, R.id.btnImgCardTwo, R.id.tvSumbit,R.id.tvNotSubmit})
    public void onViewClicked(View view) {
        // Image taps open the sheet with lookType 2, which shows the view option; add-button taps
        // use lookType 1, which hides it. type is set before the sheet opens because the sheet and
        // the later callbacks read it.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
                /*营业执照*/
            case R.id.imgPermit:
                type=1;
                toPicture(2);
                break;
            case R.id.btnImgPermit:
                type =1;
                toPicture(1);
                break;
                /*身份证正面*/
            case R.id.imgCardOne:
                type=2;
                toPicture(2);
                break;
            case R.id.btnImgCardOne:
                type =2;
                toPicture(1);
                break;
                 /*身份证反面*/
            case R.id.imgCardTwo:
                type=3;
                toPicture(2);
                break;
            case R.id.btnImgCardTwo:
                type =3;
                toPicture(1);
                break;
            case R.id.tvSumbit:
                submitData();
                break;
            // Skips the path checks and goes straight to the confirmation dialog, whose confirm
            // button saves whatever dataBean holds.
            case R.id.tvNotSubmit:
                showDialog();
                break;
        }
    }

    /**
     * Does nothing when no account is loaded. The paths are checked in the order licence, ID back,
     * ID front, and any empty one shows the confirmation dialog instead of saving. For example, if
     * the licence and front are uploaded but the back path is "", the dialog opens, and confirming
     * still saves.
     */
    private void submitData() {
        if (APP.accountResult!=null){

            Log.e("submitData",dataBean.getLicenseUrl()+
                    "   "+dataBean.getIdcardpicUrlB()+"  "+dataBean.getIdcardpicUrlF());

            if (dataBean.getLicenseUrl().isEmpty()){
                showDialog();
            }else if (dataBean.getIdcardpicUrlB().isEmpty()){
                showDialog();
            }else if (dataBean.getIdcardpicUrlF().isEmpty()){
                showDialog();
            }else {
                presenter.saveCompletionData(dataBean,registerType);
            }
        }
    }

    /**
     * Cancel only dismisses the dialog; confirm saves the current dataBean even with missing
     * photos and then dismisses it. A completed save arrives later through saveSuccuss.
     */
    private void showDialog() {
        TipDialogUtils.init(this,getSupportFragmentManager())
                .setTitle("",false)
                .setShowBottom(false)
                .setContest("照片添加不完全，是否继续提交？").setRightContest("确定").setLeftContest("取消")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        presenter.saveCompletionData(dataBean,registerType);
                        dialog.dismiss();
                    }
                }).show(true);
    }

    /**
     * The gallery and camera entries call choicePicture with source 1 or 0 and then close the
     * sheet. lookType decides whether the view entry is visible.
     */
    private void toPicture(final int lookType) {
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog_upload)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic=holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                choicePicture(1);
                                dialog.dismiss();
                                choicePicType=1;
                            }
                        });
                        TextView tvCrame=holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                choicePicture(0);
                                dialog.dismiss();
                                choicePicType=0;
                            }
                        });
                        TextView tvCance=holder.getView(R.id.tvCance);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        //点击查看图片
                        TextView tvLookPic=holder.getView(R.id.tvLookPic);
                        tvLookPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the preview only when the current slot already has a
                                // server path. For example, with type 2 and imgUrlTwo still null,
                                // the sheet just closes.
                                switch (type){
                                    case 1:
                                        if (imgUrlOne!=null){
                                            showDialigLookbig();
                                        }
                                        break;
                                    case 2:
                                        if (imgUrlTwo!=null){
                                            showDialigLookbig();
                                        }
                                        break;
                                    case 3:
                                        if (imgUrlThree!=null){
                                            showDialigLookbig();
                                        }
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                        if (lookType==1){
                            tvLookPic.setVisibility(View.GONE);
                        }else if (lookType==2){
                            tvLookPic.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setDimAmount(0.3f)    //调节灰色背景透明度[0-1]
                .setShowBottom(true)     //是否在底部显示dialog
                .show(getSupportFragmentManager());
    }

    /**
     * The parameter shadows the type field: here it is the picture source (1 gallery, 0 camera)
     * passed to ChoPicUpload, while the slot stays in the field. The callback is rebuilt before
     * each attempt.
     */
    private void choicePicture(int type) {

        initGalleryOne();

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {
                //调用相机相册等
                ChoPicUpload.getInstance().setParamaterAndInit(this,
                        false, 1, false, false,
                        iHandlerCallBackOne, pathImgOne,type);
        } else {
            // 判断是否需要向用户说明权限用途
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 之前被拒绝过，提示去设置中开启
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();

            } else {
                // 申请授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    /**
     * Only onSuccess acts. A cancel or picker error leaves the progress dialog hidden and the slot
     * unchanged.
     */
    private void initGalleryOne() {
        iHandlerCallBackOne = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {

                // Shown before compression starts; dismissed when the upload succeeds or either step fails.
                waitDialog.show();

                LuBan(photoList);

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
     * Loads IMGOSS plus the current slot's server path into the dialog's image, so it shows the
     * last uploaded or prefilled picture, not the local compressed file.
     */
    private void showDialigLookbig() {
       NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final ImageView image=holder.getView(R.id.img);
                        switch (type){
                            case 1:
                                Glide.with(UploadRegisterPictureActivity.this).load
                                        (CommonUrl.IMGOSS+imgUrlOne).into(image);
                                break;
                            case 2:
                                Glide.with(UploadRegisterPictureActivity.this).load
                                        (CommonUrl.IMGOSS+imgUrlTwo).into(image);
                                break;
                            case 3:
                                Glide.with(UploadRegisterPictureActivity.this).load
                                        (CommonUrl.IMGOSS+imgUrlThree).into(image);
                                break;
                        }
                    }
                })
                .setWidth(3)
                .setHeight(1)
                .setShowBottom(false)     //是否在底部显示dialog
                .show(getSupportFragmentManager());
    }

    private void LuBan(List<String> mList) {
        // Each picked path is compressed separately. Every success writes to the same slot chosen
        // by type and starts its own upload, so with several photos the last one to finish wins.
        for (int i = 0; i < mList.size(); i++) {
            Luban.with(this)
                    .load(mList.get(i))                                   // 传人要压缩的图片
                    .ignoreBy(10)   //  忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            switch (type){
                                case 1:
                                    Glide.with(UploadRegisterPictureActivity.this).load(file).into(imgPermit);
                                    fileImgOne=file;
                                    imgPermit.setClickable(true);
                                    layoutPermit.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    Glide.with(UploadRegisterPictureActivity.this).load(file).into(imgCardOne);
                                    fileImgTwo=file;
                                    imgCardOne.setClickable(true);
                                    layoutCardOne.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    Glide.with(UploadRegisterPictureActivity.this).load(file).into(imgCardTwo);
                                    fileImgThree=file;
                                    imgCardTwo.setClickable(true);
                                    layoutCardTwo.setVisibility(View.GONE);
                                    break;
                            }
                            uploadImg();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            Log.e("pathImgOne", "压缩失败");
                            // Compression failure closes the progress dialog; the slot keeps its
                            // previous picture and path.
                            waitDialog.dismiss();
                            ToastUtils.show("图片压缩失败");
                        }
                    }).launch();    //启动压缩
        }
    }

    /**
     * Picks the compressed file by type and posts it with the path and key fields; the slot is
     * decided again when the response arrives.
     */
    private void uploadImg() {

        File file=null;
        switch (type){
            case 1:
                file=fileImgOne;
                break;
            case 2:
                file=fileImgTwo;
                break;
            case 3:
                file=fileImgThree;
                break;
        }
        RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        if (APP.accountResult!=null&&APP.accountResult.getBody().getData()!=null&&APP.accountResult.getBody().getData().getStore()!=null) {

            if (APP.accountResult.getBody().getData().getStore().getCity()!=null){
                APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
            APP.accountResult.getBody().getData().getStore().getId();
        }

        // The path argument is built with the same fixed arguments for every slot, so all three
        // uploads send the same value.
        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath("register","company",
                "",""));

        // TextUtils.isEmpty also covers null, so a missing key is sent as an empty string.
        params.addBodyParameter("key", TextUtils.isEmpty(APP.key)?"":APP.key);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                waitDialog.dismiss();
                ToastUtils.show("图片上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // The response body is taken as the stored path. For example, with type 3 the
                // result goes to setIdcardpicUrlB and imgUrlThree, so both submit and the view
                // option see it.
                waitDialog.dismiss();
                Log.e("result",result);

                if (type==1){
                    dataBean.setLicenseUrl(result);
                    imgUrlOne=result;
                }else if(type==2){
                    dataBean.setIdcardpicUrlF(result);
                    imgUrlTwo=result;
                }else if (type==3){
                    dataBean.setIdcardpicUrlB(result);
                    imgUrlThree=result;
                }
            }
        });
    }

    @Override
    public void saveSuccuss() {
        ToastUtils.show("补全信息成功！");
        finish();
        if (CompletionDataActivity.completionDataAct!=null&&
                !CompletionDataActivity.completionDataAct.isFinishing()){
            CompletionDataActivity.completionDataAct.finish();
        }
        if (AuditingFailActivity.auditingFailActivity!=null&&
                !AuditingFailActivity.auditingFailActivity.isFinishing()){
            AuditingFailActivity.auditingFailActivity.finish();
        }
    }
}
