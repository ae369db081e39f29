/*
 * Connects HomeFragment's annotated view fields to the views of its inflated layout and later
 * drops them. bind looks up each required view by id, casts it to the field's declared type and
 * stores it on the target. For imgNoRecord it also installs a click listener that calls
 * onViewClicked. unbind sets the same seven fields back to null, so bind must run again before the
 * fields are used.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, and castView throws when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.layoutBkOne, "field 'layoutBkOne'");
    target.layoutBkOne = finder.castView(view, R.id.layoutBkOne, "field 'layoutBkOne'");
    view = finder.findRequiredView(source, R.id.home_fragment_recycler, "field 'homeFragmentRecycler'");
    target.homeFragmentRecycler = finder.castView(view, R.id.home_fragment_recycler, "field 'homeFragmentRecycler'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord' and method 'onViewClicked'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    // The debouncing listener lets only the first of several rapid clicks through to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.imgTop = null;
    target.tvStoreName = null;
    target.layoutBkOne = null;
    target.homeFragmentRecycler = null;
    target.imgNoRecord = null;
    target.banner = null;
    target.refresh = null;
  }
}
