/*
 * Subclasses supply a layout id and a fill step. onCreateView inflates the layout and hands it,
 * wrapped in a ViewHolder, to convertView; onStart then applies the stored dim, size, gravity and
 * cancel settings to the dialog window. The setters only store fields and return this for
 * chaining, so their values take effect at the next onStart. show adds the fragment under a tag
 * made from the current time.
 */
package app.yzb.com.yzb_hemei.widget;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built from a layout: a subclass names the layout and fills its views. It shows in the
 * middle of the screen, or at the bottom with setShowBottom(true); setOutCancel(false) keeps it
 * open on a touch outside. setWidth/setHeight take a share of the screen: 1 the whole, 2 nine
 * tenths, 3 four fifths; 0 or less is a LayoutParams size (0 and WRAP_CONTENT wrap the layout).
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private boolean showBottom;
    private boolean outCancel = true;
    private float dimAmount = 0.5f;
    private int width;
    private int height;

    @LayoutRes
    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area so only the inflated layout shows; theme 0
        // keeps the default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // With width 0, a bottom dialog spans the screen and a centred one wraps its layout.
            params.width = size(width, getResources().getDisplayMetrics().widthPixels,
                    showBottom ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
            params.height = size(height, getResources().getDisplayMetrics().heightPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
        // Set after the window attributes, on every start, so a changed outCancel applies the next
        // time the dialog starts.
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    /**
     * For a 1080 px wide screen, 2 gives 1080*9/10 = 972 and 3 gives 1080*4/5 = 864. Negative
     * values such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), and any value above 3, are returned
     * unchanged as the size.
     */
    private static int size(int value, int screen, int unset) {
        switch (value) {
            case 0:
                return unset;
            case 1:
                return WindowManager.LayoutParams.MATCH_PARENT;
            case 2:
                return screen * 9 / 10;
            case 3:
                return screen * 4 / 5;
            default:
                return value;
        }
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // commitAllowingStateLoss does not throw when the host has already saved its state; the
        // time-based tag gives each shown dialog its own tag.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
