/*
 * Signs in as account 4 with the base info loaded, then goes from the buyer home's cart tab to the
 * site picker. The test checks the listed sites and their missing-delivery-info hint, then deletes
 * one site through its row's delete control and a confirmation. It confirms the deletion both on
 * screen and in the server's store, and finally checks where the add button leads.
 */
package app.yzb.com.yzb_hemei.activity.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.activity.PurchaseOrderDetailsActivityTest;

@RunWith(RobolectricTestRunner.class)
public class BuyerConstructionActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 4);
        SignIn.baseInfo(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBuyersSitesListOneIsDeletedAndAddingGoesToItsCustomers() {
        Activity home = Robolectric.buildActivity(HomeBuyerActivity.class).setup().get();
        Screens.nextStarted(home); // its permission request
        Screens.tap(home, "购物车");
        Screens.tap(home, "请选择工地");
        Activity sites = Screens.follow(home);
        Screens.waitUntil(() -> Screens.texts(sites).contains("锦江城市花园"));
        assertTrue(Screens.texts(sites).contains("补全收货信息"));
        assertTrue(Screens.texts(sites).contains("13912345601"));

        // tapInRow, borrowed from another test class, taps the delete control inside the row that
        // shows this site's name.
        PurchaseOrderDetailsActivityTest.tapInRow(sites, "锦江城市花园", R.id.tv_buyer_construction_item_del);
        Screens.tap(sites, "确定");
        // The toast and the row's removal are awaited separately, and the store lookup then shows
        // that house h2, the deleted site, is gone on the server as well.
        Screens.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitUntil(() -> !Screens.texts(sites).contains("锦江城市花园"));
        assertNull(ShopServer.find(server.store(), "houses", "id", "h2"));

        Screens.tap(sites, "新增");
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // nextStarted stays null until the tap's work has started something, so the assignment
        // inside the condition keeps the first non-null intent.
        Screens.waitUntil(() -> (next[0] = Screens.nextStarted(sites)) != null);
        assertEquals(MyCustomerActivity.class.getName(), next[0].getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so reading 1 shows the screen
        // really set fromType.
        assertEquals(1, next[0].getIntExtra("fromType", 0));
    }
}
