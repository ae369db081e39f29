/*
 * Connects the seven annotated view fields of SupplierOperatorActivity to views found by id in the
 * bound source. Clicks on four of them (back button, phone, introduce and service) go through
 * debouncing listeners to the activity's single onViewClicked handler. bind must run before the
 * activity reads those fields, which is why the activity binds right after super.onCreate. unbind
 * nulls every field, so the activity no longer holds references to the views.
 */
package supplier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierOperatorActivity$$ViewBinder<T extends SupplierOperatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView fails with the given description when an id
    // is absent from the source, so each id here must exist in the activity's layout.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a click that follows too soon after one it has just handled,
    // so a fast double tap reaches onViewClicked once. The phone, introduce and service views
    // below use the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and location are bound as fields only and get no listener, matching their absence from
    // the @OnClick id list.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_substation_name, "field 'tv_substation_name'");
    target.tv_substation_name = finder.castView(view, R.id.tv_substation_name, "field 'tv_substation_name'");
    view = finder.findRequiredView(source, R.id.tv_substation_phone, "field 'tv_substation_phone' and method 'onViewClicked'");
    target.tv_substation_phone = finder.castView(view, R.id.tv_substation_phone, "field 'tv_substation_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_substation_location, "field 'tv_substation_location'");
    target.tv_substation_location = finder.castView(view, R.id.tv_substation_location, "field 'tv_substation_location'");
    view = finder.findRequiredView(source, R.id.tv_substation_introduce, "field 'tv_substation_introduce' and method 'onViewClicked'");
    target.tv_substation_introduce = finder.castView(view, R.id.tv_substation_introduce, "field 'tv_substation_introduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_substation_sercive, "field 'tv_substation_sercive' and method 'onViewClicked'");
    target.tv_substation_sercive = finder.castView(view, R.id.tv_substation_sercive, "field 'tv_substation_sercive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitle = null;
    target.tv_substation_name = null;
    target.tv_substation_phone = null;
    target.tv_substation_location = null;
    target.tv_substation_introduce = null;
    target.tv_substation_sercive = null;
  }
}
