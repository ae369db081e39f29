/*
 * Swaps one view for another in the content view's parent, keeping the same child index and the
 * content view's layout params. The four error methods differ only in name: each builds a centred
 * TextView with the message, an optional icon above it and the click listener. showLoading builds
 * a ProgressBar over a label, and restore and disLoading put the content back. Every call builds a
 * fresh state view, so a new state replaces the previous one directly.
 */
package com.base.library.util.loding;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts a state view (no network, time-out, no data, other error, loading) in the place of a
 * screen's content view, and puts the content back on restore.
 */
public class VaryViewHelperController {

    private final View target;
    private View current;

    public VaryViewHelperController(View target) {
        this.target = target;
        this.current = target;
    }

    public void showNoNetworkError(String msg, View.OnClickListener listener, int drawableRes) {
        showMessage(msg, listener, drawableRes);
    }

    public void showNetworkTimeoutError(String msg, View.OnClickListener listener, int drawableRes) {
        showMessage(msg, listener, drawableRes);
    }

    public void showNoDataError(String msg, View.OnClickListener listener, int drawableRes) {
        showMessage(msg, listener, drawableRes);
    }

    public void showOtherWrong(String msg, View.OnClickListener listener, int drawableRes) {
        showMessage(msg, listener, drawableRes);
    }

    public void showLoading(String msg) {
        LinearLayout layout = new LinearLayout(target.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(target.getContext()));
        TextView text = new TextView(target.getContext());
        text.setText(msg);
        layout.addView(text);
        show(layout);
    }

    public void disLoading() {
        restore();
    }

    public void restore() {
        show(target);
    }

    private void showMessage(String msg, View.OnClickListener listener, int drawableRes) {
        TextView text = new TextView(target.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        if (drawableRes != 0) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
        text.setOnClickListener(listener);
        show(text);
    }

    /**
     * Example: the content sits at index 2, showLoading removes index 2 and inserts the layout
     * there, and restore removes it and puts the content back at 2. Nothing changes if the current
     * view has no parent or is already shown.
     */
    private void show(View view) {
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent == null || view == current) {
            return;
        }
        int index = parent.indexOfChild(current);
        parent.removeViewAt(index);
        parent.addView(view, index, target.getLayoutParams());
        current = view;
    }
}
