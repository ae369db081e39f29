/*
 * Shows one purchase-order material passed in through the intent, and lets the user change its
 * quantity and three remarks when the order status allows it. onCreate binds the views, reads the
 * material and status, splits the file URL string into an image grid, fills prices according to
 * the login type, then installs a watcher that recomputes totals as the count is typed. Saving
 * validates the count and hands it with the remarks to the presenter. The presenter's callbacks
 * either post a refresh event and close the screen, or show an error. Any status other than 1 or 2
 * makes the screen read-only.
 */
package supplier.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.MatrialInfoBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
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

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import supplier.bean.SeeOrderMaterialsBean;
import supplier.presenter.SeePurchaseOrderMaterialsPresenter;
import supplier.view.SeePurchaseOrderMaterialsView;

/**
 * @Description：查看主材详情
 */
public class SeePurchaseOrderMaterialsActivity extends MvpActivity<SeePurchaseOrderMaterialsView, SeePurchaseOrderMaterialsPresenter> implements SeePurchaseOrderMaterialsView {
    @Bind(R.id.iv_finish_see_purchase_order_materials)
    ImageView ivFinishSeePurchaseOrderMaterials;
    @Bind(R.id.tv_see_purchase_order_materials_title)
    TextView tvSeePurchaseOrderMaterialsTitle;
    @Bind(R.id.tv_see_purchase_order_materials_save)
    TextView tvSeePurchaseOrderMaterialsSave;
    @Bind(R.id.tv_see_purchase_order_materials_price1)
    TextView tvSeePurchaseOrderMaterialsPrice1;
    @Bind(R.id.tv_see_purchase_order_materials_price2)
    TextView tvSeePurchaseOrderMaterialsPrice2;
    @Bind(R.id.tv_see_purchase_order_materials_price3)
    TextView tvSeePurchaseOrderMaterialsPrice3;
    @Bind(R.id.tv_see_purchase_order_materials_price4)
    TextView tvSeePurchaseOrderMaterialsPrice4;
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
     * Material received from the intent under "materialsBean"; every display and save path reads
     * from it, so it must be present before the screen builds its views.
     */
    private MatrialInfoBean dataListBean;
    /**
     * Order status from the intent: 1 and 2 enable editing, any other value, including the default
     * 0, shows the read-only layout.
     */
    private int orderStatus;
    /**
     * Backing list of the image grid, filled once in initImgs before the adapter is created.
     */
    private List<SeeOrderMaterialsBean> imageLists = new ArrayList<>();
    private SingleReAdpt singleReAdpt;

    @NonNull
    @Override
    public SeePurchaseOrderMaterialsPresenter createPresenter() {
        // The presenter receives this activity as its view; onViewClicked attaches it again before
        // each save.
        return new SeePurchaseOrderMaterialsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_see_purchase_order_materials;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound here, before initViewData and initEditText read them.
        ButterKnife.bind(this);
        dataListBean = (MatrialInfoBean) getIntent().getSerializableExtra("materialsBean");
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        // An empty or null URL string skips the image grid entirely, leaving the RecyclerView
        // without an adapter.
        if (!TextUtils.isEmpty(dataListBean.getFileUrls())) {
            // substring(1) drops the first character, e.g. ",a.jpg,b.jpg" becomes "a.jpg,b.jpg"
            // and yields two images.
            String imgStrs = dataListBean.getFileUrls().substring(1, dataListBean.getFileUrls().length());
            initImgs(imgStrs);
        }
        initViewData();
        initEditText();
    }

    // 初始化 主材图片
    private void initImgs(String imgUrls) {
        // Each comma-separated piece becomes one grid item; split drops trailing empty pieces, so
        // "a,b," still gives two items.
        String[] imgs = imgUrls.split(",");
        for (int i = 0; i < imgs.length; i++) {
            imageLists.add(new SeeOrderMaterialsBean(imgs[i]));
        }
        // 适配图片Adapter
        imageAdapter();
    }

