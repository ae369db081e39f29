/*
 * Callbacks for the supplier profile screen: user info in two bean types, and the success or
 * failure of changing the avatar and the service phone number.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

public interface SupplierMineView extends IView {
    void getUserInfoSuccuss(GYSLoginBean bean);
    void getFzUserInfoSuccuss(FzUserBean bean);
    void updateHeadSuccuss(Active active);
    void updateHeadFail(String errorMsg);
    /**
     * The success call carries the service number next to the reply.
     */
    void updateServiceTelSuccuss(Active active, String serivceTel);
    void updateServiceTelFail(String errorMsg);
}
