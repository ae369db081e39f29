/*
 * Tests scanning from the home screen's 扫一扫 button. CameraStandIn.show feeds the capture screen a
 * frame. A blank frame toasts and keeps scanning. A QR code holding a materials URL opens the
 * details page, whose add-to-cart updates the server's cartList. A code naming no material shows a
 * notice and closes on confirm. Native graphics mode is needed so Bitmaps hold real pixels for
 * encoding and reading codes. qr is public static so other tests can build code pictures.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import camera.CameraStandIn;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRMaterialsDetailsActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        // Camera permission is granted up front so the capture screen starts scanning without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A picture of a QR code that holds text. */
    public static Bitmap qr(String text) throws WriterException {
        // The 240×240 BitMatrix is copied pixel by pixel into a bitmap of the same size: a set
        // module becomes black and an unset one white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    @Test
    public void aScannedCodeOpensTheMaterialWhichGoesToTheCart() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "扫一扫");
        Activity capture = Screens.follow(home);

        // A freshly created bitmap has all pixels zero and holds no code. It must only toast and
        // keep the capture screen open.
        CameraStandIn.show(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        assertEquals("未识别到二维码，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());

        // The URL's id parameter mt8 is the material the details page must load and later add to
        // the cart.
        CameraStandIn.show(qr("https://shop.example/materials?id=mt8"));
        Activity details = Screens.follow(capture);
        // Both the price and the button must show before tapping, so the tap does not land on a
        // page still loading.
        waitUntil(() -> texts(details).contains("¥3,299.0") && texts(details).contains("加入购物车"));
        Screens.tap(details, "加入购物车");
        waitUntil(() -> texts(details).contains("已加入购物车"));
        // The confirmation text must reach a contrast ratio of at least 3 against its background.
        assertTrue(Screens.contrast((TextView) Screens.find(details, "已加入购物车")) >= 3);
        // The cart entry at index 3 must point at material mt8.
        assertEquals("mt8", server.store().getAsJsonArray("cartList").get(3).getAsJsonObject()
                .getAsJsonObject("materials").get("id").getAsString());
    }

    @Test
    public void aCodeThatNamesNoMaterialSaysSoAndCloses() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "扫一扫");
        Activity capture = Screens.follow(home);
        // A code that is not a materials URL still opens the details screen, which then reports
        // that the item does not exist.
        CameraStandIn.show(qr("HM-NOSUCH-01"));
        Activity details = Screens.follow(capture);
        waitUntil(() -> texts(details).contains("该商品不存在"));
        Screens.tap(details, "确定");
        assertTrue(details.isFinishing());
    }
}
