package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the JPush client (the push service can't be had). init gives this install a
 * registration id, kept in the app's preferences, that the app sends to its server as deviceId.
 * deliver hands a push to the app as the push service does on the phone.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    /**
     * A push for this install: broadcasts its action (cn.jpush.android.intent.NOTIFICATION_RECEIVED,
     * NOTIFICATION_OPENED when the user taps it, MESSAGE_RECEIVED for a custom message) with its
     * extras (cn.jpush.android.ALERT, cn.jpush.android.EXTRA, ...) to the app's push receiver.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
