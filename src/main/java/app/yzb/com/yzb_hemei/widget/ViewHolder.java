/*
 * Caches the views of one inflated dialog layout in a SparseArray keyed by id, so getView searches
 * the layout only on the first request for each id.
 */
package app.yzb.com.yzb_hemei.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a dialog's layout, looked up once by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that finds no view leaves null stored, so it is searched again on every later
        // call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
