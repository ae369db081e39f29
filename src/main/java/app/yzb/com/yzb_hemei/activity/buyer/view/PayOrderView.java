/*
 * Screen-side callbacks for a payment flow: checking a pay code and paying each report either a
 * result bean or error text.
 */
package app.yzb.com.yzb_hemei.activity.buyer.view;

import app.yzb.com.yzb_hemei.activity.buyer.bean.PaySuccussBean;
import app.yzb.com.yzb_hemei.activity.buyer.bean.VailPayBean;

import com.base.library.mvp.view.IView;

public interface PayOrderView extends IView {

    void vailPayCodeSuccuss(VailPayBean mVailPayBean);

    void vailPayCodeFail(String mErrorProtocal);

    void paySuccuss(PaySuccussBean paySuccussBean);

    void payFail(String mErrorProtocal);

}
