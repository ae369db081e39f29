/*
 * Covers the site list and the site form: adding a site for a new or an existing customer,
 * refusing to save without a map place, opening the map with only coarse and fine location,
 * editing a site's area and deleting a site. To add, the test goes from the list through the
 * customer picker to the form; to edit or delete, it uses a row's buttons. The list stays open
 * underneath, and tests wait for it to show the change after saving. The map screen itself is
 * never run: pickOnMap checks the started Intent and feeds a ready AddressResult back as its
 * answer. Results are checked on screen, by toast, and in the server's customers and houses
 * records.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.AddressResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The site list (MyConstructionActivity) and the site form (NewAddConstructionActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyConstructionActivityTest {

    /**
     * Started fresh for each test; the checks find customers and houses in its store.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignedIn.worker(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list as the home screen opens it, once its first page shows. */
    private Activity openSites() {
        // fromWhere 0 opens the list as the home screen does; the first page has loaded once its
        // first site's plot shows.
        Activity sites = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyConstructionActivity.class).putExtra("fromWhere", 0));
        waitUntil(() -> texts(sites).contains("小区：天府花园"));
        return sites;
    }

    /** 添加 with customers on file: the customer picker opens, ready. */
    private Activity openCustomerPicker(Activity sites) {
        // With customers on file, "添加" opens the picker; the wait for a known customer's row shows
        // its list has loaded.
        tap(sites, "添加");
        Activity picker = Screens.follow(sites);
        waitUntil(() -> texts(picker).contains("刘洋"));
        return picker;
    }

    /** Taps 地图定位 and hands back what the map screen answers for the place. */
    private void pickOnMap(Activity form, String title, double lat, double lng) {
        // Granted first, so tapping "地图定位" starts the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.LOCATION_HARDWARE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(form, "地图定位");
        Intent map = Screens.nextStarted(form);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        AddressResult place = new AddressResult(lat, lng, title, "成都市锦江区", "四川省", "成都市", "锦江区", true);
        // Request code 666 and "type" false go with the place, as if the map screen had finished
        // with them; the title becomes the plot, and "成都市锦江区" the address shown after two spaces.
        shadowOf(form).receiveResult(map, 666, new Intent().putExtra("address", place).putExtra("type", false));
    }

    @Test
    public void addsASiteWithANewCustomer() {
        Activity sites = openSites();
        Activity picker = openCustomerPicker(sites);
        tap(picker, "新增");
        Activity form = Screens.follow(picker);
        assertTrue(texts(form).contains("新增客户工地"));
        SignedIn.type(form, R.id.edName, "周杰");
        SignedIn.type(form, R.id.edPhone, "13912345688");
        pickOnMap(form, "春熙路", 30.6540, 104.0810);
        SignedIn.type(form, R.id.edBuildRoom, "5栋1单元801");
        SignedIn.type(form, R.id.edArea, "96.5");
        // Saving closes the form, and the list underneath must then show the new site.
        tap(form, "保存");

        waitUntil(() -> texts(sites).contains("周杰"));
        assertTrue(texts(sites).contains("小区：春熙路"));
        assertTrue(texts(sites).contains("地址：春熙路  成都市锦江区"));
        // The new customer is stored under the typed mobile number, with the typed name.
        assertEquals("周杰", ShopServer.str(ShopServer.find(server.store(), "customers", "mobile", "13912345688"), "realName"));
    }

    @Test
    public void addsASiteForACustomerOnFile() {
        Activity sites = openSites();
        Activity picker = openCustomerPicker(sites);
        tap(picker, "刘洋");
        Activity form = Screens.follow(picker);
        assertTrue(texts(form).contains("刘洋的工地"));
        pickOnMap(form, "成都远洋太古里", 30.6530, 104.0870);
        SignedIn.type(form, R.id.edBuildRoom, "2栋1101");
        SignedIn.type(form, R.id.edArea, "75");
        tap(form, "保存");

        waitUntil(() -> texts(sites).contains("刘洋"));
        assertTrue(texts(sites).contains("小区：成都远洋太古里"));
        // The house stored for that plot belongs to the chosen customer, c3.
        assertEquals("c3", ShopServer.str(ShopServer.find(server.store(), "houses", "plotName", "成都远洋太古里"), "custom"));
    }

    @Test
    public void aSiteWithoutAPlaceOnTheMapIsNotSent() {
        Activity picker = openCustomerPicker(openSites());
        tap(picker, "刘洋");
        Activity form = Screens.follow(picker);
        tap(form, "保存");

        // With no place picked, saving stops at this toast.
        assertEquals("请选择位置！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMapOpensWithTheLocationPermissionsAnAppCanHave() {
        Activity picker = openCustomerPicker(openSites());
        tap(picker, "刘洋");
        Activity form = Screens.follow(picker);
        // LOCATION_HARDWARE is left out, since only coarse and fine location are granted, and the
        // map must still start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(form, "地图定位");

        assertEquals(new ComponentName(form, MapActivity.class), Screens.nextStarted(form).getComponent());
    }

    @Test
    public void editsASite() {
        Activity sites = openSites();
        SignedIn.tapInRow(sites, "小区：天府花园", R.id.llEdit);
        Activity form = Screens.follow(sites);
        assertTrue(texts(form).contains("张伟的工地"));
        SignedIn.type(form, R.id.edArea, "130");
        tap(form, "保存");

        // The area typed as 130 shows as "130.0㎡" once the list has reloaded.
        waitUntil(() -> texts(sites).contains("面积：130.0㎡"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesASite() {
        Activity sites = openSites();
        SignedIn.tapInRow(sites, "小区：天府花园", R.id.llDelete);
        // Delete asks for confirmation; only "确定" removes the site.
        tap(sites, "确定");
        waitUntil(() -> !texts(sites).contains("小区：天府花园"));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // House h1 must be gone from the store as well as from the screen.
        assertNull(ShopServer.find(server.store(), "houses", "id", "h1"));
    }
}
