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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.activity.AppStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/**
 * The start (README): starts the server stand-in, opens the app from its launcher screen as Android
 * does, follows every screen it opens, prints each screen's activity and shown texts and saves a
 * PNG of it under target/screens/. -Dstart.steps="tap:TEXT;type:TEXT=VALUE;back" does what a user
 * does on the screen shown at that moment (tap the view showing TEXT; tapid:NAME taps the first
 * view with the id NAME, such as a picture; type VALUE into the field showing TEXT or hint TEXT;
 * press back). Not a test: surefire leaves it out unless -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int shot;
    private Toast lastToast;
    private final List<Activity> stack = new ArrayList<>();
    private final List<Intent> opened = new ArrayList<>();

    @Test
    public void start() throws Exception {
        ShopServer server = Screens.startServer();
        // the user allows every permission that the app asks for
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        shadowOf(app).grantPermissions(Manifest.permission.LOCATION_HARDWARE);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity current = Robolectric.buildActivity(AppStartActivity.class, launcher).setup().get();
            current = settle(current);
            for (String step : System.getProperty("start.steps", "").split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                System.out.println("-- step: " + step);
                doStep(current, step.trim());
                current = settle(current);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the screen run (3 s of its time at most, and its requests); follows each screen it
     * opens, and goes back to the screen below when it closes.
     */
    private Activity settle(Activity current) throws Exception {
        while (true) {
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = Screens.nextStarted(current);
                if (next != null && next.getComponent() == null) {
                    next = null; // not a screen of the app (a permission request, a chooser...)
                }
            }
            show(current);
            if (next != null) {
                stack.add(current);
                opened.add(next);
                current = Screens.open(next);
            } else if (current.isFinishing() && !stack.isEmpty()) {
                current = back(current);
                while (current.isFinishing() && !stack.isEmpty()) {
                    current = back(current);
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

    private void doStep(Activity current, String step) {
        if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.startsWith("tap:")) {
            Screens.tap(current, step.substring(4));
        } else if (step.startsWith("tapid:")) {
            current.findViewById(current.getResources().getIdentifier(step.substring(6), "id", current.getPackageName())).performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View field = Screens.find(current, parts[0]);
            ((EditText) field).setText(parts[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void show(Activity activity) throws Exception {
        shot++;
        String name = activity.getClass().getSimpleName();
        List<String> texts = Screens.texts(activity);
        System.out.println("== screen " + shot + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   " + texts);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        List<View> roots = Screens.roots(activity);
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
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
