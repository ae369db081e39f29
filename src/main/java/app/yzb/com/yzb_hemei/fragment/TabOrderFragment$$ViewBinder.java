/*
 * Connects each view field of the order tab fragment to its view in the inflated layout, and later
 * clears those fields. bind looks up every id in source as a required view, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null. The
 * fragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind from onDestroyView, so
 * these fields hold views only between those two calls.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder serve TabOrderFragment and any subclass of it. The
 * quoted description passed with each id names the target field, so a failed lookup or cast can
 * say which field it was.
 */
public class TabOrderFragment$$ViewBinder<T extends app.yzb.com.yzb_hemei.fragment.TabOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Every id goes through findRequiredView, so a layout
    // that lacks any of these ids makes binding fail instead of leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.rl_cur_material, "field 'rl_cur_material'");
    target.rl_cur_material = finder.castView(view, R.id.rl_cur_material, "field 'rl_cur_material'");
    view = finder.findRequiredView(source, R.id.no_material, "field 'no_material'");
    target.no_material = finder.castView(view, R.id.no_material, "field 'no_material'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    view = finder.findRequiredView(source, R.id.alter_materail, "field 'alter_materail'");
    target.alter_materail = finder.castView(view, R.id.alter_materail, "field 'alter_materail'");
    view = finder.findRequiredView(source, R.id.ll_filt, "field 'll_filt'");
    target.ll_filt = finder.castView(view, R.id.ll_filt, "field 'll_filt'");
    view = finder.findRequiredView(source, R.id.tv_filt, "field 'tv_filt'");
    target.tv_filt = finder.castView(view, R.id.tv_filt, "field 'tv_filt'");
    view = finder.findRequiredView(source, R.id.iv_filt, "field 'iv_filt'");
    target.iv_filt = finder.castView(view, R.id.iv_filt, "field 'iv_filt'");
    view = finder.findRequiredView(source, R.id.iv_scan_float, "field 'iv_scan_float'");
    target.iv_scan_float = finder.castView(view, R.id.iv_scan_float, "field 'iv_scan_float'");
    view = finder.findRequiredView(source, R.id.rl_cur_material_float, "field 'rl_cur_material_float'");
    target.rl_cur_material_float = finder.castView(view, R.id.rl_cur_material_float, "field 'rl_cur_material_float'");
    view = finder.findRequiredView(source, R.id.tv_hint_float, "field 'tv_hint_float'");
    target.tv_hint_float = finder.castView(view, R.id.tv_hint_float, "field 'tv_hint_float'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.tv_material_name, "field 'tv_material_name'");
    target.tv_material_name = finder.castView(view, R.id.tv_material_name, "field 'tv_material_name'");
    view = finder.findRequiredView(source, R.id.ll_filt_cur, "field 'll_filt_cur'");
    target.ll_filt_cur = finder.castView(view, R.id.ll_filt_cur, "field 'll_filt_cur'");
    view = finder.findRequiredView(source, R.id.tv_filt_cur, "field 'tv_filt_cur'");
    target.tv_filt_cur = finder.castView(view, R.id.tv_filt_cur, "field 'tv_filt_cur'");
    view = finder.findRequiredView(source, R.id.iv_filt_cur, "field 'iv_filt_cur'");
    target.iv_filt_cur = finder.castView(view, R.id.iv_filt_cur, "field 'iv_filt_cur'");
    view = finder.findRequiredView(source, R.id.filt_recycler_cur, "field 'filt_recycler_cur'");
    target.filt_recycler_cur = finder.castView(view, R.id.filt_recycler_cur, "field 'filt_recycler_cur'");
    // The layout id main_left_rv feeds a field with a different name, mLeftRvRecyclerView. The
    // description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    target.mLeftRvRecyclerView = finder.castView(view, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    view = finder.findRequiredView(source, R.id.rc_layout, "field 'rc_layout'");
    target.rc_layout = finder.castView(view, R.id.rc_layout, "field 'rc_layout'");
    view = finder.findRequiredView(source, R.id.goodsListview, "field 'goodsListview'");
    target.goodsListview = finder.castView(view, R.id.goodsListview, "field 'goodsListview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.noChoiceHint, "field 'noChoiceHint'");
    target.noChoiceHint = finder.castView(view, R.id.noChoiceHint, "field 'noChoiceHint'");
    view = finder.findRequiredView(source, R.id.filt_recycler, "field 'filt_recycler'");
    target.filt_recycler = finder.castView(view, R.id.filt_recycler, "field 'filt_recycler'");
    view = finder.findRequiredView(source, R.id.material_recycler, "field 'material_recycler'");
    target.material_recycler = finder.castView(view, R.id.material_recycler, "field 'material_recycler'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment holds no views once
   * its view is destroyed. Any code that reads these fields after this point sees null.
   */
  @Override
  public void unbind(T target) {
    target.rl_cur_material = null;
    target.no_material = null;
    target.iv_scan = null;
    target.alter_materail = null;
    target.ll_filt = null;
    target.tv_filt = null;
    target.iv_filt = null;
    target.iv_scan_float = null;
    target.rl_cur_material_float = null;
    target.tv_hint_float = null;
    target.tv_hint = null;
    target.tv_material_name = null;
    target.ll_filt_cur = null;
    target.tv_filt_cur = null;
    target.iv_filt_cur = null;
    target.filt_recycler_cur = null;
    target.mLeftRvRecyclerView = null;
    target.rc_layout = null;
    target.goodsListview = null;
    target.scrollview = null;
    target.noChoiceHint = null;
    target.filt_recycler = null;
    target.material_recycler = null;
  }
}
