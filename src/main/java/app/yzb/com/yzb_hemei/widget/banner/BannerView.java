/*
 * Shows a list of page views in a ViewPager that fills the frame, and draws page dots over its
 * bottom edge in dispatchDraw after the children. setViewList, startLoop, a released touch,
 * attaching and each nextPage run all call scheduleNext, which keeps at most one nextPage post
 * pending on the main-thread handler and posts it only while canLoop holds. Each nextPage run
 * moves on one page unless a finger is down, then posts itself again.
 */
package app.yzb.com.yzb_hemei.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of ready-made page views: a ViewPager that the user can swipe, with a row of dots
 * below it marking the current page. When looping is on and there is more than one page, it
 * moves on to the next page every few seconds (back to the first after the last), and waits
 * while a finger is on it.
 */
public class BannerView extends FrameLayout {

    /**
     * Pause between automatic page moves, in milliseconds.
     */
    private static final long LOOP_DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loop;
    private boolean attached;
    private boolean touching;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (canLoop() && !touching) {
                // With three pages, item 2 gives (2 + 1) % 3 = 0, and that wrap back to the first
                // page is made without the slide animation.
                int next = (viewPager.getCurrentItem() + 1) % pages.size();
                viewPager.setCurrentItem(next, next != 0);
            }
            // Reposted even when the move was skipped for a touch, so the timer keeps running.
            scheduleNext();
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // A View can have only one parent, so a page still held by a container is removed
            // before it is added again.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the ViewPager drop and re-create every page after notifyDataSetChanged, so a
            // new list replaces the old pages.
            return POSITION_NONE;
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Shows these views as the banner's pages, from the first. */
    public void setViewList(List<View> viewList) {
        pages.clear();
        if (viewList != null) {
            pages.addAll(viewList);
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Restarts the delay, so the first automatic move comes a full interval after the new list
        // is shown.
        scheduleNext();
        invalidate();
    }

    /** Turns the automatic move to the next page on or off. */
    public void startLoop(boolean loop) {
        this.loop = loop;
        scheduleNext();
    }

    private boolean canLoop() {
        return loop && attached && pages.size() > 1;
    }

    private void scheduleNext() {
        // Removing any pending run first keeps at most one nextPage queued, however often this is
        // called.
        handler.removeCallbacks(nextPage);
        if (canLoop()) {
            handler.postDelayed(nextPage, LOOP_DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // While this is true, nextPage leaves the page as it is.
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // On release the delay starts over, so the next automatic move comes a full interval
            // after the finger lifts.
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // No run stays queued once the view has left the window.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pages.size();
        // A single page, or none, gets no dots.
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 8 * density;
        float y = getHeight() - 8 * density;
        // Dot centres are 2 * radius + gap apart and the row is centred: at width 1080 and density
        // 3 with three pages, radius 9 and gap 24 give a step of 42, so x starts at (1080 - 84) /
        // 2 = 498 and the dots sit at 498, 540 and 582.
        float x = (getWidth() - (count - 1) * (2 * radius + gap)) / 2f;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == viewPager.getCurrentItem() ? Color.parseColor("#F87243") : Color.parseColor("#D8D8D8"));
            canvas.drawCircle(x, y, radius, dotPaint);
            x += 2 * radius + gap;
        }
    }
}
