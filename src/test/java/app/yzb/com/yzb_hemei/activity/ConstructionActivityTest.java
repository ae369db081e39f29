/*
 * Drives the construction service list and the free construction picker through Robolectric
 * against a local ShopServer. A worker is signed in before each test, and the server is stopped
 * after it. Each test opens a screen from an Intent and waits on the texts the screen shows. It
 * then checks either the server's stored cart or the result the picker hands back to its caller. A
 * name typed into the search field replaces the listed services, and one test checks this still
 * holds after a second page has loaded.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/** The construction services (ConstructionActivity) and the free construction list (FreeConstructionActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConstructionActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test works on its own store; the
     * cart check reads this store directly.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Needs the server already running, since the sign-in goes through it; the cart test
        // expects its new cart line to carry worker w1.
        SignedIn.worker(server);
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so no test leaves its server running.
        server.stop();
    }

    @Test
    public void searchesTheServicesAndAddsOneToTheCart() {
        Activity services = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ConstructionActivity.class));
        // The first page has arrived once the unfiltered row shows; reading the category text
        // before that would race the request.
        waitUntil(() -> texts(services).contains("墙面乳胶漆"));
        assertTrue(texts(services).contains("类别:墙面"));

        SignedIn.type(services, R.id.edNameEx, "防水");
        // Waiting for the old row to vanish, rather than for the new one to appear, makes sure the
        // filtered response has replaced the list before a row is tapped.
        waitUntil(() -> !texts(services).contains("墙面乳胶漆"));
        assertTrue(texts(services).contains("卫生间防水"));
        SignedIn.tapInRow(services, "卫生间防水", R.id.layoutAddCar);

        waitUntil(() -> texts(services).contains("加入购物车成功"));
        // Added lines go to the end of cartList, so the one just added is read at size() - 1.
        JsonArray cart = server.store().getAsJsonArray("cartList");
        JsonObject line = cart.get(cart.size() - 1).getAsJsonObject();
        assertEquals("sv7", ShopServer.str(line.getAsJsonObject("service"), "id"));
        assertEquals("w1", ShopServer.str(line, "worker"));
    }

    @Test
    public void aSearchAfterAnotherPageShowsOnlyItsResults() {
        Activity services = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ConstructionActivity.class));
        waitUntil(() -> texts(services).contains("墙面乳胶漆"));
        SmartRefreshLayout refresh = services.findViewById(R.id.refresh);
        // waitUntil retries autoLoadmore until it reports true, that is, until the second page's
        // load has started; the next wait lets that load finish before the search is typed.
        waitUntil(refresh::autoLoadmore);
        waitUntil(() -> !refresh.isLoading());

        SignedIn.type(services, R.id.edNameEx, "防水");
        waitUntil(() -> texts(services).contains("卫生间防水"));
        // Had the search results been appended to the paged list instead of replacing it, the
        // first page's row would still show here.
        assertFalse(texts(services).contains("墙面乳胶漆"));
    }

    @Test
    public void picksFromTheFreeConstructionList() {
        Activity free = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FreeConstructionActivity.class)
                .putExtra("mListChoiceSer", new ArrayList<String>()));
        waitUntil(() -> texts(free).contains("石膏板吊顶"));
        SignedIn.tapInRow(free, "石膏板吊顶", R.id.layoutAddCar);
        // The first tap on a row adds it; the second tap on the same row is refused with "请不要重复添加"
        // and adds nothing.
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        SignedIn.tapInRow(free, "石膏板吊顶", R.id.layoutAddCar);
        assertEquals("请不要重复添加", ShadowToast.getTextOfLatestToast());
        tap(free, "完成");

        // "完成" finishes with result code 10 and a result Intent whose "bundle" extra holds the
        // picked rows as the serializable "dataList".
        assertEquals(10, shadowOf(free).getResultCode());
        @SuppressWarnings("unchecked")
        List<ExecutionListResult.BodyBean.DataBean> picked = (List<ExecutionListResult.BodyBean.DataBean>)
                shadowOf(free).getResultIntent().getBundleExtra("bundle").getSerializable("dataList");
        // One entry, sv2, shows that the refused second tap left the list unchanged.
        assertEquals("sv2", picked.get(0).getId());
        assertEquals(1, picked.size());
    }
}
