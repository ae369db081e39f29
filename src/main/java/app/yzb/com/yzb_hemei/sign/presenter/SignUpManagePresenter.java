/*
 * Presenter for the sign-up management view; it passes the given Context to BasePresenter and
 * ignores every event it receives.
 */
package app.yzb.com.yzb_hemei.sign.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.sign.view.SignUpManageView;

import com.base.library.Event.EventCenter;
import com.base.library.mvp.presenter.impl.BasePresenter;

public class SignUpManagePresenter extends BasePresenter<SignUpManageView> {


    public SignUpManagePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
}
