/*
 * Tests the supplier's purchase-order tab by status, with paging. The test seeds ten extra
 * completed orders copied from po3. It then checks the first tab, the completed tab and the
 * invalid tab in turn. For each it checks row counts and that each row shows its own status text
 * rather than one left from an earlier tab.
 */
package supplier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.SupplierHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SupplierPurchaseFragmentTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theOrdersShowByStatusAndPageByPage() {
        // Holds the store's lock while adding orders, so the additions do not interleave with
        // other code that locks the same store.
        synchronized (server.store()) {
            JsonArray orders = server.store().getAsJsonArray("purchaseOrders");
            JsonObject done = ShopServer.find(server.store(), "purchaseOrders", "id", "po3");
            for (int i = 0; i < 10; i++) {
                JsonObject copy = done.deepCopy();
                copy.addProperty("id", "old" + i);
                copy.addProperty("orderNo", "CG2026110100" + i);
                // 86400000 ms is one day, so copies old0 to old9 are 30 to 39 days older than po3.
                copy.addProperty("orderTime", done.get("orderTime").getAsLong() - 86400000L * (i + 30));
                orders.add(copy);
            }
        }
        Activity home = Robolectric.buildActivity(SupplierHomeActivity.class).setup().get();
        Screens.tap(home, "采购单");
        RecyclerView list = home.findViewById(R.id.recyclerView_supplier_purchase);
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261206001"));

        Screens.tap(home, "已完成");
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261204003"));
        // po3 and its ten copies make eleven completed orders, and the first page holds ten of
        // them.
        assertEquals(10, list.getAdapter().getItemCount());
        // the rows show their own status, none left from the rows of the first tab
        assertTrue(Screens.texts(home).contains("已确认收货"));
        assertFalse(Screens.texts(home).contains("待确认订单") || Screens.texts(home).contains("完成付款"));
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_supplier_purchase);
        // autoLoadmore is retried until it returns true, that is until the list has started
        // loading more.
        Screens.waitUntil(refresh::autoLoadmore);
        // The second page adds the eleventh order.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        Screens.waitUntil(refresh::autoLoadmore);
        // A further load finds nothing and says so with a toast, leaving the count at eleven.
        Screens.waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());

        Screens.tap(home, "已失效");
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261203004"));
        // One seeded order is in the invalid tab.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(home).contains("订单取消"));
        assertFalse(Screens.texts(home).contains("待确认订单"));
    }
}
