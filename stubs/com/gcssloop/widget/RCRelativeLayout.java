/*
 * Reads only the attribute named round_corner, by its name and its text, so the library's other
 * attributes (per-corner radii, round_as_circle, stroke) have no effect here.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for RCLayout's round-cornered RelativeLayout (the library isn't served): it clips its
 * background and children to a rectangle with rounded corners. The radius comes from the layout
 * attribute named round_corner (a dimension or a dimension resource; 0 when absent).
 */
public class RCRelativeLayout extends RelativeLayout {

    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)\\s*(px|dp|dip|sp)?");

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("round_corner".equals(attrs.getAttributeName(i))) {
                radius = dimension(attrs, i);
            }
        }
    }

    private float dimension(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return getResources().getDimension(resId);
        }
        Matcher matcher = DIMENSION.matcher(String.valueOf(attrs.getAttributeValue(index)).trim());
        if (!matcher.matches()) {
            return 0;
        }
        float value = Float.parseFloat(matcher.group(1));
        String unit = matcher.group(2);
        int type = "sp".equals(unit) ? TypedValue.COMPLEX_UNIT_SP
                : unit == null || "px".equals(unit) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(type, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius <= 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
