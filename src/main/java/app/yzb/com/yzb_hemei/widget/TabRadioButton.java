package app.yzb.com.yzb_hemei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import app.yzb.com.yzb_hemei.R;

/**
 * A RadioButton shown as a tab of a bottom bar: no radio circle, the text centred, and its
 * compound icons (usually drawableTop) scaled to trb_drawable_size when a layout sets it. Checked
 * state still works through the RadioGroup that holds it.
 */
public class TabRadioButton extends RadioButton {

    private int drawableSize;

    public TabRadioButton(Context context) {
        this(context, null);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabRadioButton, defStyleAttr, 0);
            drawableSize = ta.getDimensionPixelSize(R.styleable.TabRadioButton_trb_drawable_size, 0);
            ta.recycle();
        }
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (drawableSize > 0) {
            scale(left);
            scale(top);
            scale(right);
            scale(bottom);
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    private void scale(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawableSize, drawableSize);
        }
    }
}
