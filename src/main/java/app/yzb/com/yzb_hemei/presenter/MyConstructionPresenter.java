/*
 * Lists the current worker's construction sites page by page, deletes a site, and counts the
 * worker's customers, passing the results to a MyConstructionView. attachView may replace the
 * inherited retrofit client, and every request method reads that field. The view must therefore be
 * attached before any request is made for the switch to apply. Each request takes its parameters
 * from APP.accountResult, adds the key and a timestamp, signs the map, encrypts it and runs
 * through RetrofitClient with a model class.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.MyConstructionView;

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

public class MyConstructionPresenter extends BasePresenter<MyConstructionView>{
    public MyConstructionPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void attachView(MyConstructionView myConstructionView) {
        // The base class stores the view first, so the view is attached whether or not the client
        // is rebuilt below.
        super.attachView(myConstructionView);
        // Switch back to the default base URL and rebuild the client
        if (CommonUrl.type==2){
            CommonUrl.type = 1;
            // CommonUrl.type is reset to 1 before buildRetrofit runs, so the new client is built
            // while type is 1. When type is 1 or any value other than 2, the existing client is
            // kept untouched.
            retrofit = null;
            retrofit = buildRetrofit();
        }
    }

    /**
     * pageNo is sent as given. requestType is never sent; it is only handed back with the result,
     * so the view receives the value it passed in.
     */
    public void getConstructionInfo(int pageNo, int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        // The page size comes from APP.PAGESIZE and is sent as text, like every other numeric
        // parameter here.
        map.put("pageSize", ""+APP.PAGESIZE);
        map.put("pageNo", "" + pageNo);
        map.put("jobType",""+APP.accountResult.getBody().getData().getJobType());
        map.put("workerId",APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The sign is taken over the map as filled so far; "sign" is added afterwards, so it is
        // not part of its own input.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getConstructionInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(GetSiteListResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                GetSiteListResult getSiteListResult = (GetSiteListResult) mGsonBaseProtocol;
                getView().getInfoSuccuss(getSiteListResult,requestType);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }


    /**
     * position is not sent to the server. The callback captures it and returns it unchanged to
     * deleteSuccuss together with the parsed Active.
     */
    public void delete(String id, final int position){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.deleteConsturction(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active active = (Active) mGsonBaseProtocol;
                getView().deleteSuccuss(active, position);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().deleteFail(mErrorProtocal);
            }
        });
    }

    /**
     * Runs the customer search with empty mobile and realName and page 1, and reports only the
     * number of entries in the returned data list through customerSize. The count is therefore at
     * most what that single page holds.
     */
    public void getCustomerResult() {
        // The loading indicator shown here is dismissed in both the success and the error
        // callback.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", "");
        map.put("realName", "");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        map.put("pageSize", "" + APP.PAGESIZE);
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        map.put("jobType",""+APP.accountResult.getBody().getData().getJobType());
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMyCustomerResult(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CustomerResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                CustomerResult customerResult = (CustomerResult) mGsonBaseProtocol;
                // getBody().getData() must be non-null in the parsed reply, or this line throws
                // before customerSize is called.
                getView().customerSize(customerResult.getBody().getData().size());
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }

}
