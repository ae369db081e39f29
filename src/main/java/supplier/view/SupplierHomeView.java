/*
 * Callbacks for the supplier home screen that deliver pushed messages and an info result, with no
 * failure callbacks.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.BaseResultInfo;

import com.base.library.mvp.view.IView;

import supplier.bean.MsgPushListBean;

public interface SupplierHomeView extends IView {
    void getMsgPushSuccuss(MsgPushListBean bean);

    void infoSuccuss(BaseResultInfo result);
}
