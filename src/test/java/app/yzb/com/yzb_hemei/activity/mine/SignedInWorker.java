package app.yzb.com.yzb_hemei.activity.mine;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.SharedUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** Signs the seeded worker hemei01 (w1) in as the login does: a key from the server, the account in APP and the "loginType" file. */
final class SignedInWorker {

    private SignedInWorker() {
    }

    static void signIn(ShopServer server) {
        JsonObject reply;
        synchronized (server.store()) {
            reply = ShopServer.ok(ShopServer.find(server.store(), "workers", "id", "w1").deepCopy());
            reply.addProperty("key", ShopServer.newKey(server.store(), "w1"));
        }
        APP.accountResult = new Gson().fromJson(reply, LoginResult.class);
        APP.key = APP.accountResult.getKey();
        APP.loginType = 1;
        SharedUtils.init(RuntimeEnvironment.getApplication(), "loginType");
        SharedUtils.put("isLogin", true);
        SharedUtils.put("isLoginType", 0);
        SharedUtils.put("id", "w1");
        SharedUtils.put("key", APP.key);
    }

    /** The worker's points as the server holds them. */
    static int serverPoints(ShopServer server) {
        synchronized (server.store()) {
            return ShopServer.find(server.store(), "workers", "id", "w1").get("integration").getAsInt();
        }
    }
}
