/*
 * Connects the remarks screen's layout to its activity. bind looks up thirteen views by resource
 * id on the given source, casts each one to the type of the matching target field and assigns it,
 * and routes clicks on the close icon and the save text to the target's onViewClicked. unbind sets
 * the same thirteen fields back to null, so the activity stops holding the views. bind has to run
 * before the target touches any of these fields; the activity calls ButterKnife.bind in onCreate
 * for this.
 */
package supplier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the activity type and writes the target's fields directly, so those fields in the
 * activity must stay non-private for this binder to compile.
 */
public class PurchaseOrderMaterialsRemarksActivity$$ViewBinder<T extends supplier.activity.PurchaseOrderMaterialsRemarksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every id listed here must exist in it. The same view reference is reused just
    // below to attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_finish_see_purchase_order_materials, "field 'ivFinishSeePurchaseOrderMaterials' and method 'onViewClicked'");
    target.ivFinishSeePurchaseOrderMaterials = finder.castView(view, R.id.iv_finish_see_purchase_order_materials, "field 'ivFinishSeePurchaseOrderMaterials'");
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // been dispatched. p0 carries the id that onViewClicked switches on to pick finish or save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_title, "field 'tvSeePurchaseOrderMaterialsTitle'");
    target.tvSeePurchaseOrderMaterialsTitle = finder.castView(view, R.id.tv_see_purchase_order_materials_title, "field 'tvSeePurchaseOrderMaterialsTitle'");
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_save, "field 'tvSeePurchaseOrderMaterialsSave' and method 'onViewClicked'");
    target.tvSeePurchaseOrderMaterialsSave = finder.castView(view, R.id.tv_see_purchase_order_materials_save, "field 'tvSeePurchaseOrderMaterialsSave'");
    // Save clicks also end in onViewClicked, whose save branch posts a refresh event and finishes
    // the activity, so the debouncing helps keep a quick double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_price1, "field 'tvSeePurchaseOrderMaterialsPrice1'");
    target.tvSeePurchaseOrderMaterialsPrice1 = finder.castView(view, R.id.tv_see_purchase_order_materials_price1, "field 'tvSeePurchaseOrderMaterialsPrice1'");
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_price3, "field 'tvSeePurchaseOrderMaterialsPrice3'");
    target.tvSeePurchaseOrderMaterialsPrice3 = finder.castView(view, R.id.tv_see_purchase_order_materials_price3, "field 'tvSeePurchaseOrderMaterialsPrice3'");
    // castView takes its target type from the field it is assigned to, so the three remark views
    // come out as EditText, matching the activity's declarations.
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_remarks1, "field 'tvSeePurchaseOrderMaterialsRemarks1'");
    target.tvSeePurchaseOrderMaterialsRemarks1 = finder.castView(view, R.id.tv_see_purchase_order_materials_remarks1, "field 'tvSeePurchaseOrderMaterialsRemarks1'");
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_remarks2, "field 'tvSeePurchaseOrderMaterialsRemarks2'");
    target.tvSeePurchaseOrderMaterialsRemarks2 = finder.castView(view, R.id.tv_see_purchase_order_materials_remarks2, "field 'tvSeePurchaseOrderMaterialsRemarks2'");
    view = finder.findRequiredView(source, R.id.tv_see_purchase_order_materials_remarks3, "field 'tvSeePurchaseOrderMaterialsRemarks3'");
    target.tvSeePurchaseOrderMaterialsRemarks3 = finder.castView(view, R.id.tv_see_purchase_order_materials_remarks3, "field 'tvSeePurchaseOrderMaterialsRemarks3'");
    // The grid that shows the picture list; the activity sets its layout manager and adapter after
    // binding.
    view = finder.findRequiredView(source, R.id.recycler_see_purchase_order_materials_image, "field 'recyclerSeePurchaseOrderMaterialsImage'");
    target.recyclerSeePurchaseOrderMaterialsImage = finder.castView(view, R.id.recycler_see_purchase_order_materials_image, "field 'recyclerSeePurchaseOrderMaterialsImage'");
    view = finder.findRequiredView(source, R.id.et_see_purchase_order_materials_number, "field 'etSeePurchaseOrderMaterialsNumber'");
    target.etSeePurchaseOrderMaterialsNumber = finder.castView(view, R.id.et_see_purchase_order_materials_number, "field 'etSeePurchaseOrderMaterialsNumber'");
    view = finder.findRequiredView(source, R.id.ll_see_purchase_order_materials_number, "field 'llSeePurchaseOrderMaterialsNumber'");
    target.llSeePurchaseOrderMaterialsNumber = finder.castView(view, R.id.ll_see_purchase_order_materials_number, "field 'llSeePurchaseOrderMaterialsNumber'");
    view = finder.findRequiredView(source, R.id.rl_see_purchase_order_materials_price1, "field 'rlSeePurchaseOrderMaterialsPrice1'");
    target.rlSeePurchaseOrderMaterialsPrice1 = finder.castView(view, R.id.rl_see_purchase_order_materials_price1, "field 'rlSeePurchaseOrderMaterialsPrice1'");
    view = finder.findRequiredView(source, R.id.rl_see_purchase_order_materials_price2, "field 'rlSeePurchaseOrderMaterialsPrice2'");
    target.rlSeePurchaseOrderMaterialsPrice2 = finder.castView(view, R.id.rl_see_purchase_order_materials_price2, "field 'rlSeePurchaseOrderMaterialsPrice2'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned. The click listeners set on the views are not removed
    // here; they stay attached to the views themselves.
    target.ivFinishSeePurchaseOrderMaterials = null;
    target.tvSeePurchaseOrderMaterialsTitle = null;
    target.tvSeePurchaseOrderMaterialsSave = null;
    target.tvSeePurchaseOrderMaterialsPrice1 = null;
    target.tvSeePurchaseOrderMaterialsPrice3 = null;
    target.tvSeePurchaseOrderMaterialsRemarks1 = null;
    target.tvSeePurchaseOrderMaterialsRemarks2 = null;
    target.tvSeePurchaseOrderMaterialsRemarks3 = null;
    target.recyclerSeePurchaseOrderMaterialsImage = null;
    target.etSeePurchaseOrderMaterialsNumber = null;
    target.llSeePurchaseOrderMaterialsNumber = null;
    target.rlSeePurchaseOrderMaterialsPrice1 = null;
    target.rlSeePurchaseOrderMaterialsPrice2 = null;
  }
}
