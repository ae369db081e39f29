/*
 * Callbacks for the supplier to-do screen: success or failure of the order list, the to-do list,
 * marking an item as read and deleting an item.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;

import com.base.library.mvp.view.IView;

import supplier.bean.SupplierToDoBean;
import supplier.bean.ToDoListResult;

public interface SupplierToDoView extends IView {
    void getOrderListSuccuss(getAllOrderListResult bean);
    void getOrderListFail(String errorMsg);
    void toDoListSuccuss(ToDoListResult bean);
    /**
     * The read result arrives together with the SupplierToDoBean it concerns.
     */
    void isReadSuccuss(Active active, SupplierToDoBean bean);
    void toDoDeleteSuccuss(Active active);

}
