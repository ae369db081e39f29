/*
 * IView callbacks for two requests, each with a success and a message-only failure: a withdrawal
 * returning Active and a code request returning CodeResult.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;

import com.base.library.mvp.view.IView;

public interface IIntegralWithdralCodeView extends IView {

    public void getWithdralSuccuss(Active result);

    public void getWithdralFail(String msg);

    public void getCodeSuccuss(CodeResult result);

    public void getCodeFail(String msg);

}
