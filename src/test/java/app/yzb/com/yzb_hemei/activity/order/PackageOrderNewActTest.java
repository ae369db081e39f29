/*
 * Drives a package order from start to finish against a local ShopServer. The first test goes from
 * a package's detail screen through choosing a customer and a room layout, into the order editor,
 * and then checks the stored order and the order list. The second test opens a saved order for
 * editing and checks that ticking a room in the editor dialog also ticks that room's service row.
 * Each test starts its own server, signs in, seeds one site under "houses", and stops the server
 * afterwards. Results are handed back by hand, and the main looper is idled after clicks so each
 * screen reacts before the next check.
 */
package app.yzb.com.yzb_hemei.activity.order;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PackageOrderNewActTest {

    /**
     * The one site both tests rely on. setUp adds it to the store, and the first test parses it
     * into the site bean handed back to the order-info screen, so both copies carry the same ids.
     */
    private static final String SITE = "{\"id\":\"h1\",\"plotName\":\"天府花园\",\"roomNo\":\"3栋1单元502\",\"space\":\"98\","
            + "\"custom\":{\"id\":\"c1\",\"realName\":\"张先生\",\"mobile\":\"13900001111\"}}";

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        SignIn.baseInfo(server);
        APP.isStartIntent = false;
        // These collections are static on the activity, so entries from an earlier test would
        // survive into this one unless cleared before the screen opens.
        PackageOrderNewAct.drugBeanList.clear();
        PackageOrderNewAct.roomMap.clear();
        // The store is shared with the server's request handling, so it is changed under its lock.
        synchronized (server.store()) {
            ShopServer.array(server.store(), "houses").add(JsonParser.parseString(SITE));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Hands what the screen that from opened set as its result back to it, as Android does. */
    private static void returnResult(Activity from, Intent request, Activity to) {
        // Passing the original request intent lets the result reach the request the opener made,
        // and idling then runs whatever the opener posts in response.
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // Idling after the click runs anything the click handler posted to the main looper before
        // the test looks again.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "选择" on the row of this material in the slot's list of materials. */
    private static void choose(Activity order, String material) {
        View row = Screens.find(order, material);
        // Climbs from the material's text to the nearest ancestor that holds a "选择" button; if no
        // ancestor has one, the climb reaches a non-View parent and the cast fails.
        while (row.findViewById(R.id.tvToChoice) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.tvToChoice));
    }

    @Test
    public void aPackageOrderGetsItsRoomsGoodsAndPriceDifferenceAndThenLists() {
        // The first seeded package becomes the detail screen's "dataBean" extra, converted from
        // the store's JSON into the app's bean.
        JsonObject plan = server.store().getAsJsonArray("packages").get(0).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailsAct.class)
                .putExtra("dataBean", new Gson().fromJson(plan, PackageListResult.BodyBean.DataBean.class));
        Activity details = Screens.open(intent);
        Screens.tap(details, "立即下单");
        Activity info = Screens.follow(details);

        // Confirming before a customer is picked must only raise the "请选择客户" toast.
        Screens.tap(info, "确定");
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        Screens.tap(info, "客户");
        Bundle site = new Bundle();
        site.putSerializable("data", new Gson().fromJson(SITE, GetSiteListResult.BodyBean.DataBean.class));
        // The site goes back inside a Bundle under "bundle", keyed "data"; the result code 0 is
        // the value of Activity.RESULT_CANCELED.
        shadowOf(info).receiveResult(Screens.nextStarted(info), 0, new Intent().putExtra("bundle", site));
        Screens.tap(info, "户型");
        // Taking the room-picker request consumes it, and the same intent is reused in
        // returnResult so the reply answers that request.
        Intent roomsRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity rooms = Screens.open(roomsRequest);
        for (String room : new String[]{"客厅", "卫生间"}) {
            // Each room's add button sits in the parent of the room's label; here one living room
            // and one bathroom are added.
            click(((View) Screens.find(rooms, room).getParent()).findViewById(R.id.imgRoomAdd));
        }
        Screens.tap(rooms, "确定");
        returnResult(info, roomsRequest, rooms);
        // With no bedroom, one living room and one bathroom, the layout summary reads "0室1厅1卫".
        waitUntil(() -> texts(info).contains("0室1厅1卫"));

        Screens.tap(info, "确定");
        Activity order = Screens.follow(info);
        waitUntil(() -> texts(order).contains("客厅地砖"));
        choose(order, "东鹏大理石地砖");
        waitUntil(() -> texts(order).contains("已选"));
        Screens.tap(order, "卫生间");
        choose(order, "马可波罗仿古墙砖");
        // indexOf and lastIndexOf differ only when "已选" occurs at least twice, so both the
        // living-room slot and the bathroom slot are filled.
        waitUntil(() -> texts(order).indexOf("已选") != texts(order).lastIndexOf("已选"));
        // iv_add opens the room adder; adding "主卧" and confirming gives the order a third room,
        // whose slot is then chosen like the others.
        click(order.findViewById(R.id.iv_add));
        click(((View) Screens.find(order, "主卧").getParent()).findViewById(R.id.imgRoomAdd));
        Screens.tap(order, "确定");
        waitUntil(() -> texts(order).contains("主卧"));
        Screens.tap(order, "主卧");
        waitUntil(() -> texts(order).contains("圣象橡木实木地板"));
        choose(order, "圣象橡木实木地板");

        Screens.tap(order, "提交订单");
        waitUntil(() -> texts(order).contains("提交订单成功"));
        // The entry at index 12 is expected to be the order just submitted, with payMoney 70592.0
        // within 0.001 and three rooms: living room, bathroom and master bedroom.
        JsonObject saved = server.store().getAsJsonArray("companyOrders").get(12).getAsJsonObject();
        assertEquals("现代简约全包套餐", saved.getAsJsonObject("plus").get("name").getAsString());
        assertEquals(70592.0, saved.get("payMoney").getAsDouble(), 0.001);
        assertEquals(3, saved.getAsJsonArray("rooms").size());

        Activity list = Robolectric.buildActivity(MyOrderListAct.class).setup().get();
        waitUntil(() -> texts(list).contains("现代简约全包套餐") && texts(list).contains("张伟"));
    }

    @Test
    public void checkingARoomInTheEditorChecksItsAddedServiceRow() {
        // a package order still to confirm whose living room holds a package slot, an added
        // material and an added service
        JsonObject saved = ShopServer.find(server.store(), "companyOrders", "id", "o9");
        // Status and service type are changed on the store's own JSON object, so the server
        // answers later requests with the edited order.
        synchronized (server.store()) {
            saved.addProperty("orderStatus", 1);
            saved.getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("services").get(0).getAsJsonObject().addProperty("type", 2);
        }
        // The edited JSON becomes the list-row bean that the detail screen receives as its
        // Serializable "data" extra.
        Object row = new Gson().fromJson(saved, getAllOrderListResult.BodyBean.DataBean.class);
        Activity details = Screens.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAct.class)
                .putExtra("data", (Serializable) row));
        waitUntil(() -> texts(details).contains("修改订单"));
        Screens.tap(details, "修改订单");
        Activity order = Screens.follow(details);
        waitUntil(() -> texts(order).contains("客厅地砖"));

        Screens.tap(order, "编辑");
        // The editor opens as a dialog, so its room list is found through the latest dialog rather
        // than the activity.
        ExpandableListView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.elvEditor);
        // Expanding group 0 and idling lays out its rows; getChildAt(0) is then the first visible
        // row, the room's own group row, whose check mark is tapped.
        rooms.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(rooms.getChildAt(0).findViewById(R.id.imgCheck));
        // Climbs from the service's name to the nearest ancestor holding its check image, as
        // choose does for "选择".
        View service = Screens.find(order, "水电改造");
        while (service.findViewById(R.id.ivCheck) == null) {
            service = (View) service.getParent();
        }
        ImageView check = service.findViewById(R.id.ivCheck);
        // The image must come from R.drawable.checked, showing that the room's tick reached its
        // service row.
        assertEquals(R.drawable.checked, shadowOf(check.getDrawable()).getCreatedFromResId());
    }
}
