/*
 * Requests one house case's details for the case detail screen. getHouseCaseDetail builds a
 * parameter map, adds a timestamp and a sign computed from the map, encrypts the whole map and
 * passes it to ApiService.getHouseCaseDetail. RetrofitClient then parses the reply as Active and
 * reports back through a ResultListener. On error, the loading indicator is dismissed and the
 * message is shown as a toast.
 */
package app.yzb.com.yzb_hemei.activity.housecase.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.housecase.view.HouseCaseDetailsView;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class HouseCaseDetailsPresenter extends BasePresenter<HouseCaseDetailsView> {

    public HouseCaseDetailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * 获取案例详情
     */
    public void getHouseCaseDetail(String houseCaseId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("caseId", houseCaseId);
        // Requires APP.accountResult to hold login data that includes a store, because the store
        // id is read directly and sent as userId.
        paramsMap.put("userId", APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        paramsMap.put("timeStamp", timeStamp);
        // The sign is derived from the map as it stands at this point, so caseId, userId and
        // timeStamp are its input. The sign itself is added to the map only afterwards.
        String sign = CreateSignUtils.validateParam(paramsMap);
        paramsMap.put("sign", sign);
        // mapEncrypt receives the full map, sign included, and its result is what the service call
        // sends.
        Observable<ResponseBody> observable = apiService.getHouseCaseDetail(Encryption.mapEncrypt(paramsMap));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        ToastUtils.show(mErrorProtocal);
                    }
                });
    }
}
