/*
 * Tests the cart tab of the worker's home screen against a local server. setUp opens the home
 * screen, switches to "购物车" and waits for the cart's materials. The tests cover totals when all
 * materials or one material is ticked, the refusal to check out with nothing selected, opening a
 * material's page, a failed reload, and deleting a ticked material. The cart's list is looked up
 * inside the home screen's view pager, and its refresh layout through the fragment manager.
 */
package app.yzb.com.yzb_hemei.fragment;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.activity.MaterialsPlusDetailsAct;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {

    private ShopServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        SignIn.baseInfo(server);
        APP.isStartIntent = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "购物车");
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView materials() {
        // Narrows the lookup to the view pager, where the cart's list lives.
        return home.findViewById(R.id.viewpager).findViewById(R.id.lv_car);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectingAllMaterialsTotalsThemAndCheckingOutNeedsASelection() {
        Screens.tap(home, "去结算");
        // Checking out with nothing ticked shows "未选择主材或施工", which is dismissed before the list is
        // used.
        waitUntil(() -> texts(home).contains("未选择主材或施工"));
        Screens.tap(home, "确定");

        // The first imgSelect found in the list ticks all materials: five of them, totalling
        // ￥1090.0.
        click(materials().findViewById(R.id.imgSelect));
        assertEquals("￥1090.0", ((android.widget.TextView) home.findViewById(R.id.tvOrderPrice)).getText().toString());
        assertEquals("5", ((android.widget.TextView) home.findViewById(R.id.tvMaterialsNum)).getText().toString());
    }

    @Test
    public void oneCheckedMaterialOfQuantityTwoShowsItsTotal() {
        synchronized (server.store()) {
            // A buyCount of 200 shows as a count of 2, and a total of ￥196.0 then means 98.0 each.
            ShopServer.find(server.store(), "cartList", "id", "cart1").addProperty("buyCount", 200);
        }
        // Leaving for "我的" and coming back to the cart reloads it, so the edited count is fetched.
        Screens.tap(home, "我的");
        Screens.tap(home, "购物车");
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖"));
        click(materials().getChildAt(1).findViewById(R.id.imgCheck));
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tvMaterialsNum)).getText().toString());
        assertEquals("￥196.0", ((android.widget.TextView) home.findViewById(R.id.tvOrderPrice)).getText().toString());
    }

    @Test
    public void aCartMaterialsNameOpensItsPage() {
        Screens.tap(home, "马可波罗仿古墙砖");
        // The page is started for a result, so it is opened from that pending intent; its web view
        // must load the detail of material "mt1".
        Activity page = Screens.open(shadowOf(home).getNextStartedActivityForResult().intent);
        assertEquals(MaterialsPlusDetailsAct.class, page.getClass());
        assertTrue(((android.webkit.WebView) page.findViewById(R.id.webView)).getUrl().endsWith("materials/detail?id=mt1"));
    }

    @Test
    public void aFailedReloadEndsTheRefreshAndSaysWhy() {
        // Replaces the cart-list endpoint with one that fails with code "009" and a message; the
        // refresh must stop and the message must reach a toast.
        server.handle("yzb_port/yzbCartlist/getCartList", (params, store) -> ShopServer.error("009", "购物车暂时无法加载"));
        SmartRefreshLayout refresh = cartRefresh();
        refresh.autoRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals("购物车暂时无法加载", ShadowToast.getTextOfLatestToast());
    }

    private SmartRefreshLayout cartRefresh() {
        // Finds the cart fragment among those the home screen holds and returns its refresh
        // layout; with no cart fragment the test fails with "no cart shows".
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCarFragment) {
                return ((ShoppingCarFragment) fragment).refresh;
            }
        }
        throw new AssertionError("no cart shows");
    }

    @Test
    public void aCheckedItemIsDeletedAndLeavesTheList() {
        Screens.tap(home, "编辑");
        Screens.tap(home, "删除");
        assertEquals("您还未勾选删除项目！", ShadowToast.getTextOfLatestToast());
        click(materials().getChildAt(1).findViewById(R.id.imgCheck));
        Screens.tap(home, "删除");
        Screens.tap(home, "确定");
        waitUntil(() -> !texts(home).contains("马可波罗仿古墙砖"));
        assertFalse(server.store().getAsJsonArray("cartList").toString().contains("\"mt1\""));
        // Deleting the ticked material removes "mt1" from the server's cart, leaving two entries.
        assertEquals(2, server.store().getAsJsonArray("cartList").size());
    }
}
