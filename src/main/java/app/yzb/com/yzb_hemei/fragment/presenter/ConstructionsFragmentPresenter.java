/*
 * Fetches a page of service listings and adds a chosen service to the shopping cart. Each call
 * first fills a parameter map, then adds a timestamp and a sign computed from that map. It then
 * encrypts the whole map, sends it through RetrofitClient and hands the parsed result to the
 * attached view. The order matters: the sign must be computed after every other parameter is in
 * the map and before encryption, so that it is derived from the final request contents.
 */
package app.yzb.com.yzb_hemei.fragment.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.fragment.view.ConstructionsFragmentView;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ConstructionsFragmentPresenter extends BasePresenter<ConstructionsFragmentView> {

    public ConstructionsFragmentPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    public void getConstructionData(final int pagerNum, String sortType, String category, String beginPriceCustom,
                                    String endPriceCustom, String name, final int requestType,int type) {
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        // The store id is sent only when an account result exists; without one the list request
        // still goes out, just with no store filter.
        if (APP.accountResult != null)
            map.put("store", APP.accountResult.getBody().getData().getStore().getId());

        map.put("pageSize", APP.PAGESIZE + "");
        map.put("mobileFlag", "true");
        // The page number is sent as a string, so pagerNum 1 becomes "1".
        map.put("pageNo", pagerNum + "");
        map.put("sortType", sortType);
        map.put("category", category);
        map.put("beginCusPrice", beginPriceCustom);
        map.put("endCusPrice", endPriceCustom);
        map.put("name", name);
        // Only two type values reach the server: 3 stays 3, and anything else (1, 2, 0 or
        // negative) is sent as 2.
        map.put("type", type==3 ? 3 : 2);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is derived from the map as it stands here, including key and timeStamp, so any
        // parameter put after this line would not be reflected in it.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getServiceList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(ExecutionListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        ExecutionListResult executionListResult = (ExecutionListResult) mGsonBaseProtocol;
                        // requestType is not sent to the server; it is carried through the
                        // callback unchanged so the view can tell which call this page answers.
                        getView().getDataSuccus(executionListResult, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // On failure only the loading indicator is dismissed; the view gets no
                        // error callback for this request.
                        dissLoading();
                    }
                });

    }

    public void getConstructionScreen(){

    }

    /**
     * Requires APP.accountResult to be set, since the store and worker ids are read from it
     * without a null check.
     */
    public void addShoppingCar(String serviceId,String intro,String unitType){
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type","2");
        map.put("service",serviceId);//产品id
        map.put("intro",intro);//产品简介
        map.put("unitType",unitType);//单元,个 只 平方米等等
        map.put("materialsType", "1");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        // The sign is added last, after being computed from all other entries, and the map is
        // encrypted only after that.
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active active=(Active) mGsonBaseProtocol;
                        getView().addShopCardSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // The server's error text is passed to the view unchanged.
                        getView().addShopCArdFail(mErrorProtocal);
                    }
                });

    }
}
