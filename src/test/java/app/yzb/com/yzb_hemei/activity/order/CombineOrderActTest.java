/*
 * Drives the combined order screen reached by checking out the cart, against a fresh ShopServer
 * that is signed in with base info loaded. Before each test, the camera permission is granted and
 * the site SITE is added to the store's "houses". orderFromCart builds the order from the cart,
 * and pickSite hands the site back as a result on the order screen. The tests cover saving an
 * order for a picked site, refusing an order with no items, the quantity dialog, adding items
 * through the pickers, and adding an item by scanning a code. The click helper idles the main
 * looper after each click, so work posted by that click runs before the next step.
 */
package app.yzb.com.yzb_hemei.activity.order;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.activity.MyConstructionActivity;
import app.yzb.com.yzb_hemei.activity.QRMaterialsDetailsActivityTest;
import app.yzb.com.yzb_hemei.activity.SignedIn;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;

import camera.CameraStandIn;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CombineOrderActTest {

    /**
     * The same JSON is added to the store in setUp and parsed into the result in pickSite, so the
     * server and the screen see the same site.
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
        // The camera permission is granted for the scanning test, which opens a capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        synchronized (server.store()) {
            // The site record is added to the store's "houses" array while holding the store's
            // lock.
            ShopServer.array(server.store(), "houses").add(JsonParser.parseString(SITE));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the tasks the click posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects every material of the cart and checks them out. */
    private static Activity orderFromCart() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "购物车");
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖"));
        // findViewById returns the first imgSelect under the view pager, and tapping it selects
        // the cart's materials before checkout.
        click(home.findViewById(R.id.viewpager).findViewById(R.id.imgSelect));
        Screens.tap(home, "去结算");
        return Screens.follow(home);
    }

    /** Hands the site back as the sites screen does. */
    private static void pickSite(Activity order, Intent picker) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", new Gson().fromJson(SITE, GetSiteListResult.BodyBean.DataBean.class));
        // Returns result code 0 to the order screen, with the site serialized under "data" inside
        // the Bundle "bundle", for the picker Intent it started.
        shadowOf(order).receiveResult(picker, 0, new Intent().putExtra("bundle", bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOrderIsSavedForThePickedSiteAndItsItemsLeaveTheCart() {
        Activity order = orderFromCart();
        int submit = texts(order).indexOf("提交订单");
        // The six texts before the submit button are the totals. Materials and the total are both
        // ¥1,090.0, and services are ¥0.0.
        assertEquals(Arrays.asList("合计：", "¥1,090.0", "主材：", "¥1,090.0", "施工：", "¥0.0"), texts(order).subList(submit - 6, submit));
        Screens.tap(order, "提交订单");
        // With no site chosen, submitting starts MyConstructionActivity to pick one instead of
        // saving.
        Intent picker = Screens.nextStarted(order);
        assertEquals(MyConstructionActivity.class.getName(), picker.getComponent().getClassName());
        pickSite(order, picker);
        waitUntil(() -> texts(order).contains("张先生") && texts(order).contains("天府花园3栋1单元502"));

        Screens.tap(order, "提交订单");
        waitUntil(() -> texts(order).contains("保存订单成功"));
        // The saved order is read at index 12, the thirteenth entry of companyOrders.
        JsonObject saved = server.store().getAsJsonArray("companyOrders").get(12).getAsJsonObject();
        assertEquals(2, saved.get("mSize").getAsInt());
        assertEquals("张伟", saved.getAsJsonObject("house").getAsJsonObject("custom").get("realName").getAsString());
        // After the save, one entry remains in the cart.
        assertEquals(1, server.store().getAsJsonArray("cartList").size());
    }

    @Test
    public void anOrderWithNoItemsIsRefused() {
        Activity order = orderFromCart();
        // A site is picked first, so the refusal can only come from the empty item list.
        Screens.tap(order, "请选择工地");
        pickSite(order, Screens.nextStarted(order));
        Screens.tap(order, "编辑");
        // Enters edit mode, selects with imgAdd, deletes the two items, confirms, and leaves edit
        // mode.
        click(order.findViewById(R.id.imgAdd));
        Screens.tap(order, "删除项(2)");
        Screens.tap(order, "确定");
        Screens.tap(order, "完成");
        Screens.tap(order, "提交订单");
        waitUntil(() -> texts(order).contains("没有可下单的主材或施工"));
    }

    @Test
    public void aClearedQuantityFieldStillStepsUpFromTheRowsCount() {
        Activity order = orderFromCart();
        TextView count = order.findViewById(R.id.edNum);
        int before = Integer.parseInt(count.getText().toString());
        click(count);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_num)).setText("");
        click(dialog.findViewById(R.id.iv_add));
        Screens.tap(order, "完成");
        // The count steps up from the row's count, not from zero. For example, a row showing 2
        // reads 3 after the tap.
        assertEquals(String.valueOf(before + 1), ((TextView) order.findViewById(R.id.edNum)).getText().toString());
    }

    /** Opens the picker that the order's floating menu item starts: the request. */
    private static Intent startPicker(Activity order, int item) {
        // The floating button must open its menu before the menu item can be tapped.
        click(order.findViewById(R.id.fab));
        click(order.findViewById(item));
        // Returns the Intent the order screen started for a result, so SignedIn.answer can pair
        // the picker's result with it.
        return shadowOf(order).getNextStartedActivityForResult().intent;
    }

    @Test
    public void materialsAndServicesPickedFromTheirListsJoinTheOrder() {
        Activity order = orderFromCart();
        Intent request = startPicker(order, R.id.ll_float_add_material);
        Activity picker = Screens.open(request);
        waitUntil(() -> texts(picker).contains("马可波罗全抛釉地砖"));
        // The add button is looked up in the row that holds the material's name.
        View row = (View) Screens.find(picker, "马可波罗全抛釉地砖").getParent();
        click(row.findViewById(R.id.imgAddCart));
        Screens.tap(picker, "完成");
        // Delivers the picker's result to the order screen as the answer to the request Intent.
        SignedIn.answer(order, request, picker);
        shadowOf(Looper.getMainLooper()).idle();
        // Adding one material to the two from the cart gives 主材(3).
        waitUntil(() -> texts(order).contains("主材(3)"));

        Intent services = startPicker(order, R.id.ll_float_add_construction);
        Activity servicePicker = Screens.open(services);
        waitUntil(() -> texts(servicePicker).contains("石膏板吊顶"));
        SignedIn.tapInRow(servicePicker, "石膏板吊顶", R.id.layoutAddCar);
        // The service picker is left with its back control rather than a 完成 button.
        click(servicePicker.findViewById(R.id.construction_back));
        SignedIn.answer(order, services, servicePicker);
        shadowOf(Looper.getMainLooper()).idle();
        // The added service is listed with its category in brackets before its name.
        waitUntil(() -> texts(order).contains("施工(1)") && texts(order).contains("[天棚]石膏板吊顶"));
    }

    @Test
    public void aScannedMaterialJoinsTheOrder() throws Exception {
        Activity order = orderFromCart();
        click(order.findViewById(R.id.fab));
        click(order.findViewById(R.id.ll_float_qr_material));
        Activity capture = Screens.follow(order);
        // CameraStandIn.show is given the code that QRMaterialsDetailsActivityTest.qr builds for
        // mt8.
        CameraStandIn.show(QRMaterialsDetailsActivityTest.qr("mt8"));
        Activity details = Screens.follow(capture);
        android.webkit.WebView page = details.findViewById(R.id.webView);
        // The details page waits until its WebView has loaded the detail URL for mt8 before 添加 is
        // tapped.
        waitUntil(() -> page.getUrl() != null && page.getUrl().endsWith("materials/detail?id=mt8"));
        Screens.tap(details, "添加");
        // The scanned material joins the two from the cart.
        waitUntil(() -> texts(order).contains("主材(3)"));
    }
}
