/*
 * Fetches the logged-in worker's trading records and passes them to an ITradingRecordView.
 * getTradingRecord builds a parameter map from the cached worker id, a fixed month value, the app
 * key and a timestamp. It appends a signature over those entries, encrypts the map and sends it
 * through ApiService. RetrofitClient parses the reply as OrderRecordResult. The view receives
 * either that result or the error text.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.OrderRecordResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.ITradingRecordView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class TradingRecordPresenter extends BasePresenter<ITradingRecordView> {


    public TradingRecordPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    public void getTradingRecord(){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        // The month filter is always "3"; the method takes no arguments, so callers cannot choose
        // a different range.
        map.put("month", "3");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // Encryption runs on the completed map including "sign", so nothing may be added to the
        // map after this point.
        Observable<ResponseBody> observable = apiService.getTradingRecordList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(OrderRecordResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        OrderRecordResult loginResult = (OrderRecordResult) mGsonBaseProtocol;
                        getView().getTradingRecordListSuccuss(loginResult);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // Unlike the success path, no parsing happens here; the raw error string
                        // goes straight to the view.
                        getView().getTradingRecordListFail(mErrorProtocal);
                    }
                });
    }

}
