/*
 * Drags a city wheel with synthetic touch events in a Robolectric activity and checks the item its
 * selection listener gets. Three parsed cities become the items, starting at index 0. An upward
 * drag of two row heights should land on index 2, and the test waits for the listener before
 * comparing name and id.
 */
package app.yzb.com.yzb_hemei.widget.whell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;

import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.bean.CityResultBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city wheel reports the city that a drag brings it to rest on. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void reportsThePickedCity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        activity.setContentView(wheel);
        // Items keep JSON order: index 0 is 成都市, 1 is 绵阳市 and 2 is 乐山市.
        CityResultBean cities = new Gson().fromJson("{\"body\":{\"data\":[{\"id\":\"510100\",\"name\":\"成都市\"},"
                + "{\"id\":\"510700\",\"name\":\"绵阳市\"},{\"id\":\"511100\",\"name\":\"乐山市\"}]}}", CityResultBean.class);
        wheel.setItems(cities.getBody().getData(), 0);
        CityResultBean.BodyBean.DataBean[] picked = new CityResultBean.BodyBean.DataBean[1];
        // A one-slot array lets the lambda hand back the item, since captured locals must be
        // effectively final.
        wheel.setOnItemSelectedListener((index, item) -> picked[0] = item);

        // A slow drag up by two rows (44 dp each), then the finger rests and lifts.
        float rows = 2 * 44 * activity.getResources().getDisplayMetrics().density;
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            // At density 1, rows is 88 px, so the ten moves step y up the screen by 8.8 px each,
            // from 300 to 212.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, MotionEvent.ACTION_MOVE, 100, y - rows * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, y - rows, 0));
        Screens.waitUntil(() -> picked[0] != null);

        assertEquals("乐山市", picked[0].getName());
        assertEquals("511100", picked[0].getId());
    }
}
