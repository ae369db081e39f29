/*
 * IView callbacks for two cart requests, loading (NewCarListResult) and deleting (Active), each
 * with its own message-only failure callback.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;

import com.base.library.mvp.view.IView;

public interface ICarListView extends IView {
    public void getCartListSuccuss(NewCarListResult result);

    public void getCartListFail(String msg);

    public void deleteCartListSuccuss(Active result);
    public void deleteCartListFail(String msg);


}
