/*
 * Shows one main material of a purchase order so that its count, remarks and pictures can be
 * viewed or edited and then handed back to the calling screen. onCreate reads a MatrialInfoBean
 * and an order status from the intent, builds the picture grid from the bean's comma-separated
 * file list, fills the fields, and attaches a watcher that recalculates the total price.
 * imageLists is the shared state: uploaded picture paths followed by a "photoPic" entry that
 * renders as the add tile, which initImgs, the delete button and the upload callback each put back
 * at the end when room allows. Saving writes count, pictures and remarks into the same bean and
 * posts it over EventBus rather than calling the presenter.
 */
package supplier.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.housecase.adapter.SpaceItemDecoration;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.MatrialInfoBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.NoSmoothGridLayoutManager;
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
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import supplier.bean.SeeOrderMaterialsBean;
import supplier.presenter.SeePurchaseOrderMaterialsPresenter;
import supplier.view.SeePurchaseOrderMaterialsView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 查看供图订单备注和主材
 */
public class PurchaseOrderMaterialsRemarksActivity extends MvpActivity<SeePurchaseOrderMaterialsView, SeePurchaseOrderMaterialsPresenter> implements SeePurchaseOrderMaterialsView {

    /**
     * These views are filled by the generated binder through ButterKnife.bind in onCreate; they
     * are null before that call and after unbind.
     */
    @Bind(R.id.iv_finish_see_purchase_order_materials)
    ImageView ivFinishSeePurchaseOrderMaterials;
    @Bind(R.id.tv_see_purchase_order_materials_title)
    TextView tvSeePurchaseOrderMaterialsTitle;
    @Bind(R.id.tv_see_purchase_order_materials_save)
    TextView tvSeePurchaseOrderMaterialsSave;
    @Bind(R.id.tv_see_purchase_order_materials_price1)
    TextView tvSeePurchaseOrderMaterialsPrice1;
    @Bind(R.id.tv_see_purchase_order_materials_price3)
    TextView tvSeePurchaseOrderMaterialsPrice3;
    @Bind(R.id.tv_see_purchase_order_materials_remarks1)
    EditText tvSeePurchaseOrderMaterialsRemarks1;
    @Bind(R.id.tv_see_purchase_order_materials_remarks2)
    EditText tvSeePurchaseOrderMaterialsRemarks2;
    @Bind(R.id.tv_see_purchase_order_materials_remarks3)
    EditText tvSeePurchaseOrderMaterialsRemarks3;
    @Bind(R.id.recycler_see_purchase_order_materials_image)
    RecyclerView recyclerSeePurchaseOrderMaterialsImage;
    @Bind(R.id.et_see_purchase_order_materials_number)
    EditText etSeePurchaseOrderMaterialsNumber;
    @Bind(R.id.ll_see_purchase_order_materials_number)
    LinearLayout llSeePurchaseOrderMaterialsNumber;
    @Bind(R.id.rl_see_purchase_order_materials_price1)
    RelativeLayout rlSeePurchaseOrderMaterialsPrice1;
    @Bind(R.id.rl_see_purchase_order_materials_price2)
    RelativeLayout rlSeePurchaseOrderMaterialsPrice2;

    /**
     * Backs the picture grid: paths relative to CommonUrl.IMGOSS, plus the "photoPic" entry as the
     * add tile. That entry is kept last while there is room and dropped once real pictures fill
     * all picNum slots.
     */
    private List<SeeOrderMaterialsBean> imageLists = new ArrayList<>();
    /**
     * The bean passed in under "materialsBean". Saving edits this instance in place and posts the
     * same instance.
     */
    private MatrialInfoBean dataListBean;

    /**
     * orderStatus 1 or 2 makes the screen editable and any other value makes it read-only. picType
     * keeps the chosen source so a storage permission grant can resume with it.
     */
    private int orderStatus,picType;
    /**
     * Column count of the grid and also the cap on grid entries used by the upload callback.
     */
    private int picNum = 5;//图片的个数
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it, while the
     * camera request uses 10.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    private SingleReAdpt singleReAdpt;

