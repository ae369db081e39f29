/*
 * A dialog that cannot be cancelled and whose only content is a ProgressBar.
 */
package com.base.library.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading box that a screen shows while a request runs.
 */
public class LoadingUtil extends Dialog {

    public LoadingUtil(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    @Override
    public void show() {
        // Checking isShowing makes a second show or dismiss in a row do nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
