/*
 * Computes a request signature from a parameter map and a salted password hash. validateParam
 * flattens the map into key=value pairs, sorts them case-insensitively, wraps them between two
 * copies of a fixed key string, removes every "=", URL-encodes the text and hashes it with MD5.
 * passWord hashes the password placed between two copies of the MD5 of a fixed password key.
 */
package app.yzb.com.yzb_hemei.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.xutils.common.util.MD5;

public class CreateSignUtils {


    /**
     * 生成签名
     */
    public static String validateParam(Map<String, Object> map) {
        StringBuffer keyValue = new StringBuffer();
        Iterator<Map.Entry<String, Object>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            String key = entry.getKey();
            // A null value throws here through toString; other values are stringified, so an
            // Integer 5 becomes "5".
            String value = entry.getValue().toString();
            Log.d("MAP_keyValue", key + "=" + value + "&");
            keyValue.append(key).append("=").append(value).append("&");
        }
        // An empty map leaves the buffer empty, so split yields one empty string and the signed
        // text is just the key twice.
        if (keyValue.length() > 0) {
            keyValue.deleteCharAt(keyValue.length() - 1);//删除最后的&
        }

        //排序
        String KeysValueString = keyValue.toString();
        // Pairs are split back on "&", so a key or value that itself contains "&" becomes separate
        // pieces before sorting.
        String[] keValueArr = KeysValueString.split("&");
        // Sorting makes the signature independent of map iteration order: pairs "b=2" and "A=1"
        // always sort to "A=1", "b=2".
        Arrays.sort(keValueArr, String.CASE_INSENSITIVE_ORDER);
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_KEY");
        for (int i = 0; i < keValueArr.length; i++) {
            System.out.print(keValueArr[i] + ",");
            sb.append(keValueArr[i]);
        }
        sb.append("YOUR_SIGN_KEY");
        String keValueString = sb.toString();
        // Removing every "=", including any inside values, turns "A=1b=2" into "A1b2" between the
        // two key copies.
        keValueString = keValueString.replaceAll("=", "");

        // The UTF-8 URL-encoded form from MD5Util.encode is what gets hashed.
        String CodeBody = MD5Util.encode(keValueString);
        String md5 = MD5.md5(CodeBody);
        System.err.println("md5后:" + md5);
        Log.d("MAP_keyValue", "sign=" + md5 + "&");
        return md5;


    }

    /**
     * 获取密码的加密方式，md5（md5（key）+password+md5（key））
     */
    public static String passWord(String body1) {
        String passwordKey = MD5.md5("YOUR_PASSWORD_KEY");
        StringBuffer contentStr = new StringBuffer();
        // The hashed text is md5(key) + password + md5(key), and the result is the MD5 of that
        // whole string.
        contentStr.append(passwordKey).append(body1).append(passwordKey);
        String newPassword = MD5.md5(contentStr.toString());
        return newPassword;
    }

    public void map(Map<String, String> map) {

    }
}
