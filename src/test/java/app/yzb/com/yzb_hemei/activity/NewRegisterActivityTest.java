/*
 * Exercises registration reached from the 家装公司 login screen. The test fills the form, reads the
 * SMS code from the server, picks city and operator, clicks imgRegister and registers. It then
 * checks the started CompletionDataActivity and the stored account, and logs in as the new
 * account. The second test opens the agreement page and closes it with the back key.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.activity.Accounts.started;
import static app.yzb.com.yzb_hemei.activity.Accounts.startedName;
import static app.yzb.com.yzb_hemei.activity.Accounts.type;
import static app.yzb.com.yzb_hemei.activity.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import com.base.library.net.CommonUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Accounts.loggedOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity registerScreen() {
        Activity login = NewLoginActivityTest.loginScreen("家装公司");
        // Registration is entered the way a user enters it, from the login screen's 注册账号 link.
        Screens.tap(login, "注册账号");
        return Screens.follow(login);
    }

    /** Picks the first option of the picker that tapping the text opens, once its list has come. */
    private void pickFirst(Activity register, String text, String first) {
        // The tap is repeated inside the wait because the picker's options come from the server.
        // The tap is retried until the first option shows, and 确定 then takes that first option.
        Screens.waitUntil(() -> {
            Screens.tap(register, text);
            return Screens.texts(register).contains(first);
        });
        Screens.tap(register, "确定");
    }

    @Test
    public void registerWithCodeCityAndOperatorThenLogIn() {
        Activity register = registerScreen();
        Screens.tap(register, "请选择运营商");
        // Asking for an operator before a city must only toast.
        waitForToast("请先选择城市！");

        type(register, R.id.edAccount, "hemei10");
        type(register, R.id.edPassword, "abc12345");
        type(register, R.id.edSurePassword, "abc12345");
        type(register, R.id.edPhone, "13900000010");
        Screens.tap(register, "获取验证码");
        waitForToast("发送成功，请查收");
        // The code is read back from the server, so the test types the one actually sent to that
        // phone.
        type(register, R.id.edCode, Accounts.smsCode(server, "13900000010"));
        pickFirst(register, "请选择城市", "成都市");
        pickFirst(register, "请选择运营商", "成都分站");
        Accounts.click(register, R.id.imgRegister);
        Screens.tap(register, "注册");

        Intent completion = started(register);
        assertEquals(CompletionDataActivity.class.getName(), completion.getComponent().getClassName());
        // The completion screen is started with the int extra "type" set to 1.
        assertEquals(1, completion.getIntExtra("type", 0));
        // The new account on the server is linked to the 成都分站 substation picked in the form.
        assertEquals("成都分站", Accounts.account(server, "hemei10").getAsJsonObject("susSubstation").get("fzName").getAsString());
        assertEquals(CompletionDataActivity.class.getName(),
                startedName(NewLoginActivityTest.logIn("家装公司", "hemei10", "abc12345")));
    }

    @Test
    public void theAgreementOpensAndCloses() {
        Activity register = registerScreen();
        Screens.tap(register, "《用户注册协议》");

        Activity page = Screens.open(started(register));
        WebView web = page.findViewById(R.id.webView_h5_load);
        // The WebView must have loaded CommonUrl.Yzbaggreement.
        assertEquals(CommonUrl.Yzbaggreement, shadowOf(web).getLastLoadedUrl());
        // The back key goes straight to onKeyDown, and the page must be finishing afterwards.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
