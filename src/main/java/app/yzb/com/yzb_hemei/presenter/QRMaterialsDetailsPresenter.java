/*
 * Presents material details and shopping-cart actions for a QR-scanned material on a
 * QRMaterialsDetailsView. attachView makes sure the inherited retrofit client is built against URL
 * type 1, and every request method then uses that retrofit. Each request puts its parameters in a
 * map with a timestamp and a sign, encrypts the map through Encryption.mapEncrypt, and hands the
 * observable to RetrofitClient. RetrofitClient parses the response into the model class given to
 * setModel and delivers it to a ResultListener, which forwards the result to the view. The store
 * and worker ids are read from APP.accountResult, so a logged-in account must be loaded before any
 * method except attachView is called.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CheckCard;
import app.yzb.com.yzb_hemei.bean.CodeMaterialsResult;
import app.yzb.com.yzb_hemei.fragment.bean.FreeMaterialsResultBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.QRMaterialsDetailsView;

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

public class QRMaterialsDetailsPresenter extends BasePresenter<QRMaterialsDetailsView> {

    public QRMaterialsDetailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Must run before any request method, because each of them dereferences retrofit without a
     * null check.
     */
    @Override
    public void attachView(QRMaterialsDetailsView mvpView) {
        super.attachView(mvpView);
        // When another screen has switched CommonUrl.type away from 1, the cached retrofit still
        // points at the old base, so it is dropped here and rebuilt below. If the type is already
        // 1, an existing retrofit is reused.
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }


    //获取二维码详情
    public void getQRMaterialsDetailsForBill(String ID, String packageId) {
        // The loading indicator is dismissed in both the success and the error branch, so it never
        // stays on screen after the request ends.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", ID);
        // The store id comes from the logged-in account, not from a caller argument, so this
        // request always queries the current user's own store.
        map.put("key",APP.key);
        map.put("packageId", packageId);
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        // The timestamp is put into the map before the sign is computed, so the map passed to
        // validateParam already holds it.
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed from the map as it stands at this call. Every field meant to go to
        // validateParam must be put before it, and "sign" itself is added only afterwards.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialDetails(Encryption.mapEncrypt(map));
        // The model class here is CodeMaterialsResult, which is why the success branch can cast
        // the parsed protocol to that type.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CodeMaterialsResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                CodeMaterialsResult resultBean = (CodeMaterialsResult) mGsonBaseProtocol;
                getView().getMaterialDetailSuccussForBill(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }

    /**
     * Same request as getQRMaterialsDetailsForBill, but without packageId, and the result is
     * parsed as FreeMaterialsResultBean.
     */
    public void getQRMaterialsDetails(String ID, int from, String storeId) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", ID);
        map.put("key",APP.key);
        // The source code selects the store. With from = 21 the caller's storeId is sent, for
        // example "s1" gives storeId "s1". Any other value ignores the argument and uses the
        // logged-in account's store.
        if (from != 21) {
            map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        } else {
            map.put("storeId", storeId);
        }
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialDetails(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(FreeMaterialsResultBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                FreeMaterialsResultBean resultBean = (FreeMaterialsResultBean) mGsonBaseProtocol;
                getView().getMaterialDetailSuccuss(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }

    //加入购物车
    public void addShopCard(String materialsId,String materialsType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The buy count and type are fixed strings, so the caller cannot choose a quantity.
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        // The worker is the logged-in user's own id, taken from the same account object as the
        // store.
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type", "1");
        map.put("materials", materialsId);
        map.put("materialsType",materialsType);
        map.put("key",APP.key);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active resultBean = (Active) mGsonBaseProtocol;
                getView().addShopCardSuccuss(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().addShopCardFail(mErrorProtocal);
            }
        });
    }

    //查看 此物料是否还能加入购物车
    public void checkAddCard(String materialId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("materials", materialId);
        map.put("key",APP.key);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.checkShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CheckCard.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                CheckCard resultBean = (CheckCard) mGsonBaseProtocol;
                getView().checkSuccuss(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }
}
