/*
 * Loads the details of a plan order and submits an order, each as a signed, encrypted parameter
 * map sent through ApiService. RetrofitClient parses replies into PlanOrderDetailsResult or
 * Active. Success and failure both go to the ICombineOrderView through paired callbacks, and
 * neither method shows a loading indicator.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.ICombineOrderView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CombineOrderPresenter extends BasePresenter<ICombineOrderView> {

    public CombineOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Looks up one order by orderId through the ApiService method getPlanOrderList and passes the
     * parsed details to planOrderSuccuss.
     */
    public void getPlanOrderDetails(String orderId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The timestamp is put before signing so that validateParam sees it; sign itself goes in
        // last.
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
                getView().planOrderFail(mErrorProtocal);
            }
        });


    }

    /**
     * orderData is sent unchanged as a single string under data; this method neither builds nor
     * checks it.
     */
    public void commitOrder(String orderData) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        // orderStatus and orderType are fixed at 1 for every submission, so callers cannot choose
        // them.
        map.put("orderStatus", "1");
        map.put("orderType", "1");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.commitOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active result = (Active) mGsonBaseProtocol;
                // The reply is parsed as Active, the same model that deleteCartList uses in
                // CartListPresenter.
                getView().commitOrderSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                // Failures hand the raw error string to commitOrderFail.
                getView().commitOrderFail(mErrorProtocal);
            }
        });
    }
}
