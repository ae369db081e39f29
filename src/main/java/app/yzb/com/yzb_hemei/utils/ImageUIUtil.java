package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversions used to size images in lists.
 */
public class ImageUIUtil {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
