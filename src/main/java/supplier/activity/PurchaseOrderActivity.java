/*
 * Shows a paged, pull-to-refresh list of purchase orders filtered by a search string and a
 * merchant id. Tapping a row opens the order's details or, when launched with type 1, returns the
 * picked order to the caller. A refresh asks the presenter for page 1 and each load-more asks for
 * the next page. The presenter answers through getPurchaseOrderSuccuss, which replaces or extends
 * purchaseList and redraws the adapter. Row labels and amounts depend on the global APP.loginType,
 * and the row's status card depends on the order status. The search text is not typed here:
 * tapping the field opens SearchActivity, and the chosen text comes back as an event that restarts
 * the refresh.
 */
package supplier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.material.SearchActivity;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import supplier.bean.PurchaseOrderBean;
import supplier.presenter.PurchaseOrderPresenter;
import supplier.view.PurchaseOrderView;

/**
 * Acts as its own presenter view, so request results arrive as calls to getPurchaseOrderSuccuss on
 * this instance.
 */
public class PurchaseOrderActivity extends MvpActivity<PurchaseOrderView, PurchaseOrderPresenter> implements PurchaseOrderView {

    /**
     * These fields are filled by PurchaseOrderActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and they stay null before that.
     */
    @Bind(R.id.iv_finish_supplier_for_purchase_order)
    ImageView ivFinishSupplierForPurchaseOrder;
    @Bind(R.id.rl_purchase_title)
    RelativeLayout rlPurchaseTitle;
    @Bind(R.id.et_search_purchase_order_content)
    EditText etSearchPurchaseOrderContent;
    @Bind(R.id.iv_reset_search_purchase_order_content)
    ImageView ivResetSearchPurchaseOrderContent;
    @Bind(R.id.rl_purchase_search)
    RelativeLayout rlPurchaseSearch;
    /**
     * Shown whenever purchaseList is empty after a response, and hidden otherwise.
     */
    @Bind(R.id.iv_supplier_purchase_order_no_data)
    TextView ivSupplierPurchaseOrderNoData;
    @Bind(R.id.recyclerView_supplier_purchase_order)
    RecyclerView recyclerViewSupplierPurchaseOrder;
    @Bind(R.id.refresh_supplier_purchase_order)
    SmartRefreshLayout refreshSupplierPurchaseOrder;

