package app.yzb.com.yzb_hemei.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels to the right of and below each item of a flow list, so items in a row and
 * rows themselves stand that far apart.
 */
public class FlowSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public FlowSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
