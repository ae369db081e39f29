/*
 * Connects MaterialsPlusDetailsAct's layout views to its fields. bind looks up eleven views by
 * resource id in source, casts each one to its field's type and assigns it to target. It also
 * gives the left title area, the share area and the right title text click listeners that all
 * forward to target.onViewClicked. unbind sets the same eleven fields back to null.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is the activity or a subclass of it, and the fields are written directly from this class, so
 * in MaterialsPlusDetailsAct they must stay non-private and in this package.
 */
public class MaterialsPlusDetailsAct$$ViewBinder<T extends MaterialsPlusDetailsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here. The quoted text
   * names the field, and method, in that failure message. The local view is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (ObservableWebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack'");
    target.ivTopBlack = (ImageView) finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    view = (View) finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = (LinearLayout) finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
    // The listener passes the clicked view to onViewClicked, which tells the three clickable views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    target.tvMaterialDetailsTitle = (TextView) finder.castView(view, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    target.ivTopGoCard = (ImageView) finder.castView(view, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    view = (View) finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.llTitleRight = (LinearLayout) finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = (ImageView) finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = (View) finder.findRequiredView(source, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight' and method 'onViewClicked'");
    target.tvMaterialDetailsTitleRight = (TextView) finder.castView(view, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // lineBottom is declared as a plain View, so it is assigned without a cast.
    target.lineBottom = view;
    view = (View) finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = (RelativeLayout) finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.ivTopBlack = null;
    target.llTitleLeft = null;
    target.tvMaterialDetailsTitle = null;
    target.ivTopGoCard = null;
    target.ll_share = null;
    target.llTitleRight = null;
    target.iv_share = null;
    target.tvMaterialDetailsTitleRight = null;
    target.lineBottom = null;
    target.reMaterialTitle = null;
  }
}
