/*
 * Tests the home screen's mine tab for a supplier (type 2) and a branch (type 3): account info,
 * the service phone dialog, the head picture upload and its permissions, password change and
 * reset, and logout. mineScreen signs in, builds the home screen and keeps the permission request
 * it starts in askedAtStart. It then opens the mine tab and waits for the account's name. answer
 * relies on that stored request, so mineScreen or mine must run first. headMenu, pickHeadPicture
 * and answer drive the picture menu and the system permission screen, and changePassword holds the
 * password steps that both account types share.
 */
package supplier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.Accounts;
import app.yzb.com.yzb_hemei.activity.mine.PassWordAct;
import app.yzb.com.yzb_hemei.utils.SharedUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import supplier.SupplierHomeActivity;
import supplier.activity.ChoiceUserTypeActivity;

@RunWith(RobolectricTestRunner.class)
public class SupplierMineFragmentTest {

    private ShopServer server;
    /** The system's permission screen that the home screen starts with. */
    private Intent askedAtStart;

    @Before
    public void setUp() throws Exception {
        // No sign-in here; each test signs in through mineScreen with its own type.
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity mine(int type) {
        // For tests that need only the activity, not its controller.
        return mineScreen(type).get();
    }

    /** The home screen of the signed-in type, on its mine tab once it shows the account. */
    private ActivityController<SupplierHomeActivity> mineScreen(int type) {
        SignIn.signIn(server, type);
        // setup() takes the home screen through create, start and resume, so it is shown before
        // the taps.
        ActivityController<SupplierHomeActivity> screen = Robolectric.buildActivity(SupplierHomeActivity.class).setup();
        Activity home = screen.get();
        // Overwritten on each call, so after a second mineScreen it holds the newer screen's
        // request.
        askedAtStart = Screens.nextStarted(home);
        Screens.tap(home, "我的");
        // Type 2 waits for the supplier's name and any other type for the branch's.
        String name = type == 2 ? "和美建材" : "成都分站";
        Screens.waitUntil(() -> Screens.texts(home).contains(name));
        return screen;
    }

    private JsonObject account(String list, String id) {
        return ShopServer.find(server.store(), list, "id", id);
    }

    @Test
    public void theSupplierSeesItsInfoAndChangesItsServicePhone() {
        // Set before the screen loads, so the tab shows 4100 with two decimals.
        account("suppliers", "g1").addProperty("money", 4100);
        Activity home = mine(2);
        Screens.waitUntil(() -> Screens.texts(home).contains("¥4100.00"));

        Screens.tap(home, "客服电话");
        // The dialog's box shows the seeded service number before any edit.
        EditText tel = ShadowDialog.getLatestDialog().findViewById(R.id.et_update_service_money);
        assertEquals("02885550022", tel.getText().toString());
        tel.setText("");
        Screens.tap(home, "确定");
        // An empty number is refused with a toast at once, before any request.
        assertEquals("请输入客服电话!", ShadowToast.getTextOfLatestToast());
        tel.setText("02866668888");
        Screens.tap(home, "确定");
        Screens.waitUntil(() -> "修改客服电话成功!".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitUntil(() -> Screens.texts(home).contains("02866668888"));
        // The supplier's service phone is stored in the servicephone field of its record.
        assertEquals("02866668888", account("suppliers", "g1").get("servicephone").getAsString());
    }

    /**
     * Native graphics make the image view draw real pixels, which showsThePhoto samples.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSupplierChangesItsHeadPicture() throws Exception {
        Activity home = mine(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.iv_fragment_supplier_mine_company_head).performClick();
        // Runs pending main-thread work so the menu is shown before its option is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(home, "从相册选择");
        Intent gallery = Screens.nextStarted(home);
        // Answers the album request with the test photo, as the system picker would.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Screens.photo("head.jpg")));
        // Polls until the upload has stored a primitive headUrl on the record.
        Screens.waitUntil(() -> account("suppliers", "g1").get("headUrl").isJsonPrimitive());
        assertTrue(account("suppliers", "g1").get("headUrl").getAsString().contains("merchant"));
        // the new picture shows, and again once the supplier has logged in anew
        Screens.waitUntil(() -> showsThePhoto(home));
        // A new sign-in and home screen, to check that the picture is loaded again from the
        // account.
        Activity again = mine(2);
        Screens.waitUntil(() -> showsThePhoto(again));
    }

    private static boolean showsThePhoto(Activity home) {
        int shown = Screens.shownColour(home.findViewById(R.id.iv_fragment_supplier_mine_company_head));
        // Passes only when green exceeds red by more than 50: green 200 with red 120 passes, green
        // 160 with red 120 does not.
        return Color.green(shown) > Color.red(shown) + 50;
    }

    /** Taps the head picture, then the option of its menu. */
    private static void headMenu(Activity home, String option) {
        home.findViewById(R.id.iv_fragment_supplier_mine_company_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(home, option);
    }

    /** Picks a photo from the album for the head picture, storage allowed. */
    private static void pickHeadPicture(Activity home) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        headMenu(home, "从相册选择");
        shadowOf(home).receiveResult(Screens.nextStarted(home), Activity.RESULT_OK, new Intent().setData(Screens.photo("head.jpg")));
    }

    /** Answers the system's permission screen that the home screen started, allowing only that permission (null: none). */
    private static void answer(Activity home, Intent asked, String allowed) {
        // The permission names come from the request being answered, so the results line up with
        // them index by index.
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // A name is granted only if it equals allowed; with allowed null, every name is
            // denied.
            results[i] = names[i].equals(allowed) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allowed != null) {
            // The grant is also set on the application, so later permission checks agree with the
            // result sent back.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(allowed);
        }
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs the result callback before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHeadPicturePickersOpenOnlyWithThePermissionTheSupplierGrants() {
        Activity home = mine(2);
        // Denies everything the home screen asked for at start, so the menu must ask again.
        answer(home, askedAtStart, null);
        headMenu(home, "从相册选择");
        // The album option asks for storage; allowing it lets the picker open.
        answer(home, Screens.nextStarted(home), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent album = Screens.nextStarted(home);
        assertNotNull(album);
        // The album opens as a get-content intent.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        headMenu(home, "拍照");
        answer(home, Screens.nextStarted(home), null);
        // With the camera request denied, nothing is started.
        assertNull(Screens.nextStarted(home));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSupplierChangesItsHeadPictureWithNoSavedRecord() throws Exception {
        Activity home = mine(2);
        // Clears the saved supplier data before picking, so the upload runs with no saved record.
        home.getSharedPreferences("gysUserData", Context.MODE_PRIVATE).edit().clear().commit();
        pickHeadPicture(home);
        // The onSuccess log tag marks that the upload's answer was handled.
        Screens.waitUntil(() -> !ShadowLog.getLogsForTag("onSuccess").isEmpty());
        assertTrue(account("suppliers", "g1").get("headUrl").isJsonPrimitive());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSupplierLeavesBeforeItsHeadPictureIsUploaded() throws Exception {
        ActivityController<SupplierHomeActivity> screen = mineScreen(2);
        pickHeadPicture(screen.get());
        // The screen is torn down right after picking, while the upload may still be under way.
        screen.pause().stop().destroy();
        // the upload's answer is handled without an error
        Screens.waitUntil(() -> !ShadowLog.getLogsForTag("onSuccess").isEmpty());
        // No onError log means the late answer raised no error.
        assertTrue(ShadowLog.getLogsForTag("onError").isEmpty());
    }

    @Test
    public void theBranchSeesItsInfoAndChangesItsPhone() {
        Activity home = mine(3);
        // The branch's balance, shown with two decimals like the supplier's.
        Screens.waitUntil(() -> Screens.texts(home).contains("¥8800.00"));
        assertTrue(Screens.texts(home).contains("成都分站"));

        Screens.tap(home, "客服电话");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_update_service_money)).setText("13912345678");
        Screens.tap(home, "确定");
        Screens.waitUntil(() -> Screens.texts(home).contains("13912345678"));
        // For a branch the same dialog saves into the mobile field of its fz1 record.
        assertEquals("13912345678", account("branches", "fz1").get("mobile").getAsString());
    }

    /** Changes the password on the mine tab of the type: refused with a wrong old one, then only the new one logs in. */
    private void changePassword(int type, String loginPath, String name) throws Exception {
        // The wrong old password is tried first, so the screen must stay open after a refusal.
        Activity home = mine(type);
        Screens.tap(home, "修改密码");
        Activity password = Screens.follow(home);
        assertEquals(PassWordAct.class, password.getClass());
        ((EditText) password.findViewById(R.id.edOldPassword)).setText("654321");
        ((EditText) password.findViewById(R.id.edNewPassword)).setText("hemei2026");
        ((EditText) password.findViewById(R.id.edSurePassword)).setText("hemei2026");
        Screens.tap(password, "保存");
        Screens.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) password.findViewById(R.id.edOldPassword)).setText("123456");
        Screens.tap(password, "保存");
        Screens.waitUntil(() -> "修改密码成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change finishes the password screen.
        assertTrue(password.isFinishing());
        // Both logins go to the server directly, not through a screen; the old password now gets
        // 007 and the new one 000.
        assertEquals("007", Accounts.loginCode(server, loginPath, name, "123456"));
        assertEquals("000", Accounts.loginCode(server, loginPath, name, "hemei2026"));
    }

    @Test
    public void theSupplierChangesItsPassword() throws Exception {
        // The supplier logs in through gysLogin/checkIn with its login name.
        changePassword(2, "gysLogin/checkIn", "jiancai01");
    }

    @Test
    public void theBranchChangesItsPassword() throws Exception {
        // The branch logs in through city/login.
        changePassword(3, "city/login", "cdfz");
    }

    @Test
    public void theSupplierResetsAForgottenPasswordWithAnSmsCode() throws Exception {
        Activity home = mine(2);
        Screens.tap(home, "修改密码");
        Activity password = Screens.follow(home);
        Screens.tap(password, "忘记密码");
        Activity forget = Screens.follow(password);
        Screens.tap(forget, "获取验证码");
        Screens.waitUntil(() -> "发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.edPassword)).setText("newpass66");
        ((EditText) forget.findViewById(R.id.edCode)).setText(Accounts.smsCode(server, account("suppliers", "g1").get("mobile").getAsString()));
        Screens.tap(forget, "确定");
        Screens.waitUntil(() -> "修改密码成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.isFinishing());
        assertEquals("007", Accounts.loginCode(server, "gysLogin/checkIn", "jiancai01", "123456"));
        assertEquals("000", Accounts.loginCode(server, "gysLogin/checkIn", "jiancai01", "newpass66"));
    }

    @Test
    public void theSupplierLogsOut() {
        Activity home = mine(2);
        Screens.tap(home, "退出登录");
        Screens.tap(home, "确定");
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] next = new Intent[1];
        // Polls until logout starts an activity, keeping that intent.
        Screens.waitUntil(() -> (next[0] = Screens.nextStarted(home)) != null);
        assertEquals(ChoiceUserTypeActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(SharedUtils.getBoolean("isLogin"));
        // Logout also ends the server-side session, so the sessions store empties.
        Screens.waitUntil(() -> server.store().getAsJsonObject("sessions").size() == 0);
    }
}
