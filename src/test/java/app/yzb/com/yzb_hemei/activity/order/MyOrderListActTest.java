/*
 * Tests the order list MyOrderListAct against a fresh ShopServer that is signed in with base info
 * loaded. The rows helper counts the adapter's items, openFirst opens the details of the first
 * row, tab selects a status tab, and order looks an order up in the store. The tests check paging
 * and tab filtering, which details screen each kind of order opens, and one pending order being
 * confirmed, finished, exported and cancelled. Each check of the server's state reads
 * companyOrders or orderExports from the same store the app changed.
 */
package app.yzb.com.yzb_hemei.activity.order;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActTest {

    private ShopServer server;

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

    private static int rows(Activity list) {
        // Counts the adapter's items, not the child views on screen, so rows that are off screen
        // still count.
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Opens the details of the list's first row (the newest order shown). */
    private static Activity openFirst(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Clicks the first row's view. The details screen is started for a result, so it is read
        // with getNextStartedActivityForResult.
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        return Screens.open(details);
    }

    /** Taps the status tab (the rows show the same words). */
    private static void tab(Activity list, int position) {
        ((android.view.View) ((TabLayout) list.findViewById(R.id.tlTabTitle)).getTabAt(position).view).performClick();
        // Runs the tasks the tab click posted, so the list starts loading the tab's orders.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private JsonObject order(String id) {
        // Returns null once an order is gone from the store, which the cancel check relies on.
        return ShopServer.find(server.store(), "companyOrders", "id", id);
    }

    @Test
    public void ordersListByStatusTabAndPage() {
        Activity list = Robolectric.buildActivity(MyOrderListAct.class).setup().get();
        // The first page holds 10 rows.
        waitUntil(() -> rows(list) == 10 && texts(list).contains("王先生"));
        // waitUntil polls the boolean that autoLoadmore returns until it is true. The second page
        // then brings the total to 12.
        waitUntil(((SmartRefreshLayout) list.findViewById(R.id.refresh))::autoLoadmore);
        waitUntil(() -> rows(list) == 12);

        tab(list, 3);
        waitUntil(() -> rows(list) == 3);
        // The first five texts are left out because the tab titles repeat the status words. None
        // of the remaining rows on this tab shows 待确认.
        assertFalse(texts(list).subList(5, texts(list).size()).contains("待确认"));
    }

    @Test
    public void eachKindOfOrderOpensInItsOwnDetailsScreen() {
        Activity list = Robolectric.buildActivity(MyOrderListAct.class).setup().get();
        waitUntil(() -> rows(list) == 10);
        Activity combined = openFirst(list);
        // The combined order's first details screen forwards to OrderDetailsCombineAct, which
        // Screens.follow opens.
        Activity shown = Screens.follow(combined);
        assertEquals(OrderDetailsCombineAct.class, shown.getClass());
        waitUntil(() -> texts(shown).contains("马可波罗仿古墙砖") && texts(shown).contains("主材费用"));

        tab(list, 2);
        waitUntil(() -> rows(list) == 3);
        Activity plan = openFirst(list);
        // A package order opens directly in OrderDetailsAct with no forwarding.
        assertEquals(OrderDetailsAct.class, plan.getClass());
        waitUntil(() -> texts(plan).contains("套餐：现代简约全包套餐") && texts(plan).contains("客厅"));
    }

    /**
     * Native graphics and a fixed 360dp width give the dialog's text a real layout, which the
     * height check needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp")
    public void aPendingOrderIsConfirmedFinishedExportedAndDeleted() {
        // The controller is kept so the list can be paused and resumed after the cancel.
        ActivityController<MyOrderListAct> screen = Robolectric.buildActivity(MyOrderListAct.class).setup();
        Activity list = screen.get();
        waitUntil(() -> rows(list) == 10);
        tab(list, 1);
        // Tab 1 shows 6 rows. Its first row is o12, the order whose status and deletion are
        // checked below.
        waitUntil(() -> rows(list) == 6);
        Activity details = Screens.follow(openFirst(list));
        waitUntil(() -> texts(details).contains("确认订单"));

        Screens.tap(details, "确认订单");
        Screens.tap(details, "确定");
        waitUntil(() -> texts(details).contains("完成订单"));
        // Confirming sets o12's orderStatus to 2 in the store.
        assertEquals(2, order("o12").get("orderStatus").getAsInt());
        Screens.tap(details, "完成订单");
        Screens.tap(details, "确定");
        // Completion is seen only through its toast. Afterwards neither the confirm nor the finish
        // button remains.
        waitUntil(() -> "订单状态已改为已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(details).contains("确认订单") || texts(details).contains("完成订单"));

        Screens.tap(details, "导出订单");
        waitUntil(() -> texts(details).contains("导出成功"));
        // the message shows all its lines, down to the file's name
        TextView message = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        // The text layout's height fits inside the view minus its top and bottom padding, so no
        // line of the message is cut off.
        assertTrue(message.getLayout().getHeight() <= message.getHeight() - message.getTotalPaddingTop() - message.getTotalPaddingBottom());
        // The export is recorded once in orderExports.
        assertEquals(1, server.store().getAsJsonArray("orderExports").size());

        Screens.tap(details, "取消订单");
        Screens.tap(details, "确定");
        // Cancelling deletes o12 and finishes the details screen.
        waitUntil(details::isFinishing);
        assertNull(order("o12"));
        // Pausing and resuming reloads the list. The tab drops from 6 rows to 5, and companyOrders
        // goes from 12 to 11.
        screen.pause().resume();
        waitUntil(() -> rows(list) == 5);
        assertEquals(11, server.store().getAsJsonArray("companyOrders").size());
    }
}
