/*
 * Sends the signed, encrypted requests behind a buyer's construction-site list: a paged site
 * query, deletion of one site, and a count of the account's customers. Each call builds a
 * parameter map from its arguments and the signed-in account in APP.accountResult, adds key,
 * timeStamp and sign, encrypts the map with Encryption.mapEncrypt and runs it through
 * RetrofitClient, which parses the reply into the given model class. Results go back to the
 * attached BuyerConstructionView, and requestType and position are handed back unchanged so the
 * view can match a reply to its call. The retrofit field that every request uses is prepared in
 * attachView.
 */
package app.yzb.com.yzb_hemei.activity.buyer.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.buyer.view.BuyerConstructionView;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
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

public class BuyerConstructionPresenter extends BasePresenter<BuyerConstructionView> {
    public BuyerConstructionPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * 获取工点信息
     */
    public void getConstructionInfo(int pageNo, final int requestType) {
        // APP.accountResult must already hold the signed-in account, because its store, job type
        // and id are read without null checks.
        ApiService api = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("pageSize", APP.PAGESIZE+"");
        map.put("pageNo", pageNo+"");
        map.put("jobType", APP.accountResult.getBody().getData().getJobType()+"");
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        // The sign is computed from the map as filled so far and only then added, so any new
        // parameter must be put before this step.
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observer = api.getConstructionInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(GetSiteListResult.class)
                .structureObservable(observer)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        GetSiteListResult getSiteListResult = (GetSiteListResult) mGsonBaseProtocol;
                        // requestType is passed back untouched so the view knows which call
                        // produced this page.
                        getView().getConstructionSuccuss(getSiteListResult,requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getCOnstructionFail(mErrorProtocal);
                    }
                });

    }

    /**
     * Deletes one site by id; position is never sent and only comes back through deleteSuccuss so
     * the view can update that row.
     */
    public void delete(String id,final int position) {
        ApiService api = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observer = api.deleteConsturction(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observer)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active active = (Active) mGsonBaseProtocol;
                        getView().deleteSuccuss(active,position);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().deleteFail(mErrorProtocal);
                    }
                });

    }

    public void getCustomerResult(){
        // Only this request in the class shows the loading indicator, and both outcomes hide it
        // again.
        showLoading();
        ApiService api = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The mobile and realName filters go out empty, and only the first page is requested.
        map.put("mobile","");
        map.put("realName","");
        map.put("mobileFlag","true");
        map.put("pageNo","1");
        map.put("pageSize",APP.PAGESIZE+"");
        map.put("worker",APP.accountResult.getBody().getData().getId());
        map.put("store",APP.accountResult.getBody().getData().getStore().getId());
        map.put("key",APP.key);
        map.put("jobType", APP.accountResult.getBody().getData().getJobType()+"");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observer = api.getMyCustomerResult(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(CustomerResult.class)
                .structureObservable(observer)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        CustomerResult customerResult = (CustomerResult) mGsonBaseProtocol;
                        // Only the size of the returned list is passed on; the list itself is
                        // dropped.
                        getView().customerSize(customerResult.getBody().getData().size());
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // On failure the view is not told anything; the loading indicator is only
                        // hidden.
                        dissLoading();
                    }
                });
    }

    @Override
    public void attachView(BuyerConstructionView view) {
        super.attachView(view);
        // CommonUrl.type is static state shared with other presenters, e.g. PayOrderPresenter sets
        // it to 2. When it is not 1, the cached retrofit is dropped so that buildRetrofit runs
        // after the type has been set.
        if(CommonUrl.type != 1){
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null) {
            //加载Retrofit
            retrofit = buildRetrofit();
        }
    }

}
