/*
 * Opens the user-type picker with a fromType extra and taps 供应商. It checks that type 2 is kept
 * both in APP.loginType and in shared preferences under uersType. It also checks that the login
 * screen is started with fromType passed through unchanged.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceUserTypeActivityTest {

    @Test
    public void pickingATypeKeepsItAndOpensItsLoginScreen() {
        Intent intent = new Intent().putExtra("fromType", 1);
        Activity choice = Robolectric.buildActivity(ChoiceUserTypeActivity.class, intent).setup().get();

        Screens.tap(choice, "供应商");

        assertEquals(2, APP.loginType);
        assertEquals(2, (int) SharedUtils.getInteger("uersType"));
        Intent login = Screens.nextStarted(choice);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so the extra must really be forwarded.
        assertEquals(1, login.getIntExtra("fromType", 0));
    }
}
