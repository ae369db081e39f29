package com.base.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.base.library.net.MyApplication;

/**
 * Short toasts on the application context (MyApplication.getContext). One Toast is kept, so a new
 * message replaces the one on screen, and cancelToast takes it away.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(final String msg) {
        final Context context = MyApplication.getContext();
        if (context == null) {
            return;
        }
        // A Toast needs a Looper thread: messages from a worker thread are shown on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        String text = msg == null ? "" : msg;
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
