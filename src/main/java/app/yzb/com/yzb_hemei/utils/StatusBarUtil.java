/*
 * Makes a window's status bar white with dark icons. The translucent flag is cleared and
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, so the window paints the bar in its set colour; a
 * null window is ignored.
 */
package app.yzb.com.yzb_hemei.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar for screens with a white title bar: a white bar with dark icons.
 */
public class StatusBarUtil {

    public static void setStatusBarLightMode(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // OR-ing keeps the decor's other visibility flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
