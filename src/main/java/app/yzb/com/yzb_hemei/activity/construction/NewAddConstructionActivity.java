/*
 * Collects customer and construction-site details and hands them to NewAddConstructionPresenter,
 * either adding a site (optionally together with a new customer) or editing one, chosen by the
 * fromWhere intent extra. onCreate binds views, fills the form, wires the sex selector and sets up
 * keyboard-avoiding scrolling. The location row opens MapActivity, and onActivityResult writes the
 * picked address back into the form. The avatar row picks or shoots a photo, compresses and
 * uploads it, and keeps the returned path for submission. The submit button is disabled while
 * saving and re-enabled on validation failure, saveFail, or an unsuccessful saveSuccuss.
 */
package app.yzb.com.yzb_hemei.activity.construction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.activity.MapActivity;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;
import app.yzb.com.yzb_hemei.activity.construction.presetner.NewAddConstructionPresenter;
import app.yzb.com.yzb_hemei.activity.construction.view.NewAddConstructionView;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.AddressResult;
import app.yzb.com.yzb_hemei.bean.AloneSiteResult;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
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
import com.base.library.util.ActivityCollector;
import com.bumptech.glide.Glide;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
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

/**
 * Implements NewAddConstructionView so the presenter can report results through saveSuccuss and
 * saveFail. Implements OnFocusChangeListener so every EditText inside the scroll view reports
 * focus here for keyboard scrolling.
 */
