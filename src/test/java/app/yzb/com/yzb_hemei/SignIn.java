package app.yzb.com.yzb_hemei;

import android.content.Context;

import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/**
 * Signs the seeded worker in as the login screen leaves it: with a key the server knows, the
 * record saved and APP set, as a worker (1) or a buyer (4).
 */
public final class SignIn {

    private SignIn() {
    }

    public static LoginResult signIn(ShopServer server, int type) {
        // Screens of an earlier test in the same class stay subscribed: start from a new bus.
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        JsonObject reply = new JsonObject();
        synchronized (server.store()) {
            JsonObject worker = ShopServer.find(server.store(), "workers", "id", "w1");
            reply.addProperty("errorCode", "000");
            reply.addProperty("key", ShopServer.newKey(server.store(), "w1"));
            JsonObject body = new JsonObject();
            body.add("data", worker.deepCopy());
            reply.add("body", body);
        }
        LoginResult login = new Gson().fromJson(reply, LoginResult.class);
        Context context = RuntimeEnvironment.getApplication();
        SharedUtils.init(context, "loginType");
        SharedUtils.put("isLogin", true);
        SharedUtils.put("uersType", type);
        saveObjectUtils.putBean(context, "userData", login, "user");
        APP.accountResult = login;
        APP.key = login.getKey();
        APP.loginType = type;
        return login;
    }

    /**
     * Sets APP.baseInfo from the server's dictionaries, as the home screen does when it starts
     * (its request for them is unsigned, so the server stand-in refuses it).
     */
    public static void baseInfo(ShopServer server) {
        JsonObject reply = new JsonObject();
        synchronized (server.store()) {
            reply.addProperty("errorCode", "000");
            reply.add("body", server.store().getAsJsonObject("baseInfo").deepCopy());
        }
        APP.baseInfo = new Gson().fromJson(reply, BaseResultInfo.class);
    }
}
