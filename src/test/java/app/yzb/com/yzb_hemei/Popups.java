/*
 * Finds text across every window Android has added, not just one activity's, by reading
 * WindowManagerGlobal's view list through reflection. texts, tap and newestTexts walk roots()
 * newest first and search depth first, skipping any view that is not VISIBLE along with its
 * children; tap waits for pending list updates, climbs to a clickable ancestor and idles the main
 * looper. type searches only the activity's own window, by hint.
 */
package app.yzb.com.yzb_hemei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What shows in every window (popups too, newest first): read and tap it by its text. */
public final class Popups {

    private Popups() {
    }

    public static List<View> roots() {
        // WindowManagerGlobal is hidden from apps, hence the reflective class load and method
        // calls.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Popups.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        // Copied before reversing so the framework's own list keeps its order; after reversing,
        // index 0 is the last window added.
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>callInstanceMethod(global, "getWindowViews"));
        java.util.Collections.reverse(roots);
        return roots;
    }

    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts, null);
        }
        return texts;
    }

    /** What the newest window (the popup on top) shows. */
    public static List<String> newestTexts() {
        // Throws IndexOutOfBoundsException when no window is open.
        return textsOf(roots().get(0));
    }

    /** What the window shows. */
    public static List<String> textsOf(View window) {
        List<String> texts = new ArrayList<>();
        collect(window, texts, null);
        return texts;
    }

    public static void tap(String text) {
        // a list told of new data lays it out on the next frame; until then its rows ignore taps
        for (int frame = 0; frame < 50 && pendingList(roots()); frame++) {
            // At most 50 frames of 16 ms, 800 ms of looper time; if a list is still pending after
            // that, the tap goes ahead anyway.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, new ArrayList<>(), text, found);
            if (!found.isEmpty()) {
                View view = found.get(0);
                // A text is often not clickable itself, so the click goes to the nearest clickable
                // ancestor; if none is, the loop stops at the window's root view and clicks that.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                // Runs what the click posted, such as a listener opening a popup, before
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no window shows \"" + text + "\"; shown: " + texts());
    }

    private static boolean pendingList(List<View> views) {
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // hasPendingAdapterUpdates holds from an adapter's change notice until its next layout
            // pass.
            if (view instanceof RecyclerView && ((RecyclerView) view).hasPendingAdapterUpdates()) {
                return true;
            }
            if (view instanceof ViewGroup) {
                List<View> children = new ArrayList<>();
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    children.add(((ViewGroup) view).getChildAt(i));
                }
                if (pendingList(children)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types value into the shown edit field whose hint is hint. */
    public static void type(android.app.Activity activity, String hint, String value) {
        android.widget.EditText field = field(activity.getWindow().getDecorView(), hint);
        if (field == null) {
            throw new AssertionError("no field hints \"" + hint + "\"");
        }
        field.setText(value);
    }

    private static android.widget.EditText field(View view, String hint) {
        // Hidden views and their children are skipped, so an invisible field with the same hint is
        // never chosen.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact, case-sensitive match of the whole hint; fields without a hint are passed over.
        if (view instanceof android.widget.EditText && ((android.widget.EditText) view).getHint() != null
                && hint.equals(((android.widget.EditText) view).getHint().toString())) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts, String wanted) {
        collect(view, texts, wanted, new ArrayList<>());
    }

    private static void collect(View view, List<String> texts, String wanted, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are neither listed nor matched, so tap("") always fails; with wanted null
        // nothing is ever added to found.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (((TextView) view).getText().toString().equals(wanted)) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, wanted, found);
            }
        }
    }
}
