/*
 * Shows a paged, pull-to-refresh list of purchase orders filtered by status tabs, with a presenter
 * that returns results through the SupplierPurchaseView callbacks. A tab change, a refresh, a
 * load-more or a reset event sets pageNo and requestType (tab changes and the event also set
 * orderStatus) and then calls getFzPurchaseOrder. getPurchaseOrderSuccuss then replaces or extends
 * purchaseList, which the adapter renders directly. Views are bound in onCreateView and unbound in
 * onDestroyView, and the presenter is reattached whenever the fragment is shown again or resumes.
 */
package supplier.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.material.SearchActivity;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.OrderTitleBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CommentUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.base.library.Event.EventCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import supplier.activity.PurchaseOrderDetailsActivity;
import supplier.activity.SupplierCompanyActivity;
import supplier.bean.PurchaseOrderBean;
import supplier.bean.PurchaseOrderDetailsBean;
import supplier.presenter.SupplierPurchasePresenter;
import supplier.view.SupplierPurchaseView;

public class SupplierPurchaseFragment extends MvpFragment<SupplierPurchaseView, SupplierPurchasePresenter> implements SupplierPurchaseView {
    @Bind(R.id.iv_finish_supplier_for_purchase)
    ImageView ivFinishSupplierForPurchase;
    @Bind(R.id.iv_search_purchase_order)
    ImageView ivSearchPurchaseOrder;
    @Bind(R.id.tab_supplier_purchase)
    TabLayout tabSupplierPurchase;
    @Bind(R.id.iv_supplier_purchase_no_data)
    TextView ivSupplierPurchaseNoData;
    @Bind(R.id.recyclerView_supplier_purchase)
    RecyclerView recyclerViewSupplierPurchase;
    @Bind(R.id.refresh_supplier_purchase)
    SmartRefreshLayout refreshSupplierPurchase;
    /**
     * Selection flags kept in the same order as the tabs added in initTitleRecycler. Each tab
     * change marks exactly one entry as chosen.
     */
    private List<OrderTitleBean> mListTitle;
    /**
     * Tab chosen when the strip is built. While it is 0, initTitleRecycler neither selects nor
     * loads anything itself, and the first load comes from autoRefresh.
     */
    private int selectPosition = 0;
    /**
     * Comma-separated status codes for the current tab, empty for the first tab. Refresh and
     * load-more reuse whatever value is stored here.
     */
    private String orderStatus = "";
    /**
     * Index of the selected tab, used to pick orderStatus and the chosen flag.
     */
    private int prePos = selectPosition;
    /**
     * While true, tab changes and the reset event skip showing the loading indicator.
     */
    private boolean isLoading;
    private SingleReAdpt purchaseAdapter;
    /**
     * Page to request. It is reset to 1 on refresh and incremented before each load-more.
     */
    private int pageNo = 1;
    private String searchContent = "";
    /**
     * Backing list shared with purchaseAdapter and read by the item click handler, so adapter
     * positions index it directly. Follow any change with notifyDataSetChanged.
     */
    private List<PurchaseOrderBean.BodyBean.DataBean> purchaseList = new ArrayList<>();
    /**
     * A value of 1 asks for the list to be replaced, and 0 asks for a page to be appended.
     */
    private int requestType = 1;
    /**
     * Public static flag checked in onResume. When it is true, it is cleared and the list is
     * refreshed once.
     */
    public static boolean hasEditOrder;
    @NonNull
    @Override
    public SupplierPurchasePresenter createPresenter() {
        return new SupplierPurchasePresenter(getActivity());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_supplier_purchase;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventConstant.EVENT_SELECT_PURCHASE_ORDER_LIST:
                // The tab strip is null before onCreateView binds it and after onDestroyView
                // unbinds it, and the event is then ignored.
                if (tabSupplierPurchase == null) {
                    break;
                }
                if (!isLoading) {
                    showLoading(getActivity());
                }
                // The event always resets to the first tab, so the switch below picks the empty
                // status filter.
                prePos = 0;
                for (int i = 0; i < mListTitle.size(); i++) {
                    if (prePos == i) {
                        mListTitle.get(i).setChoice(true);
                    } else {
                        mListTitle.get(i).setChoice(false);
                    }
                }
                switch (prePos) {
                    case 0:
                        orderStatus = "";
                        break;
                    case 1:
                        orderStatus = "1,2,3,4,5,9,10";
                        break;
                    case 2:
                        orderStatus = "6,7";
                        break;
                    case 3:
                        orderStatus = "8";
                        break;
                }
                // Loads only when the "loginType" preferences hold isLogin as true. Otherwise the
                // loading indicator shown above is dismissed.
                SharedUtils.init(getActivity(),"loginType");
                boolean islogin = SharedUtils.getBoolean("isLogin");
                //判断当前是否登录
                if (islogin){
                    pageNo = 1;
                    requestType = 1;
                    presenter.getFzPurchaseOrder(orderStatus,searchContent, pageNo, requestType);
                }else {
                    dissLoading();
                }
                // Brings the tab strip in line with prePos. If another tab was showing, TabLayout
                // runs tabSelectedListener, which repeats the selection steps and the request for
                // tab 0.
                tabSupplierPurchase.getTabAt(prePos).select();
                break;
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because initRecycler and initTitleRecycler use the bound views.
        ButterKnife.bind(this, rootView);
        initRecycler();
        initTitleRecycler();
        // autoRefresh fires the refresh listener set in initRecycler, which loads page 1 with the
        // current orderStatus, so that listener must be set before this call.
        refreshSupplierPurchase.autoRefresh();
        refreshSupplierPurchase.setEnableAutoLoadmore(true);
        return rootView;
    }

