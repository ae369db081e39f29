/*
 * Wires SearchActivity's widgets to its fields and its click handler. bind looks up each required
 * view in the source by id, casts it into the matching target field, and gives four clickable
 * views a listener that forwards to target.onViewClicked. unbind runs after bind and clears the
 * five view fields, but leaves the click listeners on the views.
 */
package app.yzb.com.yzb_hemei.activity.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_search_materials, "field 'etSearchMaterials'");
    target.etSearchMaterials = finder.castView(view, R.id.et_search_materials, "field 'etSearchMaterials'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap reaches onViewClicked once; the view's id tells the handler which button
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = finder.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_material_search_history, "field 'ivClearMaterialSearchHistory' and method 'onViewClicked'");
    target.ivClearMaterialSearchHistory = finder.castView(view, R.id.iv_clear_material_search_history, "field 'ivClearMaterialSearchHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_material_search, "field 'rvMaterialSearch'");
    target.rvMaterialSearch = finder.castView(view, R.id.rv_material_search, "field 'rvMaterialSearch'");
    // This view is bound only for its click and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_finish_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearchMaterials = null;
    target.imgCance = null;
    target.tvCancelSearch = null;
    target.ivClearMaterialSearchHistory = null;
    target.rvMaterialSearch = null;
  }
}
