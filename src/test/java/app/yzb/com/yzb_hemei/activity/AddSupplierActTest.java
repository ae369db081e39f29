/*
 * Runs the add-supplier flow against a local ShopServer. From the self-material form it opens the
 * brand list, then the add screen. It checks the toast for an empty name, fills in and submits the
 * form, and expects the list behind it to show the new entry next to one that was already there.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.yzb.com.yzb_hemei.Popups;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddSupplierActTest {

    private ShopServer server;

    /**
     * Each test starts its own server and signs in with argument 1. It also loads base info before
     * any screen is built, so the screens read that state.
     */
    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        SignIn.baseInfo(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAddedMerchantShowsInTheBrandList() {
        Activity form = Robolectric.buildActivity(SelfMainMaterialAct.class).setup().get();
        Screens.tap(form, "品牌");
        Activity brands = Screens.follow(form);
        waitUntil(() -> texts(brands).contains("好居"));
        Screens.tap(brands, "添加");
        Activity add = Screens.follow(brands);

        // Every field is still empty here, yet the toast names only the supplier name, so the name
        // is checked before the other fields.
        Screens.tap(add, "确认添加");
        assertEquals("供应商名称为空！", ShadowToast.getTextOfLatestToast());

        Popups.type(add, "请输入供应商名称", "成都九洲卫浴");
        Screens.tap(add, "供应商分类");
        // The category choices load asynchronously, so 卫浴 must appear before it can be tapped.
        waitUntil(() -> texts(add).contains("卫浴"));
        Screens.tap(add, "卫浴");
        Popups.type(add, "请输入品牌名", "九洲");
        Popups.type(add, "请输入联系人", "周九洲");
        Popups.type(add, "请输入联系电话", "13900000022");
        Screens.tap(add, "确认添加");
        // The add screen finishing is the sign that the submit went through. The brand list is
        // read only after that.
        waitUntil(add::isFinishing);
        waitUntil(() -> texts(brands).contains("九洲") && texts(brands).contains("成都九洲卫浴"));
        // 好居 was in the list before the add, so the new supplier appears alongside the old entries
        // instead of in their place.
        assertTrue(texts(brands).contains("好居"));
    }
}
