/*
 * Saves and edits the extra details of a consumable item on a purchase order. The save and update
 * methods send the same fields, and update also sends the record id. Each request signs its
 * parameter map, encrypts it, and reports the outcome to one shared pair of view callbacks.
 * attachView must run first, because it forces server type 3 and builds the Retrofit client both
 * methods use.
 */
package supplier.presenter;

import android.content.Context;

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

import supplier.view.AddSpreadProductView;

public class AddSpreadProductPresenter extends BasePresenter<AddSpreadProductView> {
    public AddSpreadProductPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //添加耗材拓展信息
    public void saveSpreadProduct(String price, String type, String name, String remarks1, String remarks2, String remarks3, String orderId, String materialSpec, String proNum) {
        // The loading indicator is dismissed in both callbacks below, so it ends however the
        // request turns out.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("proName", name);
        // The server keys differ from the argument names: price goes under materialSinglCost, type
        // under unitType and orderId under yzbPurchaseOrderId.
        map.put("materialSinglCost", price);
        map.put("remarks1", remarks1);
        map.put("remarks2", remarks2);
        map.put("remarks3", remarks3);
        map.put("unitType", type);
        map.put("yzbPurchaseOrderId", orderId);
        map.put("materialSpec", materialSpec);
        map.put("proNum", proNum);
        // Save always signs with APP.key, whatever the login type; update chooses its key by login
        // type.
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addGysSpeardProduct(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().saveSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().saveFail(mErrorProtocal);
                    }

                });
    }

    //修改耗材拓展信息
    public void updateSpreadProduct(String proDataId, String proNum, String materialSpec, String price, String type, String name, String remarks1, String remarks2, String remarks3, String orderId) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("proNum", proNum);
        // proDataId names the existing record to change; apart from this field, the map matches
        // the one built by saveSpreadProduct.
        map.put("proDataId", proDataId);
        map.put("proName", name);
        map.put("materialSpec", materialSpec);
        map.put("materialSinglCost", price);
        map.put("remarks1", remarks1);
        map.put("remarks2", remarks2);
        map.put("remarks3", remarks3);
        map.put("unitType", type);
        map.put("yzbPurchaseOrderId", orderId);
        // loginType 4 and 3 use APP.key, while 2 uses the supplier login's own key. For any other
        // value no key is added, and the request is signed without one.
        if (APP.loginType == 4) {
            map.put("key", APP.key);
        } else if (APP.loginType == 2) {
            map.put("key", APP.gysLoginBean.getKey());
        } else if (APP.loginType == 3) {
            map.put("key", APP.key);
        }
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // Signing happens only after key and timeStamp are in the map, so both are covered by the
        // signature.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.updateGysSpeardProduct(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        // Save and update report to the same saveSuccuss and saveFail callbacks,
                        // so the view cannot tell them apart from the callback alone.
                        getView().saveSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().saveFail(mErrorProtocal);
                    }

                });
    }

    @Override
    public void attachView(AddSpreadProductView view) {
        super.attachView(view);
        // CommonUrl.type is static, so attaching this presenter switches it to 3 for the whole
        // app. The cleared client is then rebuilt for the new type.
        if (CommonUrl.type != 3) {
            CommonUrl.type = 3;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

}
