/*
 * Requests a VR video order for a listing and plan name and reports the outcome to an attached
 * VRDetailsView. Attaching a view may first rebuild the shared Retrofit instance. getVROrder shows
 * a loading state, then builds a parameter map, signs it, encrypts it and sends it through
 * ApiService. RetrofitClient then calls back with either a parsed VROrderBean or an error string,
 * and the loading state is cleared on both paths.
 */
package app.yzb.com.yzb_hemei.activity.vr.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.vr.bean.VROrderBean;
import app.yzb.com.yzb_hemei.activity.vr.view.VRDetailsView;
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

/**
 * Description: 创建VR视频订单
 */

public class VRDetailsPresenter extends BasePresenter<VRDetailsView> {

    public VRDetailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(VRDetailsView view) {
        super.attachView(view);
        // Only when CommonUrl.type is 1 is it switched to 2 and retrofit rebuilt, so later
        // requests use an instance built under type 2. Later attaches skip the rebuild unless type
        // is set back to 1.
        if (CommonUrl.type==1){
            CommonUrl.type=2;
            retrofit=null;
            retrofit = buildRetrofit();
        }
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //获取VR视频订单状态和网址
    public void getVROrder(String listingId, String VrName){

        showLoading();

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("listingId",listingId);
        map.put("planName",VrName);
        // Assumes the logged-in account and its store are already loaded; a null anywhere in this
        // chain throws before any request is sent.
        map.put("storeId",APP.accountResult.getBody().getData().getStore().getId());
        map.put("type","1");
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        // The sign covers every entry put so far, timeStamp included, and is added only afterwards
        // so it is not part of its own input.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getVROrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(VROrderBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {

                dissLoading();

                // This cast relies on setModel(VROrderBean.class) above, so the two must change
                // together.
                VROrderBean active = (VROrderBean) mGsonBaseProtocol;

                getView().getVROrderInfoSuccuss(active);

            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
                getView().getVRORderInfoFail(mErrorProtocal);
            }
        });
    }
}
