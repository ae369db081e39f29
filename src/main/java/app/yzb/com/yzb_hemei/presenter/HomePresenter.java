/*
 * Serves the home screen: the latest pushed message, base info and automatic login by id, each
 * reported to an IHomeView. attachView makes sure the shared CommonUrl.type is 1 and that a
 * retrofit built for it exists, and the request methods use that retrofit. Requests follow the
 * same map, timestamp, sign and encrypt path as the other presenters, except getBaseInfo, which is
 * unsigned.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IHomeView;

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

import supplier.bean.MsgPushListBean;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(Context context) {
        super(context);
    }

    /**
     * Events from EventCenter are ignored by this presenter.
     */
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void attachView(IHomeView iHomeView) {
        // The base attach runs first, so the view is in place before retrofit is checked.
        super.attachView(iHomeView);
        // 切换到类型 1 的接口地址时需重建 retrofit
        if (CommonUrl.type != 1) {
            // CommonUrl.type is static, so setting it here changes it for every reader, and the
            // old retrofit is dropped to be rebuilt.
            CommonUrl.type = 1;
            retrofit = null;
        }
        // Covers both the instance cleared above and one that was never built; when type was
        // already 1, an existing retrofit is kept.
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

    public void getMsgPushList() {
        // Asks for a single item, page 1 with size 1, and sendType 2; errors are ignored.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("sendType", 2);
        map.put("pageNo", 1);
        map.put("pageSize", 1);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getMsgPushList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MsgPushListBean.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MsgPushListBean msgPushListBean = (MsgPushListBean) mGsonBaseProtocol;
                // Only success reaches the view, through getMsgPushSuccuss.
                getView().getMsgPushSuccuss(msgPushListBean);

            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });

    }

    public void getBaseInfo() {
        // Same unsigned base-info request as in the free-order presenter, with no timeStamp or
        // sign.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BaseResultInfo.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BaseResultInfo loginResult = (BaseResultInfo) mGsonBaseProtocol;
                getView().infoSuccuss(loginResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                // Failure is shown as a toast.
                showToast(mErrorProtocal);
            }
        });
    }


    public void automaticLogin(String id) {
        // Logs in with the id alone, signed with a timeStamp but without APP.key.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.automaticLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(LoginResult.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                // The indicator is hidden before the LoginResult reaches the view; on error it is
                // only hidden and nothing else happens.
                dissLoading();
                LoginResult data = (LoginResult) mGsonBaseProtocol;
                getView().automaticLoginSuccuss(data);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }
}
