/*
 * Checks the materials search round trip from the home screen's 主材 tab. Tapping the search field
 * opens a search screen; a keyword submitted there closes it and narrows the home list, and
 * reopening the search shows the keyword in its history until the history is cleared. setUp resets
 * MaterialsFragment's static filter state, because static fields outlive the activities of each
 * test.
 */
package app.yzb.com.yzb_hemei.activity.material;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        // These statics carry over between tests in the same JVM; clearing them keeps an earlier
        // test's choice from narrowing this list.
        MaterialsFragment.merchantId = "";
        MaterialsFragment.isHomeSelect = false;
        MaterialsFragment.dataForFrist.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openSearch(Activity home) {
        // The home's search field opens the search screen when clicked instead of taking text, and
        // follow returns that screen.
        home.findViewById(R.id.et_search_materials).performClick();
        return Screens.follow(home);
    }

    @Test
    public void aKeywordFiltersTheMaterialsAndIsKeptInTheHistoryUntilCleared() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "主材");
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖"));

        Activity search = openSearch(home);
        ((EditText) search.findViewById(R.id.et_search_materials)).setText("马桶");
        Screens.tap(search, "搜索");
        // Submitting a search closes the search screen at once, so isFinishing is already true
        // after the tap.
        assertTrue(search.isFinishing());
        // Both conditions share one wait: the matching item appears and the unrelated tile goes,
        // which shows the list was replaced rather than added to.
        waitUntil(() -> texts(home).contains("九牧智能马桶") && !texts(home).contains("马可波罗仿古墙砖"));

        Activity again = openSearch(home);
        // The submitted keyword shows up in the reopened screen's history.
        waitUntil(() -> texts(again).contains("马桶"));
        again.findViewById(R.id.iv_clear_material_search_history).performClick();
        waitUntil(() -> !texts(again).contains("马桶"));
    }
}
