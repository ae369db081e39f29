/*
 * IView callbacks for a service list request: an ExecutionListResult on success, or a message on
 * failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.ExecutionListResult;

import com.base.library.mvp.view.IView;

public interface IAddServiceView extends IView {
    public void getServiceListSuccuss(ExecutionListResult result);

    public void getServiceListFail(String msg);
}
