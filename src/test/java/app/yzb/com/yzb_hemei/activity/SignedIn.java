package app.yzb.com.yzb_hemei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import server.ShopServer;

/**
 * What the customer, site, service and staff tests share: the seeded worker signed in as the login
 * screen leaves it (APP.accountResult, APP.key, the "loginType" settings) with the base info the
 * home screen loads; a list's row, typing into a field, and a screen's answer handed back to the
 * screen that asked.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Signs the seeded worker hemei01 in, with the base info the home screen loads. */
    public static void worker(ShopServer server) {
        Screens.signIn(server, 1);
        SignIn.baseInfo(server);
    }

    /** The list row (the child of the RecyclerView) that shows the text. */
    public static View row(Activity activity, String text) {
        View view = Screens.find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view with the id in the list row that shows the text. */
    public static void tapInRow(Activity activity, String text, int id) {
        row(activity, text).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the field with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Hands the result of the screen started from `from` back to it, as Android does when it closes. */
    public static void answer(Activity from, Intent started, Activity closed) {
        shadowOf(from).receiveResult(started, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }
}
