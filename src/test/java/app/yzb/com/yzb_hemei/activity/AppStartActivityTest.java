/*
 * Checks where the launch screen routes, against a local ShopServer and the "loginType"
 * preferences. With nothing saved it goes to the user-type choice. When the server's store has a
 * newer version, it offers the update first, and both declining it and a failed download still go
 * on. With a saved login and its record, it goes to that type's home screen and logs into the chat
 * as that user. With a type saved but no record, it falls back to a login screen.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.nextStarted;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;
import supplier.SupplierHomeActivity;
import supplier.activity.ChoiceUserTypeActivity;
import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    private ShopServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
        // This is the same preferences file that Accounts.signIn and loggedOut write, so every put
        // in these tests lands where the login flags are kept.
        SharedUtils.init(context, "loginType");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds and fully sets up a fresh launch screen, which reads the preferences as
     * they stand at that moment. This lets one test launch several times with different saved
     * state.
     */
    private Activity launch() {
        return Robolectric.buildActivity(AppStartActivity.class).setup().get();
    }

    /**
     * Polls until the screen has started another and returns that intent. The one-element array
     * lets the lambda hand back what it found, because a lambda cannot assign a local variable.
     */
    private Intent routed(Activity start) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(start)) != null);
        return next[0];
    }

    @Test
    public void firstStartChecksTheVersionAndLandsOnTheUserTypeScreen() {
        Intent next = routed(launch());

        assertEquals(ChoiceUserTypeActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 is returned only when the extra is missing, so 1 proves the launch
        // screen set fromType itself.
        assertEquals(1, next.getIntExtra("fromType", 0));
    }

    /**
     * Adds a version record for system type "2" at 1.0.1. It holds the store's monitor, as every
     * other access to the server's store in these tests does.
     */
    private void offerVersion101() {
        synchronized (server.store()) {
            JsonObject version = new JsonObject();
            version.addProperty("systemType", "2");
            version.addProperty("ver", "1.0.1");
            version.addProperty("info", "修复了已知问题");
            version.addProperty("downloadurl", "download/app.apk");
            server.store().getAsJsonArray("versions").add(version);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndNotNowGoesOn() {
        offerVersion101();
        Activity start = launch();
        // The update dialog shows the version's info text, so seeing that text means the version
        // check has answered.
        waitUntil(() -> Screens.texts(start).contains("修复了已知问题"));

        // The time is taken before the tap so the stored updateHintTime has a lower bound. For
        // example, if before is 1000, any saved value of 1000 or more passes.
        long before = System.currentTimeMillis();
        Screens.tap(start, "以后再说");

        assertTrue(SharedUtils.getLong("updateHintTime") >= before);
        assertEquals(ChoiceUserTypeActivity.class.getName(), routed(start).getComponent().getClassName());
    }

    @Test
    public void aFailedUpdateDownloadGoesOn() {
        offerVersion101();
        Activity start = launch();
        waitUntil(() -> Screens.texts(start).contains("修复了已知问题"));
        nextStarted(start); // its permission request

        Screens.tap(start, "立即更新");

        // After a failed download the route is the same as when no update is offered.
        assertEquals(ChoiceUserTypeActivity.class.getName(), routed(start).getComponent().getClassName());
    }

    @Test
    public void aSavedLoginOfEachTypeGoesHomeAfterTheChatLogin() {
        String store = "\"store\":{\"id\":\"s1\",\"name\":\"和美装饰\",\"tel1\":\"02811112222\",\"address\":\"成都\"}";
        // The store JSON is spliced into the worker's data, so the saved worker record carries a
        // store next to its id and names.
        LoginResult worker = new Gson().fromJson("{\"key\":\"k1\",\"body\":{\"data\":{\"id\":\"w1\",\"userName\":\"worker01\",\"realName\":\"王工\"," + store + "}}}", LoginResult.class);
        routesHome(1, "userData", "user", worker, HomeActivity.class);
        assertEquals("worker01", JMessageClient.getMyInfo().getUserName());
        assertEquals("1", JMessageClient.getMyInfo().getExtra("storeType"));

        GYSLoginBean supplier = new Gson().fromJson("{\"key\":\"k2\",\"body\":{\"data\":{\"id\":\"g1\",\"userName\":\"gys01\",\"name\":\"和美建材\",\"mobile\":\"13800000002\"}}}", GYSLoginBean.class);
        routesHome(2, "gysUserData", "gysUser", supplier, SupplierHomeActivity.class);
        assertEquals("2", JMessageClient.getMyInfo().getExtra("storeType"));

        FzUserBean branch = new Gson().fromJson("{\"key\":\"k3\",\"body\":{\"data\":{\"id\":\"f1\",\"userName\":\"fz01\",\"fzName\":\"成都分站\",\"mobile\":\"13800000003\"}}}", FzUserBean.class);
        routesHome(3, "fzUserData", "fzUser", branch, SupplierHomeActivity.class);
        assertEquals("成都分站", JMessageClient.getMyInfo().getExtra("detailTitle"));

        // Type 4 reuses the worker record under the same file and key as type 1, yet it must land
        // on HomeBuyerActivity. So uersType, not the record, picks the home screen.
        routesHome(4, "userData", "user", worker, HomeBuyerActivity.class);
        assertEquals("1", JMessageClient.getMyInfo().getExtra("storeType"));
    }

    /**
     * Marks a login of the given type as saved, stores the record under the file and key for that
     * type, then launches and checks the home screen. Later calls overwrite uersType, while
     * records saved earlier stay in place.
     */
    private void routesHome(int type, String file, String key, Object record, Class<?> home) {
        SharedUtils.put("isLogin", true);
        SharedUtils.put("uersType", type);
        saveObjectUtils.putBean(context, file, record, key);

        assertEquals(home.getName(), routed(launch()).getComponent().getClassName());
    }

    @Test
    public void aSavedTypeWithoutItsRecordGoesBackToTheLoginScreens() {
        SharedUtils.put("isLogin", true);
        SharedUtils.put("uersType", 1);
        // With type 1 and no worker record, the route goes to NewLoginActivity and isLogin is
        // cleared.
        assertEquals(NewLoginActivity.class.getName(), routed(launch()).getComponent().getClassName());
        assertTrue(!SharedUtils.getBoolean("isLogin"));

        SharedUtils.put("isLogin", true);
        SharedUtils.put("uersType", 2);
        // Type 2 without a supplier record goes to the user-type screen instead, and no supplier
        // record is created along the way.
        assertEquals(ChoiceUserTypeActivity.class.getName(), routed(launch()).getComponent().getClassName());
        assertNull(saveObjectUtils.getBean(context, "gysUserData", "gysUser"));
    }
}
