/*
 * Cuts a date string to its first ten characters, returning null and shorter strings unchanged.
 */
package app.yzb.com.yzb_hemei.utils;

public class DisposeDate {

    public static String getDate(String date){
        String mDate;
        if (date != null && date.length() > 10) {
            mDate = new StringBuffer(date).substring(0, 10);
        } else {
            mDate = date;
        }
        return mDate;
    }
}
