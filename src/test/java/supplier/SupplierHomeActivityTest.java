/*
 * Signs in as a given user type, starts the app from AppStartActivity and follows it to the home
 * screen. It then checks which tabs are shown and how many purchase orders the list holds. Type 2
 * sees the 主材 tab and 5 orders; type 3 sees no such tab and 6 orders.
 */
package supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.AppStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SupplierHomeActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the app as the signed-in type, lands on the home screen and shows the purchase orders. */
    private int ordersShownAs(int type, boolean materialsTab) {
        SignIn.signIn(server, type);
        Activity home = Screens.follow(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        assertEquals(SupplierHomeActivity.class, home.getClass());
        // The 主材 text is present exactly when materialsTab is true.
        assertEquals(materialsTab, Screens.texts(home).contains("主材"));

        Screens.tap(home, "采购单");
        Screens.waitUntil(() -> Screens.texts(home).contains("订单号:CG20261206001"));
        // The count comes from the adapter, so it includes rows not yet laid out on screen.
        int shown = ((RecyclerView) home.findViewById(R.id.recyclerView_supplier_purchase)).getAdapter().getItemCount();

        // Switching to 我的 and back to 消息 checks that the tab content is swapped rather than
        // stacked, so 退出登录 must disappear.
        Screens.tap(home, "我的");
        assertTrue(Screens.texts(home).contains("退出登录"));
        Screens.tap(home, "消息");
        assertFalse(Screens.texts(home).contains("退出登录"));
        return shown;
    }

    @Test
    public void aSupplierLandsOnItsHomeAndSeesItsOwnOrders() {
        assertEquals(5, ordersShownAs(2, true));
    }

    @Test
    public void aBranchHasNoMaterialsTabAndSeesItsRegionsOrders() {
        assertEquals(6, ordersShownAs(3, false));
    }
}
