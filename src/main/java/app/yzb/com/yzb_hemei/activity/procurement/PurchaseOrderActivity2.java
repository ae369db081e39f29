/*
 * Shows a pre-purchase list that arrives in the launching Intent, groups its items by merchant,
 * and lets the user select, delete, choose a delivery site and submit the selection as an order.
 * onCreate binds the views, builds one adapter over the shared lists mDataList and mRemarkList,
 * reads the intent extras and fills the groups in getCarList. The adapter reports changes through
 * the handler's message 100. Remark events from the event bus update counts, and the select-all
 * icon, delete and submit all work on selectIds, which only updateSelectMat rebuilds. Submitting
 * turns the selection into delimited strings and JSON arrays for presenter.commitOrder, and a
 * success dialog then closes the screen.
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

/***
 * 预购清单
 */

public class PurchaseOrderActivity2 extends MvpActivity<IPurcahseOrderView, PurchaseOrderPresenter> implements IPurcahseOrderView {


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
     * Built once in initListView over the same mDataList and mRemarkList instances. Changes made
     * here become visible after notifyDataSetChanged.
     */
    private PurchaseOrderAdapter mPurchaseOrderAdapter;

    private Context mContext;
    /**
     * Merchant ids in the order getCarList created their groups. Index i here is the group at
     * index i of mDataList, which lets later items of the same merchant find their group.
     */
    private List<String> mCompanyDataList = new ArrayList<>();
    /**
     * One PurchaseOrderListEntity per merchant, each holding a header, that merchant's items and a
     * bottom entity with a note.
     */
    private List<PurchaseOrderListEntity> mDataList = new ArrayList<>();

    /**
     * Both selection lists are cleared and rebuilt together by updateSelectMat, and are also
     * cleared by getCarList and deleteAllShoppingCar.
     */
    private List<String> selectIds = new ArrayList<>();  //选中的报单id
    private List<String> selectMerchantIds = new ArrayList<>();  //选中的商家id

    /**
     * Per-item details keyed by getId (count, money, remarks, file urls), found by linear scan.
     * Entries come from event-bus updates, and saveOrderRequest adds default entries for selected
     * items that have none yet.
     */
    private List<MatrialInfoBean> mRemarkList = new ArrayList<>();
    /**
     * true in normal mode, where the title button offers editing and the bottom bar is shown.
     * false in delete mode, where tvDelete is shown and the bottom bar is hidden.
     */
    private boolean isShowDelete = true;
    /**
     * Read from the "orderId" extra, which may be absent, and passed unchanged to commitOrder.
     */
    private String orderId;

    /**
     * The chosen site; null means none has been chosen. It is set from the intent or the site
     * picker's result and cleared after a successful commit.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;
    /**
     * Created non-cancelable in init, shown by saveOrderRequest and closed only by the commit
     * callbacks.
     */
    private ProgressDialog waitDialog;


    @Override
    @NonNull
    public PurchaseOrderPresenter createPresenter() {
        return new PurchaseOrderPresenter(getActivity());
    }

