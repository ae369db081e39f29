/*
 * Shows a paged list of pushed system messages and opens a message's detail page when a row is
 * tapped. onCreate binds the views, clears the notice flags on both home screens and starts a
 * pull-to-refresh. The refresh and load-more listeners ask MsgPushPresenter for a page. The
 * presenter answers through getMsgPushSuccuss, which replaces or extends noticeList and toggles
 * the empty-state text. pageNo and noticeList are shared by the listeners, that callback and the
 * adapter.
 */
package supplier.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.activity.brand.BrandDetailsActivity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import supplier.SupplierHomeActivity;
import supplier.bean.MsgPushListBean;
import supplier.presenter.MsgPushPresenter;
import supplier.view.MsgPushView;

public class SystemNoticeActivity extends MvpActivity<MsgPushView, MsgPushPresenter> implements MsgPushView {
    @Bind(R.id.recyclerView_notice)
    RecyclerView recyclerView_notice;
    @Bind(R.id.iv_notice)
    TextView iv_notice;
    @Bind(R.id.refresh_notice)
    SmartRefreshLayout refresh_notice;

    /**
     * This is the page last requested. Refresh resets it to 1, load-more raises it before asking,
     * and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    private SingleReAdpt noticeAdapter;
    /**
     * These are the rows the adapter shows. The item click also reads this list by position, so it
     * must stay in the order the adapter displays, and each change needs notifyDataSetChanged.
     */
    private List<MsgPushListBean.BodyBean.DataBean> noticeList = new ArrayList<>();


    @NonNull
    @Override
    public MsgPushPresenter createPresenter() {
        return new MsgPushPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_system_notice;
    }

    /**
     * These base-class hooks are left empty; all setup here happens in onCreate.
     */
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
        ButterKnife.bind(this);
        HomeBuyerActivity.noticePoint = false;
        SupplierHomeActivity.noticePoint = false;

        refresh_notice.autoRefresh();
        // With this off, load-more runs only on an explicit pull-up, not automatically when the
        // end of the list scrolls into view.
        refresh_notice.setEnableAutoLoadmore(false);

        initRecycler();


    }

    private void initRecycler() {
        recyclerView_notice.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeAdapter = new SingleReAdpt<MsgPushListBean.BodyBean.DataBean>(getActivity(), noticeList, R.layout.supplier_sys_message_item) {

            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MsgPushListBean.BodyBean.DataBean item) {
                TextView pushTime = holder.getView(R.id.pushTime);
                TextView tv_supplier_sys_message_item_title = holder.getView(R.id.tv_supplier_sys_message_item_title);
                ImageView iv_supplier_sys_message_item_logo = holder.getView(R.id.iv_supplier_sys_message_item_logo);
                TextView tv_supplier_sys_message_item_content = holder.getView(R.id.tv_supplier_sys_message_item_content);

                // getPushTime is read as epoch milliseconds and shown in the device's default time
                // zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                pushTime.setText(sdf.format(new Date(item.getPushTime())));
                tv_supplier_sys_message_item_title.setText(item.getMessageTitle());
                // Rows are recycled, so the image view is hidden explicitly when a message has no
                // image; otherwise a reused row could keep an earlier message's picture. The image
                // URL joins CommonUrl.IMGOSS and the stored path with a slash.
                if (!StringUtil.isEmpty(item.getPushImg())) {
                    iv_supplier_sys_message_item_logo.setVisibility(View.VISIBLE);
                    Glide.with(SystemNoticeActivity.this).load(CommonUrl.IMGOSS + "/" + item.getPushImg()).into(iv_supplier_sys_message_item_logo);
                } else {
                    iv_supplier_sys_message_item_logo.setVisibility(View.GONE);
                }
                // Null remarks become empty text, so a recycled row does not keep the previous
                // message's body.
                tv_supplier_sys_message_item_content.setText(item.getRemarks() != null ? item.getRemarks() : "");

            }
        };
        recyclerView_notice.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                String urlHead = "https://api.example/";
                if (!APP.isOnLineFlag) {
                    urlHead = "https://api-test.example/";
                }
                urlHead = System.getProperty("yzb.server", urlHead);//设了yzb.server（本地替身服务器）就用它
                // The detail URL is the chosen base plus msgPush/form?id= and the tapped message's
                // id. It is passed as "content", together with that row's title and a fromType of
                // 88, to BrandDetailsActivity.
                BaseUtils.with(getActivity())
                        .put("content", urlHead + "msgPush/form?id=" + noticeList.get(position).getId())
                        .put("fromType",88)
                        .put("title", noticeList.get(position).getNoTitle())
                        .into(BrandDetailsActivity.class);
            }
        });

        refresh_notice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and sends requestType 1, which tells
                // getMsgPushSuccuss to replace the rows instead of appending to them.
                pageNo = 1;
                presenter.getMsgPushList(pageNo, 1);

            }
        });
        refresh_notice.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the call. With requestType 0, a successful answer is
                // appended after the existing rows.
                pageNo++;
                presenter.getMsgPushList(pageNo, 0);
            }
        });
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone, building a new
     * SimpleDateFormat on every call.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    @OnClick(R.id.iv_finish_supplier_for_purchase_order)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so any click that reaches it closes the
        // screen.
        switch (view.getId()) {
            case R.id.iv_finish_supplier_for_purchase_order:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the view to the presenter on every resume so later list results reach this
        // activity.
        presenter.attachView(getMvpView());
    }

    @Override
    public void getMsgPushSuccuss(MsgPushListBean result, int requestType) {
        dissLoading();
        if (!result.getErrorCode().equals("000") && refresh_notice.isRefreshing())
            refresh_notice.finishRefresh();
        // A load-more that fails with any code other than 000 and 008 stops the spinner and undoes
        // the page increment. For example, if the request for page 3 fails, pageNo drops back to 2
        // and the next pull asks for page 3 again.
        if (!result.getErrorCode().equals("000") && !result.getErrorCode().equals("008") && refresh_notice.isLoading()) {
            refresh_notice.finishLoadmore();
            pageNo--;
        }
        // Code 008 on a refresh empties the list and shows the empty text; on a load-more it keeps
        // the rows and shows a toast instead.
        if (result.getErrorCode().equals("008")) {
            if (refresh_notice.isRefreshing()) {
                refresh_notice.finishRefresh();
                noticeList.clear();
                noticeAdapter.notifyDataSetChanged();
                iv_notice.setVisibility(View.VISIBLE);
            }
            if (refresh_notice.isLoading()) {
                refresh_notice.finishLoadmore();
                ToastUtils.show("暂无更多数据");
            }

        } else {
            if (result.getErrorCode().equals("000")) {
                iv_notice.setVisibility(View.GONE);
                // requestType 1 (from refresh) clears the rows before adding the new page; any
                // other type appends after them.
                if (requestType == 1) {
                    if (refresh_notice.isRefreshing()) {
                        refresh_notice.finishRefresh();
                    }
                    noticeList.clear();
                } else {
                    if (refresh_notice.isLoading()) {
                        refresh_notice.finishLoadmore();
                    }
                }
                noticeList.addAll(result.getBody().getData());
            }
            noticeAdapter.notifyDataSetChanged();
            // The empty text follows the final row count, so it also shows when an answer that is
            // neither 000 nor 008 leaves the list empty.
            if (noticeList.size() < 1) {
                iv_notice.setVisibility(View.VISIBLE);
            } else {
                iv_notice.setVisibility(View.GONE);
            }
        }
    }
}
