/*
 * Adds and edits spread-price products on purchase order po1 as the type 2 account. Both tests
 * open the order's details screen, tap through to the form, fill its fields by id and save. The
 * form then closes, the details screen refreshes, and the order's cusMaterialsList in the server
 * store is checked.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddSpreadProductActivityTest {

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

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads po1's spread-product list from the server store each time it is called.
     */
    private JsonArray spreadProducts() {
        return ShopServer.find(server.store(), "purchaseOrders", "id", "po1").getAsJsonArray("cusMaterialsList");
    }

    @Test
    public void theSupplierAddsASpreadProduct() {
        Activity details = PurchaseOrderDetailsActivityTest.details("po1", "CG20261206001");
        Screens.tap(details, "添加补差价");
        Activity add = Screens.follow(details);
        type(add, R.id.tv_add_spread_product_name, "踢脚线安装");
        type(add, R.id.tv_add_spread_product_unit_type, "米");
        type(add, R.id.tv_add_spread_product_unit_number, "18");
        Screens.tap(add, "保存");
        // Name, unit and quantity are filled but the price is empty, so saving is refused with a
        // toast.
        assertEquals("请输入补差价产品单价!", ShadowToast.getTextOfLatestToast());

        type(add, R.id.tv_add_spread_product_price, "6.5");
        Screens.tap(add, "保存");
        Screens.waitUntil(add::isFinishing);
        Screens.waitUntil(() -> Screens.texts(details).contains("踢脚线安装"));
        // The order starts with one spread product, 瓷砖切割加工, so adding one gives 2.
        assertEquals(2, spreadProducts().size());
    }

    @Test
    public void theSupplierChangesASpreadProductsPrice() {
        Activity details = PurchaseOrderDetailsActivityTest.details("po1", "CG20261206001");
        // Tapping an existing spread product opens the same form already filled in, with its price
        // of 8.0.
        Screens.tap(details, "瓷砖切割加工");
        Activity edit = Screens.follow(details);
        assertEquals("8.0", ((EditText) edit.findViewById(R.id.tv_add_spread_product_price)).getText().toString());

        type(edit, R.id.tv_add_spread_product_price, "9");
        Screens.tap(edit, "保存");
        Screens.waitUntil(edit::isFinishing);
        Screens.waitUntil(() -> Screens.texts(details).contains("结算价:9.00"));
        // The new price is stored as costPrice under orderTemp of the first spread product.
        assertEquals(9.0, spreadProducts().get(0).getAsJsonObject().getAsJsonObject("orderTemp").get("costPrice").getAsDouble(), 0);
    }
}
