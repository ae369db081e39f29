/*
 * IView callbacks. Success passes a CanWithDrawResult with curage and the banks, cardHodler and
 * bankCards strings; failure passes a message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.CanWithDrawResult;

import com.base.library.mvp.view.IView;

public interface IIntegralWithdrawalView extends IView {
    public void getWithdrawalSuccuss(CanWithDrawResult result, int curage
            , String banks, String cardHodler, String bankCards);

    public void getWithdrawalFail(String msg);

}
