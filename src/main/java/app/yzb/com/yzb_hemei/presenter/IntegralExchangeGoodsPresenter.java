/*
 * Sends a goods-exchange request and reports the result to an IExchangeGoodsView. getExchangeGoods
 * builds a parameter map from its arguments plus the shared account id and APP.key, adds a
 * timestamp, and then adds a signature over those entries. It passes the map through
 * Encryption.mapEncrypt and hands the ApiService observable to RetrofitClient, which parses the
 * body as Active. The listener then forwards either the bean or the error text to the view.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IExchangeGoodsView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class IntegralExchangeGoodsPresenter extends BasePresenter<IExchangeGoodsView> {

    public IntegralExchangeGoodsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * contact, address and phone are final because the success listener passes them back to the
     * view with the parsed result; money is only sent. APP.accountResult, its body and its data
     * must all be non-null, or the id lookup below throws a NullPointerException.
     */
    public void getExchangeGoods(final String goodId,final String contact, final String address,final String phone, String money){
        ApiService apiService =retrofit.create(ApiService.class);
        Map<String ,Object> map=new HashMap<>();
        map.put("goods.id",goodId);
        map.put("worker.id", APP.accountResult.getBody().getData().getId());
        map.put("contact",contact);
        map.put("address",address);
        map.put("tel",phone);
        // type "1" and goodsCount "1" are fixed here, while IntegralWithdrawalCodePresenter posts
        // to the same getIntegralExchange call with type "2".
        map.put("type","1");
        map.put("money",money);
        map.put("key", APP.key);
        map.put("goodsCount","1");
        String timeStamp=DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        // The signature covers only the entries present at this point, including timeStamp, so any
        // parameter added after this line would go out unsigned; sign is added afterwards and is
        // not part of its own input.
        String sign=CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody>  observable= apiService.getIntegralExchange(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active cityResultBean= (Active) mGsonBaseProtocol;
                getView().getExchangeGoodsSuccuss(cityResultBean,contact,address,phone);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getExchangeGoodsFail(mErrorProtocal);
            }
        });
    }
}
