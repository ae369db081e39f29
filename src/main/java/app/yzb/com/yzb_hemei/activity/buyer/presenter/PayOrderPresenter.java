/*
 * Drives the two network steps of a card payment for PayOrderView: vailPay requests an SMS code
 * for an order and amount, and submitPay sends that code back with the SMS order id and date from
 * the first reply. Both show the loading indicator and build a map with the signed-in account's
 * store id, key, timeStamp and a sign computed last. They then encrypt the map and run it through
 * RetrofitClient. Every parsed reply goes to the view's success callback whatever its errorCode,
 * so the view has to check it, and errors reported by RetrofitClient go to the fail callback with
 * their text.
 */
package app.yzb.com.yzb_hemei.activity.buyer.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.buyer.bean.PaySuccussBean;
import app.yzb.com.yzb_hemei.activity.buyer.bean.VailPayBean;
import app.yzb.com.yzb_hemei.activity.buyer.view.PayOrderView;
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

public class PayOrderPresenter extends BasePresenter<PayOrderView> {
    public PayOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void attachView(PayOrderView view) {
        super.attachView(view);
        // Type 2 marks this presenter's setting in the static CommonUrl; when another presenter
        // left a different type, the old retrofit is discarded and rebuilt after the type is set.
        if (CommonUrl.type != 2) {
            CommonUrl.type = 2;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

    public void vailPay(String payMoney,String purchaseOrderId,String userCustId,String cardId,String storeId) {
        showLoading();
        ApiService api = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("payMoney", payMoney);
        map.put("purchaseOrderId",purchaseOrderId);
        map.put("userCustId",userCustId);
        map.put("cardId", cardId);
        // The store id is read from the signed-in account, so APP.accountResult must be set before
        // this call.
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observer = api.vailPay(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(VailPayBean.class)
                .structureObservable(observer)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        VailPayBean vailPayBean = (VailPayBean) mGsonBaseProtocol;
                        // The reply is forwarded without checking errorCode; PayOrderActivity
                        // makes that check.
                        getView().vailPayCodeSuccuss(vailPayBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().vailPayCodeFail(mErrorProtocal);
                    }
                });
    }

    public void submitPay(String orderId,String id,String date,String code,String userCastId,String bindCardId){
        showLoading();
        ApiService api = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // id and date are the SMS order fields that the caller took from the vailPay reply.
        map.put("smsOrderId", id);
        map.put("smsOrderDate", date);
        map.put("smsCode", code);
        // The key here is spelled userCastId, while vailPay sends userCustId.
        map.put("userCastId", userCastId);
        map.put("bindCardId",bindCardId);
        map.put("orderId",orderId);
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Signing comes after every other field so that the sign covers the full map.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observer = api.submitPay(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PaySuccussBean.class)
                .structureObservable(observer)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        PaySuccussBean active = (PaySuccussBean) mGsonBaseProtocol;
                        getView().paySuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().payFail(mErrorProtocal);
                    }
                });
    }


}
