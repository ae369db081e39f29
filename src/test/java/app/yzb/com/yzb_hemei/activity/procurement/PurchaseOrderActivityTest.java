/*
 * Opens both purchase-list screens directly, each with the same one-line purchase body, against a
 * local server. It checks that each screen shows the line's supplier and material name; the server
 * is started before the test and stopped after it.
 */
package app.yzb.com.yzb_hemei.activity.procurement;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** No screen opens these two: they open as Android would, with the lines to buy ("dataBean"). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderActivityTest {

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
    public void bothPurchaseListScreensShowTheLinesBySupplier() {
        // Builds a body with one line of 20 units, whose supplier "和美建材" arrives nested under
        // "merchants"; Gson fills the app's BodyBean from it.
        PurchaseOrderListResult.BodyBean lines = new Gson().fromJson("{\"data\":[{\"id\":\"c1\",\"name\":\"马可波罗 客厅地砖\",\"num\":20,"
                + "\"unitType\":3,\"priceSupply\":98.0,\"priceCost\":85.0,\"merchants\":{\"id\":\"g1\",\"name\":\"和美建材\"}}]}",
                PurchaseOrderListResult.BodyBean.class);
        // Both screen classes get an identical intent, so any difference in what they show comes
        // from the screens themselves.
        for (Class<?> screen : new Class<?>[]{PurchaseOrderActivity.class, PurchaseOrderActivity2.class}) {
            Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dataBean", lines));
            assertTrue(Screens.texts(list).contains("和美建材"));
            assertTrue(Screens.texts(list).contains("马可波罗 客厅地砖"));
        }
    }
}
