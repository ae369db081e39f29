package supplier.view;

import com.base.library.mvp.view.IView;

import supplier.bean.BankListBean;
import supplier.bean.HFUserInfoBean;

/**
 * The card list reports success only; the user info lookup reports success and failure.
 */
public interface SupplierBankCardView extends IView {
    void getDataSuccuss(BankListBean bean);
    void getHFUserInfoSuccuss(HFUserInfoBean bean);
    void getHFUserInfoFail(String errorMsg);
}
