package supplier.view;

import com.base.library.mvp.view.IView;

import supplier.bean.PurchaseOrderBean;

/**
 * Every purchase order list request reports success only, with the request type it was asked
 * with.
 */
public interface PurchaseOrderView extends IView {
    void getPurchaseOrderSuccuss(PurchaseOrderBean bean, int requestType);
}
