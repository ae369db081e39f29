/*
 * Tests the supplier's screen for one material line of a purchase order against a local shop
 * server that setUp seeds and signs in to as type 2. The single test opens order po1's details and
 * follows to the materials screen. It checks that the screen shows the line and a second row of
 * pictures, and that a zero count is refused. It then saves a new count and remark and waits for
 * the details screen and the server's stored line to show them.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SeePurchaseOrderMaterialsActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server here and stops it in tearDown, so edits to its store
        // stay within one test.
        server = Screens.startServer();
        SignIn.baseInfo(server);
        SignIn.signIn(server, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSupplierChangesAMaterialsCountAndRemarks() {
        // Holds the store's lock while editing, so the write does not interleave with other code
        // that locks the same store object.
        synchronized (server.store()) {
            // Six picture paths after a leading comma, enough to spill past a row of five.
            ShopServer.find(server.store(), "purchaseOrders", "id", "po1").getAsJsonArray("materialsList").get(0).getAsJsonObject()
                    .addProperty("fileUrls", ",/img/site1.jpg,/img/site2.jpg,/img/site1.jpg,/img/site2.jpg,/img/site1.jpg,/img/site2.jpg");
        }
        Activity details = PurchaseOrderDetailsActivityTest.details("po1", "CG20261206001");
        Screens.tap(details, "马可波罗");
        Activity see = Screens.follow(details);
        assertEquals(SeePurchaseOrderMaterialsActivity.class, see.getClass());
        assertTrue(Screens.texts(see).contains("客厅和餐厅"));
        // five pictures a row: the sixth, on the second row, shows too
        RecyclerView pictures = see.findViewById(R.id.recycler_see_purchase_order_materials_image);
        // Position 5 is the sixth picture, counting from zero; a non-null view means the layout
        // manager has laid it out.
        assertNotNull(pictures.getLayoutManager().findViewByPosition(5));
        EditText count = see.findViewById(R.id.et_see_purchase_order_materials_number);
        // The seeded count of this line, shown before any edit.
        assertEquals("30", count.getText().toString());

        count.setText("0");
        Screens.tap(see, "保存");
        // The zero count is refused with a toast at once, so no wait is needed here.
        assertEquals("主材数量不能为0!", ShadowToast.getTextOfLatestToast());

        count.setText("36");
        ((EditText) see.findViewById(R.id.tv_see_purchase_order_materials_remarks2)).setText("先送客厅部分");
        Screens.tap(see, "保存");
        // A successful save finishes the screen; the details screen then has to reload before it
        // shows the new count.
        Screens.waitUntil(see::isFinishing);
        Screens.waitUntil(() -> Screens.texts(details).contains("36"));
        // Reads the line back from the store to check what the save sent, not just what the
        // screens show.
        JsonObject line = ShopServer.find(server.store(), "purchaseOrders", "id", "po1").getAsJsonArray("materialsList").get(0).getAsJsonObject();
        assertEquals("36", line.get("materialsCount").getAsString());
        assertEquals("先送客厅部分", line.get("remarks2").getAsString());
    }
}
