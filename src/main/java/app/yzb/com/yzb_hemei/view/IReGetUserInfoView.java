/*
 * IView callbacks for fetching user info again: a LoginResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.LoginResult;

import com.base.library.mvp.view.IView;

public interface IReGetUserInfoView extends IView {
    public void reGetInfoSuccuss(LoginResult result);

    public void reGetInfoFail(String msg);
}
