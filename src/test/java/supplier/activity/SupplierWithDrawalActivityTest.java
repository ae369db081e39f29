/*
 * Tests the supplier's withdrawal screen, which setUp opens by intent after signing in as type 2,
 * waiting until the balance has loaded. One test checks that an empty amount is refused, that
 * picking a card returns to the screen with the card's label, and that a valid amount is refused
 * by the server with the balance unchanged. Another checks that an amount above the balance is
 * refused on the phone. The last checks the statuses in the withdrawal history.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** No screen opens the withdrawal (the mine tab's 提现 row says 暂不开放): it opens as Android would. */
@RunWith(RobolectricTestRunner.class)
public class SupplierWithDrawalActivityTest {

    private ShopServer server;
    private Activity withdrawal;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 2);
        withdrawal = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SupplierWithDrawalActivity.class));
        // Waits for the loaded balance, since amount checks compare against it.
        Screens.waitUntil(() -> Screens.texts(withdrawal).contains("可提现金额：￥3200.50"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWithdrawalToAChosenCardIsRefusedByBilling() {
        Screens.tap(withdrawal, "确定");
        // The empty amount is refused before any card has been chosen.
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());

        withdrawal.findViewById(R.id.tv_bank_card).performClick();
        Activity cards = Screens.follow(withdrawal);
        Screens.waitUntil(() -> Screens.texts(cards).contains("招商银行"));
        // The card list masks the number, keeping only the last four digits, with the spacing
        // shown.
        assertTrue(Screens.texts(cards).contains("****  ****  ****  6789  "));
        Screens.tap(cards, "招商银行");
        // Picking a card finishes the list at once and hands the card back to the withdrawal
        // screen.
        assertTrue(cards.isFinishing());
        // The chosen card shows as the bank's name followed by its last four digits.
        Screens.waitUntil(() -> Screens.texts(withdrawal).contains("招商银行6789"));

        ((EditText) withdrawal.findViewById(R.id.ed_withdral)).setText("500");
        Screens.tap(withdrawal, "确定");
        Screens.waitUntil(() -> "提现通道暂未开通，暂不能提现".equals(ShadowToast.getTextOfLatestToast()));
        // The balance in the store is still exactly 3200.5 (delta 0), so the refused request took
        // no money.
        assertEquals(3200.5, ShopServer.find(server.store(), "suppliers", "id", "g1").get("money").getAsDouble(), 0);
    }

    @Test
    public void anAmountOverTheBalanceIsRefusedBeforeItIsSent() {
        withdrawal.findViewById(R.id.tv_bank_card).performClick();
        Activity cards = Screens.follow(withdrawal);
        Screens.waitUntil(() -> Screens.texts(cards).contains("招商银行"));
        Screens.tap(cards, "招商银行");
        Screens.waitUntil(() -> Screens.texts(withdrawal).contains("招商银行6789"));

        ((EditText) withdrawal.findViewById(R.id.ed_withdral)).setText("5000");
        Screens.tap(withdrawal, "确定");
        // 5000 is above 3200.50, so the toast comes at once with no request sent, and no wait is
        // needed.
        assertEquals("提现金额不能大于可提现金额!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWithdrawalHistoryShows() {
        Screens.tap(withdrawal, "提现记录");
        Activity history = Screens.follow(withdrawal);
        Screens.waitUntil(() -> Screens.texts(history).contains("¥ 300.00"));
        // In a row's texts the status sits two places before the amount, so this reads the status
        // of the 300.00 row.
        assertEquals("失败", Screens.texts(history).get(Screens.texts(history).indexOf("¥ 300.00") - 2));
        assertTrue(Screens.texts(history).contains("已受理"));
        assertTrue(Screens.texts(history).contains("成功"));
    }
}
