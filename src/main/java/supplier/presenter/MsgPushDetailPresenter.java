/*
 * Fetches the details of one push message by id and hands the parsed result to the view.
 * attachView forces server type 1 and, if needed, builds the Retrofit client that getMsgPushDetail
 * uses, so it must run first.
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
import supplier.view.MsgPushDetailView;

public class MsgPushDetailPresenter extends BasePresenter<MsgPushDetailView> {
    public MsgPushDetailPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //获取推送详情
    public void getMsgPushDetail(String id) {
        // retrofit comes from attachView; calling this before attach would dereference null.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The signature covers id, key and timeStamp, since "sign" is added only after them.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMsgPushDetail(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MsgPushListBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The detail response is parsed with the same bean class used for the push
                        // list.
                        MsgPushListBean msgPushListBean = (MsgPushListBean) mGsonBaseProtocol;
                        getView().getMsgPushDetailSuccuss(msgPushListBean);
                    }

                    // An empty error handler: a failed request leaves the view without any
                    // callback or message.
                    @Override
                    public void error(String mErrorProtocal) {

                    }

                });
    }

    @Override
    public void attachView(MsgPushDetailView view) {
        super.attachView(view);
        // Setting the static type clears the client only when the type actually changes, so
        // attaching again under type 1 keeps the current client.
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

}
