/*
 * Exercises the house case list against the test server. It covers the first page of ten cases,
 * loading more until the server has no more, the community and style filter popups, the search
 * box, and a case's detail page and its share. setUp signs in as account 1, places a fixed base
 * info in APP.baseInfo, opens the screen and waits for ten items. Two helpers search a popup's
 * view tree for a text and click the nearest clickable ancestor of that text.
 */
package app.yzb.com.yzb_hemei.activity.housecase;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.ShopServer;

/** The house cases: the store's list, paging, the filters and the search, a case's page and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class HouseCaseActivityTest {

    /**
     * Base info in the shape of the server's reply, with errorCode "000" and four style, house
     * type and area entries valued 1 to 4. The row text checked in the first test joins these
     * labels, so they must match what the server's cases refer to.
     */
    private static final String BASE_INFO = "{\"errorCode\":\"000\",\"body\":{"
            + "\"styleTypeList\":[{\"value\":\"1\",\"label\":\"现代简约\"},{\"value\":\"2\",\"label\":\"北欧\"},{\"value\":\"3\",\"label\":\"新中式\"},{\"value\":\"4\",\"label\":\"美式\"}],"
            + "\"houseTypesList\":[{\"value\":\"1\",\"label\":\"一室一厅\"},{\"value\":\"2\",\"label\":\"两室一厅\"},{\"value\":\"3\",\"label\":\"三室两厅\"},{\"value\":\"4\",\"label\":\"四室两厅\"}],"
            + "\"houseAreaList\":[{\"value\":\"1\",\"label\":\"60㎡以下\"},{\"value\":\"2\",\"label\":\"60-90㎡\"},{\"value\":\"3\",\"label\":\"90-120㎡\"},{\"value\":\"4\",\"label\":\"120㎡以上\"}]}}";

    private ShopServer server;
    private HouseCaseActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.signIn(server, 1);
        // Assigned before the screen opens, so it is in place when the screen builds its filters
        // and rows.
        APP.baseInfo = new Gson().fromJson(BASE_INFO, BaseResultInfo.class);
        screen = (HouseCaseActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), HouseCaseActivity.class));
        // The first page holds ten cases.
        waitUntil(() -> cases() == 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int cases() {
        // Counts adapter items, not laid-out children, so rows scrolled off screen are counted
        // too.
        return screen.houseCaseRecycler.getAdapter().getItemCount();
    }

    /** Taps the row of the shown filter list that shows the text. */
    private static void tapInPopup(String text) {
        // The filters show in a PopupWindow, so the search starts from the latest popup that
        // Robolectric recorded for the application.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = find(content, text);
        // The matching text view may not be clickable itself, so the loop climbs its parents to
        // the row that handles the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null when
     * none does; the loop condition skips children of views that are not ViewGroups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theStoresCasesComeAPageAtATime() {
        assertTrue(texts(screen).contains("85㎡现代简约，小两口的温馨新家"));
        // A row joins the community, house type, area and style with three tabs between each.
        assertTrue(texts(screen).contains("蓝光COCO金沙\t\t\t两室一厅\t\t\t60-90㎡\t\t\t现代简约"));

        // The method reference serves as the wait condition, so load-more is retried until the
        // refresh layout accepts it.
        waitUntil(screen.houseCaseRefresh::autoLoadmore);
        // The second page adds two cases: 10 + 2 = 12.
        waitUntil(() -> cases() == 12);

        waitUntil(screen.houseCaseRefresh::autoLoadmore);
        // A third load finds nothing and says so in a toast, leaving the count at 12.
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, cases());
    }

    @Test
    public void theCommunityAndStyleFiltersNarrowTheList() {
        Screens.tap(screen, "小区");
        tapInPopup("保利心语花园");
        // The community filter leaves 3 cases, and the style filter below narrows those to 1, so
        // the two filters apply together.
        waitUntil(() -> cases() == 3);
        assertTrue(texts(screen).contains("保利心语花园"));

        Screens.tap(screen, "风格");
        tapInPopup("北欧");
        waitUntil(() -> cases() == 1);
        assertTrue(texts(screen).contains("90㎡北欧风，收纳满满的两居"));
        assertTrue(texts(screen).contains("北欧"));
    }

    @Test
    public void theSearchFindsCasesAndSaysWhenThereAreNone() {
        // Setting the text alone starts the search, with no button tap, and "北欧风" matches 3 cases.
        screen.etSearchHouseCase.setText("北欧风");
        waitUntil(() -> cases() == 3);
        assertFalse(texts(screen).contains("暂无案例"));

        screen.etSearchHouseCase.setText("别墅");
        // A term with no matches shows the 暂无案例 placeholder and leaves zero adapter items.
        waitUntil(() -> texts(screen).contains("暂无案例"));
        assertEquals(0, cases());
    }

    @Test
    public void aCaseOpensItsPageAndSharesIt() {
        Screens.tap(screen, "85㎡现代简约，小两口的温馨新家");
        Activity detail = Screens.follow(screen);

        // The detail screen's WebView loads the server's case detail page for case c01.
        assertEquals(server.url() + "yzbCase/caseDetailJsp?id=c01",
                shadowOf(((HouseCaseDetailActivity) detail).webviewHouseCaseDetail).getLastLoadedUrl());

        Screens.tap(detail, "分享");
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The share board is an AlertDialog list, so its item is clicked by the index of that
        // label among its items.
        board.clickOnItem(Arrays.asList(board.getItems()).indexOf("微信"));
        Intent chooser = Screens.nextStarted(detail);
        // The chooser's inner intent carries the shared text, which holds the signature and ends
        // with the case's detail url.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("来自 和美装饰 分享的案例"));
        assertTrue(text, text.endsWith(server.url() + "yzbCase/caseDetailJsp?id=c01"));
    }
}
