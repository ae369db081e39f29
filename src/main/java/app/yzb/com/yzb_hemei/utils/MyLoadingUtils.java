/*
 * Declares an empty class with no fields or methods.
 */
package app.yzb.com.yzb_hemei.utils;

public class MyLoadingUtils {

}
