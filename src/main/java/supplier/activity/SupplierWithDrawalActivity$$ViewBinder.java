/*
 * Connects SupplierWithDrawalActivity's ten view fields to its layout and later removes them, for
 * ButterKnife. bind looks up each view by id in source through the finder, casts it to the field's
 * type and stores it on the target. Six of the views also get a click listener that forwards to
 * the target's onViewClicked. unbind clears the same ten fields, so bind must run before the
 * activity reads them, and after unbind they are null again.
 */
package supplier.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierWithDrawalActivity$$ViewBinder<T extends supplier.activity.SupplierWithDrawalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field and method in the error ButterKnife raises
   * when a required view is missing from the layout. A layout without one of these ids therefore
   * fails here at bind time, not at a later use of the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving right after
    // another one, so a fast double tap calls onViewClicked once. Every registered view calls the
    // same target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tv_bank_card' and method 'onViewClicked'");
    target.tv_bank_card = finder.castView(view, R.id.tv_bank_card, "field 'tv_bank_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_withdral, "field 'ed_withdral'");
    target.ed_withdral = finder.castView(view, R.id.ed_withdral, "field 'ed_withdral'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'");
    target.tv_withdraw_money = finder.castView(view, R.id.tv_withdraw_money, "field 'tv_withdraw_money'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_all, "field 'tv_withdraw_all' and method 'onViewClicked'");
    target.tv_withdraw_all = finder.castView(view, R.id.tv_withdraw_all, "field 'tv_withdraw_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
    target.tv_config = finder.castView(view, R.id.tv_config, "field 'tv_config'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views, and
   * each listener still holds the target.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitle = null;
    target.tv_bank_card = null;
    target.ed_withdral = null;
    target.tv_withdraw_money = null;
    target.tv_withdraw_all = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.tv_config = null;
    target.tvTitleRight = null;
  }
}
