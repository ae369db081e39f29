/*
 * Tests withdrawing points signed in as account 1, from the amount check on the entry screen to
 * the code screen. On the code screen the server's SMS code must be typed, and the payout goes
 * through only when the store's billing entry says paid. askToWithdraw fills in the account and
 * 500 points and follows on to the code screen, sentCode reads the code the server stored, and
 * submit types a code and confirms. The tests call them in that order.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import static app.yzb.com.yzb_hemei.Screens.follow;
import static app.yzb.com.yzb_hemei.Screens.open;
import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ShopServer;

/** Withdrawing points: the check, the SMS code and the payout, which billing refuses unless paid. */
@RunWith(RobolectricTestRunner.class)
public class IntegralWithDrawalActTest {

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

    /** Asks to withdraw 500 points to the account, and opens the code screen that follows. */
    private static Activity askToWithdraw() {
        Activity withdraw = open(new Intent(RuntimeEnvironment.getApplication(), IntegralWithDrawalAct.class));
        tap(withdraw, "确认提现");
        // The first confirm, made with the account still empty, is rejected synchronously.
        assertEquals("请填写支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.tvApiAccount)).setText("13800000001");
        ((EditText) withdraw.findViewById(R.id.edInterials)).setText("500");
        // The second confirm carries the account and 500 points and opens the code screen.
        tap(withdraw, "确认提现");
        return follow(withdraw);
    }

    /** The code the server sent to the phone. */
    private String sentCode() {
        // The send toast comes after the server has stored the code, so the store is read only
        // after it.
        waitUntil(() -> "发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // The first smsCodes entry is taken, and the mobile check below ties it to the account
            // typed in.
            Map.Entry<String, JsonElement> sms = server.store().getAsJsonObject("smsCodes").entrySet().iterator().next();
            assertEquals("13800000001", sms.getValue().getAsJsonObject().get("mobile").getAsString());
            return sms.getValue().getAsJsonObject().get("code").getAsString();
        }
    }

    private static void submit(Activity code, String typed) {
        ((EditText) code.findViewById(R.id.edCode)).setText(typed);
        tap(code, "确认提现");
    }

    @Test
    public void pointsTooLongForANumberShowTheyExceedTheBalance() {
        Activity withdraw = open(new Intent(RuntimeEnvironment.getApplication(), IntegralWithDrawalAct.class));
        ((EditText) withdraw.findViewById(R.id.edInterials)).setText("12000000000");

        // 12000000000 is larger than Integer.MAX_VALUE (2147483647), and the screen still answers
        // with the exceeds-balance message.
        assertEquals("提现积分超出可用积分", ((TextView) withdraw.findViewById(R.id.tvCanWithDrawMoney)).getText().toString());
    }

    @Test
    public void billingRefusesThePayoutAndThePointsStay() {
        Activity code = askToWithdraw();
        String sent = sentCode();

        // The wrong code always differs from the sent one: 4321 when 1234 was sent, 1234
        // otherwise.
        submit(code, sent.equals("1234") ? "4321" : "1234");
        waitUntil(() -> "验证码无效！".equals(ShadowToast.getTextOfLatestToast()));
        submit(code, sent);
        waitUntil(() -> "提现失败：支付通道未开通".equals(ShadowToast.getTextOfLatestToast()));
        // The refused payout leaves worker w1 at 1200 points.
        assertEquals(1200, ShopServer.find(server.store(), "workers", "id", "w1").get("integration").getAsInt());
    }

    @Test
    public void aPaidPayoutTakesThePoints() {
        // Written under the store's lock because the server's thread reads the same store.
        synchronized (server.store()) {
            JsonObject billing = new JsonObject();
            billing.add("paid", new JsonPrimitive(true));
            server.store().add("billing", billing);
        }
        Activity code = askToWithdraw();
        submit(code, sentCode());

        waitUntil(code::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 1200 − 500 leaves 700, both in the store and in the app's cached account.
        assertEquals(700, ShopServer.find(server.store(), "workers", "id", "w1").get("integration").getAsInt());
        assertEquals(700, APP.accountResult.getBody().getData().getIntegration());
    }
}
