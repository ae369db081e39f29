/*
 * Callbacks for the withdrawal screen that report HF user info and a withdrawal check, each as a
 * result or an error message.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

import supplier.bean.HFUserInfoBean;

public interface SupplierWithDrawalView extends IView {
    void getHFUserInfoSuccuss(HFUserInfoBean bean);
    void getHFUserInfoFail(String errorMsg);
    void checkWithorawSuccuss(Active active);
    void checkWithorawFail(String errorMsg);
}
