/*
 * IView callbacks for a customer save: success passes an Active result and a string value, failure
 * passes a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

public interface AddCustomerView extends IView {
    public void saveCustomerSuccuss(Active result,String value);

    public void saveCustomerFail(String msg);
}
