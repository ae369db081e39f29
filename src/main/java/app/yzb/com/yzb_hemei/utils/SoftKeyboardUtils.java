package app.yzb.com.yzb_hemei.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether the soft keyboard is up and hides it.
 */
public class SoftKeyboardUtils {

    /**
     * True while the soft keyboard covers part of the activity's window.
     */
    public static boolean softKeyboardStatus(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsets insets = decor.getRootWindowInsets();
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        // A keyboard takes far more than a quarter of the screen; bars take less.
        return height > 0 && height - visible.bottom > height / 4;
    }

    /**
     * Hides the soft keyboard that the view (usually an EditText) opened.
     */
    public static void hideSoltKeyBord(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
