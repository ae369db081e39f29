/*
 * Drives the purchase order detail screen: each request method builds a parameter map, adds the
 * app key, a timestamp and a sign, encrypts the map, sends it through an ApiService call and hands
 * the parsed reply to the attached PurchaseOrderDetailsView. The Retrofit client used depends on
 * the static PurchaseOrderDetailsActivity.requestDetails flag. Most methods set that flag and then
 * call attachView, which moves CommonUrl.type between 1 and 3 and rebuilds retrofit when the type
 * changes. getFzPurchaseOrderDetails and cancleOrder skip this step and reuse whatever client the
 * last attachView left in place.
 */
package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.LoginResult;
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

import supplier.activity.PurchaseOrderDetailsActivity;
import supplier.bean.PurchaseOrderDetailsPerfectBean;
import supplier.view.PurchaseOrderDetailsView;

public class PurchaseOrderDetailsPresenter extends BasePresenter<PurchaseOrderDetailsView> {


    public PurchaseOrderDetailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Runs on every request that changes the flag, not only when the screen first binds.
     * CommonUrl.type is static and shared with other presenters; PurchaseOrderPresenter, for
     * example, forces it to 1. The check therefore compares against whatever value the last
     * presenter left there.
     */
    @Override
    public void attachView(PurchaseOrderDetailsView view) {
        super.attachView(view);

        // A true requestDetails selects type 1 and a false one selects type 3. When the type
        // changes, retrofit is set to null so that the client built under the old type is not
        // reused. When the type already matches, the existing client is kept.
        if (PurchaseOrderDetailsActivity.requestDetails){
            if (CommonUrl.type != 1) {
                CommonUrl.type = 1;
                retrofit = null;
            }
        }else {
            if (CommonUrl.type != 3) {
                CommonUrl.type = 3;
                retrofit = null;
            }
        }
        
        // Covers both the first attach, when no client exists yet, and a type switch that just
        // cleared the client above.
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }


    /**
     * 获取会员信息
     */
    public void getUserInfo(String id){
        // The flag is set before attachView so that this request runs on the type 1 client. The
        // current view is passed back in only to rerun the client selection.
        PurchaseOrderDetailsActivity.requestDetails = true;
        attachView(getView());

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();

        map.put("id",id);
        map.put("key", APP.key);

        // The key and timestamp are added before the sign is computed from the map's entries. The
        // sign itself is added only afterwards, so it is not part of its own input. A parameter
        // put into the map after this step would not be reflected in the sign.
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        // The whole map, sign included, goes through Encryption.mapEncrypt before reaching
        // reGetUserInfo. setModel(LoginResult.class) sets the type the reply is parsed into, which
        // is why the success callback can cast to it.
        Observable<ResponseBody> observable = apiService.reGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        LoginResult userInfo = (LoginResult) mGsonBaseProtocol;


                        // The error callback is empty, so the view hears only about a successful
                        // lookup.
                        getView().getUserInfo(userInfo);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }



    public void getPurchaseOrderDetails(String orderId){
        PurchaseOrderDetailsActivity.requestDetails = true;
        // Selects the type 1 client first, like getUserInfo, so the details are always fetched
        // through the same client type regardless of earlier edits.
        attachView(getView());
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        // Parsed as PurchaseOrderDetailsPerfectBean. On failure only the loading indicator is
        // cleared and no view method is called.
        Observable<ResponseBody> observable = apiService.getPurchaseOrderDetailsPerfect(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderDetailsPerfectBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        PurchaseOrderDetailsPerfectBean purchaseOrderDetailsBean = (PurchaseOrderDetailsPerfectBean) mGsonBaseProtocol;
                        getView().getPurchaseOrderDetailsSuccuss(purchaseOrderDetailsBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }


    /**
     * Uses the same parameters, model and view callback as getPurchaseOrderDetails but a different
     * endpoint. It neither sets requestDetails nor calls attachView, so it runs on whichever
     * client the previous call chose. For example, right after updateServiceMoney it uses the type
     * 3 client.
     */
    public void getFzPurchaseOrderDetails(String orderId){
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.getFzPurchaseOrderDetails(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderDetailsPerfectBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        PurchaseOrderDetailsPerfectBean purchaseOrderDetailsBean = (PurchaseOrderDetailsPerfectBean) mGsonBaseProtocol;
                        getView().getPurchaseOrderDetailsSuccuss(purchaseOrderDetailsBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }



    public void updateServiceMoney(String money,String orderId){
        // A false flag switches to the type 3 client before the new amount is sent as
        // serviceMoney, with the order id under the key id.
        PurchaseOrderDetailsActivity.requestDetails = false;
        attachView(getView());
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("serviceMoney",money);
        map.put("id",orderId);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.updateGysServiceMoney(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        // The money argument is captured by the callback and passed to the view
                        // together with the Active reply, so the view receives the amount that was
                        // sent.
                        getView().updateServiceMoneySuccuss(active,money);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().updateServiceMoneyFail(mErrorProtocal);
                    }
                });


    }


    /**
     * Sends to confirmOrder on the type 3 client. Both the order number and the order id are sent,
     * along with the merchant id.
     */
    public void updateOrderStatus(String orderNo, String orderId,String merchantId,int status){
        PurchaseOrderDetailsActivity.requestDetails = false;
        attachView(getView());
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("orderNo",orderNo);
        map.put("merchantId",merchantId);
        // The int status is autoboxed to an Integer in the map, while every other field here is a
        // String.
        map.put("status",status);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.confirmOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().updateOrderStatusSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().updateOrderStatusFail(mErrorProtocal);
                    }
                });
    }


    /**
     * Like getFzPurchaseOrderDetails, this leaves the choice of client to the most recent
     * attachView call. Both callbacks clear the loading indicator before reaching
     * cancleOrderSuccuss or cancleOrderFail.
     */
    public void cancleOrder(String id){
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.canclePurchaseOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().cancleOrderSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().cancleOrderFail(mErrorProtocal);
                    }
                });

    }


    public void delOrderMaterials(String id ,String marMoneySupply){
        // Runs on the type 3 client. marMoneySupply is sent exactly as given, next to the material
        // line id.
        PurchaseOrderDetailsActivity.requestDetails = false;
        attachView(getView());
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("marMoneySupply",marMoneySupply);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.delGysOrderMaterials(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().delOrderMaterialsSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().delOrderMaterialsFail(mErrorProtocal);
                    }
                });


    }


    public void delOrderProduct(String  proDataId,String  purchaseOrderId){
        // Runs on the type 3 client. The product line is named by proDataId, with the owning order
        // given as purchaseOrderId.
        PurchaseOrderDetailsActivity.requestDetails = false;
        attachView(getView());
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("proDataId",proDataId);
        map.put("purchaseOrderId",purchaseOrderId);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.delGysOrderProduct(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().delOrderProductSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().delOrderProductFail(mErrorProtocal);
                    }
                });
    }
}
