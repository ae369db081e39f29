/*
 * Drives the supplier home screen with two independent requests, one for basic info and one for
 * the latest system message. attachView forces the shared CommonUrl.type to 1 and makes sure
 * retrofit exists, which both request methods need. RetrofitClient parses the results into
 * BaseResultInfo or MsgPushListBean and forwards them to the view's success callbacks.
 */
package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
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
import supplier.view.SupplierHomeView;

/**
 * 首页
 */
public class SupplierHomePresenter extends BasePresenter<SupplierHomeView> {


    public SupplierHomePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //获取基本信息
    public void getBaseInfo() {
        // Unlike getMsgPushList, this request carries no key, timeStamp or sign. The encrypted map
        // holds only the single entry put on the next line.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("", "");
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BaseResultInfo.class).
                structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BaseResultInfo baseInfo = (BaseResultInfo) mGsonBaseProtocol;
                        getView().infoSuccuss(baseInfo);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // Failures surface as a toast with the error text rather than as a view
                        // callback.
                        showToast(mErrorProtocal);
                    }
                });
    }

    //系统消息
    public void getMsgPushList() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // Requests page 1 with page size 1, which means only the first message of sendType 2.
        map.put("sendType", 2);
        map.put("pageNo", 1);
        map.put("pageSize", 1);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMsgPushList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MsgPushListBean.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        MsgPushListBean msgPushListBean = (MsgPushListBean) mGsonBaseProtocol;
                        getView().getMsgPushSuccuss(msgPushListBean);
                    }

                    // Errors for the message list are ignored, leaving whatever the view already
                    // shows.
                    @Override
                    public void error(String mErrorProtocal) {
                    }
                });
    }

    @Override
    public void attachView(SupplierHomeView view) {
        super.attachView(view);
        // This presenter needs type 1, while others in this package set the shared type to 3. The
        // retrofit reset keeps this instance in step with whichever value is current.
        if (CommonUrl.type != 1) {
            CommonUrl.type = 1;
            retrofit = null;
        }
        if (retrofit == null)
            retrofit = buildRetrofit();
    }


}
