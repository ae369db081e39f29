/*
 * Backs the supplier Mine page: fetching the user profile for gys or fz logins, logging out,
 * changing the service phone number and changing the avatar. attachView must run first. It picks
 * CommonUrl.type 3 when SupplierMineFragment.isGys is set and 1 otherwise, and rebuilds retrofit
 * whenever the shared type changes. Every request follows the same path: fill a map, add a key and
 * timestamp, sign it with CreateSignUtils, encrypt it with Encryption.mapEncrypt, then run it
 * through RetrofitClient with the response model class. Ids and keys come from the session objects
 * on APP, so the matching login must already have filled them.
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

import supplier.bean.GYSLoginBean;
import supplier.fragment.SupplierMineFragment;
import supplier.fz.bean.FzUserBean;
import supplier.view.SupplierMineView;

/**
 * 我的页面
 */
public class SupplierMinePresenter extends BasePresenter<SupplierMineView> {

    public SupplierMinePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void attachView(SupplierMineView view) {
        super.attachView(view);
        // isGys is a static flag on the fragment that is read only at attach time, so changing it
        // later has no effect until the view is attached again.
        if (SupplierMineFragment.isGys) {
            if (CommonUrl.type != 3) {
                CommonUrl.type = 3;
                retrofit = null;
            }
        } else {
            if (CommonUrl.type != 1) {
                CommonUrl.type = 1;
                retrofit = null;
            }
        }
        if (retrofit == null)
            retrofit = buildRetrofit();
    }

    //获取供应商信息
    public void getUserInfo() {
        // Reads both id and key from APP.gysLoginBean rather than APP.key, so this call requires a
        // gys login to have filled that bean.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", APP.gysLoginBean.getBody().getData().getId());
        map.put("key", APP.gysLoginBean.getKey());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is taken over id, key and timeStamp, before sign joins the map.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getGysInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(GYSLoginBean.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        GYSLoginBean gysLoginBean = (GYSLoginBean) mGsonBaseProtocol;
                        getView().getUserInfoSuccuss(gysLoginBean);
                    }

                    // A failed profile fetch gives the view no callback.
                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    //退出登录
    public void loginOut() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // loginType 2 uses the gys id. Every other loginType, including 4, uses fzUserBean, so
        // fzUserBean must be set for those logins.
        if (APP.loginType == 2) {
            map.put("id", APP.gysLoginBean.getBody().getData().getId());
        } else {
            map.put("id", APP.fzUserBean.getBody().getData().getId());
        }
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.loginOut(Encryption.mapEncrypt(map));
        // Both callbacks are empty: the outcome of the logout request is neither shown nor passed
        // to the view, so callers cannot wait on it.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    //获取用戶信息
    public void getFzUserInfo(){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // Counterpart of getUserInfo for fz users: the id comes from APP.fzUserBean, the key from
        // APP.key, and the reply is parsed into FzUserBean.
        map.put("id", APP.fzUserBean.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.fzGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(FzUserBean.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        FzUserBean fzUserBean = (FzUserBean) mGsonBaseProtocol;
                        getView().getFzUserInfoSuccuss(fzUserBean);
                    }

                    // As with getUserInfo, a failure is not reported.
                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    //更新客服电话
    public void updateServiceTel(String serviceTel, String merchantId) {
        // showLoading is matched by dissLoading in both callbacks below.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceTel", serviceTel);
        map.put("merchantId", merchantId);
        // The key here is the one stored in gysLoginBean, not the APP.key that updateFzTel uses.
        map.put("key", APP.gysLoginBean.getKey());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.updateGysServiceTel(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        // serviceTel is the method parameter captured by the anonymous listener,
                        // so the view receives the number that was sent together with the server's
                        // Active reply.
                        getView().updateServiceTelSuccuss(active, serviceTel);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().updateServiceTelFail(mErrorProtocal);
                    }
                });
    }
    //更新客服电话原代
    public void updateFzTel(String serviceTel, String merchantId) {
        // Same flow as updateServiceTel but against updateFzPhone: the number goes out as mobile
        // and the id as id, signed with APP.key. It reports through the same updateServiceTel view
        // callbacks, so the view cannot tell which of the two calls completed.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", serviceTel);
        map.put("id", merchantId);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.updateFzPhone(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().updateServiceTelSuccuss(active, serviceTel);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().updateServiceTelFail(mErrorProtocal);
                    }
                });
    }
    //更新头像
    public void updateHead(String id, String type, String url, String key) {
        // The caller supplies id, type and key, so this method reads no APP session state; type
        // and key go into the signed map as given.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("type", type);
        map.put("headUrl", url);
        map.put("key", key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The reply is parsed as Active, the same model that updateServiceTel and loginOut use.
        Observable<ResponseBody> observable = apiService.updateHead(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        // Success and failure each hide the loading indicator before notifying the
                        // view.
                        getView().updateHeadSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().updateHeadFail(mErrorProtocal);
                    }
                });
    }

}
