/*
 * Handles sign-in for three kinds of account, each by password or by SMS code, and also requests
 * SMS codes. Every method fills a parameter map, adds a timestamp, then computes a signature over
 * the map and adds it last. The map goes through Encryption.mapEncrypt, and the ApiService
 * observable is given to RetrofitClient, which parses the body into the bean named by setModel.
 * Success goes to the view's matching success method along with the identifier the user typed, and
 * every login failure goes to loginFail. attachView swaps in a new retrofit instance, so requests
 * made after attaching use it.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.ILoginView;

import cn.jpush.android.api.JPushInterface;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.CommonUrl;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Sets the static CommonUrl.type to 1, which is visible to all code reading it, then builds a
     * fresh retrofit through buildRetrofit and stores it in the inherited field. Every request
     * this presenter sends after attaching goes through that new instance.
     */
    @Override
    public void attachView(ILoginView view) {
        super.attachView(view);
        CommonUrl.type=1;
        retrofit=null;
        retrofit=buildRetrofit();
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * useName is final because the success listener passes it back to loginSuccuss. The loading
     * indicator shown below is hidden on both the success and the error path, each time after the
     * view callback returns.
     */
    public void userNameLogin(final String useName, String password) {
        // Only this transformed value enters the map; the plain password argument is never sent.
        String sginPassWord = CreateSignUtils.passWord(password);
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // Input that CheckMobileUtils.isPhoneNumber accepts goes under "mobile", anything else
        // under "loginName", so exactly one of the two keys is present in the request.
        if (!CheckMobileUtils.isPhoneNumber(useName)) {
            map.put("loginName", useName);
        } else {
            map.put("mobile", useName);
        }
        // deviceType is put as the Integer 2, not a string, and deviceId is this device's JPush
        // registration id.
        map.put("deviceType", 2);
        map.put("deviceId", JPushInterface.getRegistrationID(mContext));
        map.put("password", sginPassWord);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Every field must already be in the map here: the signature covers only the entries
        // present now, and sign itself is added after.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.loginForUserName(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(LoginResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                LoginResult loginResult = (LoginResult) mGsonBaseProtocol;
                getView().loginSuccuss(loginResult, useName);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                // Unlike codeLogin, a failed password login shows no toast; the message reaches
                // the user only through loginFail.
                getView().loginFail(mErrorProtocal);
                dissLoading();
            }
        });
    }


    /**
     * Posts to the same loginForUserName call as the password login, sending mobile, validateCode
     * and codeKey in place of password, and without deviceType. The number is not checked here, so
     * an invalid mobile is still sent to the server.
     */
    public void codeLogin(final String mobile, String validateCode, String codeKey) {
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The code logins take the registration id through the application context, while the
        // password logins pass mContext directly.
        map.put("deviceId", JPushInterface.getRegistrationID(mContext.getApplicationContext()));
        map.put("mobile", mobile);
        map.put("validateCode", validateCode);
        map.put("codeKey", codeKey);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.loginForUserName(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(LoginResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                LoginResult loginResult = (LoginResult) mGsonBaseProtocol;
                getView().loginSuccuss(loginResult, mobile);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                // The error text is shown as a toast and also passed to loginFail before the
                // loading indicator is hidden.
                showToast(mErrorProtocal);
                getView().loginFail(mErrorProtocal);
                dissLoading();
            }
        });
    }

    /**
     * An invalid number gets a toast and no request, so neither getCodeSuccuss nor getCodeFail
     * fires. Unlike the logins, this call shows no loading indicator.
     */
    public void getSMSCode(String mobile) {
        if (!CheckMobileUtils.isPhoneNumber(mobile)) {
            showToast("您输入的手机号有误");
        } else {
            ApiService apiService = retrofit.create(ApiService.class);
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            // The code type depends on the shared APP.loginType: "g" when it is 2 and "1" for any
            // other value. It is read when the request is built, so it must be set before this
            // call.
            if(APP.loginType==2){
                map.put("type", "g");
            }else {
                map.put("type", "1");
            }
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            map.put("sign", sign);
            Observable<ResponseBody> observable = apiService.getCode(Encryption.mapEncrypt(map));
            RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CodeResult.class)
                    .structureObservable(observable).executor(new ResultListener() {
                @Override
                public void success(GsonBaseProtocol mGsonBaseProtocol) {
                    CodeResult userBean = (CodeResult) mGsonBaseProtocol;
                    getView().getCodeSuccuss(userBean);
                }

                @Override
                public void error(String mErrorProtocal) {
                    getView().getCodeFail(mErrorProtocal);
                }
            });
        }

    }

    //供货商登录
    public void gysLogin(final String name, String pwd) {
        // Same request shape as userNameLogin, but posted through gysLogin and parsed as
        // GYSLoginBean. Success goes to gysLoginSuccuss with the typed name, and failure goes to
        // the shared loginFail without a toast.
        String sginPassWord = CreateSignUtils.passWord(pwd);
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        if (!CheckMobileUtils.isPhoneNumber(name)) {
            map.put("loginName", name);
        } else {
            map.put("mobile", name);
        }
        map.put("deviceType", 2);
        map.put("deviceId", JPushInterface.getRegistrationID(mContext));
        map.put("password", sginPassWord);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.gysLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(GYSLoginBean.class)
                .structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                GYSLoginBean loginResult = (GYSLoginBean) mGsonBaseProtocol;
                // name is the raw input, passed back whether it was sent as loginName or as
                // mobile.
                getView().gysLoginSuccuss(loginResult, name);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().loginFail(mErrorProtocal);
                dissLoading();
            }
        });
    }

    //供货商验证码登录
    public void gysCodeLogin(final String mobile, String validateCode, String codeKey) {
        // Mirrors codeLogin against gysLogin: the fields are the same, an error shows a toast and
        // reaches loginFail, and success calls gysLoginSuccuss with the mobile.
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", JPushInterface.getRegistrationID(mContext.getApplicationContext()));
        map.put("mobile", mobile);
        map.put("validateCode", validateCode);
        map.put("codeKey", codeKey);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.gysLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(GYSLoginBean.class)
                .structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                GYSLoginBean loginResult = (GYSLoginBean) mGsonBaseProtocol;
                getView().gysLoginSuccuss(loginResult, mobile);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                showToast(mErrorProtocal);
                getView().loginFail(mErrorProtocal);
                dissLoading();
            }
        });
    }
    //fz账号登录
    public void fzUserNameLogin(final String useName, String password) {
        // Mirrors userNameLogin against fzLogin, parsing an FzUserBean and reporting success
        // through fzLoginSuccuss with the typed name. On error it calls only loginFail, with no
        // toast.
        String sginPassWord = CreateSignUtils.passWord(password);
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        if (!CheckMobileUtils.isPhoneNumber(useName)) {
            map.put("loginName", useName);
        } else {
            map.put("mobile", useName);
        }
        map.put("deviceType", 2);
        map.put("deviceId", JPushInterface.getRegistrationID(mContext));
        map.put("password", sginPassWord);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.fzLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(FzUserBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                FzUserBean loginResult = (FzUserBean) mGsonBaseProtocol;
                getView().fzLoginSuccuss(loginResult, useName);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().loginFail(mErrorProtocal);
                dissLoading();
            }
        });
    }
    //fz 验证码登录
    public void fzCodeLogin(final String mobile, String validateCode, String codeKey) {
        // Mirrors codeLogin against fzLogin: a failure shows a toast and reaches loginFail, and
        // success goes to fzLoginSuccuss with the mobile.
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", JPushInterface.getRegistrationID(mContext.getApplicationContext()));
        map.put("mobile", mobile);
        map.put("validateCode", validateCode);
        map.put("codeKey", codeKey);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // As in the other methods, the signature is taken after all fields and before sign is
        // added, so any new parameter must be put above this line.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.fzLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(FzUserBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                FzUserBean loginResult = (FzUserBean) mGsonBaseProtocol;
                getView().fzLoginSuccuss(loginResult, mobile);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                showToast(mErrorProtocal);
                getView().loginFail(mErrorProtocal);
                dissLoading();
            }
        });
    }
}
