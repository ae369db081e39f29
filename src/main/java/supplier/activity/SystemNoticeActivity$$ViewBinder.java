/*
 * Connects SystemNoticeActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each view by id in source, casts it and stores it in the matching field of
 * target, then sends taps on the back view to target.onViewClicked. unbind clears the three view
 * fields again.
 */
package supplier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemNoticeActivity$$ViewBinder<T extends SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'iv_notice'");
    target.iv_notice = finder.castView(view, R.id.iv_notice, "field 'iv_notice'");
    view = finder.findRequiredView(source, R.id.recyclerView_notice, "field 'recyclerView_notice'");
    target.recyclerView_notice = finder.castView(view, R.id.recyclerView_notice, "field 'recyclerView_notice'");
    view = finder.findRequiredView(source, R.id.refresh_notice, "field 'refresh_notice'");
    target.refresh_notice = finder.castView(view, R.id.refresh_notice, "field 'refresh_notice'");
    view = finder.findRequiredView(source, R.id.iv_finish_supplier_for_purchase_order, "method 'onViewClicked'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_notice = null;
    target.recyclerView_notice = null;
    target.refresh_notice = null;
  }
}
