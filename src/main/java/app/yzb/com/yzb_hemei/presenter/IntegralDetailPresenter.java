/*
 * Fetches the points detail list for the logged-in worker and passes it to an IIntegralDetailView,
 * with failures going to getDetailFail. The worker id is read from APP.accountResult, so an
 * account must be loaded first. The request is timestamped, signed with CreateSignUtils and
 * encrypted with Encryption.mapEncrypt before RetrofitClient parses it into
 * InterialsDeatilsResult.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.InterialsDeatilsResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IIntegralDetailView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class IntegralDetailPresenter extends BasePresenter<IIntegralDetailView> {
    public IntegralDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Events from EventCenter are ignored by this presenter.
     */
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * 获取积分明细
     */

    public void getIntegralDetal() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // worker.id is the account data id; accountResult, its body and data must all be set.
        map.put("worker.id", APP.accountResult.getBody().getData().getId());
        map.put("type", "2");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        // The sign covers worker.id, type, key and timeStamp, then is put in last.
        map.put("sign", sign);


        Observable<ResponseBody> observable = apiService.getIntegralDetail(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(InterialsDeatilsResult.class).structureObservable(observable).executor(new ResultListener() {

            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                InterialsDeatilsResult cityResultBean = (InterialsDeatilsResult) mGsonBaseProtocol;
                getView().getDetailSuccuss(cityResultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                // The error text is passed to the view unchanged.
                getView().getDetailFail(mErrorProtocal);
            }
        });

    }
}
