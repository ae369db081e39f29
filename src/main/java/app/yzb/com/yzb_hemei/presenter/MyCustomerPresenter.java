/*
 * Searches, pages through and deletes the current worker's customers for a MyCustomerView.
 * getCustomerResult uses isNumeric to decide whether the search text is sent as a mobile number or
 * as a name. It then builds, signs and encrypts the request the same way as deleteCustomer. Each
 * reply is parsed by RetrofitClient into the model class set on the call.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.MyCustomerView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import rx.Observable;

public class MyCustomerPresenter extends BasePresenter<MyCustomerView> {
    public MyCustomerPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Matches the whole string against [0-9]*, so only ASCII digits count. For example, "138" and
     * the empty string return true, while "13 8" and "Li" return false. A null argument makes
     * Pattern.matcher throw NullPointerException.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * requestType is not sent to the server; it is passed back with the CustomerResult so the view
     * gets the value it supplied.
     */
    public void getCustomerResult(int pageNo, int requestType, String searchContent) {
        // The loading indicator is dismissed in both callbacks, so it does not stay up on failure.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // Exactly one of mobile and realName is put in the map. An empty search string counts as
        // numeric, so it goes out as an empty mobile.
        if (isNumeric(searchContent)) {
            map.put("mobile", searchContent);
        } else {
            map.put("realName", searchContent);
        }
        map.put("mobileFlag", "true");
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + APP.PAGESIZE);
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        map.put("jobType", "" + APP.accountResult.getBody().getData().getJobType());
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The sign covers the search field, paging, worker, store, jobType, key and timestamp as
        // put above.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMyCustomerResult(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CustomerResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                CustomerResult customerResult = (CustomerResult) mGsonBaseProtocol;
                getView().cusomerResuslt(customerResult, requestType);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }

    /**
     * position is only captured by the callback and returned with the result to
     * deleteCusomterSuccuss; it is never sent.
     */
    public void deleteCustomer(String id, final int position) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.deleteCusomter(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active active = (Active) mGsonBaseProtocol;
                getView().deleteCusomterSuccuss(active, position);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().deleteCustomerFail(mErrorProtocal);
            }
        });
    }
}