    /**
     * Every id the ViewBinder looks up must exist in this layout, or binding throws.
     */
    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_purchase_order;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only the materials-remark event is handled. The payload replaces the remark with the same
     * id, or is appended if there is none. Its count, parsed as a float, then becomes the num of
     * every list item with that id, and the list and bottom totals are redrawn. For example, a
     * count of "2.5" sets num to 2.5, while a count that is not a number makes Float.parseFloat
     * throw.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventConstant.EVENT_REFRESH_MATERILS_REMARKS_FOR_PRUCHASE_KEY) {
            MatrialInfoBean materialRemarks = (MatrialInfoBean) eventCenter.getEventData();
            boolean isExist = false;
            // Removing and then inserting at index i keeps the entry's position, and break stops
            // at the first match.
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
            // Every matching item in every group is updated, not only the first one.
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
            upDataBottom();
            return;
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

    /**
     * The order of these steps matters. ButterKnife.bind must come before init and initListView,
     * which use bound views, and the adapter must exist before getCarList calls
     * notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = getActivity();
        init();
        initListView();
        // The extras are read after the list is set up but before getCarList and initCustom, which
        // use them.
        orderId = getIntent().getStringExtra("orderId");
        mDataSite = (GetSiteListResult.BodyBean.DataBean) getIntent().getSerializableExtra("mDataSite");

        // getCarList dereferences this without a null check, so the launching Intent must carry a
        // "dataBean" extra.
        PurchaseOrderListResult.BodyBean dataBean = (PurchaseOrderListResult.BodyBean) getIntent().getSerializableExtra("dataBean");

        getCarList(dataBean);
        // initCustom runs after getCarList so that, when a site was passed in, it hides the
        // no-choice layout that getCarList has just shown.
        initCustom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and sets all bound fields to null, so nothing may use them
        // afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh and both load-more modes are switched off, so the list stays as the intent
     * supplied it. The select-all icon gets its own listener instead of going through
     * onViewClicked.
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

        imgSelect.setOnClickListener(new MyOnClickCheckAllListener());

    }

    /**
     * The handler is passed to the adapter; its case 100 brings this screen back in sync after an
     * adapter-side change.
     */
    private void initListView() {
        mPurchaseOrderAdapter = new PurchaseOrderAdapter(true, mContext, mDataList, mRemarkList, handler);
        purchaseListView.setAdapter(mPurchaseOrderAdapter);
    }


    /**
     * Returns false at the first item that is not chosen. With no groups, or only empty groups, it
     * returns true.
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

    /**
     * Toggles every item. If all were chosen, all become unchosen and the icon shows
     * cart_unselect; otherwise all become chosen and it shows cart_select. For example, with 3 of
     * 4 chosen, isAllSelect is false, so all 4 are set to true and the icon becomes cart_select.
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
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (mDataList.get(i).getmList().get(j) != null) {
                        mDataList.get(i).getmList().get(j).setChoice(!isAllSelect);
                    }
                }
            }

            // The selection is rebuilt before the redraw and totals so that delete and submit see
            // the new state.
            updateSelectMat();
            mPurchaseOrderAdapter.notifyDataSetChanged();
            upDataBottom();
        }
    }


    /**
     * Receives the clicks forwarded by the ViewBinder listeners. The Intent is created up front
     * but used only by the branches that open the site picker.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvDelete, R.id.layoutSubmitOrder,
            R.id.layoutNoChoice, R.id.layoutChoiceSite})
    public void onViewClicked(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.btn_left_back:
                this.finish();
                break;
            // Switches between normal and delete mode.
            case R.id.tv_title_right:
                if (isShowDelete) {//删除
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
                    // Totals are recomputed when leaving delete mode because the bottom bar
                    // becomes visible again.
                    upDataBottom();
                }
                break;
            case R.id.tvDelete:
                // The selection is rebuilt first, so deletion acts on the current checkmarks.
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
                                // The dialog closes before the loading indicator appears, and
                                // deleteAllShoppingCar hides the indicator when it finishes.
                                dialog.dismiss();
                                showLoading(getActivity());
                                deleteAllShoppingCar();
                            }
                        })
                        .show(false);
                break;
            case R.id.layoutSubmitOrder:
                // selectIds is not rebuilt here; it reflects the last updateSelectMat call, from
                // the handler, the select-all click or the delete click.
                if (selectIds.size() == 0) {
                    showTipDialog();
                    return;
                }
                // Without a site, the user goes to the site picker first. Its result comes back to
                // onActivityResult with request code 1.
                if (mDataSite == null) {
                    it.setClass(getActivity(), BuyerConstructionActivity.class);
                    it.putExtra("fromType", 1);
                    it.putExtra("mDataSite", mDataSite);
                    startActivityForResult(it, 1);
                    return;
                }
                // All three consignee fields must be non-empty before the order is saved;
                // otherwise a dialog asks the user to complete them.
                if (!StringUtil.isEmpty(mDataSite.getExpressName()) && !StringUtil.isEmpty(mDataSite.getExpressTel()) && !StringUtil.isEmpty(mDataSite.getExpressAdd())) {
                    saveOrderRequest(tvTotalPrice.getText().toString().substring(1));
                } else {
                    showSiteDialog();
                }
                break;
            // These ids share the site-picker branch, with the same extras and request code as the
            // submit path.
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
     * 更新当前选中的商品id
     */
    private void updateSelectMat() {
        // Rebuilds both lists from the chosen flags. The id of each chosen item goes into
        // selectIds, with duplicates kept, and its merchant id goes into selectMerchantIds once.
        // Items whose id equals "补差价" take their merchant id from getMerchantId, the others from
        // getMerchants().getId().
        selectIds.clear();
        selectMerchantIds.clear();
        //更新选中项
        for (int i = 0; i < mDataList.size(); i++) {
            List<PurchaseOrderListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j) != null && mList.get(j).isChoice()) {//选中
                    if (mList.get(j).getId().equals("补差价")) {
                        selectIds.add(mList.get(j).getId());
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


    /**
     * 保存预购清单
     */
    private void saveOrderRequest(String payMoney) {
        // With no groups at all, the same tip dialog as an empty selection appears and nothing is
        // sent.
        if (mDataList.size() == 0) {//无商品
            showTipDialog();
        } else {
            // What follows builds the arguments for commitOrder. ids, remarks1–3, counts and
            // prices each add one "(,,)"-terminated segment per selected id that does not start
            // with "补差价", in selectIds order. The "补差价" items are sent separately in the JSON
            // array.
            waitDialog.show();
            List<String> roomList = new ArrayList<String>();
            roomList.add("");
            if (payMoney.contains(",")) {
                payMoney.replace(",", "");
            }

            // For example, selected ids a, b and "补差价" give "a(,,)b(,,)".
            StringBuffer ids = new StringBuffer();//报单ID
            for (int i = 0; i < selectIds.size(); i++) {//选中的
                if (!selectIds.get(i).startsWith("补差价")) {
                    ids.append(selectIds.get(i) + "(,,)");
                }
                // A selected id with no remark entry gets a default entry built from its list
                // item: the count comes from num, the money from priceSupply, remarks from the
                // item, and file urls and remarks2/3 are empty. This lets the lookups below find
                // an entry for it.
                boolean isExist = false;
                for (int j = 0; j < mRemarkList.size(); j++) {
                    if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {//已存在该主材
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    boolean isBreak = false;
                    for (int j = 0; j < mDataList.size(); j++) {
                        for (int k = 0; k < mDataList.get(j).getmList().size(); k++) {
                            if (selectIds.get(i).equals(mDataList.get(j).getmList().get(k).getId())) {
                                MatrialInfoBean info = new MatrialInfoBean();
                                info.setFileUrls("");
                                info.setMaterialsCount(mDataList.get(j).getmList().get(k).getNum() + "");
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

            // Each segment takes remarks from the first remark entry with that id, or "无" when it
            // is empty.
            StringBuffer remarks1 = new StringBuffer();
            for (int i = 0; i < selectIds.size(); i++) {//选中的
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(j).getRemarks())) {
                                remarks1.append("无(,,)");
                            } else {
                                remarks1.append(mRemarkList.get(j).getRemarks() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            // Built the same way as remarks1, but from remarks2.
            StringBuffer remarks2 = new StringBuffer();
            for (int i = 0; i < selectIds.size(); i++) {//选中的
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(j).getRemarks2())) {
                                remarks2.append("无(,,)");
                            } else {
                                remarks2.append(mRemarkList.get(j).getRemarks2() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            // Built the same way as remarks1, but from remarks3.
            StringBuffer remarks3 = new StringBuffer();
            for (int i = 0; i < selectIds.size(); i++) {//选中的
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (StringUtil.isEmpty(mRemarkList.get(j).getRemarks3())) {
                                remarks3.append("无(,,)");
                            } else {
                                remarks3.append(mRemarkList.get(j).getRemarks3() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            int selectCompanySize = 0;
            // There is one segment per selected item that is not "补差价", and each uses its
            // merchant group's note. A group with two such items and an empty note yields
            // "无(,,)无(,,)".
            StringBuffer bigRemarks = new StringBuffer();//备注
            // Walks groups and items in list order rather than selectIds order, and reads the note
            // of the group's BottomEntity. getCarList creates every BottomEntity with an empty
            // string.
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                    if (selectIds.contains(mDataList.get(i).getmList().get(j).getId()) && !mDataList.get(i).getmList().get(j).getId().startsWith("补差价")) {
                        selectCompanySize++;
                        if (StringUtil.isEmpty(mDataList.get(i).getBottomEntity().getNote()))
                            bigRemarks.append("无(,,)");
                        else
                            bigRemarks.append(mDataList.get(i).getBottomEntity().getNote() + "(,,)");
                    }
                }
            }
            // Everything from the decimal point on is dropped, so "3.0" becomes "3" and "2.5"
            // becomes "2". This truncates rather than rounds.
            StringBuffer counts = new StringBuffer();//数量
            for (int i = 0; i < selectIds.size(); i++) {//选中的
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            if (mRemarkList.get(j).getMaterialsCount().contains(".")) {
                                counts.append(mRemarkList.get(j).getMaterialsCount().substring(0, mRemarkList.get(j).getMaterialsCount().indexOf(".")) + "(,,)");
                            } else {
                                counts.append(mRemarkList.get(j).getMaterialsCount() + "(,,)");
                            }
                            break;
                        }
                    }
                }
            }
            // The money value is appended as getMaterialsMoney returns it, with no formatting.
            StringBuffer prices = new StringBuffer();//价格
            for (int i = 0; i < selectIds.size(); i++) {//选中的
                if (!selectIds.get(i).startsWith("补差价")) {
                    for (int j = 0; j < mRemarkList.size(); j++) {
                        if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                            prices.append(mRemarkList.get(j).getMaterialsMoney() + "(,,)");
                            break;
                        }
                    }
                }
            }
            // Only entries with file urls add a segment, written as id==urls. The segments here
            // therefore do not line up with ids by position; the id prefix identifies each item.
            StringBuffer uploadFile = new StringBuffer();//文件
            for (int i = 0; i < selectIds.size(); i++) {//选中的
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
            /*
             * 每个选中商家一组，组内每个补差价项依次为：名称，单位名称，数量，以及备注按逗号拆分的前三段（缺省为“无”）
             */
            JSONArray arrayAll = new JSONArray();
            // The outer array has one inner array per merchant, in selectMerchantIds order. A
            // merchant without "补差价" items gets an empty inner array. Items are matched on
            // getMerchantId, and every "补差价" item of that merchant is included whether or not it
            // is chosen.
            for (String selectMerchantId : selectMerchantIds) {
                JSONArray arrayAll1 = new JSONArray();
                for (int i = 0; i < mDataList.size(); i++) {
                    for (int j = 0; j < mDataList.get(i).getmList().size(); j++) {
                        if (selectMerchantId.equals(mDataList.get(i).getmList().get(j).getMerchantId())) {
                            if (mDataList.get(i).getmList().get(j).getId().equals("补差价")) {
                                JSONArray arrayAll2 = new JSONArray();
                                arrayAll2.put(mDataList.get(i).getmList().get(j).getName());
                                arrayAll2.put(mDataList.get(i).getmList().get(j).getUnitTypeName());
                                // num is a float, so 4.0 becomes "4.0" and is cut to "4".
                                String num = "" + mDataList.get(i).getmList().get(j).getNum();
                                if (num.contains(".")) {
                                    num = num.substring(0, num.indexOf("."));
                                }
                                arrayAll2.put(num);
                                // For example, "a,,c" splits into a, empty, c and is sent as a, 无,
                                // c, while "a" gives a, 无, 无. String.split drops trailing empty
                                // parts, which the length checks cover.
                                String remarks[] = mDataList.get(i).getmList().get(j).getRemarks().split(",");
                                if (remarks.length > 0 && !StringUtil.isEmpty(remarks[0]))
                                    arrayAll2.put(remarks[0]);
                                else
                                    arrayAll2.put("无");
                                if (remarks.length > 1 && !StringUtil.isEmpty(remarks[1]))
                                    arrayAll2.put(remarks[1]);
                                else
                                    arrayAll2.put("无");
                                if (remarks.length > 2 && !StringUtil.isEmpty(remarks[2]))
                                    arrayAll2.put(remarks[2]);
                                else
                                    arrayAll2.put("无");
                                arrayAll1.put(arrayAll2);
                            }
                        }
                    }
                }
                arrayAll.put(arrayAll1);
            }

            // The merchant ids are in the same order as arrayAll, so index i in both arrays is the
            // same merchant.
            JSONArray arrayAllMer = new JSONArray();
            for (String merchantId : selectMerchantIds) {
                arrayAllMer.put(merchantId);
            }
            // The store id is read through APP.accountResult, and the site id comes from
            // mDataSite, which the submit branch has already checked for null. The result arrives
            // in commitOrderSuccuss or commitOrderFail.
            presenter.commitOrder(orderId, APP.accountResult.getBody().getData().getStore().getId(), mDataSite.getId(), ids, remarks1, remarks2, remarks3, bigRemarks, counts, prices, uploadFile, arrayAll.toString(), arrayAllMer.toString());
        }
    }

    /**
     * A single-button dialog whose button opens the site picker with the same extras and request
     * code as the direct branch.
     */
    private void showSiteDialog() {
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
                })
                .show(false);
    }

    private void showTipDialog() {
        String tip = "";
        // The text is set only when nothing is selected; otherwise the dialog shows an empty
        // message.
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
                })
                .show(false);
    }

    /**
     * 更新底部商品数量和价格
     */
    private void upDataBottom() {
        // Sums priceSupply × num over the chosen items and counts them. An item with a null
        // priceSupply still counts but adds nothing to the price. For example, two chosen items of
        // 10.0×3 and 2.5×2 give a count of 2 and a total of 35.0. servicePrice stays 0.
        double groupPrice = 0;
        int sizeMa = 0;
        double servicePrice = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            List<PurchaseOrderListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j) != null && mList.get(j).isChoice()) {//选中
                    if (mList.get(j).getPriceSupply() != null)
                        groupPrice += (Double) mList.get(j).getPriceSupply() * mList.get(j).getNum();
                    sizeMa++;
                }

            }
        }
        tvSelectNum.setText(sizeMa + "");
        // The leading ￥ is one character, which the submit branch strips with substring(1) before
        // passing the amount on.
        tvTotalPrice.setText("￥" + PriceNumberFormatUtils.getPrice2(groupPrice + servicePrice));
    }


    /**
     * 选择收货信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 0 && data != null) {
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
                // initCustom does nothing when mDataSite is null, so these visibility changes
                // decide what the screen shows.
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
     * Acts only when a site is set. It hides the no-choice layout and fills the customer and
     * consignee fields. When getCustom is null, name and phone keep their previous text.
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
     * 按商家分组填充预购清单列表
     */
    private void getCarList(PurchaseOrderListResult.BodyBean data) {

        // Resets selection, remark and group state, then groups the items by merchant id. The
        // first item of a merchant creates a group and records the id in mCompanyDataList; later
        // items are added to the group at the same index. For example, items from merchants A, B,
        // A give two groups, with A holding two items. data and data.getData() must not be null.
        tvTitleRight.setVisibility(View.VISIBLE);
        imageCarDefault.setVisibility(View.GONE);
        imgSelect.setImageResource(R.drawable.cart_unselect);
        selectIds.clear();
        selectMerchantIds.clear();
        mCompanyDataList.clear();
        mRemarkList.clear();
        mDataList.clear();
        for (int i = 0; i < data.getData().size(); i++) {
            if (mCompanyDataList.contains(data.getData().get(i).getMerchants().getId())) {
                mDataList.get(mCompanyDataList.indexOf(data.getData().get(i).getMerchants().getId())).getmList().add(data.getData().get(i));
            } else {
                List<PurchaseOrderListResult.BodyBean.DataBean> mlistMaterials = new ArrayList<PurchaseOrderListResult.BodyBean.DataBean>();
                mlistMaterials.add(data.getData().get(i));
                mCompanyDataList.add(data.getData().get(i).getMerchants().getId());

                mDataList.add(
                        new PurchaseOrderListEntity(
                                new TopEntity(data.getData().get(i).getMerchants().getId(), data.getData().get(i).getMerchants().getName()),
                                mlistMaterials,
                                new BottomEntity("")
                        )
                );
            }
        }
        mPurchaseOrderAdapter.notifyDataSetChanged();

        if (mDataList.size() != 0) {
            tvTitleRight.setVisibility(View.VISIBLE);
            imageCarDefault.setVisibility(View.GONE);
            content_ll.setVisibility(View.VISIBLE);
            // The no-choice layout is shown even when a site was passed in; onCreate calls
            // initCustom next, which hides it in that case.
            layoutNoChoice.setVisibility(View.VISIBLE);
        } else {
            // An empty list leaves delete mode, shows the empty-cart image and hides the list and
            // both site layouts.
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

    /**
     * Removes from the local lists only; no presenter call is made. An item is removed when it is
     * chosen and its id is in selectIds. k-- keeps the index on the element that moved into the
     * removed slot. Afterwards the matching remark entries are dropped and the selection is
     * cleared.
     */
    private void deleteAllShoppingCar() {
        for (int i = 0; i < selectIds.size(); i++) {
            for (int j = 0; j < mDataList.size(); j++) {
                for (int k = 0; k < mDataList.get(j).getmList().size(); k++) {
                    if (selectIds.get(i).equals(mDataList.get(j).getmList().get(k).getId()) && mDataList.get(j).getmList().get(k).isChoice()) {
                        mDataList.get(j).getmList().remove(k);
                        k--;
                    }
                }

            }
        }

        for (int i = 0; i < selectIds.size(); i++) {
            for (int j = 0; j < mRemarkList.size(); j++) {
                if (selectIds.get(i).equals(mRemarkList.get(j).getId())) {
                    mRemarkList.remove(j);
                }
            }
        }
        selectIds.clear();
        selectMerchantIds.clear();
        mPurchaseOrderAdapter.notifyDataSetChanged();
        dissLoading();
    }


    /**
     * Message 100 replaces mDataList with the list the adapter returns, then recomputes the
     * totals, the select-all icon and the selection. Other message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 100:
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
                default:
                    break;
            }
        }
    };

    /**
     * These cart callbacks are left empty; the list comes from the Intent and deletion stays
     * local.
     */
    @Override
    public void getCartListSuccuss(PurchaseOrderListResult codeResult) {


    }

    @Override
    public void getCartListFail(String msg) {

    }

    @Override
    public void deleteCartListSuccuss(Active result) {

    }

    @Override
    public void deleteCartListFail(String errorCode) {

    }

    /**
     * Clears the chosen site and shows the no-choice layout. The success dialog's confirm button
     * then closes the activity.
     */
    @Override
    public void commitOrderSuccuss(Active result) {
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
                        finish();
                    }
                });
        dialog.show();

    }

    @Override
    public void commitOrderFail(String errorCode) {
        // Only the wait dialog is closed; the selection and site stay as they were, so the user
        // can submit again.
        if (waitDialog != null)
            waitDialog.dismiss();
    }
}
