/*
 * Reads none of the library's rollviewpager_ layout attributes such as the play delay or hint
 * settings, so the delay, hint and slide length come only from the setters.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * Stand-in for RollViewPager's pager (the library isn't served): a ViewPager that moves on to the
 * next page every play delay (3 s unless set) while it is on screen and not touched, in a slide
 * that lasts the animation duration, with a dot hint at the bottom centre that follows the page.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager pager;
    private ColorPointHintView hintView;
    private PagerAdapter adapter;
    private int playDelay = 3000;
    private int slideDuration = -1;
    private boolean touching;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && realCount() > 1 && !touching) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                int action = ev.getActionMasked();
                touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                return super.dispatchTouchEvent(ev);
            }
        };
        pager.setId(generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        schedule();
    }

    /** Length in ms of the slide from one page to the next. */
    public void setAnimationDurtion(final int duration) {
        this.slideDuration = duration;
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, slideDuration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The pager keeps its own slide length.
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(dataObserver);
        if (adapter instanceof LoopPagerAdapter) {
            pager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        resetHint();
        schedule();
    }

    /**
     * Accepts only a ColorPointHintView, where the library takes any HintView.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(hintView, params);
        resetHint();
    }

    private int realCount() {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void resetHint() {
        if (hintView != null) {
            hintView.initView(realCount());
            if (realCount() > 0) {
                hintView.setCurrent(pager.getCurrentItem() % realCount());
            }
        }
    }

    private void schedule() {
        removeCallbacks(playNext);
        if (isAttachedToWindow() && realCount() > 1 && playDelay > 0) {
            postDelayed(playNext, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }
}
