/*
 * Draws a list of cities as a column placed by a float scroll position, where item i sits in the
 * middle band when scrollPos equals i * itemHeight. Dragging changes scrollPos directly; on
 * release the finger's speed projects a landing point, and settleAt animates to the nearest whole
 * item and, only if that animation ends without being cancelled, stores selectedIndex and calls
 * the listener. setItems and a new touch both cancel a running settle, so the listener hears only
 * of rests that were reached.
 */
package app.yzb.com.yzb_hemei.widget.whell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.yzb.com.yzb_hemei.bean.CityResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel for picking one city: the names stand in a vertical column, the one in the middle band
 * is the selection, and the ones above and below fade out. Dragging scrolls the column, a fling
 * runs on, and when it comes to rest it settles on the nearest name and tells the listener the
 * selected index and city.
 */
public class WheelView extends View {

    /**
     * Rows the measured height is sized for; onDraw also uses it to decide how far from the middle
     * a name is still drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<CityResultBean.BodyBean.DataBean> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float textSize;
    private final float selectedTextSize;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedIndex;
    /** Scroll position in pixels: item i is centred when it equals i * itemHeight. */
    private float scrollPos;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The row height of 44 dp and the text sizes of 15 sp and 18 sp are turned into pixels
        // once, for this display's density and font scale.
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** Shows these cities with the one at selectedIndex in the middle. */
    public void setItems(List<CityResultBean.BodyBean.DataBean> list, int selectedIndex) {
        cancelAnimation();
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The start index is clamped into the list: with 4 cities, -1 becomes 0 and 9 becomes 3;
        // an empty list gives 0.
        this.selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, selectedIndex));
        scrollPos = this.selectedIndex * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for five rows plus padding: at density 2 a row is 88 px, so 440 px, unless
        // the parent's spec fixes or caps the height.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        // Two lines one row apart mark the selection band; they are drawn even when there are no
        // items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        // Only rows near scrollPos are considered: at scrollPos = 3.4 rows, first = 3 - 2 - 1 = 0
        // and last = 4 + 2 + 1 = 7, capped at the last index.
        int first = Math.max(0, (int) Math.floor(scrollPos / itemHeight) - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(items.size() - 1, (int) Math.ceil(scrollPos / itemHeight) + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            // Row i lies i rows below the middle, and the whole column is shifted up by scrollPos.
            float itemCenter = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(itemCenter - centerY) / itemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 0.5f) {
                continue;
            }
            // Only the row within half a row of the middle gets the selected size and colour.
            boolean middle = distance < 0.5f;
            textPaint.setTextSize(middle ? selectedTextSize : textSize);
            textPaint.setColor(middle ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Alpha falls linearly over three rows of distance but not below 20 percent: distance
            // 0 gives 255, 1.5 gives 127, and 2.4 or more gives 51.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (VISIBLE_ITEMS / 2f + 0.5f))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative and descent positive, so this baseline puts the text's vertical
            // centre on itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            String name = items.get(i).getName();
            canvas.drawText(name == null ? "" : name, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger going down stops a running settle, and that cancelled animation reports
                // no selection.
                cancelAnimation();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes scrollPos larger, which brings later cities to the
                // middle.
                scrollPos = clamp(scrollPos + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give the velocity in pixels per second; it is negative when the
                // finger moved up.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling carries on for about a quarter of a second's worth of its speed.
                float target = clamp(scrollPos - velocity * 0.25f);
                // With 88 px rows, scrollPos 176 and velocity -1000, target is 176 + 250 = 426,
                // which is 4.84 rows, so the wheel settles on index 5, given at least six cities.
                settleAt(Math.round(target / itemHeight));
                return true;
            default:
                return true;
        }
    }

    private float clamp(float pos) {
        return Math.max(0f, Math.min((items.size() - 1) * itemHeight, pos));
    }

    /** Scrolls to the item at index and then reports it as the selection. */
    private void settleAt(final int index) {
        cancelAnimation();
        final float end = index * itemHeight;
        // 120 ms plus 60 ms per row travelled, at most 600 ms: two rows take 240 ms, and eight or
        // more rows take 600 ms.
        long duration = (long) Math.min(600, 120 + Math.abs(end - scrollPos) / itemHeight * 60);
        animator = ValueAnimator.ofFloat(scrollPos, end);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollPos = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so this flag
            // keeps a cancelled settle from changing the selection or calling the listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                scrollPos = end;
                // selectedIndex changes only here and in setItems, so during a drag it still names
                // the last resting item.
                selectedIndex = index;
                invalidate();
                if (onItemSelectedListener != null) {
                    // index comes from a clamped position, and setItems cancels any running
                    // settle, so it lies within the list.
                    onItemSelectedListener.onItemSelected(selectedIndex, items.get(selectedIndex));
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No settle keeps running or reports a selection after the view has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    /** Told the city that the wheel came to rest on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, CityResultBean.BodyBean.DataBean item);
    }
}