    @NonNull
    @Override
    public SeePurchaseOrderMaterialsPresenter createPresenter() {
        return new SeePurchaseOrderMaterialsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_purchase_order_materials_remarks;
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
     * Order matters here: views must be bound before any setter runs, and the bean must be read
     * before initImgs and initViewData use it. The loading indicator shown here is dismissed only
     * when the grid binds its last entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dataListBean = (MatrialInfoBean) getIntent().getSerializableExtra("materialsBean");
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        showLoading(this);
        //展示图片+图片默认地址
        String imgStrs = "";
        // A non-empty file list has its first character dropped before splitting. For example,
        // ",a.jpg,b.jpg" becomes "a.jpg,b.jpg" and yields two pictures.
        if (!TextUtils.isEmpty(dataListBean.getFileUrls())) {
            imgStrs = dataListBean.getFileUrls().substring(1, dataListBean.getFileUrls().length());
        }
        initImgs(imgStrs);
        initViewData();
        initEditText();
    }


    /**
     * Creates one SeeOrderMaterialsBean per comma-separated entry, then always appends the add
     * tile, so an empty string yields a grid holding only the add tile.
     */
    private void initImgs(String imgStr) {
        if (!StringUtil.isEmpty(imgStr)) {
            String[] imgs = imgStr.split(",");
            for (int i = 0; i < imgs.length; i++) {
                imageLists.add(new SeeOrderMaterialsBean(imgs[i]));
            }
        }
        imageLists.add(new SeeOrderMaterialsBean("photoPic"));
        imageAdapter();
    }


