/*
 * Binds a HomeActivity's bottom RadioGroup and scan TextView to its fields by resource id through
 * the ButterKnife Finder. A missing required view makes the bind fail, with the quoted field name
 * in the message. Unbind clears both fields.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_rg, "field 'mRadioButtonRg'");
    target.mRadioButtonRg = finder.castView(view, R.id.bottom_rg, "field 'mRadioButtonRg'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'");
    target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");
  }

  @Override public void unbind(T target) {
    target.mRadioButtonRg = null;
    target.tv_scan = null;
  }
}
