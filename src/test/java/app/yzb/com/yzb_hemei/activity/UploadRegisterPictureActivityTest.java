/*
 * Tests the profile-completion path of the hemei04 company account, starting logged out. The first
 * test logs in to the failed-audit screen and fixes the company name past its empty check. It
 * uploads an ID card picture, submits, and checks isCheck 3, the stored data and that the next
 * login lands on AuditingActivity. The second test sets isCheck to 4 in the store, so login opens
 * the completion form directly. Skipping the pictures there still ends with isCheck 3.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.activity.Accounts.startedName;
import static app.yzb.com.yzb_hemei.activity.Accounts.type;
import static app.yzb.com.yzb_hemei.activity.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UploadRegisterPictureActivityTest {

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

    @Test
    public void aFailedAccountFixesItsDataUploadsAPictureAndGoesToAudit() throws Exception {
        // logIn returns the login screen; following it reaches the screen showing the failed
        // audit.
        Activity failed = Screens.follow(NewLoginActivityTest.logIn("家装公司", "hemei04", "123456"));
        Screens.tap(failed, "修改资料");
        Activity completion = Screens.follow(failed);
        assertTrue(Screens.texts(completion).contains("美家装饰"));
        // Emptying the company name must be refused with a toast before the next step opens.
        type(completion, R.id.edCompany, "");
        Screens.tap(completion, "下一步");
        waitForToast("公司名不能为空！");
        type(completion, R.id.edCompany, "美家装饰工程有限公司");
        Screens.tap(completion, "下一步");

        Activity pictures = Screens.follow(completion);
        // Permissions are granted before tapping the card slot so the chooser opens instead of a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Accounts.click(pictures, R.id.btnImgCardOne);
        Screens.tap(pictures, "从相册选择");
        Intent gallery = Screens.nextStarted(pictures);
        shadowOf(pictures).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Screens.photo("idcard.jpg")));
        // Submitting waits until 正在上传... is gone, so the stored picture URL is in place when 提交 is
        // tapped.
        Screens.waitUntil(() -> !Screens.texts(pictures).contains("正在上传..."));

        Screens.tap(pictures, "提交");
        Screens.tap(pictures, "确定");
        waitForToast("补全信息成功！");
        JsonObject account = Accounts.account(server, "hemei04");
        assertEquals(3, account.get("isCheck").getAsInt());
        assertEquals("美家装饰工程有限公司", account.getAsJsonObject("yzbRegister").get("comName").getAsString());
        // The uploaded ID card path is stored under /yzbfile/register/company/.
        assertTrue(account.getAsJsonObject("yzbRegister").get("idcardpicUrlF").getAsString().startsWith("/yzbfile/register/company/"));
        assertEquals(AuditingActivity.class.getName(), startedName(NewLoginActivityTest.logIn("家装公司", "hemei04", "123456")));
    }
    @Test
    public void anAccountThatLeftItsProfileCompletesItAtItsNextLogin() {
        // The store is edited under its own lock while the server is running, putting hemei04 into
        // isCheck 4 before login.
        synchronized (server.store()) {
            ShopServer.find(server.store(), "workers", "userName", "hemei04").addProperty("isCheck", 4);
        }
        Activity completion = Screens.follow(NewLoginActivityTest.logIn("家装公司", "hemei04", "123456"));
        type(completion, R.id.edCompany, "美家装饰工程有限公司");
        type(completion, R.id.edPhone, "陈美家");
        type(completion, R.id.edCard, "510104198801011234");
        type(completion, R.id.edDate, "5");
        type(completion, R.id.edYearMoney, "300");
        type(completion, R.id.edDesignCount, "8");
        type(completion, R.id.edAddress, "成都市锦江区春熙路1号");
        Screens.tap(completion, "下一步");

        Activity pictures = Screens.follow(completion);
        // Choosing 暂不提交 and confirming still completes the profile and moves the account to
        // isCheck 3.
        Screens.tap(pictures, "暂不提交");
        Screens.tap(pictures, "确定");
        waitForToast("补全信息成功！");
        assertEquals(3, Accounts.account(server, "hemei04").get("isCheck").getAsInt());
    }
}
