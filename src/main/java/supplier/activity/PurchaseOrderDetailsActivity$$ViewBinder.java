/*
 * Connects a PurchaseOrderDetailsActivity to the views of its layout. bind looks up each required
 * view by resource id and casts it into the matching field of the target. For the clickable views
 * it also installs a debouncing click listener that forwards to the target's single onViewClicked
 * method. unbind later sets the same fields back to null. bind only succeeds once every listed id
 * exists in the view hierarchy reached through source, so it must run after the layout is in
 * place.
 */
package supplier.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the binder serve PurchaseOrderDetailsActivity or any subclass of it.
 * Every field is written directly from this class, so none of those fields can be private in the
 * activity.
 */
public class PurchaseOrderDetailsActivity$$ViewBinder<T extends PurchaseOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the target's fields in the fixed order below, and the lookups are not all-or-nothing. If
   * one fails, its exception ends the method with the earlier fields already assigned and the
   * later ones untouched. For example, a layout lacking R.id.tv_order_details_money leaves the
   * sixteen fields written before it set and the rest unchanged.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view held at that
    // moment, and doClick acts on its own argument, so reassigning this variable later does not
    // move earlier listeners.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted text
    // names the field, plus the method where one is bound, and serves only to build that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_finish_purchase_order_details, "field 'ivFinishPurchaseOrderDetails' and method 'onViewClicked'");
    // castView casts to the declared type of the field being assigned. A layout element of a
    // different class therefore makes bind fail here, not later where the field is used.
    target.ivFinishPurchaseOrderDetails = finder.castView(view, R.id.iv_finish_purchase_order_details, "field 'ivFinishPurchaseOrderDetails'");
    // The debouncing listener ignores a click that arrives before clicks are enabled again on the
    // main thread. That enabled state is shared by all such listeners, so a rapid second tap on
    // this or any other debounced view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the target can branch on its id. Ten views in this
        // method share this one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_details_order_number, "field 'tvOrderDetailsOrderNumber'");
    target.tvOrderDetailsOrderNumber = finder.castView(view, R.id.tv_order_details_order_number, "field 'tvOrderDetailsOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_status, "field 'tvOrderDetailsOrderStatus'");
    target.tvOrderDetailsOrderStatus = finder.castView(view, R.id.tv_order_details_order_status, "field 'tvOrderDetailsOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_remarks, "field 'tvOrderDetailsOrderRemarks'");
    target.tvOrderDetailsOrderRemarks = finder.castView(view, R.id.tv_order_details_order_remarks, "field 'tvOrderDetailsOrderRemarks'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_time, "field 'tvOrderDetailsOrderTime'");
    target.tvOrderDetailsOrderTime = finder.castView(view, R.id.tv_order_details_order_time, "field 'tvOrderDetailsOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_details_buying_unit, "field 'tvOrderDetailsBuyingUnit'");
    target.tvOrderDetailsBuyingUnit = finder.castView(view, R.id.tv_order_details_buying_unit, "field 'tvOrderDetailsBuyingUnit'");
    // This field keeps its underscored name as it stands. The quoted description has to match it
    // so that a failure message points at the right member.
    view = finder.findRequiredView(source, R.id.tv_order_details_gys, "field 'tv_order_details_gys'");
    target.tv_order_details_gys = finder.castView(view, R.id.tv_order_details_gys, "field 'tv_order_details_gys'");
    view = finder.findRequiredView(source, R.id.tv_order_details_consignee, "field 'tvOrderDetailsConsignee'");
    target.tvOrderDetailsConsignee = finder.castView(view, R.id.tv_order_details_consignee, "field 'tvOrderDetailsConsignee'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_phone, "field 'tvOrderDetailsOrderPhone'");
    target.tvOrderDetailsOrderPhone = finder.castView(view, R.id.tv_order_details_order_phone, "field 'tvOrderDetailsOrderPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_address, "field 'tvOrderDetailsOrderAddress'");
    target.tvOrderDetailsOrderAddress = finder.castView(view, R.id.tv_order_details_order_address, "field 'tvOrderDetailsOrderAddress'");
    // From here, three consecutive views get click handlers as well as fields, and all of them
    // report to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_contact_buyers, "field 'tvPurchaseOrderDetailsContactBuyers' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsContactBuyers = finder.castView(view, R.id.tv_purchase_order_details_contact_buyers, "field 'tvPurchaseOrderDetailsContactBuyers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_call_up, "field 'tvPurchaseOrderDetailsCallUp' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsCallUp = finder.castView(view, R.id.tv_purchase_order_details_call_up, "field 'tvPurchaseOrderDetailsCallUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_seller_call_up, "field 'tvPurchaseOrderDetailsSellerCallUp' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsSellerCallUp = finder.castView(view, R.id.tv_purchase_order_details_seller_call_up, "field 'tvPurchaseOrderDetailsSellerCallUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The money-related text views below are bound only as fields, with no listeners. Whatever
    // text they show has to be set by the activity itself.
    view = finder.findRequiredView(source, R.id.tv_order_details_order_money_name, "field 'tvOrderDetailsOrderMoneyName'");
    target.tvOrderDetailsOrderMoneyName = finder.castView(view, R.id.tv_order_details_order_money_name, "field 'tvOrderDetailsOrderMoneyName'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_money, "field 'tvOrderDetailsOrderMoney'");
    target.tvOrderDetailsOrderMoney = finder.castView(view, R.id.tv_order_details_order_money, "field 'tvOrderDetailsOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_details_money1, "field 'tvOrderDetailsMoney1'");
    target.tvOrderDetailsMoney1 = finder.castView(view, R.id.tv_order_details_money1, "field 'tvOrderDetailsMoney1'");
    view = finder.findRequiredView(source, R.id.tv_order_details_money, "field 'tvOrderDetailsMoney'");
    target.tvOrderDetailsMoney = finder.castView(view, R.id.tv_order_details_money, "field 'tvOrderDetailsMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_pay_type, "field 'tvOrderDetailsOrderPayType'");
    target.tvOrderDetailsOrderPayType = finder.castView(view, R.id.tv_order_details_order_pay_type, "field 'tvOrderDetailsOrderPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_pay_time, "field 'tvOrderDetailsOrderPayTime'");
    target.tvOrderDetailsOrderPayTime = finder.castView(view, R.id.tv_order_details_order_pay_time, "field 'tvOrderDetailsOrderPayTime'");
    // The container is bound separately from the text view inside it, which gives the activity a
    // handle on the whole row as well as on its text.
    view = finder.findRequiredView(source, R.id.ll_order_details_order_pay_time, "field 'llOrderDetailsOrderPayTime'");
    target.llOrderDetailsOrderPayTime = finder.castView(view, R.id.ll_order_details_order_pay_time, "field 'llOrderDetailsOrderPayTime'");
    // The two recycler fields receive only the views. No adapter or layout manager is set here, so
    // the activity must supply them before either list can display items.
    view = finder.findRequiredView(source, R.id.recycler_purchase_order_details_goods, "field 'recyclerPurchaseOrderDetailsGoods'");
    target.recyclerPurchaseOrderDetailsGoods = finder.castView(view, R.id.recycler_purchase_order_details_goods, "field 'recyclerPurchaseOrderDetailsGoods'");
    view = finder.findRequiredView(source, R.id.recycler_purchase_order_details_chajia_goods, "field 'recyclerPurchaseOrderDetailsChajiaGoods'");
    target.recyclerPurchaseOrderDetailsChajiaGoods = finder.castView(view, R.id.recycler_purchase_order_details_chajia_goods, "field 'recyclerPurchaseOrderDetailsChajiaGoods'");
    // Bound as a plain field with no listener, like the recyclers above it.
    view = finder.findRequiredView(source, R.id.rl_purchase_order_details_chajia, "field 'rlPurchaseOrderDetailsChajia'");
    target.rlPurchaseOrderDetailsChajia = finder.castView(view, R.id.rl_purchase_order_details_chajia, "field 'rlPurchaseOrderDetailsChajia'");
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_add_spread_product, "field 'tvPurchaseOrderDetailsAddSpreadProduct' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsAddSpreadProduct = finder.castView(view, R.id.tv_purchase_order_details_add_spread_product, "field 'tvPurchaseOrderDetailsAddSpreadProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_add_materils, "field 'tvPurchaseOrderDetailsAddMaterils' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsAddMaterils = finder.castView(view, R.id.tv_purchase_order_details_add_materils, "field 'tvPurchaseOrderDetailsAddMaterils'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_update_service_money, "field 'tvPurchaseOrderDetailsUpdateServiceMoney' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsUpdateServiceMoney = finder.castView(view, R.id.tv_purchase_order_details_update_service_money, "field 'tvPurchaseOrderDetailsUpdateServiceMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id differs from the next one only by its suffix. It is bound as a field with no click
    // handler, while the next view gets one.
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_cancle_order_rl, "field 'tv_purchase_order_details_cancle_order_rl'");
    target.tv_purchase_order_details_cancle_order_rl = finder.castView(view, R.id.tv_purchase_order_details_cancle_order_rl, "field 'tv_purchase_order_details_cancle_order_rl'");
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_cancle_order, "field 'tvPurchaseOrderDetailsCancleOrder' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsCancleOrder = finder.castView(view, R.id.tv_purchase_order_details_cancle_order, "field 'tvPurchaseOrderDetailsCancleOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the other clickable views: the field is assigned first, then the listener is
    // set on that same view object.
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_confirm_order, "field 'tvPurchaseOrderDetailsConfirmOrder' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsConfirmOrder = finder.castView(view, R.id.tv_purchase_order_details_confirm_order, "field 'tvPurchaseOrderDetailsConfirmOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom container and the scroll view are bound for direct access only; nothing here
    // attaches behaviour to them.
    view = finder.findRequiredView(source, R.id.ll_purchase_order_details_bottom, "field 'llPurchaseOrderDetailsBottom'");
    target.llPurchaseOrderDetailsBottom = finder.castView(view, R.id.ll_purchase_order_details_bottom, "field 'llPurchaseOrderDetailsBottom'");
    view = finder.findRequiredView(source, R.id.sv_purchase_order_details, "field 'svPurchaseOrderDetails'");
    target.svPurchaseOrderDetails = finder.castView(view, R.id.sv_purchase_order_details, "field 'svPurchaseOrderDetails'");
    view = finder.findRequiredView(source, R.id.tv_purchase_order_details_contact_seller, "field 'tvPurchaseOrderDetailsContactSeller' and method 'onViewClicked'");
    target.tvPurchaseOrderDetailsContactSeller = finder.castView(view, R.id.tv_purchase_order_details_contact_seller, "field 'tvPurchaseOrderDetailsContactSeller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refresh is the last lookup, so it is assigned only when every earlier required view was
    // found and cast successfully.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls every field that bind sets, thirty-three in all, so the activity stops holding
   * references to its views. It performs no lookups, so it does not depend on the layout still
   * being attached.
   */
  @Override
  public void unbind(T target) {
    target.ivFinishPurchaseOrderDetails = null;
    target.tvOrderDetailsOrderNumber = null;
    target.tvOrderDetailsOrderStatus = null;
    target.tvOrderDetailsOrderRemarks = null;
    target.tvOrderDetailsOrderTime = null;
    target.tvOrderDetailsBuyingUnit = null;
    target.tv_order_details_gys = null;
    target.tvOrderDetailsConsignee = null;
    target.tvOrderDetailsOrderPhone = null;
    target.tvOrderDetailsOrderAddress = null;
    target.tvPurchaseOrderDetailsContactBuyers = null;
    target.tvPurchaseOrderDetailsCallUp = null;
    target.tvPurchaseOrderDetailsSellerCallUp = null;
    target.tvOrderDetailsOrderMoneyName = null;
    target.tvOrderDetailsOrderMoney = null;
    target.tvOrderDetailsMoney1 = null;
    target.tvOrderDetailsMoney = null;
    target.tvOrderDetailsOrderPayType = null;
    target.tvOrderDetailsOrderPayTime = null;
    target.llOrderDetailsOrderPayTime = null;
    target.recyclerPurchaseOrderDetailsGoods = null;
    target.recyclerPurchaseOrderDetailsChajiaGoods = null;
    target.rlPurchaseOrderDetailsChajia = null;
    target.tvPurchaseOrderDetailsAddSpreadProduct = null;
    target.tvPurchaseOrderDetailsAddMaterils = null;
    target.tvPurchaseOrderDetailsUpdateServiceMoney = null;
    target.tv_purchase_order_details_cancle_order_rl = null;
    target.tvPurchaseOrderDetailsCancleOrder = null;
    target.tvPurchaseOrderDetailsConfirmOrder = null;
    target.llPurchaseOrderDetailsBottom = null;
    target.svPurchaseOrderDetails = null;
    target.tvPurchaseOrderDetailsContactSeller = null;
    // The order here mirrors bind, which makes it easy to check that each newly bound view also
    // gets a matching null assignment.
    target.refresh = null;
  }
}
