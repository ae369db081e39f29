/*
 * Tests the supplier's operator screen, reached from the mine tab. It shows the branch's district,
 * starts a dial intent for its number once the call permission is granted, and opens a chat aimed
 * at the branch's account.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import jiguang.chat.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;
import supplier.SupplierHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SupplierOperatorActivityTest {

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
    public void theSupplierCallsItsBranchAndChatsWithIt() {
        Activity home = Robolectric.buildActivity(SupplierHomeActivity.class).setup().get();
        Screens.nextStarted(home);
        Screens.tap(home, "我的");
        ((RecyclerView) home.findViewById(R.id.recyclerView_fragment_supplier_mine)).scrollToPosition(4);
        Screens.waitUntil(() -> Screens.texts(home).contains("运营商"));
        Screens.tap(home, "运营商");
        Activity operator = Screens.follow(home);
        assertTrue(Screens.texts(operator).contains("成都市武侯区"));

        // Granted before the tap, so no permission request stands between the tap and the dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(operator, "13800000003");
        // Tapping the number asks for confirmation, and confirming starts the dial.
        Screens.tap(operator, "呼叫");
        Intent call = Screens.nextStarted(operator);
        // A dial intent with a tel: URI of the tapped number.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        Screens.tap(operator, "联系分站客服");
        Activity chat = Screens.follow(operator);
        assertEquals(ChatActivity.class, chat.getClass());
        // The chat's target is cdfz, the login name the branch uses in the mine tab's password
        // tests.
        assertEquals("cdfz", chat.getIntent().getStringExtra("targetId"));
    }
}
