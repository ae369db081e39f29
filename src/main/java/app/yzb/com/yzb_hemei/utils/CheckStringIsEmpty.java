/*
 * Returns an empty string for null and any other string unchanged.
 */
package app.yzb.com.yzb_hemei.utils;

public class CheckStringIsEmpty {

    public static String checkIsEmpty(String contest) {
        if (contest == null) {
            contest = "";
        }
        return contest;
    }
}
