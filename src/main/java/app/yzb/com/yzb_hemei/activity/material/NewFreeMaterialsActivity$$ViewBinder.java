/*
 * Binds the views of a NewFreeMaterialsActivity layout to its fields and routes their clicks. bind
 * looks up each id in source through the Finder, casts the view into the matching target field
 * and, for the clickable views, attaches a listener that forwards to target.onViewClicked, so
 * every click lands in one switch on the activity. unbind nulls the same fifteen fields so the
 * activity drops its view references. A field added to one method needs a matching line in the
 * other.
 */
package app.yzb.com.yzb_hemei.activity.material;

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
 * Typed on T so one binder serves the activity and any subclass; bind writes straight into the
 * target's package-visible fields, so those fields cannot become private.
 */
public class NewFreeMaterialsActivity$$ViewBinder<T extends NewFreeMaterialsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own
    // findRequiredView call, so it lands on the view just found.
    View view;
    // findRequiredView fails if the id is missing from source; the description names the field and
    // method so that failure says what was being bound.
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr' and method 'onViewClicked'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_materials, "field 'etSearchMaterials' and method 'onViewClicked'");
    target.etSearchMaterials = finder.castView(view, R.id.et_search_materials, "field 'etSearchMaterials'");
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
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views whose description names no method are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.tv_material_go_construction, "field 'tvMaterialGoConstruction'");
    target.tvMaterialGoConstruction = finder.castView(view, R.id.tv_material_go_construction, "field 'tvMaterialGoConstruction'");
    view = finder.findRequiredView(source, R.id.tv_sys_brand, "field 'tvSysBrand'");
    target.tvSysBrand = finder.castView(view, R.id.tv_sys_brand, "field 'tvSysBrand'");
    view = finder.findRequiredView(source, R.id.ll_sys_brand, "field 'llSysBrand' and method 'onViewClicked'");
    target.llSysBrand = finder.castView(view, R.id.ll_sys_brand, "field 'llSysBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_self_brand, "field 'tvSelfBrand'");
    target.tvSelfBrand = finder.castView(view, R.id.tv_self_brand, "field 'tvSelfBrand'");
    view = finder.findRequiredView(source, R.id.ll_self_brand, "field 'llSelfBrand' and method 'onViewClicked'");
    target.llSelfBrand = finder.castView(view, R.id.ll_self_brand, "field 'llSelfBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
    target.tvNoRecord = finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
    // The grid and its refresh container are bound here because initRecycler, which runs right
    // after binding in onCreate, configures both of them.
    view = finder.findRequiredView(source, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    target.materialFragmentRecycler = finder.castView(view, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    view = finder.findRequiredView(source, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    target.materialFragmentRefresh = finder.castView(view, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not touch these fields, since each one is null until bind runs
    // again.
    target.ivQr = null;
    target.etSearchMaterials = null;
    target.imgCance = null;
    target.tvOk = null;
    target.tvMaterialGoConstruction = null;
    target.tvSysBrand = null;
    target.llSysBrand = null;
    target.tvSelfBrand = null;
    target.llSelfBrand = null;
    target.tvOne = null;
    target.llScreen = null;
    target.imgNoRecord = null;
    target.tvNoRecord = null;
    target.materialFragmentRecycler = null;
    target.materialFragmentRefresh = null;
  }
}
