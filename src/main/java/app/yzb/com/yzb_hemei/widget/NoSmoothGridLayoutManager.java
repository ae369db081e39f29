package app.yzb.com.yzb_hemei.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself: used for lists placed inside a scrolling page, which
 * then scrolls the whole page smoothly instead of the list.
 */
public class NoSmoothGridLayoutManager extends GridLayoutManager {

    public NoSmoothGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
