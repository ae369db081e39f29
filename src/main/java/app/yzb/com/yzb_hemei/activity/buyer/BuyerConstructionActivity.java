/*
 * Shows a paged list of construction sites, loaded through the presenter, and lets the user
 * delete, edit or pick a site, or start adding a new one. onCreate binds the views, reads the
 * caller's fromType and currently chosen site, and builds the adapter and listeners before
 * triggering the first refresh. Pull-to-refresh requests page 1 with request type 1, and load-more
 * moves to the next page with type 2. The presenter answers through getConstructionSuccuss, which
 * replaces or extends the shared dataBeans list that the adapter shows. Leaving through the back
 * icon or the back key returns result 100, telling the caller whether its site is still in the
 * list.
 */
package app.yzb.com.yzb_hemei.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;
import app.yzb.com.yzb_hemei.activity.buyer.presenter.BuyerConstructionPresenter;
import app.yzb.com.yzb_hemei.activity.buyer.view.BuyerConstructionView;
import app.yzb.com.yzb_hemei.activity.construction.NewAddConstructionActivity;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BuyerConstructionActivity extends MvpActivity<BuyerConstructionView, BuyerConstructionPresenter> implements BuyerConstructionView {


    @Bind(R.id.iv_finish_buyerconstruction)
    ImageView ivFinishBuyerconstruction;
    @Bind(R.id.tv_add_buyer_construction)
    TextView tvAddBuyerConstruction;
    @Bind(R.id.et_search_construction)
    EditText etSearchConstruction;
    @Bind(R.id.recycler_buyer_construction)
    RecyclerView recyclerBuyerConstruction;
    @Bind(R.id.tv_buyer_construction_no_data)
    TextView tvBuyerConstructionNoData;
    @Bind(R.id.refresh_buyer_construction)
    SmartRefreshLayout refreshBuyerConstruction;

    /**
     * The adapter over dataBeans, created in initRecycler and notified after every change to the
     * list.
     */
    private SingleReAdpt singleReAdpt;
    /**
     * The site passed in by the caller, or null when the extra is absent; on exit it is matched by
     * id against the loaded list.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;
    /**
     * The backing list shared with the adapter; row callbacks index into it by position, so it is
     * changed first and the adapter notified afterwards.
     */
    private List<GetSiteListResult.BodyBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * The page last requested: a refresh resets it to 1, and each load-more raises it before
     * sending, so after two load-mores it is 3.
     */
    private int pageNo = 1;
    /**
     * Type 1 asks for a replace and type 2 for an append; getConstructionSuccuss decides by its
     * own parameter, not by this field.
     */
    private int requestType = 1;
    /**
     * With 0 a row tap opens the edit screen; with any other value a tap returns that row to the
     * caller.
     */
    private int fromType = 0;

    @NonNull
    @Override
    public BuyerConstructionPresenter createPresenter() {
        return new BuyerConstructionPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.buyer_construction_activity;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // After a site has been added, reload from page 1 so that the new entry appears.
        if (eventCenter.getEventCode() == EventConstant.EVENT_ADD_CONSTRUCTION_SUCCUSS) {
            pageNo = 1;
            requestType = 1;
            presenter.getConstructionInfo(pageNo, requestType);
        }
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
        // Views must be bound before initRecycler and autoRefresh use them.
        ButterKnife.bind(this);
        // fromType is 0 when the extra is missing, which selects edit-on-tap.
        fromType = getIntent().getIntExtra("fromType", 0);
        mDataSite = (GetSiteListResult.BodyBean.DataBean) getIntent().getSerializableExtra("mDataSite");
        initRecycler();
        // autoRefresh fires the OnRefreshListener set in initRecycler, so it has to come after
        // initRecycler; that listener sends the first page-1 request.
        refreshBuyerConstruction.autoRefresh();
    }

    private void initRecycler() {
        recyclerBuyerConstruction.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the customer's name, phone and plot, read through item.getCustom().
        singleReAdpt = new SingleReAdpt<GetSiteListResult.BodyBean.DataBean>(this, dataBeans, R.layout.buyer_construction_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, GetSiteListResult.BodyBean.DataBean item) {
                TextView customerName = ((TextView) holder.getView(R.id.tv_buyer_construction_item_name));
                TextView customerPhone = ((TextView) holder.getView(R.id.tv_buyer_construction_item_phone));
                TextView customerVillage = ((TextView) holder.getView(R.id.tv_buyer_construction_item_village));
                TextView consigneeName = ((TextView) holder.getView(R.id.tv_buyer_construction_item_consignee));
                TextView consigneePhone = ((TextView) holder.getView(R.id.tv_buyer_construction_item_consignee_phone));
                TextView consigneeAddress = ((TextView) holder.getView(R.id.tv_buyer_construction_item_consignee_address));
                TextView tvCompletionInfo = ((TextView) holder.getView(R.id.tv_buyer_construction_item_completion_info));
                TextView del = ((TextView) holder.getView(R.id.tv_buyer_construction_item_del));
                TextView edit = ((TextView) holder.getView(R.id.tv_buyer_construction_item_edit));
                RelativeLayout ll_consigneeInfo = ((RelativeLayout) holder.getView(R.id.rl__buyer_construction_item_consignee_info));

                customerName.setText(item.getCustom().getRealName());
                customerPhone.setText(item.getCustom().getMobile());
                customerVillage.setText(item.getPlotName());
                // Only when APP.loginType is 4 are the consignee details shown, or, if the item
                // has no express name, the complete-info prompt instead; for other login types
                // both are hidden.
                if (APP.loginType == 4) {
                    if (TextUtils.isEmpty(item.getExpressName())) {
                        ll_consigneeInfo.setVisibility(View.GONE);
                        tvCompletionInfo.setVisibility(View.VISIBLE);
                    } else {
                        ll_consigneeInfo.setVisibility(View.VISIBLE);
                        tvCompletionInfo.setVisibility(View.GONE);
                        consigneeName.setText(item.getExpressName());
                        consigneeAddress.setText(item.getExpressAdd());
                        consigneePhone.setText(item.getExpressTel());
                    }
                } else {
                    tvCompletionInfo.setVisibility(View.GONE);
                    ll_consigneeInfo.setVisibility(View.GONE);
                }
                // Listeners are created again on every bind and capture the position at bind time,
                // so rows must be rebound when positions shift.
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogUtils.init(BuyerConstructionActivity.this, getSupportFragmentManager())
                                .setTitle("删除工地", true)
                                .setContest("是否确定删除该工地信息？")
                                .setRightContest("确定")
                                .setLeftContest("取消")
                                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                    @Override
                                    public void btnLeft(BaseNiceDialog baseNiceDialog) {
                                        baseNiceDialog.dismiss();
                                    }

                                    @Override
                                    public void btnRight(BaseNiceDialog baseNiceDialog) {
                                        // Both the id and the position go to the presenter so that
                                        // deleteSuccuss can remove the same row.
                                        presenter.delete(dataBeans.get(position).getId(), position);
                                        baseNiceDialog.dismiss();
                                    }
                                })
                                .show(false);
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen for this row with fromWhere 1 and request code
                        // 999, as a tap in fromType 0 does.
                        BaseUtils.with(BuyerConstructionActivity.this)
                                .put("dataBean", dataBeans.get(position))
                                .put("fromWhere", 1)
                                .into(NewAddConstructionActivity.class, 999);
                    }
                });

                // The complete-info prompt opens the same edit screen as the edit button.
                tvCompletionInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseUtils.with(BuyerConstructionActivity.this)
                                .put("dataBean", dataBeans.get(position))
                                .put("fromWhere", 1)
                                .into(NewAddConstructionActivity.class, 999);
                    }
                });
            }
        };

        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                if (fromType == 0) {
                    BaseUtils.with(BuyerConstructionActivity.this)
                            .put("dataBean", dataBeans.get(position))
                            .put("fromWhere", 1)
                            .into(NewAddConstructionActivity.class, 999);
                } else {
                    // Reuses the launching intent, putting the chosen row in a bundle under
                    // "data". The caller gets RESULT_CANCELED, so it must read the bundle rather
                    // than the result code.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataBeans.get(position));
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        });

        recyclerBuyerConstruction.setAdapter(singleReAdpt);
        refreshBuyerConstruction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 with type 1, so the response replaces the list.
                pageNo = 1;
                requestType = 1;
                presenter.getConstructionInfo(pageNo, requestType);
            }
        });
        refreshBuyerConstruction.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Starting from page 1, a load-more asks for page 2 with type 2, and the response
                // is appended.
                pageNo++;
                requestType = 2;
                presenter.getConstructionInfo(pageNo, requestType);
            }
        });

    }

    @Override
    public void getConstructionSuccuss(GetSiteListResult getSiteListResult, int requestType) {
        // Codes "008" and "015" only stop whichever spinner is running and leave the list as it
        // is.
        if (getSiteListResult.getErrorCode().equals("008") || getSiteListResult.getErrorCode().equals("015")) {
            if (refreshBuyerConstruction.isRefreshing()) {
                refreshBuyerConstruction.finishRefresh();
            }
            if (refreshBuyerConstruction.isLoading()) {
                refreshBuyerConstruction.finishLoadmore();
            }
        } else if (getSiteListResult.getErrorCode().equals("000")) {
            // Type 1 clears the list and then adds the new page; any other type appends the page
            // to the loaded rows.
            if (requestType == 1) {
                dataBeans.clear();
                dataBeans.addAll(getSiteListResult.getBody().getData());
                if (refreshBuyerConstruction.isRefreshing()) {
                    refreshBuyerConstruction.finishRefresh();
                }
            } else {
                dataBeans.addAll(getSiteListResult.getBody().getData());
                if (refreshBuyerConstruction.isLoading()) {
                    refreshBuyerConstruction.finishLoadmore();
                }
            }
        }
        // The adapter is notified and the empty label updated whatever the code, so the label
        // always matches the list after a response.
        singleReAdpt.notifyDataSetChanged();
        if (dataBeans.size() < 1) {
            tvBuyerConstructionNoData.setVisibility(View.VISIBLE);
        } else {
            tvBuyerConstructionNoData.setVisibility(View.GONE);
        }

    }

    @Override
    public void getCOnstructionFail(String errMsg) {
        // A failure shows the message and stops the spinners; the list and pageNo are left
        // unchanged.
        ToastUtil.showToast(errMsg);
        if (refreshBuyerConstruction.isRefreshing()) {
            refreshBuyerConstruction.finishRefresh();
        }
        if (refreshBuyerConstruction.isLoading()) {
            refreshBuyerConstruction.finishLoadmore();
        }
    }

    @Override
    public void deleteSuccuss(Active active, int position) {
        // The row is removed before the adapter is notified. notifyItemRangeChanged then rebinds
        // the rows from that position on, so their captured positions shift down. For example,
        // deleting row 2 of 5 leaves 4 rows, and the old rows 3 and 4 are rebound as 2 and 3.
        if (active.getErrorCode().equals("000")) {
            ToastUtils.show("删除成功");
            dataBeans.remove(position);
            singleReAdpt.notifyItemRemoved(position);
            singleReAdpt.notifyItemRangeChanged(position, dataBeans.size());
        } else {
            ToastUtils.show(active.getMsg());
        }
        // The empty label is checked after both outcomes, because a successful delete may have
        // emptied the list.
        if (dataBeans.size() < 1) {
            tvBuyerConstructionNoData.setVisibility(View.VISIBLE);
        } else {
            tvBuyerConstructionNoData.setVisibility(View.GONE);
        }

    }

    @Override
    public void deleteFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The presenter reports the customer count. With at least one customer, the customer picker
     * opens with fromType 1; with none, the new-site screen opens directly with no customer and
     * fromWhere 0.
     */
    @Override
    public void customerSize(int size) {
        if (size > 0) {
            BaseUtils.with(BuyerConstructionActivity.this)
                    .put("fromType", 1)
                    .into(MyCustomerActivity.class, 999);
        } else {
            BaseUtils.with(BuyerConstructionActivity.this)
                    .put("CustomerDataBean", null)
                    .put("fromWhere", 0)
                    .into(NewAddConstructionActivity.class, 999);
        }
    }

    @OnClick({R.id.iv_finish_buyerconstruction, R.id.tv_add_buyer_construction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_buyerconstruction:
                // The back icon returns the caller's site if it is still in the loaded list.
                Intent intent1 = getIntent();
                boolean hasSelect = false;
                Bundle bundle1 = new Bundle();
                // Every row is scanned, and a later match with the same id overwrites "data". If
                // mDataSite is null, hasSelect stays false and no "data" is put.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (mDataSite != null) {
                        if (mDataSite.getId().equals(dataBeans.get(i).getId())) {
                            hasSelect = true;
                            bundle1.putSerializable("data", dataBeans.get(i));
                        }
                    }
                }
                bundle1.putBoolean("hasSelect", hasSelect);
                intent1.putExtra("bundle", bundle1);
                // Result code 100 together with the bundle's hasSelect flag tells the caller
                // whether its site is still present.
                setResult(100, intent1);
                finish();
                break;
            case R.id.tv_add_buyer_construction:

                // Adding does not open a screen here; it first asks the presenter for the customer
                // count, and customerSize chooses the next screen.
                presenter.getCustomerResult();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key builds the same result as the back icon; other keys go straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = getIntent();
            boolean hasSelect = false;
            Bundle bundle1 = new Bundle();
            for (int i = 0; i < dataBeans.size(); i++) {
                if (mDataSite != null) {
                    if (mDataSite.getId().equals(dataBeans.get(i).getId())) {
                        hasSelect = true;
                        bundle1.putSerializable("data", dataBeans.get(i));
                    }
                }
            }
            bundle1.putBoolean("hasSelect", hasSelect);
            intent1.putExtra("bundle", bundle1);
            setResult(100, intent1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
