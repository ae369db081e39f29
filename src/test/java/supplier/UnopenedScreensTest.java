/*
 * Opens two supplier screens directly and checks that each shows exactly its title and its
 * empty-list text, in that order. The system-message activity is opened from an intent, and the
 * message fragment is placed inside a bare FragmentActivity.
 */
package supplier;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import app.yzb.com.yzb_hemei.Screens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import supplier.activity.SupplierSysMessageActivity;
import supplier.fragment.SupplierMessageFragment;

/** The supplier's system-message screen and message tab that nothing opens: they open with their layouts. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    @Test
    public void theSystemMessagesScreenOpens() {
        // Comparing whole lists means any extra visible text also fails the check.
        assertEquals(Arrays.asList("系统消息", "暂无系统消息"),
                Screens.texts(Screens.open(new Intent(RuntimeEnvironment.getApplication(), SupplierSysMessageActivity.class))));
    }

    @Test
    public void theMessageTabOpens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before the texts are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SupplierMessageFragment()).commitNow();
        assertEquals(Arrays.asList("消息", "暂无消息"), Screens.texts(activity));
    }
}
