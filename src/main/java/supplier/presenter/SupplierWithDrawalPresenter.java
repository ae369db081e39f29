/*
 * Drives the withdrawal screen: getHFUserInfo loads the member info for the logged-in user, and
 * checkWithoraw submits a withdrawal for a given customer id. Both methods choose the user id from
 * APP by loginType, add a timestamp and sign, encrypt the map, and run the call through
 * RetrofitClient while loading is shown. attachView picks the CommonUrl.type from the static
 * SupplierWithDrawalActivity.isGetHFUserInfo flag and builds the retrofit client that both methods
 * need.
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

import supplier.activity.SupplierWithDrawalActivity;
import supplier.bean.HFUserInfoBean;
import supplier.view.SupplierWithDrawalView;

/*
 *提现
 */

public class SupplierWithDrawalPresenter extends BasePresenter<SupplierWithDrawalView> {
    public SupplierWithDrawalPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void attachView(SupplierWithDrawalView view) {
        super.attachView(view);
        // The flag is read only here, when the view attaches: true selects type 3 and false
        // selects type 4. Changing the flag later has no effect until attachView runs again.
        if (SupplierWithDrawalActivity.isGetHFUserInfo) {
            if (CommonUrl.type != 3) {
                CommonUrl.type = 3;
                retrofit = null;
            }
        } else {
            if (CommonUrl.type != 4) {
                CommonUrl.type = 4;
                retrofit = null;
            }
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

    /**
     * 获取汇付会员信息
     */
    public void getHFUserInfo() {
        // A supplier login (type 2) sends its gysLoginBean id; every other login type sends the
        // fzUserBean id, so that bean must be filled in for those users.
        showLoading();
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        if (APP.loginType == 2) {
            map.put("userId", APP.gysLoginBean.getBody().getData().getId());
        } else {
            map.put("userId", APP.fzUserBean.getBody().getData().getId());
        }
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.getHFUserInfo(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(HFUserInfoBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        HFUserInfoBean hfUserInfoBean = (HFUserInfoBean) mGsonBaseProtocol;
                        getView().getHFUserInfoSuccuss(hfUserInfoBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().getHFUserInfoFail(mErrorProtocal);
                    }
                });
    }

    /**
     * 提现
     */
    public void checkWithoraw(String id) {
        showLoading();
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // The given id is sent as userCustId next to the logged-in user's own id, chosen the same
        // way as in getHFUserInfo.
        map.put("userCustId", id);
        if (APP.loginType == 2) {
            map.put("userId", APP.gysLoginBean.getBody().getData().getId());
        } else {
            map.put("userId", APP.fzUserBean.getBody().getData().getId());
        }
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.checkWithoraw(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // Loading is dismissed in both callbacks, since this method showed it
                        // before building the request.
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().checkWithorawSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().getHFUserInfoFail(mErrorProtocal);
                    }
                });
    }
}
