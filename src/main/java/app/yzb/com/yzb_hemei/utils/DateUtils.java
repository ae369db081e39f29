package app.yzb.com.yzb_hemei.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times for requests and for showing.
 */
public class DateUtils {

    /** Now, in milliseconds: the timeStamp every request carries. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A time in milliseconds, given as text, in the given pattern. */
    public static String getDateTimeByMillisecond(String millisecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millisecond)));
    }
}
