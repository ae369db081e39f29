/*
 * Sends the order detail screen's requests for fetching an order's details, changing its status,
 * deleting it and exporting it, and routes each reply to the attached IOrderDetailView. Each
 * request method builds a map holding the order id, APP.key and a timestamp, then signs it with
 * CreateSignUtils.validateParam. It passes the map through Encryption.mapEncrypt into an
 * ApiService call and hands the Observable to RetrofitClient together with a model class. On
 * success the ResultListener casts the parsed reply to that class and calls the matching view
 * method; failures go to the view too, except in deleteOrder.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.ExportOrderResult;
import app.yzb.com.yzb_hemei.bean.OrderDetailsResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IOrderDetailView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {

    /**
     * Only forwards the context; retrofit, mContext, getView and showToast used below are
     * inherited from BasePresenter.
     */
    public OrderDetailPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 接收EventBus事件消息的方法
     *
     * @param eventCenter EventBus通信框架的封装类
     */
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    public void getOrderDetails(String orderId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("key", APP.key);

        // The long timestamp is concatenated into a String so every map value is text, and it must
        // be in the map before the sign is computed.
        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        // validateParam receives the map without a sign entry, so any parameter meant to be
        // covered by the sign has to be put before this call.
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getOrderDetails(Encryption.mapEncrypt(map));
        // setModel is given the class that success later casts to, so changing one without the
        // other would make the cast throw ClassCastException.
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(OrderDetailsResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        OrderDetailsResult result = (OrderDetailsResult) mGsonBaseProtocol;
                        getView().getOrderDetailsSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getOrderDetailsFail(mErrorProtocal);
                    }
                });
    }

    /**
     * orderStatus is sent as its decimal string, e.g. 3 becomes "3", and the same int is handed
     * back to updateOrderStatusSuccuss so the view knows which status was applied.
     */
    public void getUpdateOrderStatus(String id, int orderStatus) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        map.put("orderStatus", "" + orderStatus);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getUpdateOrderStatus(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        getView().updateOrderStatusSuccuss(result, orderStatus);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().updateOrderStatusFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Unlike the other requests here, a failure is shown with showToast instead of being passed to
     * the view, so the view only hears about a successful delete.
     */
    public void deleteOrder(String id) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.deleteOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        getView().deleteOrderSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        showToast(mErrorProtocal);
                    }
                });
    }


    /**
     * Requests an export of the order with this id and hands the ExportOrderResult or the error
     * text to the view.
     */
    public void getExportOrder(String id) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.exportOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(ExportOrderResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        ExportOrderResult result = (ExportOrderResult) mGsonBaseProtocol;
                        getView().exportOrderSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().exportOrderFail(mErrorProtocal);
                    }
                });
    }

}
