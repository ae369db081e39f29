/*
 * Reloads the logged-in user's profile from the server and persists it as the app's current
 * session. reGetUserInfo sends a signed, encrypted request with the user id and key. On success it
 * writes the login flags, phone and key to SharedUtils, replaces APP.accountResult, and saves the
 * result object under "userData". Other presenters read store and worker ids from
 * APP.accountResult, so they see the refreshed data afterwards.
 */
package app.yzb.com.yzb_hemei.presenter;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.view.IReGetUserInfoView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.activity.MvpActivity;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

//重新获取个人信息
public class ReGetUserInfoPresenter extends BasePresenter<IReGetUserInfoView> {
    /**
     * Kept as MvpActivity, not as a plain Context, so the success path can call finish on the
     * hosting screen.
     */
    private MvpActivity activity;

    public ReGetUserInfoPresenter(MvpActivity mContext) {
        super(mContext);
        activity = mContext;
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * The key and loginType arguments are stored again as given, so the caller must pass the
     * values of the current session.
     */
    public void reGetUserInfo(String userId, String key, int loginType, int fromType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("key", key);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.reGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(LoginResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                LoginResult result = (LoginResult) mGsonBaseProtocol;
                // SharedUtils is initialised on the "loginType" store before the puts below, so
                // these flags are written there.
                SharedUtils.init(mContext, "loginType");
                SharedUtils.put("isLogin", true);
                SharedUtils.put("isLoginType", loginType);
                SharedUtils.put("phone", result.getBody().getData().getMobile());
                SharedUtils.put("key", key);
                // Replaces the in-memory account that other presenters read for store and worker
                // ids, so the change takes effect for their next requests.
                APP.accountResult = result;
                saveObjectUtils.putBean(mContext, "userData", result, "user");
                // The screen is closed after a refresh unless fromType is 99; with 99 the activity
                // stays open. On error only the loading indicator is dismissed and the activity
                // stays open.
                if (fromType != 99) {
                    activity.finish();
                }
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }
}
