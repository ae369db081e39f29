/*
 * Connects MaterialsFragment's layout to its fields and its one click handler for ButterKnife.
 * bind looks up each view by id in the given source and stores it in the matching fragment field.
 * Six of the ids also get a listener that forwards the click to onViewClicked, which tells them
 * apart by view id. unbind nulls the same thirteen fields after the view is gone, while the
 * listeners stay on the views.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T, so a subclass of the fragment can reuse this binder; target is final so the
 * anonymous listeners can call back into it.
 */
public class MaterialsFragment$$ViewBinder<T extends MaterialsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is not in the source, so every
    // view listed here must exist in the layout; the text also names onViewClicked because this
    // view gets a listener below.
    view = finder.findRequiredView(source, R.id.et_search_materials, "field 'etSearchMaterials' and method 'onViewClicked'");
    // castView casts the found view to the field's declared type and uses the same id and
    // description in its error if the cast does not fit.
    target.etSearchMaterials = finder.castView(view, R.id.et_search_materials, "field 'etSearchMaterials'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // finished with the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOk is only kept as a field; it gets no listener here.
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_material_go_construction, "field 'tvMaterialGoConstruction' and method 'onViewClicked'");
    target.tvMaterialGoConstruction = finder.castView(view, R.id.tv_material_go_construction, "field 'tvMaterialGoConstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sys_brand, "field 'tvSysBrand'");
    target.tvSysBrand = finder.castView(view, R.id.tv_sys_brand, "field 'tvSysBrand'");
    view = finder.findRequiredView(source, R.id.tv_self_brand, "field 'tvSelfBrand'");
    target.tvSelfBrand = finder.castView(view, R.id.tv_self_brand, "field 'tvSelfBrand'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llScreen is bound without a listener; the fragment uses it as the anchor that the picker
    // popup drops down from.
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
    target.tvNoRecord = finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
    view = finder.findRequiredView(source, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    target.materialFragmentRecycler = finder.castView(view, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    view = finder.findRequiredView(source, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    target.materialFragmentRefresh = finder.castView(view, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    // A plain View needs no cast, so it is stored directly.
    view = finder.findRequiredView(source, R.id.view_search_popuwindow, "field 'viewSearchPopuWindow'");
    target.viewSearchPopuWindow = view;
    // The two brand rows only carry a click handler and are kept in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_sys_brand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_self_brand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.etSearchMaterials = null;
    target.imgCance = null;
    target.tvOk = null;
    target.tvMaterialGoConstruction = null;
    target.tvSysBrand = null;
    target.tvSelfBrand = null;
    target.tvOne = null;
    target.llScreen = null;
    target.imgNoRecord = null;
    target.tvNoRecord = null;
    target.materialFragmentRecycler = null;
    target.materialFragmentRefresh = null;
    target.viewSearchPopuWindow = null;
  }
}
