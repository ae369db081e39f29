/*
 * Tests the login screen for each user type picked on ChoiceUserTypeActivity, against a local
 * ShopServer, starting from a logged-out state. loginScreen builds the choice activity, taps a
 * type and opens the screen it started. logIn fills the account and password and taps 登录, then
 * returns the login screen itself, so a caller can check a toast, the next started activity, or
 * follow it. Assertions cover where each type lands, what saveObjectUtils persisted, and the APP
 * statics. NewRegisterActivityTest and UploadRegisterPictureActivityTest reuse both static
 * helpers.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.activity.Accounts.startedName;
import static app.yzb.com.yzb_hemei.activity.Accounts.type;
import static app.yzb.com.yzb_hemei.activity.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ShopServer;
import supplier.SupplierHomeActivity;
import supplier.activity.ChoiceUserTypeActivity;
import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    private ShopServer server;
    /**
     * The application context is used both to read beans saved by saveObjectUtils and to resolve
     * colour resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Accounts.loggedOut runs before each test, so every test starts without a signed-in
        // account.
        Accounts.loggedOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login screen of the user type picked on ChoiceUserTypeActivity. */
    static Activity loginScreen(String userType) {
        Activity choice = Robolectric.buildActivity(ChoiceUserTypeActivity.class).setup().get();
        Screens.tap(choice, userType);
        // The intent the choice screen started is turned into a live activity rather than only
        // inspected.
        return Screens.open(Screens.nextStarted(choice));
    }

    /** Logs in by password on the login screen of the user type: the screen. */
    static Activity logIn(String userType, String name, String password) {
        Activity login = loginScreen(userType);
        type(login, R.id.et_account, name);
        type(login, R.id.et_account_login_pwd, password);
        Screens.tap(login, "登录");
        // The login screen is returned rather than the next screen, because some callers expect a
        // toast and others a started activity.
        return login;
    }

    @Test
    public void passwordLoginOfEachTypeGoesToItsHomeAndAWrongPasswordStays() {
        // The wrong password comes first. It must toast and leave the screen open, so the same
        // screen is reused with the right password.
        Activity login = logIn("家装公司", "hemei01", "654321");
        waitForToast("用户名或密码错误！");
        assertFalse(login.isFinishing());
        type(login, R.id.et_account_login_pwd, "123456");
        Screens.tap(login, "登录");
        assertEquals(HomeActivity.class.getName(), startedName(login));
        LoginResult saved = (LoginResult) saveObjectUtils.getBean(context, "userData", "user");
        assertEquals("王建国", saved.getBody().getData().getRealName());
        // The saved LoginResult under "userData"/"user" must carry the same key that APP.key
        // holds.
        assertEquals(saved.getKey(), APP.key);

        // Supplier and city-operator logins both land on SupplierHomeActivity, but each saves its
        // bean under its own file and key.
        assertEquals(SupplierHomeActivity.class.getName(), startedName(logIn("供应商", "jiancai01", "123456")));
        assertEquals("和美建材", ((GYSLoginBean) saveObjectUtils.getBean(context, "gysUserData", "gysUser")).getBody().getData().getName());

        assertEquals(SupplierHomeActivity.class.getName(), startedName(logIn("城市运营商", "cdfz", "123456")));
        assertEquals("成都分站", ((FzUserBean) saveObjectUtils.getBean(context, "fzUserData", "fzUser")).getBody().getData().getFzName());
    }

    @Test
    public void smsCodeLoginRefusesAWrongCode() {
        Activity login = loginScreen("家装公司");
        Screens.tap(login, "验证码登录");
        type(login, R.id.et_account, "13800000001");
        Screens.tap(login, "获取验证码");
        waitForToast("发送成功，请查收");
        String code = Accounts.smsCode(server, "13800000001");

        // The wrong code is chosen so it can never equal the real one: "1111" if the sent code is
        // "0000", otherwise "0000".
        type(login, R.id.et_code_login_pwd, code.equals("0000") ? "1111" : "0000");
        Screens.tap(login, "登录");
        waitForToast("验证码无效！");
        assertFalse(login.isFinishing());

        type(login, R.id.et_code_login_pwd, code);
        Screens.tap(login, "登录");
        assertEquals(HomeActivity.class.getName(), startedName(login));
        // After the right code, APP.accountResult holds the seeded worker w1.
        assertEquals("w1", APP.accountResult.getBody().getData().getId());
    }

    @Test
    public void theCodeButtonComesBackInItsColourWhenTheCountdownEnds() {
        Activity login = loginScreen("家装公司");
        Screens.tap(login, "验证码登录");
        type(login, R.id.et_account, "13800000001");
        Screens.tap(login, "获取验证码");
        waitForToast("发送成功，请查收");

        // Advancing the main looper 61 seconds of clock time lets the countdown's scheduled ticks
        // run out. After that the button must show its label again in colorTheme.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView button = login.findViewById(R.id.tv_get_code);
        assertEquals("获取验证码", button.getText().toString());
        assertEquals(context.getResources().getColor(R.color.colorTheme), button.getCurrentTextColor());
    }

    @Test
    public void anAccountInAuditGoesToItsAuditState() {
        // hemei03 goes to AuditingActivity. hemei04 reaches a screen that shows the stored
        // rejection reason.
        assertEquals(AuditingActivity.class.getName(), startedName(logIn("家装公司", "hemei03", "123456")));

        Activity failed = Screens.follow(logIn("家装公司", "hemei04", "123456"));
        assertTrue(Screens.texts(failed).contains("未通过原因：营业执照照片模糊，请重新上传"));
    }
}
