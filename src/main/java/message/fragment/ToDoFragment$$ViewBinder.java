/*
 * Binds the fragment's three layout views into its fields and clears them again. bind looks up
 * each id in the source through the finder, which fails when a required view is missing, then
 * casts it into the matching field; unbind sets the same three fields back to null.
 */
package message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToDoFragment$$ViewBinder<T extends ToDoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.rv_todo, "field 'rv_todo'");
    target.rv_todo = finder.castView(view, R.id.rv_todo, "field 'rv_todo'");
  }

  @Override public void unbind(T target) {
    target.tvNoData = null;
    target.refresh = null;
    target.rv_todo = null;
  }
}
