/*
 * Returns a random version-4 UUID with its hyphens removed, 32 hex characters, and logs it with
 * its length.
 */
package app.yzb.com.yzb_hemei.utils;

import android.util.Log;

import java.util.UUID;

/**
 * UUID生成方法
 */

public class RandomUUIDUitls {
    /**
     * uuid生成32位 随机数
     *
     */
    public static String uuid() {
        String uuid = "";
        for (int i = 0; i <32 ; i++) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
        }
        Log.e("UUID",uuid+"  "+uuid.length());
        return uuid;
    }
}
