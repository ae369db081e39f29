/*
 * IView callbacks for an invite list: an InviteResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.InviteResult;

import com.base.library.mvp.view.IView;

public interface IInviteListView extends IView {
    public void getInviteListSuccuss(InviteResult result);

    public void getInviteListFail(String msg);
}
