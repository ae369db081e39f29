/*
 * Manages a store's purchase cart and turns it into an order, reporting each outcome to an
 * IPurcahseOrderView. Each method builds a parameter map with the store id, the app key and a
 * timestamp, signs it with CreateSignUtils, encrypts it and calls one ApiService endpoint through
 * RetrofitClient. The cart list is parsed as PurchaseOrderListResult, while deletes and order
 * submission are parsed as Active. Single and bulk deletes share the same view callbacks.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.view.IPurcahseOrderView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class PurchaseOrderPresenter extends BasePresenter<IPurcahseOrderView> {

    public PurchaseOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * Loads the cart of the given store in one request.
     */
    public void getCartListInfo(String  storeId){

        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        // Page size "1000" is sent with no page number, so only that one page of cart lines is
        // fetched.
        map.put("pageSize", "1000");
        map.put("key", APP.key);
        String  timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String  sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.getPurchaseOrderList(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(PurchaseOrderListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseOrderListResult loginResult = (PurchaseOrderListResult) mGsonBaseProtocol;
                        getView().getCartListSuccuss(loginResult);

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getCartListFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Deletes one cart line, identified by cartListId under the key "id", within the given store.
     */
    public void deleteCartList(String  storeId,String cartListId){

        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("id", cartListId);
        map.put("key", APP.key);
        String  timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String  sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.deletePurchaseOrdertList(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        getView().deleteCartListSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().deleteCartListFail(mErrorProtocal);
                    }
                });
    }


    /**
     * Bulk delete: ids is passed through as one string; how several ids are joined inside it is
     * decided by the caller.
     */
    public void deleteAllCartList(String  storeId,String  ids){

        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("ids", ids);
        map.put("key", APP.key);
        String  timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String  sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.deleteAllPurchaseOrdertList(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        // Reports through the same deleteCartList callbacks as the single delete,
                        // so the view treats one and many deletions alike.
                        getView().deleteCartListSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().deleteCartListFail(mErrorProtocal);
                    }
                });
    }

    /**
     * 提交订单
     */
    public void   commitOrder(String  orderId,String  storeId,String  houseId,StringBuffer ids, StringBuffer remarks1, StringBuffer remarks2,
                              StringBuffer remarks3, StringBuffer bigRemarks, StringBuffer counts, StringBuffer prices, StringBuffer uploadFile, String arrayAll, String arrayAllMer){
        // Builds one order from parallel StringBuffers (ids, remarks, counts, prices, upload
        // files) plus two array strings; the buffers are put into the map as objects, and their
        // values must already be complete when this runs, because the map is signed and encrypted
        // right away.
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // When StringUtil.isEmpty reports orderId as empty, an empty string is sent, so the
        // orderId key is always in the signed map.
        if (StringUtil.isEmpty(orderId)){
            map.put("orderId", "");
        }else {
            map.put("orderId", orderId);
        }
        map.put("storeId",storeId);
        map.put("houseId", houseId);
        map.put("ids", ids);
        map.put("remarks1", remarks1);
        map.put("remarks2", remarks2);
        map.put("remarks3", remarks3);
        map.put("bigRemarks", bigRemarks);
        map.put("counts", counts);
        map.put("prices", prices);
        map.put("uploadFile", uploadFile);
        map.put("arrayAll", arrayAll);
        map.put("arrayAllMer", arrayAllMer);

        // The key goes in after all order fields and before the timestamp; the sign covers every
        // entry placed up to that point.
        map.put("key", APP.key);

        String  timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String  sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable =  apiService.purchaseCommitOrder(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // Success returns the parsed Active to the view as is; clearing or
                        // reloading the cart afterwards is left to the view.
                        Active result = (Active) mGsonBaseProtocol;
                        getView().commitOrderSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().commitOrderFail(mErrorProtocal);
                    }
                });
    }
}
