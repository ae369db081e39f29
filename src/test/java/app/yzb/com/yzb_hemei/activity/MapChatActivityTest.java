/*
 * Opens a chat and taps "位置", which starts MapChatActivity; the test picks a place there and sends
 * it. It checks the result the map screen returns, then hands that result to the chat and waits
 * for the message the chat shows. No server is started; the chat's target and title come from
 * Intent extras.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import jiguang.chat.activity.ChatActivity;

/** Sharing a place in a chat: the chat's 位置 opens MapChatActivity, whose 发送 answers the place. */
@RunWith(RobolectricTestRunner.class)
public class MapChatActivityTest {

    @Test
    public void sharesAPlaceInTheChat() {
        Activity chat = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("targetId", "jiancai01").putExtra("conv_title", "和美建材"));
        tap(chat, "位置");
        Intent started = Screens.nextStarted(chat);
        Activity map = Screens.open(started);
        assertTrue(texts(map).contains("发送位置"));
        waitUntil(() -> texts(map).contains("四川科技馆"));
        tap(map, "四川科技馆");
        tap(map, "发送");
        waitUntil(map::isFinishing);

        // Result code 25, with a "path" extra naming a file that exists and has content.
        assertEquals(25, shadowOf(map).getResultCode());
        assertTrue(new File(shadowOf(map).getResultIntent().getStringExtra("path")).length() > 0);
        SignedIn.answer(chat, started, map);
        // The chat's message shows the place's name and, on a second line, its address.
        waitUntil(() -> texts(chat).contains("我：[位置] 四川科技馆\n人民中路一段16号"));
    }
}
