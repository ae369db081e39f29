/*
 * Loads one page of the worker's orders filtered by order status. The parsed getAllOrderListResult
 * goes to an IMyOrderListView, and on failure the error text goes to its failure callback. The
 * request carries store, worker and job type from APP.accountResult, the page number and
 * APP.PAGESIZE. It is signed, encrypted and sent through RetrofitClient.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IMyOrderListView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class MyOrderListPresenter extends BasePresenter<IMyOrderListView> {

    public MyOrderListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    public void getMyOrderListInfo(int pageNum, String orderStatus){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("pageSize", ""+APP.PAGESIZE);
        map.put("mobileFlag", "true");
        map.put("pageNo", "" + pageNum);
        // orderStatus is concatenated into a String, so a null status is sent, and signed, as the
        // text "null".
        map.put("orderStatus",""+orderStatus);
        map.put("workerId",APP.accountResult.getBody().getData().getId());
        map.put("jobType",""+APP.accountResult.getBody().getData().getJobType());
        map.put("key", APP.key);
        String timeStamp = ""+DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The sign is computed before "sign" is put, so it covers every parameter above and not
        // itself.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getOrderList(Encryption.mapEncrypt(map));
        // setModel(getAllOrderListResult.class) is what makes the cast in success valid.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(getAllOrderListResult
                .class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                getAllOrderListResult loginResult = (getAllOrderListResult) mGsonBaseProtocol;
                getView().getOrderListSuccuss(loginResult);
            }

            @Override
            public void error(String mErrorProtocal) {

                getView().getOrderListFail(mErrorProtocal);
            }
        });
    }
}
