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
        Screens.signIn(server, type);
        return APP.accountResult;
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
