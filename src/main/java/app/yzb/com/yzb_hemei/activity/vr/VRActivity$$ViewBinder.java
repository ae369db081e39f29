/*
 * Connects the VR list screen's fields to views looked up by id in its layout. Clicks on the close
 * icon go to the screen's onViewClicked through a debouncing listener, which ignores taps that
 * follow too closely. bind must run after the layout is set, because each findRequiredView fails
 * when its id is absent. unbind nulls the four fields so the screen no longer holds its views.
 */
package app.yzb.com.yzb_hemei.activity.vr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VRActivity$$ViewBinder<T extends VRActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close icon is the only view here that gets a click handler; the other three views are
    // only stored in fields.
    view = finder.findRequiredView(source, R.id.iv_finish_vr, "field 'ivFinishVr' and method 'onViewClicked'");
    target.ivFinishVr = (ImageView) finder.castView(view, R.id.iv_finish_vr, "field 'ivFinishVr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_not_data, "field 'tvShowNotData'");
    target.tvShowNotData = (TextView) finder.castView(view, R.id.tv_show_not_data, "field 'tvShowNotData'");
    view = finder.findRequiredView(source, R.id.rv_vr, "field 'rvVr'");
    target.rvVr = (RecyclerView) finder.castView(view, R.id.rv_vr, "field 'rvVr'");
    view = finder.findRequiredView(source, R.id.srl_vr, "field 'srlVr'");
    target.srlVr = (SmartRefreshLayout) finder.castView(view, R.id.srl_vr, "field 'srlVr'");
  }

  @Override
  public void unbind(T target) {
    target.ivFinishVr = null;
    target.tvShowNotData = null;
    target.rvVr = null;
    target.srlVr = null;
  }
}
