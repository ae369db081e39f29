/*
 * Callback that hands a tapped row's view and adapter position to its owner.
 */
package app.yzb.com.yzb_hemei.activity.housecase.listener;

import android.view.View;

/**
 * 设置item点击监听
 */

public interface MyOnItemClickListener {
    void OnItemClick(View view, int position);
}
