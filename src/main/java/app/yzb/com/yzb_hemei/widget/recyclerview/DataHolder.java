/*
 * A callback that fills a SuperViewHolder's views from one data item at its adapter position.
 */
package app.yzb.com.yzb_hemei.widget.recyclerview;

import android.content.Context;

public interface DataHolder<T> {
    void bind(Context mContext,SuperViewHolder helper, T data, int position);
}
