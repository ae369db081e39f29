/*
 * Drives the registration screen: loading the city list, sending an SMS code, looking up the
 * operator for a city, and submitting the registration. Each request builds a parameter map,
 * encrypts it through Encryption.mapEncrypt, and runs it through RetrofitClient with a model
 * class. RetrofitClient parses the response and delivers it to a ResultListener, which forwards
 * the result to the IRegisterView. register expects a codeKey, and getSMSCode sends the code
 * request, so the code request normally comes first. getCityList and getOperator supply the
 * province, city and district ids that register sends.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.bean.CityResultBean;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.OperatorBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IRegisterView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    public RegisterPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    //获取注册地址
    public void getCityList() {
        // The map stays empty here: no timestamp or sign is added, unlike the other requests in
        // this class. On failure the error text is shown as a toast, not passed to the view.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        Observable<ResponseBody> observable = apiService.getCityListResult(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CityResultBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                CityResultBean codeResult = (CityResultBean) mGsonBaseProtocol;
                getView().getCitySuccuss(codeResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                ToastUtils.show(mErrorProtocal);
            }
        });
    }

    /**
     * 注册
     *
     * @param accoutn     账号
     * @param passWord    密码
     * @param surePassWord 确认密码
     */
    public void register(String accoutn, String passWord, String surePassWord, String phone, String inputCode,
                         String codeKey, String provinceId, String cityId, String districtId, String citySubstation,
                         boolean isRegister) {
        // The checks run in this order and stop at the first failure with a toast, so no request
        // is sent. For example, an empty code with a missing codeKey shows only the empty-code
        // message.
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.show("验证码为空！");
            return;
        }
        if (TextUtils.isEmpty(codeKey)) {
            ToastUtils.show("请获取验证码！");
            return;
        }

        // isRegister reflects the agreement checkbox; registration is refused until it is ticked.
        if (!isRegister) {
            ToastUtils.show("请同意并勾选示例应用服务协议");
            return;
        }
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("userName", accoutn);
        // Only the value returned by CreateSignUtils.passWord is sent; the raw password entered by
        // the user is never put into the map.
        map.put("password", CreateSignUtils.passWord(passWord));
        map.put("validateCode", inputCode);
        map.put("codeKey", codeKey);
        // The region ids use dotted keys such as "province.id", and the values are passed through
        // as given without any check.
        map.put("province.id", provinceId);
        map.put("city.id", cityId);
        map.put("district.id", districtId);
        map.put("citySubstation", citySubstation);

        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // On success the new account comes back as a LoginResult and goes to registerSuccuss. On
        // error only a toast is shown.
        Observable<ResponseBody> observable = apiService.registe(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(LoginResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                LoginResult codeResult = (LoginResult) mGsonBaseProtocol;
                getView().registerSuccuss(codeResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                ToastUtils.show(mErrorProtocal);
            }
        });
    }

    public void getSMSCode(String mobile) {
        // Numbers rejected by CheckMobileUtils.isPhoneNumber show a toast and return early, so no
        // SMS is requested.
        if (!CheckMobileUtils.isPhoneNumber(mobile)) {
            showToast("您输入的手机号有误");
            return;
        }
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code type is the fixed string "3"; the other parameters are just the mobile number,
        // timestamp and sign.
        map.put("type", "3");
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getCode(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CodeResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                CodeResult codeResult = (CodeResult) mGsonBaseProtocol;
                getView().getCodeSuccuss(codeResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                // On failure the view receives the error text through getCodeFail.
                getView().getCodeFail(mErrorProtocal);
            }
        });
    }

    /**
     * Fetches the operator data for a city, keyed by "city.id". Errors are ignored, so the view
     * only hears about success.
     */
    public void getOperator(String cityId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("city.id", cityId);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getOperator(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(OperatorBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                OperatorBean codeResult = (OperatorBean) mGsonBaseProtocol;
                getView().getOperatorSuccuss(codeResult);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }
}
