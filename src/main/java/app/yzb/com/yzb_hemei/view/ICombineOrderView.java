/*
 * IView callbacks for two order requests, plan order details (PlanOrderDetailsResult) and order
 * commit (Active), each with a message-only failure callback.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;

import com.base.library.mvp.view.IView;

public interface ICombineOrderView extends IView {
    public void planOrderSuccuss(PlanOrderDetailsResult result);

    public void planOrderFail(String msg);
    public void commitOrderSuccuss(Active result);

    public void commitOrderFail(String msg);
}
