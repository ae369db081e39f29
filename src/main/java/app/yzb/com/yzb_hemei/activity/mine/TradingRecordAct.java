/*
 * A screen that lists the user's trading records in an expandable list inside a pull-to-refresh
 * layout. onCreate binds the views, shows the loading view and calls init. init sets the title,
 * turns off load-more, attaches an adapter built from mList and asks the presenter for records.
 * The presenter answers through one of two ITradingRecordView callbacks: on success, mList's
 * contents are replaced and the empty-state layout is toggled, and on failure the message is shown
 * as a toast. Both callbacks stop the refresh animation and the loading view. Pull-to-refresh
 * repeats the same request.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.adapter.MyExpandTradingListAdapter;
import app.yzb.com.yzb_hemei.bean.OrderRecordResult;
import app.yzb.com.yzb_hemei.presenter.TradingRecordPresenter;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.view.ITradingRecordView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordAct extends MvpActivity<ITradingRecordView, TradingRecordPresenter> implements ITradingRecordView {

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
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.expandListView)
    ExpandableListView expandListView;
    @Bind(R.id.layoutNoRecord)
    AutoLinearLayout layoutNoRecord;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    private Context mContext;


    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_trading_record;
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
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @NonNull
    @Override
    public TradingRecordPresenter createPresenter() {
        // The activity passes itself as the view, so the presenter can report back through
        // getTradingRecordListSuccuss or getTradingRecordListFail.
        return new TradingRecordPresenter(this);
    }

    private MyExpandTradingListAdapter myAdapter;
    /**
     * This list is filled in place, never reassigned, and the adapter is built from it, so the
     * success callback changes its contents and then notifies the adapter.
     */
    private List<OrderRecordResult.BodyBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before init runs, because init uses tvTitle, refresh and
        // expandListView straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        // The loading view stays up until getTradingRecordListSuccuss or getTradingRecordListFail calls dissLoading.
        showLoading(this);
        init();
    }

    private void init() {
        tvTitle.setText("交易记录");
        initRefresh();
        initRecycler();
        // This is the initial load; pull-to-refresh calls the same method with 1.
        getOrderRecord(0);
    }

    private void initRefresh() {
        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableLoadmore(false);//是否启用上拉加载功能
        // Each pull starts a new request, and the spinner keeps running until one of the two
        // callbacks calls finishRefresh.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getOrderRecord(1);
            }
        });
    }

    private void initRecycler() {
        myAdapter = new MyExpandTradingListAdapter(mContext, mList);
        expandListView.setAdapter(myAdapter);
        expandListView.expandGroup(0);
    }


    /**
     * Forwards to the presenter with no arguments, so the initial load and every refresh send the
     * same request.
     */
    private void getOrderRecord(int type) {

        presenter.getTradingRecord();
    }


    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTradingRecordListSuccuss(OrderRecordResult codeResult) {
        // This ends the pull-to-refresh animation after a refresh, and also after the first load;
        // the null check covers the field after unbind.
        if (refresh != null)
            refresh.finishRefresh();

        dissLoading();

        // tvTip is shown once any load succeeds, whether or not records came back.
        tvTip.setVisibility(View.VISIBLE);

        // Clearing before adding replaces the old records rather than appending to them: a refresh
        // that returns 3 records after a load of 5 leaves 3, not 8.
        mList.clear();
        mList.addAll(codeResult.getBody().getData());

        myAdapter.notifyDataSetChanged();

        // An empty result shows the no-record layout on top of the empty list; any records hide it
        // again.
        if (mList.size() == 0) {
            layoutNoRecord.setVisibility(View.VISIBLE);
        } else {
            layoutNoRecord.setVisibility(View.GONE);
        }
    }

    /**
     * mList is left unchanged here, so the records from the last successful load stay on screen
     * alongside the toast.
     */
    @Override
    public void getTradingRecordListFail(String msg) {
        if (refresh != null)
            refresh.finishRefresh();
        dissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
