/*
 * Tests changing the supplier's mobile, which needs one code sent to the current number and one
 * sent to the new number. The test goes from the supplier home's mine tab to the phone screen and
 * requests both codes. It reads them back from the server's smsCodes store through codeSentTo. It
 * submits a wrong second code to see the refusal, then the right one, and checks the mobile on the
 * supplier record.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;

import java.util.Map;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.SupplierHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SupplierChangePhoneActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // No base info is seeded here, only the type 2 sign-in.
        SignIn.signIn(server, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The code the server sent (to its log) to the mobile. */
    private String codeSentTo(String mobile) {
        // Scans every entry of smsCodes and returns the code of the first whose mobile matches; if
        // none matches the result is null. If one number has several codes, which one comes back
        // depends on the entries' order.
        for (Map.Entry<String, JsonElement> sent : server.store().getAsJsonObject("smsCodes").entrySet()) {
            if (sent.getValue().getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return sent.getValue().getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    @Test
    public void theSupplierChangesItsMobileWithACodeSentToEachNumber() {
        Activity home = Robolectric.buildActivity(SupplierHomeActivity.class).setup().get();
        // Reads off the activity the home screen starts on setup, before the taps below start
        // another.
        Screens.nextStarted(home);
        Screens.tap(home, "我的");
        Screens.tap(home, "手机号");
        Activity phone = Screens.follow(home);
        assertEquals(SupplierChangePhoneActivity.class, phone.getClass());

        // Asks for a code for the current mobile, whose code is read back below.
        phone.findViewById(R.id.tv_code).performClick();
        Screens.waitUntil(() -> "发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.edPhone)).setText("13900001234");
        // Clears the first toast; both sends show the same text, so without this the second wait
        // would pass at once.
        ShadowToast.reset();
        phone.findViewById(R.id.tv_code2).performClick();
        Screens.waitUntil(() -> "发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) phone.findViewById(R.id.edCode)).setText(codeSentTo("13800000002"));
        // Picks a code sure to differ from the real one: if the real code is "0000" the wrong one
        // is "1111", otherwise it is "0000".
        String wrong = codeSentTo("13900001234").equals("0000") ? "1111" : "0000";
        ((EditText) phone.findViewById(R.id.edCode2)).setText(wrong);
        Screens.tap(phone, "确定");
        Screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) phone.findViewById(R.id.edCode2)).setText(codeSentTo("13900001234"));
        Screens.tap(phone, "确定");
        // A correct pair finishes the screen, after which the success toast is the latest.
        Screens.waitUntil(phone::isFinishing);
        assertEquals("修改手机号成功!", ShadowToast.getTextOfLatestToast());
        // g1 is the signed-in supplier's record, now holding the new number.
        assertEquals("13900001234", ShopServer.find(server.store(), "suppliers", "id", "g1").get("mobile").getAsString());
    }
}
