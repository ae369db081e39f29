/*
 * Builds signed request maps for the materials screen, sends them through RetrofitClient and hands
 * each parsed result to the attached MaterialsFragmentView. Each request method follows the same
 * order: it creates an ApiService from the shared retrofit field, fills a map, adds timeStamp,
 * computes sign from the map as it then stands, adds sign, passes the map through
 * Encryption.mapEncrypt and registers a ResultListener. Account, store and area fields come from
 * the static APP login state, and they are read differently when APP.loginType is 2. attachView
 * has to run before any request, so that retrofit is built for CommonUrl type 1.
 */
package app.yzb.com.yzb_hemei.fragment.presenter;

import android.content.Context;
import android.view.View;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_hemei.fragment.view.MaterialsFragmentView;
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

/**
 * Each public method fires one asynchronous request and returns nothing. Data comes back later
 * through the listener, which passes it to getView(), so the view callbacks carry every result.
 */
public class MaterialsFragmentPresenter extends BasePresenter<MaterialsFragmentView> {

    /**
     * Only the two-argument constructor sets this field, and no method here reads it.
     */
    private View mView;

    public MaterialsFragmentPresenter(Context mContext) {
        super(mContext);
    }

    public MaterialsFragmentPresenter(Context mContext, View v) {
        this(mContext);
        this.mView = v;
    }

    @Override
    public void onReceiverEvent(EventCenter mEventCenter) {

    }


