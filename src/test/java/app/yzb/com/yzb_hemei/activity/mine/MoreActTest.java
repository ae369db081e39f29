/*
 * Runs the settings screen MoreAct under Robolectric against a ShopServer that each test starts
 * fresh and stops afterwards. Accounts.loggedOut runs before every test, so only a test that calls
 * Accounts.signIn has an account. The main test signs in, puts a 4096-byte file in the app cache
 * and adds a version record to the server store. It then checks the version dialog, cache clearing
 * and logout, and polls until the server no longer maps the session key to a user. The other tests
 * check the screen with no account, and an administrator switching to the buyer role.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import static app.yzb.com.yzb_hemei.activity.Accounts.startedName;
import static app.yzb.com.yzb_hemei.activity.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.Accounts;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.utils.SharedUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;
import supplier.activity.ChoiceUserTypeActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreActTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Clears any saved login state from an earlier test, so each test starts signed out.
        Accounts.loggedOut();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test starts with its own fresh store.
        server.stop();
    }

    @Test
    public void moreShowsTheVersionClearsTheCacheAndLogsOut() throws Exception {
        // The session key is kept so the end of the test can check that logging out removed it on
        // the server.
        String key = Accounts.signIn(server, "hemei01", "123456").getKey();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp");
        // Writes 4096 zero bytes, so the cache has something to clear and the file's deletion can
        // be asserted.
        Files.write(cached.toPath(), new byte[4096]);
        // The store is changed and read only while holding its monitor, the same lock the final
        // polling check takes.
        synchronized (server.store()) {
            JsonObject version = new JsonObject();
            version.addProperty("systemType", "2");
            version.addProperty("ver", "9.0.0");
            // The record's info text is the string the version dialog must show after the version
            // row is tapped.
            version.addProperty("info", "新增切换身份");
            server.store().getAsJsonArray("versions").add(version);
        }
        Activity more = Robolectric.buildActivity(MoreAct.class).setup().get();
        // The version label is built as "v" followed by APP.versionName.
        assertTrue(Screens.texts(more).contains("v" + APP.versionName));
        // Signed in as hemei01, the identity switch entry is absent; the administrator test shows
        // it for hemei02.
        assertFalse(Screens.texts(more).contains("切换身份"));

        Screens.tap(more, "版本号");
        // The version text appears only after the screen's request returns, so the test polls for
        // it instead of asserting at once.
        Screens.waitUntil(() -> Screens.texts(more).contains("新增切换身份"));
        // The dialog is dismissed so that later taps reach the screen underneath.
        Screens.tap(more, "以后再说");

        Screens.tap(more, "清除缓存");
        Accounts.tapInDialog("清除");
        waitForToast("清理完成");
        // After clearing, the planted cache file is gone.
        assertFalse(cached.exists());

        Screens.tap(more, "退出登录");
        Accounts.tapInDialog("确定");
        // Logout starts ChoiceUserTypeActivity and clears the isLogin flag in SharedUtils.
        assertEquals(ChoiceUserTypeActivity.class.getName(), startedName(more));
        assertFalse(SharedUtils.getBoolean("isLogin"));
        // The server finishes the logout on its own time, so the test polls until userOf no longer
        // finds a user for the key.
        Screens.waitUntil(() -> {
            synchronized (server.store()) {
                return ShopServer.userOf(Collections.singletonMap("key", key), server.store()) == null;
            }
        });
    }

    @Test
    public void settingsOpenWithNoAccountLoaded() {
        // No signIn here, so the screen is built with no account loaded and the logout entry stays
        // hidden.
        Activity more = Robolectric.buildActivity(MoreAct.class).setup().get();
        assertTrue(Screens.texts(more).contains("设置"));
        assertFalse(Screens.texts(more).contains("退出登录"));
    }

    @Test
    public void anAdministratorSwitchesToBuyer() throws Exception {
        Accounts.signIn(server, "hemei02", "123456");
        Activity more = Robolectric.buildActivity(MoreAct.class).setup().get();
        Screens.tap(more, "切换身份");
        // The identity screen must label the current account as an administrator before the
        // switch.
        Activity identity = Screens.follow(more);
        assertTrue(Screens.texts(identity).contains("管理员"));

        Screens.tap(identity, "切换为采购员");
        // The switch sets both the in-memory APP.loginType and the saved "uersType" preference to
        // 4, then starts HomeBuyerActivity.
        assertEquals(4, APP.loginType);
        assertEquals(4, (int) SharedUtils.getInteger("uersType"));
        assertEquals(HomeBuyerActivity.class.getName(), startedName(identity));
    }
}
