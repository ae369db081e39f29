package message.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.order.OrderDetailsAct;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import supplier.activity.PurchaseOrderDetailsActivity;
import supplier.bean.SupplierToDoBean;
import supplier.bean.ToDoListResult;
import supplier.presenter.SupplierToDoPresenter;
import supplier.view.SupplierToDoView;

/**
 * 待处理
 */

@SuppressLint("ValidFragment")
public class ToDoFragment extends MvpFragment<SupplierToDoView, SupplierToDoPresenter> implements SupplierToDoView {
    /**
     * Set to the hosting activity in onCreateView; used for loading dialogs and for starting
     * detail screens.
     */
    private Context mContext;

    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    private int pageNo = 1;

    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    @Bind(R.id.rv_todo)
    RecyclerView rv_todo;

    private SingleReAdpt myAdapter;

    /**
     * Backing list handed straight to the adapter, so rows change only through this list plus a
     * notify. Click handlers read it by the bound position.
     */
    private List<SupplierToDoBean> toDoBeans = new ArrayList<>();

    private Handler mHandler;

    /**
     * Static, so every instance shares it; this class only ever assigns 1 to it.
     */
    public static int REQUEST_URL = 1;      //请求的接口

    /**
     * Both ids are filled in onCreateView from the login type, and the one that does not apply is
     * set to "". For a login type other than 1 to 4 both stay null.
     */
    private String comId;   //公司ID
    private String substationId;    //分站ID

