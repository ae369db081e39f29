/*
 * Loads the figures shown on the account page and passes each parsed reply to an IMineView. Every
 * method follows the same sequence. It puts its parameters in a map, adds the key and a string
 * timestamp, computes the sign over the map and then adds it. Finally it encrypts the map and runs
 * the call through RetrofitClient with the model class that its success callback casts to. The
 * methods share no state beyond the inherited client and the APP fields, so they can be called in
 * any order.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.GrowResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.OrderRecordResult;
import app.yzb.com.yzb_hemei.bean.RankUtilsResults;
import app.yzb.com.yzb_hemei.fragment.bean.OrderNumberBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IMineView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Presenter for the account page: order count, trading records, rank, membership growth and a
 * fresh copy of the user's own data. All methods but getUserInfo read APP.accountResult, which
 * must be non-null down to the store; getVipGrow sends level 0 for an account without a worker level.
 */
public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Calls getOrderNumber and hands back an OrderNumberBean, only for orderStatus "1".
     */
    public void getOrderNumber(){
        // A new ApiService proxy is made from the inherited retrofit field for each request.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("orderStatus","1");
        map.put("workerId",APP.accountResult.getBody().getData().getId());
        // jobType is turned into text by concatenation, so it reaches the sign and the server as a
        // String whatever type getJobType returns.
        map.put("jobType",""+APP.accountResult.getBody().getData().getJobType());
        map.put("key", APP.key);
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The sign is computed after every other parameter is in the map and before "sign" itself
        // is added, so it covers exactly the entries above.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getOrderNumber(Encryption.mapEncrypt(map));
        // OrderNumberBean is the model RetrofitClient parses into; success casts to it and passes
        // it on to getOrderListSuccuss.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(OrderNumberBean
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                OrderNumberBean active = (OrderNumberBean) mGsonBaseProtocol;
                getView().getOrderListSuccuss(active);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getOrderListFail(mErrorProtocal);
            }
        });
    }

    /**
     * Requests the worker's trading records with month fixed to "1"; only the worker id taken from
     * APP.accountResult varies.
     */
    public void getTradingRecordResult(){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("workerId",APP.accountResult.getBody().getData().getId());
        map.put("month","1");
        map.put("key", APP.key);
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The encrypted map, including the sign, is the only argument the ApiService call
        // receives.
        Observable<ResponseBody> observable = apiService.getTradingRecordList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(OrderRecordResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                OrderRecordResult result = (OrderRecordResult) mGsonBaseProtocol;
                getView().getTradingRecordListSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getTradingRecordListFail(mErrorProtocal);
            }
        });
    }

    /**
     * Fetches the worker's rank. Here the worker id is sent as "id" and the store id under the
     * dotted key "store.id", not as workerId and storeId as in the other methods.
     */
    public void getRankValue(){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("id",APP.accountResult.getBody().getData().getId());
        map.put("store.id",APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        // The reply is parsed as RankUtilsResults and handed to getRankNumSuccuss; failures go to
        // getRankNumFail with the error text.
        Observable<ResponseBody> observable = apiService.getRankNum(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(RankUtilsResults
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                RankUtilsResults result = (RankUtilsResults) mGsonBaseProtocol;
                getView().getRankNumSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getRankNumFail(mErrorProtocal);
            }
        });
    }

    /**
     * Sends the growth and level held in APP.accountResult, so the reply reflects those stored
     * values rather than anything re-read from the server first.
     */
    public void getVipGrow(){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        // growth is converted to text by concatenation before it is signed.
        map.put("growth", APP.accountResult.getBody().getData().getGrowth()+"");
        // The null check guards only the level object, and getLv is read only when that object
        // exists. For example, no YzbWorkerLv sends "0", while a level object whose getLv returns
        // 3 sends "3".
        map.put("lv", (APP.accountResult.getBody().getData().getYzbWorkerLv() == null ? 0 : APP.accountResult.getBody().getData().getYzbWorkerLv().getLv()) + "");
        String timeStamp = ""+ DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getVipGrow(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(GrowResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                GrowResult result = (GrowResult) mGsonBaseProtocol;
                getView().getVipGrowSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getVipGrowFail(mErrorProtocal);
            }
        });
    }

    /**
     * Re-fetches the user's data for the id and key passed in by the caller rather than those in
     * APP. It reads nothing from APP.accountResult and parses the reply as LoginResult.
     */
    public void getUserInfo(String id,String key) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", key);
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.reGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(LoginResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                // Dismisses the loading indicator before the LoginResult is cast and passed to
                // userInfoSuccuss.
                dissLoading();
                LoginResult data = (LoginResult) mGsonBaseProtocol;
                getView().userInfoSuccuss(data);

            }

            @Override
            public void error(String mErrorProtocal) {
            }

        });
    }
}
