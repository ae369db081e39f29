package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's pull-up (load more) listener. */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
