/*
 * Binds MyCustomerActivity's views from layout ids to its fields and routes clicks to its handler.
 * bind looks up each required view in source, casts it into the matching target field, and for
 * imgCance, ivFinishCustomer and tvAddCustomer also installs a DebouncingOnClickListener. That
 * listener forwards to target.onViewClicked, so all three buttons share one handler that tells
 * them apart by view id. unbind nulls the same eight fields so the activity no longer holds its
 * views.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCustomerActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.MyCustomerActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // absent from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search_customer, "field 'etSearchCustomer'");
    target.etSearchCustomer = finder.castView(view, R.id.et_search_customer, "field 'etSearchCustomer'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // The listener is attached to the view just looked up, so it has to be set before the next
    // lookup reassigns view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_finish_customer, "field 'ivFinishCustomer' and method 'onViewClicked'");
    target.ivFinishCustomer = finder.castView(view, R.id.iv_finish_customer, "field 'ivFinishCustomer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_customer_title, "field 'tvCustomerTitle'");
    target.tvCustomerTitle = finder.castView(view, R.id.tv_customer_title, "field 'tvCustomerTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_customer, "field 'tvAddCustomer' and method 'onViewClicked'");
    target.tvAddCustomer = finder.castView(view, R.id.tv_add_customer, "field 'tvAddCustomer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.imgNoRecord = null;
    target.refreshLayout = null;
    target.etSearchCustomer = null;
    target.imgCance = null;
    target.ivFinishCustomer = null;
    target.tvCustomerTitle = null;
    target.tvAddCustomer = null;
  }
}
