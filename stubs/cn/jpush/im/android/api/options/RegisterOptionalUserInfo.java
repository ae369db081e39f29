package cn.jpush.im.android.api.options;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JMessage's optional profile given at registration (the chat server can't be had):
 * JMessageClient.register copies the nickname, address and extras onto the new user.
 */
public class RegisterOptionalUserInfo {

    private String nickname;
    private String address;
    private Map<String, String> extras = new HashMap<>();

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras == null ? new HashMap<String, String>() : new HashMap<>(extras);
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
