/*
 * Runs a withdrawal that needs an SMS code: getSMSCode checks the number and asks for a code, then
 * getWithdrawal sends the amount with the code and its key. Both methods build a parameter map,
 * add a timestamp, add a signature computed over the map, and pass it through
 * Encryption.mapEncrypt. RetrofitClient then runs the call, and its listener forwards either the
 * parsed bean or the error text to the IIntegralWithdralCodeView. Only the withdrawal reads the
 * account id and key from the shared APP state.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IIntegralWithdralCodeView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class IntegralWithdrawalCodePresenter extends BasePresenter<IIntegralWithdralCodeView> {

    public IntegralWithdrawalCodePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Events from EventCenter are ignored; this presenter reacts only to its own request
     * callbacks.
     */
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Posts to the same getIntegralExchange call as the goods exchange, but with type "2", empty
     * contact and address, and the mobile sent twice, as tel and as mobile. CodeKey and code are
     * placed in the map unchanged and are not checked here before sending.
     */
    public void getWithdrawal(String mobile,String money,String CodeKey,String code){
        ApiService apiService =retrofit.create(ApiService.class);
        Map<String ,Object> map=new HashMap<>();
        map.put("worker.id", APP.accountResult.getBody().getData().getId());
        map.put("contact","");
        map.put("address","");
        map.put("tel",mobile);
        map.put("type","2");
        map.put("money",money);
        map.put("key", APP.key);
        map.put("codeKey",CodeKey);
        map.put("validateCode",code);
        map.put("mobile",mobile);
        // Timestamp and signature go in last, so the signature covers every other field, including
        // codeKey and validateCode.
        String timeStamp=DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        String sign=CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody>  observable= apiService.getIntegralExchange(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active cityResultBean= (Active) mGsonBaseProtocol;
                getView().getWithdralSuccuss(cityResultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getWithdralFail(mErrorProtocal);
            }
        });
    }

    public void getSMSCode(String mobile){
        // An invalid number only shows a toast; no request is made and neither getCodeSuccuss nor
        // getCodeFail is called, so the view gets no callback in that case.
        if( !CheckMobileUtils.isPhoneNumber(mobile)){
            showToast("您输入的手机号有误");
        }else{
            ApiService apiService =retrofit.create(ApiService.class);
            Map<String ,Object> map=new HashMap<>();
            map.put("mobile",mobile);
            // The code request carries type "tx" and, unlike getWithdrawal, neither APP.key nor
            // the account id, so it does not touch the shared account state.
            map.put("type","tx");
            String timeStamp=DateUtils.getTimestamp()+"";
            map.put("timeStamp",timeStamp);
            String sign=CreateSignUtils.validateParam(map);
            map.put("sign",sign);
            Observable<ResponseBody>  observable= apiService.getCode(Encryption.mapEncrypt(map));
            RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CodeResult.class).structureObservable(observable).executor(new ResultListener() {
                @Override
                public void success(GsonBaseProtocol mGsonBaseProtocol) {
                    CodeResult userBean= (CodeResult) mGsonBaseProtocol;
                    getView().getCodeSuccuss(userBean);
                }

                @Override
                public void error(String mErrorProtocal) {
                    getView().getCodeFail(mErrorProtocal);
                }
            });
        }

    }

}
