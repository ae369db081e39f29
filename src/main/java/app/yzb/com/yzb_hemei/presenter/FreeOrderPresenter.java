/*
 * Drives the free-order flow for an IFreeOrderView: base info, goods available for given room
 * types, plan order details, and order submission. Each call builds a parameter map, encrypts it
 * with Encryption.mapEncrypt and runs it through RetrofitClient with the bean to parse into; all
 * calls except getBaseInfo first add APP.key, a timeStamp and a sign from CreateSignUtils. Results
 * and failures go to paired view callbacks, except getBaseInfo, whose errors become a toast.
 * Nothing is kept between calls; the store id and key are read from APP each time.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.FreedomRoomResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IFreeOrderView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class FreeOrderPresenter extends BasePresenter<IFreeOrderView> {
    public FreeOrderPresenter(Context context) {
        super(context);
    }

    /**
     * Events from EventCenter are ignored by this presenter.
     */
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    public void getBaseInfo() {
        // Unlike the other calls here, this request carries neither a timeStamp nor a sign.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BaseResultInfo.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BaseResultInfo loginResult = (BaseResultInfo) mGsonBaseProtocol;
                getView().infoSuccuss(loginResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                // Failure is shown as a toast instead of going through a view callback.
                showToast(mErrorProtocal);
            }
        });
    }

    /**
     * 获取可进行排单商品
     */

    public void getFreeRoomGoods(String amount, int freeType) {
        // Precondition: the logged-in account must have a store, since its id is read with no null
        // check.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        // roomTypes carries the amount argument unchanged.
        map.put("roomTypes", amount);
        map.put("pageSize", "500");
        map.put("key", APP.key);
        // freeType is turned into a string, e.g. 2 becomes "2".
        map.put("freeType", freeType + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getFreeRoomGoodsList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(FreedomRoomResult.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                FreedomRoomResult result = (FreedomRoomResult) mGsonBaseProtocol;
                // Success goes to addRoomSuccuss with the parsed FreedomRoomResult.
                getView().addRoomSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                // Failures reach the view through addRoomFail.
                getView().addRoomFail(mErrorProtocal);
            }
        });

    }

    /**
     * 获取计划单详情
     */

    public void getPlanOrderDetails(String amount) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // orderId carries the amount argument unchanged.
        map.put("orderId", amount);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getPlanOrderList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(PlanOrderDetailsResult.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                PlanOrderDetailsResult result = (PlanOrderDetailsResult) mGsonBaseProtocol;
                getView().planOrderSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                // Failures go to planOrderFail with the error text.
                getView().planOrderFail(mErrorProtocal);
            }
        });

    }

    public void commitOrder(String data) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The order is sent as one string field; it is signed together with key and timeStamp.
        map.put("data", data);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.commitOrder(Encryption.mapEncrypt(map));
        // The response is parsed as Active and passed to commitOrderSuccuss; failures go to
        // commitOrderFail.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active result = (Active) mGsonBaseProtocol;
                getView().commitOrderSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                    getView().commitOrderFail(mErrorProtocal);
            }
        });

    }
}