    private void initViewData() {
        tvSeePurchaseOrderMaterialsTitle.setText(dataListBean.getMaterialsName());
        // Statuses other than 1 and 2 give a read-only view: the count row, both price rows and
        // the save text are hidden, and the three remark fields are disabled.
        if (orderStatus != 1 && orderStatus != 2) {
            llSeePurchaseOrderMaterialsNumber.setVisibility(View.GONE);
            rlSeePurchaseOrderMaterialsPrice1.setVisibility(View.GONE);
            rlSeePurchaseOrderMaterialsPrice2.setVisibility(View.GONE);
            tvSeePurchaseOrderMaterialsSave.setVisibility(View.GONE);
            tvSeePurchaseOrderMaterialsRemarks1.setEnabled(false);
            tvSeePurchaseOrderMaterialsRemarks2.setEnabled(false);
            tvSeePurchaseOrderMaterialsRemarks3.setEnabled(false);
            tvSeePurchaseOrderMaterialsRemarks1.setText(TextUtils.isEmpty(dataListBean.getRemarks()) ? "无" : dataListBean.getRemarks());
            tvSeePurchaseOrderMaterialsRemarks2.setText(TextUtils.isEmpty(dataListBean.getRemarks2()) ? "无" : dataListBean.getRemarks2());
            tvSeePurchaseOrderMaterialsRemarks3.setText(TextUtils.isEmpty(dataListBean.getRemarks3()) ? "无" : dataListBean.getRemarks3());
        } else {
            // Cuts the count at the first dot so Integer.parseInt below can read it; for example,
            // "3.00" becomes "3". The shortened value is also stored back into the bean.
            if (dataListBean.getMaterialsCount().contains(".")) {
                dataListBean.setMaterialsCount(dataListBean.getMaterialsCount().substring(0, dataListBean.getMaterialsCount().indexOf(".")));
            }
            etSeePurchaseOrderMaterialsNumber.setText(dataListBean.getMaterialsCount());
            etSeePurchaseOrderMaterialsNumber.setSelection(etSeePurchaseOrderMaterialsNumber.getText().toString().length());
            // getMoneyMaterialsCost must hold a numeric string for Double.valueOf to accept it.
            tvSeePurchaseOrderMaterialsPrice1.setText("进货价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMoneyMaterialsCost())));
            // The total is unit cost times count. For example, cost "12.5" and count "3" give
            // 37.5, which getPrice2 then formats.
            String spannStr = "总价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMoneyMaterialsCost()) * Integer.parseInt(dataListBean.getMaterialsCount()));
            SpannableString spannableString = new SpannableString(spannStr);
            // Colouring starts at index 3, the length of the "总价：" label, and runs to the end, so
            // only the amount is highlighted.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 3, spannStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSeePurchaseOrderMaterialsPrice3.setText(spannableString);

            // Empty remarks are shown as "无". Because save reads these fields back, an untouched
            // empty remark is saved as "无".
            tvSeePurchaseOrderMaterialsRemarks1.setText(TextUtils.isEmpty(dataListBean.getRemarks()) ? "无" : dataListBean.getRemarks());
            tvSeePurchaseOrderMaterialsRemarks2.setText(TextUtils.isEmpty(dataListBean.getRemarks2()) ? "无" : dataListBean.getRemarks2());
            tvSeePurchaseOrderMaterialsRemarks3.setText(TextUtils.isEmpty(dataListBean.getRemarks3()) ? "无" : dataListBean.getRemarks3());
        }
    }

    private void imageAdapter() {
        // The grid has picNum columns, so as long as the list holds at most picNum entries they
        // fit in one row.
        NoSmoothGridLayoutManager gridMaager = new NoSmoothGridLayoutManager(this, picNum);
        recyclerSeePurchaseOrderMaterialsImage.setLayoutManager(gridMaager);
        // imageAdapter is reached only from initImgs in onCreate, so this decoration is added
        // once.
        recyclerSeePurchaseOrderMaterialsImage.addItemDecoration(new SpaceItemDecoration(24, 0));
        singleReAdpt = new SingleReAdpt<SeeOrderMaterialsBean>(this, imageLists, R.layout.see_purchase_order_mateials_img_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final SeeOrderMaterialsBean item) {
                ImageView imgPict = holder.getView(R.id.imgPicture);
                ImageView delete_img = holder.getView(R.id.delete_img);
                // The add tile shows a local drawable and hides the delete icon. Real entries load
                // from the IMGOSS base plus the stored path, with a default drawable shown if
                // loading fails.
                if (item.getImageUrl().equals("photoPic")) {
                    delete_img.setVisibility(View.GONE);
                    Glide.with(PurchaseOrderMaterialsRemarksActivity.this).load(R.drawable.photo_pic)
                            .into(imgPict);
                } else {
                    delete_img.setVisibility(View.VISIBLE);
                    Glide.with(PurchaseOrderMaterialsRemarksActivity.this).load(CommonUrl.IMGOSS + "/" + item.getImageUrl())
                            .error(R.drawable.purchase_order_details_goods_def_bg).into(imgPict);
                }
                // Tapping the add tile opens the source chooser; tapping a picture opens it full
                // size in a dialog.
                imgPict.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getImageUrl().equals("photoPic")) {
                            toPicture();
                        } else {
                            showDialigLookbig(item.getImageUrl());
                        }
                    }
                });
                delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when this row was last bound. After
                        // removal the add tile is appended if the last entry is not already it;
                        // for example, five pictures minus one leaves four pictures plus the tile.
                        imageLists.remove(position);
                        if (!imageLists.get(imageLists.size() - 1).getImageUrl().equals("photoPic"))
                            imageLists.add(new SeeOrderMaterialsBean("photoPic"));
                        singleReAdpt.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                });
                // Binding the final entry ends the loading indicator shown by onCreate or
                // initGallery, so a rebind after an upload also dismisses it.
                if (position == (imageLists.size() - 1)) {
                    dissLoading();
                }
            }
        };
        recyclerSeePurchaseOrderMaterialsImage.setAdapter(singleReAdpt);
    }

    private void initEditText() {
        etSeePurchaseOrderMaterialsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves the previous total on screen. Otherwise the total is
                // recomputed as unit cost times the typed count, as in initViewData.
                if (!TextUtils.isEmpty(s.toString())) {
                    String spannStr = "总价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMoneyMaterialsCost()) * Integer.parseInt(s.toString()));
                    SpannableString spannableString = new SpannableString(spannStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 3, spannStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSeePurchaseOrderMaterialsPrice3.setText(spannableString);
                }
            }
        });
    }

    @OnClick({R.id.iv_finish_see_purchase_order_materials, R.id.tv_see_purchase_order_materials_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_see_purchase_order_materials:
                finish();
                break;
            case R.id.tv_see_purchase_order_materials_save:
                // The count must be non-empty and between 1 and 999. A failed check shows a toast
                // and returns without saving or finishing.
                String num = etSeePurchaseOrderMaterialsNumber.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "请输入主材数量!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(num) == 0) {
                    Toast.makeText(this, "主材数量不能为0!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(num) > 999) {
                    Toast.makeText(this, "最多只能买999件哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                //装配图片地址
                StringBuilder imageUrls = new StringBuilder();
                // Joins every path except the add tile with commas, then removes the trailing
                // comma. For example, [a, b, photoPic] gives "a,b"; with no pictures the result is
                // an empty string.
                for (int i = 0; i < imageLists.size(); i++) {
                    if (!imageLists.get(i).getImageUrl().equals("photoPic")) {
                        imageUrls.append(imageLists.get(i).getImageUrl() + ",");
                    }
                }
                if (imageUrls.length() > 0) {
                    imageUrls.delete(imageUrls.length() - 1, imageUrls.length());
                }
                // Writes into the bean taken from the intent, so the event posted below carries
                // the edited instance.
                dataListBean.setFileUrls(imageUrls.toString());
                dataListBean.setMaterialsCount(num);
                dataListBean.setRemarks(tvSeePurchaseOrderMaterialsRemarks1.getText().toString().trim());
                dataListBean.setRemarks2(tvSeePurchaseOrderMaterialsRemarks2.getText().toString().trim());
                dataListBean.setRemarks3(tvSeePurchaseOrderMaterialsRemarks3.getText().toString().trim());
                // The "isAKey" extra picks which of the two event constants is posted; both events
                // carry the edited bean.
                if (!getIntent().getBooleanExtra("isAKey", false))
                    EventBus.getDefault().post(new EventCenter<MatrialInfoBean>(EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE, dataListBean));
                else
                    EventBus.getDefault().post(new EventCenter<MatrialInfoBean>(EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE_KEY, dataListBean));
                finish();
                break;
        }

    }
    //上传图片选项：
    private void toPicture() {
        // Opens a bottom sheet with picture, camera and cancel choices, with the look-picture
        // option hidden. Each choice dismisses the sheet after starting its action.
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        tvLookPic.setVisibility(View.GONE);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(1);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCrame = holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onClick(View v) {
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
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Local paths from the last pick. The list is handed to ChoPicUpload, then cleared and
     * refilled each time a pick succeeds.
     */
    private List<String> pathImg = new ArrayList<>();

    /**
     * initGallery runs first so that iHandlerCallBack exists before it is passed on. Without
     * storage permission this either toasts a pointer to settings, when a rationale is due, or
     * requests the permission with code 8 and resumes from onRequestPermissionsResult using the
     * saved picType.
     */
    private void ChoicePicture(int type) {
        picType = type;
        initGallery();
        //进入到这里代表没有权限.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg,1);
        }
    }


    /**
     * Same flow for the camera, with request code 10 and a final argument of 0. requestPermissions
     * is the framework Activity method, which needs API 23, hence the RequiresApi annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        initGallery();
        //进入到这里代表没有权限.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法使用相机");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg,0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted storage result (code 8) opens the picker with the saved picType; a denied one
        // shows a toast. Code 10 opens the picker with a final argument of 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED
                //这里进行授权被允许的处理
                ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg,picType);
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
        if(requestCode == 10){
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg,0);
        }
    }
    /**
     * Holds the last path returned by the upload. In showDialigLookbig the parameter of the same
     * name shadows this field.
     */
    private String imgHeadUrl  = "";

    /**
     * Loads the picture at the IMGOSS base plus the given path into a dialog.
     */
    private void showDialigLookbig(final String imgHeadUrl) {
        //查看大图
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView image = holder.getView(R.id.img);
                        Glide.with(PurchaseOrderMaterialsRemarksActivity.this).load(CommonUrl.IMGOSS + "/" + imgHeadUrl).into(image);
                    }
                }).setWidth(3)
                .setHeight(1)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    private IHandlerCallBack iHandlerCallBack;

    /**
     * Shows loading and rebuilds the picker callback each time a source is chosen. On success
     * every picked path is compressed by Luban into the cache directory and then uploaded on its
     * own. Each upload response becomes a new first grid entry.
     */
    private void initGallery() {
        showLoading(this);
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                pathImg.clear();
                for (String s : photoList) {
                    Log.e("pathImg", s);
                    pathImg.add(s);
                    // ignoreBy(100) sets the size threshold below which Luban leaves a file
                    // uncompressed. Compression and upload start separately for each picked path.
                    Luban.with(PurchaseOrderMaterialsRemarksActivity.this)
                            .load(s)                                   // 传入要压缩的图片
                            .ignoreBy(100)                                  // 忽略不压缩图片的大小
                            .setTargetDir(getCacheDir().getPath())                        // 设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The base URL depends on APP.isOnLineFlag. A yzb.server
                                    // system property, when set, replaces either choice.
                                    String url = "https://api.example/";
                                    if (!APP.isOnLineFlag) {
                                        url = "https://api-test.example/";
                                    }
                                    url = System.getProperty("yzb.server", url);//设了yzb.server（本地替身服务器）就用它
                                    RequestParams params = new RequestParams(url + "file/imageUpload");
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    String cityId = "";
                                    // The store's city id goes into the upload path; without a
                                    // city the id stays an empty string.
                                    if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                                        cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
                                    }
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", "worker", "header"));
                                    // oldPath is sent only when the account has a head URL.
                                    if(APP.accountResult.getBody().getData().getHeadUrl()!=null){
                                        params.addBodyParameter("oldPath", APP.accountResult.getBody().getData().getHeadUrl());
                                    }
                                    params.addBodyParameter("key", APP.key);
                                    x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Log.e("onSuccess", result);
                                            imgHeadUrl = result;
                                            // The returned path is inserted first. If that pushes
                                            // the list past picNum, the last entry is dropped:
                                            // with four pictures plus the tile, the new one makes
                                            // six entries, and removing the last leaves five
                                            // pictures and no tile. Otherwise the tile is re-added
                                            // if it is missing.
                                            imageLists.add(0, new SeeOrderMaterialsBean(imgHeadUrl));//从第一张开始
                                            if (imageLists.size() > picNum) {
                                                imageLists.remove(imageLists.size() - 1);
                                            } else if (!imageLists.get(imageLists.size() - 1).getImageUrl().equals("photoPic")) {
                                                imageLists.add(new SeeOrderMaterialsBean("photoPic"));
                                            }
                                            singleReAdpt.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.e("onError", ex.toString());
                                        }

                                        @Override
                                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                                        }

                                        @Override
                                        public void onFinished() {
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();    //启动压缩
                }
            }

            @Override
            public void onCancel() {
            }

            // Calling dissLoading and then showLoading leaves a fresh indicator up while
            // compression and upload continue. It is dismissed when the grid rebinds its last
            // entry after an upload.
            @Override
            public void onFinish() {
                dissLoading();
                showLoading(PurchaseOrderMaterialsRemarksActivity.this);
            }

            @Override
            public void onError() {
            }
        };
    }

    @Override
    public void updateMaterialsSuccuss(Active active) {
        // Success is signalled by error code "000". The events posted here carry no bean, unlike
        // those from the save branch.
        if (active.getErrorCode().equals("000")) {
            ToastUtil.showToast("修改主材成功！");
            if (!getIntent().getBooleanExtra("isAKey", false))
                EventBus.getDefault().post(new EventCenter<MatrialInfoBean>(EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE));
            else
                EventBus.getDefault().post(new EventCenter<MatrialInfoBean>(EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE_KEY));
            finish();
        } else {
            ToastUtil.showToast(active.getMsg());
        }
    }

    @Override
    public void updateMaterialsFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }
}
