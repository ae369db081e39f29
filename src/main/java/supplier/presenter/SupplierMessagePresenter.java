/*
 * Presenter for the supplier message view that adds nothing to BasePresenter except the required
 * constructor and an empty event handler, so events are ignored.
 */
package supplier.presenter;

import android.content.Context;

import com.base.library.Event.EventCenter;
import com.base.library.mvp.presenter.impl.BasePresenter;

import supplier.view.SupplierMessageView;

public class SupplierMessagePresenter extends BasePresenter<SupplierMessageView> {


    public SupplierMessagePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

}
