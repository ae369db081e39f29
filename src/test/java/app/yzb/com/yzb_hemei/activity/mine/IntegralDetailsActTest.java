/*
 * Opens the VIP centre signed in as account 1, follows its points details entry, and checks the
 * list the server returns. The newest change must come first, right after the title, and the
 * registration reward must appear further down.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import static app.yzb.com.yzb_hemei.Screens.follow;
import static app.yzb.com.yzb_hemei.Screens.open;
import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.ShopServer;

/** The points details, opened from the VIP centre. */
@RunWith(RobolectricTestRunner.class)
public class IntegralDetailsActTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.signIn(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDetailsListEveryPointsChangeNewestFirst() {
        Activity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipCenterAct.class));
        tap(vip, "积分明细");
        Activity details = follow(vip);

        // The registration reward is the row checked last, so waiting for it means that part of
        // the list has loaded.
        waitUntil(() -> texts(details).contains("注册奖励"));
        // The texts are flat: the title comes first, then each row as a date and time split by a
        // newline, a reason and a signed amount, which makes three texts per row.
        assertEquals(Arrays.asList("积分明细", "2026-12-15\n10:20:18", "自由组合订单完成奖励", "+100"), texts(details).subList(0, 4));
        // Rows start at index 1 and take three texts each, so index 34 is 1 + 11 × 3, the start of
        // the twelfth row.
        assertEquals(Arrays.asList("2026-09-02\n10:15:32", "注册奖励", "+200"), texts(details).subList(34, 37));
    }
}
