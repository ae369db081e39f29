/*
 * Exercises the worker home screen: the launch from a saved login, the tab bar, the to-do mark set
 * by a push message, the package and decoration-guide lists with their paging, the mine tab's
 * figures and entries, and the update prompt shown on refresh. Before each test, setUp starts a
 * ShopServer, logs out, resets the static HomeActivity.hasToDo flag and grants the permissions the
 * screen checks. Tests build the home screen through open, which keeps its ActivityController in
 * home so tearDown can take the screen down. home(name) adds a sign-in and waits for the package
 * list and APP.baseInfo. Assertions read the texts on screen, the shown fragment, adapter counts
 * and the server's JSON store.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.activity.Accounts.started;
import static app.yzb.com.yzb_hemei.activity.Accounts.startedName;
import static app.yzb.com.yzb_hemei.activity.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.mine.MoreAct;
import app.yzb.com.yzb_hemei.activity.mine.TradingRecordAct;
import app.yzb.com.yzb_hemei.activity.mine.VipCenterAct;
import app.yzb.com.yzb_hemei.activity.order.MyOrderListAct;
import app.yzb.com.yzb_hemei.activity.order.OrderInfoAct;
import app.yzb.com.yzb_hemei.activity.order.PackageListAct;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;
import app.yzb.com.yzb_hemei.fragment.NewHomeFragment;
import app.yzb.com.yzb_hemei.fragment.NewMineFragment;
import app.yzb.com.yzb_hemei.fragment.ShoppingCarFragment;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Started in setUp and stopped in tearDown; tests seed or read its store while holding the
     * store's lock.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Clears any login left over from an earlier test, so each test decides for itself how the
        // account is signed in.
        Accounts.loggedOut();
        // hasToDo is static and keeps its value between tests in one run, while
        // aPushedToDoMarksPurchasing expects it to start out false.
        HomeActivity.hasToDo = false;
        // Grants every permission up front, so the screen's permission checks find them already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.LOCATION_HARDWARE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // a home screen left alive would go on answering the events of later tests
        home.pause().stop().destroy();
        server.stop();
    }

    /**
     * Holds the controller of the screen most recently built by open; a later call replaces it,
     * and only the one held here is destroyed in tearDown.
     */
    private ActivityController<HomeActivity> home;

    /** Opens the home screen as the app does. */
    private Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so it is showing when
        // returned.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return home.get();
    }

    /** The home screen of a worker who has just logged in, its package list loaded. */
    private Activity home(String name) throws Exception {
        Accounts.signIn(server, name, "123456");
        Activity home = open(null);
        // Waits until both the package title shows and APP.baseInfo is set, so later steps race
        // neither.
        Screens.waitUntil(() -> Screens.texts(home).contains("现代简约全包套餐") && APP.baseInfo != null);
        return home;
    }

    /** The tab screen that shows. */
    private static Class<?> shownTab(Activity home) {
        // Tab fragments sit in R.id.home_content, and switching tabs leaves the others added, so
        // isVisible picks the one on screen; the result is null if none shows.
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.home_content && tab.isVisible()) {
                return tab.getClass();
            }
        }
        return null;
    }

    private static int rows(Activity activity, int list) {
        // Counts through the adapter rather than the views laid out, so rows scrolled off screen
        // still count.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** On a tall screen the package list starts on the first screen: it still shows the page's last package. */
    @Test
    @Config(qualifiers = "h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSavedLoginOpensHomeWithItsBannerAndPackagesAndTheAutomaticLoginRefreshesIt() throws Exception {
        // Signs in only to get a session key, which the next lines turn stale.
        String stale = Accounts.signIn(server, "hemei01", "123456").getKey();
        synchronized (server.store()) {
            // Removing the session makes the saved key stale, and the new real name lets the test
            // spot a fresh login response.
            server.store().getAsJsonObject("sessions").remove(stale);
            ShopServer.find(server.store(), "workers", "id", "w1").addProperty("realName", "王建国（店长）");
        }
        // Clearing the in-memory login leaves only the saved one for the start screen to work
        // from.
        APP.accountResult = null;
        APP.key = null;

        // started returns the Intent the start screen launched; a saved login must lead straight
        // to HomeActivity.
        Intent next = started(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = open(next);
        // The saved user bean takes the new name only once the automatic login's response has been
        // stored.
        Screens.waitUntil(() -> "王建国（店长）".equals(((LoginResult) saveObjectUtils.getBean(home, "userData", "user"))
                .getBody().getData().getRealName()));
        // The automatic login must have obtained a new key, and userOf must map that key to worker
        // w1.
        assertNotEquals(stale, APP.key);
        synchronized (server.store()) {
            assertEquals("w1", ShopServer.userOf(Collections.singletonMap("key", APP.key), server.store()));
        }
        ((SmartRefreshLayout) home.findViewById(R.id.home_srl)).autoRefresh();
        Screens.waitUntil(() -> Screens.texts(home).contains("现代简约全包套餐"));
        assertTrue(Screens.texts(home).contains("田园清新套餐"));
        ViewGroup banner = home.findViewById(R.id.banner);
        // Expects three children inside the banner's second child.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        // the tiles show their icons; the banner and the packages the seeded pictures (the stand-in's placeholder)
        Screens.waitUntil(() -> Screens.shownColour(home.findViewById(R.id.home_fragment_item_icon)) != 0);
        Screens.waitUntil(() -> showsThePlaceholder(banner));
        Screens.waitUntil(() -> showsThePlaceholder(home.findViewById(R.id.imgPic)));
    }

    /** The view shows the stand-in's placeholder picture (#8FA8C8, as the picture loader's 16-bit colours give it). */
    private static boolean showsThePlaceholder(View view) {
        // Each channel may be up to 7 off because 16-bit colour drops low bits: red 0x8F (143)
        // kept in 5 bits is 17, which reads back as 136, so the tolerance is under 8.
        int shown = Screens.shownColour(view);
        return Math.abs(Color.red(shown) - 0x8F) < 8 && Math.abs(Color.green(shown) - 0xA8) < 8 && Math.abs(Color.blue(shown) - 0xC8) < 8;
    }

    @Test
    public void aPushedToDoMarksPurchasing() throws Exception {
        Activity home = home("hemei01");
        // The label's parent is the tile, and the to-do dot is looked up inside that tile.
        View purchasing = (View) Screens.find(home, "采购管理").getParent();
        assertEquals(View.GONE, purchasing.findViewById(R.id.item_point_icon).getVisibility());

        // Shaped as a JPush custom message, with the action, category and package the app's
        // receiver takes; the extras JSON carries "待办" under "message extras key".
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory("app.yzb.com.yzb_hemei").setPackage("app.yzb.com.yzb_hemei")
                .putExtra("cn.jpush.android.MESSAGE", "您有新的采购单待处理")
                .putExtra("cn.jpush.android.EXTRA", "{\"message extras key\":\"待办\"}");
        home.sendBroadcast(push);
        // The receiver sets the static flag, and after that the purchasing tile must show its dot.
        Screens.waitUntil(() -> HomeActivity.hasToDo);
        View marked = (View) Screens.find(home, "采购管理").getParent();
        assertEquals(View.VISIBLE, marked.findViewById(R.id.item_point_icon).getVisibility());
    }

    @Test
    public void theTabsSwitchBetweenTheirScreens() throws Exception {
        Activity home = home("hemei01");
        assertEquals(NewHomeFragment.class, shownTab(home));
        // Each tab label must bring its own fragment to the front, and "首页" returns to the first
        // one.
        Screens.tap(home, "主材");
        assertEquals(MaterialsFragment.class, shownTab(home));
        Screens.tap(home, "购物车");
        assertEquals(ShoppingCarFragment.class, shownTab(home));
        Screens.tap(home, "我的");
        assertEquals(NewMineFragment.class, shownTab(home));
        Screens.tap(home, "首页");
        assertEquals(NewHomeFragment.class, shownTab(home));
    }

    @Test
    public void aPackageOpensItsDetailsAndTheListPages() throws Exception {
        Activity home = home("hemei01");
        Screens.tap(home, "现代简约全包套餐");
        Activity details = Screens.follow(home);
        assertTrue(Screens.texts(details).contains("699.0元/㎡"));
        Screens.tap(details, "立即下单");
        Intent order = started(details);
        assertEquals(OrderInfoAct.class.getName(), order.getComponent().getClassName());
        // OrderFromType 1 marks an order begun from a package's details.
        assertEquals(1, order.getIntExtra("OrderFromType", 0));

        Activity list = Robolectric.buildActivity(PackageListAct.class).setup().get();
        // The first page holds 10 rows; the next load adds 2 for 12, and a third load adds none,
        // so the count stays at 12.
        Screens.waitUntil(() -> rows(list, R.id.recycler) == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        Screens.waitUntil(refresh::autoLoadmore);
        Screens.waitUntil(() -> rows(list, R.id.recycler) == 12 && !refresh.isLoading());
        Screens.waitUntil(refresh::autoLoadmore);
        Screens.waitUntil(() -> !refresh.isLoading());
        assertEquals(12, rows(list, R.id.recycler));
    }

    @Test
    public void theDecorationGuidePagesAndChangesCategory() throws Exception {
        Activity home = home("hemei01");
        Screens.tap(home, "工艺展示");
        Activity guide = Screens.follow(home);
        Screens.waitUntil(() -> rows(guide, R.id.recycler) == 10);
        SmartRefreshLayout refresh = guide.findViewById(R.id.refresh);
        Screens.waitUntil(refresh::autoLoadmore);
        // Same paging as the package list, 10 then 12; here the empty third load ends in the
        // "没有更多了" toast.
        Screens.waitUntil(() -> rows(guide, R.id.recycler) == 12);
        Screens.waitUntil(refresh::autoLoadmore);
        waitForToast("没有更多了");

        Screens.tap(guide, "材料知识");
        // Changing category replaces the list with that category's 3 rows rather than appending
        // them.
        Screens.waitUntil(() -> rows(guide, R.id.recycler) == 3);
        assertTrue(Screens.texts(guide).contains("如何挑选环保板材"));
    }

    @Test
    public void theMineTabShowsTheUserAndTheOrdersAndOpensItsEntries() throws Exception {
        // Stamps the added orders with the current time, in the same pattern as the store's
        // createDate values.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (server.store()) {
            // Adds three orders for worker w1: two with status 1 and nothing paid, and one with
            // status 3 for a package paying 23800, which the tab is expected to show as
            // "23,800.0".
            server.store().add("orders", JsonParser.parseString("["
                    + "{\"id\":\"o1\",\"storeId\":\"s1\",\"workerId\":\"w1\",\"orderStatus\":1,\"payMoney\":0,\"createDate\":\"" + today + "\"},"
                    + "{\"id\":\"o2\",\"storeId\":\"s1\",\"workerId\":\"w1\",\"orderStatus\":1,\"payMoney\":0,\"createDate\":\"" + today + "\"},"
                    + "{\"id\":\"o3\",\"storeId\":\"s1\",\"workerId\":\"w1\",\"orderStatus\":3,\"payMoney\":23800,\"orderType\":1,"
                    + "\"plus\":{\"name\":\"现代简约全包套餐\"},\"createDate\":\"" + today + "\"}]").getAsJsonArray());
        }
        Activity home = home("hemei01");
        Screens.tap(home, "我的");
        // the 待确认 badge counts the worker's orders to confirm (six seeded)
        TextView toConfirm = home.findViewById(R.id.tv_show_dqr_order_number);
        Screens.waitUntil(() -> Screens.texts(home).containsAll(java.util.Arrays.asList("23,800.0", "王建国", "和美装饰", "1"))
                && toConfirm.getText().toString().equals("6"));

        // Each label is paired with the activity it must start; startedName reads the next Intent
        // the home screen launched.
        Object[][] entries = {{"会员中心", VipCenterAct.class}, {"交易记录", TradingRecordAct.class},
                {"我的订单", MyOrderListAct.class}, {"待确认", MyOrderListAct.class}, {"我的客户", MyCustomerActivity.class}};
        for (Object[] entry : entries) {
            Screens.tap(home, (String) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), startedName(home));
        }
        // This entry is an image with no label, so it is clicked by view id.
        Accounts.click(home, R.id.imgDesign);
        assertEquals(MoreAct.class.getName(), startedName(home));
    }

    @Test
    public void aNewerVersionIsOfferedOnRefreshingHome() throws Exception {
        synchronized (server.store()) {
            // A version record with systemType "2" and ver "9.0.0", above the app's own, so
            // refreshing offers it with its info text.
            JsonObject version = new JsonObject();
            version.addProperty("systemType", "2");
            version.addProperty("ver", "9.0.0");
            version.addProperty("info", "首页支持下拉检查新版本");
            server.store().getAsJsonArray("versions").add(version);
        }
        Activity home = home("hemei01");
        ((SmartRefreshLayout) home.findViewById(R.id.home_srl)).autoRefresh();
        Screens.waitUntil(() -> Screens.texts(home).contains("首页支持下拉检查新版本"));
        // "以后再说" dismisses the prompt, and its text must leave the screen.
        Screens.tap(home, "以后再说");
        assertTrue(!Screens.texts(home).contains("首页支持下拉检查新版本"));
    }
}
