/*
 * Presenter for the supplier operator view that adds nothing to BasePresenter except the required
 * constructor and an empty event handler, which ignores every event.
 */
package supplier.presenter;

import android.content.Context;

import com.base.library.Event.EventCenter;
import com.base.library.mvp.presenter.impl.BasePresenter;

import supplier.view.SupplierOperatorView;

public class SupplierOperatorPresenter extends BasePresenter<SupplierOperatorView> {

    public SupplierOperatorPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


}
