/*
 * Adds a material to purchase order po1 as the type 2 account, starting from the order's details
 * screen. The add screen is built from the intent the details screen started. A material already
 * in the order is refused with a toast and another one is added. Once the add screen is destroyed,
 * both the details screen and the stored order show the new material.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddPurchaseMaterailsActivityTest {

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
    public void theSupplierAddsOneOfItsMaterialsToTheOrder() {
        Activity details = PurchaseOrderDetailsActivityTest.details("po1", "CG20261206001");
        Screens.tap(details, "添加主材");
        // Building from the started intent keeps the controller, so the test can later pause, stop
        // and destroy this screen itself.
        ActivityController<AddPurchaseMaterailsActivity> add = Robolectric.buildActivity(AddPurchaseMaterailsActivity.class, Screens.nextStarted(details)).setup();
        Screens.waitUntil(() -> Screens.texts(add.get()).contains("马可波罗 客厅地砖"));

        PurchaseOrderDetailsActivityTest.tapInRow(add.get(), "马可波罗 客厅地砖", R.id.iv_add_purchase_materials_add);
        Screens.waitUntil(() -> "订单中已有该主材，请修改数量".equals(ShadowToast.getTextOfLatestToast()));
        ((RecyclerView) add.get().findViewById(R.id.recycler_purchase_add_materials)).scrollToPosition(2);
        // Scrolling brings the third row into view so that its add button exists to be tapped.
        Screens.waitUntil(() -> Screens.texts(add.get()).contains("立邦 净味墙面漆"));
        PurchaseOrderDetailsActivityTest.tapInRow(add.get(), "立邦 净味墙面漆", R.id.iv_add_purchase_materials_add);
        Screens.waitUntil(() -> "添加主材成功!".equals(ShadowToast.getTextOfLatestToast()));

        add.pause().stop().destroy();
        Screens.waitUntil(() -> Screens.texts(details).contains("立邦 净味墙面漆"));
        // po1 holds two materials before this test, so one addition gives 3.
        assertEquals(3, ShopServer.find(server.store(), "purchaseOrders", "id", "po1").getAsJsonArray("materialsList").size());
    }
}
