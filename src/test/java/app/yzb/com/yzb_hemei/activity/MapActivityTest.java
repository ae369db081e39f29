/*
 * Runs the map picker as the new-site form starts it. "地图定位" on the form starts MapActivity; the
 * test searches, taps a result, drags the map to a nearby place, picks it and taps "完成". The map's
 * result is then handed back to the form, and the assertions read the plot, address and
 * coordinates the form fills in from it. setUp signs in a worker and grants the location
 * permissions the map checks.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.construction.NewAddConstructionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** Picking a site's place on the map (MapActivity) for the site form. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignedIn.worker(server);
        // Granted before the form opens, so tapping "地图定位" starts the map rather than asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.LOCATION_HARDWARE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A new site's form, as the site list opens it. */
    private Activity openForm() {
        // fromWhere 0 marks a new site, matching how the site list opens the form.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewAddConstructionActivity.class).putExtra("fromWhere", 0));
    }

    @Test
    public void searchesMovesTheMapAndPicksAPlaceForTheSite() {
        Activity form = openForm();
        tap(form, "地图定位");
        // The started Intent is kept, because it both opens the map and routes the map's result
        // back to the form.
        Intent started = Screens.nextStarted(form);
        Activity map = Screens.open(started);
        waitUntil(() -> texts(map).contains("天府广场"));

        SignedIn.type(map, R.id.edSearch, "春熙");
        waitUntil(() -> texts(map).contains("四川省成都市锦江区春熙路"));
        tap(map, "四川省成都市锦江区春熙路");
        // Dragging 140 pixels left moves the map's centre, and the list of nearby places reloads
        // around the new point.
        drag(map.findViewById(R.id.map), -140);
        waitUntil(() -> texts(map).contains("成都远洋太古里"));
        tap(map, "成都远洋太古里");
        tap(map, "完成");

        // Delivers the map's result to the form as the answer to the Intent it started.
        SignedIn.answer(form, started, map);
        assertEquals("成都远洋太古里", ((TextView) form.findViewById(R.id.edPlot)).getText().toString());
        assertEquals("成都远洋太古里  中纱帽街8号", ((TextView) form.findViewById(R.id.edAddress)).getText().toString());
        // The coordinates show at three decimals with a full-width comma between them.
        assertEquals("30.653，104.087", ((TextView) form.findViewById(R.id.tvLatLog)).getText().toString());
    }

    /** A finger dragging the map sideways by dx pixels. */
    private static void drag(View view, float dx) {
        // down is the gesture's start time; all three events share it, and their own times run 0,
        // 50 and 100 ms after it.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The touch starts at the view's centre and moves only along x, so y stays fixed for a
        // purely sideways drag.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Idling the main looper runs whatever the gesture queued before the test reads the map
        // again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
