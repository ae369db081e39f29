/*
 * Callbacks for requesting a verification code and changing the supplier's phone number, each with
 * a result or an error message.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;

import com.base.library.mvp.view.IView;

public interface SupplierPhoneView extends IView{
    void getCodeSuccuss(CodeResult result, boolean isPhone);
    void getCodeFail(String errorMsg);
    void updateGysPhoneSuccuss(Active bean);
    void updateGysPhoneFail(String errorMsg);
}
