/*
 * A single callback that passes a merchant's qualification data to the screen.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.MerchantQualificationBean;

import com.base.library.mvp.view.IView;

public interface SupplierCompanyView extends IView {
    void getQuaInfo(MerchantQualificationBean result);
}
