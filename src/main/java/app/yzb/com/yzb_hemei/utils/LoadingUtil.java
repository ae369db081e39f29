/*
 * Shows and hides a loading overlay, an inflated spinner layout with optional text, added straight
 * to the WindowManager rather than through a dialog. One instance tracks one overlay: showWaiting
 * builds window params, inflates the view on first use, starts the rotation and adds the view;
 * hideWaiting removes the view and drops it so the next show inflates anew. isWaiting records
 * whether a show is in effect and is what isShowWaiting reports. These calls touch views and the
 * window manager, so they belong on the UI thread.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

public class LoadingUtil {
    private static final String TAG = "loadingUtil";
    /**
     * Set true at the start of each showWaiting and false by hideWaiting or when showing throws.
     */
    private boolean isWaiting = false;
    private Context context;

    private ImageView img_loading;

    /**
     * The overlay view; when null, showWaiting inflates R.layout.loading_layout, and hideWaiting
     * clears it after removal.
     */
    private View waitView;
    private TextView text_loading;
    private Handler handler;
    /**
     * Fetched again from the context on every show and hide.
     */
    WindowManager mWindowManager;


    public LoadingUtil(Context context) {
        this.context = context;
    }

    /**
     * With a view supplied here, showWaiting adds that view as it is, so img_loading and
     * text_loading stay null, no rotation starts and setWaitingText does nothing.
     */
    public LoadingUtil(Context context, View waitView) {
        this.context = context;
        this.waitView = waitView;
    }

    public boolean isShowWaiting() {
        return isWaiting;
    }

    public final void showWaiting(boolean isBlur) {
        isWaiting = true;
        try {
            WindowManager.LayoutParams lp;
            // isBlur true gives a fullscreen window that also gets outside-touch events; false
            // makes the overlay ignore touches and focus, so input passes to the window below.
            if (isBlur) {
                // 全屏，保持屏幕常亮
                lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, PixelFormat.TRANSLUCENT);
            } else {
                // 不可触摸，不获取焦点，保持屏幕常亮
                lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Inflation, text setup and the animation run only when no view exists yet, so a
            // second showWaiting while shown reuses the view and leaves its text as it was.
            if (waitView == null) {
                waitView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_layout, null);
                img_loading = (ImageView) waitView.findViewById(R.id.imgRotate);
                text_loading = (TextView) waitView.findViewById(R.id.tv_loading_text);
                // This variant hides the text line so only the spinner shows.
                text_loading.setVisibility(View.GONE);
                if (isWaiting) {
                    // The rotation uses a linear interpolator so the image spins at a constant
                    // speed.
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.image_rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        img_loading.startAnimation(operatingAnim);
                    }
                }
            }
            // Adding only when the view has no parent keeps repeated calls from adding it twice,
            // which addView would reject with an exception.
            if (waitView.getParent() == null) {
                mWindowManager.addView(waitView, lp);
            }

        } catch (Throwable e) {
            // Any failure resets isWaiting, so isShowWaiting then reports false.
            isWaiting = false;
            Log.e(TAG, "[showWaiting]");
        }
    }

    /**
     * Same as showWaiting(boolean) but shows info under the spinner; info is applied only when
     * this call inflates the view.
     */
    public final void showWaiting(boolean isBlur, String info) {
        isWaiting = true;
        try {
            WindowManager.LayoutParams lp;
            if (isBlur) {
                // 全屏，保持屏幕常亮
                lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, PixelFormat.TRANSLUCENT);
            } else {
                // 不可触摸，不获取焦点，保持屏幕常亮
                lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (waitView == null) {
                waitView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_layout, null);
                img_loading = (ImageView) waitView.findViewById(R.id.imgRotate);
                text_loading = (TextView) waitView.findViewById(R.id.tv_loading_text);
                text_loading.setVisibility(View.VISIBLE);
                text_loading.setText(info);
                if (isWaiting) {
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.image_rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        img_loading.startAnimation(operatingAnim);
                    }
                }
            }
            if (waitView.getParent() == null) {
                mWindowManager.addView(waitView, lp);
            }
        } catch (Throwable e) {
            isWaiting = false;
            Log.e(TAG, "[showWaiting]");
        }
    }
    /**
     * Returns at once until showWaiting has inflated the layout, because only then is text_loading
     * set.
     */
    public final void setWaitingText(String info){
        if (text_loading == null) {
            return;
        }
        text_loading.setVisibility(View.VISIBLE);
        text_loading.setText(info);
    }

    public final void hideWaiting() {
        isWaiting = false;
        try {
            // With no view stored, the call only clears isWaiting.
            if (waitView != null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Detaches synchronously; if this throws, for example for a view that was never
                // added, waitView stays set and the error is logged.
                mWindowManager.removeViewImmediate(waitView);
                // Dropping the reference makes the next showWaiting inflate a fresh layout, also
                // when the view came from the constructor.
                waitView = null;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "[showWaiting]", e);
        }
    }
}
