/*
 * Sends password changes for three kinds of logged-in account and reports the outcome to an
 * IPasswordChangeView. attachView first points the shared CommonUrl.type at 1 and makes sure a
 * retrofit instance exists for it, so every change method below must run after attachView. Each
 * change method reads the account id from a different static login bean in APP, signs and encrypts
 * the old and new password values with the key and a timestamp, and calls its own ApiService
 * endpoint. A loading indicator is shown before each request and hidden in both callbacks.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IPasswordChangeView;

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

public class PasswordChangePresenter extends BasePresenter<IPasswordChangeView> {

    public PasswordChangePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * CommonUrl.type is static, so switching it here also changes the base url for any presenter
     * that builds retrofit afterwards; clearing retrofit forces a rebuild, and an instance is
     * built only when none exists yet.
     */
    @Override
    public void attachView(IPasswordChangeView view) {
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
     * The arguments are put into the map as given; this method does no hashing or checking of
     * them.
     */
    public void changePassword(String oldPasswordSign,String newPasswordSign){
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // Needs a logged-in account: if APP.accountResult or any step of its body chain is null,
        // this throws before any request is made, and the loading shown above stays visible.
        map.put("id", APP.accountResult.getBody().getData().getId());
        map.put("oldPassword", oldPasswordSign);
        map.put("newPassword", newPasswordSign);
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
                        // Loading is dismissed in both callbacks so the indicator clears whichever
                        // way the request ends.
                        dissLoading();
                        Active resultBean = (Active) mGsonBaseProtocol;
                        getView().changePasswordSuccuss(resultBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().changePasswordFail(mErrorProtocal);
                    }
                });

    }


    /**
     * 修改商家密码
     */
    public  void  gysChangePassword(String  oldPasswordSign,String  newPasswordSign){
        // Same flow as changePassword, but for a merchant login: the id comes from
        // APP.gysLoginBean and is sent as merchantId to updateGysPwd.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // Throws before the request if APP.gysLoginBean or its body chain is null, leaving the
        // loading indicator shown.
        map.put("merchantId", APP.gysLoginBean.getBody().getData().getId());
        map.put("oldPassword", oldPasswordSign);
        map.put("newPassword", newPasswordSign);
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

    /**
     * 分组修改密码
     */
    public  void  fzChangePassword(String  oldPasswordSign,String  newPasswordSign){
        // Group-login variant: the id is read from APP.fzUserBean, sent under the key "id", and
        // the request goes to updateFzPwd.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("id", APP.fzUserBean.getBody().getData().getId());
        map.put("oldPassword", oldPasswordSign);
        map.put("newPassword", newPasswordSign);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String  sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.updateFzPwd(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active resultBean = (Active) mGsonBaseProtocol;
                        // Results go to the same changeGysPassword callbacks that
                        // gysChangePassword uses, so the view cannot tell the two requests apart
                        // by callback.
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
