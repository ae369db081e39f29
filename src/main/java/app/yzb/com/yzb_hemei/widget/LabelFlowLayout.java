/*
 * Acts as an AdapterView that holds every adapter view at once, with no recycling. setAdapter
 * moves the data observer to the new adapter and calls fillLabels, which drops all children and
 * asks the adapter for a fresh view per position. onMeasure and onLayout run the same row-wrapping
 * walk over the non-GONE children, with horizontalSpacing between labels in a row and
 * verticalSpacing between rows, so the two walks must stay in step. Selection is not supported:
 * getSelectedView returns null and setSelection does nothing.
 */
package app.yzb.com.yzb_hemei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.yzb.com.yzb_hemei.R;

/**
 * Shows the views of a ListAdapter as labels that flow left to right and wrap into new rows, as
 * high as its rows. The labels are made again whenever the adapter's data changes; a tap on one
 * goes to the OnItemClickListener with its position.
 */
public class LabelFlowLayout extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * A change and an invalidation both rebuild all labels from the adapter's current count.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillLabels();
        }

        @Override
        public void onInvalidated() {
            fillLabels();
        }
    };

    public LabelFlowLayout(Context context) {
        this(context, null);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 10 dp rounded to whole pixels: at density 2.75 this is (int)(27.5 + 0.5) = 28 px.
        int defaultSpacing = (int) (10 * density + 0.5f);
        horizontalSpacing = defaultSpacing;
        verticalSpacing = defaultSpacing;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelFlowLayout, defStyleAttr, 0);
            horizontalSpacing = ta.getDimensionPixelSize(R.styleable.LabelFlowLayout_lfl_horizontal_spacing, defaultSpacing);
            verticalSpacing = ta.getDimensionPixelSize(R.styleable.LabelFlowLayout_lfl_vertical_spacing, defaultSpacing);
            ta.recycle();
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering the old adapter first stops its later changes from rebuilding this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillLabels();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillLabels() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                // The convert view passed is null, so each label is a new view from the adapter.
                final View label = adapter.getView(i, null, this);
                LayoutParams lp = label.getLayoutParams();
                // A label inflated without a parent may have no params, and addViewInLayout needs
                // some.
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                }
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through performItemClick so the OnItemClickListener gets the
                        // label's position and the adapter's id for it.
                        performItemClick(label, position, adapter.getItemId(position));
                    }
                });
                // Adds without a layout request per child; the single requestLayout after the loop
                // covers them all.
                addViewInLayout(label, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all labels stay on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A new row starts only if the label isn't first in its row, so one wider than the
            // room keeps a row to itself. E.g. maxRight 300, x 220, w 100: 320 > 300, so x returns
            // to the left padding and y grows by the row height plus verticalSpacing.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Taken before x advances, so the trailing horizontalSpacing is not counted.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingBottom();
        // EXACTLY keeps the parent's width; otherwise the widest row plus right padding is used,
        // capped by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's walk against the final width, reusing the measured child sizes to
        // place each label.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
