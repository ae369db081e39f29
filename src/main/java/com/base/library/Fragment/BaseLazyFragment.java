/*
 * Lets a fragment swap its content view for a loading or message view and back. Each toggle method
 * asks controller() for a VaryViewHelperController bound to getLoadingTargeView, creating it on
 * first use. With true a toggle shows its state view, and with false it restores the content.
 * While getLoadingTargeView returns null, the toggles do nothing.
 */
package com.base.library.Fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.base.library.util.loding.VaryViewHelperController;

/**
 * A fragment whose content view (getLoadingTargeView) can give way to a loading or error view.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Created once, on the first call that finds a target view, and kept bound to that view even
     * if getLoadingTargeView later returns another.
     */
    private VaryViewHelperController varyViewHelperController;

    /** The view that the loading and error views replace, or null for none. */
    protected abstract View getLoadingTargeView();

    /**
     * Returns null until getLoadingTargeView gives a view, so calls made before then have no
     * effect.
     */
    private VaryViewHelperController controller() {
        if (varyViewHelperController == null && getLoadingTargeView() != null) {
            varyViewHelperController = new VaryViewHelperController(getLoadingTargeView());
        }
        return varyViewHelperController;
    }

    /**
     * With false, restore puts the content back whatever state view was shown, so any toggle
     * method can end any state.
     */
    protected void toggleShowLoadingView(boolean toggle, String msg) {
        if (controller() != null) {
            if (toggle) {
                controller().showLoading(msg);
            } else {
                controller().restore();
            }
        }
    }

    protected void toggleShowNoDataView(boolean toggle, String msg, View.OnClickListener listener, int drawableRes) {
        if (controller() != null) {
            if (toggle) {
                controller().showNoDataError(msg, listener, drawableRes);
            } else {
                controller().restore();
            }
        }
    }

    protected void toggleShowNoNetWorkView(boolean toggle, String msg, View.OnClickListener listener, int drawableRes) {
        if (controller() != null) {
            if (toggle) {
                controller().showNoNetworkError(msg, listener, drawableRes);
            } else {
                controller().restore();
            }
        }
    }

    protected void toggleShowNetWorkWrongView(boolean toggle, String msg, View.OnClickListener listener, int drawableRes) {
        if (controller() != null) {
            if (toggle) {
                controller().showNetworkTimeoutError(msg, listener, drawableRes);
            } else {
                controller().restore();
            }
        }
    }

    protected void toggleShowOtherWrongView(boolean toggle, String msg, View.OnClickListener listener, int drawableRes) {
        if (controller() != null) {
            if (toggle) {
                controller().showOtherWrong(msg, listener, drawableRes);
            } else {
                controller().restore();
            }
        }
    }
}
