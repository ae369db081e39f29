/*
 * Drives the brand hall screen against a local test shop server, signed in as account 1. The test
 * checks that each brand appears after its index letter, that tapping a brand opens its detail
 * screen with the merchant's detail address, and that sharing it produces a chooser intent
 * carrying the link and the share signature. setUp starts the server and signs in before the test,
 * and tearDown stops it so each test begins on a fresh server.
 */
package app.yzb.com.yzb_hemei.activity.brand;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BrandHallActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void brandsStandUnderTheirLettersAndABrandOpensAndIsShared() {
        Activity hall = Robolectric.buildActivity(BrandHallActivity.class).setup().get();
        // The brand list arrives asynchronously, so the wait must come before the order check;
        // indexOf on an empty list would give -1 everywhere.
        waitUntil(() -> texts(hall).contains("圣象"));
        List<String> shown = texts(hall);
        // The letter headings and brand names sit in one flat list of visible texts, so each
        // heading must come before the brand filed under it. Passing the whole list as the message
        // shows the actual order when the check fails.
        assertTrue(shown.toString(), shown.indexOf("D") < shown.indexOf("东鹏") && shown.indexOf("东鹏") < shown.indexOf("J")
                && shown.indexOf("J") < shown.indexOf("九牧") && shown.indexOf("M") < shown.indexOf("马可波罗")
                && shown.indexOf("S") < shown.indexOf("圣象"));

        Screens.tap(hall, "圣象");
        Activity details = Screens.follow(hall);
        // The detail screen receives its page address in the "content" extra, and the suffix
        // checks that it points at merchant m2, the brand that was tapped.
        assertTrue(details.getIntent().getStringExtra("content").endsWith("yzbMerchant/getMerchantIntoDetail?id=m2"));
        assertTrue(texts(details).contains("品牌介绍"));

        details.findViewById(R.id.iv_brand_detail_share).performClick();
        // The share board is an AlertDialog list; its click listener then receives the found view
        // with 3 as both position and id.
        waitUntil(() -> texts(details).contains("微信"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(Screens.find(details, "微信"), 3, 3);
        Intent chooser;
        // Other activities may be started before the chooser, so started intents are drawn in
        // order until one carries ACTION_CHOOSER.
        do {
            chooser = Screens.nextStarted(details);
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The chooser wraps the real send intent under EXTRA_INTENT, and the shared text is that
        // inner intent's EXTRA_TEXT.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("getMerchantIntoDetail?id=m2") && text.contains("来自 和美装饰 的分享"));
    }
}