    /**
     * Search text sent with every page request. It is never null after onCreate and is replaced by
     * search-result events.
     */
    private String queryString = "";
    /**
     * Read once from the launching intent and passed unchanged to each presenter request.
     */
    private String merchantId = "";
    /**
     * The page requested last. onRefresh resets it to 1 and each load-more adds one, so after a
     * refresh and two load-mores it is 3.
     */
    private int pageNo = 1;
    /**
     * 1 tells the response handler to replace the list and 0 tells it to append. The value travels
     * with the request and comes back as getPurchaseOrderSuccuss's parameter of the same name,
     * which that method reads instead of this field.
     */
    private int requestType = 1;
    /**
     * Backing list shared with purchaseAdapter. It is changed in place and never reassigned, so
     * the adapter keeps seeing the same list after each notifyDataSetChanged.
     */
    private List<PurchaseOrderBean.BodyBean.DataBean> purchaseList = new ArrayList<>();
    private SingleReAdpt purchaseAdapter;
    /**
     * 1 puts the screen in pick mode, where tapping a row returns that order to the caller. It is
     * read from the intent and is 0 when the extra is absent.
     */
    private int type;

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @NonNull
    @Override
    public PurchaseOrderPresenter createPresenter() {
        return new PurchaseOrderPresenter(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_purchase_order;
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    /**
     * Only the search-result event is handled. Its data becomes the new query and is shown in the
     * field, and autoRefresh then triggers onRefresh, so page 1 is fetched with the new text.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventConstant.EVENT_SEARCH_SPPLIER_PRUCHASE_MSG) {
            //搜索返回
            queryString = eventCenter.getEventData().toString();
            etSearchPurchaseOrderContent.setText(queryString);
            refreshSupplierPurchaseOrder.autoRefresh();
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Stops whichever indicator is running and updates the list according to the error code. Any
     * code other than "000" first stops the refresh animation. With "008", a refresh empties the
     * list and shows the empty view, and a load-more shows a toast instead. With "000", the list
     * is cleared when requestType is 1 and the body's data is then appended. Other codes leave the
     * list as it was.
     */
    @Override
    public void getPurchaseOrderSuccuss(PurchaseOrderBean purchaseOrderBean, int requestType) {
        dissLoading();
        if (!purchaseOrderBean.getErrorCode().equals("000")) {
            if (refreshSupplierPurchaseOrder.isRefreshing()) {
                refreshSupplierPurchaseOrder.finishRefresh();
            }
        }
        if (purchaseOrderBean.getErrorCode().equals("008")) {
            if (refreshSupplierPurchaseOrder.isRefreshing()) {
                refreshSupplierPurchaseOrder.finishRefresh();
                purchaseList.clear();
                purchaseAdapter.notifyDataSetChanged();
                ivSupplierPurchaseOrderNoData.setVisibility(View.VISIBLE);
            }
            if (refreshSupplierPurchaseOrder.isLoading()) {
                refreshSupplierPurchaseOrder.finishLoadmore();
                ToastUtils.show("暂无更多数据");
            }
        } else {
            if (purchaseOrderBean.getErrorCode().equals("000")) {
                ivSupplierPurchaseOrderNoData.setVisibility(View.GONE);
                // requestType 1 is a refresh, so the old rows are dropped and page 1 replaces
                // them. Otherwise the new page goes after the rows already shown.
                if (requestType == 1) {
                    //刷新
                    if (refreshSupplierPurchaseOrder.isRefreshing()) {
                        refreshSupplierPurchaseOrder.finishRefresh();
                    }
                    purchaseList.clear();
                } else {
                    if (refreshSupplierPurchaseOrder.isLoading()) {
                        refreshSupplierPurchaseOrder.finishLoadmore();
                    }
                }
                // Example: with 10 rows shown, a load-more that returns 10 more leaves 20 rows.
                purchaseList.addAll(purchaseOrderBean.getBody().getData());

            }
            purchaseAdapter.notifyDataSetChanged();
            // Reached for every code except "008". A failed refresh over an existing list
            // therefore keeps the rows and hides the empty view.
            if (purchaseList.size() < 1) {
                ivSupplierPurchaseOrderNoData.setVisibility(View.VISIBLE);
            } else {
                ivSupplierPurchaseOrderNoData.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields, and every use of a view below depends on it.
        ButterKnife.bind(this);
        queryString = getIntent().getStringExtra("searchContent");
        merchantId = getIntent().getStringExtra("merchantId");
        // getStringExtra returns null when the extra is absent. The query is later shown in the
        // field and sent to the presenter, so it falls back to an empty string.
        if (queryString == null) {
            queryString = "";
        }
        // Type 1 gets a hint covering order number and address. Otherwise the hint follows
        // APP.loginType, with 4, 3 and all other values each getting their own wording.
        type = getIntent().getIntExtra("type",0);
        if(type == 1){
            etSearchPurchaseOrderContent.setHint("订单号/地址");
        }else {
            if(APP.loginType == 4){
                etSearchPurchaseOrderContent.setHint("订单号/供应商/地址");
            }else if(APP.loginType == 3){
                etSearchPurchaseOrderContent.setHint("订单号/采购单位/供应商/地址");
            }else {
                etSearchPurchaseOrderContent.setHint("订单号/采购单位/地址");
            }
        }
        etSearchPurchaseOrderContent.setText(queryString);
        // Starts the first load. The refresh listener that actually sends the request is attached
        // by initRecycler below, along with the adapter that getPurchaseOrderSuccuss redraws.
        refreshSupplierPurchaseOrder.autoRefresh();
        // With this off, load-more runs only when the user pulls up at the end of the list, not
        // automatically on reaching the end.
        refreshSupplierPurchaseOrder.setEnableAutoLoadmore(false);
        initRecycler();

    }

    /**
     * Sets up a vertical list and an adapter over purchaseList that fills each row. Also attaches
     * the row click handler and the refresh and load-more listeners that drive paging.
     */
    private void initRecycler() {
        recyclerViewSupplierPurchaseOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BindAdapterData runs for each row shown, with that row's bean. Child views are looked up
        // through the holder on every call.
        purchaseAdapter = new SingleReAdpt<PurchaseOrderBean.BodyBean.DataBean>(getActivity(), purchaseList, R.layout.supplier_purchase_order_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, PurchaseOrderBean.BodyBean.DataBean item) {
                TextView orderNo = holder.getView(R.id.tv_purchase_order_item_order_no);
                TextView consignee = holder.getView(R.id.tv_purchase_order_item_consignee);
                TextView company = holder.getView(R.id.tv_purchase_order_item_company);
                TextView village = holder.getView(R.id.tv_purchase_order_item_village);
                TextView orderAmount = holder.getView(R.id.tv_purchase_order_item_order_amount);
                TextView amount = holder.getView(R.id.tv_purchase_order_item_amount);
                TextView tvTime = holder.getView(R.id.tv_purchase_order_item_time);
                CardView orderSuccuss = holder.getView(R.id.cv_purchase_order_item_order_succuss);
                CardView orderCancel = holder.getView(R.id.cv_purchase_order_item_order_cancel);
                CardView payType = holder.getView(R.id.cv_purchase_order_item_pay_type);
                TextView tvPayType = holder.getView(R.id.tv_purchase_order_item_pay_type);
                TextView tvOrderStatus = holder.getView(R.id.tv_purchase_order_item_order_status);
                TextView consigneeName = holder.getView(R.id.tv_purchase_order_item_consignee_name);
                TextView companyName = holder.getView(R.id.tv_purchase_order_item_company_name);
                TextView villageName = holder.getView(R.id.tv_purchase_order_item_village_name);
                TextView amountName = holder.getView(R.id.tv_purchase_order_item_amount_name);

                orderNo.setText("订单号:" + item.getOrderNo());
                // For loginType 2 or 3, the row shows the store as the purchasing company,
                // costMoney as the highlighted amount, the contact as consignee and payMoney on
                // the second amount line. For 1 or 4, it shows the merchant as supplier, payMoney
                // highlighted, and the purchase's customer phone and name. Any other value sets
                // none of these fields.
                switch (APP.loginType) {
                    case 2:
                    case 3:
                        companyName.setText("采购公司：");
                        company.setText(item.getStore().getName());
                        amountName.setText("平台金额：");
                        String spannStr1 = PriceNumberFormatUtils.getPrice2(item.getCostMoney()) + "元";
                        SpannableString spannableString1 = new SpannableString(spannStr1);
                        // Colors every character except the last, so the trailing unit stays
                        // plain. Example: if getPrice2 gives "12.50", the text "12.50元" has length
                        // 6 and the span covers indices 0 to 5, which is the digits only.
                        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 0, spannStr1.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        orderAmount.setText(spannableString1);
                        consigneeName.setText("收货人：");
                        villageName.setText("收货地址：");
                        consignee.setText(item.getContact());
                        amount.setText(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getPayMoney())) + "元");
                        break;
                    case 1:
                    case 4:
                        companyName.setText("供应商：");
                        company.setText(item.getMerchant().getName());
                        amountName.setText("客户名：");
                        String spannStr = PriceNumberFormatUtils.getPrice2(item.getPayMoney()) + "元";
                        SpannableString spannableString = new SpannableString(spannStr);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C0B")), 0, spannStr.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        orderAmount.setText(spannableString);
                        consigneeName.setText("电话：");
                        villageName.setText("地址：");
                        consignee.setText((String) item.getPurchase().getCustomTel());
                        amount.setText((String) item.getPurchase().getCustomName());
                        break;
                }
                village.setText(item.getAddress());
                tvTime.setText(item.getCreateDate());
                // Statuses 1 to 5, 9 and 10 show the plain status card with its text, 6 and 7 show
                // the pay card with its text, and 8 shows only the cancel card. Each handled case
                // sets all three cards' visibility, because holders are reused across rows.
                switch (item.getOrderStatus()) {
                    case 1://待确认
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("待确认订单");
                        break;
                    case 2://生成订单
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("生成订单");
                        break;
                    case 3://商家已确认
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("商家已确认");
                        break;
                    case 4://完成付款
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("完成付款");
                        break;
                    case 5://商家出货
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("商家出货");
                        break;
                    case 6://已收货
                        orderSuccuss.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        payType.setVisibility(View.VISIBLE);
                        tvPayType.setText("已确认收货");
                        break;
                    case 7://已评价
                        orderSuccuss.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        payType.setVisibility(View.VISIBLE);
                        tvPayType.setText("已评价");
                        break;
                    case 8://订单取消
                        orderSuccuss.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        tvPayType.setText("订单取消");
                        break;
                    case 9://已付款待审核
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("已付款待审核");
                        break;
                    case 10://付款审核拒绝
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("付款审核拒绝");
                        break;
                }

            }

        };
        recyclerViewSupplierPurchaseOrder.setAdapter(purchaseAdapter);
        // The position indexes purchaseList directly, so the list and the adapter must stay in
        // step.
        purchaseAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Pick mode puts the chosen bean into the launching intent, returns it with result
                // code 8 and closes. The bean must be Serializable for the cast to succeed.
                if(type == 1){
                    Intent intent = PurchaseOrderActivity.this.getIntent();
                    intent.putExtra("dataBean",(Serializable) purchaseList.get(position));
                    PurchaseOrderActivity.this.setResult(8,intent);
                    PurchaseOrderActivity.this.finish();
                }else {
                    // Outside pick mode, the order's id is passed to PurchaseOrderDetailsActivity
                    // under the key orderId.
                    BaseUtils.with(PurchaseOrderActivity.this).put("orderId", purchaseList.get(position).getId()).into(PurchaseOrderDetailsActivity.class);
                }
            }
        });
        refreshSupplierPurchaseOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and marks the response to replace the list.
                pageNo = 1;
                requestType = 1;
                presenter.getMsgPurchaseOrder("", merchantId, queryString, pageNo, requestType);

            }

        });
        refreshSupplierPurchaseOrder.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page and marks the response to be appended. pageNo is advanced
                // before the response arrives.
                pageNo++;
                requestType = 0;
                presenter.getMsgPurchaseOrder("", merchantId, queryString, pageNo, requestType);
            }
        });
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern, in the device's default
     * locale and time zone. A new formatter is built on every call.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    /**
     * Handles the close icon and the search field. The view binder attaches this method to both
     * views.
     */
    @OnClick({R.id.iv_finish_supplier_for_purchase_order, R.id.et_search_purchase_order_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_supplier_for_purchase_order:
                finish();
                break;
            // Tapping the field opens SearchActivity with fromType 5 rather than editing text
            // here. The chosen text comes back through onReceiverEvent.
            case R.id.et_search_purchase_order_content:
                BaseUtils.with(getActivity())
                        .put("fromType", 5)
                        .into(SearchActivity.class);
                break;
        }
    }

    /**
     * Reattaches this activity as the presenter's view each time it returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(getMvpView());
    }
}
