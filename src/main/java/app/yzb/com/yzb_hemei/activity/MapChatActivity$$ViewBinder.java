/*
 * Binds the view fields of a MapChatActivity to the views in its layout and clears them again.
 * bind looks up each required view by resource id through the Finder and casts it into the
 * matching target field. For the back button, the right title text and the cancel text it also
 * installs a click listener that forwards to target.onViewClicked. unbind sets every bound field
 * back to null, so it belongs after bind, and the activity must not use those fields once it has
 * run.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so one binder serves MapChatActivity and any subclass; each field it writes is
 * accessed directly, so the fields must stay visible to this class.
 */
public class MapChatActivity$$ViewBinder<T extends MapChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message built from the description string when an id is
    // absent, so every id listed here must exist in the activity's layout.
    View view;
    // The single local view is reused for each lookup, so each setOnClickListener has to follow
    // its own lookup directly to attach to the right view.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener ignores clicks that land before its re-enable runs, so a rapid
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // Same pattern as the back button; onViewClicked tells the three clickable views apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
    view = finder.findRequiredView(source, R.id.edSearch, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.edSearch, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id map fills the field mapView; the description text names the field, not the id.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fragmentMap, "field 'fragmentMap'");
    target.fragmentMap = finder.castView(view, R.id.fragmentMap, "field 'fragmentMap'");
    view = finder.findRequiredView(source, R.id.recyclerMap, "field 'recyclerMap'");
    target.recyclerMap = finder.castView(view, R.id.recyclerMap, "field 'recyclerMap'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.imgCenter, "field 'imgCenter'");
    target.imgCenter = finder.castView(view, R.id.imgCenter, "field 'imgCenter'");
    view = finder.findRequiredView(source, R.id.gpsnormal, "field 'gpsnormal'");
    target.gpsnormal = finder.castView(view, R.id.gpsnormal, "field 'gpsnormal'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.imgScreen, "field 'imgScreen'");
    target.imgScreen = finder.castView(view, R.id.imgScreen, "field 'imgScreen'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.ll_loc_desc, "field 'll_loc_desc'");
    target.ll_loc_desc = finder.castView(view, R.id.ll_loc_desc, "field 'll_loc_desc'");
    view = finder.findRequiredView(source, R.id.tv_loc_desc, "field 'tv_loc_desc'");
    target.tv_loc_desc = finder.castView(view, R.id.tv_loc_desc, "field 'tv_loc_desc'");
    view = finder.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation'");
    target.iv_navigation = finder.castView(view, R.id.iv_navigation, "field 'iv_navigation'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners set in bind stay on their views and still hold
    // the target through the captured final parameter.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.search_layout = null;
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
    target.tv_loc_desc = null;
    target.iv_navigation = null;
  }
}
