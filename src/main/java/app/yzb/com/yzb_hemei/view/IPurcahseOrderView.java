/*
 * IView callbacks for three requests, each a success and message-failure pair: loading the list as
 * PurchaseOrderListResult, deleting entries, and committing the order, the last two returning
 * Active.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;

import com.base.library.mvp.view.IView;

public interface IPurcahseOrderView extends IView {
    public void getCartListSuccuss(PurchaseOrderListResult result);

    public void getCartListFail(String msg);

    public void deleteCartListSuccuss(Active result);
    public void deleteCartListFail(String msg);
    public void commitOrderSuccuss(Active result);
    public void commitOrderFail(String msg);


}
