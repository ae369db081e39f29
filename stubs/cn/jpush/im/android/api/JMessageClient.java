package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage chat client (the chat server can't be had). Users live in memory for
 * the life of the process: register adds one, login checks its password and makes it the current
 * user, the update calls store onto its record. Every callback is posted to the main thread, as
 * the real client answers asynchronously. Codes: 0 success, 898001 user name taken, 898002 no
 * such user (lookup), 801003 no such user (login), 801004 wrong password, 800001 not logged in,
 * 800002 avatar file missing.
 */
public class JMessageClient {

    private static final String APP_KEY = "stand-in-app-key";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Record> USERS = new HashMap<>();
    private static final List<Object> RECEIVERS = new ArrayList<>();
    private static String myName;

    private static class Record {
        String password;
        String nickname;
        String address;
        Map<String, String> extras = new HashMap<>();
        File avatarFile;
    }

    public static void register(String userName, String password, BasicCallback callback) {
        register(userName, password, null, callback);
    }

    public static synchronized void register(String userName, String password,
                                             RegisterOptionalUserInfo info, BasicCallback callback) {
        if (USERS.containsKey(userName)) {
            answer(callback, 898001, "user exist");
            return;
        }
        Record record = new Record();
        record.password = password;
        if (info != null) {
            record.nickname = info.getNickname();
            record.address = info.getAddress();
            record.extras.putAll(info.getExtras());
        }
        USERS.put(userName, record);
        answer(callback, 0, "Success");
    }

    public static synchronized void login(String userName, String password, BasicCallback callback) {
        Record record = USERS.get(userName);
        if (record == null) {
            answer(callback, 801003, "user not exist");
        } else if (!TextUtils.equals(record.password, password)) {
            answer(callback, 801004, "invalid password");
        } else {
            myName = userName;
            answer(callback, 0, "Success");
        }
    }

    public static synchronized void logout() {
        myName = null;
    }

    /** A copy of the logged-in user's profile, or null when nobody is logged in. */
    public static synchronized UserInfo getMyInfo() {
        return myName == null ? null : info(myName);
    }

    /** Stores the one given field of info on the logged-in user's record. */
    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (myName == null || info == null) {
            answer(callback, 800001, "not logged in");
            return;
        }
        Record record = USERS.get(myName);
        switch (field) {
            case nickname:
                record.nickname = info.getNickname();
                break;
            case address:
                record.address = info.getAddress();
                break;
            case extras:
                record.extras = new HashMap<>(info.getExtras());
                break;
        }
        answer(callback, 0, "Success");
    }

    public static synchronized void updateUserAvatar(File avatar, BasicCallback callback) {
        if (myName == null) {
            answer(callback, 800001, "not logged in");
        } else if (avatar == null || !avatar.isFile()) {
            answer(callback, 800002, "file not exist");
        } else {
            USERS.get(myName).avatarFile = avatar;
            answer(callback, 0, "Success");
        }
    }

    public static synchronized void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final UserInfo info = USERS.containsKey(userName) ? info(userName) : null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    callback.gotResult(898002, "user not exist", null);
                } else {
                    callback.gotResult(0, "Success", info);
                }
            }
        });
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return Conversation.findSingle(userName);
    }

    /** Kept, but never called: the stand-in has no server to end a login. */
    public static synchronized void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    private static UserInfo info(String userName) {
        Record r = USERS.get(userName);
        return new UserInfo(userName, APP_KEY, r.nickname, r.address, r.extras, r.avatarFile);
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
