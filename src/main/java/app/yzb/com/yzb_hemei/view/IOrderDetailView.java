/*
 * IView callbacks for an order detail screen covering fetching details, exporting, deleting and
 * updating status, each as a success and message-failure pair.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.ExportOrderResult;
import app.yzb.com.yzb_hemei.bean.OrderDetailsResult;

import com.base.library.mvp.view.IView;

public interface IOrderDetailView extends IView {
    public void getOrderDetailsSuccuss(OrderDetailsResult result);

    public void getOrderDetailsFail(String msg);

    public void exportOrderSuccuss(ExportOrderResult result);

    public void exportOrderFail(String msg);

    public void deleteOrderSuccuss(Active result);

    public void deleteOrderFail(String msg);
    /**
     * This is the only success callback here with an extra argument: an int flags passed beside
     * the Active result.
     */
    public void updateOrderStatusSuccuss(Active result,int flags);
    public void updateOrderStatusFail(String msg);
}
