/*
 * Binds thirteen fields of the package-order activity to views in its layout by R.id and clears
 * them again in unbind. None of these views gets a click listener here, so taps must be wired up
 * by the activity itself.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

/**
 * T must be the package-order activity or a subclass of it, so the generic binder can assign its
 * fields directly.
 */
public class PackageOrderNewAct$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.order.PackageOrderNewAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent, so every one of these thirteen ids must be in
    // the inflated layout, not just those the screen shows.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    target.tvExceutionNum = finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    target.layoutSubmitOrder = finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view = finder.findRequiredView(source, R.id.layutBottom1, "field 'layutBottom1'");
    target.layutBottom1 = finder.castView(view, R.id.layutBottom1, "field 'layutBottom1'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    // The field tabReflex is bound to the view with id tl_reflex, and iv_add keeps the id's own
    // name, so a search by field name will not find the id.
    view = finder.findRequiredView(source, R.id.tl_reflex, "field 'tabReflex'");
    target.tabReflex = finder.castView(view, R.id.tl_reflex, "field 'tabReflex'");
    // castView throws if the view with id viewpager is not of the field's declared type. Because
    // no binding follows, a failure here leaves all earlier fields already set.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Sets the same thirteen fields to null. A field added to bind that is not cleared here still
   * holds its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvOrderPrice = null;
    target.tvMaterialsNum = null;
    target.tvExceutionNum = null;
    target.layoutSubmitOrder = null;
    target.layutBottom1 = null;
    target.iv_add = null;
    target.tabReflex = null;
    target.viewpager = null;
  }
}
