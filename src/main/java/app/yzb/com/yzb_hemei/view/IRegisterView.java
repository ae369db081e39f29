/*
 * IView callbacks for registration: a code request with success and failure, plus registration
 * (LoginResult), city (CityResultBean) and operator (OperatorBean) results, these three having
 * success callbacks only.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.CityResultBean;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.OperatorBean;

import com.base.library.mvp.view.IView;

public interface IRegisterView extends IView {
    public void getCodeSuccuss(CodeResult result);

    public void getCodeFail(String msg);

    public void registerSuccuss(LoginResult result);

    public void getCitySuccuss(CityResultBean result);

    public void getOperatorSuccuss(OperatorBean result);


}
