/*
 * Searches the type 2 account's purchase orders from the home screen and opens the result. The
 * search icon on the 采购单 tab starts the search screen. Typing 锦城 and tapping 搜索 starts
 * PurchaseOrderActivity with one matching order, and tapping that order opens its details with its
 * materials.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;
import supplier.SupplierHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.baseInfo(server);
        SignIn.signIn(server, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSupplierSearchesItsOrdersAndOpensOne() {
        Activity home = Robolectric.buildActivity(SupplierHomeActivity.class).setup().get();
        Screens.tap(home, "采购单");
        // The search icon is clicked through its id rather than found by a shown text.
        home.findViewById(R.id.iv_search_purchase_order).performClick();
        Activity search = Screens.follow(home);
        ((EditText) search.findViewById(R.id.et_search_materials)).setText("锦城");
        Screens.tap(search, "搜索");

        Activity found = Screens.follow(search);
        assertEquals(PurchaseOrderActivity.class, found.getClass());
        Screens.waitUntil(() -> Screens.texts(found).contains("订单号:CG20261205002"));
        // Only one order matches 锦城, and the adapter count confirms that no other order is listed.
        assertEquals(1, ((RecyclerView) found.findViewById(R.id.recyclerView_supplier_purchase_order)).getAdapter().getItemCount());

        Screens.tap(found, "订单号:CG20261205002");
        Activity details = Screens.follow(found);
        // Waiting for a material name confirms the details screen has loaded this order from the
        // server.
        Screens.waitUntil(() -> Screens.texts(details).contains("立邦 净味墙面漆"));
    }
}
