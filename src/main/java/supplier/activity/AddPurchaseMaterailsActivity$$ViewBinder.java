/*
 * Wires the activity's views and click handling from its layout. bind looks up each required view
 * by id and casts it into the matching field on the target. It gives the back icon, the search
 * field and the reset icon a listener that forwards to the target's single onViewClicked handler,
 * which tells them apart by view id. unbind nulls the same six fields so the activity stops
 * holding the views. bind must run before any of these fields are read.
 */
package supplier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddPurchaseMaterailsActivity$$ViewBinder<T extends AddPurchaseMaterailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field when an id is absent from the layout,
     * so every id used here must exist in activity_add_purchase_materials; the description strings
     * only feed that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish_add_purchase_materials, "field 'ivFinishAddPurchaseMaterials' and method 'onViewClicked'");
        target.ivFinishAddPurchaseMaterials = finder.castView(view, R.id.iv_finish_add_purchase_materials, "field 'ivFinishAddPurchaseMaterials'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap on the back icon finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_add_purchase_materials_search, "field 'etAddPurchaseMaterialsSearch' and method 'onViewClicked'");
        target.etAddPurchaseMaterialsSearch = finder.castView(view, R.id.et_add_purchase_materials_search, "field 'etAddPurchaseMaterialsSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_purchase_materials_reset_search, "field 'tvAddPurchaseMaterialsResetSearch' and method 'onViewClicked'");
        target.tvAddPurchaseMaterialsResetSearch = finder.castView(view, R.id.tv_add_purchase_materials_reset_search, "field 'tvAddPurchaseMaterialsResetSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three views get no listener; the list, its refresh wrapper and the empty-state
        // label are driven from the activity code.
        view = finder.findRequiredView(source, R.id.recycler_purchase_add_materials, "field 'recyclerPurchaseAddMaterials'");
        target.recyclerPurchaseAddMaterials = finder.castView(view, R.id.recycler_purchase_add_materials, "field 'recyclerPurchaseAddMaterials'");
        view = finder.findRequiredView(source, R.id.refresh_purchase_add_materials, "field 'refreshPurchaseAddMaterials'");
        target.refreshPurchaseAddMaterials = finder.castView(view, R.id.refresh_purchase_add_materials, "field 'refreshPurchaseAddMaterials'");
        view = finder.findRequiredView(source, R.id.iv_add_purchase_materials_no_data, "field 'ivAddPurchaseMaterialsNoData'");
        target.ivAddPurchaseMaterialsNoData = finder.castView(view, R.id.iv_add_purchase_materials_no_data, "field 'ivAddPurchaseMaterialsNoData'");
    }

    /**
     * Clears exactly the fields bind assigned; any field added to bind needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.ivFinishAddPurchaseMaterials = null;
        target.etAddPurchaseMaterialsSearch = null;
        target.tvAddPurchaseMaterialsResetSearch = null;
        target.recyclerPurchaseAddMaterials = null;
        target.refreshPurchaseAddMaterials = null;
        target.ivAddPurchaseMaterialsNoData = null;
    }
}
