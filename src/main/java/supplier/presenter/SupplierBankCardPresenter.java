/*
 * Loads the logged-in user's HF account details and bank card list for the supplier bank card
 * screen. attachView sets the shared CommonUrl.type to 3 and makes sure a Retrofit instance
 * exists, and both request methods depend on it. Each method takes the user id from the APP
 * session object that matches APP.loginType, then adds APP.key and a timestamp and signs and
 * encrypts the map. RetrofitClient parses the reply into HFUserInfoBean or BankListBean before
 * calling back into the view.
 */
package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;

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

import supplier.bean.BankListBean;
import supplier.bean.HFUserInfoBean;
import supplier.view.SupplierBankCardView;

public class SupplierBankCardPresenter extends BasePresenter<SupplierBankCardView> {

    public SupplierBankCardPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void attachView(SupplierBankCardView view) {
        super.attachView(view);
        // Resetting retrofit when the static type changes forces buildRetrofit to run again,
        // instead of reusing an instance made under another type.
        if (CommonUrl.type != 3) {
            CommonUrl.type = 3;
            retrofit = null;
        }
        if (retrofit == null)
            retrofit = buildRetrofit();
    }

    //獲取用戶信息
    public void getHFUserInfo(){
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // loginType 2 reads gysLoginBean, 3 reads fzUserBean and 4 reads accountResult. Any other
        // value leaves userId out, so the request then carries only key, timeStamp and sign.
        if (APP.loginType == 2) {
            map.put("userId", APP.gysLoginBean.getBody().getData().getId());
        } else if(APP.loginType == 3){
            map.put("userId", APP.fzUserBean.getBody().getData().getId());
        }else if (APP.loginType == 4) {
            map.put("userId", APP.accountResult.getBody().getData().getId());
        }
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Signing happens after all other fields are in the map and before sign itself is added.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getHFUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(HFUserInfoBean.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        // The cast holds because setModel(HFUserInfoBean.class) told
                        // RetrofitClient which model to parse.
                        HFUserInfoBean hfUserInfoBean = (HFUserInfoBean) mGsonBaseProtocol;
                        getView().getHFUserInfoSuccuss(hfUserInfoBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().getHFUserInfoFail(mErrorProtocal);
                    }
                });
    }
    //获取 银行卡List
    public void getBankData() {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // Uses the same loginType-to-session mapping as getHFUserInfo; the two methods differ only
        // in endpoint, response model and callbacks.
        if (APP.loginType == 2) {
            map.put("userId", APP.gysLoginBean.getBody().getData().getId());
        } else if(APP.loginType == 3){
            map.put("userId", APP.fzUserBean.getBody().getData().getId());
        }else if (APP.loginType == 4) {
            map.put("userId", APP.accountResult.getBody().getData().getId());
        }
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBankData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BankListBean.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        BankListBean bankListBean = (BankListBean) mGsonBaseProtocol;
                        getView().getDataSuccuss(bankListBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // A failed bank list request only hides the loading indicator. Unlike
                        // getHFUserInfo, the view gets no failure callback and the error text goes
                        // unused.
                        dissLoading();
                    }
                });
    }

}
