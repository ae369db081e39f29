/*
 * Tests the buyer's cart screen against a local server. setUp opens the buyer home, discards the
 * start-up permission request and switches to the cart. The tests change a line's count and add a
 * site photo, delete a ticked line, and turn a ticked line into a purchase order for a site.
 * Screens the cart starts are opened by hand from their intents, with results fed back through
 * receiveResult, and the server's store is read to check what was saved or removed.
 */
package app.yzb.com.yzb_hemei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.activity.buyer.BuyerConstructionActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.activity.PurchaseOrderDetailsActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderFragmentTest {

    private ShopServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 4);
        SignIn.baseInfo(server);
        home = Robolectric.buildActivity(HomeBuyerActivity.class).setup().get();
        // Taking the permission request out of the queue means the next nextStarted call returns
        // an intent the cart itself starts.
        Screens.nextStarted(home); // its permission request
        Screens.tap(home, "购物车");
        Screens.waitUntil(() -> Screens.texts(home).contains("马可波罗 客厅地砖"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks the site (by its community) in the site screen the cart opened, and hands it back. */
    private void pickSite(String plotName) {
        // The site picker must be the next screen the cart started; tapping a site sets that
        // screen's result, which is handed back to home against the same request intent.
        Intent pick = Screens.nextStarted(home);
        assertEquals(BuyerConstructionActivity.class.getName(), pick.getComponent().getClassName());
        Activity sites = Screens.open(pick);
        Screens.waitUntil(() -> Screens.texts(sites).contains(plotName));
        Screens.tap(sites, plotName);
        shadowOf(home).receiveResult(pick, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
    }

    @Test
    public void theCartShowsBySupplierAndACountChanges() throws Exception {
        assertTrue(Screens.texts(home).contains("和美建材"));
        // Two suppliers: a header, the lines and a remark row each.
        assertEquals(7, ((ListView) home.findViewById(R.id.purchaseListView)).getAdapter().getCount());

        Screens.tap(home, "数量：20.0");
        Activity remarks = Screens.follow(home);
        ((EditText) remarks.findViewById(R.id.et_see_purchase_order_materials_number)).setText("0");
        Screens.tap(remarks, "保存");
        // A count of 0 is refused with this toast.
        assertEquals("主材数量不能为0!", ShadowToast.getTextOfLatestToast());
        ((EditText) remarks.findViewById(R.id.et_see_purchase_order_materials_number)).setText("25");
        // a picture of the site goes up with the line
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = remarks.findViewById(R.id.recycler_see_purchase_order_materials_image);
        // The first picture cell is tapped to add a picture; after the gallery result there are
        // two cells.
        pictures.getChildAt(0).findViewById(R.id.imgPicture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(remarks, "从相册选择");
        // The chosen photo comes back as RESULT_OK, with its Uri as the intent data.
        shadowOf(remarks).receiveResult(Screens.nextStarted(remarks), Activity.RESULT_OK, new Intent().setData(Screens.photo("site.jpg")));
        Screens.waitUntil(() -> pictures.getAdapter().getItemCount() == 2);
        Screens.tap(remarks, "保存");
        // With a valid count and a picture, saving finishes the screen, and the cart then shows
        // the new count of 25.0.
        assertTrue(remarks.isFinishing());
        Screens.waitUntil(() -> Screens.texts(home).contains("数量：25.0"));
    }

    @Test
    public void theChosenLinesAreDeleted() {
        Screens.tap(home, "编辑");
        Screens.tap(home, "删除");
        // Deleting with nothing ticked only shows this toast.
        assertEquals("您还未勾选删除项目！", ShadowToast.getTextOfLatestToast());

        PurchaseOrderDetailsActivityTest.tapInRow(home, "立邦 净味墙面漆", R.id.imgCheck);
        Screens.tap(home, "删除");
        Screens.tap(home, "确定");
        Screens.waitUntil(() -> !Screens.texts(home).contains("立邦 净味墙面漆"));
        // The deleted line "c2" must be gone from the server's cart, while the other line stays on
        // screen.
        assertNull(ShopServer.find(server.store(), "buyerCart", "id", "c2"));
        assertTrue(Screens.texts(home).contains("马可波罗 客厅地砖"));
    }

    @Test
    public void theChosenLinesBecomeAPurchaseOrderForTheSite() {
        PurchaseOrderDetailsActivityTest.tapInRow(home, "马可波罗 客厅地砖", R.id.imgCheck);
        Screens.tap(home, "提交");
        // The first site, "锦江城市花园", lacks delivery details, so submitting brings up "请先补全收货信息";
        // confirming that prompt starts the site picker again.
        pickSite("锦江城市花园");
        Screens.tap(home, "提交");
        assertTrue(Screens.texts(home).contains("请先补全收货信息"));
        Screens.tap(home, "确定");
        pickSite("天府花园");
        assertTrue(Screens.texts(home).contains("张伟"));

        Screens.tap(home, "提交");
        Screens.waitUntil(() -> Screens.texts(home).contains("保存成功"));
        JsonObject order = null;
        // Keeps the last purchase order whose orderTime exceeds 1797000000000; if none does, order
        // stays null and the next line throws.
        for (JsonElement e : server.store().getAsJsonArray("purchaseOrders")) {
            if (e.getAsJsonObject().get("orderTime").getAsLong() > 1797000000000L) {
                order = e.getAsJsonObject();
            }
        }
        // The order belongs to supplier "g1", carries the line's count as the string "20", and
        // line "c1" has left the cart.
        assertEquals("g1", order.getAsJsonObject("merchant").get("id").getAsString());
        assertEquals("20", order.getAsJsonArray("materialsList").get(0).getAsJsonObject().get("materialsCount").getAsString());
        assertNull(ShopServer.find(server.store(), "buyerCart", "id", "c1"));

        // Confirming the success prompt shows the new order by its number, and the submitted line
        // no longer appears.
        Screens.tap(home, "确定");
        String orderNo = "订单号:" + order.get("orderNo").getAsString();
        Screens.waitUntil(() -> Screens.texts(home).contains(orderNo));
        assertFalse(Screens.texts(home).contains("马可波罗 客厅地砖"));
    }
}
