/*
 * Tests SelfScreenAdapter on its own inside a bare activity. Its entries come from the static
 * MaterialsFragment.dataForSecondSelf list, and the entry marked as chosen is drawn in the theme
 * colour. A tap reports the row's position together with the column number given to the
 * constructor. The static list is cleared both before it is filled and after the test, so its
 * entries reach no other test.
 */
package app.yzb.com.yzb_hemei.activity.material.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The own-materials filter column lists its entries, marks the chosen one, and reports a tap. */
@RunWith(RobolectricTestRunner.class)
public class SelfScreenAdapterTest {

    @After
    public void tearDown() {
        MaterialsFragment.dataForSecondSelf.clear();
    }

    @Test
    public void listsTheColumnAndReportsATap() {
        MaterialsFragment.dataForSecondSelf.clear();
        // Two entries, with only the second marked as chosen.
        MaterialsFragment.dataForSecondSelf.addAll(Arrays.asList(entry("瓷砖", false), entry("地板", true)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // 2 is the column number, and the tap is expected to report it back unchanged.
        SelfScreenAdapter adapter = new SelfScreenAdapter(activity, 2);
        // The listener's lambda writes into this array, because captured locals must be
        // effectively final; slot 0 holds the position and slot 1 the column.
        int[] tapped = new int[2];
        adapter.setMyOnItemClickListener((view, position, column) -> {
            tapped[0] = position;
            tapped[1] = column;
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Binding happens on layout, so the wait holds until both rows exist as children.
        Screens.waitUntil(() -> list.getChildCount() == 2);

        assertEquals(Arrays.asList("瓷砖", "地板"), Screens.texts(activity));
        TextView chosen = (TextView) Screens.find(activity, "地板");
        // The chosen entry's text uses colorTheme.
        assertEquals(activity.getResources().getColor(R.color.colorTheme), chosen.getCurrentTextColor());
        Screens.tap(activity, "地板");
        // Tapping the second row reports position 1 and column 2.
        assertArrayEquals(new int[]{1, 2}, tapped);
    }

    /**
     * Builds one filter entry with its name and its chosen flag.
     */
    private static MaterialClassifyBean.BodyBean.DataBean entry(String name, boolean choice) {
        MaterialClassifyBean.BodyBean.DataBean entry = new MaterialClassifyBean.BodyBean.DataBean();
        entry.setName(name);
        entry.setChoice(choice);
        return entry;
    }
}
