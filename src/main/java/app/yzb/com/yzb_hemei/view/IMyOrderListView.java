/*
 * IView callbacks for an order list request: a getAllOrderListResult on success, or a message on
 * failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;

import com.base.library.mvp.view.IView;

public interface IMyOrderListView extends IView {
    public void getOrderListSuccuss(getAllOrderListResult result);

    public void getOrderListFail(String msg);
}
