/*
 * IView callbacks for login: a code request (CodeResult), the main login (LoginResult plus the
 * phone string), and two further logins whose result types come from the supplier packages.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;

import com.base.library.mvp.view.IView;

import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

public interface ILoginView extends IView {
    public void getCodeSuccuss(CodeResult result);

    public void getCodeFail(String msg);

    public void loginSuccuss(LoginResult result, String phone);

    public void loginFail(String msg);

    /**
     * Both of these take a login string, not a phone.
     */
    public void fzLoginSuccuss(FzUserBean result, String login);
    public void gysLoginSuccuss(GYSLoginBean result, String login);
}