    //初始化数据
    private void initViewData() {
        tvSeePurchaseOrderMaterialsTitle.setText(dataListBean.getMaterialsName());
        // Statuses 1 and 2 keep the count, prices and save button visible.
        if (orderStatus == 1 || orderStatus == 2) {
            // A fractional count is truncated, not rounded, and written back into the bean:
            // "12.50" becomes "12". The later Integer.parseInt calls rely on this whole number.
            if (dataListBean.getMaterialsCount().contains(".")) {
                dataListBean.setMaterialsCount(dataListBean.getMaterialsCount().substring(0, dataListBean.getMaterialsCount().indexOf(".")));
            }
            etSeePurchaseOrderMaterialsNumber.setText(dataListBean.getMaterialsCount());
            // Puts the cursor after the last digit, so typing appends to the count.
            etSeePurchaseOrderMaterialsNumber.setSelection(etSeePurchaseOrderMaterialsNumber.getText().toString().length());
            // Login types 2 and 3 see settlement and platform prices with both totals; 1 and 4 see
            // one price and one total. Any other value leaves the price texts as the layout
            // defines them.
            switch (APP.loginType) {
                case 2:
                case 3:
                    tvSeePurchaseOrderMaterialsPrice2.setVisibility(View.VISIBLE);
                    tvSeePurchaseOrderMaterialsPrice4.setVisibility(View.VISIBLE);
                    tvSeePurchaseOrderMaterialsPrice1.setText("结算价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMoneyMaterialsCost())));
                    tvSeePurchaseOrderMaterialsPrice2.setText("平台销售价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMaterialsMoney())));
                    // The total is the unit cost times the count parsed as an int, e.g. 12.5 times
                    // 4 gives 50 before getPrice2 formats it.
                    String spannStr = "结算总价：" + PriceNumberFormatUtils.getPrice2(dataListBean.getMoneyMaterialsCost() * Integer.parseInt(dataListBean.getMaterialsCount()));
                    SpannableString spannableString = new SpannableString(spannStr);
                    // Span start 5 is the length of the five-character label in front of the
                    // amount, so only the amount is coloured.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 5, spannStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSeePurchaseOrderMaterialsPrice3.setText(spannableString);
                    tvSeePurchaseOrderMaterialsPrice4.setText("平台总价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMaterialsMoney() * Integer.parseInt(dataListBean.getMaterialsCount()))));
                    break;
                case 1:
                case 4:
                    // Hiding the platform-price texts leaves only the purchase price and its total
                    // for these login types.
                    tvSeePurchaseOrderMaterialsPrice2.setVisibility(View.GONE);
                    tvSeePurchaseOrderMaterialsPrice4.setVisibility(View.GONE);
                    tvSeePurchaseOrderMaterialsPrice1.setText("进货价：" + PriceNumberFormatUtils.getPrice2(Double.valueOf(dataListBean.getMaterialsMoney())));
                    spannStr = "总价：" + PriceNumberFormatUtils.getPrice2(dataListBean.getMaterialsMoney() * Integer.parseInt(dataListBean.getMaterialsCount()));
                    spannableString = new SpannableString(spannStr);
                    // Start 3 skips this shorter three-character label, again colouring only the
                    // amount.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 3, spannStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSeePurchaseOrderMaterialsPrice3.setText(spannableString);
                    break;
            }
            // An empty remark is shown as a placeholder text, and save sends back whatever the
            // field holds, placeholder included.
            tvSeePurchaseOrderMaterialsRemarks1.setText(TextUtils.isEmpty(dataListBean.getRemarks()) ? "无" : dataListBean.getRemarks());
            tvSeePurchaseOrderMaterialsRemarks2.setText(TextUtils.isEmpty(dataListBean.getRemarks2()) ? "无" : dataListBean.getRemarks2());
            tvSeePurchaseOrderMaterialsRemarks3.setText(TextUtils.isEmpty(dataListBean.getRemarks3()) ? "无" : dataListBean.getRemarks3());
        } else {
            // Read-only case: the count row, both price rows and the save button are hidden and
            // the remark inputs are disabled, so only back stays clickable.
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
        }
    }

    private void imageAdapter() {
        // Thumbnails are laid out five per row.
        NoSmoothGridLayoutManager gridMaager = new NoSmoothGridLayoutManager(this, 5);
        recyclerSeePurchaseOrderMaterialsImage.setLayoutManager(gridMaager);
        singleReAdpt = new SingleReAdpt<SeeOrderMaterialsBean>(this, imageLists, R.layout.see_purchase_order_mateials_img_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final SeeOrderMaterialsBean item) {
                final ImageView imgPict = holder.getView(R.id.imgPicture);
                // Each thumbnail loads from the image host base joined with "/" and the stored
                // path, falling back to a default drawable if loading fails.
                Glide.with(SeePurchaseOrderMaterialsActivity.this).load(CommonUrl.IMGOSS + "/" + item.getImageUrl()).error(R.drawable.purchase_order_details_goods_def_bg).into(imgPict);
                imgPict.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail opens the same path at full size in a dialog.
                        showDialigLookbig(item.getImageUrl());
                    }
                });
            }
        };
        recyclerSeePurchaseOrderMaterialsImage.setAdapter(singleReAdpt);
    }

    // 点击查看大图
    private void showDialigLookbig(final String imgHeadUrl) {
        // Builds a dialog from the big-image layout and loads the image into it inside
        // convertView, using the same URL scheme as the thumbnails.
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView image = holder.getView(R.id.img);
                        Glide.with(SeePurchaseOrderMaterialsActivity.this).load(CommonUrl.IMGOSS + "/" + imgHeadUrl).into(image);
                    }
                })
                .setWidth(3)
                .setHeight(1)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    private void initEditText() {
        // The watcher is added after initViewData has filled the count, so that initial setText
        // does not fire it; only later edits recompute the totals.
        etSeePurchaseOrderMaterialsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored and the last totals stay on screen; any other text is
                // parsed as an int to compute the totals.
                if (!TextUtils.isEmpty(s.toString())) {
                    String spannStr;
                    switch (APP.loginType) {
                        case 2:
                        case 3:
                            // Same totals as initViewData, but computed from the typed count
                            // instead of the bean's count.
                            spannStr = "结算总价：" + PriceNumberFormatUtils.getPrice2(dataListBean.getMoneyMaterialsCost() * Integer.parseInt(s.toString()));
                            SpannableString spannableString = new SpannableString(spannStr);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 5, spannStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvSeePurchaseOrderMaterialsPrice3.setText(spannableString);
                            // The platform total is rounded half up to one decimal place through
                            // BigDecimal rather than formatted by getPrice2.
                            tvSeePurchaseOrderMaterialsPrice4.setText("平台总价:" + new BigDecimal(dataListBean.getMaterialsMoney() * Integer.parseInt(s.toString())).setScale(1, BigDecimal.ROUND_HALF_UP));
                            break;
                        case 1:
                        case 4:
                            spannStr = "总价：" + PriceNumberFormatUtils.getPrice2(dataListBean.getMaterialsMoney() * Integer.parseInt(s.toString()));
                            spannableString = new SpannableString(spannStr);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 3, spannStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvSeePurchaseOrderMaterialsPrice3.setText(spannableString);
                            break;
                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_finish_see_purchase_order_materials, R.id.tv_see_purchase_order_materials_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_see_purchase_order_materials: //返回
                finish();
                break;
            case R.id.tv_see_purchase_order_materials_save: //保存
                // The count is checked in order for empty, zero and above 999; only text that
                // passes all three checks is sent.
                String num = etSeePurchaseOrderMaterialsNumber.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "请输入主材数量!", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(num) == 0) {
                    Toast.makeText(this, "主材数量不能为0!", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(num) > 999) {
                    Toast.makeText(this, "最多只能买999件哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // The view is attached right before the request so the presenter's callbacks
                    // reach this activity.
                    presenter.attachView(getMvpView());
                    // Sends the material id, the trimmed count, the three trimmed remarks and the
                    // unit money as a string; the bean's own count is not updated here.
                    presenter.updateMaterialsInfo(dataListBean.getId(), num, tvSeePurchaseOrderMaterialsRemarks1.getText().toString().trim(), tvSeePurchaseOrderMaterialsRemarks2.getText().toString().trim(), tvSeePurchaseOrderMaterialsRemarks3.getText().toString().trim(), dataListBean.getMaterialsMoney() + "");
                }
                break;
        }
    }

    @Override
    public void updateMaterialsSuccuss(Active active) {
        // Error code "000" is treated as success: the refresh event is posted for other screens,
        // then this one closes. Any other code shows the returned message and keeps the screen
        // open.
        if (active.getErrorCode().equals("000")) {
            ToastUtil.showToast("修改主材成功！");
            EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_REFRESH_MATERILS_FOR_PRUCHASE));
            finish();
        } else {
            ToastUtil.showToast(active.getMsg());
        }
    }

    @Override
    public void updateMaterialsFail(String errMsg) {
        // On failure the given message is shown and the screen stays open, so the user can try
        // saving again.
        ToastUtil.showToast(errMsg);
    }
}
