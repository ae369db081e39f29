package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's footer type: the view shown under the content while more is
 * loading.
 */
public interface RefreshFooter {

    View getView();
}
