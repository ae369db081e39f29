/*
 * Fetches a customer's withdrawal history and hands the result to the attached
 * WithorawHistoryView. getWithorawList adds a key and timestamp to the customer id, signs the map,
 * encrypts it and sends it through ApiService. RetrofitClient parses the response into
 * WithorawListBean. The listener then hides the loading indicator and calls the view's success or
 * failure callback.
 */
package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

import supplier.bean.WithorawListBean;
import supplier.view.WithorawHistoryView;

public class WithorawHistoryPresenter extends BasePresenter<WithorawHistoryView>{
    public WithorawHistoryPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Events from the event center are ignored here.
     */
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
    public void getWithorawList(String userCustId){
        // Loading is shown before the request and hidden in both callbacks below, so either
        // outcome clears it.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("userCustId",userCustId);
        map.put("key",APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        // The sign is computed from the map as it stands, so fields added after this line are not
        // part of what was signed.
        String sign =CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody> observable = apiService.getWithorawList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(WithorawListBean.class).structureObservable(observable).executor(new ResultListener<GsonBaseProtocol>() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                // The cast relies on setModel(WithorawListBean.class) above choosing the parsed
                // type.
                WithorawListBean withorawListBean = (WithorawListBean)mGsonBaseProtocol;
                getView().getDataListSuccuss(withorawListBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
                getView().getDataListFail(mErrorProtocal);

            }
        });


    }
}
