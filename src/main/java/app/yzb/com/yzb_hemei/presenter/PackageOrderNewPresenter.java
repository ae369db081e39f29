/*
 * Loads price differences and material lists while a new package order is being built, and reports
 * the results to IPackageOrderNewView. Each request fills a parameter map with key and a
 * timestamp, signs it with CreateSignUtils.validateParam and encrypts it with
 * Encryption.mapEncrypt. It then runs the map through RetrofitClient with the model class that its
 * success callback casts to. The three material queries read the store and its city from
 * APP.accountResult, call showLoading before sending and dissLoading in both callbacks, and never
 * pass their failures to the view. The requestType and entity arguments are not sent; they are
 * handed back unchanged so the view can tell replies apart.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.DataBeanResult;
import app.yzb.com.yzb_hemei.bean.PackageDiffrentPriceNewEntity;
import app.yzb.com.yzb_hemei.bean.materialPriceResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IPackageOrderNewView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class PackageOrderNewPresenter extends BasePresenter<IPackageOrderNewView> {
    public PackageOrderNewPresenter(Context mContext) {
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


    /**
     * packageIds goes out as one string under the key packageId. diffrentPriceEntity is captured
     * by the callback and returned with the price result, which ties the reply to the caller's
     * entity.
     */
    public void getPackageDiffrentPrice(String mid, String storeId, String packageIds, PackageDiffrentPriceNewEntity diffrentPriceEntity) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mid", mid);
        map.put("storeId", storeId);
        map.put("packageId", packageIds);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageDiffrentPrice(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(materialPriceResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        materialPriceResult result = (materialPriceResult) mGsonBaseProtocol;
                        getView().diffrentPriceSuccuss(result, diffrentPriceEntity);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().diffrentPriceFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Paged material search for a package, with pageNo and APP.PAGESIZE setting the page.
     * APP.accountResult's body, data and store are dereferenced without checks, so they must be
     * non-null; only the city may be missing.
     */
    public void getBillMaterialInfo(int pageNo, String searchContent, String plusId, int requestType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + APP.PAGESIZE);
        // If the store has no city, city.id is still put in the map, keeping this initial empty
        // value.
        String areaId = "";
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            areaId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        String storeId = APP.accountResult.getBody().getData().getStore().getId();
        map.put("city.id", areaId);
        map.put("storeId", storeId);
        // searchContent passes through CheckStringIsEmpty.checkIsEmpty here, whereas
        // getFreeMaterialInfo puts it in unchanged.
        map.put("materials.name", CheckStringIsEmpty.checkIsEmpty(searchContent));
        map.put("packageId", plusId);
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBillMaterial(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(DataBeanResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // dissLoading runs first in both callbacks so the loading started at the
                        // top is cleared whatever the outcome; on error nothing else is done.
                        dissLoading();
                        DataBeanResult result = (DataBeanResult) mGsonBaseProtocol;
                        getView().succuss(result, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }

    /**
     * Same query as the paged overload, but it always asks for page 1 with a fixed size of 500 in
     * a single request. Its result reaches the same succuss callback, told apart only by
     * requestType.
     */
    public void getBillMaterialInfo(String searchContent, String plusId, int requestType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        map.put("pageNo", "1");
        map.put("pageSize", "500");
        String areaId = "";
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            areaId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        String storeId = APP.accountResult.getBody().getData().getStore().getId();
        map.put("city.id", areaId);
        map.put("storeId", storeId);
        map.put("materials.name", CheckStringIsEmpty.checkIsEmpty(searchContent));
        map.put("packageId", plusId);
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBillMaterial(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(DataBeanResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        DataBeanResult result = (DataBeanResult) mGsonBaseProtocol;
                        getView().succuss(result, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }

    /**
     * Searches materials of one category for the store's city with materialsType fixed to "1", and
     * returns the result to freeSuccuss together with requestType.
     */
    public void getFreeMaterialInfo(String searchContent, int pageNo, String categorya,int requestType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("pageSize", "" + APP.PAGESIZE);
        map.put("name", searchContent);
        // Starts from a fixed default city id, which the store's own city id replaces when one is
        // set.
        String areaId = "430100";
        if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
            areaId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id", areaId);
        map.put("materialsType", "1");
        map.put("pageNo", "" + pageNo);
        // The store id is sent under store.id here, while the bill-material queries send it as
        // storeId.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category", categorya);
        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(DataBeanResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        DataBeanResult result = (DataBeanResult) mGsonBaseProtocol;
                        getView().freeSuccuss(result,requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }

}
