/*
 * Covers screens under the mine tab, signed in as account 1. They are the invite list, the trading
 * records grouped by month, the VIP centre's figures and rules page, and the staff profile's entry
 * date, sex choice with no account loaded, and remark editing. Some tests change the server's
 * store first and sign in again so the app reloads the account. Every test opens its screen
 * directly through openScreen.
 */
package app.yzb.com.yzb_hemei.activity.mine;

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
import android.webkit.WebView;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.Accounts;

import com.base.library.net.CommonUrl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.ShopServer;

/** The mine tab's records: invites, trading records by month, the VIP centre with its rule page, the profile's entry date and remark. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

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

    /**
     * Starts the screen of that class with an intent built on the application context.
     */
    private static Activity openScreen(Class<? extends Activity> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void theInviteListShowsTheCoachedWorkersAndTheirPoints() {
        Activity invites = openScreen(MyInviteAct.class);

        // The header counts three coached workers, and 600 is the points total shown for them.
        waitUntil(() -> texts(invites).contains("您已成功辅导3位设计师"));
        assertTrue(texts(invites).contains("600"));
        assertTrue(texts(invites).containsAll(Arrays.asList("辅导吴婷的奖励积分", "辅导周强的奖励积分", "辅导孙丽的奖励积分", "2026-10-03")));
    }

    @Test
    public void theTradingRecordsGroupTheOrdersByMonth() {
        // The order is dated now so it falls within the three months the screen shows, and it uses
        // the same pattern the screen is expected to print.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (server.store()) {
            // Adds an order for worker w1 of type 1 paying 5200.5, under the store's lock.
            ShopServer.array(server.store(), "orders").add(JsonParser.parseString(
                    "{\"workerId\":\"w1\",\"orderType\":1,\"createDate\":\"" + now + "\",\"payMoney\":5200.5}"));
        }
        Activity records = openScreen(TradingRecordAct.class);

        // The amount is shown with a plus sign and a thousands separator, so 5200.5 becomes
        // "+5,200.5", and type 1 shows as 自由组合.
        waitUntil(() -> texts(records).containsAll(Arrays.asList("本月成交额：", "自由组合", now, "+5,200.5",
                "仅显示近三个月的交易记录")));
    }

    @Test
    public void theVipCentreShowsGrowthRankAndGoodsAndOpensTheRules() {
        Activity vip = openScreen(VipCenterAct.class);

        // One wait covers the rank, the level, 3500 growth points, 1500 to the next level, a
        // 600-point gap to the place above, 1200 points, and the 300-point item with zero stock.
        waitUntil(() -> texts(vip).containsAll(Arrays.asList("本市排名：No.4", "黄金会员", "3500点",
                "还差1500点升级为铂金会员", "(离上一名只差600点)", "1200", "欧式陶瓷马克杯", "300积分", "库存0件")));

        tap(vip, "积分规则");
        Activity rule = follow(vip);
        // The rules screen's WebView loads CommonUrl.VIPIntegralRul.
        assertEquals(CommonUrl.VIPIntegralRul, shadowOf((WebView) rule.findViewById(R.id.webView_integral_rule)).getLastLoadedUrl());
    }

    @Test
    public void theProfileShowsTheEntryDate() throws Exception {
        // Signs in as another seeded account through the login flow.
        Accounts.signIn(server, "hemei02", "123456");
        assertTrue(texts(openScreen(StaffInfoAct.class)).contains("2018-01-01"));
    }

    @Test
    public void choosingASexWithNoAccountLoadedKeepsTheProfileOpen() {
        // With no account loaded, choosing a sex still shows the choice, and the profile stays
        // open.
        Accounts.loggedOut();
        Activity staff = openScreen(StaffInfoAct.class);
        staff.findViewById(R.id.sex_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Accounts.tapInDialog("男");
        assertTrue(texts(staff).contains("男"));
        assertFalse(staff.isFinishing());
    }

    @Test
    public void aRemarkIsSavedAndShownAgain() {
        synchronized (server.store()) {
            // A head image path is added and the account signed in again, so the profile loads
            // with it.
            ShopServer.find(server.store(), "workers", "id", "w1").addProperty("headUrl", "/upload/head/w1.jpg");
        }
        Screens.signIn(server, 1);
        Activity staff = openScreen(StaffInfoAct.class);
        staff.findViewById(R.id.remark_rl).performClick();
        // The remark screen is opened by hand from the intent the profile started, and its result
        // is passed back with receiveResult, because the two activities are started separately.
        Intent toRemark = shadowOf(staff).getNextStartedActivity();
        Activity remark = open(toRemark);
        ((EditText) remark.findViewById(R.id.edRemark)).setText("十年家装设计经验，擅长现代简约");
        // The counter shows the typed length out of 200, and the remark is 15 characters long.
        assertTrue(texts(remark).contains("15/200"));
        tap(remark, "完成");
        shadowOf(staff).receiveResult(toRemark, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());

        // The app's cached account updates after the server replies, so the test waits for it
        // before reading the store.
        waitUntil(() -> "十年家装设计经验，擅长现代简约".equals(APP.accountResult.getBody().getData().getIntro()));
        synchronized (server.store()) {
            JsonObject worker = ShopServer.find(server.store(), "workers", "id", "w1");
            assertEquals("十年家装设计经验，擅长现代简约", worker.get("intro").getAsString());
        }
        // A freshly opened profile shows the saved remark.
        assertTrue(texts(openScreen(StaffInfoAct.class)).contains("十年家装设计经验，擅长现代简约"));
    }
}
