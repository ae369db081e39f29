/*
 * Connects a SupplierPurchaseFragment to its inflated layout. bind looks up six views by resource
 * id and casts each into the matching field of the target. It also gives the two image views a
 * debouncing click listener that forwards to the target's onViewClicked. unbind clears the same
 * six fields, so the fragment must not read them after unbinding.
 */
package supplier.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierPurchaseFragment$$ViewBinder<T extends SupplierPurchaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. Each findRequiredView call fails with the quoted field and method
    // description if the layout lacks that id.
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish_supplier_for_purchase, "field 'ivFinishSupplierForPurchase' and method 'onViewClicked'");
    target.ivFinishSupplierForPurchase = finder.castView(view, R.id.iv_finish_supplier_for_purchase, "field 'ivFinishSupplierForPurchase'");
    // Both image views share one handler, and onViewClicked tells them apart by view id. The
    // debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_purchase_order, "field 'ivSearchPurchaseOrder' and method 'onViewClicked'");
    target.ivSearchPurchaseOrder = finder.castView(view, R.id.iv_search_purchase_order, "field 'ivSearchPurchaseOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are only bound to fields, with no listener attached.
    view = finder.findRequiredView(source, R.id.tab_supplier_purchase, "field 'tabSupplierPurchase'");
    target.tabSupplierPurchase = finder.castView(view, R.id.tab_supplier_purchase, "field 'tabSupplierPurchase'");
    view = finder.findRequiredView(source, R.id.iv_supplier_purchase_no_data, "field 'ivSupplierPurchaseNoData'");
    target.ivSupplierPurchaseNoData = finder.castView(view, R.id.iv_supplier_purchase_no_data, "field 'ivSupplierPurchaseNoData'");
    view = finder.findRequiredView(source, R.id.recyclerView_supplier_purchase, "field 'recyclerViewSupplierPurchase'");
    target.recyclerViewSupplierPurchase = finder.castView(view, R.id.recyclerView_supplier_purchase, "field 'recyclerViewSupplierPurchase'");
    view = finder.findRequiredView(source, R.id.refresh_supplier_purchase, "field 'refreshSupplierPurchase'");
    target.refreshSupplierPurchase = finder.castView(view, R.id.refresh_supplier_purchase, "field 'refreshSupplierPurchase'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset here. The click listeners set in bind stay on the views.
    target.ivFinishSupplierForPurchase = null;
    target.ivSearchPurchaseOrder = null;
    target.tabSupplierPurchase = null;
    target.ivSupplierPurchaseNoData = null;
    target.recyclerViewSupplierPurchase = null;
    target.refreshSupplierPurchase = null;
  }
}
