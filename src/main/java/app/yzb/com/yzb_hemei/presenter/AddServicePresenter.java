/*
 * Requests one page of a store's services, filtered by category, customer price range, name and
 * type and ordered by sortType. The parameters, app key and timestamp are signed, encrypted and
 * sent through RetrofitClient. The response is parsed as ExecutionListResult. Success and failure
 * each go to their own view callback.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IAddServiceView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class AddServicePresenter extends BasePresenter<IAddServiceView> {
    public AddServicePresenter(Context mContext) {
        super(mContext);
    }
    /**
     * Every argument is converted to a string and sent unchanged. pagerNum becomes pageNo, and the
     * page size comes from APP.PAGESIZE, so the caller moves through results by changing pagerNum.
     */
    public void getServiceList(String storeId, int pagerNum, String sortType, String category,String  beginPriceCustom,String  endPriceCustom,
                               String name, int type) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        map.put("store", storeId);
        map.put("pageSize", APP.PAGESIZE + "");
        // mobileFlag is always sent as the string "true".
        map.put("mobileFlag", true + "");
        map.put("pageNo", pagerNum + "");
        map.put("sortType", sortType);
        map.put("category", category);
        // Both price bounds go in as the caller's strings under the beginCusPrice and endCusPrice
        // keys, with no parsing or range check here.
        map.put("beginCusPrice", beginPriceCustom);
        map.put("endCusPrice", endPriceCustom);
        map.put("name", name);
        map.put("type", type + "");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The signature is computed after the key and timestamp are added, so it covers every
        // parameter sent.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getServiceList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(ExecutionListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {
                        // The error text is forwarded to the view unchanged.
                        getView().getServiceListFail(mErrorProtocal);
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        ExecutionListResult loginResult = (ExecutionListResult) mGsonBaseProtocol;
                        getView().getServiceListSuccuss(loginResult);
                    }
                });
    }
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
}
}
