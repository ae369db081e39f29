/*
 * Wires SupplierQualificationActivity's views for ButterKnife: bind looks up each required view by
 * id in source, casts it into the matching target field, and routes the close icon's clicks to the
 * target's onViewClicked. unbind nulls the same nine fields so the activity no longer holds those
 * views. bind must run before any field is read, and unbind only after bind.
 */
package supplier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierQualificationActivity$$ViewBinder<T extends SupplierQualificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, when the id is missing from source,
    // so a layout without any of these views fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onViewClicked'");
    target.iv_finish = finder.castView(view, R.id.iv_finish, "field 'iv_finish'");
    // The debouncing listener drops a click that follows too closely on an earlier one, so a quick
    // double tap on the close icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchant_license, "field 'tv_merchant_license'");
    target.tv_merchant_license = finder.castView(view, R.id.tv_merchant_license, "field 'tv_merchant_license'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    target.tv_merchant_name = finder.castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    target.tv_merchant_address = finder.castView(view, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    view = finder.findRequiredView(source, R.id.tv_merchant_legal_person, "field 'tv_merchant_legal_person'");
    target.tv_merchant_legal_person = finder.castView(view, R.id.tv_merchant_legal_person, "field 'tv_merchant_legal_person'");
    view = finder.findRequiredView(source, R.id.tv_merchant_money, "field 'tv_merchant_money'");
    target.tv_merchant_money = finder.castView(view, R.id.tv_merchant_money, "field 'tv_merchant_money'");
    view = finder.findRequiredView(source, R.id.tv_merchant_time, "field 'tv_merchant_time'");
    target.tv_merchant_time = finder.castView(view, R.id.tv_merchant_time, "field 'tv_merchant_time'");
    view = finder.findRequiredView(source, R.id.tv_merchant_scope, "field 'tv_merchant_scope'");
    target.tv_merchant_scope = finder.castView(view, R.id.tv_merchant_scope, "field 'tv_merchant_scope'");
    view = finder.findRequiredView(source, R.id.tv_merchant_hint, "field 'tv_merchant_hint'");
    target.tv_merchant_hint = finder.castView(view, R.id.tv_merchant_hint, "field 'tv_merchant_hint'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a field added to bind needs a matching line in
    // unbind.
    target.iv_finish = null;
    target.tv_merchant_license = null;
    target.tv_merchant_name = null;
    target.tv_merchant_address = null;
    target.tv_merchant_legal_person = null;
    target.tv_merchant_money = null;
    target.tv_merchant_time = null;
    target.tv_merchant_scope = null;
    target.tv_merchant_hint = null;
  }
}
