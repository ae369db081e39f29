/*
 * Runs the home screen's message tab after signing in as type 2 with base info loaded into a
 * ShopServer started per test. Each test opens the to-do or system-notice list by tapping its
 * label and waits for server data to appear. It then acts on rows and checks both what is shown
 * and what the server store holds.
 */
package message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.brand.BrandDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.SupplierHomeActivity;
import supplier.activity.PurchaseOrderDetailsActivity;
import supplier.activity.PurchaseOrderDetailsActivityTest;

/**
 * Each test starts its own server in setUp and stops it in tearDown, around a newly built home
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private ShopServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 2);
        SignIn.baseInfo(server);
        home = Robolectric.buildActivity(SupplierHomeActivity.class).setup().get();
        // The permission request the home screen makes on opening.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.nextStarted(home).getAction());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aToDoOpensItsOrderOnceMarkedRead() {
        // The to-do list loads from the server, so the test waits for a known message before
        // tapping it.
        Screens.tap(home, "待办");
        Screens.waitUntil(() -> Screens.texts(home).contains("您有新的采购单待确认，请及时处理"));

        Screens.tap(home, "您有新的采购单待确认，请及时处理");
        Intent[] opened = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait, instead of polling
        // for it a second time.
        Screens.waitUntil(() -> (opened[0] = Screens.nextStarted(home)) != null);
        assertEquals(PurchaseOrderDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("po1", opened[0].getStringExtra("orderId"));
        assertEquals(0, ShopServer.find(server.store(), "todoMessages", "id", "td1").get("isRead").getAsInt());
    }

    @Test
    public void aToDoIsDeleted() {
        Screens.tap(home, "待办");
        Screens.waitUntil(() -> Screens.texts(home).contains("采购单已完成付款，请尽快发货"));

        // Deletes the paid-order to-do through the delete button in its row; the other to-do must
        // stay listed.
        PurchaseOrderDetailsActivityTest.tapInRow(home, "采购单已完成付款，请尽快发货", R.id.btnDelete);
        Screens.waitUntil(() -> !Screens.texts(home).contains("采购单已完成付款，请尽快发货"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(ShopServer.find(server.store(), "todoMessages", "id", "td2"));
        assertTrue(Screens.texts(home).contains("您有新的采购单待确认，请及时处理"));
    }

    @Test
    public void deletingTheLastToDoEmptiesTheList() {
        Screens.tap(home, "待办");
        Screens.waitUntil(() -> Screens.texts(home).contains("采购单已完成付款，请尽快发货"));

        PurchaseOrderDetailsActivityTest.tapInRow(home, "采购单已完成付款，请尽快发货", R.id.btnDelete);
        // The list must finish refreshing after the first delete before the second row is looked
        // up.
        Screens.waitUntil(() -> !Screens.texts(home).contains("采购单已完成付款，请尽快发货"));
        PurchaseOrderDetailsActivityTest.tapInRow(home, "您有新的采购单待确认，请及时处理", R.id.btnDelete);
        // With no to-dos left, the list shows its empty text instead of rows.
        Screens.waitUntil(() -> Screens.texts(home).contains("暂无待办"));
        assertFalse(Screens.texts(home).contains("您有新的采购单待确认，请及时处理"));
        assertNull(ShopServer.find(server.store(), "todoMessages", "id", "td1"));
    }

    @Test
    public void theSystemNoticesListAndOneOpensItsPage() {
        Screens.tap(home, "系统通知");
        Activity notices = Screens.follow(home);
        Screens.waitUntil(() -> Screens.texts(notices).contains("春节期间物流安排通知"));
        // After the notice list opens, the home screen's static noticePoint flag is false.
        assertFalse(SupplierHomeActivity.noticePoint);

        Screens.tap(notices, "系统升级公告");
        Intent page = Screens.nextStarted(notices);
        assertEquals(BrandDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The page receives an address ending in the notice's id, m2, and is titled with the
        // notice's text.
        assertTrue(page.getStringExtra("content").endsWith("msgPush/form?id=m2"));
        assertEquals("系统升级公告", page.getStringExtra("title"));
    }
}
