/*
 * Serves the home screen. It loads the banner list, the introduction carousel and the paged
 * package list, checks for a new app version, and fetches or refreshes the logged-in user's data.
 * attachView guarantees a retrofit instance, so requests should only be issued after the view is
 * attached. Most methods build a parameter map, add a timestamp, compute a sign from the map, add
 * it, then encrypt the map and send it through RetrofitClient. Parsed results go to a matching
 * view callback. getBaseUserInfo differs: it sends an empty map with no timestamp or sign. Several
 * error callbacks are empty, so those failures never reach the view.
 */
package app.yzb.com.yzb_hemei.fragment.presenter;

import android.content.Context;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.bean.WheelListBean;
import app.yzb.com.yzb_hemei.fragment.view.HomeFragmentView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {
    public HomeFragmentPresenter(Context mContext) {
        super(mContext);
    }
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
    @Override
    public void attachView(HomeFragmentView view) {
        // The base attach runs first so the view is bound before the retrofit instance is checked.
        super.attachView(view);

        // type 为 2 时重置为 1，并重新创建 retrofit
        if (CommonUrl.type == 2) {
            // CommonUrl.type is static and shared, so resetting it to 1 means only the first
            // attach after it was set to 2 discards the current retrofit. Setting retrofit to null
            // makes the check below build a fresh instance.
            CommonUrl.type = 1;
            retrofit = null;
        }

        // Builds retrofit only when none exists, so repeated attaches reuse the same instance
        // unless the reset above cleared it.
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }
    /**
     *获取轮播图
     */
    public void getBannerData(TextView imageView, final SmartRefreshLayout refreshLayout) {
        // Without a logged-in account no request is made, and the pull-to-refresh spinner is
        // stopped right away so it does not hang.
        if(APP.accountResult==null){
            refreshLayout.finishRefresh();
        }else{
            ApiService apiService = retrofit.create(ApiService.class);
            Map<String, Object> map = new HashMap<>();
            map.put("id", "");
            map.put("category.id", "");
            // cityId stays empty unless both the store and its city are present, so a store
            // without a city still gets a request, just with a blank city.id.
            String cityId="";
            if(APP.accountResult.getBody().getData().getStore()!=null){
                if(APP.accountResult.getBody().getData().getStore().getCity()!=null){
                    cityId=APP.accountResult.getBody().getData().getStore().getCity().getId();
                }
            }
            map.put("city.id",cityId);
            map.put("pageSize", "2000");
            map.put("isshow", "1");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            // As elsewhere, the sign comes from every entry already in the map, and is added only
            // after it is computed.
            map.put("sign", sign);
            Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));
            RetrofitClient.client(mContext)
                    .setModel(BannerResultBean.class)
                    .setRetrofit(retrofit)
                    .structureObservable(observable)
                    .executor(new ResultListener() {
                        @Override
                        public void success(GsonBaseProtocol mGsonBaseProtocol) {
                            BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                            getView().bannerSuccuss(bannerResultBean);
                        }

                        // Banner failures are silently dropped; the view receives no callback.
                        @Override
                        public void error(String mErrorProtocal) {

                        }
                    });
        }
    }
    /**
     * 获取基本的个人信息数据
     */
    public void getBaseUserInfo() {
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        // No timestamp, key or sign is added here; the empty map is encrypted and sent as is.
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BaseResultInfo.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BaseResultInfo baseResultInfo = (BaseResultInfo) mGsonBaseProtocol;
                        getView().baseInfoSuccuss(baseResultInfo);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });
    }
    /**
     * 获取新版本
     */
    public void getVersion() {
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        map.put("systemType", "2");
        map.put("appname", "天天和美");//app名字
        // The version check puts an empty key rather than APP.key, so it does not depend on a
        // logged-in account. The sign is still computed over it.
        map.put("key", "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getVersionCode(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(VersionCodeResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        VersionCodeResult versionCodeResult = (VersionCodeResult) mGsonBaseProtocol;
                        getView().versionSuccuss(versionCodeResult);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // A failed version check only dismisses the loading indicator; the view is
                        // not told.
                        dissLoading();
                    }
                });
    }

    /**
     * 重新获取登录信息
     *
     * @param id
     * @param key
     */
    public void getUserInfo(String id, String key) {
        // Unlike the other calls, the id and key come from the caller rather than from APP. This
        // lets the user's data be reloaded before any account is stored.
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.reGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        LoginResult data = (LoginResult) mGsonBaseProtocol;
                        // The fresh LoginResult is passed to the view; storing it, for example
                        // back into APP.accountResult, is left to the view.
                        getView().userInfoSuccuss(data);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }
    /**
     * 自动重新登录
     *
     * @param id
     */
    public void automaticLogin(String id) {
        // Sends only the id, timestamp and sign; no key is included in this request.
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.automaticLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        LoginResult data = (LoginResult) mGsonBaseProtocol;
                        getView().automaticLoginSuccuss(data);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }
    /*
     *套餐
     */
    public void getPackageList(int pageNo, final int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        // Uses a fixed page size of "10" instead of APP.PAGESIZE. pageNo is put as an Integer
        // rather than a string.
        map.put("pageSize", "10");
        map.put("mobileFlag", "true");
        map.put("pageNo", pageNo);
        // Reads the store id without null checks, so a logged-in account with a store is required
        // before calling this.
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PackageListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PackageListResult result = (PackageListResult) mGsonBaseProtocol;
                        // requestType never goes to the server; it is echoed back so the view
                        // knows how this page should be applied.
                        getView().getPackageListSuccuss(result, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getPackageListFail(mErrorProtocal);
                    }
                });
    }

    /**
     *介绍轮播
     */
    public void getWheelList() {
        ApiService apiService = retrofit.create(ApiService.class);
        final Map<String, Object> map = new HashMap<>();
        // The store is sent under the dotted key "store.id", and no key parameter is included.
        // APP.accountResult and its store must be non-null here.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getWheelList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(WheelListBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        WheelListBean result = (WheelListBean) mGsonBaseProtocol;
                        getView().getWheelListSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // The failure message is forwarded to the view unchanged, so the carousel
                        // can show or handle the error.
                        getView().getWheelListFail(mErrorProtocal);
                    }
                });
    }

}
