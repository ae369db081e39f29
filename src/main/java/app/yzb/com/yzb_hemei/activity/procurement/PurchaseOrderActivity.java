/*
 * Shows a cart-style purchase list grouped by merchant and lets the user select items, delete them
 * and choose a delivery site before submitting an order. Cart data comes either as a serialized
 * body in the launching Intent or from the presenter. Both paths rebuild mDataList with one
 * PurchaseOrderListEntity per merchant, and the PurchaseOrderAdapter shares that list. Selection
 * lives in each item's choice flag: updateSelectMat derives selectIds and selectMerchantIds from
 * it, and upDataBottom derives the count and total. Event-bus messages store per-material edits
 * and "补差价" rows in mRemarkList and mChanJiaList. saveOrderRequest combines these into a
 * "(,,)"-joined request.
 */
package app.yzb.com.yzb_hemei.activity.procurement;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.activity.buyer.BuyerConstructionActivity;
import app.yzb.com.yzb_hemei.activity.order.OrderDetailsAct;
import app.yzb.com.yzb_hemei.adapter.PurchaseOrderAdapter;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BottomEntity;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.bean.MatrialInfoBean;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListEntity;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;
import app.yzb.com.yzb_hemei.bean.TopEntity;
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
import com.base.library.activity.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The activity also serves as the presenter's view. The presenter reports back through the
 * getCartList, deleteCartList and commitOrder success and fail methods below.
 */
public class PurchaseOrderActivity extends MvpActivity<IPurcahseOrderView, PurchaseOrderPresenter> implements IPurcahseOrderView {


