/*
 * Opens the sign-up management screen without a server and checks that it shows its title and
 * search hint and that its list is visible.
 */
package app.yzb.com.yzb_hemei.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.yzb.com.yzb_hemei.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignUpManageActivityTest {

    @Test
    public void theScreenOpensWithItsListAndSearchField() {
        SignUpManageActivity screen = (SignUpManageActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), SignUpManageActivity.class));

        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("报名管理", "搜索报名")));
        // recyclerSignTable is read straight from the activity's field.
        assertEquals(View.VISIBLE, screen.recyclerSignTable.getVisibility());
    }
}
