/*
 * Tests the VR plan screens against a local server. setUp opens the plan list and waits for its
 * first ten plans. The tests then page through the list, open a plan's panorama and start its
 * package order, or check the toasts shown when a plan has no panorama or no matching package. The
 * list's adapter and refresh layout are read straight from the activity's fields.
 */
package app.yzb.com.yzb_hemei.activity.vr;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.housecase.HouseCaseActivityTest;
import app.yzb.com.yzb_hemei.activity.order.OrderInfoAct;
import app.yzb.com.yzb_hemei.activity.vr.bean.VROrderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.ShopServer;

/** The VR plans: the paged list, a plan's panorama and the package order matched to it. */
@RunWith(RobolectricTestRunner.class)
public class VRActivityTest {

    private ShopServer server;
    private VRActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.signIn(server, 1);
        screen = (VRActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), VRActivity.class));
        // Ten plans make up the first page, and every test starts only after it has loaded.
        waitUntil(() -> plans() == 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int plans() {
        // Counts every row the plan list's adapter holds, loaded pages included.
        return screen.rvVr.getAdapter().getItemCount();
    }

    @Test
    public void thePlansComeAPageAtATime() {
        assertTrue(texts(screen).containsAll(Arrays.asList("现代简约两居室", "蓝光COCO金沙", "85.3㎡")));

        // autoLoadmore returns false while the layout is busy, so waitUntil retries it until a
        // load actually starts.
        waitUntil(screen.srlVr::autoLoadmore);
        // The second page adds two plans, for twelve in all.
        waitUntil(() -> plans() == 12);

        waitUntil(screen.srlVr::autoLoadmore);
        // A third load finds nothing more: the screen says "暂无更多数据" and the count stays at twelve.
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, plans());
    }

    @Test
    public void aPlanOpensItsPanoramaAndOrdersItsPackage() {
        Screens.tap(screen, "现代简约两居室");
        Activity detail = Screens.follow(screen);
        // The detail screen must load the plan's panorama URL into its web view.
        assertEquals("https://vr.shop-live.example/pano/d01",
                shadowOf(((VRDetailsActivity) detail).webviewVrDetails).getLastLoadedUrl());

        Screens.tap(detail, "立即下单");
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable; the wait ends once the order screen's intent appears.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Screens.nextStarted(detail)) != null);
        Intent order = next[0];
        assertEquals(OrderInfoAct.class.getName(), order.getComponent().getClassName());
        // The default 0 would make a missing OrderFromType extra fail this check rather than pass
        // it.
        assertEquals(3, order.getIntExtra("OrderFromType", 0));
        VROrderBean rooms = (VROrderBean) order.getSerializableExtra("packageBean");
        assertEquals("马可波罗 800x800 抛光砖", rooms.getBody().getData().get(0).getPackageList().get(0).getMaterials().getName());
        // The matched package holds two rooms.
        assertEquals(2, rooms.getBody().getData().size());
    }

    @Test
    public void aPlanWithoutPanoramaOrPackageSaysSo() {
        Screens.tap(screen, "北欧原木三居室");
        // "北欧原木三居室" has no rendering, so tapping it only shows this toast.
        waitUntil(() -> "该方案没有可用渲染图哦~".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (server.store()) {
            // With "vrOrders" gone from the store, matching the package for "现代简约两居室" fails and
            // the screen says so.
            server.store().remove("vrOrders");
        }
        Screens.tap(screen, "现代简约两居室");
        Activity detail = Screens.follow(screen);
        Screens.tap(detail, "立即下单");
        waitUntil(() -> "套餐信息匹配失败~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
