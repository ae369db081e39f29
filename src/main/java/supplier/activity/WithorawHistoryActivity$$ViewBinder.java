/*
 * Connects WithorawHistoryActivity's three annotated view fields and its back-button handler to
 * the inflated layout. bind finds each required view by id in source and stores the cast result in
 * target. It also attaches a debounced click listener to the back view. unbind clears the fields
 * again.
 */
package supplier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithorawHistoryActivity$$ViewBinder<T extends WithorawHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_finish_withoraw_history, "field 'ivFinishWithorawHistory' and method 'onViewClicked'");
    target.ivFinishWithorawHistory = finder.castView(view, R.id.iv_finish_withoraw_history, "field 'ivFinishWithorawHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The target's handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_withoraw_history, "field 'recyclerWithorawHistory'");
    target.recyclerWithorawHistory = finder.castView(view, R.id.recycler_withoraw_history, "field 'recyclerWithorawHistory'");
    view = finder.findRequiredView(source, R.id.iv_withoraw_history_no_data, "field 'ivWithorawHistoryNoData'");
    target.ivWithorawHistoryNoData = finder.castView(view, R.id.iv_withoraw_history_no_data, "field 'ivWithorawHistoryNoData'");
  }

  @Override
  public void unbind(T target) {
    target.ivFinishWithorawHistory = null;
    target.recyclerWithorawHistory = null;
    target.ivWithorawHistoryNoData = null;
  }
}
