/*
 * Serves the VIP-center screen with three independent requests: the points-exchange goods list,
 * the account's rank value, and the growth needed for the next VIP level. Each method builds its
 * own parameter map and adds the app key and a timestamp. It then appends a signature over those
 * entries, encrypts the map and sends it through ApiService. RetrofitClient parses the reply into
 * the model named in setModel. Each method has its own success and failure callbacks on the
 * IVipCenterView, so the three can be called in any order and finish in any order. Apart from the
 * exchange list, they read the cached account in APP.accountResult, which must already be filled
 * in.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.GoodsInteialsResult;
import app.yzb.com.yzb_hemei.bean.GrowResult;
import app.yzb.com.yzb_hemei.bean.RankUtilsResults;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IVipCenterView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class VipCenterPresenter extends BasePresenter<IVipCenterView>{


    public VipCenterPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    /**
     * Only the key, timestamp and sign are sent, so this request does not depend on the logged-in
     * account.
     */
    public void getCreditsExchangeList(){  //获取商品积分换取列表
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The request goes out through getCreditsExchangeList and the reply is parsed as
        // GoodsInteialsResult; the cast in success depends on that setModel class.
        Observable<ResponseBody> observable = apiService.getCreditsExchangeList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(GoodsInteialsResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        GoodsInteialsResult loginResult = (GoodsInteialsResult) mGsonBaseProtocol;
                        getView().getCreditsExchangeListSuccuss(loginResult);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getCreditsExchangeListFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Sends both the account id and its store id. A null store or data object in the cached
     * account throws a NullPointerException before the request is built.
     */
    public void getRankValue(){ //获取等级值
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("id", APP.accountResult.getBody().getData().getId());
        map.put("store.id",APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The request goes out through getRankNum, and the reply is parsed as RankUtilsResults to
        // match the cast in success.
        Observable<ResponseBody> observable = apiService.getRankNum(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(RankUtilsResults.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The cast holds only while setModel above names RankUtilsResults.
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
     * Sends the account's current growth value and level as strings, both read from the cached
     * account at call time rather than refreshed from the server.
     */
    public void getVipGrow(){ //获取vip 等级再升所需要的成长值
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        // Growth is turned into a string by concatenation, so its value is sent as Java prints it.
        map.put("growth",APP.accountResult.getBody().getData().getGrowth()+"");
        // A missing level object is sent as level 0 instead of throwing: a null getYzbWorkerLv()
        // gives "0", and a level object whose getLv() returns 3 gives "3".
        map.put("lv",(APP.accountResult.getBody().getData().getYzbWorkerLv() == null ? 0 : APP.accountResult.getBody().getData().getYzbWorkerLv().getLv()) + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The signature is computed after growth and lv are in the map, so both are covered by it.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getVipGrow(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(GrowResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // GrowResult matches the setModel class above; the view gets the parsed
                        // object without further checks.
                        GrowResult result = (GrowResult) mGsonBaseProtocol;
                        getView().getVipGrowSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                       // The error text goes to the view as received, with no loading state to
                       // clear in this presenter.
                       getView().getVipGrowFail(mErrorProtocal);
                    }
                });
    }



}