    /**
     * Loads one page of materials. pagerSize is sent as pageNo, while the page length always comes
     * from APP.PAGESIZE. requestType is not sent; it is handed back unchanged with the result so
     * the view can tell which call the page answers.
     */
    public void getMaterialInfo(int pagerSize, String content, String iDbyQuery,
                                String type, String isOneSell,String meaterialsType,
                                final int requestType) {

        // This relies on retrofit already being non-null, which attachView ensures.
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("key", APP.key);
        params.put("mobileFlag", "true");
        params.put("pageNo", pagerSize);
        params.put("pageSize", APP.PAGESIZE);
        params.put("name", content);
        // These defaults apply when the login data lacks the values. For example, with loginType 2
        // and a null getCityId(), city.id is sent as "430100" and substationId as "".
        String cityId="430100",subId="";
        // The query ID goes to merchant.id when loginType is 2 and to brand.id otherwise. The
        // other key is still put as an empty string, so both keys are present in every request.
        if (APP.loginType == 2) {
            params.put("merchant.id", iDbyQuery);
            params.put("brand.id", "");
            if (APP.gysLoginBean.getBody().getData().getCityId()!=null){
                cityId=APP.gysLoginBean.getBody().getData().getCityId();
            }
            if (APP.gysLoginBean.getBody().getData().getSubstationId()!=null){
                subId=APP.gysLoginBean.getBody().getData().getSubstationId();
            }
            params.put("store.id", "");
        } else {
            params.put("merchant.id", "");
            params.put("brand.id", iDbyQuery);
            // The store can be null, so each value derived from the store is read only after
            // checking both the store and the nested field. Any missing link leaves the default
            // from above.
            if (APP.accountResult.getBody().getData().getStore()!=null&&APP.accountResult.getBody().getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
            if (APP.accountResult.getBody().getData().getStore() != null&&APP.accountResult.getBody().getData().getStore().getCitySubstation()!=null) {
                subId = APP.accountResult.getBody().getData().getStore().getCitySubstation();
            }
            // store.id falls back to "" when the account has no store.
            params.put("store.id", APP.accountResult.getBody().getData().getStore() != null ? APP.accountResult.getBody().getData().getStore().getId() : "");
        }
        // These are put after both branches, so the resolved values replace the defaults whenever
        // the login data provides them.
        params.put("substationId", subId);
        params.put("city.id", cityId);
        params.put("sortType", "4");
        params.put("category", type);
        params.put("isOneSell", isOneSell);
        params.put("materialsType",meaterialsType);
        // timeStamp must be in the map before sign is computed. sign is put last, so the signature
        // is derived from every other parameter but not from itself.
        String timestamp = DateUtils.getTimestamp() + "";
        params.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(params);
        params.put("sign", sign);

        // The ApiService call receives the encrypted form of the map, not the map itself.
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(params));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialsResultBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                        // The cast holds because setModel above named MaterialsResultBean.
                        // Changing one without the other would throw ClassCastException here.
                        MaterialsResultBean materialsResultBean = (MaterialsResultBean) mGsonBaseProtocol;
                        getView().getMaterialSuccuss(materialsResultBean, requestType);

                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });

    }

    /**
     * Fetches up to 500 classification entries under parentId in one request and passes them to
     * getMtaterialClassifySuccuss. Unlike getMaterialInfo, it sends no key, city or store fields.
     */
    public void getMeaterialAllClassify(String parentId) {

        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", "500");
        params.put("parent.id", parentId);
        String timestamp = DateUtils.getTimestamp() + "";
        params.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(params);
        params.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(params));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialClassifyBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                        MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                        getView().getMtaterialClassifySuccuss(materialClassifyBean);

                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });

    }

    /**
     * Sends the same request as getMeaterialAllClassify, but also shows a loading indicator. It
     * echoes tag and isSys back to getMtaterialChildClassifySuccuss so the view can place the
     * children it asked for.
     */
    public void getMeaterialChildClassify(String parentId, final String tag, final boolean isSys) {
        // The indicator is cleared in both success and error, so it is dismissed however the
        // request ends.
        showLoading();
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", "500");
        params.put("parent.id", parentId);
        String timestamp = DateUtils.getTimestamp() + "";
        params.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(params);
        params.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(params));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialClassifyBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                        getView().getMtaterialChildClassifySuccuss(materialClassifyBean, tag, isSys);

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });

    }


    /**
     * Loads banners for the user's area and passes them to getBrandScreenSuccuss. Here the
     * defaults are empty strings, so when login data is missing, city.id and substationId are sent
     * as "".
     */
    public void getBannerData() {
        final ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("id", "");
        params.put("category.id", "");
        String cityId="",subId="";
        // With loginType 2, city.id is always sent empty, and only the substation comes from the
        // login data.
        if (APP.loginType == 2) {
            params.put("city.id", "");
            if (APP.gysLoginBean.getBody().getData().getSubstationId()!=null){
                subId=APP.gysLoginBean.getBody().getData().getSubstationId();
            }
        } else {
            if (APP.accountResult.getBody().getData().getStore()!=null&&APP.accountResult.getBody().getData().getStore().getCity()!=null){
                cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
            // This is put after the store check, so a store without a city sends "".
            params.put("city.id", cityId);

            if (APP.accountResult.getBody().getData().getStore()!=null&&APP.accountResult.getBody().getData().getStore().getCitySubstation()!=null){
                subId = APP.accountResult.getBody().getData().getStore().getCitySubstation();
            }
        }
        params.put("substationId",subId);
        params.put("pageSize","500");
        params.put("isshow","");
        String timestamp = DateUtils.getTimestamp() + "";
        params.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(params);
        params.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(params));
        // The type given to setModel must match the cast in success below.
        RetrofitClient.client(mContext)
                .setModel(BannerResultBean.class)
                .setRetrofit(retrofit)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                        getView().getBrandScreenSuccuss(bannerResultBean);

                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                })
        ;

    }

    /**
     * Adds one material to the cart for the current account's store and worker. The store ID is
     * read directly from the account, so the account must have a store when this runs. id is final
     * so that the success callback can return it with the result.
     */
    public void addShoppingCar(final String id, String meaterialType) {

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        // buyCount and type are fixed values sent with every add.
        params.put("buyCount", "100");
        params.put("store", APP.accountResult.getBody().getData().getStore().getId());
        params.put("worker", APP.accountResult.getBody().getData().getId());
        params.put("type", "1");
        params.put("materials", id);
        params.put("materialsType",meaterialType);
        params.put("key", APP.key);
        String timestamp = DateUtils.getTimestamp() + "";
        params.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(params);
        params.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(params));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                        Active active = (Active) mGsonBaseProtocol;
                        // Passing id back lets the view update the entry that was added.
                        getView().addShopCardSuccuss(active, id);

                    }

                    @Override
                    public void error(String mErrorProtocal) {

                        // Unlike the loading methods, this method passes a failure to the view,
                        // along with the error string from RetrofitClient.
                        getView().addShopCArdFail(mErrorProtocal);
                    }
                });

    }

    /**
     * An alternative add-to-cart request that sends only storeId and the material id. It reports
     * through the same addShopCardSuccuss and addShopCArdFail callbacks as addShoppingCar, so the
     * view cannot tell which of the two produced a result.
     */
    public void addShoppingCarBuyer(final String id) {

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        params.put("id", id);
        params.put("key", APP.key);
        String timestamp = DateUtils.getTimestamp() + "";
        params.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(params);
        params.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCardBuyer(Encryption.mapEncrypt(params));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                        Active active = (Active) mGsonBaseProtocol;
                        getView().addShopCardSuccuss(active, id);

                    }

                    @Override
                    public void error(String mErrorProtocal) {

                        getView().addShopCArdFail(mErrorProtocal);
                    }
                });

    }


    /**
     * Requests the store's own merchant entries, parses them as BannerResultBean and passes them
     * to getSelfBannerSuccuss.
     */
    public void getSelfMerchant() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        // With loginType 2, store is sent empty. Otherwise the account's store ID is read without
        // a check, so such an account must have a store.
        if (APP.loginType == 2) {

            map.put("store", "");
        } else {

            map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        }
        map.put("category.id", "");
        // pageSize goes in as the Integer 500 here, while the other requests put the String "500".
        // The signer and the encryptor receive the value in that form.
        map.put("pageSize", 500);
        String timestamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSelfMerchant(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BannerResultBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                        getView().getSelfBannerSuccuss(bannerResultBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }
    /**
     * Runs when the view is attached, and also makes sure the Retrofit instance matches URL type 1
     * before any request method uses it.
     */
    @Override
    public void attachView(MaterialsFragmentView view) {
        super.attachView(view);
        // switching to the type-1 base URL requires a fresh Retrofit instance
        if (CommonUrl.type != 1) {
            // Nulling retrofit forces the rebuild below whenever the type was anything other than
            // 1. If the type is already 1, an existing instance is reused.
            CommonUrl.type = 1;
            retrofit = null;
        }
        // This check also covers an attach where the type was already 1 but no instance exists
        // yet.
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }
}
