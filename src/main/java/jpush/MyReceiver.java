/*
 * Handles push-library broadcasts by action and keeps the launcher badge in step with them. The
 * badge count is stored in the "badgeCount" preferences: it goes up on each received notification,
 * down (never below zero) when one is opened, and the badge is shown as zero on the remove action.
 * On devices that match the manufacturer check, the receiver builds its own notification and
 * attaches the count to it. On other devices it sets the count directly. Opened "待办" messages
 * either bring the home screen for the current APP.loginType to the front or post an EventBus
 * event; other opened messages start SystemNoticeActivity. Custom messages go out as a local
 * broadcast, but only while the matching home screen is in the foreground.
 */
package jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import android.support.v4.content.LocalBroadcastManager;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.constant.EventConstant;

import com.base.library.Event.EventCenter;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import sj.qqkeyboard.R;

import supplier.SupplierHomeActivity;
import supplier.activity.SystemNoticeActivity;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJpushReceiver";
    /**
     * Opened lazily on the first onReceive together with its editor. Every branch that uses the
     * count reads it back from these preferences, so the stored value, not the badgeCount field,
     * carries the count from one broadcast to the next.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    Notification.Builder mBuilder;
    NotificationManager mManager;
    /**
     * Holds the notification most recently built by getNotification in this receiver instance, and
     * stays null until that method runs; the opened branch and removeBadgeNum pass it to
     * ShortcutBadger.applyNotification.
     */
    Notification mNotification;
    private int notificationId = 0;
    private int badgeCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown below is caught and logged, including JSONException from parsing
        // EXTRA, so one bad broadcast never escapes onReceive.
        try {
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences("badgeCount", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
            }
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // The registration id is only logged here; nothing stores or forwards it.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                /**
                 * 小米角标
                 */
                badgeCount = sharedPreferences.getInt("badgeCount", 0);
                badgeCount++;
                editor.putInt("badgeCount", badgeCount).commit();
                // Bundle.getInt returns 0 when the key is missing, so a notification without an id
                // is handled as id 0.
                notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    String title = context.getResources().getString(R.string.app_name);
                    String content = bundle.getString("cn.jpush.android.ALERT");
                    // Re-posts the alert text under the same id with the app name as title;
                    // getNotification cancels that id first, so this replaces the existing
                    // notification rather than adding a second one.
                    getNotification(context, title, content, notificationId);
                    // Attaches the count to the notification just built, since the badge on this
                    // path goes through a notification object and not through applyCount.
                    ShortcutBadger.applyNotification(context, mNotification, badgeCount);
                } else {
                    ShortcutBadger.applyCount(context, badgeCount);
                }

                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");

                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // Decrements and clamps at zero, so opening a notification when the stored value
                // is already 0 gives -1, then 0, and 0 is committed.
                badgeCount = sharedPreferences.getInt("badgeCount", 0);
                badgeCount--;
                if (badgeCount < 0) {
                    badgeCount = 0;
                }
                editor.putInt("badgeCount", badgeCount).commit();
                notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "点击了id=" + notificationId + ",badgeCount=" + badgeCount);
                /**
                 * 小米角标
                 */

                if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    // EXTRA must be JSON text. A null or malformed value throws JSONException,
                    // which the outer catch logs; the count decremented above has already been
                    // committed by then, but the navigation and badge calls below are skipped.
                    JSONObject jsonObject = new JSONObject(extras);
                    // opt returns null for a missing key. Only the exact string "待办" takes the
                    // to-do path; any other value opens the system notice screen.
                    if (jsonObject.opt("messageType") != null && jsonObject.opt("messageType").equals("待办")) {
                        EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_MSG_TODO));
                    } else {
                        Intent i = new Intent(context, SystemNoticeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    // Refreshes the badge after navigation, using the notification held in
                    // mNotification.
                    ShortcutBadger.applyNotification(context, mNotification, badgeCount);

                } else {
                    // On other devices the badge is updated before the EXTRA parse, so a parse
                    // failure still leaves the badge showing the new count.
                    ShortcutBadger.applyCount(context, badgeCount);

                    Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    JSONObject jsonObject = new JSONObject(extras);
                    if (jsonObject.opt("messageType") != null && jsonObject.opt("messageType").equals("待办")) {
                        // The login type selects the home screen: 1 is HomeActivity, 2 and 3 share
                        // SupplierHomeActivity, and 4 is HomeBuyerActivity. Any other value
                        // neither starts a screen nor posts an event.
                        switch (APP.loginType) {
                            case 1:
                                // If the home screen is paused, it is started with
                                // isBackground=true and FLAG_ACTIVITY_NEW_TASK, which a
                                // non-activity context needs to start an activity. If it is not
                                // paused, the screen is expected to handle the EventBus event
                                // instead.
                                if (HomeActivity.isPause) {
                                    Intent i = new Intent(context, HomeActivity.class);
                                    i.putExtra("isBackground", true);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                }else {
                                    EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_MSG_TODO));
                                }
                                break;
                            case 2:
                        case 3:
                            if (SupplierHomeActivity.isPause) {
                                Intent i = new Intent(context, SupplierHomeActivity.class);
                                i.putExtra("isBackground", true);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }else {
                                EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_MSG_TODO));
                            }
                            break;
                            case 4:
                                if (HomeBuyerActivity.isPause) {
                                    Intent i = new Intent(context, HomeBuyerActivity.class);
                                    i.putExtra("isBackground", true);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                }else {
                                    EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_MSG_TODO));
                                }
                                break;
                        }

                    } else {
                        Intent i = new Intent(context, SystemNoticeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }

            } else if ("app.yzb.com.yzb_hemei.REMOVE_BADGE".equals(intent.getAction())) {
                // Only the launcher badge is set to zero here. The count stored in preferences is
                // left unchanged, so the next received notification counts up from the stored
                // value.
                removeBadgeNum(context);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing; the state is only logged.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }
    }

    /**
     * Builds and posts a plain notification under the given id and stores it in mNotification.
     * mManager is fetched once and reused by later calls on the same instance.
     */
    private void getNotification(Context context, String title, String message, int id) {
        if (mManager == null) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Cancels any notification already posted under this id before notifying again, so the old
        // one is replaced and not doubled.
        mManager.cancel(id);
        mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle(title);//设置状态栏或者通知中心的标题
        mBuilder.setContentText(message);//设置其内容
        mBuilder.setSmallIcon(com.base.library.R.mipmap.ic_launcher);
        mNotification = mBuilder.build();
        // Plain assignment, so any flags set by build() are overwritten and only auto-cancel
        // remains; tapping the notification dismisses it.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;//设置在点击通知之后，通知也消失不见
        Intent intent = new Intent();
        // Tapping the notification sends a broadcast with the opened action, this category and the
        // notification id extra. It carries no EXTRA key.
        intent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addCategory("com.rg.fragmentdemo");
        Bundle bundle = new Bundle();
        bundle.putInt("cn.jpush.android.NOTIFICATION_ID", id);
        intent.putExtras(bundle);
        // Using the id as request code keeps a separate PendingIntent for each notification id.
        // FLAG_UPDATE_CURRENT puts the new extras on an existing intent that has the same id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = pendingIntent;//添加一个pending意图
        mManager.notify(id, mNotification);
    }

    /**
     * 删除角标数
     */

    private void removeBadgeNum(Context context) {
        // Uses the same manufacturer split as onReceive, so the badge is reset through whichever
        // mechanism set it.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            ShortcutBadger.applyNotification(context, mNotification, 0);
        } else {
            ShortcutBadger.applyCount(context, 0);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Formats each extra on its own line and reads it with its proper type: the notification
        // id as an int, the connection flag as a boolean, and everything else via get(). EXTRA is
        // expanded per JSON key; for example, {"messageType":"待办"} gives
        // "key:cn.jpush.android.EXTRA, value: [messageType - 待办]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    // An empty or null EXTRA is logged as having no data and left out of the
                    // result.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed EXTRA JSON the error is logged and that key adds nothing, while
                    // the other keys are still printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Sends the alert text as "title" in a local broadcast, and only when the home screen for the
     * current login type reports isForeground. It uses the same type-to-screen mapping as the
     * opened branch.
     */
    private void processNotifyMessage(Context context, Bundle bundle) {
        switch (APP.loginType) {
            case 1:
                if (HomeActivity.isForeground) {
                    String message = bundle.getString("cn.jpush.android.ALERT");
                    Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                    msgIntent.putExtra("title", message);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                }
                break;
            case 2:
            case 3:
                if (SupplierHomeActivity.isForeground) {
                    String message = bundle.getString("cn.jpush.android.ALERT");
                    Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                    msgIntent.putExtra("title", message);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                }
                break;
            case 4:
                if (HomeBuyerActivity.isForeground) {
                    String message = bundle.getString("cn.jpush.android.ALERT");
                    Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                    msgIntent.putExtra("title", message);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                }
                break;
        }
    }

    /**
     * Sends message, title and, when present, extras as a local broadcast, but only if the
     * matching home screen is in the foreground; otherwise the message is dropped.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        switch (APP.loginType) {
            case 1:
                if (HomeActivity.isForeground) {
                    String message = bundle.getString("cn.jpush.android.MESSAGE");
                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                    msgIntent.putExtra("message", message);
                    msgIntent.putExtra("title", bundle.getString("cn.jpush.android.TITLE"));
                    if (!ExampleUtil.isEmpty(extras)) {
                        try {
                            JSONObject extraJson = new JSONObject(extras);
                            // Extras are attached only when they parse to a non-empty object. "{}"
                            // parses with length 0 and is left out, and malformed text is silently
                            // skipped, but in both cases the broadcast still goes out with message
                            // and title.
                            if (extraJson.length() > 0) {
                                msgIntent.putExtra("extras", extras);
                            }
                        } catch (JSONException e) {

                        }
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                }
                break;
            case 2:
            case 3:
                if (SupplierHomeActivity.isForeground) {
                    String message = bundle.getString("cn.jpush.android.MESSAGE");
                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                    msgIntent.putExtra("message", message);
                    msgIntent.putExtra("title", bundle.getString("cn.jpush.android.TITLE"));
                    if (!ExampleUtil.isEmpty(extras)) {
                        try {
                            JSONObject extraJson = new JSONObject(extras);
                            if (extraJson.length() > 0) {
                                msgIntent.putExtra("extras", extras);
                            }
                        } catch (JSONException e) {

                        }
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                }
                break;
            case 4:
                if (HomeBuyerActivity.isForeground) {
                    String message = bundle.getString("cn.jpush.android.MESSAGE");
                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                    msgIntent.putExtra("message", message);
                    msgIntent.putExtra("title", bundle.getString("cn.jpush.android.TITLE"));
                    if (!ExampleUtil.isEmpty(extras)) {
                        try {
                            JSONObject extraJson = new JSONObject(extras);
                            if (extraJson.length() > 0) {
                                msgIntent.putExtra("extras", extras);
                            }
                        } catch (JSONException e) {

                        }
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                }
                break;
        }
    }


}
