/*
 * Tests exchanging points for goods from the VIP centre, signed in as account 1. An out-of-stock
 * item and an item above the account's level are refused with toasts, and an affordable item asks
 * the user to confirm its price. The address form then checks its fields, takes a region from the
 * picker, and on submit lowers the points in both the app and the store and records the exchange.
 * Other tests show that a failed goods request closes the loading dialog and that returning to the
 * centre adds no second divider. exchange taps a row's button by goods name, and pick finds a
 * region in the list columns of the screen's view tree.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import static app.yzb.com.yzb_hemei.Screens.find;
import static app.yzb.com.yzb_hemei.Screens.follow;
import static app.yzb.com.yzb_hemei.Screens.open;
import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/** Exchanging points for goods from the VIP centre's list. */
@RunWith(RobolectricTestRunner.class)
public class IntegralExChangeActTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.signIn(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the 兑换 button of the goods row that shows this name. */
    private static void exchange(Activity vip, String goods) {
        ((View) find(vip, goods).getParent()).findViewById(R.id.tvExchange).performClick();
        // Idling the main looper lets the toast or dialog that the click posted appear before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the picker's column that holds this region to it and chooses it. */
    private static void pick(Activity screen, String region) {
        // The list serves as a breadth-first queue: children are appended while it is read by
        // index, so the walk covers every view under the roots.
        List<View> views = new ArrayList<>(Screens.roots(screen));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ListView) {
                ListView column = (ListView) views.get(i);
                for (int row = 0; row < column.getCount(); row++) {
                    // Items are compared through String.valueOf, so an item's string form must
                    // equal the region name exactly.
                    if (region.equals(String.valueOf(column.getItemAtPosition(row)))) {
                        // The click passes no view, with the row as both position and id, which is
                        // all the column's listener gets.
                        column.performItemClick(null, row, row);
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            } else if (views.get(i) instanceof ViewGroup) {
                for (int child = 0; child < ((ViewGroup) views.get(i)).getChildCount(); child++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(child));
                }
            }
        }
        // Reached only when no ListView under the roots holds the region.
        throw new AssertionError("no column holds " + region);
    }

    @Test
    public void exchangingGoodsCostsTheServersPriceAndSendsThemToTheChosenAddress() {
        Activity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipCenterAct.class));
        waitUntil(() -> texts(vip).contains("欧式陶瓷马克杯"));
        exchange(vip, "苏泊尔不粘炒锅");
        // The stock check answers on the tap itself, so the toast is read without waiting.
        assertEquals("糟糕，库存不足了~~", ShadowToast.getTextOfLatestToast());
        exchange(vip, "欧式陶瓷马克杯");
        // The confirmation shows the 300-point price that the server gave for this item.
        assertTrue(texts(vip).contains("将消耗300积分兑换本商品"));
        tap(vip, "确定");
        Activity form = follow(vip);

        tap(form, "确认兑换");
        // An empty receiver name is rejected before the other fields are checked.
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edContact)).setText("王建国");
        ((EditText) form.findViewById(R.id.edPhone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.edDetailsAddress)).setText("天府大道北段100号");
        tap(form, "请填写省市区");
        pick(form, "四川省");
        // Choosing the province and then the district fills the city as well, as the joined label
        // below shows.
        pick(form, "武侯区");
        tap(form, "确定");
        assertTrue(texts(form).contains("四川省-成都市-武侯区"));
        tap(form, "确认兑换");

        waitUntil(form::isFinishing);
        // Starting from 1200 points, 1200 − 300 leaves 900, both in the app's cached account and
        // in the store's record for worker w1.
        assertEquals(900, APP.accountResult.getBody().getData().getIntegration());
        assertEquals(900, ShopServer.find(server.store(), "workers", "id", "w1").get("integration").getAsInt());
        // The store is read under its lock, so the exchange record and the stock are read together
        // while the server's thread may still be writing.
        synchronized (server.store()) {
            JsonObject order = server.store().getAsJsonArray("pointsExchanges").get(0).getAsJsonObject();
            // The recorded address joins province, city, district and street with no separators.
            assertEquals("四川省成都市武侯区天府大道北段100号", order.get("address").getAsString());
            assertEquals(35, ShopServer.find(server.store(), "pointsGoods", "id", "pg1").get("goodsCount").getAsInt());
        }
    }

    @Test
    public void aFailedGoodsListClosesTheLoadingBox() {
        // Replaces the server's exchange endpoint with an error reply carrying code 009 and a
        // message.
        server.handle("yzb_port/exchange", (params, store) -> ShopServer.error("009", "商品暂时无法加载"));
        Activity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipCenterAct.class));
        // The account figures load independently of the goods, so waiting for them lets the failed
        // goods request finish first.
        waitUntil(() -> texts(vip).contains("还差1500点升级为铂金会员"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void comingBackToTheCentreKeepsOneDividerUnderTheGoods() {
        // The controller is kept so the test can drive the centre through a full stop and restart.
        ActivityController<VipCenterAct> centre = Robolectric.buildActivity(VipCenterAct.class).setup();
        waitUntil(() -> texts(centre.get()).contains("欧式陶瓷马克杯"));
        tap(centre.get(), "积分规则");
        follow(centre.get()).finish();
        // Leaving for the rules page and coming back takes the centre through pause, stop, restart
        // and resume.
        centre.pause().stop().restart().resume();
        waitUntil(() -> texts(centre.get()).contains("欧式陶瓷马克杯"));
        // Exactly one item decoration must remain after the centre comes back.
        assertEquals(1, ((RecyclerView) centre.get().findViewById(R.id.recycler)).getItemDecorationCount());
    }

    @Test
    public void anAccountWithoutALevelExchangesAsTheLowestLevel() {
        // The level field is removed and the account signed in again, so the app reloads an
        // account with no level.
        ShopServer.find(server.store(), "workers", "id", "w1").remove("yzbWorkerLv");
        Screens.signIn(server, 1);
        Activity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipCenterAct.class));
        waitUntil(() -> texts(vip).contains("欧式陶瓷马克杯"));
        exchange(vip, "小米充电宝 10000mAh");
        // The higher-level item is refused while the 300-point item is still offered, which is how
        // the lowest level behaves.
        assertEquals("您的会员等级不够哦~", ShadowToast.getTextOfLatestToast());
        exchange(vip, "欧式陶瓷马克杯");
        assertTrue(texts(vip).contains("将消耗300积分兑换本商品"));
    }
}
