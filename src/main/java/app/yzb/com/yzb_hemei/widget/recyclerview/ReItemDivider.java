/*
 * A RecyclerView decoration that paints divider lines, using a solid Paint color or a Drawable as
 * chosen by the constructor. onDrawOver draws after the children, so the lines lie on top of them.
 * A VERTICAL orientation calls drawHorizontal, which draws a line across the padded width below
 * each attached child. Any other orientation calls drawVertical, which draws a line down the
 * padded height to the right of each child. setMargin insets the lines in dp; item spacing is not
 * changed here.
 */
package app.yzb.com.yzb_hemei.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ReItemDivider extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Paint paint;
    private int color = Color.LTGRAY;
    /**
     * Thickness in pixels; it is added to the child edge as is.
     */
    private int size = 1;
    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginRight = 0;
    /**
     * Insets in pixels; they stay zero unless setMargin is called.
     */
    private int marginBootom = 0;

    enum DividerType {
        Color, Drawable
    }

    /**
     * Decides which object the draw switches use. Only paint is built in Color mode and only
     * mDivider in Drawable mode.
     */
    private DividerType mType;

    public enum Orientation {HORIZONTAL, VERTICAL}

    ;
    private Orientation orientation;

    private Drawable mDivider;

    /**
     * The thickness is cast to int, which drops any fraction, so 2.7 becomes 2.
     */
    public ReItemDivider(Context context, @DrawableRes int draId, float itemSize, Orientation orientation) {
        this.orientation = orientation;
        this.mContext = context;
        mDivider = mContext.getResources().getDrawable(draId);
        this.size = (int) itemSize;
        mType = DividerType.Drawable;
    }

    /**
     * The shorter constructors end here with a 1-pixel line and gray by default, replacing the
     * LTGRAY initializer.
     */
    public ReItemDivider(Context context, @ColorInt int color, int itemSize, Orientation orientation) {
        this.orientation = orientation;
        this.mContext = context;

        paint = new Paint();
        this.color = color;

        paint.setColor(this.color);
        this.size = itemSize;
        mType = DividerType.Color;
    }

    public ReItemDivider(Context context) {
        this(context, Color.GRAY, 1, Orientation.VERTICAL);
    }

    public ReItemDivider(Context context, Orientation orientation) {
        this(context, Color.GRAY, 1, orientation);
    }

    public ReItemDivider(Context context, @ColorInt int color, Orientation orientation) {
        this(context, color, 1, orientation);
    }

    /**
     * Each argument is converted from dp to pixels. Returning this allows chaining after
     * construction.
     */
    public ReItemDivider setMargin(int left, int top, int right, int bootom) {
        marginLeft = dip2px(left);
        marginTop = dip2px(top);
        marginRight = dip2px(right);
        marginBootom = dip2px(bootom);
        return this;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == Orientation.VERTICAL)
            drawHorizontal(c, parent);
        else
            drawVertical(c, parent);
    }

    // 绘制横向 item 分割线
    protected void drawVertical(Canvas c, RecyclerView parent) {
        // Only the top and bottom margins apply to these lines; the left and right ones are
        // ignored here.
        final int top = parent.getPaddingTop() + marginTop;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - marginBootom;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Begins after the child's right edge and right margin; for a right of 300, a margin
            // of 0 and a size of 1, the line fills 300 to 301.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            switch (mType) {
                case Color:
                    c.drawRect(left, top, right, bottom, paint);
                    break;
                case Drawable:
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                    break;
            }
        }

    }

    // 绘制纵向 item 分割线
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        // Only the left and right margins apply to these lines.
        final int left = parent.getPaddingLeft() + marginLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Each attached child, including the last, gets a line starting at its bottom edge
            // plus its bottom margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            switch (mType) {
                case Color:
                    c.drawRect(left, top, right, bottom, paint);
                    break;
                case Drawable:
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                    break;
            }
        }
    }


    public int dip2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The cast truncates, so the added 0.5 makes it round: 5dp at density 2.0 gives 10.5,
        // which becomes 10.
        return (int) (dipValue * scale + 0.5f);
    }

    public int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // 9 pixels at density 2.0 gives 4.5 + 0.5 = 5.
        return (int) (pxValue / scale + 0.5f);
    }

    public float sp2px(float spValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        // Scales by scaledDensity, so the user's font-size setting counts, and the result is not
        // rounded.
        return spValue * fontScale;
    }

}
