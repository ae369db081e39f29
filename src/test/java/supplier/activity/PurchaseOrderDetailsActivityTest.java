/*
 * Drives the purchase order details screen for several signed-in user types and checks both the
 * screen and the stored order after each action. Two static helpers, also used by other test
 * classes, open an order's details from an intent and tap a button inside a list row found by its
 * text. A private helper reads a copy of a stored order.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import com.google.gson.JsonObject;

import jiguang.chat.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.SupplierHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderDetailsActivityTest {

    private ShopServer server;

    /**
     * Only base info is loaded here; each test signs in as the type it needs.
     */
    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.baseInfo(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the order as the list does, and waits for it to show. */
    public static Activity details(String orderId, String orderNo) {
        // The order is chosen by the orderId extra alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseOrderDetailsActivity.class).putExtra("orderId", orderId);
        Activity details = Screens.open(intent);
        // Waiting for the order number means the order has loaded before the caller acts on it.
        Screens.waitUntil(() -> Screens.texts(details).contains(orderNo));
        return details;
    }

    /** Taps the view with that id in the list row that shows the text. */
    public static void tapInRow(Activity activity, String text, int id) {
        View row = Screens.find(activity, text);
        // Climbs from the view showing the text through its parents until one contains a view with
        // the id, which is the row holding both.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        // Lets work the click posted to the main looper run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject order(String id) {
        // The copy is taken while holding the store's lock and returned as a deep copy, so later
        // store changes cannot alter what the test asserts on.
        synchronized (server.store()) {
            return ShopServer.find(server.store(), "purchaseOrders", "id", id).deepCopy();
        }
    }

    /** On a tall screen the materials list starts on the first screen: it still shows its last row. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aSupplierConfirmsAnOrderFromTheListAndTheListShowsIt() {
        SignIn.signIn(server, 2);
        ActivityController<SupplierHomeActivity> home = Robolectric.buildActivity(SupplierHomeActivity.class).setup();
        Screens.tap(home.get(), "采购单");
        Screens.waitUntil(() -> Screens.texts(home.get()).contains("待确认订单"));
        Screens.tap(home.get(), "订单号:CG20261206001");
        // Pausing home now and resuming it after the details screen closes mirrors returning to
        // the list, which must then show the new status.
        home.pause();
        Activity details = Screens.follow(home.get());
        Screens.waitUntil(() -> Screens.texts(details).contains("马可波罗 客厅地砖"));
        assertTrue(Screens.texts(details).contains("待确认订单"));
        assertTrue(Screens.texts(details).contains("东鹏 卫生间墙砖"));

        Screens.tap(details, "确认订单");
        assertTrue(Screens.texts(details).contains("订单确认后不可再编辑,是否继续?"));
        Screens.tap(details, "确认");
        // After confirming, the stored status is 3 and the add-material button is gone.
        Screens.waitUntil(() -> Screens.texts(details).contains("商家已确认"));
        assertEquals(3, order("po1").get("orderStatus").getAsInt());
        assertFalse(Screens.texts(details).contains("添加主材"));

        details.finish();
        home.resume();
        Screens.waitUntil(() -> !Screens.texts(home.get()).contains("待确认订单"));
        assertTrue(Screens.texts(home.get()).contains("商家已确认"));
    }

    @Test
    public void aBranchShipsAPaidOrder() {
        SignIn.signIn(server, 3);
        Activity details = details("po2", "CG20261205002");
        assertTrue(Screens.texts(details).contains("完成付款"));

        Screens.tap(details, "确认发货");
        assertTrue(Screens.texts(details).contains("是否确认发货?"));
        Screens.tap(details, "确认");
        Screens.waitUntil(() -> Screens.texts(details).contains("商家发货"));
        // Shipping as type 3 sets the stored status to 5.
        assertEquals(5, order("po2").get("orderStatus").getAsInt());
    }

    @Test
    public void theBuyerCancelsAnOrderAndItsScreenCloses() {
        SignIn.signIn(server, 4);
        Activity details = details("po1", "CG20261206001");

        Screens.tap(details, "取消订单");
        Screens.tap(details, "确认");
        // Cancelling as type 4 closes the details screen and sets the stored status to 8.
        Screens.waitUntil(details::isFinishing);
        assertEquals(8, order("po1").get("orderStatus").getAsInt());
    }

    @Test
    public void theServiceFeeChangesAndAnEmptyOneIsRefused() {
        SignIn.signIn(server, 2);
        Activity details = details("po1", "CG20261206001");

        Screens.tap(details, "修改服务费");
        // The fee field is found by its current value, 50.
        EditText fee = (EditText) Screens.find(details, "50");
        fee.setText("");
        // An empty fee is refused with a toast, and the same field is then reused for the next
        // entry.
        Screens.tap(details, "确定");
        assertEquals("请输入服务费!", ShadowToast.getTextOfLatestToast());

        fee.setText("80");
        Screens.tap(details, "确定");
        Screens.waitUntil(() -> "修改服务费成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The total is the goods settlement price plus the fee: 3686.00 + 80.00 = 3766.00.
        Screens.waitUntil(() -> Screens.texts(details).contains("3766.00元(商品结算价:3686.00+服务费:80.00元)"));
        assertEquals(80.0, order("po1").get("serviceMoney").getAsDouble(), 0);
    }

    @Test
    public void aMaterialAndASpreadProductAreDeleted() {
        SignIn.signIn(server, 2);
        Activity details = details("po1", "CG20261206001");

        tapInRow(details, "东鹏 卫生间墙砖", R.id.btn_pruchase_order_details_del_materials);
        Screens.waitUntil(() -> !Screens.texts(details).contains("东鹏 卫生间墙砖"));
        // With only one material left, deleting it is refused, so an order keeps at least one
        // material.
        tapInRow(details, "马可波罗 客厅地砖", R.id.btn_pruchase_order_details_del_materials);
        assertEquals("主材数不能少于1", ShadowToast.getTextOfLatestToast());

        // Spread products have no such floor: the only one can be deleted, leaving the list empty.
        tapInRow(details, "瓷砖切割加工", R.id.btn_pruchase_order_details_del_materials);
        Screens.waitUntil(() -> !Screens.texts(details).contains("瓷砖切割加工"));
        assertEquals(1, order("po1").getAsJsonArray("materialsList").size());
        assertEquals(0, order("po1").getAsJsonArray("cusMaterialsList").size());
    }

    @Test
    public void theSupplierChatsWithTheBuyerAndTheBranchWithTheSeller() {
        SignIn.signIn(server, 2);
        Activity details = details("po1", "CG20261206001");
        Screens.tap(details, "联系买家");
        // As the supplier, 联系买家 opens a chat whose intent names the buyer as both target and
        // title.
        Intent chat = Screens.follow(details).getIntent();
        assertEquals("hemei01", chat.getStringExtra("targetId"));
        assertEquals("和美装饰", chat.getStringExtra("detailTitle"));

        // Signing in again as type 3 and reopening the same order shows 联系卖家 instead, which opens
        // ChatActivity with the seller as target.
        SignIn.signIn(server, 3);
        Activity branch = details("po1", "CG20261206001");
        Screens.tap(branch, "联系卖家");
        Activity seller = Screens.follow(branch);
        assertEquals(ChatActivity.class, seller.getClass());
        assertEquals("jiancai01", seller.getIntent().getStringExtra("targetId"));
        assertTrue(Screens.texts(seller).contains("和美建材"));
    }
}
