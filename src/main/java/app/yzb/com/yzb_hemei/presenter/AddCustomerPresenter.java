/*
 * Sends a customer's profile to the backend, tagged with the logged-in worker's id and store id.
 * The parameter map gets the app key and a timestamp and is then signed, encrypted and posted
 * through RetrofitClient. The response is parsed as Active. On success the view receives one
 * message for a new record and a different one for an edit, chosen by whether id was empty.
 * Failures are passed to saveCustomerFail unchanged.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.AddCustomerView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class AddCustomerPresenter extends BasePresenter<AddCustomerView> {
    public AddCustomerPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * sex is sent as a decimal string, so 1 becomes "1". The same endpoint handles both adding and
     * editing, and id decides which reply message is shown.
     */
    public void saveCustomerInfo(String mobile, String headUrl, String realName, String qq, String intro, int sex, String id) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The worker id and store id come from APP.accountResult, which must be populated before
        // this call.
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("mobile", mobile);
        map.put("headUrl", headUrl);
        map.put("realName", realName);
        map.put("qq", qq);
        map.put("intro", intro);
        map.put("sex", sex + "");


        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        // The sign is computed over every entry added above, including the key and timestamp, and
        // is then added to the map itself.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);


        Observable<ResponseBody> observable = apiService.saveCustomerInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {
                        getView().saveCustomerFail(mErrorProtocal);
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active active = (Active) mGsonBaseProtocol;
                        String msg = "";
                        // TextUtils.isEmpty is true for both null and "", so either value is
                        // treated as a newly added customer.
                        if (TextUtils.isEmpty(id)) {
                            msg = "添加成功";
                            getView().saveCustomerSuccuss(active, msg);
                        } else {
                            msg = "修改成功";
                            getView().saveCustomerSuccuss(active, msg);
                        }
                    }
                });
    }


    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }
}
