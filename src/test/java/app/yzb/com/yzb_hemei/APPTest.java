/*
 * Lets Robolectric create the app's APP, which runs its onCreate, then checks the statics it sets:
 * the context, the version name and code, and the process uid as text.
 */
package app.yzb.com.yzb_hemei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class APPTest {

    @Test
    public void onCreateSetsContextVersionAndUid() {
        APP app = (APP) RuntimeEnvironment.getApplication();

        assertSame(app.getApplicationContext(), APP.appContext);
        assertEquals("1.0.0", APP.versionName);
        assertEquals(1, APP.versionCode);
        assertEquals(String.valueOf(Process.myUid()), APP.uid);
    }
}
