package com.base.library.mvp.presenter.impl;

import android.content.Context;

import com.base.library.Event.EventCenter;
import com.base.library.activity.base.BaseActivity;
import com.base.library.mvp.view.IView;
import com.base.library.net.CommonUrl;
import com.base.library.net.HttpLoader;
import com.base.library.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * A presenter: it holds its screen (the view) while attached, the Retrofit that its requests go
 * through, and receives the EventBus events while attached.
 */
public abstract class BasePresenter<V extends IView> {

    protected Context mContext;
    protected Retrofit retrofit;
    private V view;

    public BasePresenter(Context mContext) {
        this.mContext = mContext;
        retrofit = buildRetrofit();
    }

    public void attachView(V view) {
        this.view = view;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void detachView() {
        view = null;
        EventBus.getDefault().unregister(this);
    }

    public V getView() {
        return view;
    }

    /** A Retrofit on the base address that CommonUrl gives for the current type. */
    public Retrofit buildRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpLoader.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpLoader.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpLoader.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(CommonUrl.getRootUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    /** A fresh Retrofit on the base address that CommonUrl gives now (after a change of address). */
    public void rebuildRetrofit() {
        retrofit = buildRetrofit();
    }

    public void onEventMainThread(EventCenter eventCenter) {
        onReceiverEvent(eventCenter);
    }

    public abstract void onReceiverEvent(EventCenter eventCenter);

    protected void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    protected void showLoading() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoading();
        }
    }

    protected void dissLoading() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dissLoading();
        }
    }
}
