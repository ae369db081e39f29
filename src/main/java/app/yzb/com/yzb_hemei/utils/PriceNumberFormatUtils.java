/*
 * Formats a price as text with one or two decimals, restoring the leading zero the patterns drop
 * for values below one.
 */
package app.yzb.com.yzb_hemei.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数字格式化
 *
 */

public class PriceNumberFormatUtils {

    /**
     * 数据过长时格式化价格
     * 有小数点显示小数点后一位，没小数点显示.0
     */
    public static String getPrice(Object price) {
        String priceBack = "0.0";
        if (price != null) {
            // "#,###.0" groups thousands and keeps one decimal: 1234.56 gives "1,234.6", 1234
            // gives "1,234.0", and zero has no integer digit, giving ".0".
            NumberFormat nf = new DecimalFormat("#,###.0");
            if (price != null) {
                try {
                    priceBack = nf.format(price);
                } catch (Exception e) {
                    // format accepts only numbers, so a String such as "12.5" throws and is
                    // returned unchanged through toString.
                    priceBack = price.toString();
                    Log.e("getPrice", "异常");
                }
            }
        }
        Log.e("getPrice", "" + priceBack);
        // Turns the zero forms this pattern produces into "0.0".
        if (priceBack.equals(".00") || priceBack.equals(".0")) {
            priceBack = "0.0";
        }
        // Other values below one get their zero back: 0.5 formats as ".5" and returns "0.5".
        if (priceBack.startsWith(".")) {
            priceBack = "0" + priceBack;
        }
        return priceBack;
    }

    /**
     * 有小数点显示小数点后两位，没小数点显示.00
     */
    public static String getPrice2(Object price) {
        String priceBack = "0.00";
        if (price != null) {
            priceBack = price.toString();
            // ".00" has no grouping and keeps two decimals: 1234.5 gives "1234.50", 0.456 gives
            // ".46".
            NumberFormat nf = new DecimalFormat(".00");
            if (price != null) {
                try {
                    priceBack = nf.format(price);
                } catch (Exception e) {
                    priceBack = price.toString();
                    Log.e("getPrice", "异常");
                }
            }
        }
        Log.e("getPrice", "" + priceBack);
        // Zero formats as ".00" and becomes "0.00"; the next check turns ".46" into "0.46".
        if (priceBack.equals(".00") || priceBack.equals(".0")) {
            priceBack = "0.00";
        }
        if (priceBack.startsWith(".")) {
            priceBack = "0" + priceBack;
        }
        return priceBack;
    }


}
