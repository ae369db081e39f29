/*
 * Tests the materials tab of the home screen against a local server. setUp resets the fragment's
 * static filter state, opens the home screen, switches to "主材" and waits for the first page. One
 * test then loads a further page with a pull-up, and the other filters the list by brand and
 * category through the popup.
 */
package app.yzb.com.yzb_hemei.fragment;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import app.yzb.com.yzb_hemei.Popups;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.HomeActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialsFragmentTest {

    private ShopServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        // These fields are static, so a brand, a home pick or cached rows from an earlier test
        // would otherwise carry over.
        MaterialsFragment.merchantId = "";
        MaterialsFragment.isHomeSelect = false;
        MaterialsFragment.dataForFrist.clear();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "主材");
        // The wait needs both a known material on screen and more than one cached row, so the
        // first page is fully in before any test acts.
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖") && MaterialsFragment.dataForFrist.size() > 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPullUpLoadsTheNextPage() {
        RecyclerView list = home.findViewById(R.id.material_fragment_recycler);
        // a pull-up starts once the list is neither refreshing nor loading
        waitUntil(((SmartRefreshLayout) home.findViewById(R.id.material_fragment_refresh))::autoLoadmore);
        // More than ten rows means the second page has been appended.
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Scrolling to position 11 makes the RecyclerView lay out and bind that row, so its text
        // can be found.
        list.scrollToPosition(11);
        waitUntil(() -> texts(home).contains("马可波罗木纹砖"));
    }

    @Test
    public void theFilterShowsACategoryOfABrand() {
        Screens.tap(home, "全部品牌");
        // The brand is picked first, and its categories then load into the popup.
        Popups.tap("圣象");
        waitUntil(() -> Popups.texts().contains("实木地板"));
        Popups.tap("实木地板");
        // Only the "实木地板" category of "圣象" may remain: one of its materials shows, another brand's
        // is gone, and the same brand's "圣象强化复合地板" is filtered out too.
        waitUntil(() -> texts(home).contains("圣象橡木实木地板") && !texts(home).contains("马可波罗仿古墙砖"));
        assertFalse(texts(home).contains("圣象强化复合地板"));
    }
}
