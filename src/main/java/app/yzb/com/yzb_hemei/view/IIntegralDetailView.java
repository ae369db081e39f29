/*
 * IView callbacks for a detail request: an InterialsDeatilsResult on success, or a message on
 * failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.InterialsDeatilsResult;

import com.base.library.mvp.view.IView;

public interface IIntegralDetailView extends IView {
    public void getDetailSuccuss(InterialsDeatilsResult result);

    public void getDetailFail(String msg);
}
