/*
 * Opens a material's details from the home screen's "主材" tab, for a worker on HomeActivity and for
 * a buyer on HomeBuyerActivity. It checks adding the material to the cart or pre-order list, the
 * added state on reopening, and sharing. setUp resets the static MaterialsFragment fields
 * merchantId, isHomeSelect and dataForFrist, since statics keep their values between tests in one
 * run. The details helper builds a home screen, switches to the tab, waits for the material's row,
 * taps it and follows the screen it starts.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialsDetailsActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        MaterialsFragment.merchantId = "";
        MaterialsFragment.isHomeSelect = false;
        MaterialsFragment.dataForFrist.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the materials tab of the home screen and a material's details from its list. */
    private Activity details(Class<? extends Activity> home, String material) {
        // Each call builds a new home screen, so the second lookup in the worker test loads
        // everything afresh.
        Activity screen = Robolectric.buildActivity(home).setup().get();
        Screens.tap(screen, "主材");
        waitUntil(() -> texts(screen).contains(material));
        Screens.tap(screen, material);
        return Screens.follow(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWorkerAddsTheMaterialToTheCartAndSeesItThereLater() {
        // Account 1 signs in, and its details are opened from HomeActivity.
        SignIn.signIn(server, 1);
        Activity details = details(HomeActivity.class, "马可波罗全抛釉地砖");
        assertTrue(texts(details).contains("¥139.0"));
        waitUntil(() -> texts(details).contains("加入购物车"));
        Screens.tap(details, "加入购物车");
        waitUntil(() -> texts(details).contains("已加入购物车"));
        // the button's text reads on its background
        assertTrue(Screens.contrast((TextView) Screens.find(details, "已加入购物车")) >= 3);
        // The store's cartList must now hold material mt2.
        assertTrue(server.store().getAsJsonArray("cartList").toString().contains("\"mt2\""));

        // A new details screen for the same material must show the added state, so that state
        // comes from what was stored, not from the first screen.
        Activity again = details(HomeActivity.class, "马可波罗全抛釉地砖");
        waitUntil(() -> texts(again).contains("已加入购物车"));
    }

    @Test
    public void aBuyerAddsTheMaterialToThePreOrderList() {
        SignIn.signIn(server, 4);
        synchronized (server.store()) {
            // Replaces buyerCart with an empty array, so the cart tab later shows only the
            // material added here.
            server.store().add("buyerCart", new JsonArray());
        }
        Activity details = details(HomeBuyerActivity.class, "马可波罗仿古墙砖");
        assertTrue(texts(details).contains("¥75.0"));
        Screens.tap(details, "加入预购清单");
        waitUntil(() -> texts(details).contains("已加入预购清单"));

        // A new buyer home is built to read the cart from the server.
        Activity home = Robolectric.buildActivity(HomeBuyerActivity.class).setup().get();
        Screens.tap(home, "购物车");
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖"));
        // the brand's material is grouped under its merchant and shows its specification
        assertTrue(texts(home).contains("马可波罗"));
        assertTrue(texts(home).contains("规格：600*600"));
    }

    @Test
    public void theMaterialIsShared() {
        SignIn.signIn(server, 1);
        Activity details = details(HomeActivity.class, "马可波罗仿古墙砖");
        details.findViewById(R.id.ll_share).performClick();
        waitUntil(() -> texts(details).contains("微信"));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(Screens.find(details, "微信"), 3, 3);
        Intent chooser = Screens.nextStarted(details);
        // Several Intents may be started; only the chooser carries the share text, so the others
        // are skipped.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = Screens.nextStarted(details);
        }
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a failing run prints what was shared.
        assertTrue(text, text.contains("马可波罗仿古墙砖") && text.contains("来自 和美装饰 的分享"));
    }
}
