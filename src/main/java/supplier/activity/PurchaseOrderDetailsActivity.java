/*
 * Shows one purchase order and lets the user act on it, driven by a presenter through the
 * PurchaseOrderDetailsView callbacks. onResume and pull-to-refresh fetch the order by the intent's
 * orderId. A successful response becomes detailsBean, refills the main-material and spread-product
 * lists, rebuilds both RecyclerView adapters, and fills the header and bottom action bar according
 * to APP.loginType and the order status. Each successful change reported back (status, service
 * fee, deletions) sets SupplierPurchaseFragment.hasEditOrder and refetches, so the screen is
 * redrawn only from returned data. Chat buttons look the counterparty up in JMessageClient,
 * register it if the lookup says it is unregistered, then open ChatActivity.
 */
package supplier.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.QRMaterialsDetailsActivity;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.MatrialInfoBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.ClipDataUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.customerview.swipMenu.SwipeMenuLayout;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;
import jiguang.chat.utils.HandleResponseCode;
import jiguang.chat.utils.SharePreferenceManager;

import supplier.bean.CusMaterialsList;
import supplier.bean.Materials;
import supplier.bean.MaterialsList;
import supplier.bean.PurchaseOrderDetailsPerfectBean;
import supplier.bean.Store;
import supplier.fragment.SupplierPurchaseFragment;
import supplier.presenter.PurchaseOrderDetailsPresenter;
import supplier.view.PurchaseOrderDetailsView;

/**
 * Acts as the view half of the MVP pair: the presenter created in createPresenter calls back into
 * the PurchaseOrderDetailsView methods below. Almost every click handler and callback reads
 * detailsBean, so they all assume getPurchaseOrderDetailsSuccuss has already stored a response.
 */
