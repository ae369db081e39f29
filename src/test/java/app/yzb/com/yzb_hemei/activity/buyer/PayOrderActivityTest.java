/*
 * Tests the payment screen for order po5, which has 4450.0 to pay, signed in as account 4. setUp
 * builds a temporary seed directory by copying the default seed files and writing billing.json
 * over them. It points the server at that directory through a system property only for startup,
 * then opens the bank card screen and follows the bank tap to the payment screen. One test shows
 * the order keeping status 3 when billing refuses the code request; the other sets billing.paid in
 * the live store and shows the order reaching status 4.
 */
package app.yzb.com.yzb_hemei.activity.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.H5LoadActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.activity.SupplierBankCardActivity;

/**
 * The payment opens from the bank card screen, as a confirmed order's pay step opens it (the order
 * screen itself asks the buyer to pay offline).
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    private ShopServer server;
    private Activity pay;

    @Before
    public void setUp() throws Exception {
        // the seed's files say billing.paid, which the server takes from test code alone
        File seed = Files.createTempDirectory("seed").toFile();
        // Each default seed file is copied flat into the temporary directory, so the server sees
        // the full seed with only billing.json replaced.
        for (File file : new File(ShopServer.DEFAULT_SEED).listFiles()) {
            Files.copy(file.toPath(), new File(seed, file.getName()).toPath());
        }
        Files.write(new File(seed, "billing.json").toPath(), "{\"billing\": {\"paid\": true}}".getBytes());
        // The property is read while startServer runs and is cleared right after, so later tests
        // in the same JVM start from the default seed.
        System.setProperty(ShopServer.SEED_PROPERTY, seed.getPath());
        server = Screens.startServer();
        System.clearProperty(ShopServer.SEED_PROPERTY);
        SignIn.signIn(server, 4);
        // The card screen receives the amount, order id and type as extras, in the way an order's
        // pay step would pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierBankCardActivity.class)
                .putExtra("payOrderMoney", 4450.0).putExtra("orderId", "po5").putExtra("type", 1);
        Activity cards = Screens.open(intent);
        // The bank list loads asynchronously, so the tap has to wait for it.
        Screens.waitUntil(() -> Screens.texts(cards).contains("中国农业银行"));
        Screens.tap(cards, "中国农业银行");
        pay = Screens.follow(cards);
        assertEquals(PayOrderActivity.class, pay.getClass());
        // The amount is printed as the double's string followed by 元, so 4450.0 shows as
        // "4450.0元".
        assertTrue(Screens.texts(pay).contains("4450.0元"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks po5 up again in the server store on every call, so each assertion sees the status
     * after the server's latest change.
     */
    private JsonObject order() {
        return ShopServer.find(server.store(), "purchaseOrders", "id", "po5");
    }

    @Test
    public void billingRefusesThePayment() {
        Screens.tap(pay, "确认支付");
        // The toast is read without waiting, so the empty-code check runs synchronously on the
        // tap.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

        Screens.tap(pay, "获取验证码");
        Screens.waitUntil(() -> "支付通道暂未开通，请线下付款".equals(ShadowToast.getTextOfLatestToast()));
        // Order po5 keeps status 3 when the code request is refused.
        assertEquals(3, order().get("orderStatus").getAsInt());
    }

    @Test
    public void whenBillingSaysPaidTheOrderIsPaidWithTheSmsCode() {
        JsonObject billing = new JsonObject();
        billing.addProperty("paid", true);
        // Setting billing.paid on the running server's store, rather than in the seed, is what
        // lets this payment through.
        server.store().add("billing", billing);

        Screens.tap(pay, "获取验证码");
        Screens.waitUntil(() -> "获取验证码成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server generated is read from the first entry of the store's payments array
        // and typed into the code field.
        String code = server.store().getAsJsonArray("payments").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) pay.findViewById(R.id.et_pay_order_bank_code)).setText(code);
        Screens.tap(pay, "确认支付");

        Activity receipt = Screens.follow(pay);
        assertEquals(H5LoadActivity.class, receipt.getClass());
        // The receipt is an H5 page whose url carries the success text.
        assertTrue(receipt.getIntent().getStringExtra("url").contains("支付成功"));
        // Once paid, the order's status moves from 3 to 4.
        assertEquals(4, order().get("orderStatus").getAsInt());
    }
}
