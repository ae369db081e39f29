/*
 * Drives the customer list screen (MyCustomerActivity) against a local ShopServer with the seeded
 * worker signed in. It covers adding a customer with a photo, refusing a customer without a name,
 * deleting one and calling one. Each test opens the list through openList, so the first page has
 * loaded before any tap, then acts on the screens. Checks cover both the visible texts and the
 * customers the server stored. setUp starts a fresh server and signs in before each test, and
 * tearDown stops it afterwards.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyCustomerActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before SignedIn.worker, which signs in against it.
        server = Screens.startServer();
        SignedIn.worker(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list as the home screen opens it, once its first page shows. */
    private Activity openList() {
        Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyCustomerActivity.class).putExtra("fromType", 0));
        // Waiting for a seeded customer's name keeps the tests from tapping rows of a list that
        // has not loaded yet.
        waitUntil(() -> texts(list).contains("张伟"));
        return list;
    }

    @Test
    public void addsACustomerWithAPhotoAndTheListShowsIt() throws Exception {
        Activity list = openList();
        tap(list, "新增");
        Activity add = Screens.follow(list);
        SignedIn.type(add, R.id.edName, "王芳");
        SignedIn.type(add, R.id.edPhone, "13912345699");
        tap(add, "女");

        // Storage and camera are granted before tapping 头像, so the picture chooser opens instead
        // of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(add, "头像");
        tap(add, "从相册选择");
        // The gallery request is taken from the started intents and answered by the test itself,
        // so no real picker runs.
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(add.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 600×400 PNG is written to the cache dir so the screen has an actual file to
            // read and upload.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // imgHeadUrl stays null until the upload answers, so the test polls the private field by
        // reflection and then checks the server path prefix.
        waitUntil(() -> ReflectionHelpers.getField(add, "imgHeadUrl") != null);
        String uploaded = ReflectionHelpers.getField(add, "imgHeadUrl");
        assertTrue(uploaded, uploaded.startsWith("/yzbfile/510100/company/s1/custom/"));

        tap(add, "添 加");
        waitUntil(() -> texts(add).contains("添加成功"));
        // The add screen's success text comes first; the list then has to show the new name, which
        // proves the list reloaded.
        waitUntil(() -> texts(list).contains("王芳"));
        assertTrue(texts(list).contains("电话：13912345699"));
        JsonObject saved = ShopServer.find(server.store(), "customers", "mobile", "13912345699");
        // The stored record must carry the same URL the upload returned, and sex "2" from tapping
        // 女.
        assertEquals(uploaded, ShopServer.str(saved, "headUrl"));
        assertEquals("2", ShopServer.str(saved, "sex"));
    }

    @Test
    public void aCustomerWithoutANameIsNotSent() {
        Activity list = openList();
        tap(list, "新增");
        Activity add = Screens.follow(list);
        SignedIn.type(add, R.id.edPhone, "13912345699");
        tap(add, "添 加");

        // The name check runs before any request: the toast shows and no customer with that mobile
        // reaches the store.
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShopServer.find(server.store(), "customers", "mobile", "13912345699"));
    }

    @Test
    public void deletesACustomer() {
        Activity list = openList();
        SignedIn.tapInRow(list, "李秀英", R.id.btnDelete);
        tap(list, "确定");
        waitUntil(() -> !texts(list).contains("李秀英"));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The seeded customer 李秀英 has id c2, and after the confirmed delete that record is gone
        // from the store.
        assertEquals(null, ShopServer.find(server.store(), "customers", "id", "c2"));
    }

    @Test
    public void callsACustomer() {
        Activity list = openList();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SignedIn.tapInRow(list, "张伟", R.id.imgCall);
        // With CALL_PHONE granted, tapping 呼叫 in the dialog must start an ACTION_DIAL intent for
        // 张伟's number.
        tap(list, "呼叫");

        Intent dial = Screens.nextStarted(list);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345601", dial.getDataString());
    }
}
