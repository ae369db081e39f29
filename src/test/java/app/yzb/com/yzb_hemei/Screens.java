package app.yzb.com.yzb_hemei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ShopServer;
import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

/**
 * What the tests and the start do with screens: start the server stand-in and point the app at it,
 * wait for the main thread and the network, follow a started screen, read and tap what shows.
 */
public final class Screens {

    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "requests");
        thread.setDaemon(true);
        return thread;
    });

    /** The app's requests that are sent or waiting to be, whose replies are not yet on the main thread. */
    private static final AtomicInteger PENDING = new AtomicInteger();

    /**
     * The app's requests, sent one at a time in the order the app makes them, so that their replies
     * come back in that order: a screen's first load can't land after a load it started later.
     */
    private static final Scheduler IN_ORDER = Schedulers.from(task -> {
        PENDING.incrementAndGet();
        REQUESTS.execute(() -> {
            try {
                task.run();
            } finally {
                PENDING.decrementAndGet();
            }
        });
    });

    /** Whether the pages that a ViewPager keeps off screen are read too: the tests read every page, the start only what shows. */
    static boolean offScreenPages = true;

    private Screens() {
    }

    /** Starts the server stand-in on a free port and points the app at it. */
    public static ShopServer startServer() throws IOException {
        // screens of an earlier test stay subscribed to the bus: each test starts on a new one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        RxJavaHooks.setOnIOScheduler(io -> IN_ORDER);
        ShopServer server = ShopServer.start();
        System.setProperty("yzb.server", server.url());
        return server;
    }

    /**
     * Signs in the server's first account of the user type (1 worker, 2 supplier, 3 branch, 4
     * buyer) as a login does: a key from the server, the account's record in APP and saved, and
     * the login flags in the preferences.
     */
    public static void signIn(ShopServer server, int type) {
        Context context = RuntimeEnvironment.getApplication();
        String list = type == 2 ? "suppliers" : type == 3 ? "branches" : "workers";
        JsonObject account;
        String key;
        synchronized (server.store()) {
            account = server.store().getAsJsonArray(list).get(0).getAsJsonObject().deepCopy();
            key = ShopServer.newKey(server.store(), account.get("id").getAsString());
        }
        account.remove("password");
        JsonObject data = new JsonObject();
        data.add("data", account);
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", "000");
        reply.addProperty("key", key);
        reply.add("body", data);
        Gson gson = new Gson();
        APP.key = key;
        APP.loginType = type;
        SharedUtils.init(context, "loginType");
        SharedUtils.put("isLogin", true);
        SharedUtils.put("isLoginType", 0);
        SharedUtils.put("uersType", type);
        SharedUtils.put("key", key);
        SharedUtils.put("id", account.get("id").getAsString());
        if (type == 2) {
            APP.gysLoginBean = gson.fromJson(reply, GYSLoginBean.class);
            saveObjectUtils.putBean(context, "gysUserData", APP.gysLoginBean, "gysUser");
        } else if (type == 3) {
            APP.fzUserBean = gson.fromJson(reply, FzUserBean.class);
            saveObjectUtils.putBean(context, "fzUserData", APP.fzUserBean, "fzUser");
        } else {
            APP.accountResult = gson.fromJson(reply, LoginResult.class);
            saveObjectUtils.putBean(context, "userData", APP.accountResult, "user");
        }
    }

    /**
     * Runs the main thread, its clock going on 100 ms a round, until the condition holds once every
     * request of the app has had its reply handled, as a user sees the screen when it is done loading.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!(settled() && condition.getAsBoolean())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether no request of the app waits for its reply, the replies that came handled on the main thread. */
    private static boolean settled() {
        if (PENDING.get() > 0) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return PENDING.get() == 0;
    }

    /** A photo file on the phone, as the gallery hands it back. */
    public static Uri photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(67, 160, 71));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return Uri.fromFile(file);
    }

    /** The intent of the next screen that the activity started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another screen, and opens it. */
    public static Activity follow(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(activity)) != null);
        return open(next[0]);
    }

    /** Opens the screen that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The root views that show now: the screen's, and the newest dialog's if it shows. */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** Every shown text (and edit field hint) on the screen and its dialog, in order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!shows(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = ((EditText) view).getHint();
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view with exactly this text (or an empty field with this hint), on its dialog or the screen. */
    public static View find(Activity activity, String text) {
        List<View> roots = roots(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + texts(activity));
    }

    static View find(View view, String text) {
        if (!shows(view)) {
            return null;
        }
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || view instanceof EditText && ((TextView) view).getText().length() == 0
                && text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the view shows in its window: visible, and (unless offScreenPages) not a page that
     * its ViewPager keeps laid out beside the current one, off screen (where the pager's scroll to
     * its current page ends).
     */
    private static boolean shows(View view) {
        ViewPager pager = view.getParent() instanceof ViewPager && !offScreenPages ? (ViewPager) view.getParent() : null;
        int left = pager == null ? 0 : pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        return view.getVisibility() == View.VISIBLE
                && (pager == null || view.getRight() > left && view.getLeft() < left + pager.getWidth());
    }

    /** Taps the view that shows this text (or the nearest clickable view around it). */
    public static void tap(Activity activity, String text) {
        tap(find(activity, text));
    }

    /** Taps the view (or the nearest clickable view around it). */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The contrast ratio (1 to 21) of the view's text colour against the middle of its background,
     * as drawn (under GraphicsMode NATIVE).
     */
    public static double contrast(TextView view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.getBackground().setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getBackground().draw(new Canvas(drawn));
        float text = Color.luminance(view.getCurrentTextColor());
        float background = Color.luminance(drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2));
        return (Math.max(text, background) + 0.05) / (Math.min(text, background) + 0.05);
    }

    /** The colour at the middle of the view as drawn (under GraphicsMode NATIVE): what its picture shows there. */
    public static int shownColour(View view) {
        Bitmap drawn = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }
}
