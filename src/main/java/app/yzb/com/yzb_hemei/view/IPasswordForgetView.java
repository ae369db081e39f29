/*
 * IView callbacks for a code request (CodeResult) and for two password changes, regular and Gys,
 * each with an Active success and a message failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;

import com.base.library.mvp.view.IView;

public interface IPasswordForgetView extends IView {
    public void changePasswordSuccuss(Active result);

    public void changePasswordFail(String msg);

    public void getCodeSuccuss(CodeResult result);

    public void getCodeFail(String msg);

    public void changeGysPasswordSuccuss(Active result);
    public void changeGysPasswordFail(String msg);
}