    private void initRecycler() {
        recyclerViewSupplierPurchase.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binds one order row. Rows are recycled, so each branch sets every text and visibility it
        // relies on.
        purchaseAdapter = new SingleReAdpt<PurchaseOrderBean.BodyBean.DataBean>(getActivity(), purchaseList, R.layout.supplier_purchase_order_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, PurchaseOrderBean.BodyBean.DataBean item) {
                TextView orderNo = holder.getView(R.id.tv_purchase_order_item_order_no);
                TextView consigneeName = holder.getView(R.id.tv_purchase_order_item_consignee_name);
                TextView consignee = holder.getView(R.id.tv_purchase_order_item_consignee);
                TextView companyName = holder.getView(R.id.tv_purchase_order_item_company_name);
                TextView company = holder.getView(R.id.tv_purchase_order_item_company);
                TextView villageName = holder.getView(R.id.tv_purchase_order_item_village_name);
                TextView village = holder.getView(R.id.tv_purchase_order_item_village);
                TextView orderAmount = holder.getView(R.id.tv_purchase_order_item_order_amount);
                TextView amountName = holder.getView(R.id.tv_purchase_order_item_amount_name);
                TextView amount = holder.getView(R.id.tv_purchase_order_item_amount);
                TextView tvTime = holder.getView(R.id.tv_purchase_order_item_time);
                CardView orderSuccuss = holder.getView(R.id.cv_purchase_order_item_order_succuss);
                CardView orderCancel = holder.getView(R.id.cv_purchase_order_item_order_cancel);
                CardView payType = holder.getView(R.id.cv_purchase_order_item_pay_type);
                TextView tvPayType = holder.getView(R.id.tv_purchase_order_item_pay_type);
                TextView tvOrderStatus = holder.getView(R.id.tv_purchase_order_item_order_status);
                orderNo.setText("订单号:" + item.getOrderNo());
                // Labels and values depend on the global login type. Types 1 and 4 show the
                // supplier, the customer phone and name, and the supply money. Types 2 and 3 show
                // the buying company, contact and summed amounts. Any other value leaves these
                // views as a previous row set them.
                switch (APP.loginType) {
                    case 1:
                    case 4:
                        companyName.setText("供应商：");
                        company.setText(item.getMerchant().getName());
                        amountName.setText("客户名：");
                        consigneeName.setText("电话：");
                        villageName.setText("地址：");
                        consignee.setText((String) item.getPurchase().getCustomTel());
                        amount.setText((String) item.getPurchase().getCustomName());

                        String spannStr = PriceNumberFormatUtils.getPrice2(item.getSupplyMoney() ) + "元";
                        SpannableString spannableString = new SpannableString(spannStr);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4C0B"));
                        // Colours every character except the trailing 元. For a formatted price of
                        // "12.50", the string "12.50元" has length 6, so the span ends at 5
                        // exclusive and covers indexes 0 to 4.
                        spannableString.setSpan(colorSpan, 0, spannStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        orderAmount.setText(spannableString);
                        break;
                    case 2:
                    case 3:
                        companyName.setText("采购公司：");
                        company.setText(item.getStore().getName());
                        amountName.setText("平台金额：");
                        consigneeName.setText("收货人：");
                        villageName.setText("收货地址：");
                        consignee.setText(item.getContact());
                        // The platform amount is supply money plus service money. The highlighted
                        // order amount below is cost money plus service money.
                        amount.setText(PriceNumberFormatUtils.getPrice2(Double.valueOf(item.getSupplyMoney() + item.getServiceMoney())) + "元");
                        String spannStr1 = PriceNumberFormatUtils.getPrice2(item.getCostMoney() + item.getServiceMoney()) + "元";
                        SpannableString spannableString1 = new SpannableString(spannStr1);
                        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF4C0B"));
                        spannableString1.setSpan(colorSpan1, 0, spannStr1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        orderAmount.setText(spannableString1);
                        break;
                }
                village.setText(item.getAddress());

                tvTime.setText(item.getCreateDate());
                // Status codes match the tab filters. Codes 1 to 5, 9 and 10 (second tab) show the
                // status card with its text, 6 and 7 (third tab) show the pay-type card, and 8
                // (fourth tab) shows the cancel card. Each case sets all three visibilities so a
                // recycled row keeps no stale card. An unlisted code leaves them unchanged.
                switch (item.getOrderStatus()) {
                    case 1:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("待确认订单");
                        break;
                    case 2:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("生成订单");
                        break;
                    case 3:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("商家已确认");
                        break;
                    case 4:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("完成付款");
                        break;
                    case 5:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("商家出货");
                        break;
                    case 6:
                        orderSuccuss.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        payType.setVisibility(View.VISIBLE);
                        tvPayType.setText("已确认收货");

                        break;
                    case 7:
                        orderSuccuss.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        payType.setVisibility(View.VISIBLE);
                        tvPayType.setText("已评价");
                        break;
                    case 8:
                        orderSuccuss.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        tvPayType.setText("订单取消");
                        break;
                    case 9:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("已付款待审核");
                        break;
                    case 10:
                        orderSuccuss.setVisibility(View.VISIBLE);
                        payType.setVisibility(View.GONE);
                        orderCancel.setVisibility(View.GONE);
                        tvOrderStatus.setText("付款审核拒绝");
                        break;
                }
            }
        };
        recyclerViewSupplierPurchase.setAdapter(purchaseAdapter);
        purchaseAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Opens the details screen with the order id. The adapter renders purchaseList, so
                // the clicked position indexes the same item.
                BaseUtils.with(getActivity()).put("orderId", purchaseList.get(position).getId()).into(PurchaseOrderDetailsActivity.class);

            }
        });
        refreshSupplierPurchase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh and autoRefresh restart at page 1 and ask for the list to be
                // replaced.
                pageNo = 1;
                requestType = 1;
                presenter.getFzPurchaseOrder(orderStatus, searchContent, pageNo, requestType);
            }
        });
        refreshSupplierPurchase.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page and asks for it to be appended. For example, after a
                // refresh pageNo is 1, so the first load-more requests page 2.
                pageNo++;
                requestType = 0;
                presenter.getFzPurchaseOrder(orderStatus, searchContent, pageNo, requestType);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so code that runs later, such as onReceiverEvent, sees null
        // views.
        ButterKnife.unbind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTitleRecycler() {
        mListTitle = new ArrayList<>();
        tabSupplierPurchase.setTabMode(TabLayout.MODE_FIXED);
        // The tab count comes from supplierPurchaseAllOrder while titles come from allOrderType at
        // the same index, so allOrderType needs at least as many entries. Each tab's tag is its
        // index.
        for (int i = 0; i < CommentUtils.supplierPurchaseAllOrder.length; i++) {
            OrderTitleBean titleBean = new OrderTitleBean();
            titleBean.setTitle(CommentUtils.allOrderType[i]);
            // Marks the initial tab as chosen. With selectPosition at 0, the first entry is
            // marked.
            if (i == selectPosition) {
                titleBean.setChoice(true);
            } else {
                titleBean.setChoice(false);
            }
            //新增一个带有标题栏的选项卡
            tabSupplierPurchase.addTab(tabSupplierPurchase.newTab().setText(CommentUtils.supplierPurchaseAllOrder[i].toUpperCase()).setTag(i));
            mListTitle.add(titleBean);
        }
        // Only a non-zero initial tab needs explicit selection and a load. Tab 0 is selected by
        // TabLayout when the first tab is added, and it is loaded through autoRefresh.
        if (selectPosition != 0) {
            tabSupplierPurchase.getTabAt(selectPosition).select();
            switch (selectPosition) {
                case 0:
                    orderStatus = "";
                    break;
                case 1:
                    orderStatus = "1,2,3,4,5,9,10";
                    break;
                case 2:
                    orderStatus = "6,7";
                    break;
                case 3:
                    orderStatus = "8";
                    break;
            }
            pageNo = 1;
            requestType = 1;
            presenter.getFzPurchaseOrder(orderStatus,searchContent, pageNo, requestType);
        }
        // Set after the tabs are added, so the automatic selection of the first tab during addTab
        // does not trigger a request.
        tabSupplierPurchase.setOnTabSelectedListener(tabSelectedListener);
    }

    @OnClick({R.id.iv_finish_supplier_for_purchase, R.id.iv_search_purchase_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_supplier_for_purchase:
                // The finish icon opens the company screen, passing the chat client's own user
                // name as targetId.
                BaseUtils.with(getActivity()).put("targetId", JMessageClient.getMyInfo().getUserName()).into(SupplierCompanyActivity.class);
                break;
            case R.id.iv_search_purchase_order:
                // Opens the shared search screen with fromType 3.
                BaseUtils.with(getActivity()).put("fromType", 3).into(SearchActivity.class);
                break;
        }
    }

    private TabLayout. OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab selectTab) {
            if (!isLoading) {
                showLoading(getActivity());
            }

            // Read from the strip rather than from selectTab. By the time this runs, TabLayout
            // already reports the new tab.
            prePos = tabSupplierPurchase.getSelectedTabPosition();

            for (int i = 0; i < mListTitle.size(); i++) {
                if (prePos == i) {
                    mListTitle.get(i).setChoice(true);
                } else {
                    mListTitle.get(i).setChoice(false);
                }
            }
            // Maps tab index 1 to "1,2,3,4,5,9,10", 2 to "6,7" and 3 to "8". Any index outside 0
            // to 3 keeps the previous filter.
            switch (prePos) {
                case 0:
                    orderStatus = "";
                    break;
                case 1:
                    orderStatus = "1,2,3,4,5,9,10";
                    break;
                case 2:
                    orderStatus = "6,7";
                    break;
                case 3:
                    orderStatus = "8";
                    break;
            }
            // Same login check as in onReceiverEvent. Only a logged-in user gets page 1 requested
            // as a replacement.
            SharedUtils.init(getActivity(),"loginType");
            boolean islogin = SharedUtils.getBoolean("isLogin");
            //判断当前是否登录
            if (islogin){
                pageNo = 1;
                requestType = 1;
                presenter.getFzPurchaseOrder(orderStatus,searchContent, pageNo, requestType);
            }else {
                dissLoading();
            }

            // This tab is already selected, so the call reaches onTabReselected, which does
            // nothing.
            tabSupplierPurchase.getTabAt(prePos).select();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab unSelectTab) {
            Log.e("", "");
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void getPurchaseOrderSuccuss(PurchaseOrderBean purchaseOrderBean, int requestType) {
        // The requestType parameter, not the field, decides between replacing and appending. The
        // indicator is dismissed for every response.
        dissLoading();
        // Code "008" empties the list, ends a running refresh and shows the no-data view.
        if (purchaseOrderBean.getErrorCode().equals("008")) {
            purchaseList.clear();
            purchaseAdapter.notifyDataSetChanged();
            if (refreshSupplierPurchase.isRefreshing()) {
                refreshSupplierPurchase.finishRefresh();
            }
            ivSupplierPurchaseNoData.setVisibility(View.VISIBLE);
        } else {
            // Code "015" ends a running load-more with a no-more-data toast and leaves the list
            // and the no-data view unchanged.
            if (purchaseOrderBean.getErrorCode().equals("015")) {
                if (refreshSupplierPurchase.isLoading()) {
                    refreshSupplierPurchase.finishLoadmore();
                    ToastUtils.show("暂无更多数据");
                }
            } else {
                // On "000", a refresh clears the list before adding the page, while a load-more
                // appends. Any other code skips the data but still sets the no-data view from the
                // current list size.
                if (purchaseOrderBean.getErrorCode().equals("000")) {
                    if (requestType == 1) {//刷新
                        if (refreshSupplierPurchase.isRefreshing()) {
                            refreshSupplierPurchase.finishRefresh();
                        }
                        purchaseList.clear();
                    } else {
                        if (refreshSupplierPurchase.isLoading()) {
                            refreshSupplierPurchase.finishLoadmore();
                        }
                    }
                    purchaseList.addAll(purchaseOrderBean.getBody().getData());
                    purchaseAdapter.notifyDataSetChanged();
                }
                if (purchaseList.size() == 0) {
                    ivSupplierPurchaseNoData.setVisibility(View.VISIBLE);
                } else {
                    ivSupplierPurchaseNoData.setVisibility(View.GONE);
                    // Scrolls back to the top after every non-empty update, including appended
                    // pages.
                    recyclerViewSupplierPurchase.scrollToPosition(0);
                }
            }
        }

    }

    @Override
    public void getPurchaseOrderDetailsSuccuss(PurchaseOrderDetailsBean purchaseOrderDetailsBean) {
        // On "000", opens the details screen with the whole bean. Otherwise shows the server
        // message.
        if (purchaseOrderDetailsBean.getErrorCode().equals("000")){
            BaseUtils.with(getActivity()).put("orderDetailsBean",purchaseOrderDetailsBean).into(PurchaseOrderDetailsActivity.class);
        }else{
            ToastUtils.show(purchaseOrderDetailsBean.getMsg());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reattaches the presenter when the fragment is shown again, so results are delivered
            // to this view.
            presenter.attachView(getMvpView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(getMvpView());
        // Cleared before refreshing, so each time the flag is set leads to one refresh.
        if (hasEditOrder){
            hasEditOrder = false;
            refreshSupplierPurchase.autoRefresh();
        }
    }
}