    /**
     * Every field from here to layoutFont is filled by ButterKnife.bind in onCreate and set back
     * to null by unbind in onDestroy. Code that runs before binding or after destruction sees
     * null.
     */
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
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.layooutBottom)
    AutoLinearLayout layooutBottom;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.content_ll)
    AutoLinearLayout content_ll;
    @Bind(R.id.purchaseListView)
    ListView purchaseListView;
    @Bind(R.id.type_ll)
    AutoLinearLayout type_ll;
    @Bind(R.id.imgSelect)
    ImageView imgSelect;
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
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;


    /**
     * Set to getActivity() in onCreate, before init needs it for the progress dialog.
     */
    private Context mContext;

    private PurchaseOrderAdapter mPurchaseOrderAdapter;

    /**
     * Holds merchant ids in the same order as mDataList, so indexOf on this list gives a
     * merchant's group index in mDataList. The two lists are cleared and rebuilt together.
     */
    private List<String> mCompanyDataList = new ArrayList<>();
    /**
     * Cleared and refilled in place when data is loaded, so the adapter built in initListView
     * keeps seeing the same list. Handler case 100 re-points it at the adapter's list.
     */
    private List<PurchaseOrderListEntity> mDataList = new ArrayList<>();
    /**
     * Ordinary items contribute their plain id. A "补差价" row contributes its id joined to its
     * index, so a row at group 0, position 3 appears as "补差价0,3".
     */
    private List<String> selectIds = new ArrayList<>();
    /**
     * Distinct merchant ids in first-seen order. saveOrderRequest builds one JSON group per entry.
     */
    private List<String> selectMerchantIds = new ArrayList<>();

    /**
     * Keyed by material id, and an event for an id already present replaces that entry in place.
     * It supplies counts, prices and remarks to saveOrderRequest. getCarList and a committed order
     * clear it, but a presenter reload keeps it so edits survive.
     */
    private List<MatrialInfoBean> mRemarkList = new ArrayList<>();//所有点击过的材料
    /**
     * Holds "补差价" rows keyed by their "group,position" index string. They are added back into
     * their merchant's group after each presenter reload.
     */
    private List<PurchaseOrderListResult.BodyBean.DataBean> mChanJiaList = new ArrayList<>();

    /**
     * Cannot be dismissed by touch or back. It is shown during order submission and closed only by
     * commitOrderSuccuss or commitOrderFail.
     */
    private ProgressDialog waitDialog;
    /**
     * True in normal mode and false while the delete button is shown. Each tap on tv_title_right
     * flips it.
     */
    private boolean isShowDelete = true;

    /**
     * Read from the "orderId" extra and passed unchanged to commitOrder. It is null when the extra
     * is absent.
     */
    private String orderId;
    /**
     * The chosen delivery site, where null means none has been chosen. It comes from the Intent
     * and from picker results, and is cleared after a successful commit.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;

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
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // For a material-edit event, the edit is added to mRemarkList or replaces the entry with
        // the same id. Its count is then copied onto every cart item with that id, and the list
        // and totals are redrawn. A count that is not a valid float makes Float.parseFloat throw.
        if (eventCenter.getEventCode() == EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE_KEY) {
            MatrialInfoBean materialRemarks = (MatrialInfoBean) eventCenter.getEventData();
            boolean isExist = false;
            for (int i = 0; i < mRemarkList.size(); i++) {
                if (mRemarkList.get(i).getId().equals(materialRemarks.getId())) {
                    isExist = true;
                    // Removing and re-inserting at the same index keeps the entry's position, so
                    // mRemarkList keeps its order.
                    mRemarkList.remove(i);
                    mRemarkList.add(i, materialRemarks);
                    break;
                }
            }

            if (!isExist) {
                mRemarkList.add(materialRemarks);
            }
            // No break follows a match, so items with the same id in several merchant groups all
            // get the new count.
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (materialRemarks.getId().equals(mDataList.get(i).getmList().get(j).getId()))
                        mDataList.get(i).getmList().get(j).setNum(Float.parseFloat(materialRemarks.getMaterialsCount()));
                }
            }
            if (mPurchaseOrderAdapter != null)
                mPurchaseOrderAdapter.notifyDataSetChanged();
            // The total depends on num, so it is recomputed after the counts change.
            upDataBottom();
        }

        // For a "补差价" event, the row is added to mChanJiaList or replaces the row with the same
        // index. It is then appended to its merchant's group when isAdd is set, or otherwise
        // written over the slot its index names.
        if (eventCenter.getEventCode() == EventConstant.EVENT_REFRESH_SPEARD_PRODUCT_KEY) {
            PurchaseOrderListResult.BodyBean.DataBean entity = (PurchaseOrderListResult.BodyBean.DataBean) eventCenter.getEventData();
            boolean isExist = false;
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

            if (entity.isAdd()) {
                for (int i = 0; i < mDataList.size(); i++) {
                    // The row joins the first group whose TopEntity id equals its merchant id.
                    // With no matching group it stays only in mChanJiaList.
                    if (mDataList.get(i).getTopEntity().getId().equals(entity.getMerchantId())) {
                        mDataList.get(i).getmList().add(entity);
                        break;
                    }
                }
            } else {
                // The index is "group,position". For example, "1,2" replaces item 2 of group 1 by
                // removing it and inserting the new row at the same position. Both numbers must
                // still be in range.
                String[] pos =  entity.getIndex().split(",");
                mDataList.get(Integer.parseInt(pos[0])).getmList().remove(Integer.parseInt(pos[1]));
                mDataList.get(Integer.parseInt(pos[0])).getmList().add(Integer.parseInt(pos[1]), entity);
            }
            mPurchaseOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before init touches them, and the adapter exists
        // before getCarList notifies it. initCustom runs last because getCarList shows
        // layoutNoChoice, and initCustom hides it again when a site is already set.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = getActivity();
        init();
        initListView();

        orderId = getIntent().getStringExtra("orderId");
        mDataSite = (GetSiteListResult.BodyBean.DataBean) getIntent().getSerializableExtra("mDataSite");
        // getCarList dereferences this value, so the launching Intent must carry a serialized
        // "dataBean".
        PurchaseOrderListResult.BodyBean dataBean = (PurchaseOrderListResult.BodyBean) getIntent().getSerializableExtra("dataBean");
        getCarList(dataBean);
        initCustom();
    }

    /**
     * Groups the items by merchant. For example, items with merchant ids A, B, A produce
     * mCompanyDataList [A, B] and two groups, with A holding the first and third items. This path
     * also clears mRemarkList and does not add back mChanJiaList rows, unlike getCartListSuccuss.
     */
    private void getCarList(PurchaseOrderListResult.BodyBean data) {
        tvTitleRight.setVisibility(View.VISIBLE);
        imageCarDefault.setVisibility(View.GONE);
        // The select-all icon is reset here without checking the items' incoming choice flags.
        imgSelect.setImageResource(R.drawable.cart_unselect);

        selectIds.clear();
        selectMerchantIds.clear();
        mCompanyDataList.clear();
        mRemarkList.clear();
        mDataList.clear();

        for (int i = 0; i < data.getData().size(); i++) {
            // contains followed by indexOf relies on mCompanyDataList and mDataList staying
            // index-aligned.
            if (mCompanyDataList.contains(data.getData().get(i).getMerchants().getId())) {
                mDataList.get(mCompanyDataList.indexOf(data.getData().get(i).getMerchants().getId())).getmList().add(data.getData().get(i));
            } else {
                List<PurchaseOrderListResult.BodyBean.DataBean> mlistMaterials = new ArrayList<>();
                mlistMaterials.add(data.getData().get(i));
                mCompanyDataList.add(data.getData().get(i).getMerchants().getId());
                mDataList.add(new PurchaseOrderListEntity(new TopEntity(data.getData().get(i).getMerchants().getId(), data.getData().get(i).getMerchants().getName()), mlistMaterials, new BottomEntity("")));
            }
        }

        mPurchaseOrderAdapter.notifyDataSetChanged();
        // A non-empty cart shows the list and the site prompt. An empty cart returns to normal
        // mode and hides the list, the prompt and the site details.
        if (mDataList.size() != 0) {
            tvTitleRight.setVisibility(View.VISIBLE);
            imageCarDefault.setVisibility(View.GONE);

            content_ll.setVisibility(View.VISIBLE);
            layoutNoChoice.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.GONE);
            imageCarDefault.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvTitleRight.setText("编辑");
            isShowDelete = true;
            layooutBottom.setVisibility(View.VISIBLE);

            content_ll.setVisibility(View.GONE);
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.GONE);

        }

        // The count and total are recomputed from the choice flags of the freshly loaded items.
        upDataBottom();

        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        dissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears every view field, so nothing after this point may touch them.
        ButterKnife.unbind(this);
    }


    /**
     * Builds the order-progress dialog and sets the title. The refresh layout is configured with
     * pull-to-refresh and load-more both off, so this screen never starts a refresh itself.
     */
    private void init() {
        waitDialog = new ProgressDialog(mContext);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);

        tvTitle.setText("预购清单");
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);

        // Select-all is attached here by hand because imgSelect is not in the @OnClick list.
        imgSelect.setOnClickListener(new MyOnClickCheckAllListener());

    }

    private void initListView() {
        // The adapter receives the same mDataList and mRemarkList objects plus the handler, which
        // is how it reports selection changes back.
        mPurchaseOrderAdapter = new PurchaseOrderAdapter(true, mContext, mDataList, mRemarkList, handler);
        purchaseListView.setAdapter(mPurchaseOrderAdapter);
    }


    /**
     * Created on the main thread, so messages are handled there. Only what == 100 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 100:
                    // After the list is re-pointed, the total, the select-all icon and selectIds
                    // are recomputed from the current flags.
                    mDataList = mPurchaseOrderAdapter.getDataList();
                    upDataBottom();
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
     * Returns false at the first item whose choice flag is clear. An empty cart returns true
     * because there is nothing to check.
     */
    private boolean isAllCheck() {
        for (int i = 0; i < mDataList.size(); i++) {
            for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                if (!mDataList.get(i).getmList().get(j).isChoice())
                    return false;
            }
        }
        return true;
    }


    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvDelete, R.id.layoutSubmitOrder, R.id.layoutNoChoice, R.id.layoutChoiceSite})
    public void onViewClicked(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Entering delete mode shows tvDelete and hides the bottom bar and divider. The
                // next tap restores them.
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
                // selectIds is rebuilt first, because flags can change through select-all without
                // going through the handler.
                updateSelectMat();
                if (selectIds.size() == 0) {
                    ToastUtils.show("您还未勾选删除项目！");
                } else {
                    TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager()).setRightContest("确定")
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
                                    // Server ids are joined with commas and "补差价" entries are
                                    // skipped. For example, "a", "补差价0,1", "b" give "a,b" after
                                    // the trailing comma is trimmed.
                                    StringBuffer ids = new StringBuffer();
                                    for (int i = 0; i < selectIds.size(); i++) {
                                        if (!selectIds.get(i).startsWith("补差价"))
                                            ids.append(selectIds.get(i) + ",");
                                    }
                                    if (ids.length() > 0) {
                                        ids.delete(ids.length() - 1, ids.length());
                                        // When any server id is present, the delete request is
                                        // sent. deleteCartListSuccuss later removes the selected
                                        // "补差价" rows and reloads.
                                        deleteAllShoppingCar(APP.accountResult.getBody().getData().getStore().getId(), ids.toString());
                                    } else {
                                        // When only "补差价" rows are selected, no request is sent.
                                        // Each row is removed from its group through its
                                        // "group,position" index and from mChanJiaList, and the
                                        // loading indicator is closed here.
                                        for (int i = 0; i < selectIds.size(); i++) {
                                            if (selectIds.get(i).startsWith("补差价")) {
                                                for (int j = 0; j < mChanJiaList.size(); j++) {
                                                    if (selectIds.get(i).equals(mChanJiaList.get(j).getId() + mChanJiaList.get(j).getIndex())) {
                                                        selectIds.remove(i);
                                                        if (i > 0)
                                                            i--;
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
                }
                break;
            case R.id.layoutSubmitOrder:
                // The order is decided in three steps. No selection shows a tip. No site opens the
                // site picker. A site with express name, phone and address all filled submits, and
                // a site with any of them missing asks the user to complete it.
                if (selectIds.size() == 0) {
                    showTipDialog();
                    return;
                }

                if (mDataSite == null) {
                    it.setClass(getActivity(), BuyerConstructionActivity.class);
                    it.putExtra("fromType", 1);
                    it.putExtra("mDataSite",mDataSite);
                    startActivityForResult(it,1);
                } else if (!StringUtil.isEmpty(mDataSite.getExpressName()) &&
                        !StringUtil.isEmpty(mDataSite.getExpressTel()) &&
                        !StringUtil.isEmpty(mDataSite.getExpressAdd())) {
                    // substring(1) drops the leading "￥" that upDataBottom writes. For example,
                    // "￥12.50" becomes "12.50".
                    saveOrderRequest(tvTotalPrice.getText().toString().substring(1));
                } else {
                    showSiteDialog();
                }

                break;
            case R.id.layoutNoChoice:
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
                // Opens the site picker with fromType 1, the current site and request code 1. The
                // picker's reply is handled in onActivityResult.
                it.setClass(getActivity(), BuyerConstructionActivity.class);
                it.putExtra("fromType", 1);
                it.putExtra("mDataSite", mDataSite);
                startActivityForResult(it, 1);
                break;
        }
    }

    /**
     * Rebuilds both selection lists from the choice flags and skips null items. "补差价" rows take
     * their merchant from getMerchantId, while other items take it from getMerchants().
     */
    private void updateSelectMat() {
        selectIds.clear();
        selectMerchantIds.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            List<PurchaseOrderListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j) == null)
                    continue;
                if (mList.get(j).isChoice()) {
                    if (mList.get(j).getId().equals("补差价")) {
                        selectIds.add(mList.get(j).getId() + mList.get(j).getIndex());
                        if (!selectMerchantIds.contains(mList.get(j).getMerchantId()))
                            selectMerchantIds.add((String) mList.get(j).getMerchantId());
                    } else {
                        selectIds.add(mList.get(j).getId());
                        if (!selectMerchantIds.contains(mList.get(j).getMerchants().getId()))
                            selectMerchantIds.add(mList.get(j).getMerchants().getId());
                    }
                }
            }
        }
    }

    /**
     * Builds parallel "(,,)"-joined fields with one entry per selected non-"补差价" id, in selectIds
     * order. Remarks, counts and prices are read from mRemarkList, so the first loop ensures every
     * such id has an entry there.
     */
    private void saveOrderRequest(String payMoney) {
        if (mDataList.size() == 0) {
            showTipDialog();
        } else {
            waitDialog.show();

            List<String> roomList = new ArrayList<>();
            roomList.add("");

            if (payMoney.contains(",")) {
                payMoney.replace(",", "");
            }

            // The trailing separator is kept. For example, ids "a" and "b" give "a(,,)b(,,)".
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < selectIds.size(); i++) {
                if (!selectIds.get(i).startsWith("补差价"))
                    ids.append(selectIds.get(i) + "(,,)");

                // An id with no mRemarkList entry gets one built from its cart item, with empty
                // file urls and extra remarks. "补差价" ids carry their index, so they match no cart
                // id here.
                boolean isExist = false;
                for (int j = 0; j < mRemarkList.size(); j++) {
                    if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    boolean isBreak = false;
                    for (int k = 0; k < mDataList.size(); k++) {
                        for (int j = 0; j < mDataList.get(k).getmList().size(); j++) {
                            if (selectIds.get(i).equals(mDataList.get(k).getmList().get(j).getId())) {
                                MatrialInfoBean info = new MatrialInfoBean();
                                info.setFileUrls("");
                                // The float count becomes text such as "3.0". The counts loop
                                // later cuts it to "3".
                                info.setMaterialsCount(mDataList.get(k).getmList().get(j).getNum() + "");
                                info.setId(mDataList.get(k).getmList().get(j).getId());
                                info.setMaterialsMoney((Double) mDataList.get(k).getmList().get(j).getPriceSupply());
                                info.setMaterialsName(mDataList.get(k).getmList().get(j).getName());
                                info.setMoneyMaterialsCost(mDataList.get(k).getmList().get(j).getPriceCost());
                                info.setRemarks(mDataList.get(k).getmList().get(j).getRemarks());
                                info.setRemarks2("");
                                info.setRemarks3("");
                                mRemarkList.add(info);

                                isBreak = true;
                                break;
                            }

                            if (isBreak)
                                break;
                        }
                    }
                }
            }

            // An empty remark is sent as "无". For example, remarks "" and "red" give
            // "无(,,)red(,,)".
            StringBuffer remarks1 = new StringBuffer();
            for (int k = 0; k < selectIds.size(); k++) {
                if (!selectIds.get(k).startsWith("补差价")) {
                    for (int i = 0; i < mRemarkList.size(); i++) {
                        if (selectIds.get(k).equals(mRemarkList.get(i).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(i).getRemarks())) {
                                remarks1.append("无(,,)");
                            } else {
                                remarks1.append(mRemarkList.get(i).getRemarks() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }


            // Same shape as remarks1, but built from getRemarks2.
            StringBuffer remarks2 = new StringBuffer();
            for (int k = 0; k < selectIds.size(); k++) {
                if (!selectIds.get(k).startsWith("补差价")) {
                    for (int i = 0; i < mRemarkList.size(); i++) {
                        if (selectIds.get(k).equals(mRemarkList.get(i).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(i).getRemarks2())) {
                                remarks2.append("无(,,)");
                            } else {
                                remarks2.append(mRemarkList.get(i).getRemarks2() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }


            // Same shape again, built from getRemarks3.
            StringBuffer remarks3 = new StringBuffer();
            for (int k = 0; k < selectIds.size(); k++) {
                if (!selectIds.get(k).startsWith("补差价")) {
                    for (int i = 0; i < mRemarkList.size(); i++) {
                        if (selectIds.get(k).equals(mRemarkList.get(i).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(i).getRemarks3())) {
                                remarks3.append("无(,,)");
                            } else {
                                remarks3.append(mRemarkList.get(i).getRemarks3() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }


            // Each selected cart item matched by plain id adds its group's BottomEntity note, or
            // "无" when the note is empty. Entries follow mDataList order rather than selectIds
            // order.
            int selectCompanySize = 0;
            StringBuffer bigRemarks = new StringBuffer();
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (selectIds.contains(mDataList.get(i).getmList().get(j).getId())) {
                        selectCompanySize++;

                        if (StringUtil.isEmpty(mDataList.get(i).getBottomEntity().getNote())) {
                            bigRemarks.append("无(,,)");
                        } else {
                            bigRemarks.append(mDataList.get(i).getBottomEntity().getNote() + "(,,)");
                        }
                    }
                }
            }

            // Counts are sent as whole numbers by cutting at the decimal point. For example, "2.5"
            // becomes "2" and "3.0" becomes "3".
            StringBuffer counts = new StringBuffer();
            for (int k = 0; k < selectIds.size(); k++) {
                if (!selectIds.get(k).startsWith("补差价")) {
                    for (int i = 0; i < mRemarkList.size(); i++) {
                        if (selectIds.get(k).equals(mRemarkList.get(i).getId())) {
                            if (mRemarkList.get(i).getMaterialsCount().contains("."))
                                counts.append(mRemarkList.get(i).getMaterialsCount().substring(0, mRemarkList.get(i).getMaterialsCount().indexOf(".")) + "(,,)");
                            else
                                counts.append(mRemarkList.get(i).getMaterialsCount() + "(,,)");
                            break;
                        }
                    }
                }
            }


            StringBuffer prices = new StringBuffer();
            for (int k = 0; k < selectIds.size(); k++) {
                if (!selectIds.get(k).startsWith("补差价")) {
                    for (int i = 0; i < mRemarkList.size(); i++) {
                        if (selectIds.get(k).equals(mRemarkList.get(i).getId())) {
                            prices.append(mRemarkList.get(i).getMaterialsMoney() + "(,,)");
                            break;
                        }
                    }
                }
            }


            // Only items with file urls appear here, written as "id==urls". This list can
            // therefore be shorter than the others and is tied back to items by id.
            StringBuffer uploadFile = new StringBuffer();
            for (int k = 0; k < selectIds.size(); k++) {
                if (!selectIds.get(k).startsWith("补差价")) {
                    for (int i = 0; i < mRemarkList.size(); i++) {
                        if (selectIds.get(k).equals(mRemarkList.get(i).getId())) {
                            if (!StringUtil.isEmpty(mRemarkList.get(i).getFileUrls())) {
                                uploadFile.append(mRemarkList.get(i).getId() + "==" + mRemarkList.get(i).getFileUrls() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }

            // Builds one inner array per entry of selectMerchantIds, holding every "补差价" row of
            // that merchant. Each row is name, unit type, the integer part of num, then three
            // remark parts. For example, remarks "a,,c" give "a", "无", "c".
            JSONArray arrayAll = new JSONArray();
            for (String selectMerchantId : selectMerchantIds) {
                JSONArray arrayAll1 = new JSONArray();
                for (int i = 0; i < mDataList.size(); i++) {
                    for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                        if (selectMerchantId.equals(mDataList.get(i).getmList().get(j).getMerchantId()) && mDataList.get(i).getmList().get(j).getId().equals("补差价")) {

                            JSONArray arrayAll2 = new JSONArray();
                            arrayAll2.put(mDataList.get(i).getmList().get(j).getName());
                            arrayAll2.put(mDataList.get(i).getmList().get(j).getUnitTypeName());

                            String num = mDataList.get(i).getmList().get(j).getNum() + "";

                            if (num.contains(".")) {
                                num = num.substring(0, num.indexOf("."));
                            }

                            arrayAll2.put(num);

                            // String.split drops trailing empty strings, so "a,b," yields two
                            // parts and the third slot becomes "无".
                            String[] remarks = mDataList.get(i).getmList().get(j).getRemarks().split(",");
                            if (remarks.length > 0 && !StringUtil.isEmpty(remarks[0])){
                                arrayAll2.put(remarks[0]);
                            } else {
                                arrayAll2.put("无");
                            }

                            if (remarks.length > 1 && !StringUtil.isEmpty(remarks[1])){
                                arrayAll2.put(remarks[1]);
                            } else {
                                arrayAll2.put("无");
                            }

                            if (remarks.length > 2 && !StringUtil.isEmpty(remarks[2])){
                                arrayAll2.put(remarks[2]);
                            } else {
                                arrayAll2.put("无");
                            }

                            arrayAll1.put(arrayAll2);
                        }
                    }
                }

                arrayAll.put(arrayAll1);
            }

            // Merchant ids go out in the same order as arrayAll, so position i in one array
            // matches position i in the other.
            JSONArray arrayAllMer = new JSONArray();
            for (String merchantId : selectMerchantIds) {
                arrayAllMer.put(merchantId);
            }

            // mDataSite is non-null here because this method is reached only from the branch that
            // checked it.
            presenter.commitOrder(orderId, APP.accountResult.getBody().getData().getStore().getId(), mDataSite.getId(), ids, remarks1, remarks2,
                    remarks3, bigRemarks, counts, prices, uploadFile, arrayAll.toString(), arrayAllMer.toString());
        }
    }


    /**
     * Shows a single-button prompt. Confirming dismisses it and opens the site picker with request
     * code 1.
     */
    private void showSiteDialog() {
        String tip = "请先补全收货信息";
        TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager()).setTitle("提示", true)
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

    private void showTipDialog() {
        String tip = "";
        // The message is filled in only when nothing is selected. Otherwise the dialog opens with
        // empty content.
        if (selectIds.size() == 0) {
            tip = "未选择主材";
        }
        TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager()).setTitle("提示", true)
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
     * Toggles selection for the whole list. If every item was chosen, all are cleared; otherwise
     * all are chosen. For example, with 2 of 3 chosen, all 3 become chosen and the icon shows
     * selected.
     */
    class MyOnClickCheckAllListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            boolean isAllSelect = isAllCheck();//判断全选
            if (isAllSelect) {
                imgSelect.setImageResource(R.drawable.cart_unselect);
            } else {
                imgSelect.setImageResource(R.drawable.cart_select);
            }

            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (mDataList.get(i).getmList().get(j) != null)
                        mDataList.get(i).getmList().get(j).setChoice(!isAllSelect);
                }
            }
            // Selection ids, the list and the totals are refreshed together because all three read
            // the flags just changed.
            updateSelectMat();
            mPurchaseOrderAdapter.notifyDataSetChanged();
            upDataBottom();
        }
    }


    /**
     * Sums priceSupply × num over chosen items. For example, 10.0×3 plus 2.5×2 shows "2" items and
     * "￥" followed by 35.0 as formatted by getPrice2. A chosen item with a null price is counted
     * but adds nothing, and servicePrice stays 0.
     */
    private void upDataBottom() {
        double groupPrice = 0.0;
        int sizeMa = 0;
        double servicePrice = 0.00;
        for (int i = 0; i < mDataList.size(); i++) {
            List<PurchaseOrderListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j) != null)
                    if (mList.get(j).isChoice()) {
                        if (mList.get(j).getPriceSupply() != null)
                            groupPrice += ((Double) mList.get(j).getPriceSupply()) * mList.get(j).getNum();
                        sizeMa++;
                    }
            }
        }
        tvSelectNum.setText(sizeMa + "");
        tvTotalPrice.setText("￥" + PriceNumberFormatUtils.getPrice2(groupPrice + servicePrice));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The site picker can return result code 0 with a "bundle" holding "data", which becomes
        // the new site when the bundle is present.
        if (requestCode == 1 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }

        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            // When hasSelect is false, the site is cleared. The visibility is set here because
            // initCustom does nothing when mDataSite is null.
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
     * Runs only when a site is set: it hides the prompt, shows the details and fills the text. The
     * customer name and phone are set only when getCustom() is non-null, and a null site leaves
     * the views as they are.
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
     * Does nothing, and shows no loading, when APP.accountResult is null. Otherwise it restores
     * APP.key from shared preferences if needed and requests the cart for the store. The reply
     * arrives in getCartListSuccuss.
     */
    public void getCarListResult(boolean isShowLoading) {
        if (APP.accountResult != null) {
            if (isShowLoading)
                showLoading(getActivity());

            if (APP.key == null) {
                SharedUtils.init(mContext, "loginType");
                APP.key = SharedUtils.getString("key");
            }
            presenter.getCartListInfo(APP.accountResult.getBody().getData().getStore().getId());
        }
    }


    private void deleteShoppingCar(String storeId, String id) {
        presenter.deleteCartList(storeId, id);
    }

    /**
     * The reply arrives in deleteCartListSuccuss or deleteCartListFail.
     */
    private void deleteAllShoppingCar(String storeId, String ids) {
        presenter.deleteAllCartList(storeId, ids);
    }


    @Override
    public void getCartListSuccuss(PurchaseOrderListResult codeResult) {
        // An incomplete response is ignored, and any loading or refresh indicator is left as it
        // was.
        if (codeResult == null || codeResult.getBody() == null || codeResult.getBody().getData() == null)
            return;
        PurchaseOrderListResult.BodyBean data = codeResult.getBody();
        // Code "008" puts the header in the empty-cart state. Only "000" rebuilds the groups, and
        // any other code leaves them empty.
        if (codeResult.getErrorCode().equals("008")) {
            tvTitleRight.setVisibility(View.GONE);
            imageCarDefault.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
            imageCarDefault.setVisibility(View.GONE);
        }

        imgSelect.setImageResource(R.drawable.cart_unselect);
        selectIds.clear();
        selectMerchantIds.clear();
        mCompanyDataList.clear();
        mDataList.clear();

        if (codeResult.getErrorCode().equals("000")) {
            for (int i = 0; i < data.getData().size(); i++) {
                if (mCompanyDataList.contains(data.getData().get(i).getMerchants().getId())) {
                    mDataList.get(mCompanyDataList.indexOf(data.getData().get(i).getMerchants().getId())).getmList().add(data.getData().get(i));
                } else {
                    List<PurchaseOrderListResult.BodyBean.DataBean> mlistMaterials = new ArrayList<PurchaseOrderListResult.BodyBean.DataBean>();
                    mlistMaterials.add(data.getData().get(i));
                    mCompanyDataList.add(data.getData().get(i).getMerchants().getId());
                    mDataList.add(new PurchaseOrderListEntity(new TopEntity(data.getData().get(i).getMerchants().getId(), data.getData().get(i).getMerchants().getName()), mlistMaterials, new BottomEntity("")));
                }
            }

            // Edited counts from mRemarkList are applied again, so local quantity changes survive
            // a reload.
            for (int k = 0; k < mRemarkList.size(); k++) {
                MatrialInfoBean materialRemarks = mRemarkList.get(k);
                for (int i = 0; i < mDataList.size(); i++) {
                    for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                        if (materialRemarks.getId().equals(mDataList.get(i).getmList().get(j).getId())) {
                            mDataList.get(i).getmList().get(j).setNum(Float.parseFloat(materialRemarks.getMaterialsCount()));
                        }
                    }
                }
            }

            // Each "补差价" row is appended to every group whose merchant id matches. Its index is
            // then set to the group number and that group's new size, and the updated row replaces
            // the one at position k.
            for (int k = 0; k < mChanJiaList.size(); k++) {
                PurchaseOrderListResult.BodyBean.DataBean materialRemarks = mChanJiaList.get(k);
                for (int i = 0; i < mDataList.size(); i++) {
                    if (materialRemarks.getMerchantId().equals(mDataList.get(i).getTopEntity().getId())) {
                        mDataList.get(i).getmList().add(materialRemarks);
                        materialRemarks.setIndex(i + "," + mDataList.get(i).getmList().size());
                        mChanJiaList.remove(k);
                        mChanJiaList.add(k, materialRemarks);
                    }
                }
            }
        }

        mPurchaseOrderAdapter.notifyDataSetChanged();
        if (mDataList.size() != 0) {
            tvTitleRight.setVisibility(View.VISIBLE);
            imageCarDefault.setVisibility(View.GONE);

            content_ll.setVisibility(View.VISIBLE);
            layoutNoChoice.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setVisibility(View.GONE);
            imageCarDefault.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvTitleRight.setText("编辑");
            isShowDelete = true;
            layooutBottom.setVisibility(View.VISIBLE);

            content_ll.setVisibility(View.GONE);
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.GONE);
        }

        upDataBottom();

        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        dissLoading();
    }

    @Override
    public void getCartListFail(String msg) {

    }

    @Override
    public void deleteCartListSuccuss(Active result) {
        // Selected "补差价" rows are dropped from mChanJiaList before the reload, so the reload does
        // not put them back into their groups.
        for (int i = 0; i < selectIds.size(); i++) {
            if (selectIds.get(i).startsWith("补差价")) {
                for (int j = 0; j < mChanJiaList.size(); j++) {
                    if (selectIds.get(i).equals(mChanJiaList.get(j).getId() + mChanJiaList.get(j).getIndex()))
                        mChanJiaList.remove(j);
                }
            }
        }
        getCarListResult(true);
    }

    @Override
    public void deleteCartListFail(String errorCode) {
        // Only the loading indicator is closed. The cart and selection stay as they were, so the
        // user can try again.
        dissLoading();
    }

    @Override
    public void commitOrderSuccuss(Active result) {
        // After a commit, local edits, "补差价" rows and the site are cleared. Closing the success
        // dialog sets OrderDetailsAct.isAKeySuccess and finishes this screen.
        mRemarkList.clear();
        mChanJiaList.clear();
        waitDialog.dismiss();
        mDataSite = null;
        layoutNoChoice.setVisibility(View.VISIBLE);
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("保存成功");
        dialog.setContentText("可在“采购订单”中查看或修改");
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                OrderDetailsAct.isAKeySuccess = true;
                sweetAlertDialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void commitOrderFail(String errorCode) {
        // The null check covers a failure reported before init built the dialog. The selection is
        // kept so the user can resubmit.
        if (waitDialog != null)
            waitDialog.dismiss();
    }
}
