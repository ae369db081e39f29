/*
 * Fetches a page of service items of type 2 for the current store, filtered by category, price
 * range and name and ordered by sortType. It returns the parsed ExecutionListResult to a
 * FreeConstructionView with the caller's requestType. Parameters are timestamped, signed,
 * encrypted and sent through ApiService.getServiceList.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.FreeConstructionView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class FreeConstructionPresenter extends BasePresenter<FreeConstructionView> {

    public FreeConstructionPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * All filter arguments are put as given, so a null filter goes into the HashMap as a null
     * value. requestType is final so the listener can pass it back.
     */
    public void getConstructionData(int pagerNum, String sortType, String category, String beginPriceCustom, String endPriceCustom, String name, final int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("mobileFlag", "true");
        map.put("pageNo", pagerNum + "");
        map.put("sortType", sortType);
        map.put("category", category);
        // The price bounds travel as strings under beginCusPrice and endCusPrice; this method does
        // not parse or order them.
        map.put("beginCusPrice", beginPriceCustom);
        map.put("endCusPrice", endPriceCustom);
        map.put("name", name);
        // type is fixed at 2 and mobileFlag at true for every call.
        map.put("type", "2");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // sign is computed after the key and timestamp are in the map, and it is put last.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getServiceList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(ExecutionListResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                ExecutionListResult executionListResult = (ExecutionListResult) mGsonBaseProtocol;
                getView().getDataSuccus(executionListResult, requestType);
            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }
}
