/*
 * Loads one page of push messages and gives the parsed list to the view together with the caller's
 * requestType. attachView sets server type 1 and builds the Retrofit client beforehand, so it must
 * come before getMsgPushList.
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
import com.base.library.net.CommonUrl;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

import supplier.bean.MsgPushListBean;
import supplier.view.MsgPushView;

public class MsgPushPresenter extends BasePresenter<MsgPushView> {
    public MsgPushPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //获取推送列表
    public void getMsgPushList(int pageNo, final int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // sendType is fixed at 2 for every call, so this list only asks for that one kind of push.
        map.put("sendType", 2);
        // Pages are selected by pageNo with the app-wide APP.PAGESIZE. For example, pageNo 2
        // requests the second block of PAGESIZE entries.
        map.put("pageNo", pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The signature is taken over all parameters above before "sign" itself is added.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMsgPushList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MsgPushListBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        MsgPushListBean msgPushListBean = (MsgPushListBean) mGsonBaseProtocol;
                        // requestType is echoed back unchanged so the view can match this page to
                        // the call that asked for it.
                        getView().getMsgPushSuccuss(msgPushListBean, requestType);
                    }

                    // An empty error handler, so the view gets no failure callback.
                    @Override
                    public void error(String mErrorProtocal) {

                    }

                });
    }

    @Override
    public void attachView(MsgPushView view) {
        super.attachView(view);
        // Switching the shared static type to 1 clears the client, and the check below then
        // rebuilds it for that type.
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

}
