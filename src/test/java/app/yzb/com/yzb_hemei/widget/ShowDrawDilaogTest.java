/*
 * Builds a bare activity whose only content is a row holding an account field, and stores one
 * saved account name in SharedPreferences. It then opens the drop-down on that row and checks the
 * popup's row, the name handed to the listener, and that the popup closes after the tap.
 */
package app.yzb.com.yzb_hemei.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import com.zhy.autolayout.AutoLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The account drop-down lists the saved accounts and hands back the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ShowDrawDilaogTest {

    @Test
    public void listsSavedAccountsAndHandsBackTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the account is stored before the drop-down reads
        // "userNameSets" from "loginUserName".
        activity.getSharedPreferences("loginUserName", Context.MODE_PRIVATE).edit()
                .putStringSet("userNameSets", Collections.singleton("hemei01")).commit();
        AutoLinearLayout accountRow = new AutoLinearLayout(activity);
        EditText account = new EditText(activity);
        accountRow.addView(account);
        // Setting the row as content and idling lays it out, so the popup has an attached view to
        // anchor to.
        activity.setContentView(accountRow);
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array lets the listener lambda record the name it receives.
        String[] chosen = new String[1];
        ShowDrawDilaog dropDown = ShowDrawDilaog.getInstance(activity);
        dropDown.setItemListen(name -> chosen[0] = name);
        dropDown.initView(accountRow, "", accountRow, account);
        shadowOf(Looper.getMainLooper()).idle();

        // The popup is found through the application's shadow, since the test holds no reference
        // to it.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        TextView row = popup.getContentView().findViewById(R.id.tvAccount);
        assertTrue(popup.isShowing());
        assertEquals("hemei01", row.getText().toString());
        ((View) row.getParent()).performClick();
        assertEquals("hemei01", chosen[0]);
        assertFalse(popup.isShowing());
    }
}
