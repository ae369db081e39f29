/*
 * Connects StaffManagerActivity's annotated view fields to the views in its inflated layout, and
 * routes clicks on the back icon to the activity's onViewClicked. bind needs the layout already
 * set so that every required lookup finds its view. unbind clears the same fields afterwards so
 * the activity stops holding them.
 */
package app.yzb.com.yzb_hemei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffManagerActivity$$ViewBinder<T extends StaffManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_finish_customer, "field 'ivFinishCustomer' and method 'onViewClicked'");
    target.ivFinishCustomer = finder.castView(view, R.id.iv_finish_customer, "field 'ivFinishCustomer'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first is handled, so
    // a quick double tap on the back icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_title, "field 'tvCustomerTitle'");
    target.tvCustomerTitle = finder.castView(view, R.id.tv_customer_title, "field 'tvCustomerTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_customer, "field 'tvAddCustomer'");
    target.tvAddCustomer = finder.castView(view, R.id.tv_add_customer, "field 'tvAddCustomer'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields bound above are cleared; the click listener stays attached to the view
    // itself.
    target.ivFinishCustomer = null;
    target.tvCustomerTitle = null;
    target.tvAddCustomer = null;
    target.recycler = null;
    target.imgNoRecord = null;
    target.refreshLayout = null;
  }
}
