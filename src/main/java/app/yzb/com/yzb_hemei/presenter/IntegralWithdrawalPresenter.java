/*
 * Queries the server for the current account's withdrawal data and hands the answer to an
 * IIntegralWithdrawalView, together with values the caller already holds. The request contains
 * only the account id, APP.key, a timestamp and a signature over those three. It is passed through
 * Encryption.mapEncrypt and run via RetrofitClient, which parses a CanWithDrawResult.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.CanWithDrawResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IIntegralWithdrawalView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class IntegralWithdrawalPresenter extends BasePresenter<IIntegralWithdrawalView> {

    public IntegralWithdrawalPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * None of the four arguments are sent; they are final only so the success listener can pass
     * them back unchanged to getWithdrawalSuccuss alongside the parsed result. The error path
     * drops them and reports only the message.
     */
    public void getIntegralWithDrawal(final int interialsInt,final String  realName,final String  apiAccount, final String  interials ){
        ApiService apiService =retrofit.create(ApiService.class);
        Map<String ,Object> map=new HashMap<>();
        // The account id goes under "workerId" here, not "worker.id" as in the exchange requests.
        // APP.accountResult, its body and its data must all be non-null, or this line throws.
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp=DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        // Computed after the three fields above and before sign is added, so the signature covers
        // exactly workerId, key and timeStamp.
        String sign=CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody>  observable= apiService.getIntegralWithdrawal(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(CanWithDrawResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                CanWithDrawResult cityResultBean= (CanWithDrawResult) mGsonBaseProtocol;
                getView().getWithdrawalSuccuss(cityResultBean,interialsInt,realName,apiAccount,interials);


            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getWithdrawalFail(mErrorProtocal);

            }
        });
    }


}
