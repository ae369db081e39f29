package com.base.library.activity.base.view;

import android.view.View;

/**
 * A screen part that can swap its content for a loading, no-data, no-network, network-error or
 * other-error view (toggle true) and back (toggle false).
 */
public interface BaseView {

    void showLoadingView(boolean toggle, String msg);

    void showNoDataView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes);

    void showNoNetWorkView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes);

    void showNetWorkWrongView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes);

    void showOtherWrongView(boolean toggle, String msg, View.OnClickListener listener, int DrawbleRes);
}
