/*
 * IView callbacks for a customer list: a CustomerResult with position, and a delete that reports
 * Active with its position or a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CustomerResult;

import com.base.library.mvp.view.IView;

public interface MyCustomerView extends IView {

    public void cusomerResuslt(CustomerResult result,int position);

    public void deleteCusomterSuccuss(Active result, int position);

    public void deleteCustomerFail(String msg);
}
