/*
 * Callbacks that deliver a list of purchase orders, tagged with the load type passed back to the
 * screen, and the details of one order.
 */
package supplier.view;

import com.base.library.mvp.view.IView;

import supplier.bean.PurchaseOrderBean;
import supplier.bean.PurchaseOrderDetailsBean;

public interface SupplierPurchaseView extends IView {
    void getPurchaseOrderSuccuss(PurchaseOrderBean bean, int toLoadType);
    void getPurchaseOrderDetailsSuccuss(PurchaseOrderDetailsBean result);
}
