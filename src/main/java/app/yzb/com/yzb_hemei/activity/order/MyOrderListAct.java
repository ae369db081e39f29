/*
 * Shows customer orders as a paged list under a tab strip of order statuses. The tabs come from
 * CommentUtils.allOrderType, and choosing one sets orderStatus and reloads page 1 through
 * getResultAgain. Pull-to-refresh, onResume and a non-zero starting tab also reload, while
 * load-more asks for the next page. Every request passes through getOrderResult to
 * MyOrderListPresenter, which answers through getOrderListSuccuss or getOrderListFail. Those
 * callbacks read refreshType and pageNum, set before the request, to decide whether to replace or
 * append rows and which spinner to stop.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.OrderTitleBean;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.presenter.MyOrderListPresenter;
import app.yzb.com.yzb_hemei.utils.CommentUtils;
import app.yzb.com.yzb_hemei.utils.DisposeDate;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.view.IMyOrderListView;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListAct extends MvpActivity<IMyOrderListView, MyOrderListPresenter> implements IMyOrderListView {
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
    @Bind(R.id.tlTabTitle)
    TabLayout mTitles;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Displays mList by reference, so changes to that list show only after a notifyDataSetChanged
     * call.
     */
    private SingleReAdpt<getAllOrderListResult.BodyBean.DataBean> adapter;

    /**
     * Page to request, starting at 1; load-more raises it and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * 0 means the next response replaces the list (page-1 reload); 1 means it is appended
     * (load-more).
     */
    private int refreshType = 1;
    private String phone = "";
    private String name = "";
    /**
     * Status filter sent with each request: "" for tab 0, otherwise the tab index as text, e.g.
     * tab 2 gives "2".
     */
    private String orderStatus = "";
    private List<getAllOrderListResult.BodyBean.DataBean> mList;
    /**
     * One entry per tab, in the same order as the tabs, recording which one is chosen.
     */
    private List<OrderTitleBean> mListTitle;

    /**
     * Index of the tab to open on, read from the "selectPosition" extra with 0 as the default.
     */
    private int selectPosition = 0;
    private int prePos = selectPosition;

    private Context mContext;
    private boolean isLoading;

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        showLoading(this);
        tvTitle.setText("客户订单");
        // initTitleRecycler runs before initRecyclerView, so a reload it starts finds mList and
        // adapter still unset; getResultAgain guards against the null list.
        initTitleRecycler();
        initRecyclerView();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_my_order;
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
        // initTitleRecycler reads this value, so it only picks the starting tab if it is stored
        // before that call.
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more fires only on an explicit pull at the bottom, not automatically when the end
        // of the list is reached.
        refresh.setEnableAutoLoadmore(false);
        mList = new ArrayList<>();
        adapter = new SingleReAdpt<getAllOrderListResult.BodyBean.DataBean>(mContext, mList, R.layout.item_order_recyclerview) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, getAllOrderListResult.BodyBean.DataBean item) {
                TextView tvOrderNum = (TextView) holder.getView(R.id.tvOrderNum);
                tvOrderNum.setText(item.getOrderNo());
                TextView tvOrderType = (TextView) holder.getView(R.id.tv_type);
                // The order-number view is filled first; for order types 1, 2 and 3 its text is
                // replaced by a type label, and other types keep the number.
                switch (item.getOrderType()) {
                    case 1:
                        tvOrderNum.setText("自由组合");
                        break;
                    case 2:
                        // A type 2 order shows its plus name, or the fixed label when that name is
                        // null.
                        if (item.getPlus().getName() == null)
                            tvOrderNum.setText("套餐开单");
                        else
                            tvOrderNum.setText(item.getPlus().getName());
                        break;
                    case 3:
                        tvOrderNum.setText("自由开单");
                        break;
                }
                try {
                    // The status label is looked up by order status in allOrderType. An index
                    // below 0 or past the end of the array throws, and the catch leaves the label
                    // empty.
                    tvOrderType.setText(CommentUtils.allOrderType[item.getOrderStatus()]);
                } catch (Exception e) {
                    tvOrderType.setText("");
                }
                CircleImageView imgHead = (CircleImageView) holder.getView(R.id.imgHead);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                // The avatar URL is the IMGOSS prefix plus the customer's head path. Without a
                // house or customer the name shows a fixed "unknown" text and the default round
                // image.
                if (item.getHouse() != null && item.getHouse().getCustom() != null) {
                    Glide.with(mContext).load(CommonUrl.IMGOSS + item.getHouse().getCustom().getHeadUrl())
                            .error(R.drawable.default_round)
                            .placeholder(R.drawable.default_round)
                            .dontAnimate()
                            .into(imgHead);
                    tvName.setText(item.getHouse().getCustom().getRealName());
                } else {
                    tvName.setText("未知");
                    Glide.with(mContext).load(R.drawable.default_round).into(imgHead);
                }
                TextView tvPlot = (TextView) holder.getView(R.id.tvPlot);
                // Three cases: no house gives the "unknown" text, a house without a plot gives the
                // prefix alone, and otherwise the plot name follows the prefix.
                if (item.getHouse() != null) {
                    if (item.getHouse().getPlot() != null)
                        tvPlot.setText("小区：" + item.getHouse().getPlot().getName());
                    else
                        tvPlot.setText("小区：");
                } else
                    tvPlot.setText("小区：未知");
                TextView tvMoney = (TextView) holder.getView(R.id.money);
                tvMoney.setText(PriceNumberFormatUtils.getPrice(item.getPayMoney()) + "");

                TextView textView = (TextView) holder.getView(R.id.tvData);
                textView.setText(DisposeDate.getDate(item.getCreateDate()));
                TextView matSize = (TextView) holder.getView(R.id.matSize);
                matSize.setText("主材（" + item.getmSize() + "）");
                TextView serSize = (TextView) holder.getView(R.id.serSize);
                serSize.setText("施工（" + item.getsSize() + "）");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailsAct.class);
                // The row's bean is passed as a Serializable extra, and the request code 999
                // identifies the result.
                intent.putExtra("data", (Serializable) mList.get(position));
                startActivityForResult(intent, 999);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // SharedUtils is set to the "loginType" store before "isLogin" is read. When it is
                // false the spinner is simply stopped and pageNum does not move.
                SharedUtils.init(mContext, "loginType");
                boolean islogin = SharedUtils.getBoolean("isLogin");
                if (!islogin) {
                    refresh.finishLoadmore();
                } else {
                    refreshType = 1;
                    // The next page is fetched and appended. For example, with pages 1 and 2
                    // shown, this asks for page 3.
                    pageNum++;
                    getOrderResult();
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                SharedUtils.init(mContext, "loginType");
                boolean islogin = SharedUtils.getBoolean("isLogin");
                if (!islogin) {
                    refresh.finishRefresh();
                } else {
                    // Resets to page 1 and clears the list before the request.
                    getResultAgain();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one after onCreate and the return
        // from OrderDetailsAct.
        getResultAgain();
    }

    @NonNull
    @Override
    public MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter(this);
    }

    @RequiresApi(api = 23)
    private void initTitleRecycler() {
        mListTitle = new ArrayList<>();
        mTitles.setTabMode(TabLayout.MODE_FIXED);
        // Tab i and mListTitle entry i share the index of allOrderType, and that index later
        // becomes orderStatus.
        for (int i = 0; i < CommentUtils.allOrderType.length; i++) {
            OrderTitleBean orderTitleBean = new OrderTitleBean();
            orderTitleBean.setTitle(CommentUtils.allOrderType[i]);
            if (i == selectPosition) {
                orderTitleBean.setChoice(true);
            } else {
                orderTitleBean.setChoice(false);
            }
            mTitles.addTab(mTitles.newTab().setText(CommentUtils.allOrderType[i].toUpperCase())
                    .setTag(i));
            mListTitle.add(orderTitleBean);
        }
        // Selecting the tab here happens before the listener is attached, so onTabSelected does
        // not fire. The filter is set and the load started directly instead. Tab 0 needs none of
        // this because it is selected by default and keeps the "" filter.
        if (selectPosition != 0) {
            mTitles.getTabAt(selectPosition).select();
            orderStatus = selectPosition + "";
            getResultAgain();
        }
        mTitles.setOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Handles a change of tab. It shows the loading view, marks the chosen entry in mListTitle,
     * maps the index to orderStatus and reloads page 1 when logged in. When not logged in it only
     * dismisses the loading view.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showLoading(MyOrderListAct.this);
            isLoading = true;
            // The position is read from the TabLayout itself rather than from the tab argument.
            prePos = mTitles.getSelectedTabPosition();
            for (int i = 0; i < mListTitle.size(); i++) {
                if (prePos == i)
                    mListTitle.get(i).setChoice(true);
                else
                    mListTitle.get(i).setChoice(false);
            }
            // Tab 0 sends an empty status; every other tab sends its index, e.g. tab 3 gives "3".
            if (prePos == 0) {
                orderStatus = "";
            } else {
                orderStatus = prePos + "";
            }
            SharedUtils.init(mContext, "loginType");
            boolean islogin = SharedUtils.getBoolean("isLogin");
            if (islogin) {
                getResultAgain();
            } else {
                dissLoading();
            }
            // This tab is already the selected one, so selecting it again can only reach
            // onTabReselected, which does nothing.
            mTitles.getTabAt(prePos).select();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.e("", "");
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Starts a fresh load of page 1 whose response replaces the rows. The list is cleared and the
     * adapter told at once, so old rows vanish while the request runs.
     */
    private void getResultAgain() {
        refreshType = 0;
        pageNum = 1;
        // mList is null while initTitleRecycler runs, before initRecyclerView creates it and the
        // adapter.
        if (mList != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        getOrderResult();
    }

    private void getOrderResult() {
        // No request is sent until an account result is held in APP; without one the loading view
        // is dismissed here.
        if (APP.accountResult != null)
            presenter.getMyOrderListInfo(pageNum, orderStatus);
        else
            dissLoading();
    }

    /**
     * Called by the presenter with the response to the last getOrderResult call. It relies on
     * refreshType to tell a reload from a load-more.
     */
    @Override
    public void getOrderListSuccuss(getAllOrderListResult codeResult) {
        dissLoading();
        // Error code "015" is treated as no more data: the spinner stops and the list is left as
        // is; on a page-1 reload the no-record text shows.
        if (codeResult.getErrorCode().equals("015")) {
            refresh.finishLoadmore(); //没有更多数据
            if (refreshType == 0) {
                refresh.finishRefresh();
                imgNoRecord.setVisibility(View.VISIBLE);
            }
        } else if (codeResult != null && codeResult.getBody() != null
                && codeResult.getBody().getData() != null) {
            final getAllOrderListResult.BodyBean data = codeResult.getBody();
            // A reload clears mList again before adding rows, in case anything was added since
            // getResultAgain cleared it.
            if (refreshType == 0) {
                mList.clear();
                mList.addAll(data.getData());
                refresh.finishRefresh();
                adapter.notifyDataSetChanged();
            } else if (refreshType == 1) {
                mList.addAll(data.getData());
                refresh.finishLoadmore();
                adapter.notifyDataSetChanged();
            }
            // The empty view follows the final list size, so a load-more that adds nothing to a
            // non-empty list keeps it hidden.
            if (mList.size() == 0) {
                imgNoRecord.setVisibility(View.VISIBLE);
            } else {
                imgNoRecord.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getOrderListFail(String msg) {
        // A failure hides the loading dialog and stops the spinner; the list keeps its current rows.
        dissLoading();
        // A failed load-more gives back the page it claimed, so the next pull asks for the same
        // page again. For example, if fetching page 3 fails, pageNum returns to 2 and the next
        // pull requests page 3 again.
        if (refreshType == 1) {
            pageNum--;
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
        }

    }
}
