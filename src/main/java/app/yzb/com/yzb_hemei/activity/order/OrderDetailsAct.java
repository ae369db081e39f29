/*
 * Shows one order and acts on it. onCreate rejects a missing extra and sends type-1 orders to the
 * combine subclass, which reuses this code through the bindViews, materialsPriceLabel and
 * showRoomTitles hooks. It fills the screen from the list row at once, then asks the presenter for
 * the full order. getOrderDetailsSuccuss overwrites orderType, orderStatus, orderNo, phone and the
 * customer fields, then rebuilds the goods rows. refreshStatus turns orderType and orderStatus
 * into the banner and buttons. The dialogs and buttons send requests keyed by the list row's id,
 * and each result callback ends the loading display and updates the screen or shows a message.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ExportOrderResult;
import app.yzb.com.yzb_hemei.bean.OrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.presenter.OrderDetailPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.ClipDataUtils;
import app.yzb.com.yzb_hemei.utils.CommentUtils;
import app.yzb.com.yzb_hemei.utils.DisposeDate;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IOrderDetailView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情: one order of the list (extra "data", a getAllOrderListResult row), its customer, its
 * goods room by room and its totals, with what can be done to it: confirm a pending order (status
 * 1 to 2), finish a confirmed one (2 to 3), change a pending one in its order screen, delete it or
 * export it. A free-combination order (type 1) is shown by OrderDetailsCombineAct instead, which
 * this screen hands the extras on to. orderDetailsAct is the details screen open now, which an
 * order screen closes once a change is saved; isAKeySuccess is raised by the purchase order screen
 * when a purchase order was saved, for the lists to reload.
 */
