/*
 * Checks the buyer's home screen: AppStartActivity sends the signed-in buyer to HomeBuyerActivity,
 * and its "待办", "购物车" and "采购单" tabs load their lists from ShopServer. It also checks that a
 * cancelled purchase order can be deleted from its details screen. setUp signs in account 4 and
 * loads the base info before any screen is built.
 */
package app.yzb.com.yzb_hemei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeBuyerActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Account 4 is the one the first test expects the start screen to route to
        // HomeBuyerActivity.
        SignIn.signIn(server, 4);
        SignIn.baseInfo(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aBuyerLandsOnItsHomeAndTheTabsSwitch() {
        // follow opens whatever the start screen launched, so the class check below proves the
        // routing.
        Activity home = Screens.follow(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        assertEquals(HomeBuyerActivity.class, home.getClass());
        Screens.nextStarted(home); // its permission request

        Screens.tap(home, "待办");
        Screens.waitUntil(() -> Screens.texts(home).contains("供应商已确认采购单，请尽快付款"));
        Screens.tap(home, "购物车");
        Screens.waitUntil(() -> Screens.texts(home).contains("马可波罗 客厅地砖"));
        Screens.tap(home, "采购单");
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261206001"));
        assertTrue(Screens.texts(home).contains("供应商："));
    }

    @Test
    public void theBuyerDeletesACancelledOrder() {
        // Builds the buyer home directly, skipping the start screen, since only the order list
        // matters here.
        Activity home = Robolectric.buildActivity(HomeBuyerActivity.class).setup().get();
        Screens.nextStarted(home);
        Screens.tap(home, "采购单");
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261206001"));
        // The cancelled order is listed under "已失效", not on the default tab.
        Screens.tap(home, "已失效");
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261203004"));

        Screens.tap(home, "订单号:CG20261203004");
        Activity details = Screens.follow(home);
        Screens.waitUntil(() -> Screens.texts(details).contains("删除订单"));
        Screens.tap(details, "删除订单");
        // Deleting asks for confirmation first; only "确定" sends the delete request.
        assertTrue(Screens.texts(details).contains("是否删除订单？"));
        Screens.tap(details, "确定");
        Screens.waitUntil(details::isFinishing);
        // The details screen finishes after the delete, and po4 must be gone from the store's
        // purchaseOrders.
        assertNull(ShopServer.find(server.store(), "purchaseOrders", "id", "po4"));
    }
}