    /**
     * Leaves mHandler null; the other constructor supplies one.
     */
    public ToDoFragment() {
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_todo;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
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

    @SuppressLint("ValidFragment")
    public ToDoFragment(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @NonNull
    @Override
    public SupplierToDoPresenter createPresenter() {
        // The presenter gets the hosting activity rather than the fragment.
        return new SupplierToDoPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view. initRecycler and the refresh setup below use
        // these fields, so this must come first.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // Recreating the view always starts from the first page, even if the list still holds
        // rows.
        pageNo = 1;
//        加载动画
        showLoading(mContext);
        REQUEST_URL = 1;
        presenter.attachView(getMvpView());

        // Example: loginType 2 sends the supplier id and its substation id, and loginType 3 sends
        // only a substation id with an empty company id.
        if (APP.loginType == 1 || APP.loginType == 4) {
            comId = APP.accountResult.getBody().getData().getId();
            substationId = "";
        } else if (APP.loginType == 2) {
            comId = APP.gysLoginBean.getBody().getData().getId();
            substationId = APP.gysLoginBean.getBody().getData().getSubstationId();
        } else if (APP.loginType == 3) {
            comId = "";
            substationId = APP.fzUserBean.getBody().getData().getId();
        }

        presenter.getToDoList(comId, substationId, pageNo);
        initRecycler();
        // Load-more runs only on an explicit pull-up, not automatically when the list end is
        // reached.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                REQUEST_URL = 1;
                presenter.attachView(getMvpView());

                presenter.getToDoList(comId, substationId, pageNo);

            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        return rootView;
    }

    /**
     * Used by pull-to-refresh; reloads from page 1. The presenter check lets it be called before
     * the presenter exists.
     */
    public void refreshData() {
        pageNo = 1;
        REQUEST_URL = 1;
        if (presenter != null) {
            presenter.attachView(getMvpView());
            presenter.getToDoList(comId, substationId, pageNo);
        }
    }


    /**
     * 初始化recyclerview
     */
    private void initRecycler() {

        if (toDoBeans.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        rv_todo.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new SingleReAdpt<SupplierToDoBean>(getActivity(), toDoBeans,
                R.layout.supplier_message_untreated_item) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final SupplierToDoBean item) {

                TextView tv_supplier_message_untreated_item_order_no = holder.getView(R.id.tv_supplier_message_untreated_item_order_no);
                TextView tv_supplier_message_untreated_item_company = holder.getView(R.id.tv_supplier_message_untreated_item_company);
                TextView tv_supplier_message_untreated_item_content = holder.getView(R.id.tv_supplier_message_untreated_item_content);
                TextView tv_supplier_message_untreated_item_time = holder.getView(R.id.tv_supplier_message_untreated_item_time);
                ImageView iv_supplier_message_untreated_point = holder.getView(R.id.iv_supplier_message_untreated_point);

                Button btnDelete = holder.getView(R.id.btnDelete);

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(mContext);
                        REQUEST_URL = 1;
                        presenter.attachView(getMvpView());
                        presenter.deleteToDoMsg(toDoBeans.get(position).getId());
                    }
                });

                tv_supplier_message_untreated_item_order_no.setText("订单号：" + item.getOrderNum());

                if (APP.loginType == 4) {
                    if (item.getUnit() == null) {
                        tv_supplier_message_untreated_item_company.setVisibility(View.GONE);
                    } else {
                        tv_supplier_message_untreated_item_company.setVisibility(View.VISIBLE);
                        tv_supplier_message_untreated_item_company.setText("供应商：" + item.getUnit());
                    }

                } else {
                    tv_supplier_message_untreated_item_company.setText("采购单位：" + item.getUnit());
                }
                tv_supplier_message_untreated_item_content.setText(item.getContent());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time field holds epoch milliseconds. For example, "1000" is one second after
                // the epoch, shown in the device time zone. A value that is not a number makes
                // parseLong throw.
                tv_supplier_message_untreated_item_time.setText(sdf.format(new Date(Long.parseLong(item.getTime()))));
                // An isRead of 0 hides the dot; any other value shows it.
                if (item.getIsRead() == 0) {
                    iv_supplier_message_untreated_point.setVisibility(View.GONE);
                } else {
                    iv_supplier_message_untreated_point.setVisibility(View.VISIBLE);
                }

                LinearLayout item_ll = holder.getView(R.id.item_ll);
                item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three outcomes. A row whose isRead is 1 is first marked through
                        // getIsRead, and isReadSuccuss then navigates. Otherwise msgType "2"
                        // fetches the order by number and opens it in getOrderListSuccuss. Any
                        // other row opens the purchase order details with its orderId.
                        if (toDoBeans.get(position).getIsRead() == 1) {
                            showLoading(mContext);
                            REQUEST_URL = 1;
                            presenter.attachView(getMvpView());
                            presenter.getIsRead(toDoBeans.get(position).getId(), toDoBeans.get(position));

                        } else if (toDoBeans.get(position).getMsgType().equals("2")) {
                            showLoading(mContext);
//                            跳转订单详细信息界面
                            presenter.getMyOrderListInfo(toDoBeans.get(position).getOrderNum());
                        } else {
                            BaseUtils.with(mContext).put("orderId", toDoBeans.get(position).getOrderId()).into(PurchaseOrderDetailsActivity.class);
                        }
                    }
                });
            }
        };
        rv_todo.setAdapter(myAdapter);
    }

    /**
     * 时间转换
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    @Override
    public void toDoListSuccuss(ToDoListResult codeResult) {
        if (codeResult.getErrorCode().equals("008")) {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            if (refresh.isLoading()) {
                refresh.finishLoadmore();
                ToastUtils.show("暂无更多数据");
            }
            if (pageNo == 1) {
                toDoBeans.clear();
                myAdapter.notifyDataSetChanged();
                if (tvNoData != null) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
            dissLoading();
        } else {
            // Page 1 starts from an empty list; later pages are appended to the rows already
            // shown.
            if (pageNo == 1) {
                // Page 1 is cleared even when the reply turns out not to be "000", so a failed
                // first page leaves an empty list.
                toDoBeans.clear();
                myAdapter.notifyDataSetChanged();
            }
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            if (refresh.isLoading()) {
                refresh.finishLoadmore();
            }
            if (codeResult != null && codeResult.getBody() != null) {
                // Only "000" adds rows. Other codes still stop the indicators and dismiss the
                // loading dialog.
                if (codeResult.getErrorCode().equals("000")) {
                    if (codeResult.getBody().getData() != null) {
                        // Example: page 1 returns 10 rows, giving 10 in the list; load-more on
                        // page 2 returns 5, giving 15. Each row is copied into a SupplierToDoBean,
                        // and only the unit source differs by login type.
                        for (int i = 0; i < codeResult.getBody().getData().size(); i++) {
                            if (APP.loginType == 4) {
                                toDoBeans.add(new SupplierToDoBean(
                                        codeResult.getBody().getData().get(i).getMsgType(),
                                        codeResult.getBody().getData().get(i).getId(),
                                        codeResult.getBody().getData().get(i).getOrderId(),
                                        codeResult.getBody().getData().get(i).getOrderNo(),
                                        codeResult.getBody().getData().get(i).getmName(),
                                        codeResult.getBody().getData().get(i).getMessage(),
                                        codeResult.getBody().getData().get(i).getCreateTime(),
                                        codeResult.getBody().getData().get(i).getIsRead()
                                ));
                            } else {
                                toDoBeans.add(new SupplierToDoBean(
                                        codeResult.getBody().getData().get(i).getMsgType(),
                                        codeResult.getBody().getData().get(i).getId(),
                                        codeResult.getBody().getData().get(i).getOrderId(),
                                        codeResult.getBody().getData().get(i).getOrderNo(),
                                        codeResult.getBody().getData().get(i).getComName(),
                                        codeResult.getBody().getData().get(i).getMessage(),
                                        codeResult.getBody().getData().get(i).getCreateTime(),
                                        codeResult.getBody().getData().get(i).getIsRead()
                                ));
                            }
                        }
                    }

                    myAdapter.notifyDataSetChanged();
                }
                // The label follows the final list size, so appended pages keep it hidden.
                if (tvNoData != null) {
                    if (toDoBeans.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                    }
                }
                dissLoading();
            } else {
                dissLoading();
            }
        }
    }

    /**
     * The parameter is the single clicked item. It is set to read (0) only
     * on "000", but navigation goes ahead whatever the result.
     */
    @Override
    public void isReadSuccuss(Active codeResult, SupplierToDoBean toDoBean) {

        dissLoading();
        if (codeResult.getErrorCode().equals("000")) {
            toDoBean.setIsRead(0);
            // Redraws the list so this row's dot disappears.
            myAdapter.notifyDataSetChanged();
        }
        if (toDoBean.getMsgType().equals("2")) {
            showLoading(mContext);
//                            跳转订单详细信息界面
            presenter.getMyOrderListInfo(toDoBean.getOrderNum());
        } else {
            BaseUtils.with(mContext).put("orderId", toDoBean.getOrderId()).into(PurchaseOrderDetailsActivity.class);

        }
    }

    @Override
    public void toDoDeleteSuccuss(Active codeResult) {
        if (codeResult.getErrorCode().equals("000")) {
            ToastUtils.show("删除成功");
            pageNo = 1;
            REQUEST_URL = 1;
            presenter.attachView(getMvpView());

            presenter.getToDoList(comId, substationId, pageNo);

        } else {
            ToastUtils.show(codeResult.getMsg());
            dissLoading();
        }

    }

    @Override
    public void getOrderListSuccuss(getAllOrderListResult codeResult) {
        dissLoading();
        // Code "015" skips navigation. Otherwise only the first entry of the returned data is
        // passed to the order details screen as a Serializable extra.
        if (!codeResult.getErrorCode().equals("015")) {
            if (codeResult != null && codeResult.getBody() != null && codeResult.getBody().getData() != null) {
                getAllOrderListResult.BodyBean data = codeResult.getBody();

                BaseUtils.with(mContext)
                        .put("data", (Serializable) data.getData().get(0))
                        .into(OrderDetailsAct.class);
            }
        }

    }

    @Override
    public void getOrderListFail(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // OrderDetailsAct sets this static flag, and clearing it here makes the page-1 reload
        // happen once per time it is set.
        if (OrderDetailsAct.isAKeySuccess) {
            OrderDetailsAct.isAKeySuccess = false;
            pageNo = 1;
            REQUEST_URL = 1;
            if (presenter != null) {
                presenter.attachView(getMvpView());
                presenter.getToDoList(comId, substationId, pageNo);
            }
        }
    }
}
