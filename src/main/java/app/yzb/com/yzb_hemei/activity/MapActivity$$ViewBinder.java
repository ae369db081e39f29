/*
 * Connects MapActivity's fields to the views of its inflated layout and wires three of those views
 * to its click handler. bind looks up each id through the finder, casts the found view to the
 * field's type and stores it on the target. For the back button, the right title text and the
 * cancel text, it also installs a listener that forwards to onViewClicked, so the activity tells
 * those three apart by view id. unbind later clears the same eighteen fields, and because the
 * fields are written directly they cannot be private.
 */
package app.yzb.com.yzb_hemei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MapActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener filters out repeat clicks that arrive in quick succession, so a fast
    // double tap on back does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // The description names both a field and a method because this view is also hooked to
    // onViewClicked just below.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.edSearch, "field 'edSearch'");
    target.edSearch = (EditText) finder.castView(view, R.id.edSearch, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name mapView differs from the layout id map; error messages use the field name
    // from the description.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fragmentMap, "field 'fragmentMap'");
    target.fragmentMap = (AutoFrameLayout) finder.castView(view, R.id.fragmentMap, "field 'fragmentMap'");
    view = finder.findRequiredView(source, R.id.recyclerMap, "field 'recyclerMap'");
    target.recyclerMap = (RecyclerView) finder.castView(view, R.id.recyclerMap, "field 'recyclerMap'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.imgCenter, "field 'imgCenter'");
    target.imgCenter = (ImageView) finder.castView(view, R.id.imgCenter, "field 'imgCenter'");
    view = finder.findRequiredView(source, R.id.gpsnormal, "field 'gpsnormal'");
    target.gpsnormal = (ImageView) finder.castView(view, R.id.gpsnormal, "field 'gpsnormal'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (AutoLinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.imgScreen, "field 'imgScreen'");
    target.imgScreen = (ImageView) finder.castView(view, R.id.imgScreen, "field 'imgScreen'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.ll_loc_desc, "field 'll_loc_desc'");
    target.ll_loc_desc = (AutoLinearLayout) finder.castView(view, R.id.ll_loc_desc, "field 'll_loc_desc'");
  }

  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edSearch = null;
    target.tvCancel = null;
    target.mapView = null;
    target.fragmentMap = null;
    target.recyclerMap = null;
    target.smartRefresh = null;
    target.imgCenter = null;
    target.gpsnormal = null;
    target.layout = null;
    target.imgScreen = null;
    target.imgBack = null;
    target.ll_loc_desc = null;
  }
}