public class OrderDetailsAct extends MvpActivity<IOrderDetailView, OrderDetailPresenter>
        implements IOrderDetailView {

    /**
     * Set in onCreate only after the checks and the forwarding have passed. onDestroy clears it
     * only while it still points at this instance, so an older screen closing does not wipe a
     * newer one's reference.
     */
    public static Activity orderDetailsAct;
    public static boolean isAKeySuccess;

    ImageView btnLeftBack;
    TextView tvTitleLeft;
    TextView tvTitle;
    ImageView btnRight;
    TextView tvTitleRight;
    AutoLinearLayout lieanTitle;
    TextView tvOrderStatus;
    ImageView imgCall;
    ListView orderDetailListview;
    TextView tvMaterialsPrice;
    TextView tvMaterialsNum;
    TextView tvServicePrice;
    TextView tvServiceCount;
    TextView tvAllPrice;
    TextView textView3;
    TextView tvOrderNum;
    TextView tvCopy;
    TextView tvOrderData;
    TextView tvUpdataStatus;
    TextView tvCanceOrder;
    TextView tvExportOrder;
    TextView tvName;
    TextView tvSex;
    TextView tvPhone;
    TextView tvPlot;
    TextView tvRoom;
    TextView tvArea;
    TextView tvAddress;
    TextView tvPriceType;
    TextView tvServicePriceType;
    ImageView imgStatus;
    TextView tvStatus;
    TextView UpdataOrder;

    /**
     * The activity itself, used for the dialogs and for inflating goods rows.
     */
    Context mContext;
    /** The list row that opened this screen; CombineOrderAct and PackageOrderNewAct take it to change the order. */
    getAllOrderListResult.BodyBean.DataBean dataBean;
    /** The order as the server last sent it; null until it arrives. */
    OrderDetailsResult.DataBean detail;
    /**
     * orderType and orderStatus start from the list row and are replaced by the server's values.
     * refreshStatus, askStatusChange and changeOrder all read them.
     */
    int orderType;
    int orderStatus;
    /**
     * orderNo and phone start as empty strings, not null, so copying and the equals test in
     * onViewClicked work before anything has loaded.
     */
    String orderNo = "";
    String phone = "";
    /**
     * Rebuilt by showGoods. GoodsAdapter reads this list directly, so the adapter has to be
     * notified after each rebuild.
     */
    private final List<Row> rows = new ArrayList<>();
    private GoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBean = (getAllOrderListResult.BodyBean.DataBean) getIntent().getSerializableExtra("data");
        if (dataBean == null) {
            ToastUtils.show("未获取到订单");
            finish();
            return;
        }
        // The getClass test stops OrderDetailsCombineAct, which runs this same onCreate, from
        // forwarding to itself without end.
        if (getClass() == OrderDetailsAct.class && dataBean.getOrderType() == 1) {
            // A free-combination order has its own details screen; the caller's result goes
            // through to it.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, OrderDetailsCombineAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            return;
        }
        orderDetailsAct = this;
        mContext = this;
        // The subclass overrides bindViews to bind through ButterKnife instead of these lookups.
        bindViews();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The adapter is attached while rows is still empty; showGoods fills the rows later.
        goodsAdapter = new GoodsAdapter();
        orderDetailListview.setAdapter(goodsAdapter);
        tvTitle.setText(screenTitle());
        tvPriceType.setText(materialsPriceLabel());
        tvServicePriceType.setText("施工费用");
        // The row's values appear at once. The detail requested next overrides them when it
        // arrives.
        showListRow(dataBean);
        // Every result callback calls dissLoading first, which ends this loading display whether
        // the request worked or failed.
        showLoading();
        presenter.getOrderDetails(dataBean.getId());
    }

    /** Finds the views of the layout and sends their clicks to onViewClicked. */
    void bindViews() {
        btnLeftBack = (ImageView) findViewById(R.id.btn_left_back);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnRight = (ImageView) findViewById(R.id.btn_right);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        lieanTitle = (AutoLinearLayout) findViewById(R.id.liean_title);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        imgCall = (ImageView) findViewById(R.id.imgCall);
        orderDetailListview = (ListView) findViewById(R.id.orderDetailListview);
        tvMaterialsPrice = (TextView) findViewById(R.id.tvMaterialsPrice);
        tvMaterialsNum = (TextView) findViewById(R.id.tvMaterialsNum);
        tvServicePrice = (TextView) findViewById(R.id.tvServicePrice);
        tvServiceCount = (TextView) findViewById(R.id.tvServiceCount);
        tvAllPrice = (TextView) findViewById(R.id.tvAllPrice);
        textView3 = (TextView) findViewById(R.id.textView3);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvOrderData = (TextView) findViewById(R.id.tvOrderData);
        tvUpdataStatus = (TextView) findViewById(R.id.tvPay);
        tvCanceOrder = (TextView) findViewById(R.id.tvCanceOrder);
        tvExportOrder = (TextView) findViewById(R.id.tvExportOrder);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSex = (TextView) findViewById(R.id.tvSex);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvPlot = (TextView) findViewById(R.id.tvPlot);
        tvRoom = (TextView) findViewById(R.id.tvRoom);
        tvArea = (TextView) findViewById(R.id.tvArea);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvPriceType = (TextView) findViewById(R.id.tvPriceType);
        tvServicePriceType = (TextView) findViewById(R.id.tvServicePriceType);
        imgStatus = (ImageView) findViewById(R.id.imgStatus);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        UpdataOrder = (TextView) findViewById(R.id.UpdataOrder);
        // A single listener serves all seven clickable views, and onViewClicked tells them apart
        // by id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        btnLeftBack.setOnClickListener(listener);
        imgCall.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);
        tvUpdataStatus.setOnClickListener(listener);
        tvCanceOrder.setOnClickListener(listener);
        tvExportOrder.setOnClickListener(listener);
        UpdataOrder.setOnClickListener(listener);
    }

    /**
     * screenTitle, materialsPriceLabel and showRoomTitles are hooks for the subclass. The combine
     * screen changes the price label and drops the room titles.
     */
    String screenTitle() {
        return "订单详情";
    }

    String materialsPriceLabel() {
        return "主材差价";
    }

    /** Package orders list their goods under a title per room. */
    boolean showRoomTitles() {
        return true;
    }

    @NonNull
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_order_details;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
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

    }

    @Override
    public void initListener() {

    }

    /**
     * tvUpdataStatus was found under the id tvPay, which is why the status button is handled by
     * the R.id.tvPay case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.imgCall:
                // phone stays empty when neither the row nor the detail gave a mobile number; a
                // null mobile also ends up empty through textOf.
                if (phone.equals("")) {
                    ToastUtils.show("没有客户电话");
                } else {
                    CallPhoneUtils.callPhone(phone, this);
                }
                break;
            case R.id.tvCopy:
                // Before the detail arrives, this copies the list row's order number, or an empty
                // string if the row had none.
                ClipDataUtils.getInstance(this).copy(orderNo);
                break;
            case R.id.tvPay:
                askStatusChange();
                break;
            case R.id.tvCanceOrder:
                askDelete();
                break;
            case R.id.tvExportOrder:
                showLoading();
                presenter.getExportOrder(dataBean.getId());
                break;
            case R.id.UpdataOrder:
                changeOrder();
                break;
        }
    }

    /** What the list row already tells, shown while the full order loads. */
    private void showListRow(getAllOrderListResult.BodyBean.DataBean row) {
        // Type and status come from the row first, so the refreshStatus call at the end can set
        // the buttons before the server answers.
        orderType = row.getOrderType();
        orderStatus = row.getOrderStatus();
        orderNo = textOf(row.getOrderNo());
        tvOrderNum.setText(orderNo);
        tvOrderData.setText(row.getCreateDate() == null ? "" : DisposeDate.getDate(row.getCreateDate()));
        tvAllPrice.setText("¥" + PriceNumberFormatUtils.getPrice(row.getPayMoney()));
        // These counts are the row's. showGoods replaces them with counts taken from the detail.
        tvMaterialsNum.setText("（" + row.getmSize() + "项）");
        tvServiceCount.setText("（" + row.getsSize() + "项）");
        if (row.getHouse() != null) {
            if (row.getHouse().getCustom() != null) {
                tvName.setText(textOf(row.getHouse().getCustom().getRealName()));
                phone = textOf(row.getHouse().getCustom().getMobile());
                tvPhone.setText(phone);
            }
            tvPlot.setText(row.getHouse().getPlot() == null ? "" : textOf(row.getHouse().getPlot().getName()));
            tvRoom.setText(textOf(row.getHouse().getRoomNo()));
            tvArea.setText(textOf(row.getHouse().getSpace()) + "㎡");
            // From the row, the address is just the plot name followed by the room number. The
            // detail may replace it with a real address.
            tvAddress.setText(tvPlot.getText().toString() + tvRoom.getText());
        }
        refreshStatus();
    }

    /** The status banner and the buttons each status offers. */
    void refreshStatus() {
        String label = statusLabel(orderStatus);
        tvStatus.setText(label);
        imgStatus.setImageResource(R.drawable.icon_order);
        // Status 1 offers confirm and change, and status 2 offers finish. Any other value,
        // including 3 or an unknown number, shows the order as completed and hides both buttons.
        switch (orderStatus) {
            case 1:
                tvOrderStatus.setText("订单待确认，确认前可修改订单");
                tvUpdataStatus.setText("确认订单");
                tvUpdataStatus.setVisibility(View.VISIBLE);
                // Free orders (type 3) have no order screen to change them in.
                UpdataOrder.setVisibility(orderType == 1 || orderType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                tvOrderStatus.setText("订单已确认，施工完成后可完成订单");
                tvUpdataStatus.setText("完成订单");
                tvUpdataStatus.setVisibility(View.VISIBLE);
                UpdataOrder.setVisibility(View.GONE);
                break;
            default:
                tvOrderStatus.setText("订单已完成");
                tvUpdataStatus.setVisibility(View.GONE);
                UpdataOrder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Index 0, negatives and values past the array give an empty label. For example, status 2
     * reads allOrderType[2] only when the array holds at least three entries.
     */
    static String statusLabel(int status) {
        if (status > 0 && status < CommentUtils.allOrderType.length) {
            return CommentUtils.allOrderType[status];
        }
        return "";
    }

    private void askStatusChange() {
        // The status asked for is always one past the current one: 1 becomes 2, and 2 becomes 3.
        // The button is visible only at those two statuses.
        final int next = orderStatus + 1;
        // Only status 1 gets the warning that the order can't be changed after confirming. Status
        // 2 gets the completion question instead.
        String content = orderStatus == 1 ? "确认订单后将不能再修改，是否确认？" : "是否确认该订单已完成？";
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false)
                .setContest(content).setLeftContest("取消").setRightContest("确定")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        showLoading();
                        // next was fixed when the dialog opened, so the status sent is the one the
                        // user was asked about.
                        presenter.getUpdateOrderStatus(dataBean.getId(), next);
                    }
                }).show(true);
    }

    private void askDelete() {
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false)
                .setContest("是否确定删除该订单？").setLeftContest("取消").setRightContest("确定")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteOrder(dataBean.getId());
                    }
                }).show(true);
    }

    /** Opens the order's own screen on it; saving there closes this one. */
    private void changeOrder() {
        // Both order screens get the list row with isModifyOrder set. A package order also gets
        // its package id and price, which stay empty and 0 if the detail has not loaded.
        if (orderType == 1) {
            BaseUtils.with(this).put("isModifyOrder", true).put("dataBean", dataBean).into(CombineOrderAct.class);
        } else if (orderType == 2) {
            String plusId = "";
            double plusPrice = 0;
            if (detail != null && detail.getPlus() != null) {
                plusId = textOf(detail.getPlus().getId());
                plusPrice = detail.getPlus().getPrice();
            }
            BaseUtils.with(this).put("isModifyOrder", true).put("dataBean", dataBean)
                    .put("plusId", plusId).put("plusPrice", plusPrice).into(PackageOrderNewAct.class);
        }
    }

    /*==================== IOrderDetailView ====================*/

    @Override
    public void getOrderDetailsSuccuss(OrderDetailsResult result) {
        dissLoading();
        // On any failure (a null result, a code other than 000, or a missing body or data) the
        // row's values stay on screen and only a message is shown.
        if (result == null || !"000".equals(result.getErrorCode()) || result.getBody() == null
                || result.getBody().getData() == null) {
            ToastUtils.show(result == null || result.getMsg() == null ? "抱歉，未获取到相关内容" : result.getMsg());
            return;
        }
        detail = result.getBody().getData();
        // The server's type and status replace the row's, so the buttons match the order's current
        // state even if the list was out of date.
        orderType = detail.getOrderType();
        orderStatus = detail.getOrderStatus();
        // Number and date are replaced only when present; otherwise the row's values stay.
        if (detail.getOrderNo() != null) {
            orderNo = detail.getOrderNo();
            tvOrderNum.setText(orderNo);
        }
        if (detail.getCreateDate() != null) {
            tvOrderData.setText(DisposeDate.getDate(detail.getCreateDate()));
        }
        tvAllPrice.setText("¥" + PriceNumberFormatUtils.getPrice(detail.getPayMoney()));
        OrderDetailsResult.HouseBean house = detail.getHouse();
        if (house != null) {
            if (house.getCustom() != null) {
                tvName.setText(textOf(house.getCustom().getRealName()));
                phone = textOf(house.getCustom().getMobile());
                tvPhone.setText(phone);
                int sex = house.getCustom().getSex();
                // Only 1 and 2 give a form of address; any other value blanks the field.
                tvSex.setText(sex == 1 ? "先生" : sex == 2 ? "女士" : "");
            }
            tvPlot.setText(house.getPlot() == null ? "" : textOf(house.getPlot().getName()));
            tvRoom.setText(textOf(house.getRoomNo()));
            tvArea.setText(textOf(house.getSpace()) + "㎡");
            String address = textOf(house.getAddress());
            // An empty address falls back to plot name plus room number, as in showListRow.
            tvAddress.setText(address.equals("") ? tvPlot.getText().toString() + tvRoom.getText() : address);
        }
        // showGoods runs before refreshStatus, and both read the fields set just above.
        showGoods(detail);
        refreshStatus();
    }

    /** Fills the goods list and the two subtotals: price times count, counts in hundredths. */
    private void showGoods(OrderDetailsResult.DataBean order) {
        // Cleared first, so a second successful response replaces the rows instead of adding to
        // them.
        rows.clear();
        double materialsPrice = 0;
        double servicePrice = 0;
        int materialsNum = 0;
        int serviceNum = 0;
        // The package title row comes first, and only on screens that show room titles and only
        // when the package has a name.
        if (showRoomTitles() && order.getPlus() != null && order.getPlus().getName() != null) {
            rows.add(Row.title("套餐：" + order.getPlus().getName()));
        }
        if (order.getRooms() != null) {
            for (OrderDetailsResult.RoomBean room : order.getRooms()) {
                if (showRoomTitles()) {
                    // Every room gets a title row, even one with no materials or services.
                    rows.add(Row.title(roomLabel(room.getRoomType())));
                }
                if (room.getMaterials() != null) {
                    for (OrderDetailsResult.MaterialBean material : room.getMaterials()) {
                        // For example, a count of 250 is 2.5 units; at a priceCustom of 40 it adds
                        // 100 to the materials total.
                        double count = material.getCount() / 100.0;
                        materialsPrice += material.getPriceCustom() * count;
                        materialsNum++;
                        // The package name is added in brackets only when it differs from the
                        // item's name. Package A with item B shows as [A]B; package B with item B
                        // shows just B.
                        String name = material.getPackageName() != null && !material.getPackageName().equals(material.getName())
                                ? "[" + material.getPackageName() + "]" + textOf(material.getName()) : textOf(material.getName());
                        // A null brand shows as 无.
                        rows.add(Row.goods(name, "品牌：" + (material.getBrandName() == null ? "无" : material.getBrandName()),
                                material.getPriceCustom(), count, material.getUnitType()));
                    }
                }
                if (room.getServices() != null) {
                    for (OrderDetailsResult.ServiceBean service : room.getServices()) {
                        double count = service.getCount() / 100.0;
                        servicePrice += service.getPrice() * count;
                        serviceNum++;
                        // Services have no brand, so their second line reads 施工.
                        rows.add(Row.goods(textOf(service.getName()), "施工", service.getPrice(), count, service.getUnitType()));
                    }
                }
            }
        }
        // These subtotals come from the goods alone; the total above still shows the order's
        // payMoney.
        tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice));
        tvMaterialsNum.setText("（" + materialsNum + "项）");
        tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(servicePrice));
        tvServiceCount.setText("（" + serviceNum + "项）");
        goodsAdapter.notifyDataSetChanged();
        // fitListHeight measures every row through the adapter, so it must run after rows is
        // rebuilt.
        fitListHeight(orderDetailListview);
    }

    @Override
    public void getOrderDetailsFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    /** body.data is the exported file's address; it goes to the clipboard. */
    @Override
    public void exportOrderSuccuss(ExportOrderResult result) {
        dissLoading();
        if (result == null || !"000".equals(result.getErrorCode()) || result.getBody() == null
                || result.getBody().getData() == null || result.getBody().getData().equals("")) {
            ToastUtils.show(result == null || result.getMsg() == null ? "导出失败" : result.getMsg());
            return;
        }
        String url = result.getBody().getData();
        // The address goes to the clipboard before the dialog appears, so it is copied even if the
        // dialog is dismissed unread.
        ClipDataUtils.getInstance(this).copy(url);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("导出成功")
                // the address on a line of its own wraps alike in both widths the dialog measures it at
                .setContentText("订单文件地址已复制：\n" + url)
                .setConfirmText("确定")
                .show();
    }

    @Override
    public void exportOrderFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void deleteOrderSuccuss(Active result) {
        dissLoading();
        if (result != null && "000".equals(result.getErrorCode())) {
            ToastUtils.show("删除成功");
            // RESULT_OK tells the screen that started this one that the order is gone.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(result == null ? "删除失败" : result.getMsg());
        }
    }

    @Override
    public void deleteOrderFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    /** flags is the status that was asked for. */
    @Override
    public void updateOrderStatusSuccuss(Active result, int flags) {
        dissLoading();
        if (result != null && "000".equals(result.getErrorCode())) {
            // The new status is applied here without reloading the detail. Finishing, for example,
            // sets 3, and refreshStatus then hides both buttons.
            orderStatus = flags;
            refreshStatus();
            // The result is set without finishing, so the caller gets it whenever the user leaves.
            setResult(RESULT_OK);
            ToastUtils.show("订单状态已改为" + statusLabel(flags));
        } else {
            ToastUtils.show(result == null ? "操作失败" : result.getMsg());
        }
    }

    @Override
    public void updateOrderStatusFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderDetailsAct == this) {
            orderDetailsAct = null;
        }
    }

    /*==================== goods list ====================*/

    private String roomLabel(String roomType) {
        // Looks up the room type's label in the base info, and the first matching value wins.
        if (APP.baseInfo != null && APP.baseInfo.getBody() != null && APP.baseInfo.getBody().getRoomTypeList() != null) {
            for (BaseResultInfo.BodyBean.RoomTypeListBean room : APP.baseInfo.getBody().getRoomTypeList()) {
                if (room.getValue() != null && room.getValue().equals(roomType)) {
                    return room.getLabel();
                }
            }
        }
        // With no match, a blank type is labelled 商品 and any other type 房间.
        return roomType == null || roomType.equals("") ? "商品" : "房间";
    }

    private static String unitLabel(int unitType) {
        // unitType counts from 1, so 1 reads index 0. Zero, negatives and values past the list's
        // size give an empty label.
        if (unitType > 0 && APP.baseInfo != null && APP.baseInfo.getBody() != null
                && APP.baseInfo.getBody().getUnitTypeList() != null
                && unitType <= APP.baseInfo.getBody().getUnitTypeList().size()) {
            return APP.baseInfo.getBody().getUnitTypeList().get(unitType - 1).getLabel();
        }
        return "";
    }

    /** The list sits in a scroll view, so it is made as tall as all its rows. */
    private static void fitListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Each row is measured at no more than the screen width and with unbounded height, so it
        // reports its natural height.
        int width = View.MeasureSpec.makeMeasureSpec(
                listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new view is inflated for each row, since no convertView is passed.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, five rows with a 2-pixel divider add 8
        // pixels.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    private static String textOf(String text) {
        return text == null ? "" : text;
    }

    /** A row of the goods list: a room title, or one material or service. */
    static class Row {
        /**
         * A non-null title marks a title row; GoodsAdapter checks only this field.
         */
        String title;
        String name;
        String brand;
        double price;
        /**
         * count is already in units: the server's hundredths divided by 100.
         */
        double count;
        int unitType;

        static Row title(String title) {
            Row row = new Row();
            row.title = title;
            return row;
        }

        static Row goods(String name, String brand, double price, double count, int unitType) {
            Row row = new Row();
            row.name = name;
            row.brand = brand;
            row.price = price;
            row.count = count;
            row.unitType = unitType;
            return row;
        }
    }

    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view may hold either kind of row, so both branches set both visibilities.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_details_goods, parent, false);
            }
            TextView tvRoomTitle = (TextView) convertView.findViewById(R.id.tvRoomTitle);
            View layoutGoods = convertView.findViewById(R.id.layoutGoods);
            Row row = rows.get(position);
            if (row.title != null) {
                tvRoomTitle.setVisibility(View.VISIBLE);
                layoutGoods.setVisibility(View.GONE);
                tvRoomTitle.setText(row.title);
            } else {
                tvRoomTitle.setVisibility(View.GONE);
                layoutGoods.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tvGoodsName)).setText(row.name);
                ((TextView) convertView.findViewById(R.id.tvGoodsBrand)).setText(row.brand);
                // A whole count prints without decimals: 2.0 shows as 2, and 2.5 stays 2.5.
                String count = row.count == Math.rint(row.count) ? String.valueOf((long) row.count) : String.valueOf(row.count);
                ((TextView) convertView.findViewById(R.id.tvGoodsCount)).setText("×" + count + unitLabel(row.unitType));
                ((TextView) convertView.findViewById(R.id.tvGoodsPrice)).setText(
                        row.price == 0 ? "标配" : "¥" + PriceNumberFormatUtils.getPrice(row.price));
            }
            return convertView;
        }
    }
}
