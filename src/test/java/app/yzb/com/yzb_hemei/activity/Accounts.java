package app.yzb.com.yzb_hemei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import com.base.library.util.Encryption;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.activity.ChoiceUserTypeActivity;

/** What the account tests do: reset the login, sign in, post to the server, type, read toasts. */
public final class Accounts {

    private Accounts() {
    }

    /** No one logged in, as on a fresh install. */
    public static void loggedOut() {
        APP.accountResult = null;
        APP.gysLoginBean = null;
        APP.fzUserBean = null;
        APP.key = null;
        APP.loginType = 1;
        ChoiceUserTypeActivity.choiceUserTypeActivity = null;
        SharedUtils.init(RuntimeEnvironment.getApplication(), "loginType");
        SharedUtils.put("isLogin", false);
    }

    /** Posts to the server as the presenters do (each value encrypted, signed): the reply. */
    public static JsonObject post(ShopServer server, String path, Map<String, Object> params) throws IOException {
        Map<String, Object> map = new HashMap<>(params);
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", CreateSignUtils.validateParam(map));
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : Encryption.mapEncrypt(map).entrySet()) {
            form.add(e.getKey(), e.getValue().toString());
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The error code of a worker login with this name and password. */
    public static String loginCode(ShopServer server, String name, String password) throws IOException {
        return loginCode(server, "yzb_port/yzbWorker/login", name, password);
    }

    /** The error code of a login at this path (a worker's, supplier's or branch's) with this name and password. */
    public static String loginCode(ShopServer server, String path, String name, String password) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", CreateSignUtils.passWord(password));
        return post(server, path, params).get("errorCode").getAsString();
    }

    /** Logs the worker in and keeps the login as the login screen does. */
    public static LoginResult signIn(ShopServer server, String name, String password) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", name);
        params.put("password", CreateSignUtils.passWord(password));
        LoginResult login = new Gson().fromJson(post(server, "yzb_port/yzbWorker/login", params), LoginResult.class);
        Context context = RuntimeEnvironment.getApplication();
        APP.accountResult = login;
        APP.key = login.getKey();
        APP.loginType = 1;
        saveObjectUtils.putBean(context, "userData", login, "user");
        SharedUtils.init(context, "loginType");
        SharedUtils.put("isLogin", true);
        SharedUtils.put("isLoginType", 0);
        SharedUtils.put("uersType", 1);
        SharedUtils.put("key", login.getKey());
        SharedUtils.put("id", login.getBody().getData().getId());
        return login;
    }

    /** Types into the field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view (one without text), as Screens.tap does. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text on the dialog that shows (where the screen behind shows the same text). */
    public static void tapInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the screen to start another, and answers its intent. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = Screens.nextStarted(activity)) != null);
        return next[0];
    }

    /** The class name of the screen that the activity starts next. */
    public static String startedName(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    /** Waits for a toast with the text. */
    public static void waitForToast(String text) {
        Screens.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code that the server "sent" to the mobile last. */
    public static String smsCode(ShopServer server, String mobile) {
        String code = null;
        synchronized (server.store()) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : server.store().getAsJsonObject("smsCodes").entrySet()) {
                if (ShopServer.str(e.getValue().getAsJsonObject(), "mobile").equals(mobile)) {
                    code = ShopServer.str(e.getValue().getAsJsonObject(), "code");
                }
            }
        }
        return code;
    }

    /** The account of the store with this userName. */
    public static JsonObject account(ShopServer server, String userName) {
        synchronized (server.store()) {
            return ShopServer.find(server.store(), "workers", "userName", userName).deepCopy();
        }
    }
}