public class NewAddConstructionActivity extends MvpActivity<NewAddConstructionView, NewAddConstructionPresenter> implements NewAddConstructionView, View.OnFocusChangeListener {
    @Bind(R.id.iv_finish_new_add_construction)
    ImageView ivFinishNewAddConstruction;
    @Bind(R.id.tv_new_add_construction_title)
    TextView tvNewAddConstructionTitle;
    @Bind(R.id.rl_new_add_construction_title)
    RelativeLayout rlNewAddConstructionTitle;
    @Bind(R.id.view_new_add_construction_line)
    View viewNewAddConstructionLine;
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
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.tvLatLog)
    TextView tvLatLog;
    @Bind(R.id.layoutMapAddress)
    AutoRelativeLayout layoutMapAddress;
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.edPlot)
    EditText edPlot;
    @Bind(R.id.layoutPlot)
    AutoRelativeLayout layoutPlot;
    @Bind(R.id.edBuildRoom)
    EditText edBuildRoom;
    @Bind(R.id.edArea)
    EditText edArea;
    @Bind(R.id.layoutDetails)
    AutoLinearLayout layoutDetails;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.ll_add_construction_customer)
    AutoLinearLayout llAddConstructionCustomer;
    @Bind(R.id.view_layoutMapAddress_line)
    View viewLayoutMapAddressLine;
    @Bind(R.id.sv_add_construction)
    ScrollView svAddConstruction;
    /**
     * Mode from the intent: 0 adds a site and 1 edits the site passed as dataBean. Modes 1 and 2
     * both get the edit title and skip the map-location check on submit.
     */
    private int fromWhere = 0;
    /**
     * The site being edited, read from the intent only when fromWhere is 1 and passed to the
     * presenter as is.
     */
    private GetSiteListResult.BodyBean.DataBean dataBean;
    private AloneSiteResult.BodyBean.DataBean aloneDataBean;
    /**
     * Read from the "id" extra and forwarded unchanged to whichever presenter save call runs.
     */
    private String idSite;
    /**
     * When a caller passes a customer, name and phone validation is skipped, the customer section
     * is hidden in add mode, and submission goes through saveConstruction instead of
     * saveConstructionAndCustomer.
     */
    private CustomerResult.BodyBean.DataBean customerResult;
    /**
     * Result of the last map pick, required before submit only in add mode. Both the site and the
     * consignee picks return into this one field, so a consignee pick made after a site pick
     * replaces it.
     */
    private AddressResult addressResult;
    /**
     * Avatar path relative to CommonUrl.IMGOSS. It starts empty, is seeded from a passed customer,
     * and is replaced by each finished upload. When it is empty, the view-large entry is hidden.
     */
    private String imgHeadUrl = "";
    /**
     * 1-based selection in textlayout: item position p maps to sex p + 1, so the default of 1
     * selects item 0.
     */
    private int sex = 1;
    private int picType;
    @Bind(R.id.et_buyer_consignee_name)
    EditText etBuyerConsigneeName;
    @Bind(R.id.et_buyer_consignee_phone)
    EditText etBuyerConsigneePhone;
    @Bind(R.id.tv_buyer_consignee_address)
    EditText tvBuyerConsigneeAddress;
    @Bind(R.id.ll_buyer_consignee_address)
    RelativeLayout llBuyerConsigneeAddress;
    @Bind(R.id.ll_buyer_construction)
    LinearLayout llBuyerConstruction;

    /**
     * Passing this as the view is what routes the presenter's results back into saveSuccuss and
     * saveFail.
     */
    @Override
    @NonNull
    public NewAddConstructionPresenter createPresenter() {
        return new NewAddConstructionPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_new_add_construction;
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

    /**
     * Reads the extras. A passed customer's head url becomes the starting avatar, so the
     * view-large option is offered before any upload.
     */
    @Override
    public void initData() {
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        idSite = getIntent().getStringExtra("id");
        customerResult = (CustomerResult.BodyBean.DataBean) getIntent().getSerializableExtra("CustomerDataBean");
        if (customerResult != null) {
            imgHeadUrl = customerResult.getHeadUrl();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Paths from the latest successful gallery pick, cleared and refilled on each pick and handed
     * to ChoPicUpload as the current selection.
     */
    private List<String> pathImg = new ArrayList<>();
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Request code sent with the combined storage and camera permission request in ChoicePicture.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come right after super.onCreate, because every statement below reads
        // bound fields.
        ButterKnife.bind(this);
        activityRootView = findViewById(R.id.ll_add_construction_root_view);
        // A third of the display height is the keyboard threshold. The layout listener registered
        // in onResume recomputes its own copies of both values on each layout.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高度
        keyHeight = screenHeight / 3;// 弹起键盘高度
        // Only loginType 4 shows the buyer consignee section, and only the loginType 4 branch of
        // submit sends its values.
        if (APP.loginType == 4) {
            llBuyerConstruction.setVisibility(View.VISIBLE);
        }
        // Provisional title. initViewData replaces it with the customer's name when a customer or
        // an edited site is known.
        if (fromWhere == 0) {
            tvNewAddConstructionTitle.setText("新增客户工地");
        } else if (fromWhere == 1 || fromWhere == 2) {
            tvNewAddConstructionTitle.setText("修改客户工地");
        }
        // Order: fill the form, then highlight the sex selector, then scan the scroll view for
        // EditTexts so that each edit field gets the focus listener.
        initViewData();
        init();
        initKeyBoardListener(svAddConstruction);
    }

    private void initViewData() {
        edBuildRoom.clearFocus();
        // The field's focus is cleared just above, so a tap explicitly requests focus and shows
        // the cursor again.
        edBuildRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edBuildRoom.requestFocus();
                edBuildRoom.setCursorVisible(true);
            }
        });
        // Re-reads fromWhere from the intent, so this branch does not depend on initData having
        // run first.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        // 添加客户的工地
        if (fromWhere == 0) {
            // In add mode, the detailed address field, the details block and their divider stay
            // hidden until a map pick in onActivityResult reveals them.
            showOrHind(View.GONE);
            if (customerResult != null) {
                llAddConstructionCustomer.setVisibility(View.GONE);
                tvNewAddConstructionTitle.setText(customerResult.getRealName() + "的工地");
            }
            // 修改现客户的工地
        } else if (fromWhere == 1) {
            // Edit mode needs the dataBean extra and its custom object, because both are
            // dereferenced directly below.
            dataBean = (GetSiteListResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
            llAddConstructionCustomer.setVisibility(View.GONE);
            tvNewAddConstructionTitle.setText(dataBean.getCustom().getRealName() + "的工地");
            tvLatLog.setText(dataBean.getLat() + "，" + dataBean.getLon());
            // lat and log are copied so the map screen opens at the stored position when the
            // location row is tapped.
            lat = dataBean.getLat();
            log = dataBean.getLon();
            edAddress.setText(dataBean.getAddress());
            edPlot.setText(dataBean.getPlotName());
            edBuildRoom.setText(dataBean.getRoomNo() );
            // Appending "" turns the space value into text whatever its type.
            edArea.setText(dataBean.getSpace()+"");
            etBuyerConsigneeName.setText(dataBean.getExpressName());
            etBuyerConsigneePhone.setText(dataBean.getExpressTel());
            tvBuyerConsigneeAddress.setText(dataBean.getExpressAdd());
            showOrHind(View.VISIBLE);
        } else if (fromWhere == 2) {

        }
    }

    private void showOrHind(int type) {
        edAddress.setVisibility(type);
        layoutDetails.setVisibility(type);
        viewLayoutMapAddressLine.setVisibility(type);
    }

    @OnClick({R.id.layoutMapAddress, R.id.iv_finish_new_add_construction, R.id.layoutAddHead, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutMapAddress:
                // false marks this pick as the site location. MapActivity echoes it back as
                // "type", and onActivityResult branches on it.
                initPermision(false);
                break;
            case R.id.iv_finish_new_add_construction:
                // Exit confirmation: the left button dismisses and finishes the activity, and the
                // right button only dismisses the dialog.
                TipDialogUtils.init(NewAddConstructionActivity.this,
                        getSupportFragmentManager())
                        .setTitle("退出提示", true)
                        .setContest("当前信息未保存，是否返回上一页？")
                        .setRightContest("取消")
                        .setLeftContest("返回")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show(false);
                break;
            case R.id.layoutAddHead:
                toPicture();
                break;
            case R.id.tv_btn:
                // Disabled first so repeated taps cannot start a second save. Every early return
                // below re-enables it, as do saveFail and an unsuccessful saveSuccuss.
                tvBtn.setClickable(false);
                // 1 客户新增  2 添加工地
                if (customerResult == null && fromWhere != 1) {
                    if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                        ToastUtils.show("请输入客户姓名");
                        tvBtn.setClickable(true);
                        return;
                    } else if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                        ToastUtils.show("请输入手机号码");
                        tvBtn.setClickable(true);
                        return;
                    }
                }
                // A map pick is required only when fromWhere is 0. The field checks that follow
                // apply in every mode, in this order, and only the first empty field is reported.
                if (addressResult == null && fromWhere != 1 && fromWhere != 2) {
                    ToastUtils.show("请选择位置！");
                    tvBtn.setClickable(true);
                    return;
                } else if (edAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写详细地址");
                    tvBtn.setClickable(true);
                    return;
                } else if (edPlot.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写小区名");
                    tvBtn.setClickable(true);
                    return;
                } else if (edBuildRoom.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写楼栋房号");
                    tvBtn.setClickable(true);
                    return;
                } else if (edArea.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写面积");
                    tvBtn.setClickable(true);
                    return;
                }
                // Rejects more than one decimal point, since indexOf and lastIndexOf differ only
                // when there are two or more dots. For example, "12.5.3" gives 2 and 4 and is
                // rejected, "12.5" gives 2 and 2 and passes, and "120" gives -1 and -1 and passes.
                String areaText = edArea.getText().toString().trim();
                Log.e("test", areaText.indexOf(".") + " ------------ " + areaText.lastIndexOf("."));
                if ((areaText.indexOf(".") != areaText.lastIndexOf(".")) ) {
                    ToastUtils.show("面积格式不对,请正确填写");
                    tvBtn.setClickable(true);
                    return;
                }
                // Both login types choose between the same two presenter calls. Type 1 sends empty
                // consignee values, while type 4 sends the consignee address, name and phone
                // fields.
                if (APP.loginType == 1) {
                    // Same condition as the name and phone check: with no passed customer and not
                    // editing, a new customer is created together with the site. Only this call
                    // carries phone, avatar path, name, remark and sex.
                    if (customerResult == null && fromWhere != 1) {
                        // 提交 1 客户资料 2 地址
                        presenter.saveConstructionAndCustomer(customerResult, fromWhere, addressResult,
                                edAddress.getText().toString().trim(), edPlot.getText().toString().trim(),
                                edBuildRoom.getText().toString().trim(), edArea.getText().toString().trim(),
                                dataBean, aloneDataBean, idSite,
                                edPhone.getText().toString().trim(), imgHeadUrl, edName.getText().toString().trim(),
                                "", edRemark.getText().toString().trim(),sex,"","","");
                    } else {
                        // With an existing customer or when editing, only the site fields are
                        // sent, each first passed through CheckStringIsEmpty.checkIsEmpty.
                        presenter.saveConstruction(customerResult, fromWhere, addressResult, CheckStringIsEmpty.checkIsEmpty(edAddress.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(edPlot.getText().toString().trim()),
                                CheckStringIsEmpty.checkIsEmpty(edBuildRoom.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(edArea.getText().toString().trim()), dataBean, aloneDataBean, idSite,"","","");
                    }
                }else if (APP.loginType == 4) {
                    if (customerResult == null && fromWhere != 1) {
                        // 提交 1 客户资料 2 地址
                        presenter.saveConstructionAndCustomer(customerResult, fromWhere, addressResult,
                                edAddress.getText().toString().trim(), edPlot.getText().toString().trim(),
                                edBuildRoom.getText().toString().trim(), edArea.getText().toString().trim(),
                                dataBean, aloneDataBean, idSite,
                                edPhone.getText().toString().trim(), imgHeadUrl, edName.getText().toString().trim(),
                                "", edRemark.getText().toString().trim(),sex,tvBuyerConsigneeAddress.getText().toString().trim(),etBuyerConsigneeName.getText().toString().trim(),etBuyerConsigneePhone.getText().toString().trim());
                    } else {
                        presenter.saveConstruction(customerResult, fromWhere, addressResult, CheckStringIsEmpty.checkIsEmpty(edAddress.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(edPlot.getText().toString().trim()),
                                CheckStringIsEmpty.checkIsEmpty(edBuildRoom.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(edArea.getText().toString().trim()), dataBean, aloneDataBean, idSite,tvBuyerConsigneeAddress.getText().toString().trim(),etBuyerConsigneeName.getText().toString().trim(),etBuyerConsigneePhone.getText().toString().trim());
                    }
                }
                break;
        }
    }

    // 选择头像
    private void toPicture() {
        // Bottom sheet with view-large, gallery, camera and cancel entries. Each entry dismisses
        // the sheet after starting its action.
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        // 没有头像时不显示查看大图
                        if (imgHeadUrl==null||imgHeadUrl.isEmpty()){
                            tvLookPic.setVisibility(View.GONE);
                        }else {
                            tvLookPic.setVisibility(View.VISIBLE);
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
                                // tvPic passes 1 and tvCrame passes 0. ChoicePicture stores the
                                // value in picType and forwards it as ChoPicUpload's last
                                // argument.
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
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Rebuilds the result callback first, then opens the picker only when both storage and camera
     * permissions are granted. Otherwise it shows a settings toast if a storage rationale is due,
     * or requests both permissions.
     */
    private void ChoicePicture(int type) {
        picType = type;
        initGallery();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(NewAddConstructionActivity.this, false, 1, true, false, iHandlerCallBack, pathImg, type);
        } else {
            // 请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(NewAddConstructionActivity.this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    // 查看大图
    private void showDialigLookbig() {
        // Shows the avatar full size from the same IMGOSS-prefixed url used for the small avatar.
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView image = holder.getView(R.id.img);
                        Glide.with(NewAddConstructionActivity.this)
                                .load(CommonUrl.IMGOSS + imgHeadUrl)
                                .into(image);
                    }
                })
                .setWidth(3)
                .setHeight(1)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Requests both location permissions through Acp. On grant, it opens MapActivity with request
     * code 999, passing the current lat and log (null until a location is known) and the isBuyer
     * flag. On denial nothing happens and the row simply does nothing.
     */
    private void initPermision(final boolean isBuyer) {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).build(), new AcpListener() {
            @Override
            public void onGranted() {
                BaseUtils.with(NewAddConstructionActivity.this)
                        .put("lat", lat)
                        .put("log", log)
                        .put("type", isBuyer)
                        .into(MapActivity.class, 999);
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    /**
     * Reacts only to request 999 with result code 666. A type of true fills the consignee address.
     * A type of false fills the site fields and reveals the detail block even when no address came
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 666) {
            addressResult = (AddressResult) data.getSerializableExtra("address");
            boolean backType = data.getBooleanExtra("type",false);
            if (backType){
                // 收货地址
                if (addressResult != null) {
                    tvBuyerConsigneeAddress.setText(addressResult.getTitle()+"  "+ addressResult.getText());
                }
            }else {
                // 工地地址
                if (addressResult != null) {
                    // For example, a pick with title "X" and text "Y" yields the address "X  Y"
                    // (two spaces) and the plot name "X".
                    tvLatLog.setText(addressResult.getLat() + "，" + addressResult.getLog());
                    edAddress.setText(addressResult.getTitle() + "  " + addressResult.getText());
                    edPlot.setText(addressResult.getTitle()  );
                    // Stored as strings so the next map launch opens at this point. The presenter
                    // receives the coordinates through addressResult instead.
                    lat = addressResult.getLat() + "";
                    log = addressResult.getLog() + "";
                }
                showOrHind(View.VISIBLE);
            }
        }
    }

    /**
     * Latest coordinates as text, set in edit mode or by a site pick. They are null before either
     * happens.
     */
    private String lat;
    private String log;

    @Override
    public void getAloneSuccuss(AloneSiteResult aloneSiteResult) {

    }

    /**
     * Highlights item sex - 1 at start. Tapping item p highlights p and stores p + 1, so tapping
     * the second item sets sex to 2.
     */
    private void init() {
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
     * Error code "000" counts as success. Any other code shows the server message and re-enables
     * submit. The fromWhere parameter shadows the field, so the toast follows the mode the
     * presenter reports.
     */
    @Override
    public void saveSuccuss(Active active, int fromWhere) {
        if (active.getErrorCode().equals("000")) {
            if (fromWhere == 0) {
                ToastUtils.show("添加成功");
                if (MyCustomerActivity.myCustomerActivity != null) {
                    ActivityCollector.removeActivity(MyCustomerActivity.myCustomerActivity);
                }
            } else if (fromWhere == 1 || fromWhere == 2) {
                ToastUtils.show("修改成功");
            }
            // Posted on EventBus before finishing so other screens subscribed to this event learn
            // that a site was saved.
            EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_ADD_CONSTRUCTION_SUCCUSS));
            finish();
        } else {
            ToastUtils.show(active.getMsg());
            tvBtn.setClickable(true);
        }

    }

    @Override
    public void saveFail(String msg) {
        ToastUtils.show(msg);
        tvBtn.setClickable(true);
    }

    /**
     * Extra pixels added to each keyboard scroll. It stays 0 unless the two-argument
     * initKeyBoardListener is used.
     */
    private int offset;
    private ScrollView mainScrollView;
    /**
     * The pending delayed scroll, kept so onDestroy can remove it.
     */
    private Runnable scrollRunnable;

    //-----------------------------图片选择---------------------------
    private void initGallery() {
        // Recreated on every ChoicePicture. On a successful pick, each path is compressed and
        // uploaded on its own. Each finished upload overwrites imgHeadUrl, so with several photos
        // the last upload to finish decides the avatar.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final List<String> photoList) {
                // Cleared and refilled so pathImg mirrors exactly this selection.
                pathImg.clear();
                for (String s : photoList) {
                    pathImg.add(s);
                    //   图片的压缩
                    Luban.with(NewAddConstructionActivity.this)
                            .load(s)                                   //传入要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getCacheDir().getAbsolutePath())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Multipart upload to UPLOADIMAGEURL carrying the file, a
                                    // target folder built by CreateUpLoadImgPath from the store's
                                    // city and id, and APP.key.
                                    RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    String cityId = "";
                                    // The store's city may be null, in which case cityId stays an
                                    // empty string for the folder path.
                                    if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                                        cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
                                    }
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getBody().getData().getStore().getId(), "custom"));
                                    params.addBodyParameter("key", APP.key);
                                    x.http().post(params, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {

                                            // The raw response body is stored as the avatar path,
                                            // shown by prefixing CommonUrl.IMGOSS, and later
                                            // submitted as imgHeadUrl.
                                            imgHeadUrl = result;
                                            Glide.with(NewAddConstructionActivity.this).load(CommonUrl.IMGOSS + imgHeadUrl).into(imgHead);
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            // A failed upload is only logged, and imgHeadUrl keeps
                                            // its previous value.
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
                                }
                            }).launch();    //启动压缩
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
     * Remembers the scroll view, collects every EditText beneath it, and makes this activity their
     * focus listener. Doing so replaces any focus listener previously set on those fields.
     */
    protected void initKeyBoardListener(ScrollView scrollView) {
        mainScrollView = scrollView;
        editTexts = new ArrayList<EditText>();
        findEditText(scrollView);
        setFoucesListener();
    }

    /**
     * Same as the one-argument form plus a scroll offset. The offset only affects scrolls that
     * happen after this call.
     */
    protected void initKeyBoardListener(ScrollView scrollView, int offset) {
        mainScrollView = scrollView;
        editTexts = new ArrayList<EditText>();
        findEditText(scrollView);
        setFoucesListener();
        this.offset = offset;
    }

    /**
     * The flag ensures the layout listener is added only once, even though onResume runs on every
     * return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (layoutListenerAdded) {
            return;
        }
        layoutListenerAdded = true;
        getContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, final int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The keyboard threshold is recomputed on each layout: a change in content bottom
                // larger than a third of the display height counts as the keyboard showing or
                // hiding.
                int screenHeight = NewAddConstructionActivity.this.getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高度
                int keyHeight = screenHeight / 3;// 弹起键盘高度

                // normalCanScroll latches. Once a layout finds the scroll view unable to scroll
                // further down, later layouts never set it true again.
                if (mainScrollView != null && normalCanScroll) {
                    normalCanScroll = mainScrollView.canScrollVertically(1);
                    Log.e(TAG, "mainScrollView:canScroll:" + normalCanScroll);
                }

                // A zero bottom, as on the first layout pass, gives no meaningful difference, so
                // the event is skipped.
                if (oldBottom == 0 || bottom == 0)
                    return;
                // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

                // 键盘弹起
                if (oldBottom - bottom > keyHeight) {

                    // For example, on a 1920-pixel display the threshold is 640. If the bottom
                    // falls from 1800 to 1000, the difference of 800 exceeds it, so this is
                    // treated as the keyboard showing.
                    Log.e(TAG, "弹起");

                    if (currentFocusEt != null) {
                        Log.e(TAG, currentFocusEt.getText().toString());
                        int[] location = new int[2];
                        currentFocusEt.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        int height = currentFocusEt.getHeight();
                        // y becomes the on-screen bottom edge of the focused field. If that edge
                        // lies below the new content bottom, the field is covered and needs
                        // scrolling.
                        y += height;
                        Log.e(TAG, "bottom:" + bottom + " currentFocusEt.bottom:" + y);
                        if (y > bottom) {

                            if (mainScrollView != null) {
                                final int finalY = y;
                                // The scroll amount is the overlap plus offset plus a fixed 500.
                                // For example, a field bottom of 1200, a content bottom of 1000
                                // and offset 0 give 700 pixels. The scroll is delayed 100 ms while
                                // normalCanScroll holds, and applied at once otherwise.
                                if (normalCanScroll) {
                                    scrollRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            mainScrollView.scrollBy(0, finalY - bottom + offset + 500);
                                        }
                                    };
                                    mainScrollView.postDelayed(scrollRunnable, 100);
                                } else {
                                    mainScrollView.scrollBy(0, finalY - bottom + offset + 500);
                                }
                            }
                        }
                    }
                }

                // 键盘收回
                else if (bottom - oldBottom > keyHeight) {
                    // Keyboard hiding is only logged. No scroll is undone.
                    Log.e(TAG, "收回");
                }
            }
        });
    }


    /**
     * The first child of android.R.id.content is the root of the inflated activity layout, which
     * is the view whose bounds change when the keyboard shows.
     */
    public View getContentView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The last EditText that gained focus. It stays set after focus leaves and is used at the next
     * keyboard appearance.
     */
    private EditText currentFocusEt;
    List<EditText> editTexts;
    private View activityRootView;
    private int keyHeight = 0;
    private int screenHeight = 0;
    private Handler handler = new Handler();
    private boolean normalCanScroll = true;
    /**
     * Guards onResume so only one layout listener is ever attached.
     */
    private boolean layoutListenerAdded = false;

    /**
     * Only focus gains are recorded, so losing focus does not clear currentFocusEt.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v instanceof EditText) {
                currentFocusEt = (EditText) v;
            }
        }
    }

    /**
     * Depth-first walk that appends EditTexts in layout order and recurses into every ViewGroup
     * child.
     */
    private void findEditText(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                findEditText(v);
            }
        } else if (view instanceof EditText) {
            editTexts.add((EditText) view);
        }
    }

    private void setFoucesListener() {
        for (EditText et : editTexts) {
            et.setOnFocusChangeListener(this);
        }
    }

    /**
     * Cancels a pending delayed scroll so it does not run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainScrollView != null) {
            mainScrollView.removeCallbacks(scrollRunnable);
        }
    }
}
