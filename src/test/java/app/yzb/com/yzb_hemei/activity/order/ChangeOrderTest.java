package app.yzb.com.yzb_hemei.activity.order;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;

import server.ShopServer;

/** Changing a saved order: its order screen loads the order's rooms, goods and services. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOrderTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        SignIn.baseInfo(server);
        APP.isStartIntent = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the order's details as its row in the order list does, and taps 修改订单 there. */
    private Activity change(String id) {
        Object row = new Gson().fromJson(ShopServer.find(server.store(), "companyOrders", "id", id),
                getAllOrderListResult.BodyBean.DataBean.class);
        Activity details = Screens.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAct.class)
                .putExtra("data", (Serializable) row));
        Intent forwarded = Screens.nextStarted(details);
        Activity shown = forwarded == null ? details : Screens.open(forwarded);
        waitUntil(() -> texts(shown).contains("修改订单"));
        Screens.tap(shown, "修改订单");
        return Screens.follow(shown);
    }

    @Test
    public void aCombinedOrderOpensWithItsMaterialsAndServices() {
        Activity order = change("o1");
        assertEquals(CombineOrderAct.class, order.getClass());
        waitUntil(() -> texts(order).containsAll(Arrays.asList("主材(3)", "施工(1)", "马可波罗仿古墙砖", "[结构改造]水电改造")));
    }

    @Test
    public void aPackageOrderOpensWithItsRoomsAndTheirSlots() {
        Activity order = change("o10");
        assertEquals(PackageOrderNewAct.class, order.getClass());
        waitUntil(() -> texts(order).containsAll(Arrays.asList("客厅", "客厅地砖", "(增)九牧连体马桶")));
        // the slot's saved material is the one chosen among the slot's materials
        assertEquals("东鹏大理石地砖", texts(order).get(texts(order).indexOf("已选") - 2));
        // it costs what the slot's list says over the slot's standard, as the order was saved
        assertEquals("￥+20.0", texts(order).get(texts(order).indexOf("当前主材") + 4));
        assertTrue(texts(order).contains("¥3,957.0"));
    }
}
