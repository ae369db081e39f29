package com.base.library.activity;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.base.library.activity.base.BaseActivity;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.mvp.view.IView;

/**
 * A screen with a presenter: the presenter is created and given this screen as its view before
 * the screen builds itself, and let go when the screen is destroyed.
 */
public abstract class MvpActivity<V extends IView, P extends BasePresenter<V>> extends BaseActivity implements IView {

    protected final String TAG = getClass().getSimpleName();
    protected P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(getMvpView());
        super.onCreate(savedInstanceState);
    }

    /** This screen, for code written as in a fragment. */
    public FragmentActivity getActivity() {
        return this;
    }

    /** Dark status bar icons, for a light status bar. */
    public void setStatusBarLightMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showLoading(Context context) {
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
