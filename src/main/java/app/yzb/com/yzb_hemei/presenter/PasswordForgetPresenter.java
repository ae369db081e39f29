/*
 * Drives the forgot-password flow: requesting an SMS code and resetting a password with that code,
 * for a regular or a merchant account, with results sent to an IPasswordForgetView. attachView
 * sets the shared CommonUrl.type to 1 and builds retrofit if needed, so requests must come after
 * it. getSMSCode validates the mobile number locally, then asks the server for a code; the reset
 * methods send the new password together with the mobile, the code key and the code. Every request
 * map gets a timestamp and a sign over its entries, and is encrypted before being passed to
 * ApiService.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IPasswordForgetView;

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

public class PasswordForgetPresenter extends BasePresenter<IPasswordForgetView> {

    public PasswordForgetPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Because CommonUrl.type is static, this switch also affects later retrofit builds in other
     * presenters; the null check keeps an existing instance when the type was already 1.
     */
    @Override
    public void attachView(IPasswordForgetView view) {
        super.attachView(view);

        // switch to the type-1 base url and rebuild retrofit for it
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (null == retrofit) {
            retrofit = buildRetrofit();
        }
    }



    /**
     * Uses the same passwordChange endpoint as the logged-in change screen, but proves identity
     * with mobile, codeKey and validateCode in place of the old password; no loading indicator is
     * shown for this request.
     */
    public void changePassword(String newPassWordSign,String phone,String  CodeKey,String  code){
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // Reads the id from APP.accountResult, so that bean and its body chain must be non-null or
        // this throws before sending.
        map.put("id", APP.accountResult.getBody().getData().getId());
        map.put("newPassword", newPassWordSign);
        map.put("mobile", phone);
        map.put("codeKey", CodeKey);
        map.put("validateCode", code);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.passwordChange(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active resultBean = (Active) mGsonBaseProtocol;
                        getView().changePasswordSuccuss(resultBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().changePasswordFail(mErrorProtocal);
                    }
                });

    }


    public void getSMSCode(String mobile){
        // An invalid number stops here with a toast and sends nothing to the view, so neither
        // getCodeSuccuss nor getCodeFail is called.
        if (!CheckMobileUtils.isPhoneNumber(mobile)){
            showToast("您输入的手机号有误");
        }else {
            ApiService apiService = retrofit.create(ApiService.class);

            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            // The code type follows the login kind: loginType 1 sends "2", loginType 2 sends "g",
            // and any other value sends no type entry at all.
            if (APP.loginType==1){
                map.put("type", "2");
            }else if (APP.loginType==2){
                map.put("type", "g");
            }

            // Unlike the other requests here, this map carries no app key, so the sign is computed
            // over mobile, type (when set) and timeStamp only.
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            map.put("sign", sign);

            Observable<ResponseBody> observable = apiService.getCode(Encryption.mapEncrypt(map));

            RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CodeResult.class)
                    .structureObservable(observable)
                    .executor(new ResultListener() {
                        @Override
                        public void success(GsonBaseProtocol mGsonBaseProtocol) {
                            // The returned CodeResult is handed on whole; keeping the code key
                            // from it for the later reset call is up to the view.
                            CodeResult codeResult = (CodeResult) mGsonBaseProtocol;
                            getView().getCodeSuccuss(codeResult);
                        }

                        @Override
                        public void error(String mErrorProtocal) {
                            getView().getCodeFail(mErrorProtocal);
                        }
                    });
        }
    }


    /**
     * 修改商家密码
     */
    public  void  gysChangePassword(String  newPassword,String  mobile, String codeKey,String  validateCode){
        // Merchant reset: shows loading, takes the id from APP.gysLoginBean as merchantId, and
        // calls updateGysPwd, dismissing loading in both callbacks.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // If APP.gysLoginBean or its body chain is null this throws after showLoading, so the
        // indicator is never dismissed.
        map.put("merchantId", APP.gysLoginBean.getBody().getData().getId());
        map.put("newPassword", newPassword);
        map.put("mobile", mobile);
        map.put("codeKey", codeKey);
        map.put("validateCode", validateCode);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String  sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.updateGysPwd(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active resultBean = (Active) mGsonBaseProtocol;
                        getView().changeGysPasswordSuccuss(resultBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().changeGysPasswordFail(mErrorProtocal);
                    }
                });
    }


}
