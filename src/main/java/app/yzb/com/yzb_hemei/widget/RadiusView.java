package app.yzb.com.yzb_hemei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.yzb.com.yzb_hemei.R;

/**
 * A frame that draws its own rounded card behind its children and cuts the children to the same
 * rounded shape. Each corner has its own radius (rv_radius in a layout sets all four); the card
 * is filled with rv_background_color (white unless set) and may cast a shadow, for which the card
 * shrinks inside the view and the children move in with it.
 */
public class RadiusView extends FrameLayout {

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cardPath = new Path();
    private final RectF cardRect = new RectF();
    /** Corner radii in pixels: top left, top right, bottom right, bottom left. */
    private final float[] radii = new float[8];
    private int cardColor = Color.WHITE;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private int shadowColor;
    private final int basePaddingLeft;
    private final int basePaddingTop;
    private final int basePaddingRight;
    private final int basePaddingBottom;

    public RadiusView(Context context) {
        this(context, null);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadiusView, defStyleAttr, 0);
            float r = ta.getDimension(R.styleable.RadiusView_rv_radius, 0f);
            cardColor = ta.getColor(R.styleable.RadiusView_rv_background_color, Color.WHITE);
            ta.recycle();
            setCorners(r, r, r, r);
        }
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        cardPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    /** Sets the corner radii in pixels. */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCorners(topLeft, topRight, bottomRight, bottomLeft);
        invalidate();
    }

    /**
     * Gives the card a shadow moved by dx, dy pixels and blurred over radius pixels. The card is
     * inset by the room the shadow needs, and the children with it.
     */
    public void setShadow(float dx, float dy, float radius, int color) {
        shadowDx = dx;
        shadowDy = dy;
        shadowRadius = radius;
        shadowColor = color;
        // A blurred shadow of a path is drawn only in software.
        setLayerType(radius > 0 ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
        setPadding(basePaddingLeft + shadowInsetLeft(), basePaddingTop + shadowInsetTop(),
                basePaddingRight + shadowInsetRight(), basePaddingBottom + shadowInsetBottom());
        invalidate();
    }

    private void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    private int shadowInsetLeft() {
        return (int) Math.ceil(Math.max(0f, shadowRadius - shadowDx));
    }

    private int shadowInsetTop() {
        return (int) Math.ceil(Math.max(0f, shadowRadius - shadowDy));
    }

    private int shadowInsetRight() {
        return (int) Math.ceil(Math.max(0f, shadowRadius + shadowDx));
    }

    private int shadowInsetBottom() {
        return (int) Math.ceil(Math.max(0f, shadowRadius + shadowDy));
    }

    private void updateCardPath() {
        cardRect.set(shadowInsetLeft(), shadowInsetTop(), getWidth() - shadowInsetRight(),
                getHeight() - shadowInsetBottom());
        cardPath.reset();
        if (cardRect.width() > 0 && cardRect.height() > 0) {
            cardPath.addRoundRect(cardRect, radii, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateCardPath();
        cardPaint.setColor(cardColor);
        if (shadowRadius > 0) {
            cardPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            cardPaint.clearShadowLayer();
        }
        canvas.drawPath(cardPath, cardPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        updateCardPath();
        int save = canvas.save();
        canvas.clipPath(cardPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
