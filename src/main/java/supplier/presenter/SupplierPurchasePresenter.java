/*
 * Loads purchase orders for the supplier screens: a paged list for the current user, a paged list
 * scoped by merchant, store or substation, and the details of one order. Each method builds a
 * parameter map from the login data held in APP, chosen by APP.loginType, then adds a timestamp
 * and sign, encrypts the map and runs the call through RetrofitClient, handing the parsed bean to
 * the view. Both list methods report through the same view callback and pass requestType through
 * untouched. attachView must run first, since it builds the retrofit client that every method
 * uses.
 */
package supplier.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.APP;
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
import supplier.bean.PurchaseOrderDetailsBean;
import supplier.view.SupplierPurchaseView;

/*
 * 供应商的buy在线采购
 */
public class SupplierPurchasePresenter extends BasePresenter<SupplierPurchaseView> {
    public SupplierPurchasePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * 获取采购单列表
     */
    public void getPurchaseOrder(String orderStatus, String queryString, final int pageNo, final int requestType) {
        // No loading indicator is shown for the list calls, so neither callback has one to
        // dismiss. When loginType is neither 2 nor 4, no userId is put in the map at all.
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        if (APP.loginType == 2) {
            map.put("userId", APP.gysLoginBean.getBody().getData().getId());
        } else if (APP.loginType == 4) {
            map.put("userId", APP.accountResult.getBody().getData().getId());
        }
        map.put("orderStatus", orderStatus);
        map.put("queryString", queryString);
        // This endpoint takes the page as pageNum, while getFzPurchaseOrder sends it as pageNo.
        map.put("pageNum", pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        // Every parameter must be in the map before this line, because the sign covers only what
        // the map holds when it is computed.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.getPurchaseOrder(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseOrderBean purchaseOrderBean = (PurchaseOrderBean) mGsonBaseProtocol;
                        // requestType is handed back unchanged, so the view can decide how to
                        // treat this page, for example whether to replace or extend its list.
                        getView().getPurchaseOrderSuccuss(purchaseOrderBean, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });
    }

    /**
     * 获取分站的采购单列表
     */
    public void getFzPurchaseOrder(String orderStatus, String queryString, final int pageNo, final int requestType) {
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // The status is sent under the key orderStatuss here, which differs from the orderStatus
        // key used by getPurchaseOrder.
        map.put("orderStatuss", orderStatus);
        map.put("queryString", queryString);
        map.put("pageNo", pageNo);
        // The scope keys depend on who is logged in. A supplier (type 2) sends its own id as
        // merchant.id, with an empty string when its substation or store id is empty; type 3
        // leaves merchant and store blank and sends its own id as substationId; type 4 sends its
        // store id and its substation's id. Any other loginType sends none of the three keys.
        if (APP.loginType == 2) {
            map.put("merchant.id", APP.gysLoginBean.getBody().getData().getId());
            map.put("substationId", TextUtils.isEmpty(APP.gysLoginBean.getBody().getData().getSubstationId()) ?
                    "" : APP.gysLoginBean.getBody().getData().getSubstationId());
            map.put("store.id", TextUtils.isEmpty(APP.gysLoginBean.getBody().getData().getStoreId()) ?
                    "" : APP.gysLoginBean.getBody().getData().getStoreId());
        } else if (APP.loginType == 3) {
            map.put("merchant.id", "");
            map.put("store.id", "");
            map.put("substationId", APP.fzUserBean.getBody().getData().getId());
        } else if (APP.loginType == 4) {
            map.put("merchant.id", "");
            map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
            map.put("substationId", TextUtils.isEmpty(APP.accountResult.getBody().getData().getSusSubstation().getId()) ?
                    "" : APP.accountResult.getBody().getData().getSusSubstation().getId());
        }
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.getFzPurchaseOrder(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseOrderBean purchaseOrderBean = (PurchaseOrderBean) mGsonBaseProtocol;
                        getView().getPurchaseOrderSuccuss(purchaseOrderBean, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    /**
     * 获取采购单详情
     */
    public void getPurchaseOrderDetails(String orderId) {
        showLoading();
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The key is taken from gysLoginBean rather than APP.key, so this call needs supplier
        // login data whatever the login type.
        map.put("key", APP.gysLoginBean.getKey());

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.getPurchaseOrderDetails(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseOrderDetailsBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // Only this method shows loading, so both of its callbacks dismiss it; on
                        // error nothing else reaches the view.
                        dissLoading();
                        PurchaseOrderDetailsBean purchaseOrderDetailsBean = (PurchaseOrderDetailsBean) mGsonBaseProtocol;
                        getView().getPurchaseOrderDetailsSuccuss(purchaseOrderDetailsBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }

    @Override
    public void attachView(SupplierPurchaseView view) {
        super.attachView(view);
        // Forces the shared CommonUrl.type to 1 and drops retrofit when the type was different, so
        // the client is rebuilt after another screen changed it.
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }
}
