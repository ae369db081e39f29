package supplier;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import server.ShopServer;
import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

/**
 * Leaves the app as a login of a seeded account leaves it (the login screens are another part's):
 * a key the server knows, the saved record, the saved preferences and APP's fields. Type 2 is the
 * first supplier, 3 the first branch, 4 the first worker acting as buyer.
 */
public final class SignIn {

    private SignIn() {
    }

    public static void as(ShopServer server, int type) {
        String list = type == 2 ? "suppliers" : type == 3 ? "branches" : "workers";
        JsonObject reply = new JsonObject();
        synchronized (server.store()) {
            JsonObject account = server.store().getAsJsonArray(list).get(0).getAsJsonObject();
            JsonObject body = new JsonObject();
            body.add("data", account.deepCopy());
            reply.addProperty("errorCode", "000");
            reply.addProperty("key", ShopServer.newKey(server.store(), ShopServer.str(account, "id")));
            reply.add("body", body);
        }
        Context context = RuntimeEnvironment.getApplication();
        SharedUtils.init(context, "loginType");
        Gson gson = new Gson();
        APP.loginType = type;
        APP.key = reply.get("key").getAsString();
        if (type == 2) {
            APP.gysLoginBean = gson.fromJson(reply, GYSLoginBean.class);
            saveObjectUtils.putBean(context, "gysUserData", APP.gysLoginBean, "gysUser");
        } else if (type == 3) {
            APP.fzUserBean = gson.fromJson(reply, FzUserBean.class);
            saveObjectUtils.putBean(context, "fzUserData", APP.fzUserBean, "fzUser");
        } else {
            APP.accountResult = gson.fromJson(reply, LoginResult.class);
            saveObjectUtils.putBean(context, "userData", APP.accountResult, "user");
        }
        SharedUtils.put("isLogin", true);
        SharedUtils.put("uersType", type);
        SharedUtils.put("key", APP.key);
    }

    /** The common lists (unit names...) as a home screen fetches them (getBaseInfo1) on opening. */
    public static void baseInfo(ShopServer server) {
        APP.baseInfo = new Gson().fromJson("{\"errorCode\":\"000\",\"body\":" + server.store().get("commonBaseInfo") + "}", BaseResultInfo.class);
    }
}