public class PurchaseOrderDetailsActivity extends MvpActivity<PurchaseOrderDetailsView, PurchaseOrderDetailsPresenter>
        implements PurchaseOrderDetailsView {


    @Bind(R.id.iv_finish_purchase_order_details)
    ImageView ivFinishPurchaseOrderDetails;
    @Bind(R.id.tv_order_details_order_number)
    TextView tvOrderDetailsOrderNumber;
    @Bind(R.id.tv_order_details_order_remarks)
    TextView tvOrderDetailsOrderRemarks;
    @Bind(R.id.tv_order_details_order_time)
    TextView tvOrderDetailsOrderTime;
    @Bind(R.id.tv_order_details_buying_unit)
    TextView tvOrderDetailsBuyingUnit;
    @Bind(R.id.tv_order_details_consignee)
    TextView tvOrderDetailsConsignee;
    @Bind(R.id.tv_order_details_order_phone)
    TextView tvOrderDetailsOrderPhone;
    @Bind(R.id.tv_order_details_order_address)
    TextView tvOrderDetailsOrderAddress;
    @Bind(R.id.tv_order_details_order_money)
    TextView tvOrderDetailsOrderMoney;
    @Bind(R.id.tv_order_details_money)
    TextView tvOrderDetailsMoney;
    @Bind(R.id.tv_order_details_order_pay_time)
    TextView tvOrderDetailsOrderPayTime;
    @Bind(R.id.tv_order_details_order_pay_type)
    TextView tvOrderDetailsOrderPayType;
    @Bind(R.id.tv_order_details_order_status)
    TextView tvOrderDetailsOrderStatus;
    @Bind(R.id.recycler_purchase_order_details_goods)
    RecyclerView recyclerPurchaseOrderDetailsGoods;
    @Bind(R.id.tv_purchase_order_details_add_materils)
    TextView tvPurchaseOrderDetailsAddMaterils;
    @Bind(R.id.tv_purchase_order_details_add_spread_product)
    TextView tvPurchaseOrderDetailsAddSpreadProduct;
    @Bind(R.id.tv_purchase_order_details_update_service_money)
    TextView tvPurchaseOrderDetailsUpdateServiceMoney;
    @Bind(R.id.tv_purchase_order_details_confirm_order)
    TextView tvPurchaseOrderDetailsConfirmOrder;
    @Bind(R.id.tv_purchase_order_details_cancle_order)
    TextView tvPurchaseOrderDetailsCancleOrder;
    @Bind(R.id.tv_purchase_order_details_contact_buyers)
    TextView tvPurchaseOrderDetailsContactBuyers;
    @Bind(R.id.tv_purchase_order_details_contact_seller)
    TextView tvPurchaseOrderDetailsContactSeller;
    @Bind(R.id.tv_purchase_order_details_call_up)
    TextView tvPurchaseOrderDetailsCallUp;
    @Bind(R.id.tv_purchase_order_details_seller_call_up)
    TextView tvPurchaseOrderDetailsSellerCallUp;
    /**
     * Container whose bottom margin initOrderStatusText switches between 54dp and 0. Its layout
     * params are cast to RelativeLayout.LayoutParams there, so the parent in the layout must be a
     * RelativeLayout or the cast throws.
     */
    @Bind(R.id.sv_purchase_order_details)
    AutoFrameLayout svPurchaseOrderDetails;
    @Bind(R.id.recycler_purchase_order_details_chajia_goods)
    RecyclerView recyclerPurchaseOrderDetailsChajiaGoods;
    @Bind(R.id.rl_purchase_order_details_chajia)
    RelativeLayout rlPurchaseOrderDetailsChajia;
    @Bind(R.id.tv_order_details_order_money_name)
    TextView tvOrderDetailsOrderMoneyName;
    @Bind(R.id.tv_order_details_money1)
    TextView tvOrderDetailsMoney1;
    @Bind(R.id.ll_order_details_order_pay_time)
    LinearLayout llOrderDetailsOrderPayTime;

    @Bind(R.id.tv_order_details_gys)
    TextView tv_order_details_gys;
    /**
     * Wrapper around the cancel/delete button. Only the loginType 4 branches of
     * initOrderStatusText change its visibility.
     */
    @Bind(R.id.tv_purchase_order_details_cancle_order_rl)
    RelativeLayout tv_purchase_order_details_cancle_order_rl;
    /**
     * Backing list for goodsAdapter. It is cleared and refilled from the response's materials list
     * on every successful fetch. The delete button checks its size, so it must reflect the current
     * order.
     */
    private List<MaterialsList> materialsBeanList = new ArrayList<>();
    private SingleReAdpt goodsAdapter;
    /**
     * Backing list for the spread-product adapter, refilled from getCusMaterialsList on each
     * successful fetch. The confirm button scans it for any cost price of 0 before allowing
     * confirmation.
     */
    private List<CusMaterialsList> tempListBeans = new ArrayList<>();
    private SingleReAdpt chajiaGoodsAdapter;
    /**
     * Last successful order response, null until the first one arrives. The row click handler
     * indexes its materials list with adapter positions, which only works because
     * materialsBeanList is copied from it in the same order.
     */
    private PurchaseOrderDetailsPerfectBean detailsBean;
    private int refreshType = 0;
    /**
     * Set when the user confirms "取消订单". When the next fetch shows status 8 the screen closes and
     * the flag is reset, so a later refresh does not close it again.
     */
    private boolean hasCancle;
    public static boolean requestDetails = false;
    /**
     * Number to dial, stored by callPhone before the permission check. onRequestPermissionsResult
     * dials it after a grant arrives for request code 9.
     */
    private String phone;
    /**
     * Order id from the launching intent, used by onResume and pull-to-refresh. Later mutations
     * use the id inside detailsBean instead.
     */
    private String orderId;
    @Bind(R.id.ll_purchase_order_details_bottom)
    LinearLayout llPurchaseOrderDetailsBottom;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @Bind field and @OnClick handler. The visibility switch below needs those
        // views already injected.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");

        // Chooses the contact buttons by login type. Types 1 and 4 get seller chat and seller
        // call. Type 2 gets buyer chat and buyer call. Type 3 gets both chat buttons but no call
        // buttons. Any other value leaves the layout's own visibility.
        switch (APP.loginType) {
            case 1:
            case 4:
                tvPurchaseOrderDetailsContactSeller.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsSellerCallUp.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsContactBuyers.setVisibility(View.GONE);
                tvPurchaseOrderDetailsCallUp.setVisibility(View.GONE);
                break;
            case 2:
                tvPurchaseOrderDetailsContactBuyers.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsCallUp.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsContactSeller.setVisibility(View.GONE);
                tvPurchaseOrderDetailsSellerCallUp.setVisibility(View.GONE);
                break;
            case 3:
                tvPurchaseOrderDetailsContactSeller.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsSellerCallUp.setVisibility(View.GONE);
                tvPurchaseOrderDetailsContactBuyers.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsCallUp.setVisibility(View.GONE);
                break;
        }
        // Load-more is turned off, so only pull-down refresh is possible. The refresh listener
        // repeats the same attach-and-fetch sequence as onResume.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-attaches the view before fetching, matching onResume, so the presenter has a
                // view to deliver the result to.
                presenter.attachView(getMvpView());
                presenter.getPurchaseOrderDetails(orderId);
            }
        });

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_purchase_order_details;
    }

    @Override
    protected void onReceiverEvent(EventCenter center) {
        // Only the two event codes set refreshType. Every event that reaches here still marks the
        // order as edited and refetches. The order id comes from detailsBean, so an event arriving
        // before the first successful fetch dereferences null and throws.
        if (center.getEventCode() == EventConstant.EVENT_REFRESH_SPEARD_PRODUCT) {
            refreshType = 2;
        } else if (center.getEventCode() == EventConstant.EVENT_REFRESH_MATERILS_FOR_PRUCHASE) {
            refreshType = 1;
        }
        SupplierPurchaseFragment.hasEditOrder = true;
        presenter.getPurchaseOrderDetails(detailsBean.getBody().getPurchaseOrderDataResp().getId());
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
    public PurchaseOrderDetailsPresenter createPresenter() {
        // The presenter receives this activity and, through it, the view callbacks below.
        return new PurchaseOrderDetailsPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    private void initViewData() {
        // Fills the header from detailsBean. Store and merchant must be non-null, because their
        // names are read with no check.
        PurchaseOrderDetailsPerfectBean.BodyBean.PurchaseOrderDataRespBean orderBean = detailsBean.getBody().getPurchaseOrderDataResp();
        Store storeBean = orderBean.getStore();
        tvOrderDetailsOrderNumber.setText(orderBean.getOrderNo());
        tvOrderDetailsOrderRemarks.setText(orderBean.getRemarks());
        // orderTime is formatted with StringUtil.getDateToString using the pattern shown. Pay time
        // below uses the same pattern after parsing its string form.
        tvOrderDetailsOrderTime.setText(StringUtil.getDateToString(orderBean.getOrderTime(), "yyyy/MM/dd HH:mm:ss"));
        tvOrderDetailsBuyingUnit.setText(storeBean.getName());
        tv_order_details_gys.setText(orderBean.getMerchant().getName());

        tvOrderDetailsConsignee.setText(orderBean.getContact());

        tvOrderDetailsOrderPhone.setText(orderBean.getTel());
        tvOrderDetailsOrderAddress.setText(orderBean.getAddress());
        // Login types 1 and 4 see the supply-side amount; types 2 and 3 see the settlement amount
        // plus a second line with the platform price. Other types leave the money views unchanged.
        switch (APP.loginType) {
            case 1:
            case 4:
                tvOrderDetailsMoney.setVisibility(View.GONE);
                tvOrderDetailsMoney1.setVisibility(View.GONE);
                tvOrderDetailsOrderMoneyName.setText("订单金额：");
                // Total is supplyMoney and the goods part is supplyMoney minus serviceMoney. For
                // example, supplyMoney 1200 and serviceMoney 200 give a goods part of 1200 − 200 =
                // 1000 and a fee of 200, each passed through getPrice2.
                String str = PriceNumberFormatUtils.getPrice2(orderBean.getSupplyMoney()) + "元(商品总价:" + PriceNumberFormatUtils.getPrice2(orderBean.getSupplyMoney() - orderBean.getServiceMoney()) + "+服务费:" + PriceNumberFormatUtils.getPrice2(orderBean.getServiceMoney()) + "元)";
                SpannableString spannableString = new SpannableString(str);
                // 金额部分显示为橙红色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 0, str.indexOf("元"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvOrderDetailsOrderMoney.setText(spannableString);
                break;
            case 2:
            case 3:
                tvOrderDetailsMoney.setVisibility(View.VISIBLE);
                tvOrderDetailsMoney1.setVisibility(View.VISIBLE);
                tvOrderDetailsOrderMoneyName.setText("结算金额：");
                // Total here is costMoney plus serviceMoney. For example, costMoney 800 and
                // serviceMoney 200 show 1000 with a settlement part of 800 and a fee of 200.
                String str2 = PriceNumberFormatUtils.getPrice2(orderBean.getCostMoney() + orderBean.getServiceMoney()) + "元(商品结算价:" + PriceNumberFormatUtils.getPrice2(orderBean.getCostMoney()) + "+服务费:" + PriceNumberFormatUtils.getPrice2(orderBean.getServiceMoney()) + "元)";
                // The span ends at the first "元", which closes the leading total. Only that number
                // is colored; the breakdown in parentheses stays plain.
                int index = str2.indexOf("元");
                SpannableString spannableString2 = new SpannableString(str2);
                // 金额部分显示为橙红色
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvOrderDetailsOrderMoney.setText(spannableString2);
                // Second line for these roles: platform total is supplyMoney plus serviceMoney.
                // For example, supplyMoney 1200 and fee 200 give 1400, followed by the platform
                // sales price and fee separately.
                tvOrderDetailsMoney.setText(PriceNumberFormatUtils.getPrice2(Double.valueOf(orderBean.getSupplyMoney().doubleValue() + orderBean.getServiceMoney())) + "元(平台销售价:" + PriceNumberFormatUtils.getPrice2(orderBean.getSupplyMoney()) + "+服务费:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(orderBean.getServiceMoney())) + "元)");
                break;
        }
        // An empty or null pay time hides the whole row. Otherwise the string is parsed as a long
        // timestamp, and a non-numeric value makes Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(orderBean.getOrderPayTime())) {
            llOrderDetailsOrderPayTime.setVisibility(View.GONE);
        } else {
            llOrderDetailsOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderDetailsOrderPayTime.setText(StringUtil.getDateToString(Long.parseLong(orderBean.getOrderPayTime()), "yyyy/MM/dd HH:mm:ss"));
        }
        // Maps payStatus codes to labels. A code not listed calls no setText, so the view keeps
        // whatever text it showed before, including text from an earlier refresh.
        switch (orderBean.getPayStatus()) {
            case 1:
                tvOrderDetailsOrderPayType.setText("未支付");
                break;
            case 2:
                tvOrderDetailsOrderPayType.setText("支付失败");
                break;
            case 3:
                tvOrderDetailsOrderPayType.setText("支付成功");
                break;
            case 4:
                tvOrderDetailsOrderPayType.setText("支付审核中");
                break;
            case 999:
                tvOrderDetailsOrderPayType.setText("支付成功(线下支付)");
                break;
        }
        // Maps orderStatus 1 to 10 to labels. As with pay status, an unlisted code leaves the
        // previous text in place.
        switch (orderBean.getOrderStatus()) {
            case 1:
                tvOrderDetailsOrderStatus.setText("待确认订单");
                break;
            case 2:
                tvOrderDetailsOrderStatus.setText("生成订单");
                break;
            case 3:
                tvOrderDetailsOrderStatus.setText("商家已确认");
                break;
            case 4:
                tvOrderDetailsOrderStatus.setText("完成付款");
                break;
            case 5:
                tvOrderDetailsOrderStatus.setText("商家发货");
                break;
            case 6:
                tvOrderDetailsOrderStatus.setText("已确认收货");
                break;
            case 7:
                tvOrderDetailsOrderStatus.setText("已评价");
                break;
            case 8:
                tvOrderDetailsOrderStatus.setText("订单取消");
                break;
            case 9:
                tvOrderDetailsOrderStatus.setText("已付款待审核");
                break;
            case 10:
                tvOrderDetailsOrderStatus.setText("付款审核拒绝");
                break;
        }
        int orderStatus = detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus();
        // The bottom action bar depends on both login type and status, so it is rebuilt after
        // every fetch.
        initOrderStatusText(orderStatus);
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation. At density 3.0,
     * 54dp gives 54 × 3 + 0.5 = 162.5, stored as 162. At density 1.5 it gives 81.5, stored as 81.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * A new adapter is created on every successful fetch over the same materialsBeanList, so each
     * refresh rebinds all rows from the latest data.
     */
    private void initGoodsAdapter() {

        recyclerPurchaseOrderDetailsGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new SingleReAdpt<MaterialsList>(this, materialsBeanList, R.layout.purchase_order_details_goods_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final MaterialsList item) {
                TextView goodsName = holder.getView(R.id.tv_purchase_order_details_item_goods_name);//产品名称
                TextView brandName = holder.getView(R.id.tv_purchase_order_details_item_brand_name);//品牌名称
                TextView brandSum = holder.getView(R.id.tv_purchase_order_details_item_brand_sum);//品牌数量
                TextView brandUnit = holder.getView(R.id.tv_purchase_order_details_item_brand_unit);//品牌单位
                TextView brandSpec = holder.getView(R.id.tv_purchase_order_details_item_brand_spec);//品牌规格
                TextView settlementPrice = holder.getView(R.id.tv_purchase_order_details_item_settlement_price);//结算价格
                TextView salesPrice = holder.getView(R.id.tv_purchase_order_details_item_sales_price);//销售价格
                TextView totalPrice1 = holder.getView(R.id.tv_purchase_order_details_item_total_price1);
                TextView totalPrice = holder.getView(R.id.tv_purchase_order_details_item_total_price);//结算总价
                TextView platformTotalPrice = holder.getView(R.id.tv_purchase_order_details_item_platform_total_price);//平台总价
                ImageView goodsLogo = holder.getView(R.id.iv_purchase_order_details_item_goods_logo);//产品logo
                Button del = holder.getView(R.id.btn_pruchase_order_details_del_materials);
                SwipeMenuLayout sml = holder.getView(R.id.sml_purchase_order_item);

                // Every MaterialsList item must carry a Materials object, since its fields are
                // read without a null check.
                final Materials materialsBean = item.getMaterials();
                goodsName.setText(TextUtils.isEmpty(materialsBean.getName()) ? "" : materialsBean.getName());
                brandName.setText(TextUtils.isEmpty(materialsBean.getMerchantBrandName()) ? "无" : materialsBean.getMerchantBrandName());
                brandSum.setText(TextUtils.isEmpty(item.getMaterialsCount()) ? "无" : item.getMaterialsCount());
                // unitType is 1-based into the unit list in APP.baseInfo. For example, unitType 3
                // reads entry 2. Zero or negative shows "无". A value above the list size throws
                // IndexOutOfBoundsException.
                if (materialsBean.getUnitType() > 0) {
                    String unitType = APP.baseInfo.getBody().getUnitTypeList().get(materialsBean.getUnitType() - 1).getLabel();

                    brandUnit.setText("" + unitType);
                } else {
                    brandUnit.setText("无");
                }
                brandSpec.setText(TextUtils.isEmpty(materialsBean.getYzbSpecificationName()) ? "无" : materialsBean.getYzbSpecificationName());
                // The count is cut at the decimal point before Integer.parseInt, so "2.50" becomes
                // "2" and fractions are dropped from the totals. A null count throws on contains,
                // and an empty one reaches parseInt and throws. The spread-product adapter instead
                // defaults to "1".
                String count = item.getMaterialsCount();
                if (count.contains(".")) {
                    count = item.getMaterialsCount().substring(0, item.getMaterialsCount().indexOf("."));
                }
                // Types 1 and 4 see only the purchase price and a total of priceSupply × count.
                // For example, 35.5 × 4 gives 142. Types 2 and 3 see a settlement total of
                // priceCost × count, plus the platform price and a platform total of priceSupply ×
                // count.
                switch (APP.loginType) {
                    case 1:
                    case 4:
                        salesPrice.setVisibility(View.GONE);
                        platformTotalPrice.setVisibility(View.GONE);
                        totalPrice1.setText("总价:");
                        settlementPrice.setText("进货价:" + PriceNumberFormatUtils.getPrice2(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getMaterials().getPriceSupply()))));
                        totalPrice.setText(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getMaterials().getPriceSupply() * Integer.parseInt(count))));
                        break;
                    case 2:
                    case 3:
                        salesPrice.setVisibility(View.VISIBLE);
                        platformTotalPrice.setVisibility(View.VISIBLE);
                        settlementPrice.setText("结算价:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getMaterials().getPriceCost())));
                        totalPrice1.setText("结算总价:");
                        totalPrice.setText(PriceNumberFormatUtils.getPrice2(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getMaterials().getPriceCost() * Integer.parseInt(count)))));
                        salesPrice.setText("平台销售价:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getMaterials().getPriceSupply())));
                        platformTotalPrice.setText("平台总价:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getMaterials().getPriceSupply() * Integer.parseInt(count))));
                        break;

                }

                // The image URL is CommonUrl.IMGOSS followed by the item's imageUrl. If Glide
                // fails to load it, the default goods drawable is shown.
                Glide.with(PurchaseOrderDetailsActivity.this).load(CommonUrl.IMGOSS + materialsBean.getImageUrl()).error(R.drawable.purchase_order_details_goods_def_bg).into(goodsLogo);

                // Logo and name both open QRMaterialsDetailsActivity with fromType 21, the store
                // id and the material's id, image and name, using request code 9. On return,
                // onResume refetches the order.
                goodsLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromType", 21);
                        bundle.putString("storeId", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getId());
                        bundle.putString("id", item.getMaterials().getId());
                        bundle.putString("imageUrl", item.getMaterials().getImageUrl());
                        bundle.putString("name", item.getMaterials().getName());
                        Intent getActivityInfoIntent = new Intent(PurchaseOrderDetailsActivity.this, QRMaterialsDetailsActivity.class);
                        getActivityInfoIntent.putExtra("bundle", bundle);
                        startActivityForResult(getActivityInfoIntent, 9);
                    }
                });

                goodsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromType", 21);
                        bundle.putString("storeId", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getId());
                        bundle.putString("id", item.getMaterials().getId());
                        bundle.putString("imageUrl", item.getMaterials().getImageUrl());
                        bundle.putString("name", item.getMaterials().getName());
                        Intent getActivityInfoIntent = new Intent(PurchaseOrderDetailsActivity.this, QRMaterialsDetailsActivity.class);
                        getActivityInfoIntent.putExtra("bundle", bundle);
                        startActivityForResult(getActivityInfoIntent, 9);
                    }
                });

                // Deleting is refused while the order has one main material, so at least one
                // always remains. For example, with a single row the toast shows and no request is
                // sent. Otherwise the row id and its money are sent, with the money converted to a
                // string.
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (materialsBeanList.size() >= 2) {
                            presenter.delOrderMaterials(item.getId(), item.getMoneyMaterials() + "");
                        } else {
                            ToastUtil.showToast("主材数不能少于1");
                        }
                    }
                });

                // Swipe, which reveals the delete button, works only while the order status is 1
                // or 2. Once the order moves past those states, rows can no longer be deleted.
                int orderStatus = detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus();
                if (orderStatus == 1 || orderStatus == 2) {
                    sml.setSwipeEnable(true);
                } else {
                    sml.setSwipeEnable(false);
                }

                // Builds the detail bean from detailsBean's materials list at this row's position,
                // not from item. This relies on that list and materialsBeanList having the same
                // order. Login type 4 passes the fixed string "999" as orderStatus; other types
                // pass the real integer status.
                RelativeLayout relativeLayout = holder.getView(R.id.rl_purchase_order_item);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MatrialInfoBean info = new MatrialInfoBean();
                        info.setFileUrls(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getFileUrls());
                        info.setMaterialsCount(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getMaterialsCount());
                        info.setId(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getId());
                        info.setMaterialsMoney(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getMoneyMaterials());
                        info.setMaterialsName(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getMaterials().getName());
                        info.setMoneyMaterialsCost(Double.valueOf(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getMaterials().getPriceCost()));
                        info.setRemarks((String) detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getRemarks());
                        info.setRemarks2(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getRemarks2());
                        info.setRemarks3(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList().get(position).getRemarks3());
                        if (APP.loginType == 4) {
                            BaseUtils.with(PurchaseOrderDetailsActivity.this).put("materialsBean", info).
                                    put("orderStatus", "999").
                                    into(SeePurchaseOrderMaterialsActivity.class);
                        } else {
                            BaseUtils.with(PurchaseOrderDetailsActivity.this).put("materialsBean", info).
                                    put("orderStatus", detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus()).
                                    into(SeePurchaseOrderMaterialsActivity.class);
                        }
                    }
                });

            }
        };
        // Nested scrolling is off for this list, so it does not act as a nested-scroll child; the
        // enclosing container scrolls the page.
        recyclerPurchaseOrderDetailsGoods.setNestedScrollingEnabled(false);
        recyclerPurchaseOrderDetailsGoods.setAdapter(goodsAdapter);
    }

    /**
     * Rows reuse the main goods item layout, but every field comes from getOrderTemp(), the brand
     * always shows "无" and the logo is a fixed drawable.
     */
    private void initChajiaGoodsAdapter() {
        recyclerPurchaseOrderDetailsChajiaGoods.setLayoutManager(new LinearLayoutManager(this));
        chajiaGoodsAdapter = new SingleReAdpt<CusMaterialsList>(this, tempListBeans, R.layout.purchase_order_details_goods_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final CusMaterialsList item) {

                TextView goodsName = holder.getView(R.id.tv_purchase_order_details_item_goods_name);
                TextView brandName = holder.getView(R.id.tv_purchase_order_details_item_brand_name);
                TextView brandSum = holder.getView(R.id.tv_purchase_order_details_item_brand_sum);
                TextView brandUnit = holder.getView(R.id.tv_purchase_order_details_item_brand_unit);
                TextView brandSpec = holder.getView(R.id.tv_purchase_order_details_item_brand_spec);

                TextView settlementPrice = holder.getView(R.id.tv_purchase_order_details_item_settlement_price);
                TextView salesPrice = holder.getView(R.id.tv_purchase_order_details_item_sales_price);
                TextView totalPrice1 = holder.getView(R.id.tv_purchase_order_details_item_total_price1);
                TextView totalPrice = holder.getView(R.id.tv_purchase_order_details_item_total_price);
                TextView platformTotalPrice = holder.getView(R.id.tv_purchase_order_details_item_platform_total_price);
                ImageView goodsLogo = holder.getView(R.id.iv_purchase_order_details_item_goods_logo);
                Button del = holder.getView(R.id.btn_pruchase_order_details_del_materials);
                SwipeMenuLayout sml = holder.getView(R.id.sml_purchase_order_item);


                goodsName.setText(TextUtils.isEmpty(item.getOrderTemp().getName()) ? "" : item.getOrderTemp().getName());
                brandName.setText("无");
                brandSum.setText(TextUtils.isEmpty(item.getMaterialsCount()) ? "无" : item.getMaterialsCount());
                brandUnit.setText(TextUtils.isEmpty(item.getOrderTemp().getUnitType()) ? "无" : item.getOrderTemp().getUnitType());
                brandSpec.setText(TextUtils.isEmpty(item.getOrderTemp().getSpec()) ? "无" : item.getOrderTemp().getSpec());
                // An empty count is treated as "1", and a decimal count is cut to its integer
                // part. Unlike the main list, the total uses Double.parseDouble, so the truncated
                // string is still parsed as a double.
                String count = item.getMaterialsCount();
                if (StringUtil.isEmpty(count)) {
                    count = "1";
                } else {
                    if (count.contains(".")) {
                        count = item.getMaterialsCount().substring(0, item.getMaterialsCount().indexOf("."));
                    }
                }
                // Every price here is the temp item's costPrice, including the platform sales
                // price and platform total for types 2 and 3. For example, costPrice 50 and count
                // "3" show 150 in both totals.
                switch (APP.loginType) {
                    case 1:
                    case 4:
                        salesPrice.setVisibility(View.GONE);
                        platformTotalPrice.setVisibility(View.GONE);
                        settlementPrice.setText("进货价:" + PriceNumberFormatUtils.getPrice2(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getOrderTemp().getCostPrice()))));
                        totalPrice1.setText("总价:");
                        totalPrice.setText(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getOrderTemp().getCostPrice() * Double.parseDouble(count))) + "");

                        break;
                    case 2:
                    case 3:
                        salesPrice.setVisibility(View.VISIBLE);
                        platformTotalPrice.setVisibility(View.VISIBLE);
                        settlementPrice.setText("结算价:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getOrderTemp().getCostPrice())));
                        salesPrice.setText("平台销售价:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getOrderTemp().getCostPrice())));
                        totalPrice1.setText("结算总价:");
                        totalPrice.setText(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getOrderTemp().getCostPrice() * Double.parseDouble(count))) + "");
                        platformTotalPrice.setText("平台总价:" + PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getOrderTemp().getCostPrice() * Double.parseDouble(count))));
                        break;
                }


                goodsLogo.setImageResource(R.drawable.pruchase_chajia_def);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the row id and the purchase order id stored on the temp item. The
                        // success callback refetches the whole order.
                        presenter.delOrderProduct(item.getId(), item.getOrderTemp().getPurchaseOrderId());
                    }
                });

                // Same editing rule as the main list: swipe-to-delete only for status 1 or 2.
                int orderStatus = detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus();
                if (orderStatus == 1 || orderStatus == 2) {
                    sml.setSwipeEnable(true);
                } else {
                    sml.setSwipeEnable(false);
                }
                // Opens AddSpreadProductActivity with fromType 4 (the add button uses fromType 1),
                // the row's bean, the order id and the status. The bean is cast to Serializable,
                // so CusMaterialsList must implement it or the cast throws ClassCastException.
                RelativeLayout relativeLayout = holder.getView(R.id.rl_purchase_order_item);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击item进入补差价详情页
                        BaseUtils.with(PurchaseOrderDetailsActivity.this).put("fromType", 4).put("tempBean", (Serializable) tempListBeans.get(position)).put
                                ("orderId", detailsBean.getBody().getPurchaseOrderDataResp().getId()).put("orderStatus", detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus()).
                                into(AddSpreadProductActivity.class);
                    }
                });
            }
        };
        recyclerPurchaseOrderDetailsChajiaGoods.setNestedScrollingEnabled(false);
        recyclerPurchaseOrderDetailsChajiaGoods.setAdapter(chajiaGoodsAdapter);
    }


    /**
     * Single click handler wired by ButterKnife for the ten listed ids. Every branch except finish
     * reads detailsBean, so taps before the first successful fetch throw.
     */
    @OnClick({R.id.iv_finish_purchase_order_details, R.id.tv_purchase_order_details_contact_buyers,
            R.id.tv_purchase_order_details_add_materils, R.id.tv_purchase_order_details_add_spread_product,
            R.id.tv_purchase_order_details_update_service_money, R.id.tv_purchase_order_details_confirm_order,
            R.id.tv_purchase_order_details_cancle_order, R.id.tv_purchase_order_details_call_up,
            R.id.tv_purchase_order_details_contact_seller, R.id.tv_purchase_order_details_seller_call_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_purchase_order_details:
                finish();
                break;
            case R.id.tv_purchase_order_details_contact_buyers:
                //联系买家
                showLoading(PurchaseOrderDetailsActivity.this);
                presenter.getUserInfo(detailsBean.getBody().getPurchaseOrderDataResp().getStore().getId());
                break;
            case R.id.tv_purchase_order_details_call_up:
                //联系电话
                if (StringUtil.isEmpty(detailsBean.getBody().getPurchaseOrderDataResp().getStore().getTel1())) {
                    Toast.makeText(this, "电话未填", Toast.LENGTH_SHORT).show();
                    return;
                }
                showCallDialog(detailsBean.getBody().getPurchaseOrderDataResp().getStore().getTel1(), detailsBean.getBody().getPurchaseOrderDataResp().getStore().getName());
                break;
            case R.id.tv_purchase_order_details_contact_seller:
                //联系卖家
                showLoading(PurchaseOrderDetailsActivity.this);
                contactBuyer((String) detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getUserName(), "2", detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getName());
                break;
            case R.id.tv_purchase_order_details_seller_call_up:
                //卖家联系电话
                if (StringUtil.isEmpty(detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getServicephone())) {
                    Toast.makeText(this, "电话未填", Toast.LENGTH_SHORT).show();
                    return;
                }
                showCallDialog(detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getServicephone(), detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getName());
                break;
            case R.id.tv_purchase_order_details_add_materils:
                //增加主材
                BaseUtils.with(PurchaseOrderDetailsActivity.this).put("storeId", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getId()).put("orderId", detailsBean.getBody().getPurchaseOrderDataResp().getId()).put("merchantId", detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getId()).into(AddPurchaseMaterailsActivity.class);
                break;
            case R.id.tv_purchase_order_details_add_spread_product:
                //增加增补商品
                BaseUtils.with(PurchaseOrderDetailsActivity.this).put("fromType", 1).put("orderId", detailsBean.getBody().getPurchaseOrderDataResp().getId()).into(AddSpreadProductActivity.class);
                break;
            case R.id.tv_purchase_order_details_update_service_money:
                //修改服务费
                showUpdateServiceMoneyDialog();
                break;
            case R.id.tv_purchase_order_details_confirm_order:
                // initOrderStatusText sets this label for login type 4 at status 3. While it
                // shows, a tap only asks for offline payment and never opens the status dialog.
                if (tvPurchaseOrderDetailsConfirmOrder.getText().equals("付款")) {
                    Toast.makeText(this, "请线下付款!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Confirmation is blocked while any spread product has a cost price of exactly 0.
                // An empty list passes straight through to the status dialog.
                boolean hasNoPrice = false;
                for (int i = 0; i < tempListBeans.size(); i++) {
                    if (tempListBeans.get(i).getOrderTemp().getCostPrice() == 0) {
                        hasNoPrice = true;
                        break;
                    }
                }
                if (hasNoPrice) {
                    showPriceTipDialog();
                    return;
                }

                // The dialog receives the current status and picks both its prompt and the next
                // status from it.
                showUpdateOrderStatusDialog(detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus());
                break;
            case R.id.tv_purchase_order_details_cancle_order:
                // The button's current label picks the action. "取消订单" confirms a move to status 8
                // and sets hasCancle. Any other label, such as "删除订单" set for status 8, asks
                // before deleting.
                if (tvPurchaseOrderDetailsCancleOrder.getText().equals("取消订单")) {
                    hasCancle = true;
                    //取消订单
                    showUpdateOrderStatusDialog(8);
                } else {
                    //删除订单
                    showTipDialog();
                }
                break;
        }
    }

    /**
     * Single-button notice shown when a spread product has no price. Its button only dismisses.
     */
    private void showPriceTipDialog() {
        TipDialogUtils.init(this, getSupportFragmentManager())
                .setTitle("提示", true)
                .setContest("请填写补差价产品的价格")
                .setBottomtest("确定")
                .setShowBottom(true)
                .setShowChoiceBtn(false)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(true);
    }

    /**
     * Asks before deleting. The right button dismisses and calls presenter.cancleOrder; on success
     * cancleOrderSuccuss closes the screen.
     */
    private void showTipDialog() {
        TipDialogUtils.init(this, getSupportFragmentManager())
                .setTitle("提示", false)
                .setContest("是否删除订单？")
                .setLeftContest("取消")
                .setRightContest("确定")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        presenter.cancleOrder(detailsBean.getBody().getPurchaseOrderDataResp().getId());
                    }
                })
                .show(true);

    }

    /**
     * Bottom-sheet dialog with cancel, call, copy and save-to-contacts actions. phone and name are
     * captured as finals for the listeners. Each action dismisses the dialog after it runs.
     */
    private void showCallDialog(final String phone, final String name) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvName = holder.getView(R.id.tvName);
                        tvName.setText(name);
                        TextView tvPhone = holder.getView(R.id.tvPhone);
                        tvPhone.setText(phone);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        TextView tvCall = holder.getView(R.id.tvCall);
                        TextView tvCopy = holder.getView(R.id.tvCopy);
                        TextView tvSave = holder.getView(R.id.tvSave);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPhone(phone);
                                dialog.dismiss();
                            }
                        });
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipDataUtils.getInstance(PurchaseOrderDetailsActivity.this).copy(phone);
                                dialog.dismiss();
                            }
                        });
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveAddressBook(phone, name);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setShowBottom(true)     //dialog是否显示在屏幕底部
                .show(getSupportFragmentManager());
    }

    /**
     * If any of the three permissions is missing, all three are requested with code 10 and nothing
     * is saved on this tap. onRequestPermissionsResult handles only code 9, so the save happens on
     * a later tap once all three are granted.
     */
    private void saveAddressBook(String phone, String name) {
        //申请权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 10);
        } else {
            CallPhoneUtils.saveAddressBook(phone, name, this);
        }
    }

    /**
     * Maps the current status to a prompt and an action. Status 1 or 2 goes to 3; status 3 opens
     * SupplierBankCardActivity to pay; 4 goes to 5; 5 goes to 6; 8 requests 8, which cancels. Any
     * other status keeps the layout's default text, and confirm only dismisses.
     */
    private void showUpdateOrderStatusDialog(final int orderStatus) {
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        TextView content = view.findViewById(R.id.tv_login_dialog_content);
        TextView tvConfirm = view.findViewById(R.id.tv_goto_login);
        TextView cancel = view.findViewById(R.id.tv_cancel_login);

        // The dialog reuses the login prompt layout, so the confirm label is overwritten here.
        tvConfirm.setText("确认");

        if (orderStatus == 1 || orderStatus == 2) {
            content.setText("订单确认后不可再编辑,是否继续?");
        } else if (orderStatus == 3) {
            content.setText("是否确认付款?");
        } else if (orderStatus == 4) {
            content.setText("是否确认发货?");
        } else if (orderStatus == 5) {
            content.setText("是否确认收货?");
        } else if (orderStatus == 8) {
            content.setText("是否取消订单?");
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values are read when confirm is tapped, not when the dialog opens, so they
                // come from the latest fetched order. The local orderId shadows the field of the
                // same name.
                String orderId = detailsBean.getBody().getPurchaseOrderDataResp().getId();
                String orderNo = detailsBean.getBody().getPurchaseOrderDataResp().getOrderNo();
                String gysId = detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getId();
                if (orderStatus == 1 || orderStatus == 2) {
                    presenter.updateOrderStatus(orderNo, orderId, gysId, 3);
                } else if (orderStatus == 3) {
                    // Status 3 does not change the status here. It hands payMoney, the order id
                    // and type 1 to the bank card screen, and onResume refetches when the user
                    // returns.
                    BaseUtils.with(PurchaseOrderDetailsActivity.this)
                            .put("payOrderMoney", detailsBean.getBody().getPurchaseOrderDataResp().getPayMoney())
                            .put("orderId", orderId)
                            .put("type", 1)
                            .into(SupplierBankCardActivity.class);
                } else if (orderStatus == 4) {
                    presenter.updateOrderStatus(orderNo, orderId, gysId, 5);
                } else if (orderStatus == 5) {
                    presenter.updateOrderStatus(orderNo, orderId, gysId, 6);
                } else if (orderStatus == 8) {
                    presenter.updateOrderStatus(orderNo, orderId, gysId, 8);
                }


                // The dialog closes after any branch, including one that only starts another
                // screen.
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Pre-fills the current fee cast to int, so 150.75 shows as "150", and moves the cursor to the
     * end of the text.
     */
    private void showUpdateServiceMoneyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.update_service_money_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        final EditText money = view.findViewById(R.id.et_update_service_money);
        int serviceMoney = (int) detailsBean.getBody().getPurchaseOrderDataResp().getServiceMoney();
        money.setText(serviceMoney + "");
        money.setSelection(money.getText().toString().length());
        TextView confrim = view.findViewById(R.id.tv_confirm_update_service_money);
        TextView cancel = view.findViewById(R.id.tv_cancel_update_service_money);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String montyStr = money.getText().toString().trim();
                // An empty input or a negative amount only toasts and keeps the dialog open. Input
                // that is not a number, such as ".", makes Double.parseDouble throw
                // NumberFormatException. A valid entry is sent as the trimmed string and the
                // dialog closes.
                if (TextUtils.isEmpty(montyStr)) {
                    ToastUtils.show("请输入服务费!");
                    return;
                }
                if (0.0 > Double.parseDouble(montyStr)) {
                    ToastUtils.show("服务费不得小于0!");
                    return;
                }
                presenter.updateServiceMoney(montyStr, detailsBean.getBody().getPurchaseOrderDataResp().getId());
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 呼叫
     */
    private void callPhone(String mobile) {
        // The number is stored first so the permission callback can dial it. If Android says a
        // rationale should be shown, this tap only toasts and makes no request or call.
        phone = mobile;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            CallPhoneUtils.callPhone(mobile, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 9, the call permission, is handled. A grant dials the stored phone; a
        // denial or an empty result only toasts.
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, this);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
        }

    }

    /**
     * Login types 2 and 3 get an action bar for status 1, 2 or 4; status 4 hides the add and fee
     * buttons and relabels confirm. Type 4 has cases for 3 (pay and cancel), 8 (delete only), 5
     * (confirm receipt) and 1 or 2 (cancel only). Other statuses hide the bar, and type 1 is not
     * handled here at all.
     */
    private void initOrderStatusText(int orderStatus) {
        if (APP.loginType == 2 || APP.loginType == 3) {
            // For status 1 or 2 nothing is hidden or relabeled; the buttons keep their layout
            // defaults or earlier changes, since this method never sets them back to VISIBLE.
            if (orderStatus == 1 || orderStatus == 2) {
                llPurchaseOrderDetailsBottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                // The 54dp margin keeps the bottom of the content clear while the bar is visible.
                // Every hiding branch resets the margin to 0.
                params.setMargins(0, 0, 0, dp2px(this, 54));
                svPurchaseOrderDetails.setLayoutParams(params);
            } else if (orderStatus == 4) {
                llPurchaseOrderDetailsBottom.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsAddSpreadProduct.setVisibility(View.GONE);
                tvPurchaseOrderDetailsAddMaterils.setVisibility(View.GONE);
                tvPurchaseOrderDetailsUpdateServiceMoney.setVisibility(View.GONE);
                tvPurchaseOrderDetailsConfirmOrder.setText("确认发货");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                params.setMargins(0, 0, 0, dp2px(this, 54));
                svPurchaseOrderDetails.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                svPurchaseOrderDetails.setLayoutParams(params);
                llPurchaseOrderDetailsBottom.setVisibility(View.GONE);
            }
        }
        if (APP.loginType == 4) {
            if (orderStatus == 3) {
                llPurchaseOrderDetailsBottom.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsAddSpreadProduct.setVisibility(View.GONE);
                tvPurchaseOrderDetailsAddMaterils.setVisibility(View.GONE);
                tvPurchaseOrderDetailsUpdateServiceMoney.setVisibility(View.GONE);
                tvPurchaseOrderDetailsConfirmOrder.setText("付款");
                tv_purchase_order_details_cancle_order_rl.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsCancleOrder.setText("取消订单");
                tvPurchaseOrderDetailsCancleOrder.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                params.setMargins(0, 0, 0, dp2px(this, 54));
                svPurchaseOrderDetails.setLayoutParams(params);
            } else if (orderStatus == 8) {
                llPurchaseOrderDetailsBottom.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsCancleOrder.setText("删除订单");
                tvPurchaseOrderDetailsAddSpreadProduct.setVisibility(View.GONE);
                tvPurchaseOrderDetailsAddMaterils.setVisibility(View.GONE);
                tvPurchaseOrderDetailsUpdateServiceMoney.setVisibility(View.GONE);
                tvPurchaseOrderDetailsConfirmOrder.setVisibility(View.GONE);
                tv_purchase_order_details_cancle_order_rl.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsCancleOrder.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                params.setMargins(0, 0, 0, dp2px(this, 54));
                svPurchaseOrderDetails.setLayoutParams(params);
            } else if (orderStatus == 5) {
                llPurchaseOrderDetailsBottom.setVisibility(View.VISIBLE);
                tvPurchaseOrderDetailsAddSpreadProduct.setVisibility(View.GONE);
                tvPurchaseOrderDetailsAddMaterils.setVisibility(View.GONE);
                tvPurchaseOrderDetailsUpdateServiceMoney.setVisibility(View.GONE);
                tvPurchaseOrderDetailsConfirmOrder.setText("确认收货");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                params.setMargins(0, 0, 0, dp2px(this, 54));
                svPurchaseOrderDetails.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPurchaseOrderDetails.getLayoutParams();
                // This else-branch covers every status except 3, 5 and 8. 0 < status < 3 means 1
                // or 2, which keep only the cancel button. Anything else hides the bar.
                if (0 < orderStatus && orderStatus < 3) {
                    llPurchaseOrderDetailsBottom.setVisibility(View.VISIBLE);
                    tvPurchaseOrderDetailsAddSpreadProduct.setVisibility(View.GONE);
                    tvPurchaseOrderDetailsAddMaterils.setVisibility(View.GONE);
                    tvPurchaseOrderDetailsUpdateServiceMoney.setVisibility(View.GONE);
                    tvPurchaseOrderDetailsConfirmOrder.setVisibility(View.GONE);
                    tv_purchase_order_details_cancle_order_rl.setVisibility(View.VISIBLE);
                    tvPurchaseOrderDetailsCancleOrder.setText("取消订单");
                    tvPurchaseOrderDetailsCancleOrder.setVisibility(View.VISIBLE);
                    params.setMargins(0, 0, 0, dp2px(this, 54));
                } else {
                    tv_purchase_order_details_cancle_order_rl.setVisibility(View.GONE);
                    tvPurchaseOrderDetailsCancleOrder.setVisibility(View.GONE);
                    llPurchaseOrderDetailsBottom.setVisibility(View.GONE);
                    params.setMargins(0, 0, 0, 0);
                }
                svPurchaseOrderDetails.setLayoutParams(params);
            }
        }
    }


    @Override
    public void getUserInfo(LoginResult userInfo) {
        // Called by the presenter after the contact-buyers tap. It passes the store's account name
        // with type "1" and the store name as the chat's detail title.
        contactBuyer(userInfo.getBody().getData().getUserName(), "1", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getName());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getPurchaseOrderDetailsSuccuss(PurchaseOrderDetailsPerfectBean perfectBean) {
        // "000" marks success. Any other code only toasts the message and keeps the previous
        // detailsBean and lists.
        if (perfectBean.getErrorCode().equals("000")) {

            detailsBean = perfectBean;
            // Both lists are cleared before refilling so repeated fetches do not duplicate rows.
            // The materials list is copied with no null check, so a missing list throws.
            materialsBeanList.clear();
            tempListBeans.clear();
            materialsBeanList.addAll(detailsBean.getBody().getPurchaseOrderDataResp().getMaterialsList());
            // The spread-product section and its adapter exist only when the response has a
            // non-empty list. Otherwise the section is hidden, and the cleared tempListBeans stays
            // empty for the confirm check.
            if (detailsBean.getBody().getPurchaseOrderDataResp().getCusMaterialsList() != null && detailsBean.getBody().getPurchaseOrderDataResp().getCusMaterialsList().size() > 0) {
                tempListBeans.addAll(detailsBean.getBody().getPurchaseOrderDataResp().getCusMaterialsList());
                rlPurchaseOrderDetailsChajia.setVisibility(View.VISIBLE);
                initChajiaGoodsAdapter();
            } else {
                rlPurchaseOrderDetailsChajia.setVisibility(View.GONE);
            }

            // Adapters are built after the lists are filled, and initViewData runs last because it
            // reads the newly stored detailsBean.
            initGoodsAdapter();
            initViewData();

            // After a confirmed cancel, the screen closes once the refetched status is 8. If the
            // server returns another status, the screen stays open with hasCancle still set.
            if (hasCancle && detailsBean.getBody().getPurchaseOrderDataResp().getOrderStatus() == 8) {
                hasCancle = false;
                finish();
            }

        } else {
            ToastUtils.show(perfectBean.getMsg());
        }
        // The pull-to-refresh spinner is stopped whether the fetch succeeded or returned an error
        // code.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateServiceMoneySuccuss(Active active, String money) {
        // On success the fee is not updated locally: the flag is set and the order is refetched so
        // the totals are redrawn from server data.
        if (active.getErrorCode().equals("000")) {
            ToastUtil.showToast("修改服务费成功!");
            SupplierPurchaseFragment.hasEditOrder = true;
            presenter.getPurchaseOrderDetails(detailsBean.getBody().getPurchaseOrderDataResp().getId());
        } else {
            ToastUtils.show(active.getMsg());
        }
    }

    @Override
    public void updateServiceMoneyFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void updateOrderStatusSuccuss(Active active) {
        // Only success triggers a refetch, but the server message is toasted in both cases.
        if (active.getErrorCode().equals("000")) {
            SupplierPurchaseFragment.hasEditOrder = true;
            presenter.getPurchaseOrderDetails(detailsBean.getBody().getPurchaseOrderDataResp().getId());

        }
        ToastUtil.showToast(active.getMsg());
    }

    @Override
    public void updateOrderStatusFail(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void delOrderMaterialsSuccuss(Active active) {
        // After a material row is deleted, the order is refetched; the new list drives both the
        // rows and the one-item delete guard.
        if (active.getErrorCode().equals("000")) {
            refreshType = 1;
            SupplierPurchaseFragment.hasEditOrder = true;
            presenter.getPurchaseOrderDetails(detailsBean.getBody().getPurchaseOrderDataResp().getId());
        } else {
            ToastUtil.showToast(active.getMsg());
        }
    }

    @Override
    public void delOrderMaterialsFail(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void delOrderProductSuccuss(Active active) {
        // Same refetch pattern after a spread-product row is deleted. If it was the last one, the
        // refetch hides the whole section.
        if (active.getErrorCode().equals("000")) {
            refreshType = 2;
            SupplierPurchaseFragment.hasEditOrder = true;
            presenter.getPurchaseOrderDetails(detailsBean.getBody().getPurchaseOrderDataResp().getId());
        } else {
            ToastUtil.showToast(active.getMsg());
        }

    }

    @Override
    public void delOrderProductFail(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void cancleOrderSuccuss(Active active) {
        // A successful delete closes the screen straight away instead of refetching. The edit flag
        // is set first, before finish.
        if (active.getErrorCode().equals("000")) {
            SupplierPurchaseFragment.hasEditOrder = true;
            finish();
        } else {
            ToastUtil.showToast(active.getMsg());
        }
    }

    @Override
    public void cancleOrderFail(String msg) {

    }

    /**
     * Runs on first start and on every return from a child screen. It re-attaches the view and
     * refetches, which is how changes made elsewhere reach this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(getMvpView());
        presenter.getPurchaseOrderDetails(orderId);
    }


    private void registerJpushIm(final String userName, final String storeType, final String detailTitle) {
        // The password is derived from the user name by CreateSignUtils, so the registration here
        // and later logins can rebuild it from the name alone.
        final String sginPassWord = CreateSignUtils.passWord(userName);
        final RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
        final Map<String, String> map = new HashMap<>();
        // The id of the logged-in account is read from the login bean that matches APP.loginType.
        // Any other type leaves it as an empty string.
        String userId = "";
        switch (APP.loginType) {
            case 1:
            case 4:
                userId = APP.accountResult.getBody().getData().getId();
                break;
            case 2:
                userId = APP.gysLoginBean.getBody().getData().getId();
                break;
            case 3:
                userId = APP.fzUserBean.getBody().getData().getId();
                break;
        }
        // The extras describe the counterparty. Type "1" copies store fields and type "2" copies
        // merchant fields. Any other value registers with an empty map and no address or nickname.
        switch (storeType) {
            case "1":
                //联系买家
                userInfo.setAddress((String) detailsBean.getBody().getPurchaseOrderDataResp().getStore().getAddress());
                userInfo.setNickname(detailsBean.getBody().getPurchaseOrderDataResp().getStore().getName());
                map.put("detailTitle", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getName());
                map.put("headUrl", (String) detailsBean.getBody().getPurchaseOrderDataResp().getStore().getHeadUrl());
                map.put("tel1", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getTel1());
                map.put("tel2", detailsBean.getBody().getPurchaseOrderDataResp().getStore().getTel2());
                map.put("storeType", storeType);
                map.put("userId", userId);
                break;
            case "2":
                //联系卖家
                userInfo.setAddress((String) detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getAddress());
                userInfo.setNickname((String) detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getRealName());
                map.put("detailTitle", detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getName());
                map.put("headUrl", (String) detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getHeadUrl());
                map.put("tel1", (String) detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getContactsTel());
                map.put("tel2", (String) detailsBean.getBody().getPurchaseOrderDataResp().getMerchant().getMobile());
                map.put("storeType", storeType);
                map.put("userId", userId);
                break;
        }
        userInfo.setExtras(map);
        // On success the name and password are saved through SharePreferenceManager and
        // contactBuyer runs again, this time finding the new user. On failure HandleResponseCode
        // reports the status and the loading is dismissed.
        JMessageClient.register(userName, sginPassWord, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    SharePreferenceManager.setRegisterName(userName);
                    SharePreferenceManager.setRegistePass(sginPassWord);
                    contactBuyer(userName, storeType, detailTitle);
                } else {
                    HandleResponseCode.onHandle(PurchaseOrderDetailsActivity.this, status, false);
                    dissLoading();
                }
            }
        });
    }

    private void contactBuyer(String userName, String storeType, final String detailTitle) {
        // A null account name stops here with a toast. Loading is dismissed first, since every
        // caller shows it before calling this method.
        if (userName == null) {
            dissLoading();
            Toast.makeText(this, "数据加载失败，请刷新后重试!", Toast.LENGTH_SHORT).show();
            return;
        }
        JMessageClient.getUserInfo(userName, new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo userInfo) {
                if (status == 0) {
                    Intent intent = new Intent(PurchaseOrderDetailsActivity.this, ChatActivity.class);
                    intent.putExtra("targetId", userInfo.getUserName());
                    intent.putExtra("targetAppKey", userInfo.getAppKey());
                    // The chat title falls back from note name to nickname to user name. For
                    // example, with an empty note name and a nickname set, the nickname becomes
                    // the title.
                    String notename = userInfo.getNotename();
                    if (TextUtils.isEmpty(notename)) {
                        notename = userInfo.getNickname();
                        if (TextUtils.isEmpty(notename)) {
                            notename = userInfo.getUserName();
                        }
                    }
                    intent.putExtra("conv_title", notename);//会话标题
                    intent.putExtra("detailTitle", detailTitle);
                    // 会话不存在时先创建，并通知会话列表
                    Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                    if (conv == null) {
                        conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(conv)
                                .build());
                    }
                    dissLoading();
                    startActivity(intent);
                } else if (status == 898002) {
                    //当前用户未注册
                    registerJpushIm(userName, storeType, detailTitle);
                } else {
                    HandleResponseCode.onHandle(PurchaseOrderDetailsActivity.this, status, false);
                    dissLoading();
                }
            }
        });
    }

    /**
     * Dismisses any loading indicator still showing when the screen leaves the foreground.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dissLoading();
    }

}
