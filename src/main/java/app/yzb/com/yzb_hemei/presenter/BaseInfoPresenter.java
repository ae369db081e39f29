/*
 * Fetches the backend's base information and passes the parsed BaseResultInfo to the view's
 * infoSuccuss. Failures are shown as a toast through showToast. Unlike the other requests in this
 * package, it adds no app key, timestamp or sign before encrypting the map.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.view.IBaseInfoView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class BaseInfoPresenter extends BasePresenter<IBaseInfoView> {
    public BaseInfoPresenter(Context mContext) {
        super(mContext);
    }

    public void getBaseInfo() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("","");
        // The map still goes through Encryption.mapEncrypt, like every other request.
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BaseResultInfo.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {
                        // The error is shown directly as a toast instead of being passed to a view
                        // callback.
                        showToast(mErrorProtocal);
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The cast is valid because RetrofitClient was told to parse the response
                        // as BaseResultInfo.
                        BaseResultInfo loginResult = (BaseResultInfo) mGsonBaseProtocol;
                        getView().infoSuccuss(loginResult);
                    }
                });
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
}
