package jiguang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the JChat module's cached chat settings (the chat module can't be had): kept in a
 * SharedPreferences file that init names; JGApplication.onCreate calls init.
 */
public class SharePreferenceManager {

    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setCachedUsername(String userName) {
        prefs.edit().putString("cachedUsername", userName).apply();
    }

    public static void setCachedPsw(String password) {
        prefs.edit().putString("cachedPsw", password).apply();
    }

    public static void setCachedAvatarPath(String path) {
        prefs.edit().putString("cachedAvatarPath", path).apply();
    }

    public static void setCachedFixProfileFlag(boolean fix) {
        prefs.edit().putBoolean("fixProfileFlag", fix).apply();
    }

    public static void setRegisterName(String userName) {
        prefs.edit().putString("registerName", userName).apply();
    }

    public static void setRegistePass(String password) {
        prefs.edit().putString("registerPass", password).apply();
    }

    /** Nothing in the app sets it, so it stays null. */
    public static String getRegisterAvatarPath() {
        return prefs.getString("registerAvatarPath", null);
    }
}
