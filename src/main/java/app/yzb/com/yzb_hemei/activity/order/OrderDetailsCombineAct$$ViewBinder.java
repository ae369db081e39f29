/*
 * Binds the order-detail activity's fields to views in an inflated layout and routes taps on seven
 * of them to the activity's onViewClicked method. In bind, each view is found by its R.id in the
 * source, cast to its field's type and stored on the target. A click listener is attached where a
 * view has a click handler. The activity must call bind before using any of these fields; unbind
 * later sets them all back to null.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T ties this binder to the order-detail activity, so every field it sets must
 * exist on that class with a type that castView's result can be assigned to.
 */
public class OrderDetailsCombineAct$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.order.OrderDetailsCombineAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Bind runs top to bottom and stops at the first failure, so fields after a missing or mistyped
   * view are never set. The quoted description strings only feed ButterKnife's error messages and
   * name the field, and the handler if there is one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener must be attached before the next
    // findRequiredView replaces it, or the listener would land on the wrong view.
    View view;
    // findRequiredView throws instead of returning null when the layout has no view with this id,
    // so a layout edit that drops an id fails here at bind time.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener, from ButterKnife, drops a second click that arrives before the
    // first has finished. A quick double tap on back therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All seven clickable views share this one handler and pass the clicked view, so the
        // activity must tell them apart by the view's id. A new clickable view needs a matching
        // branch there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = finder.castView(view, R.id.imgCall, "field 'imgCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // castView does the cast to the field's declared type and throws with the description if the
    // view in the layout is of another class, for example a ListView field pointing at a plain
    // TextView.
    view = finder.findRequiredView(source, R.id.orderDetailListview, "field 'orderDetailListview'");
    target.orderDetailListview = finder.castView(view, R.id.orderDetailListview, "field 'orderDetailListview'");
    view = finder.findRequiredView(source, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    target.tvMaterialsPrice = finder.castView(view, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvServicePrice, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tvServicePrice, "field 'tvServicePrice'");
    view = finder.findRequiredView(source, R.id.tvServiceCount, "field 'tvServiceCount'");
    target.tvServiceCount = finder.castView(view, R.id.tvServiceCount, "field 'tvServiceCount'");
    view = finder.findRequiredView(source, R.id.tvAllPrice, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tvAllPrice, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tvCopy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrderData, "field 'tvOrderData'");
    target.tvOrderData = finder.castView(view, R.id.tvOrderData, "field 'tvOrderData'");
    // The field tvUpdataStatus is bound to the view with id tvPay, so renaming either the field or
    // the layout id means changing both quoted strings and the id here.
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvUpdataStatus' and method 'onViewClicked'");
    target.tvUpdataStatus = finder.castView(view, R.id.tvPay, "field 'tvUpdataStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCanceOrder, "field 'tvCanceOrder' and method 'onViewClicked'");
    target.tvCanceOrder = finder.castView(view, R.id.tvCanceOrder, "field 'tvCanceOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExportOrder, "field 'tvExportOrder' and method 'onViewClicked'");
    target.tvExportOrder = finder.castView(view, R.id.tvExportOrder, "field 'tvExportOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPlot, "field 'tvPlot'");
    target.tvPlot = finder.castView(view, R.id.tvPlot, "field 'tvPlot'");
    view = finder.findRequiredView(source, R.id.tvRoom, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tvRoom, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tvPriceType, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tvServicePriceType, "field 'tvServicePriceType'");
    target.tvServicePriceType = finder.castView(view, R.id.tvServicePriceType, "field 'tvServicePriceType'");
    view = finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // Last binding in bind: if UpdataOrder fails, every field above is already set but this one
    // and its listener are not.
    view = finder.findRequiredView(source, R.id.UpdataOrder, "field 'UpdataOrder' and method 'onViewClicked'");
    target.UpdataOrder = finder.castView(view, R.id.UpdataOrder, "field 'UpdataOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, in the same order, so the activity no longer holds the views
   * after the layout goes away. Any use of these fields after unbind meets null.
   */
  @Override
  public void unbind(T target) {
    // A field added to bind must also be cleared in this list, or the activity keeps a reference
    // to that view after unbinding.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvOrderStatus = null;
    target.imgCall = null;
    target.orderDetailListview = null;
    target.tvMaterialsPrice = null;
    target.tvMaterialsNum = null;
    target.tvServicePrice = null;
    target.tvServiceCount = null;
    target.tvAllPrice = null;
    target.textView3 = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrderData = null;
    target.tvUpdataStatus = null;
    target.tvCanceOrder = null;
    target.tvExportOrder = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvPlot = null;
    target.tvRoom = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvPriceType = null;
    target.tvServicePriceType = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.UpdataOrder = null;
  }
}
