/*
 * Builds signed, encrypted paging queries for material lists and hands the parsed pages back to a
 * BillSelectMaterialsView. Each of the three request methods reads the store and city from
 * APP.accountResult, fills a parameter map, adds a timestamp and then a sign computed over the
 * map, and passes the encrypted map to an ApiService call. RetrofitClient parses the response into
 * MaterialPlusResult or MaterialListResult and reports to a ResultListener. The listener dismisses
 * the loading indicator on both paths and forwards only successes to the view, along with the
 * caller's requestType.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.MaterialListResult;
import app.yzb.com.yzb_hemei.bean.MaterialPlusResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.BillSelectMaterialsView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class BillSelectMaterialsPresenter extends BasePresenter<BillSelectMaterialsView> {
    public BillSelectMaterialsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Requests one page of materials for a package. plusId is sent as packageId, and requestType
     * is final so the listener can return it unchanged with the result.
     */
    public void getBillMaterialInfo(int pageNo, String searchContent, String plusId, final int requestType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", APP.PAGESIZE + "");
        // Stays empty when the store has no city, so the request still goes out with a blank
        // city.id. The store itself is not null-checked and must already be loaded.
        String cityId = "";
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        String storeId = APP.accountResult.getBody().getData().getStore().getId();
        map.put("city.id", cityId);
        map.put("storeId", storeId);
        // The search text goes through CheckStringIsEmpty here, whereas getMoreMaterials puts its
        // searchContent unchanged.
        map.put("materials.name", CheckStringIsEmpty.checkIsEmpty(searchContent));
        map.put("packageId", plusId);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Every other parameter is put before this call and sign is put last, so a parameter added
        // after this line would be sent without having been passed to validateParam.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The whole map, sign included, is encrypted by Encryption.mapEncrypt before it reaches
        // the ApiService method.
        Observable<ResponseBody> observable = apiService.getBillMaterial(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialPlusResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                MaterialPlusResult result = (MaterialPlusResult) mGsonBaseProtocol;
                // The cast relies on setModel(MaterialPlusResult.class) above; changing the model
                // class without changing this cast fails with ClassCastException.
                getView().succuss(result, requestType);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });


    }

    /**
     * Requests a page of free materials filtered by name and category. Unlike the other two
     * methods, it falls back to a fixed city id when the store has none, and it sends
     * materialsType 1.
     */
    public void getFreeMaterialInfo(String searchContent, int pageNo, String category, final int requestType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("pageSize", APP.PAGESIZE + "");
        // searchContent is put as given, with no empty check.
        map.put("name", searchContent);
        String cityId = "";
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }else {
            cityId="430100";
        }
        map.put("city.id", cityId);
        map.put("materialsType", "1");
        map.put("pageNo", pageNo + "");
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category", category);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(map));
        // The response is parsed as MaterialListResult, not MaterialPlusResult, and goes to the
        // view's freeSuccuss.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialListResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                MaterialListResult result = (MaterialListResult) mGsonBaseProtocol;
                getView().freeSuccuss(result, requestType);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }

    /**
     * Requests another page of a package's materials through getMoreMaterials, with the same
     * blank-city handling as getBillMaterialInfo; the result goes to moreSuccuss.
     */
    public void getMoreMaterials(int pageNo, String packageId, String searchContent, final int requestType) {
        showLoading();
        String city = "";
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            city = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("key", APP.key);
        map.put("city.id", city);
        map.put("pageNo", pageNo + "");
        map.put("packageId", packageId);
        map.put("materials.name", searchContent);
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMoreMaterials(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setModel(MaterialPlusResult.class).setRetrofit(retrofit).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialPlusResult plusResult = (MaterialPlusResult) mGsonBaseProtocol;
                getView().moreSuccuss(plusResult, requestType);
                // Here the loading indicator is dismissed after the view has handled the page
                // rather than before.
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }
}
