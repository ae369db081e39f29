/*
 * Tests the password screen PassWordAct against a fresh ShopServer for each test. Every test
 * starts signed out, then signs in as hemei01 with password 123456 and builds the screen. The
 * tests change the password with the old one, check that trailing spaces are removed from a new
 * password, and reset a forgotten password with an SMS code. Accounts.loginCode asks the server
 * which result each password now gets, so each test can check that the server's stored password
 * changed.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import static app.yzb.com.yzb_hemei.activity.Accounts.loginCode;
import static app.yzb.com.yzb_hemei.activity.Accounts.type;
import static app.yzb.com.yzb_hemei.activity.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PassWordActTest {

    private ShopServer server;
    private Activity password;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Accounts.loggedOut();
        // Every test begins from the same known password, 123456, on a new store.
        Accounts.signIn(server, "hemei01", "123456");
        password = Robolectric.buildActivity(PassWordAct.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changeThePasswordWithTheOldOne() throws Exception {
        type(password, R.id.edOldPassword, "111111");
        type(password, R.id.edNewPassword, "hemei888");
        type(password, R.id.edSurePassword, "hemei888");
        Screens.tap(password, "保存");
        // A wrong old password only shows a toast. The new-password fields keep their text, so the
        // retry retypes only the old password.
        waitForToast("原密码错误");

        type(password, R.id.edOldPassword, "123456");
        Screens.tap(password, "保存");
        Screens.waitUntil(() -> Screens.texts(password).contains("您已成功修改密码"));
        // The old password now gets result 007 and the new one 000, so the change reached the
        // server's store.
        assertEquals("007", loginCode(server, "hemei01", "123456"));
        assertEquals("000", loginCode(server, "hemei01", "hemei888"));
    }

    @Test
    public void spacesPastedAfterTheNewPasswordAreTakenOut() throws Exception {
        type(password, R.id.edOldPassword, "123456");
        // Two trailing spaces are typed in both fields. Login succeeds with "hemei888" without
        // them, so the spaces were not saved as part of the password.
        type(password, R.id.edNewPassword, "hemei888  ");
        type(password, R.id.edSurePassword, "hemei888  ");
        Screens.tap(password, "保存");
        Screens.waitUntil(() -> Screens.texts(password).contains("您已成功修改密码"));
        assertEquals("000", loginCode(server, "hemei01", "hemei888"));
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() throws Exception {
        Screens.tap(password, "忘记密码");
        Activity forget = Screens.follow(password);
        Screens.tap(forget, "获取验证码");
        waitForToast("发送成功，请查收");
        // Reads the code the server issued for this phone number after the send request.
        String code = Accounts.smsCode(server, "13800000001");
        type(forget, R.id.edPassword, "newpass66");
        // Types a code that is certain to differ from the issued one: "1111" if the real code is
        // "0000", otherwise "0000". This way the wrong-code path always runs.
        type(forget, R.id.edCode, code.equals("0000") ? "1111" : "0000");
        Screens.tap(forget, "确定");
        waitForToast("验证码错误！");

        type(forget, R.id.edCode, code);
        Screens.tap(forget, "确定");
        Screens.waitUntil(() -> Screens.texts(forget).contains("您已成功修改密码"));
        // Confirming the success dialog also finishes the password screen that opened the
        // forgot-password screen.
        Accounts.tapInDialog("确定");
        assertTrue(password.isFinishing());
        assertEquals("007", loginCode(server, "hemei01", "123456"));
        assertEquals("000", loginCode(server, "hemei01", "newpass66"));
    }
}
