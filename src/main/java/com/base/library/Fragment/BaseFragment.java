/*
 * Implements BaseView for fragments by passing each state request (loading, no data, no network,
 * network error, other error) to the matching toggle method inherited from BaseLazyFragment. The
 * message, click listener and drawable resource go through unchanged, so the inherited toggle
 * methods decide how each state is shown or cleared.
 */
package com.base.library.Fragment;

import android.view.View;

import com.base.library.activity.base.view.BaseView;

/**
 * 基类fragment实现baseview 拥有布局状态管理
 */

public abstract class BaseFragment extends BaseLazyFragment implements BaseView{

    @Override
    public void showLoadingView(boolean toggle, String msg) {
        toggleShowLoadingView(toggle, msg);
    }

    @Override
    public void showNoDataView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes) {
        toggleShowNoDataView(toggle, msg, onClickListener, DrawbleRes);
    }


    @Override
    public void showNoNetWorkView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes) {
        toggleShowNoNetWorkView(toggle, msg, onClickListener, DrawbleRes);
    }

    @Override
    public void showNetWorkWrongView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes) {
        toggleShowNetWorkWrongView(toggle, msg, onClickListener, DrawbleRes);
    }

    @Override
    public void showOtherWrongView(boolean toggle, String msg, View.OnClickListener listener, int DrawbleRes) {
        toggleShowOtherWrongView(toggle, msg, listener, DrawbleRes);
    }
}
