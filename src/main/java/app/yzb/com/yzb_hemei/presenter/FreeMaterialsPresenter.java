/*
 * Loads material listings, category trees and banner lists for a FreeMaterialsView and hands each
 * parsed result back to it. Every request follows one path: build a parameter map, add a
 * timeStamp, sign the map with CreateSignUtils, put the sign in, encrypt the whole map with
 * Encryption.mapEncrypt, then run the Observable through RetrofitClient with the bean class the
 * body is parsed into. Store, city and substation values are read from the shared
 * APP.accountResult, so an account must be loaded before these calls run. Only getMaterialInfo and
 * getMeaterialChildClassify call showLoading themselves; the classify-all, banner and
 * self-merchant calls drop errors without telling the view.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.FreeMaterialsView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Keeps no fields of its own; every method uses the inherited retrofit and mContext and reports
 * through getView().
 */
public class FreeMaterialsPresenter extends BasePresenter<FreeMaterialsView> {
    public FreeMaterialsPresenter(Context context) {
        super(context);
    }

    /**
     * Events from EventCenter are ignored by this presenter.
     */
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * 根据不同的栏目获取数据
     *
     * @param pageno         页码
     * @param searchContent  关键字
     * @param category       栏目
     */
    public void getMaterialInfo(final int pageno, String searchContent, final String merchantId, final String category, final String category2, final String category3, String isOneSell, final int requestType, final String materialsType) {
        // Both callbacks below call dissLoading, so the indicator clears whether the request
        // succeeds or fails. requestType is never sent to the server; it is handed back to
        // getMaterialSuccuss so the caller can tell which request a page answers.
        showLoading();

        // 取最深一级已选的分类
        String id = "";
        // TextUtils.isEmpty treats null and "" alike. Example: category "a", category2 "b",
        // category3 "" gives id "b"; if category2 and category3 are both empty, id is category
        // itself, which may also be empty or null.
        if (!TextUtils.isEmpty(category3)) {
            id = category3;
        } else if (!TextUtils.isEmpty(category2)) {
            id = category2;
        } else {
            id = category;
        }
        // A fresh ApiService proxy is created from the presenter's retrofit on each call.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mobileFlag", "true");
        map.put("pageNo", pageno);
        map.put("pageSize", APP.PAGESIZE);
        map.put("name", searchContent);
        map.put("brand.id", merchantId);
        // This fixed city id is used when the account has no store or the store has no city;
        // getBannerData falls back to an empty string instead.
        String city = "430100";
        // Precondition: APP.accountResult, its body and its data must be set; only the store and
        // its city are checked for null here.
        if (APP.accountResult.getBody().getData().getStore() != null && APP.accountResult.getBody().getData().getStore().getCity() != null) {
            city = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id", city);
        String substationId = "";
        if (APP.accountResult.getBody().getData().getStore() != null && APP.accountResult.getBody().getData().getStore().getCitySubstation() != null) {
            substationId = APP.accountResult.getBody().getData().getStore().getCitySubstation();
        }
        map.put("substationId", substationId);
        map.put("sortType", "4");
        // Like city and substation above, the store is null-checked here, and store.id falls back
        // to "" when the store is missing.
        map.put("store.id", APP.accountResult.getBody().getData().getStore() != null ? APP.accountResult.getBody().getData().getStore().getId() : "");
        // Sends the deepest selected level chosen above, not the raw category argument.
        map.put("category", id);
        map.put("isOneSell", isOneSell);
        map.put("materialsType", materialsType);
        // The timestamp is put in before signing, so it is part of what the sign is computed from.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed from the map as it stands at this point, so a parameter added after
        // this line would not be covered by it; the sign itself goes in last.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The whole signed map is encrypted and passed as the request payload.
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(map));
        // setModel tells RetrofitClient which bean to parse the body into, which is why success
        // can cast the protocol to MaterialsResultBean.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialsResultBean.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialsResultBean bean = (MaterialsResultBean) mGsonBaseProtocol;
                // The view gets the page before the indicator is hidden.
                getView().getMaterialSuccuss(bean, requestType);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                // No message reaches the user or the view on failure; only the indicator is
                // cleared.
                dissLoading();
            }
        });

    }
    /**
     * Same listing request as getMaterialInfo, but category is sent exactly as given with no
     * deepest-level choice, and this method does not call showLoading itself. Note the parameter
     * order: materialsType comes before isOneSell, the reverse of getMaterialInfo.
     */
    public void getMaterialInfos(final int pageno, String searchContent, final String merchantId, final String category,String materialsType,   String isOneSell, final int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mobileFlag", "true");
        map.put("pageNo", pageno);
        map.put("pageSize", APP.PAGESIZE);
        map.put("name", searchContent);
        map.put("brand.id", merchantId);
        String city = "430100";
        if (APP.accountResult.getBody().getData().getStore() != null && APP.accountResult.getBody().getData().getStore().getCity() != null) {
            city = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id", city);
        String substationId = "";
        if (APP.accountResult.getBody().getData().getStore() != null && APP.accountResult.getBody().getData().getStore().getCitySubstation() != null) {
            substationId = APP.accountResult.getBody().getData().getStore().getCitySubstation();
        }
        map.put("substationId", substationId);
        map.put("sortType", "4");
        map.put("store.id", APP.accountResult.getBody().getData().getStore() != null ? APP.accountResult.getBody().getData().getStore().getId() : "");
        map.put("category", category);
        map.put("isOneSell", isOneSell);
        map.put("materialsType", materialsType);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);

        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialsResultBean.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialsResultBean bean = (MaterialsResultBean) mGsonBaseProtocol;
                getView().getMaterialSuccuss(bean, requestType);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }
    /**
     * 获取某一父级下的全部分类
     */
    public void getMeaterialAllClassify(String id) {
        // Fetches up to 500 children of the parent id in one page, with no loading indicator;
        // errors are dropped, so the view only hears about success.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", id);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialClassifyBean bean = (MaterialClassifyBean) mGsonBaseProtocol;
                // Delivered to getMtaterialClassifySuccuss, a different view callback from the
                // child-classify request below.
                getView().getMtaterialClassifySuccuss(bean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });

    }      /**
     * 获取分类
     */
    public void getMeaterialChildClassify(String id, final String tag,final boolean isSys) {
        // Same classify request as getMeaterialAllClassify, but with the loading indicator; tag
        // and isSys are never sent, only echoed back to getMtaterialChildClassifySuccuss so the
        // view can route the result.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", id);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                // Here the indicator is hidden before the view callback runs, the reverse of
                // getMaterialInfo.
                dissLoading();
                MaterialClassifyBean bean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().getMtaterialChildClassifySuccuss(bean, tag,isSys);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }

    public void getBannerData() {
        // Banner request with no loading indicator; errors are dropped.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // id, category.id and isshow are sent as empty strings.
        map.put("id", "");
        map.put("category.id", "");
        String city = "";
        // Unlike the listing calls, city.id stays an empty string when the store or its city is
        // missing.
        if (APP.accountResult.getBody().getData().getStore() != null && APP.accountResult.getBody().getData().getStore().getCity() != null) {
            city = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id", city);
        String substationId = "";
        if (APP.accountResult.getBody().getData().getStore() != null && APP.accountResult.getBody().getData().getStore().getCitySubstation() != null) {
            substationId = APP.accountResult.getBody().getData().getStore().getCitySubstation();
        }
        map.put("substationId", substationId);
        map.put("pageSize", "500");
        map.put("isshow", "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setModel(BannerResultBean.class).setRetrofit(retrofit).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean bean = (BannerResultBean) mGsonBaseProtocol;
                // Result goes to getBrandScreenSuccuss.
                getView().getBrandScreenSuccuss(bean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

    public void getSelfMerchant() {
        // Precondition: the logged-in account must have a store, since its id is read here with no
        // null check.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category.id", "");
        // pageSize is sent as the integer 500 here, where the other calls send the string "500".
        map.put("pageSize", 500);

        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSelfMerchant(Encryption.mapEncrypt(map));
        // The response is parsed as BannerResultBean, the same bean as getBannerData, but
        // delivered to getSelfBannerSuccuss.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BannerResultBean.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean bean = (BannerResultBean) mGsonBaseProtocol;
                getView().getSelfBannerSuccuss(bean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });

    }
}
