/*
 * Delivers push intents through JPushInterface.deliver while a type 2 account is signed in against
 * a ShopServer started per test, then checks how the app reacts. A tapped notice starts
 * SystemNoticeActivity. A tapped to-do, with the home screen stopped, starts SupplierHomeActivity
 * with isBackground set and shows its to-do tab. A received to-do message makes the to-do badge
 * visible on an open home screen.
 */
package jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import cn.jpush.android.api.JPushInterface;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ShopServer;
import supplier.SupplierHomeActivity;
import supplier.activity.SystemNoticeActivity;

/** Pushes as the push service hands them to the app: a notice, a to-do while away, a to-do on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        app = RuntimeEnvironment.getApplication();
        Screens.signIn(server, 2);
        // Both flags are static, so values left by an earlier test would otherwise carry into this
        // one.
        SupplierHomeActivity.hasNoReadToDo = false;
        SupplierHomeActivity.isPause = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the extras the receiver reads (an id, the alert text and a JSON extra) and delivers
     * them with the given action. It then idles the main looper so that work posted by the
     * receiver runs before the test checks.
     */
    private void push(String action, String extra) {
        Bundle extras = new Bundle();
        extras.putInt("cn.jpush.android.NOTIFICATION_ID", 7);
        extras.putString("cn.jpush.android.ALERT", "您有一条新消息");
        extras.putString("cn.jpush.android.EXTRA", extra);
        JPushInterface.deliver(app, action, extras);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedNoticeOpensTheSystemNotices() {
        // The notice is first received and then opened, in the order it would arrive and then be
        // tapped.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"messageType\":\"通知\"}");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"messageType\":\"通知\"}");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Screens.open(next) instanceof SystemNoticeActivity);
    }

    @Test
    public void aTappedToDoOpensTheHomeOfTheUsersTypeOnItsToDos() {
        ActivityController<SupplierHomeActivity> home = Robolectric.buildActivity(SupplierHomeActivity.class).setup();
        // Pausing and stopping the home screen leaves it in the background before the to-do is
        // opened.
        home.pause().stop();

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"messageType\":\"待办\"}");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SupplierHomeActivity.class.getName(), next.getComponent().getClassName());
        // The extra reads as false when it is missing, so this passes only if it is set to true.
        assertTrue(next.getBooleanExtra("isBackground", false));
        View todoLine = Screens.open(next).findViewById(R.id.line_tab_todo);
        assertEquals(View.VISIBLE, todoLine.getVisibility());
    }

    @Test
    public void aToDoMessageShowsTheBadgeOnTheOpenHome() {
        SupplierHomeActivity home = Robolectric.buildActivity(SupplierHomeActivity.class).setup().get();
        View badge = home.findViewById(R.id.iv_tab_todo_point);
        assertEquals(View.GONE, badge.getVisibility());

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"message extras key\":\"待办\"}");

        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
