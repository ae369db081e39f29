package app.yzb.com.yzb_hemei;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.yzb.com.yzb_hemei.activity.AppStartActivity;
import app.yzb.com.yzb_hemei.activity.QRMaterialsDetailsActivityTest;

import camera.CameraStandIn;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ShopServer;

/**
 * The start (README): starts the server stand-in, opens the app from its launcher screen as Android
 * does, follows every screen it opens, prints each screen's activity and shown texts and saves a
 * PNG of it under target/screens/. -Dstart.steps="tap:TEXT;type:TEXT=VALUE;back" does what a user
 * does on the screen shown at that moment (tap the view showing TEXT, on the screen or in a popup;
 * tapid:NAME taps the first view with the id NAME, such as a picture; type VALUE into the field
 * showing TEXT or hint TEXT; press back), and what the phone's other programs do: pull:down and
 * pull:up drag the screen's refresh layout, photo answers the gallery or the camera with a
 * picture, scan:TEXT shows the scanner's camera a QR code of TEXT, sms:TEXT types the last SMS
 * code that the server sent into the field showing TEXT, restart starts the app again from its
 * launcher. Not a test: surefire leaves it out unless -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int shot;
    private int toastsShown;
    private final List<String> toasts = new ArrayList<>();
    private final List<Activity> stack = new ArrayList<>();
    private final List<Intent> opened = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private ShopServer server;

    @Test
    public void start() throws Exception {
        server = Screens.startServer();
        Screens.offScreenPages = false;
        // the user allows every permission that the app asks for
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        shadowOf(app).grantPermissions(Manifest.permission.LOCATION_HARDWARE);
        try {
            Activity current = settle(launch());
            for (String step : System.getProperty("start.steps", "").split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                System.out.println("-- step: " + step);
                current = settle(doStep(current, step.trim()));
            }
        } finally {
            server.stop();
        }
    }

    /** Opens the launcher screen, as tapping the app's icon does. */
    private Activity launch() throws ClassNotFoundException {
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), AppStartActivity.class));
    }

    /** Creates, starts and resumes the screen that the intent names, as Android does. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Lets the screen run (4 s of its time at most, and its requests); follows each screen it
     * opens (pausing and stopping the one below), and goes back to the screen below when it closes
     * (restarting and resuming it).
     */
    private Activity settle(Activity current) throws Exception {
        while (true) {
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                if (ShadowToast.shownToastCount() > toastsShown) {
                    toastsShown = ShadowToast.shownToastCount();
                    toasts.add(ShadowToast.getTextOfLatestToast());
                }
                next = Screens.nextStarted(current);
                if (next != null && next.getComponent() == null) {
                    // not a screen of the app (a permission request, a chooser...)
                    System.out.println("   to another program: " + next.getAction());
                    next = null;
                }
            }
            show(current);
            if (next != null) {
                stack.add(current);
                opened.add(next);
                controllers.get(current).pause();
                current = open(next);
                controllers.get(stack.get(stack.size() - 1)).stop();
            } else if (current.isFinishing() && !stack.isEmpty()) {
                current = back(current);
                while (current.isFinishing() && !stack.isEmpty()) {
                    current = back(current);
                }
                if (!current.isFinishing()) {
                    controllers.get(current).restart().resume();
                }
            } else {
                return current;
            }
        }
    }

    /** The screen below the closed one, given the closed one's result if it was opened for one. */
    private Activity back(Activity closed) {
        Activity below = stack.remove(stack.size() - 1);
        Intent opening = opened.remove(opened.size() - 1);
        try {
            shadowOf(below).receiveResult(opening, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        } catch (RuntimeException notForResult) {
            // it was not opened for a result
        }
        return below;
    }

    private Activity doStep(Activity current, String step) throws Exception {
        if (step.equals("back")) {
            // back goes to the topmost window: the dialog, else the newest popup, else the screen
            List<View> windows = windows(current);
            View top = windows.get(windows.size() - 1);
            if (windows.size() == 1) {
                current.onBackPressed();
            } else {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.equals("restart")) {
            stack.clear();
            opened.clear();
            return launch();
        } else if (step.startsWith("tap:")) {
            View shown = find(current, step.substring(4));
            if (!tapListRow(shown)) {
                Screens.tap(shown);
            }
        } else if (step.startsWith("tapid:")) {
            Screens.tap(current.findViewById(current.getResources().getIdentifier(step.substring(6), "id", current.getPackageName())));
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View field = Screens.find(current, parts[0]);
            ((EditText) field).setText(parts[1]);
        } else if (step.startsWith("sms:")) {
            JsonObject codes = server.store().getAsJsonObject("smsCodes");
            String last = null;
            for (String key : codes.keySet()) {
                last = codes.getAsJsonObject(key).get("code").getAsString();
            }
            ((EditText) Screens.find(current, step.substring(4))).setText(last);
        } else if (step.startsWith("pull:")) {
            pull(current, step.equals("pull:down"));
        } else if (step.equals("photo")) {
            answerPhoto(current);
        } else if (step.startsWith("scan:")) {
            CameraStandIn.show(QRMaterialsDetailsActivityTest.qr(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        return current;
    }

    /** The popup windows that show over the screen (a filter, a picker), oldest first. */
    private static List<View> popups(Activity activity) {
        List<View> popups = new ArrayList<>();
        for (View window : Popups.roots()) {
            if (window.isShown() && window.getClass().getName().startsWith(PopupWindow.class.getName())
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).token == activity.getWindow().getDecorView().getWindowToken()) {
                popups.add(0, window);
            }
        }
        return popups;
    }

    /** The screen's windows, the topmost last: the screen, its popups (oldest first), its dialog. */
    private static List<View> windows(Activity activity) {
        List<View> windows = Screens.roots(activity);
        windows.addAll(1, popups(activity));
        return windows;
    }

    /** The shown view with exactly this text, in the topmost window that shows it: the dialog, a popup over the screen (the newest first), the screen. */
    private static View find(Activity activity, String text) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = Screens.find(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + Screens.texts(activity));
    }

    /** Taps the row of a list (a dialog's choices) that holds the view, unless something in the row takes the tap. */
    private static boolean tapListRow(View view) {
        for (View row = view; !row.isClickable() && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /**
     * Drags the screen's refresh layout as a finger does: down from its top refreshes; up, once
     * the list has been dragged to its end, loads the next page. A pull ends with the drag whose
     * release started a refresh or a load (checked before its reply can end it).
     */
    private static void pull(Activity current, boolean down) {
        SmartRefreshLayout refresh = refreshLayout(current.getWindow().getDecorView());
        if (refresh == null) {
            throw new IllegalArgumentException("no refresh layout on " + current.getClass().getSimpleName());
        }
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        float x = at[0] + refresh.getWidth() / 2f;
        float from = at[1] + refresh.getHeight() * (down ? 0.2f : 0.8f);
        float to = at[1] + refresh.getHeight() * (down ? 0.8f : 0.2f);
        boolean started = false;
        for (int drag = 0; drag < 30 && !started; drag++) {
            long time = SystemClock.uptimeMillis();
            current.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                current.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
            }
            current.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, to, 0));
            started = refresh.isRefreshing() || refresh.isLoading();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static SmartRefreshLayout refreshLayout(View view) {
        if (view instanceof SmartRefreshLayout && view.isShown()) {
            return (SmartRefreshLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SmartRefreshLayout found = refreshLayout(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Answers the screen's latest request to another program for a picture (the gallery or the
     * camera) with a picture made here: as the picked file, and as the camera's small shot.
     */
    private void answerPhoto(Activity current) throws Exception {
        ShadowActivity.IntentForResult request = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() == null) {
                request = next;
            }
        }
        if (request == null) {
            throw new IllegalArgumentException("no request for a picture on " + current.getClass().getSimpleName());
        }
        Bitmap small = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.LTGRAY);
        shadowOf(current).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Screens.photo("photo" + shot + ".jpg")).putExtra("data", small));
    }

    private void show(Activity activity) throws Exception {
        shot++;
        String name = activity.getClass().getSimpleName();
        List<String> texts = Screens.texts(activity);
        System.out.println("== screen " + shot + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   " + texts.toString().replace("\n", "\\n"));
        List<View> popups = popups(activity);
        for (View popup : popups) {
            System.out.println("   popup: " + Popups.textsOf(popup).toString().replace("\n", "\\n"));
        }
        for (String toast : toasts) {
            System.out.println("   toast: " + toast);
        }
        toasts.clear();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<View> roots = Screens.roots(activity);
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View popup : popups) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(params.gravity, popup.getWidth(), popup.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            popup.draw(canvas);
            canvas.restore();
        }
        if (roots.size() > 1) {
            View dialog = roots.get(1);
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
