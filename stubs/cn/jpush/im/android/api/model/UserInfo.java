package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a JMessage user's profile (the chat server can't be had). JMessageClient hands out
 * copies of its in-memory records; changes made here reach the record only through
 * JMessageClient.updateMyInfo. The stand-in has no note names.
 */
public class UserInfo {

    /** The profile fields JMessageClient.updateMyInfo can store. */
    public enum Field {
        nickname, address, extras
    }

    private final String userName;
    private final String appKey;
    private final File avatarFile;
    private String nickname;
    private String address;
    private final Map<String, String> extras;

    public UserInfo(String userName, String appKey, String nickname, String address,
                    Map<String, String> extras, File avatarFile) {
        this.userName = userName;
        this.appKey = appKey;
        this.nickname = nickname;
        this.address = address;
        this.extras = new HashMap<>(extras);
        this.avatarFile = avatarFile;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Always empty: the stand-in keeps no note names. */
    public String getNotename() {
        return "";
    }

    /** The nickname, or the user name when the nickname is empty. */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public void setUserExtras(String key, String value) {
        extras.put(key, value);
    }
}
