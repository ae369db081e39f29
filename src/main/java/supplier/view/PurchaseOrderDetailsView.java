/*
 * Callbacks for a purchase-order details screen: loading the details, deleting products or
 * materials, changing the service fee, cancelling the order, updating its status and receiving
 * user info.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.LoginResult;

import com.base.library.mvp.view.IView;

import supplier.bean.PurchaseOrderDetailsPerfectBean;

public interface PurchaseOrderDetailsView extends IView {
    void getPurchaseOrderDetailsSuccuss(PurchaseOrderDetailsPerfectBean bean);
    void delOrderProductSuccuss(Active active);
    void delOrderProductFail(String errorMsg);
    /**
     * The success call carries an extra string next to the server reply.
     */
    void updateServiceMoneySuccuss(Active active, String str);
    void updateServiceMoneyFail(String errorMsg);
    void cancleOrderSuccuss(Active active);
    void cancleOrderFail(String errorMsg);
    void updateOrderStatusSuccuss(Active active);
    void updateOrderStatusFail(String errorMsg);
    void delOrderMaterialsSuccuss(Active active);
    void delOrderMaterialsFail(String errorMsg);
    void getUserInfo(LoginResult active);
}
