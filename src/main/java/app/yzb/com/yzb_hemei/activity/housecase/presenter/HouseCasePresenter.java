/*
 * Loads the data behind the house case list screen: the residential communities for the filter,
 * and one page of cases that match the chosen filters. Both requests follow the same order. They
 * fill a parameter map, add a timestamp, compute a sign from the map and add it, then encrypt the
 * map for ApiService. RetrofitClient parses each reply as HouseCaseBean. Successful replies go to
 * the attached HouseCaseView through getView(), and failures are shown as toasts.
 */
package app.yzb.com.yzb_hemei.activity.housecase.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.housecase.bean.HouseCaseBean;
import app.yzb.com.yzb_hemei.activity.housecase.view.HouseCaseView;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class HouseCasePresenter extends BasePresenter<HouseCaseView> {

    public HouseCasePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * 获取小区
     */
    public void getVillageData() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> paramsMap = new HashMap<>();
        // Falls back to an empty userId when the account has no data or no store, so the request
        // is still sent instead of failing on a null.
        String userId = "";
        if (APP.accountResult.getBody().getData() != null) {
            if (APP.accountResult.getBody().getData().getStore() != null) {
                userId = APP.accountResult.getBody().getData().getStore().getId();
            }
        }
        paramsMap.put("userId", userId);
        // The communities are requested in a single page of 500, sent as a string, while
        // getHouseCase sends its page values as numbers.
        paramsMap.put("pageSize", "500");
        String timeStamp = DateUtils.getTimestamp() + "";
        paramsMap.put("timeStamp", timeStamp);
        // The sign is computed from userId, pageSize and timeStamp as they are present here. The
        // sign joins the map only after this call.
        String sign = CreateSignUtils.validateParam(paramsMap);
        paramsMap.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getVillageList(Encryption.mapEncrypt(paramsMap));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(HouseCaseBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        HouseCaseBean community = (HouseCaseBean) mGsonBaseProtocol;
                        getView().getVillageSuccuss(community);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // Only shows the message. Unlike the error path in getHouseCase, it does
                        // not call dissLoading here.
                        ToastUtils.show(mErrorProtocal);
                    }
                });
    }


    /**
     * 获取案例列表
     */
    public void getHouseCase(int pageNo, int requestType, String caseStyle, String houseArea, String villageId, String houseType, String caseRemarks) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key", APP.key);
        // Unlike getVillageData, this reads the store id with no fallback, so it needs login data
        // that includes a store.
        paramsMap.put("userId", APP.accountResult.getBody().getData().getStore().getId());
        // The filter values are put into the map as given, including null or empty ones. pageNo
        // and pageSize are sent as numbers.
        paramsMap.put("caseStyle", caseStyle);
        paramsMap.put("houseArea", houseArea);
        paramsMap.put("communityId", villageId);
        paramsMap.put("houseType", houseType);
        paramsMap.put("caseRemarks", caseRemarks);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", APP.PAGESIZE);
        String timeStamp = DateUtils.getTimestamp() + "";
        paramsMap.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(paramsMap);
        paramsMap.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getHouseCase(Encryption.mapEncrypt(paramsMap));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(HouseCaseBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        HouseCaseBean houseCaseBean = (HouseCaseBean) mGsonBaseProtocol;
                        // requestType is never sent to the server. It is only handed back to the
                        // view, unchanged, together with the parsed page.
                        getView().getHouseCaseSuccuss(houseCaseBean, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        ToastUtils.show(mErrorProtocal);
                    }
                });
    }
}
