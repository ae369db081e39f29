package app.yzb.com.yzb_hemei.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small string helpers shared by the screens.
 */
public class StringUtil {

    /**
     * Null, blank, or the text "null" (what a null becomes after string concatenation).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * The value itself, or "" when it is empty.
     */
    public static String checkIsEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * True when the text is not a valid mobile number.
     */
    public static boolean isNotMobileNO(String mobile) {
        return !CheckMobileUtils.isPhoneNumber(mobile);
    }

    /**
     * Shows prefix + value, or prefix + defaultText when the value is empty.
     */
    public static void setText(TextView textView, String value, String defaultText, String prefix) {
        if (textView == null) {
            return;
        }
        String head = prefix == null ? "" : prefix;
        textView.setText(head + (isEmpty(value) ? defaultText : value));
    }

    /**
     * Formats a time in milliseconds with the given pattern, e.g. "yyyy/MM/dd HH:mm:ss".
     */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
