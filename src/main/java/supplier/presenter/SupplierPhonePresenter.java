/*
 * Runs the phone-change flow for a supplier account: getSMSCode checks the number, asks the server
 * for a verification code and reports back to the view, and updateGysPhone sends the old and new
 * numbers with their codes to change the account's phone. Both requests follow the same steps:
 * fill a parameter map, add a timestamp, sign the map, encrypt it, and run the call through
 * RetrofitClient with a listener that ends loading and calls the view. The inherited retrofit
 * field is used by both and must be built by attachView first.
 */
package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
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

import supplier.view.SupplierPhoneView;

public class SupplierPhonePresenter extends BasePresenter<SupplierPhoneView> {
    public SupplierPhonePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Sets the shared CommonUrl.type to 1 before any request. Clearing retrofit when the type
     * changes forces buildRetrofit to run again, so a client built while another type was set is
     * not reused.
     */
    @Override
    public void attachView(SupplierPhoneView view) {
        super.attachView(view);
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }
    /**
     * 获取验证码
     */
    public void getSMSCode(final String mobile, final boolean old) {
        // Loading is shown before the number is checked, so the invalid-number branch must dismiss
        // it itself; a bad number sends no request and only shows a toast.
        showLoading();
        if (!CheckMobileUtils.isPhoneNumber(mobile)) {
            dissLoading();
            showToast("您输入的手机号有误");
        } else {
            ApiService mService = retrofit.create(ApiService.class);

            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            // The old flag chooses the code type sent to the server, "g" when true and "gys" when
            // false.
            if (old) {
                map.put("type", "g");
            } else {
                map.put("type", "gys");
            }

            String timeStamp = DateUtils.getTimestamp() + "";

            map.put("timeStamp", timeStamp);
            // The sign is computed from every parameter already in the map, timestamp included,
            // and is then added under its own key. A parameter put in after this line would not be
            // covered by the sign.
            String sign = CreateSignUtils.validateParam(map);
            map.put("sign", sign);
            HashMap<String, Object> body = Encryption.mapEncrypt(map);
            Observable<ResponseBody> observable = mService.getCode(body);
            RetrofitClient
                    .client(mContext)
                    .setRetrofit(retrofit)
                    .setModel(CodeResult.class)
                    .structureObservable(observable)
                    .executor(new ResultListener() {
                        @Override
                        public void success(GsonBaseProtocol mGsonBaseProtocol) {
                            dissLoading();
                            CodeResult codeResult = (CodeResult) mGsonBaseProtocol;
                            // old is passed back unchanged, so the view can tell which of its two
                            // code requests this result belongs to.
                            getView().getCodeSuccuss(codeResult,old);
                        }

                        @Override
                        public void error(String mErrorProtocal) {
                            dissLoading();
                            getView().getCodeFail(mErrorProtocal);
                        }
                    });
        }
    }
    /**
     * 更换供应商的手机号
     */
    public void updateGysPhone(final String newMobile, final String mobile, String validateCode, String newValidateCode, String codeKey) {
        // Unlike getSMSCode, the numbers are not checked here. The logged-in supplier's id is sent
        // as both userId and merchantId, and the key comes from gysLoginBean rather than APP.key,
        // so gysLoginBean must already be filled in.
        showLoading();
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", APP.gysLoginBean.getBody().getData().getId());
        map.put("newMobile", newMobile);
        map.put("merchantId", APP.gysLoginBean.getBody().getData().getId());
        map.put("mobile", mobile);
        map.put("validateCode", validateCode);
        map.put("newValidateCode", newValidateCode);
        map.put("codeKey", codeKey);
        map.put("key", APP.gysLoginBean.getKey());

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.updateGysTel(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().updateGysPhoneSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().updateGysPhoneFail(mErrorProtocal);
                    }
                });
    }
}
