/*
 * Presenter for the supplier system-message view that, as shown, only passes its context to
 * BasePresenter and ignores received events.
 */
package supplier.presenter;

import android.content.Context;

import com.base.library.Event.EventCenter;
import com.base.library.mvp.presenter.impl.BasePresenter;

import supplier.view.SupplierSysMessageView;

/*
 *
 *供应商的系统消息
 */

public class SupplierSysMessagePresenter extends BasePresenter<SupplierSysMessageView> {
    public SupplierSysMessagePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
}
