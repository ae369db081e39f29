/*
 * Shows the store's shopping cart as a purchase list grouped by merchant, and turns the chosen
 * rows into a purchase order. The presenter loads the cart, and getCartListSuccuss groups the rows
 * by merchant into mDataList, which the adapter shares. Edits made elsewhere arrive as events:
 * count and remark changes go into mRemarkList and 补差价 rows into mChanJiaList. Both are laid back
 * over the data after each reload, so those edits survive a refresh. Selection changes from the
 * adapter come back through the handler, which rebuilds selectIds and the bottom totals.
 * saveOrderRequest flattens the selection, remarks and site into the commit request.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.buyer.BuyerConstructionActivity;
import app.yzb.com.yzb_hemei.adapter.PurchaseOrderAdapter;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BottomEntity;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.bean.MatrialInfoBean;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListEntity;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;
import app.yzb.com.yzb_hemei.bean.TopEntity;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.presenter.PurchaseOrderPresenter;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IPurcahseOrderView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as both the MVP view and the owner of the list state. Views are bound in onCreateView and
 * unbound in onDestroyView, so callbacks that touch view fields rely on the view still existing.
 */
public class PurchaseOrderFragment extends MvpFragment<IPurcahseOrderView, PurchaseOrderPresenter> implements IPurcahseOrderView {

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
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvSelectNum)
    TextView tvSelectNum;
    @Bind(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.layooutBottom)
    AutoLinearLayout layooutBottom;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    /**
     * Set to the host activity in onCreateView; the dialogs, the adapter and the wait dialog are
     * all built with it.
     */
    private Context mContext;
    /**
     * Parallel to mDataList: entry i is the merchant id of group i. getCartListSuccuss uses
     * indexOf on this list to find which group a row belongs to.
     */
    private List<String> mCompanyDataList = new ArrayList<String>();
    /**
     * One entry per merchant, each holding a header, that merchant's rows and a footer with a
     * note. The same list object is handed to the adapter, and the handler reassigns it from the
     * adapter, so both sides read the same rows.
     */
    private List<PurchaseOrderListEntity> mDataList = new ArrayList<PurchaseOrderListEntity>();
    /**
     * Filled only by updateSelectMat from the rows' choice flags. Normal rows add their id. 补差价
     * rows add the 补差价 id joined with their index, for example "补差价" + "0,4" gives "补差价0,4", so
     * several such rows stay distinct.
     */
    private List<String> selectIds = new ArrayList<String>();
    /**
     * Distinct merchant ids of the selected rows, in first-seen order, rebuilt together with
     * selectIds; saveOrderRequest sends one price-difference array per entry.
     */
    private List<String> selectMerchantIds = new ArrayList<String>();
    private PurchaseOrderAdapter mPurchaseOrderAdapter;
    /**
     * Local per-material edits (count, remarks, file urls) keyed by material id and shared with
     * the adapter. They outlive reloads and are cleared only by a confirmed refresh or a
     * successful commit.
     */
    private List<MatrialInfoBean> mRemarkList = new ArrayList<MatrialInfoBean>();
    /**
     * 补差价 rows held only on the client and keyed by their index string "group,position".
     * getCartListSuccuss adds them back into mDataList after each reload.
     */
    private List<PurchaseOrderListResult.BodyBean.DataBean> mChanJiaList = new ArrayList<PurchaseOrderListResult.BodyBean.DataBean>();
    /**
     * True in normal mode, with the bottom bar showing. False in edit mode, with the delete button
     * showing. Toggled by the title's right button and reset when the cart comes back empty.
     */
    private boolean isShowDelete = true;
    /**
     * Modal progress dialog that cannot be dismissed by touch, shown while an order is committed.
     * Closed by commitOrderSuccuss or commitOrderFail.
     */
    private ProgressDialog waitDialog;
    /**
     * The delivery site chosen in BuyerConstructionActivity, or null if none is chosen. Order
     * submission needs it set and needs its express name, phone and address filled in.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;

    @Bind(R.id.imgSelect)
    ImageView imgSelect;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.content_ll)
    AutoLinearLayout content_ll;
    @Bind(R.id.purchaseListView)
    ListView purchaseListView;
    @Bind(R.id.type_ll)
    AutoLinearLayout type_ll;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvNameConsignee)
    TextView tvNameConsignee;
    @Bind(R.id.tvPhoneConsignee)
    TextView tvPhoneConsignee;
    @Bind(R.id.tvAddressConsignee)
    TextView tvAddressConsignee;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;

    /**
     * Builds the presenter with the host activity; the base MvpFragment uses it for every network
     * call below.
     */
    @NonNull
    @Override
    public PurchaseOrderPresenter createPresenter() {
        return new PurchaseOrderPresenter(getActivity());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_purchase_order;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    /**
     * Returning true makes the base class subscribe this fragment to the event bus, so
     * onReceiverEvent gets the remark and price-difference events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles two kinds of event. Material edits are merged by id into mRemarkList and their
     * counts pushed into the matching rows. 补差价 rows are merged by index into mChanJiaList and
     * placed into mDataList. Each event code is checked on its own, so an unknown code does
     * nothing.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE) {
            // Upsert by id: an existing entry is replaced in place so that its position is kept,
            // and a new id is appended.
            MatrialInfoBean materialRemarks = (MatrialInfoBean) eventCenter.getEventData();
            boolean isExist = false;
            for (int i = 0; i < mRemarkList.size(); i++) {
                if (mRemarkList.get(i).getId().equals(materialRemarks.getId())) {
                    isExist = true;
                    mRemarkList.remove(i);
                    mRemarkList.add(i, materialRemarks);
                    break;
                }
            }
            if (!isExist) {
                mRemarkList.add(materialRemarks);
            }
            // Every row whose id matches gets the new count, across all groups. The count string
            // is parsed as a float, so a non-numeric count throws NumberFormatException.
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (materialRemarks.getId().equals(mDataList.get(i).getmList().get(j).getId())) {
                        mDataList.get(i).getmList().get(j).setNum(Float.parseFloat(materialRemarks.getMaterialsCount()));
                    }
                }
            }
            if (mPurchaseOrderAdapter != null) {
                mPurchaseOrderAdapter.notifyDataSetChanged();
            }
            // Totals are recalculated because the counts feed groupPrice in upDataBottom.
            upDataBottom();
        }
        if (eventCenter.getEventCode() == EventConstant.EVENT_REFRESH_SPEARD_PRODUCT) {//添加产家补差价商品
            PurchaseOrderListResult.BodyBean.DataBean entity = (PurchaseOrderListResult.BodyBean.DataBean) eventCenter.getEventData();
            boolean isExist = false;
            // Same upsert pattern as above, but keyed by the row's index string rather than its
            // id.
            for (int i = 0; i < mChanJiaList.size(); i++) {
                if (mChanJiaList.get(i).getIndex().equals(entity.getIndex())) {
                    isExist = true;
                    mChanJiaList.remove(i);
                    mChanJiaList.add(i, entity);

                    break;
                }
            }
            if (!isExist) {
                mChanJiaList.add(entity);
            }
            // A new row is appended to the first group whose header id equals the row's merchant
            // id. If no group matches, it is kept only in mChanJiaList.
            if (entity.isAdd()) {//若是添加，则匹配数据
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getTopEntity().getId().equals(entity.getMerchantId())) {
                        mDataList.get(i).getmList().add(entity);
                        break;
                    }
                }
            } else {
                /**
                 * 若是修改则替换原先数据
                 */
                String[] pos = entity.getIndex().split(",");
                // For an edited row the index is read as "group,position". For example, "2,3"
                // removes row 3 of group 2 and inserts the edited row at that same place.
                mDataList.get(Integer.parseInt(pos[0])).getmList().remove(Integer.parseInt(pos[1]));
                mDataList.get(Integer.parseInt(pos[0])).getmList().add(Integer.parseInt(pos[1]), entity);
            }
            mPurchaseOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The order matters: views must be bound before init and initListView use them, and the
     * adapter must exist before the first load result calls notifyDataSetChanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        init();
        initListView();
        // The first load shows the loading indicator; pull-to-refresh reloads pass false instead.
        getCarListResult(true);
        return rootView;
    }

    /**
     * Unbinding here nulls the view fields, which is why the refresh callbacks check refresh for
     * null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * onHiddenChanged:当前fragment被隐藏和显示的回调.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the cart is reloaded with a loading indicator.
        // The reload is skipped while isShowLoading() reports that one is already up, which stops
        // overlapping loads.
        if (!hidden) {
            if (!isShowLoading()){
                getCarListResult(true);
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * One-time view setup: the wait dialog, the title text, a hidden back button, refresh with
     * load-more turned off, and the select-all listener.
     */
    private void init() {
        waitDialog = new ProgressDialog(mContext);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        tvTitle.setText("预购清单");
        btnLeftBack.setVisibility(View.GONE);
        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableLoadmore(false);//是否启用上拉加载功能
        // Pull-to-refresh. An empty list reloads at once. Otherwise a dialog first asks whether to
        // drop local edits, because a reload rebuilds the rows from the server.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mDataList.size() == 0) {
                    getCarListResult(false);
                } else {
                    // The labels are swapped relative to the callbacks: the left button carries
                    // the confirm text and the right button the cancel text.
                    TipDialogUtils.init(mContext, getFragmentManager())
                            .setTitle("退出提示", false)
                            .setContest("刷新会重置你修改的内容，是否重置？")
                            .setRightContest("取消")
                            .setLeftContest("确定")
                            .setLeftBkColor(R.drawable.shape_dialog_right_left)
                            .setRightBkColor(R.drawable.shape_dialog_left_right)
                            .setLeftTextColor(getResources().getColor(R.color.white))
                            .setRightTextColor(getResources().getColor(R.color.black))
                            .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                // Confirming clears the remark and price-difference edits before
                                // reloading, so nothing is laid back over the fresh data.
                                @Override
                                public void btnLeft(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                    mRemarkList.clear();
                                    mChanJiaList.clear();
                                    getCarListResult(false);
                                }

                                // Cancelling has to stop the pull spinner by hand, because no load
                                // was started that would finish it.
                                @Override
                                public void btnRight(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                    if (refresh != null && refresh.isRefreshing()) {
                                        refresh.finishRefresh();
                                    }
                                    dissLoading();
                                }
                            }).show(false);
                }
            }
        });
        imgSelect.setOnClickListener(new MyOnClickCheckAllListener());
    }

    /**
     * The adapter gets this fragment's mDataList and mRemarkList objects and the handler below,
     * which it can use to report selection changes back.
     */
    private void initListView() {
        mPurchaseOrderAdapter = new PurchaseOrderAdapter(false, mContext, mDataList, mRemarkList, handler);
        purchaseListView.setAdapter(mPurchaseOrderAdapter);
    }

    /**
     * Runs on the thread whose Looper was current when the fragment was created, so the view
     * updates in handleMessage run there. Only what == 100 is handled; any other message is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 100:
                    // Picks up the adapter's current list. Then the totals, the select-all icon
                    // and the selection id lists are brought in line with the rows' choice flags.
                    mDataList = mPurchaseOrderAdapter.getDataList();
                    upDataBottom();//更新底部视图
                    //判断个数是否为全选或未选
                    boolean isAllSelect = isAllCheck();
                    if (!isAllSelect) {
                        imgSelect.setImageResource(R.drawable.cart_unselect);
                    } else {
                        imgSelect.setImageResource(R.drawable.cart_select);
                    }
                    updateSelectMat();
                    break;
            }
        }
    };

    /**
     * Returns false at the first unchosen row in any group. An empty list, or groups with no rows,
     * give true.
     */
    private boolean isAllCheck() {
        for (int i = 0; i < mDataList.size(); i++) {
            for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                if (!mDataList.get(i).getmList().get(j).isChoice()) {//只要有一个不选中都不成立
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One handler for all bound clicks. It switches on the view id and uses a single Intent in the
     * branches that open BuyerConstructionActivity.
     */
    @OnClick({R.id.tv_title_right, R.id.tvDelete, R.id.layoutSubmitOrder, R.id.layoutNoChoice,R.id.layoutChoiceSite,R.id.btn_left_back})
    public void onViewClicked(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            // Flips between browse mode (bottom bar and divider shown) and edit mode (delete
            // button shown, bottom bar and divider hidden).
            case R.id.tv_title_right:
                if (isShowDelete) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("完成");
                    isShowDelete = false;
                    layooutBottom.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                    tvTitleRight.setText("编辑");
                    isShowDelete = true;
                    layooutBottom.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvDelete:
                // selectIds is rebuilt first so that the delete works on the rows currently
                // chosen.
                updateSelectMat();
                if (selectIds.size() == 0) {
                    ToastUtils.show("您还未勾选删除项目！");
                    return;
                }
                TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager())
                        .setRightContest("确定")
                        .setTitle("删除", true)
                        .setContest("是否删除选中项")
                        .setLeftContest("取消")
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                showLoading(getActivity());
                                // Joins the server-side ids with commas and drops the trailing
                                // comma: ids a and b give "a,b". 补差价 entries are left out because
                                // they exist only on the client.
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < selectIds.size(); i++) {
                                    if (!selectIds.get(i).startsWith("补差价")) {
                                        sb.append(selectIds.get(i) + ",");
                                    }
                                }
                                // If any cart rows are selected, they are deleted on the server,
                                // and deleteCartListSuccuss then handles the local 补差价 cleanup and
                                // reload. Otherwise the 补差价 rows are removed from the local lists.
                                if (sb.length() > 0) {//购物车商品
                                    sb.delete(sb.length() - 1, sb.length());
                                    deleteAllShoppingCar(APP.accountResult.getBody().getData().getStore().getId(), sb.toString());
                                } else {//产家商品，删除本地
                                    for (int i = 0; i < selectIds.size(); i++) {
                                        if (selectIds.get(i).startsWith("补差价")) {
                                            for (int j = 0; j < mChanJiaList.size(); j++) {
                                                // A selected 补差价 entry is matched to a stored row by
                                                // comparing it with that row's id joined to its
                                                // index, the same key updateSelectMat builds. The
                                                // row is then removed from its "group,position"
                                                // slot.
                                                if (selectIds.get(i).equals(mChanJiaList.get(j).getId() + mChanJiaList.get(j).getIndex())) {
                                                    selectIds.remove(i);
                                                    if (i > 0) {
                                                        i--;
                                                    }
                                                    String[] pos = mChanJiaList.get(j).getIndex().split(",");
                                                    mDataList.get(Integer.parseInt(pos[0])).getmList().remove(Integer.parseInt(pos[1]));
                                                    mChanJiaList.remove(j);
                                                }
                                            }
                                        }
                                    }
                                    mPurchaseOrderAdapter.notifyDataSetChanged();
                                    dissLoading();
                                }
                            }
                        }).show(false);
                break;
            // Submission checks in order: at least one row must be selected, then a site must be
            // chosen, then the site's express name, phone and address must all be non-empty. Only
            // after that is the order sent.
            case R.id.layoutSubmitOrder:
                if (selectIds.size() == 0) {
                    showTipDialog();
                } else {
                    // With no site chosen, the picker opens with request code 1, and
                    // onActivityResult receives the choice.
                    if (mDataSite == null) {
                        it.setClass(getActivity(), BuyerConstructionActivity.class);
                        it.putExtra("fromType", 1);
                        it.putExtra("mDataSite", mDataSite);
                        startActivityForResult(it, 1);
                    } else {
                        if(StringUtil.isEmpty(mDataSite.getExpressName())||StringUtil.isEmpty(mDataSite.getExpressTel())||StringUtil.isEmpty(mDataSite.getExpressAdd())){
                            showSiteDialog();
                        }else{
                            // The total text looks like "￥" followed by the amount, so
                            // substring(1) strips the currency sign before the amount is passed
                            // on.
                            saveOrderRequest(tvTotalPrice.getText().toString().substring(1));
                        }
                    }
                }
                break;
            // The picker is opened with the current site so that it can show the current choice.
            case R.id.layoutNoChoice:
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
                it.setClass(getActivity(), BuyerConstructionActivity.class);
                it.putExtra("fromType", 1);
                it.putExtra("mDataSite", mDataSite);
                startActivityForResult(it, 1);
                break;
        }
    }

    /**
     * Derives selectIds and selectMerchantIds from the choice flags across all groups, skipping
     * null rows. 补差价 rows take their merchant id from the row itself; normal rows take it from
     * their merchants object.
     */
    private void updateSelectMat() {
        selectIds.clear();
        selectMerchantIds.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            List<PurchaseOrderListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j) != null) {
                    if (mList.get(j).isChoice()) {
                        if (mList.get(j).getId().equals("补差价")) {
                            selectIds.add(mList.get(j).getId() + mList.get(j).getIndex());
                            if (!selectMerchantIds.contains(mList.get(j).getMerchantId())) {
                                selectMerchantIds.add((String) mList.get(j).getMerchantId());
                            }
                        } else {
                            selectIds.add(mList.get(j).getId());
                            if (!selectMerchantIds.contains(mList.get(j).getMerchants().getId())) {
                                selectMerchantIds.add(mList.get(j).getMerchants().getId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存采购订单
     */
    private void saveOrderRequest(String payMoney) {
        // Builds the commit request as parallel lists joined with "(,,)". The ids, remarks,
        // counts, prices and file lists are each built from the selected non-补差价 ids in the same
        // order, so position n of each belongs to the same material. Callers reach this only with
        // mDataSite set.
        if (mDataList.size() == 0) {
            showTipDialog();
        } else {
            waitDialog.show();
            List<String> roomList = new ArrayList<String>();
            roomList.add("");
            if (payMoney.contains(",")) {
                payMoney.replace(",", "");
            }
            //产品ID
            StringBuffer ids = new StringBuffer();
            // Each normal selected id goes into ids. Any selected id without an entry in
            // mRemarkList gets one built from its list row, so that the later loops can find a
            // count and a price for every id.
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    ids.append(selectIds.get(i) + "(,,)");
                }
                boolean isExist = false;
                for (int j = 0; j < mRemarkList.size(); j++) {
                    if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    boolean isBreak = false;
                    for (int j = 0; j < mDataList.size(); j++) {
                        for (int k = 0; k < mDataList.get(j).getmList().size(); k++) {
                            if (selectIds.get(i).equals(mDataList.get(j).getmList().get(k).getId())) {
                                // The synthesized entry copies the row's count, supply price, cost
                                // price, name and remarks, with an empty file url and empty second
                                // and third remarks. It stays in mRemarkList after the call.
                                MatrialInfoBean info = new MatrialInfoBean();
                                info.setFileUrls("");
                                info.setMaterialsCount(mDataList.get(j).getmList().get(k).getNum()+"");
                                info.setId(mDataList.get(j).getmList().get(k).getId());
                                info.setMaterialsMoney((Double) mDataList.get(j).getmList().get(k).getPriceSupply());
                                info.setMaterialsName(mDataList.get(j).getmList().get(k).getName());
                                info.setMoneyMaterialsCost(mDataList.get(j).getmList().get(k).getPriceCost());
                                info.setRemarks(mDataList.get(j).getmList().get(k).getRemarks());
                                info.setRemarks2("");
                                info.setRemarks3("");
                                mRemarkList.add(info);
                                isBreak = true;
                                break;
                            }
                            if (isBreak) {
                                break;
                            }
                        }
                    }
                }
            }
            //备注1
            StringBuffer remarks1 = new StringBuffer();
            // An empty remark is sent as "无" so that the list keeps one slot per id. For example,
            // remarks x and empty give "x(,,)无(,,)".
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(j).getRemarks())) {
                                remarks1.append("无" + "(,,)");
                            } else {
                                remarks1.append(mRemarkList.get(j).getRemarks() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            //备注2
            StringBuffer remarks2 = new StringBuffer();
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(j).getRemarks2())) {
                                remarks2.append("无" + "(,,)");
                            } else {
                                remarks2.append(mRemarkList.get(j).getRemarks2() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            //备注3
            StringBuffer remarks3 = new StringBuffer();
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(j).getRemarks3())) {
                                remarks3.append("无" + "(,,)");
                            } else {
                                remarks3.append(mRemarkList.get(j).getRemarks3() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            //大备注
            int selectCompanySize = 0;
            // Adds the footer note of the row's merchant group once for every selected row in that
            // group, with "无" when the note is empty.
            StringBuffer bigRemarks = new StringBuffer();
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (selectIds.contains(mDataList.get(i).getmList().get(j).getId())) {
                        selectCompanySize++;
                        if (StringUtil.isEmpty(mDataList.get(i).getBottomEntity().getNote())) {
                            bigRemarks.append("无" + "(,,)");
                        } else {
                            bigRemarks.append(mDataList.get(i).getBottomEntity().getNote() + "(,,)");
                        }
                    }
                }
            }
            //商品购买数量
            StringBuffer counts = new StringBuffer();
            // Counts are sent as whole numbers by cutting off everything from the decimal point
            // on: a stored count of "3.0" gives "3(,,)".
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (mRemarkList.get(j).getMaterialsCount().contains(".")) {
                                counts.append(mRemarkList.get(j).getMaterialsCount().substring(0, mRemarkList.get(j).getMaterialsCount().indexOf(".")) + "(,,)");
                                break;
                            } else {
                                counts.append(mRemarkList.get(j).getMaterialsCount() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            //进货价
            StringBuffer prices = new StringBuffer();
            // The cost price of each material, taken from its remark entry.
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            prices.append(mRemarkList.get(j).getMoneyMaterialsCost() + "(,,)");
                            break;
                        }
                    }
                }
            }
            //上传文件
            StringBuffer uploadFile = new StringBuffer();
            // Only materials that have file urls add an entry, in the form id==urls. This list is
            // therefore not aligned by position with the other lists.
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (!StringUtil.isEmpty(mRemarkList.get(j).getFileUrls())) {
                                uploadFile.append(mRemarkList.get(j).getId() + "==" + mRemarkList.get(j).getFileUrls() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            //补差价商品
            JSONArray arrayAll = new JSONArray();
            // For each selected merchant, collects that merchant's 补差价 rows as arrays of [name,
            // unit, whole count, remark1, remark2, remark3]. The result is sent as one JSON array
            // of per-merchant arrays.
            for (String selectMerchantId : selectMerchantIds) {
                JSONArray arrayAll1 = new JSONArray();
                for (int j = 0; j < mDataList.size(); j++) {
                    for (int k = 0; k < mDataList.get(j).getmList().size(); k++) {
                        if (selectMerchantId.equals(mDataList.get(j).getmList().get(k).getMerchantId())) {
                            if (mDataList.get(j).getmList().get(k).getId().equals("补差价")) {
                                JSONArray arrayAll2 = new JSONArray();
                                arrayAll2.put(mDataList.get(j).getmList().get(k).getName());
                                arrayAll2.put( mDataList.get(j).getmList().get(k).getUnitTypeName());
                                String num = mDataList.get(j).getmList().get(k).getNum()+"";
                                if(num.contains(".")){
                                    num = num.substring(0,num.indexOf("."));
                                }
                                arrayAll2.put(num);
                                // The row's remarks string holds up to three comma-separated
                                // parts, and missing or empty parts become "无". For example,
                                // "a,,b" gives a, 无, b, and "a,b," gives a, b, 无, because split
                                // drops trailing empty strings.
                                String[] remarks = mDataList.get(j).getmList().get(k).getRemarks().split(",");
                                if(remarks.length>0&&!StringUtil.isEmpty(remarks[0])) {
                                    arrayAll2.put(remarks[0]);
                                }else{
                                    arrayAll2.put("无");
                                }

                                if(remarks.length>1&&!StringUtil.isEmpty(remarks[1])) {
                                    arrayAll2.put(remarks[1]);
                                }else{
                                    arrayAll2.put("无");
                                }

                                if(remarks.length>2&&!StringUtil.isEmpty(remarks[2])) {
                                    arrayAll2.put(remarks[2]);
                                }else{
                                    arrayAll2.put("无");
                                }
                                arrayAll1.put(arrayAll2);
                            }
                        }
                    }
                }
                arrayAll.put(arrayAll1);
            }
            // Merchant ids in the same order as the arrays in arrayAll, so the two match by
            // position.
            JSONArray arrayAllMer = new JSONArray();
            for (String merchantId : selectMerchantIds) {
                arrayAllMer.put(merchantId);
            }
            // The store id comes from the logged-in account and the site id from mDataSite. The
            // presenter reports back through commitOrderSuccuss or commitOrderFail.
            presenter.commitOrder("", APP.accountResult.getBody().getData().getStore().getId(), mDataSite.getId(), ids,
                    remarks1, remarks2, remarks3, bigRemarks, counts, prices, uploadFile,arrayAll.toString(),arrayAllMer.toString());
        }
    }

    // 物料清单 提示信息弹窗
    private void showSiteDialog() {
        // Single-button prompt asking for the delivery details to be completed. Confirming opens
        // the site picker with request code 1, the same path as tapping the site panel.
        String tip = "请先补全收货信息";
        TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager())
                .setTitle("提示", true)
                .setShowChoiceBtn(false)
                .setContest(tip)
                .setBottomtest("确定")
                .setShowBottom(true)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        Intent it = new Intent(getActivity(), BuyerConstructionActivity.class);
                        it.putExtra("fromType", 1);
                        it.putExtra("mDataSite", mDataSite);
                        startActivityForResult(it, 1);
                    }
                }).show(false);
    }

    // 物料清单 提示信息弹窗
    private void showTipDialog() {
        // The tip text is set only when nothing is selected; otherwise the dialog is shown with an
        // empty message.
        String tip = "";
        if (selectIds.size() == 0) {
            tip = "未选择主材";
        }
        TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager())
                .setTitle("提示", true)
                .setShowChoiceBtn(false)
                .setContest(tip)
                .setBottomtest("确定")
                .setShowBottom(true)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(false);
    }

    /**
     * 修改数量和 更新价格
     */
    private void upDataBottom() {
        // Sums supply price × count over the chosen rows and counts those rows. For example, rows
        // at 12.5 × 2 and 3.0 × 1 give "2" and "￥" + the formatted 28.0. A row with no supply
        // price is counted but adds nothing. servicePrice stays 0.
        double groupPrice = 0;
        int sizeMa = 0;
        double servicePrice = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            List<PurchaseOrderListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j) != null) {
                    if (mList.get(j).isChoice()) {
                        if (mList.get(j).getPriceSupply() != null) {
                            groupPrice += (Double) mList.get(j).getPriceSupply() * mList.get(j).getNum();
                        }
                        sizeMa += 1;
                    }
                }
            }
        }
        tvSelectNum.setText(sizeMa + "");
        tvTotalPrice.setText("￥" + PriceNumberFormatUtils.getPrice2(groupPrice + servicePrice));
    }

    /**
     * Results from the site picker, request code 1. Result code 0 passes a chosen site inside a
     * "bundle" extra. Result code 100 carries hasSelect: false clears the site and shows the
     * empty-site panel, and true takes the site from the bundle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 0) {//购物车接收收货信息
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
                mDataSite = null;
                initCustom();
            } else {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
    }

    /**
     * Shows the site panel and fills in the customer and consignee fields. When mDataSite is null
     * nothing changes here, so callers set the panel visibility themselves.
     */
    private void initCustom() {
        if (mDataSite != null) {
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            tvAddress.setText(mDataSite.getPlotName());
            tvNameConsignee.setText(mDataSite.getExpressName());
            tvPhoneConsignee.setText(mDataSite.getExpressTel());
            tvAddressConsignee.setText(mDataSite.getExpressAdd());
        }
    }

    /**
     * ===================网络请求======================
     */

    /**
     * 获取购物车信息
     */
    public void getCarListResult(boolean isShowLoading) {
        // Does nothing, and shows no loading indicator, until an account is loaded. If APP.key is
        // unset, it is first restored from the "loginType" shared preferences.
        if (APP.accountResult != null) {
            if (isShowLoading) {
                showLoading(getActivity());
            }
            if (APP.key == null) {
                SharedUtils.init(mContext, "loginType");
                APP.key = SharedUtils.getString("key");
            }
            presenter.getCartListInfo(APP.accountResult.getBody().getData().getStore().getId());
        }
    }

    /**
     * 删除购物车信息
     */
    private void deleteShoppingCar(String storeId, String id) {
        presenter.deleteCartList(storeId, id);
    }

    /**
     * 删除购物车商品
     */
    private void deleteAllShoppingCar(String storeId, String ids) {
        presenter.deleteAllCartList(storeId, ids);
    }

    /**
     * Rebuilds the whole list from the server reply. A reply whose body or data is null is ignored
     * entirely, which leaves any refresh spinner and loading indicator running.
     */
    @Override
    public void getCartListSuccuss(PurchaseOrderListResult codeResult) {
        if (codeResult != null && codeResult.getBody() != null && codeResult.getBody().getData() != null) {
            PurchaseOrderListResult.BodyBean data = codeResult.getBody();
            /**
             * 解析参数
             */
            if (codeResult.getErrorCode().equals("008")) {
                // Error code "008" hides the edit button and shows the empty-cart image. Any other
                // code shows the button and hides the image.
                tvTitleRight.setVisibility(View.GONE);
                imageCarDefault.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setVisibility(View.VISIBLE);
                imageCarDefault.setVisibility(View.GONE);
            }
            // Clears the selection and the groups before parsing, and resets the select-all icon
            // to match.
            imgSelect.setImageResource(R.drawable.cart_unselect);
            selectIds.clear();
            selectMerchantIds.clear();
            mCompanyDataList.clear();
            mDataList.clear();
            // Rows are parsed only for code "000". They are grouped by merchant in first-seen
            // order: rows from merchants A, B, A give two groups, with A's group holding two rows.
            if (codeResult.getErrorCode().equals("000")) {
                for (int i = 0; i < data.getData().size(); i++) {
                    if (mCompanyDataList.contains(data.getData().get(i).getMerchants().getId())) {//是否包含商家id
                        mDataList.get(mCompanyDataList.indexOf(data.getData().get(i).getMerchants().getId())).getmList().add(data.getData().get(i));
                    } else {
                        List<PurchaseOrderListResult.BodyBean.DataBean> mlistMaterials = new ArrayList<PurchaseOrderListResult.BodyBean.DataBean>();
                        mlistMaterials.add(data.getData().get(i));
                        mCompanyDataList.add(data.getData().get(i).getMerchants().getId());
                        mDataList.add(new PurchaseOrderListEntity(new TopEntity(data.getData().get(i).getMerchants().getId(), data.getData().get(i).getMerchants().getName()), mlistMaterials, new BottomEntity("")));
                    }
                }
                /**
                 * 重新刷新数据，确定是否覆盖原先数据
                 */
                for (int i = 0; i < mRemarkList.size(); i++) {
                    // Lays the locally edited counts in mRemarkList back over the freshly loaded
                    // rows, matched by material id.
                    MatrialInfoBean materialRemarks = mRemarkList.get(i);
                    for (int j = 0; j < mDataList.size(); j++) {
                        for (int k = 0; k < mDataList.get(j).getmList().size(); k++) {
                            if (materialRemarks.getId().equals(mDataList.get(j).getmList().get(k).getId())) {
                                mDataList.get(j).getmList().get(k).setNum(Float.parseFloat(materialRemarks.getMaterialsCount()));
                            }
                        }
                    }
                }
                //刷新产家
                for (int i = 0; i < mChanJiaList.size(); i++) {
                    // Appends each stored 补差价 row to the group of its merchant and rewrites its
                    // index to match its new place.
                    PurchaseOrderListResult.BodyBean.DataBean materialRemarks = mChanJiaList.get(i);
                    for (int j = 0; j < mDataList.size(); j++) {
                        if (materialRemarks.getMerchantId().equals(mDataList.get(j).getTopEntity().getId())) {
                            mDataList.get(j).getmList().add(materialRemarks);
                            materialRemarks.setIndex(j + "," + mDataList.get(j).getmList().size());
                            mChanJiaList.remove(i);
                            mChanJiaList.add(i, materialRemarks);
                        }
                    }
                }
            }
            //刷新列表和UI数据
            mPurchaseOrderAdapter.notifyDataSetChanged();
            // A non-empty list shows the content and the empty-site panel. An empty list also
            // leaves edit mode, so the bottom bar comes back and the delete button is hidden.
            if (mDataList.size() != 0) {
                tvTitleRight.setVisibility(View.VISIBLE);
                imageCarDefault.setVisibility(View.GONE);
                content_ll.setVisibility(View.VISIBLE);
                layoutNoChoice.setVisibility(View.VISIBLE);
            } else {
                //完成按钮隐藏
                tvTitleRight.setVisibility(View.GONE);
                imageCarDefault.setVisibility(View.VISIBLE);
                //回复预设
                tvDelete.setVisibility(View.GONE);
                tvTitleRight.setText("编辑");
                isShowDelete = true;
                layooutBottom.setVisibility(View.VISIBLE);
                content_ll.setVisibility(View.GONE);
                layoutNoChoice.setVisibility(View.GONE);
                layoutFont.setVisibility(View.GONE);
            }
            upDataBottom();
            // Stops the pull spinner if this load was started by pull-to-refresh; the null check
            // covers a view that has already been unbound.
            if (refresh != null && refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            dissLoading();
        }
    }

    @Override
    public void getCartListFail(String msg) {
    }

    /**
     * After a server delete, the selected 补差价 entries are dropped from mChanJiaList and the cart
     * is reloaded, so those rows are not appended again.
     */
    @Override
    public void deleteCartListSuccuss(Active result) {
        for (int i = 0; i < selectIds.size(); i++) {
            if (selectIds.get(i).startsWith("补差价")) {
                for (int j = 0; j < mChanJiaList.size(); j++) {
                    if (selectIds.get(i).equals(mChanJiaList.get(j).getId() + mChanJiaList.get(j).getIndex())) {
                        mChanJiaList.remove(j);
                    }
                }
            }
        }
        getCarListResult(true);
    }

    @Override
    public void deleteCartListFail(String errorCode) {
        dissLoading();
    }

    /**
     * A successful commit drops local edits and the chosen site and shows the empty-site panel
     * again. Confirming the success dialog posts EVENT_SELECT_PURCHASE_ORDER_LIST on the event
     * bus.
     */
    @Override
    public void commitOrderSuccuss(Active result) {
        mRemarkList.clear();
        mChanJiaList.clear();
        waitDialog.dismiss();
        mDataSite = null;
        layoutNoChoice.setVisibility(View.VISIBLE);

        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("保存成功");
        dialog.setContentText("可在“采购订单”中查看或修改");
        dialog.setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_SELECT_PURCHASE_ORDER_LIST));
                    }
                });
        dialog.show();
    }

    /**
     * Only the wait dialog is closed; the selection and the local edits are kept so that the order
     * can be sent again.
     */
    @Override
    public void commitOrderFail(String errorCode) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Select-all toggle. If every row is chosen, all are cleared; otherwise all are chosen. With
     * an empty list, isAllCheck is true, so the icon shows as unselected.
     */
    class MyOnClickCheckAllListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            boolean isAllSelect = isAllCheck();
            if (isAllSelect) {
                imgSelect.setImageResource(R.drawable.cart_unselect);
            } else {
                imgSelect.setImageResource(R.drawable.cart_select);
            }
            // Sets every non-null row to the opposite of the old all-chosen state. The selection
            // ids, the list and the totals are then refreshed in the same way the adapter's
            // message path does.
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (mDataList.get(i).getmList().get(j) != null) {
                        mDataList.get(i).getmList().get(j).setChoice(!isAllSelect);
                    }
                }
            }
            updateSelectMat();
            mPurchaseOrderAdapter.notifyDataSetChanged();
            upDataBottom();
        }
    }
}
