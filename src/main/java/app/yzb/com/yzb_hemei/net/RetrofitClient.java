/*
 * Runs one network request built elsewhere and turns its outcome into success or error calls on a
 * ResultListener. A caller first calls client to store a context, then sets the parse model and
 * the observable through the chained setters, and finally calls executor, which subscribes on an
 * IO thread and delivers on the main thread. Transport failures go through onError, while response
 * bodies go through dispatchResult, which parses the JSON into the model class and routes by its
 * error code.
 */
package app.yzb.com.yzb_hemei.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import app.yzb.com.yzb_hemei.exception.ApiException;
import app.yzb.com.yzb_hemei.utils.OffLineNoticeDialog;

import com.base.library.Event.ResultListener;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.net.MyApplication;
import com.base.library.util.EmptyUtils;
import com.base.library.util.JsonUtil;
import com.base.library.util.NetworkUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitClient {
    /**
     * Static, so every instance shares the context from the most recent client call;
     * dispatchResult later casts it to FragmentActivity.
     */
    public static Context mContext;
    private Retrofit retrofit;
    private Observable<ResponseBody> mObservable;
    public Class<? extends GsonBaseProtocol> parseClass;

    public static RetrofitClient client(Context context) {
        //保存上下文
        mContext = context;
        return new RetrofitClient();
    }

    public RetrofitClient setRetrofit(Retrofit retrofit) {
        //设置创建好的Retrofit
        this.retrofit = retrofit;
        return this;
    }

    public RetrofitClient setModel(Class<? extends GsonBaseProtocol> clazz) {
        //设置解析返回数据的Model类
        this.parseClass = clazz;
        return this;
    }

    public RetrofitClient structureObservable(Observable<ResponseBody> mObservable) {
        //设置创建好的observable
        this.mObservable = mObservable;
        return this;
    }

    /**
     * structureObservable must have been called first, since mObservable is subscribed without a
     * null check; setModel supplies the class that dispatchResult parses into.
     */
    public void executor(final ResultListener mResultListener) {
        // With no network the listener gets an error at once and the observable is never
        // subscribed.
        if (!NetworkUtils.checkNetwork(MyApplication.getContext())) {
            mResultListener.error("没有网络");
        } else {
            mObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            //统一请求未成功处理,如参数错误，网络错误等
                            //取异常链中最后一个仍带有cause的异常
                            Throwable throwable = e;
                            // Walks the cause chain and leaves e on the next-to-last link: for A
                            // caused by B caused by C, e ends as B; with no cause at all, e stays
                            // the original exception.
                            while (throwable.getCause() != null) {
                                e = throwable;
                                throwable = throwable.getCause();
                            }
                            // Types not listed here are reported as an unknown error.
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ApiException ex = new ApiException(e, httpException.code());
                                // ex.getCode() is appended straight after the text, with no
                                // separator.
                                mResultListener.error("网络连接较慢，请检查网络设置或稍后重试" + ex.getCode());
                            } else if (e instanceof SocketTimeoutException) {
                                mResultListener.error("网络连接较慢，请检查网络设置或稍后重试");
                            } else if (e instanceof JsonParseException) {
                                //JSON解析异常不处理
                            } else if (e instanceof ConnectException) {
                                mResultListener.error("网络连接较慢，请检查网络设置或稍后重试");
                            } else {
                                mResultListener.error("未知异常");
                            }
                        }

                        @Override
                        public void onNext(ResponseBody mResponseBody) {
                            //统一请求数据处理
                            try {
                                // A failed body read is printed and reported to the listener as an
                                // error.
                                dispatchResult(mResponseBody, mResultListener);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The body read in dispatchResult can throw IOException; catching
                                // it here still gives the listener an error call instead of no
                                // callback.
                                mResultListener.error("未知异常");
                            }
                        }
                    });
        }
    }

    private void dispatchResult(ResponseBody mResponseBody, @NonNull ResultListener mResultListener) throws IOException {
        // OkHttp lets a response body be read only once, so the whole text is taken here and
        // reused for both parsing and logging.
        String result = mResponseBody.string();
        GsonBaseProtocol mLogin = JsonUtil.parseJsonToBean(result, parseClass);
        Log.e("result", result + "============================>>");
        // An empty body skips the code switch and reports an unknown error.
        if (!EmptyUtils.isEmpty(result)) {
            switch (mLogin.getErrorCode()) {
                // These seven codes all count as success and hand the parsed model to the
                // listener.
                case "000":
                case "007":
                case "008":
                case "018":
                case "019":
                case "015":
                case "010":
                    mResultListener.success(mLogin);
                    break;
                // For 011 the message text decides the outcome: the exact invalid-code message
                // becomes an error, and anything else is delivered as success before the offline
                // notice dialog is requested.
                case "011":
                    if (mLogin.getMsg().equals("验证码无效！")) {  //validataCode
                        mResultListener.error(mLogin.getMsg());
                    } else {
                        mResultListener.success(mLogin);
                        // Casts the shared static context, so mContext must be a FragmentActivity
                        // here or the cast throws ClassCastException.
                        OffLineNoticeDialog.getInstance(mContext,((FragmentActivity)mContext).getSupportFragmentManager());
                    }
                    break;
                case "022":
                    mResultListener.success(mLogin);
                    break;
                // Any code not listed above passes the server's message to the listener as an
                // error.
                default:
                    mResultListener.error(mLogin.getMsg());
                    break;
            }
        } else {
            mResultListener.error("未知异常");
        }
    }
}
