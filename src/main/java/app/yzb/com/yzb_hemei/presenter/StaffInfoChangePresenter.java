/*
 * Sends an edit of the logged-in stylist's profile to the server and reports the outcome to an
 * IChangeStaffInfoView. changeStaffInfo fills a parameter map from its arguments and the cached
 * account in APP. It stamps the map with the app key and a timestamp, then adds a signature
 * computed over those entries. The map is encrypted and handed to ApiService. RetrofitClient runs
 * the call on the presenter's retrofit instance and parses the reply as SaveStaffResult; that
 * result or the error text goes back to the view.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.SaveStaffResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IChangeStaffInfoView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class StaffInfoChangePresenter extends BasePresenter<IChangeStaffInfoView> {


    public StaffInfoChangePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    /**
     * APP.accountResult must already hold the logged-in account, because any null along
     * getBody().getData().getId() throws before a request is sent.
     */
    public void changeStaffInfo(int sex, String QQ, String remarks, String imgHeadUrl){//发型师更新信息，
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", APP.accountResult.getBody().getData().getId());
        map.put("sex", sex + "");
        // Phone and email are always sent as empty strings, whatever the caller wants to change.
        map.put("tel", "");
        map.put("email", "");
        map.put("qq", QQ);
        map.put("intro", remarks);
        map.put("headUrl", imgHeadUrl);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The signature is computed over every entry put so far, so it has to come after the last
        // data field, and "sign" itself is left out of what it covers.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.staffInfoChange(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(SaveStaffResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The cast only holds because setModel above names SaveStaffResult;
                        // changing one without the other fails here with a ClassCastException.
                        SaveStaffResult cityResultBean = (SaveStaffResult) mGsonBaseProtocol;
                        getView().changeStaffInfoSuccuss(cityResultBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().changeStaffInfoFail(mErrorProtocal);
                    }
                });
    }

}
