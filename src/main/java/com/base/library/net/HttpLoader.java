/*
 * Base for a single HTTP request. A subclass turns the shared Retrofit into an Observable in
 * structureObservable, and executor or imageUpLoad runs it on an IO thread and reports the outcome
 * to a listener on the main thread. The Retrofit is built in the constructor against
 * CommonUrl.getRootUrl, so CommonUrl's environment and type must be set before a loader is
 * created. executor parses the body into parseClass and routes on its error code, while
 * imageUpLoad parses into ImageEntity and checks msg_code. Both fail immediately with a message
 * when NetworkUtils reports no network, and that check reads MyApplication's context.
 */
package com.base.library.net;

import android.support.annotation.NonNull;
import android.util.Log;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ImageResultListener;
import com.base.library.Event.ResultListener;
import com.base.library.model.ImageEntity;
import com.base.library.util.EmptyUtils;
import com.base.library.util.JsonUtil;
import com.base.library.util.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class HttpLoader {
    public static final String TAG = HttpLoader.class.getSimpleName();
    /**
     * The GsonBaseProtocol subclass that dispatchResult parses each response into; it supplies the
     * error code and content used for routing.
     */
    public Class<? extends GsonBaseProtocol> parseClass;
    private Retrofit mRetrofit;
    /**
     * In seconds, applied separately to connect, write and read. It is read only in buildRetrofit,
     * so changing it affects only loaders created afterwards.
     */
    public static int DEFAULT_TIMEOUT = 10;

    public HttpLoader(Class<? extends GsonBaseProtocol> parseClass) {
        this.parseClass = parseClass;
        // Each loader builds its own client; the getRootUrl call also refreshes CommonUrl's
        // derived static fields.
        mRetrofit = buildRetrofit();
    }

    public abstract Observable<ResponseBody> structureObservable(Retrofit retrofit);

    public void executor(final ResultListener mResultListener) {
        // With no network, the listener gets the error at once and no request is built.
        if (!NetworkUtils.checkNetwork(MyApplication.getContext())) {
            mResultListener.error("没有网络");
            return;
        }
        Observable<ResponseBody> mObservable = structureObservable(mRetrofit);
        // Observing on the main thread is what lets listener methods touch views; onCompleted does
        // nothing.
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Every transport or HTTP failure reaches the listener as the same generic
                // message, and only the log keeps the cause.
                mResultListener.error("服务器异常");
                Log.e("====================>", "" + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody mResponseBody) {
                try {
                    dispatchResult(mResponseBody, mResultListener);
                } catch (IOException e) {
                    e.printStackTrace();
                    mResultListener.error("未知异常");
                }
            }
        });
    }

    public void imageUpLoad(final ImageResultListener mResultListener) {
        if (!NetworkUtils.checkNetwork(MyApplication.getContext())) {
            mResultListener.error("没有网络");
            return;
        }
        Observable<ResponseBody> mObservable = structureObservable(mRetrofit);
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mResultListener.error("服务器异常");
                Log.e("====================>", "" + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody mResponseBody) {
                try {
                    dispatchImageResult(mResponseBody, mResultListener);
                } catch (IOException e) {
                    e.printStackTrace();
                    mResultListener.error("未知异常");
                }
            }
        });
    }

    private Retrofit buildRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, so service methods return a raw ResponseBody and parsing
        // happens in dispatchResult. Retrofit requires the base URL to end in "/".
        return new Retrofit.Builder()
                .baseUrl(CommonUrl.getRootUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient).build();

    }

    private void dispatchResult(final ResponseBody mResponseBody, @NonNull final ResultListener mResultListener) throws IOException {
        // string() consumes the whole body, so it can be read only once.
        String resultString = mResponseBody.string();
        Log.e("====================>", "" + resultString);
        GsonBaseProtocol gsonBaseProtocol = JsonUtil.parseJsonToBean(resultString, parseClass);
        // Routing: an empty body gives the unknown-error message, an unparsable body gives the
        // parse-failure message, and "000" is success. "001" posts EventCenter 111, which
        // BaseActivity turns into onToLogin, and the listener is never called. Any other code
        // passes the server's content text to error.
        if (!EmptyUtils.isEmpty(resultString)) {
            if (gsonBaseProtocol == null) {
                mResultListener.error("解析失败");
            } else if ("000".equals(gsonBaseProtocol.getErrorCode())) {
                mResultListener.success(gsonBaseProtocol);
            } else if ("001".equals(gsonBaseProtocol.getErrorCode())) {
                EventBus.getDefault().post(new EventCenter<>(111));//退出登录
            } else {
                mResultListener.error(gsonBaseProtocol.getContent());
            }
        } else {
            mResultListener.error("未知异常");
        }

    }
    private void dispatchImageResult(final ResponseBody mResponseBody, @NonNull final ImageResultListener mResultListener) throws IOException {
        String resultString = mResponseBody.string();
        ImageEntity imageEntity = JsonUtil.parseJsonToBean(resultString, ImageEntity.class);
        if (!EmptyUtils.isEmpty(resultString)) {
            // Success requires msg_code "0"; any other code gives the fixed upload-failure
            // message.
            if ("0".equals(imageEntity.getMsg_code())) {
                mResultListener.success(imageEntity);
            } else {
                mResultListener.error("上传图片失败");
            }
        } else {
            mResultListener.error("未知异常");
        }

    }


}
