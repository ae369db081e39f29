/*
 * Handles the app-version check and the logout notice, and makes sure the presenter has a Retrofit
 * built for CommonUrl.type 1. attachView runs before either request: it forces the shared static
 * CommonUrl.type to 1 and rebuilds retrofit whenever it changed or was never built. getVersionCode
 * sends a fixed system type and app name and reports a VersionCodeResult or an error to the
 * IVersionView. loginOut sends the account id and discards the outcome. Both requests put key and
 * timestamp into the map, sign it, encrypt it and run it through RetrofitClient.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IVersionView;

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

public class VersionPresenter extends BasePresenter<IVersionView> {


    public VersionPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    /**
     * No account data is read here, so the version check can run before APP.accountResult is
     * filled in. systemType and appname are constants rather than parameters.
     */
    public void getVersionCode(){//获取版本检测
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("systemType", "2");
        map.put("appname", "天天和美");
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
                        VersionCodeResult cityResultBean = (VersionCodeResult) mGsonBaseProtocol;
                        getView().getVersionSuccuss(cityResultBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getVersionFail(mErrorProtocal);
                    }
                });
    }

    /**
     * The request is sent but its outcome is discarded: both callbacks are empty, so neither the
     * view nor the caller learns whether the server accepted it. It reads the account id, so it
     * needs APP.accountResult to still be set when called.
     */
    public void loginOut(){ //退出登录，上传账号
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id",APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody> observable  =  apiService.loginOut(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    // Active is used as the parse model, but its contents are never read.
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });
    }


    /**
     * Both requests use the retrofit field, so this has to run before either of them;
     * super.attachView goes first so the view is attached before the client is rebuilt.
     */
    @Override
    public void attachView(IVersionView view) {
        super.attachView(view);
        // CommonUrl.type is static and shared, so setting it here also changes it for anything
        // else that reads it. Nulling retrofit makes sure a client built while type held another
        // value is not reused.
        if(CommonUrl.type!=1){
            CommonUrl.type = 1;
            retrofit = null;
        }
        // This also covers a first attach where no client exists yet, even when type was already
        // 1.
        if(retrofit==null){
            retrofit =  buildRetrofit();
        }
    }
}
