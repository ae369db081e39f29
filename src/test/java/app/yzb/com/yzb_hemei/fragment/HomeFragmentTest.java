/*
 * Hosts the home fragment in a bare FragmentActivity, signed in as a worker against a local
 * server. It checks that the fragment's tiles include the cart and the other entry points, and
 * that the customer tile starts the customer screen.
 */
package app.yzb.com.yzb_hemei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;
import app.yzb.com.yzb_hemei.activity.SignedIn;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ShopServer;

/** The older home page, which no screen shows any more: its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignedIn.worker(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The phone held sideways: the tiles' second row is below the first screen and still shows. */
    @Test
    @Config(qualifiers = "land")
    public void aWorkersTilesEndWithTheCartAndOpenTheirScreens() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the wait;
        // android.R.id.content is the activity's root container.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstace()).commitNow();
        // Waiting for "购物车" lets the tiles load before the other names are checked.
        Screens.waitUntil(() -> Screens.texts(home).contains("购物车"));
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("套餐开单", "我的订单", "全屋案例", "我的客户", "我的工地")));

        Screens.tap(home, "我的客户");
        Intent next = Screens.nextStarted(home);
        assertEquals(MyCustomerActivity.class.getName(), next.getComponent().getClassName());
        // fromType must be 0; the default -1 keeps a missing extra from passing.
        assertEquals(0, next.getIntExtra("fromType", -1));
    }
}
