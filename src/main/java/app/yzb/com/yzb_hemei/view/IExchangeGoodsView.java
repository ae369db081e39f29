/*
 * IView callbacks for an exchange request. Success passes the Active result plus the value,
 * shouhuoren and phone strings; failure passes a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

public interface IExchangeGoodsView extends IView {
    public void getExchangeGoodsSuccuss(Active result,String value,String shouhuoren,String phone);

    public void getExchangeGoodsFail(String msg);
}
