/*
 * Copies the views of PurchaseOrderActivity's layout into its view fields and wires two of them to
 * its click handler, then clears those fields again on unbind. bind looks up each view by resource
 * id in the given source, casts it to the field's declared type and stores it on the target.
 * unbind sets the same eight fields to null, so it must match bind whenever a field is added or
 * removed.
 */
package supplier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed to PurchaseOrderActivity or a subclass, so the target's package-private view fields and
 * onViewClicked can be reached directly.
 */
public class PurchaseOrderActivity$$ViewBinder<T extends PurchaseOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description string when the id is missing from
   * the source, so every view listed here must exist in the layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click listener, which is why its description
    // names the method as well.
    view = finder.findRequiredView(source, R.id.iv_finish_supplier_for_purchase_order, "field 'ivFinishSupplierForPurchaseOrder' and method 'onViewClicked'");
    target.ivFinishSupplierForPurchaseOrder = finder.castView(view, R.id.iv_finish_supplier_for_purchase_order, "field 'ivFinishSupplierForPurchaseOrder'");
    // The debouncing listener drops clicks that arrive in quick succession. It passes the rest to
    // onViewClicked with the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_purchase_title, "field 'rlPurchaseTitle'");
    target.rlPurchaseTitle = finder.castView(view, R.id.rl_purchase_title, "field 'rlPurchaseTitle'");
    view = finder.findRequiredView(source, R.id.et_search_purchase_order_content, "field 'etSearchPurchaseOrderContent' and method 'onViewClicked'");
    target.etSearchPurchaseOrderContent = finder.castView(view, R.id.et_search_purchase_order_content, "field 'etSearchPurchaseOrderContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reset_search_purchase_order_content, "field 'ivResetSearchPurchaseOrderContent'");
    target.ivResetSearchPurchaseOrderContent = finder.castView(view, R.id.iv_reset_search_purchase_order_content, "field 'ivResetSearchPurchaseOrderContent'");
    view = finder.findRequiredView(source, R.id.rl_purchase_search, "field 'rlPurchaseSearch'");
    target.rlPurchaseSearch = finder.castView(view, R.id.rl_purchase_search, "field 'rlPurchaseSearch'");
    view = finder.findRequiredView(source, R.id.iv_supplier_purchase_order_no_data, "field 'ivSupplierPurchaseOrderNoData'");
    target.ivSupplierPurchaseOrderNoData = finder.castView(view, R.id.iv_supplier_purchase_order_no_data, "field 'ivSupplierPurchaseOrderNoData'");
    view = finder.findRequiredView(source, R.id.recyclerView_supplier_purchase_order, "field 'recyclerViewSupplierPurchaseOrder'");
    target.recyclerViewSupplierPurchaseOrder = finder.castView(view, R.id.recyclerView_supplier_purchase_order, "field 'recyclerViewSupplierPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.refresh_supplier_purchase_order, "field 'refreshSupplierPurchaseOrder'");
    target.refreshSupplierPurchaseOrder = finder.castView(view, R.id.refresh_supplier_purchase_order, "field 'refreshSupplierPurchaseOrder'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released with the layout once the activity is torn
    // down. The click listeners set in bind stay on the views themselves.
    target.ivFinishSupplierForPurchaseOrder = null;
    target.rlPurchaseTitle = null;
    target.etSearchPurchaseOrderContent = null;
    target.ivResetSearchPurchaseOrderContent = null;
    target.rlPurchaseSearch = null;
    target.ivSupplierPurchaseOrderNoData = null;
    target.recyclerViewSupplierPurchaseOrder = null;
    target.refreshSupplierPurchaseOrder = null;
  }
}
