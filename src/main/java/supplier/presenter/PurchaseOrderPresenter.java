/*
 * Fetches paged purchase order lists for a PurchaseOrderView. Each method collects query and
 * paging parameters and adds identity fields read from the static login beans in APP according to
 * APP.loginType. It then adds the key and timestamp, signs and encrypts the map, and returns the
 * parsed reply to the view together with the caller's requestType. No error callback reaches the
 * view. attachView always sets CommonUrl.type to 1 and rebuilds retrofit if another presenter had
 * changed it, so every request assumes attachView has already run.
 */
package supplier.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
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

import supplier.bean.PurchaseOrderBean;
import supplier.view.PurchaseOrderView;

public class PurchaseOrderPresenter extends BasePresenter<PurchaseOrderView> {
    public PurchaseOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }



    /**
     * 金库 采购认款 采购单列表  供应商服站
     */
    public void getFzPurchaseOrder(String orderStatus ,String queryString,int pageNo,int requestType){
        // Identity fields follow APP.loginType. Type 2 sends its own id as merchant.id, plus its
        // substation and store ids. Type 3 leaves merchant.id and store.id empty and sends its id
        // as substationId. Type 4 leaves merchant.id empty and sends its store and substation ids.
        // Any other type sends none of these keys.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("orderStatuss",orderStatus);
        map.put("queryString",queryString);
        map.put("pageNo",pageNo);
        if (APP.loginType == 2){    //供应商
            map.put("merchant.id",APP.gysLoginBean.getBody().getData().getId());
            // When TextUtils.isEmpty reports null or empty, an empty string is put in its place.
            // The key is therefore always present in the map that gets signed.
            map.put("substationId",TextUtils.isEmpty(APP.gysLoginBean.getBody().getData().getSubstationId())?"":APP.gysLoginBean.getBody().getData().getSubstationId());
            map.put("store.id",TextUtils.isEmpty(APP.gysLoginBean.getBody().getData().getStoreId())?"":APP.gysLoginBean.getBody().getData().getStoreId());
        }else if (APP.loginType == 3){  //服站登录
            map.put("merchant.id","");
            map.put("store.id","");
            map.put("substationId",APP.fzUserBean.getBody().getData().getId());

        }else if (APP.loginType == 4){  //门店登录

            map.put("merchant.id","");
            map.put("store.id",APP.accountResult.getBody().getData().getStore().getId());
            map.put("substationId",TextUtils.isEmpty(APP.accountResult.getBody().getData().getSusSubstation().getId())?"":APP.accountResult.getBody().getData().getSusSubstation().getId());
        }
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);


        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.getFzPurchaseOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseOrderBean purchaseOrderBean = (PurchaseOrderBean) mGsonBaseProtocol;
                        // requestType is returned to the view unchanged, so the view can tell
                        // which call this page answers.
                        getView().getPurchaseOrderSuccuss(purchaseOrderBean,requestType);

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });


    }


    /**
     * 消息列表使用 采购认款 采购单列表  供应商服站
     */
    public void getMsgPurchaseOrder(String orderStatus ,String merchantId,String queryString,int pageNo,int requestType){
        // Uses the same endpoint and parameters as getFzPurchaseOrder, except that the caller's
        // merchantId fills one slot. For a type 2 login it becomes store.id; for type 4 it becomes
        // merchant.id.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("orderStatuss",orderStatus);
        map.put("queryString",queryString);
        map.put("pageNo",pageNo);
        if (APP.loginType == 2){    //供应商
            map.put("merchant.id",APP.gysLoginBean.getBody().getData().getId());
            map.put("substationId",TextUtils.isEmpty(APP.gysLoginBean.getBody().getData().getSubstationId())?"":APP.gysLoginBean.getBody().getData().getSubstationId());
            map.put("store.id",TextUtils.isEmpty(merchantId)?"":merchantId);
        }else if (APP.loginType == 3){  //服站登录
            map.put("merchant.id","");
            map.put("store.id","");
            map.put("substationId",APP.fzUserBean.getBody().getData().getId());

        }else if (APP.loginType == 4){  //门店登录
            // Only null is replaced here, unlike the TextUtils.isEmpty checks. A null merchantId
            // becomes an empty string, and an empty merchantId passes through unchanged.
            if (merchantId ==null){
                map.put("merchant.id","");
            }else{
                map.put("merchant.id",merchantId);
            }
            map.put("store.id",APP.accountResult.getBody().getData().getStore().getId());
            map.put("substationId",TextUtils.isEmpty(APP.accountResult.getBody().getData().getSusSubstation().getId())?"":APP.accountResult.getBody().getData().getSusSubstation().getId());
        }
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);


        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.getFzPurchaseOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseOrderBean purchaseOrderBean = (PurchaseOrderBean) mGsonBaseProtocol;
                        getView().getPurchaseOrderSuccuss(purchaseOrderBean,requestType);

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });


    }



    /**
     * 采购单管理
     */
    public void getPurchaseOrder(String orderStatus ,String queryString,int pageNo,int requestType){
        // Uses the getPurchaseOrder endpoint. It identifies the user by a single userId and sends
        // the page number under pageNum rather than pageNo.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        // Starts empty and is filled only for type 2 or type 3 logins. For any other login type,
        // userId is sent as an empty string.
        String userId = "";
        if (APP.loginType == 2){    //供应商
            userId = APP.gysLoginBean.getBody().getData().getId();

        }else if (APP.loginType == 3){  //服站登录
            userId = APP.fzUserBean.getBody().getData().getId();
        }

        map.put("userId",userId);
        map.put("orderStatus","");
        map.put("queryString",queryString);
        map.put("pageNum",pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);


        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.getPurchaseOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseOrderBean purchaseOrderBean = (PurchaseOrderBean) mGsonBaseProtocol;
                        getView().getPurchaseOrderSuccuss(purchaseOrderBean,requestType);

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });


    }



    /**
     * 金库 采购认款 采购单列表  供应商服站
     */
    public void getFzPurchaseOrder(String queryString,int pageNo,int requestType){
        // Calls the same getFzPurchaseOrder endpoint with userId taken from APP.fzUserBean, so
        // that bean must be populated. The reply is parsed as Active, and the success callback
        // does not call the view.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("orderStatuss","");
        map.put("queryString",queryString);
        map.put("userId",APP.fzUserBean.getBody().getData().getId());
        map.put("pageNo",pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);


        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);

        Observable<ResponseBody> observable = apiService.getFzPurchaseOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active active = (Active) mGsonBaseProtocol;
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });


    }


    @Override
    public void attachView(PurchaseOrderView view) {
        // Unlike the detail presenter, this one always selects type 1. Because CommonUrl.type is
        // static, if another presenter has switched it in the meantime, this presenter drops and
        // rebuilds its client on the next attach.
        super.attachView(view);
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }

        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }
}
