/*
 * Sends the shopping-cart requests from a material's detail screen and reports the parsed replies
 * to a MaterialsDetailsView. Each method builds a parameter map from its arguments and from the
 * logged-in account in APP.accountResult. It then adds APP.key and a timestamp, signs the map,
 * encrypts it and hands the resulting call to RetrofitClient, which parses the reply into the
 * model class set on it. Both add methods report through the same success and failure view
 * callbacks, so the view cannot tell which request answered.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CheckCard;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.MaterialsDetailsView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class MaterialsDetailsPresenter extends BasePresenter<MaterialsDetailsView> {
    public MaterialsDetailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * materialsId 材料id
     * materialsType 材料类型
     */
    public void addShopCard(String materialsId, String materialsType) {
        // A new ApiService proxy is created from the inherited retrofit field on every call, so
        // any later reassignment of that field applies to the next request.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // buyCount and type are always sent as the fixed strings "100" and "1"; only materials and
        // materialsType vary from call to call.
        map.put("buyCount", "100");
        // Store and worker ids are read from APP.accountResult; a null account, body, data or
        // store throws NullPointerException here, before any request is built.
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type", "1");
        map.put("materials", materialsId);
        map.put("materialsType", materialsType);
        map.put("key", APP.key);
        // The timestamp is stored as a String and added before signing, so it is part of the
        // signed input.
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // validateParam reads the map as it stands at this point, so the sign covers every entry
        // put above but not itself; a parameter added after this line would be sent unsigned.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        // The whole map, sign included, is encrypted by Encryption.mapEncrypt and passed as the
        // single request argument.
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(map));
        // setModel(Active.class) makes RetrofitClient parse the reply as Active, which is what
        // lets success cast the GsonBaseProtocol to Active.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active active = (Active) mGsonBaseProtocol;
                getView().addShopCardSuccuss(active);
            }

            @Override
            public void error(String mErrorProtocal) {

                getView().addShopCArdFail(mErrorProtocal);
            }
        });
    }



    /**
     * Adds a material by store id and material id only, with no worker, count or type. It reports
     * through the same addShopCardSuccuss and addShopCArdFail callbacks as addShopCard.
     */
    public void addShoppingCarBuyer(String materialsId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("id", materialsId);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        // Uses the addShopCardBuyer endpoint rather than addShopCard, with a map signed and
        // encrypted the same way.
        Observable<ResponseBody> observable = apiService.addShopCardBuyer(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active active = (Active) mGsonBaseProtocol;
                getView().addShopCardSuccuss(active);
            }

            @Override
            public void error(String mErrorProtocal) {

                getView().addShopCArdFail(mErrorProtocal);
            }
        });

    }

    /**
     * Asks about one material for the current store and worker, and passes the reply, parsed as
     * CheckCard, to checkSuccuss.
     */
    public void checkAddCard(String materialId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("materials", materialId);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.checkShopCard(Encryption.mapEncrypt(map));
        // The model here is CheckCard, not Active, and success casts to match.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CheckCard.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                CheckCard active = (CheckCard) mGsonBaseProtocol;
                getView().checkSuccuss(active);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

}
