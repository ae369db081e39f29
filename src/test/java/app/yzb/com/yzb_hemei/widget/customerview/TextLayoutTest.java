/*
 * Builds a TextLayout from an attribute set giving three comma-separated texts and shows it in a
 * bare activity. It then taps the middle item and checks the picked position and each item's text
 * colour.
 */
package app.yzb.com.yzb_hemei.widget.customerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** TextLayout lays out one item per text of its attribute; a tapped item shows as picked. */
@RunWith(RobolectricTestRunner.class)
public class TextLayoutTest {

    @Test
    public void laysOutItsTextsAndMarksThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextLayout layout = new TextLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tl_text, "全包,半包,清包").build());
        activity.setContentView(layout);
        int[] picked = {-1};
        // The listener recolours the items through UpdateTextLayoutUtils and records the tapped
        // position.
        layout.setitemListen((viewList, position) -> {
            UpdateTextLayoutUtils.getInstance().UpdateTextLayout(viewList, position);
            picked[0] = position;
        });

        assertEquals(Arrays.asList("全包", "半包", "清包"), Screens.texts(activity));
        Screens.tap(activity, "半包");

        assertEquals(1, picked[0]);
        List<TextView> items = layout.getTextViewList();
        // Only the picked item turns white; the other two stay black.
        assertEquals(Color.BLACK, items.get(0).getCurrentTextColor());
        assertEquals(Color.WHITE, items.get(1).getCurrentTextColor());
        assertEquals(Color.BLACK, items.get(2).getCurrentTextColor());
    }
}
