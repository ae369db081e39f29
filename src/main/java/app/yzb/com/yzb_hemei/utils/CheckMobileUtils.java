package app.yzb.com.yzb_hemei.utils;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits, a leading 1 and a second digit from 3 to 9.
 */
public class CheckMobileUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String mobile) {
        if (mobile == null) {
            return false;
        }
        return MOBILE.matcher(mobile.trim()).matches();
    }
}
