package jiguang.chat.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JChat module's local user record (the chat module can't be had): one per user
 * name and app key, kept in memory once saved.
 */
public class UserEntry {

    private static final List<UserEntry> SAVED = new ArrayList<>();

    private final String userName;
    private final String appKey;

    public UserEntry(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    /** The saved record for that user name and app key, or null. */
    public static synchronized UserEntry getUser(String userName, String appKey) {
        for (UserEntry user : SAVED) {
            if (same(user.userName, userName) && same(user.appKey, appKey)) {
                return user;
            }
        }
        return null;
    }

    /** Saves this record, replacing any saved one for the same user name and app key. */
    public void save() {
        synchronized (UserEntry.class) {
            SAVED.remove(getUser(userName, appKey));
            SAVED.add(this);
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
