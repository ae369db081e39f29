/*
 * Loads a page of VR videos for the current user and looks up the detail URL of one design,
 * reporting both results to an attached VRView. When CommonUrl.type is 1, attaching switches it to
 * 2 and rebuilds the shared Retrofit instance. Each request puts its parameters and a timestamp in
 * a map, signs it, encrypts it and sends it through ApiService. RetrofitClient then parses the
 * body into the model class named by setModel, or passes back an error string.
 */
package app.yzb.com.yzb_hemei.activity.vr.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.vr.bean.VRBean;
import app.yzb.com.yzb_hemei.activity.vr.bean.VRDetailsUrlBean;
import app.yzb.com.yzb_hemei.activity.vr.view.VRView;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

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
 * Description: VR视频Presenter
 */

public class VRPresenter extends BasePresenter<VRView> {
    public VRPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(VRView view) {
        super.attachView(view);
        // This is the same one-time switch as in the order presenter: type 1 becomes 2, and
        // retrofit is rebuilt before any request uses it.
        if (CommonUrl.type==1){
            CommonUrl.type=2;
            retrofit=null;
            retrofit = buildRetrofit();
        }
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //获取VR视频数据
    public void getVRData(int pageNo, final int requestType){

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",APP.accountResult.getBody().getData().getId());
        map.put("pageNo",pageNo);
        // pageNo comes from the caller, while pageSize is always the app-wide APP.PAGESIZE.
        map.put("pageSize",APP.PAGESIZE);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        // The sign is computed over userId, pageNo, pageSize and timeStamp before the sign itself
        // is put into the map.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getVRData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(VRBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {

                dissLoading();

                VRBean active = (VRBean) mGsonBaseProtocol;

                // requestType is never sent to the server; it is only carried through unchanged to
                // the view along with the result.
                getView().getVRDataSuccuss(active,requestType);

            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
                getView().getVRDataFail(mErrorProtocal);
            }
        });
    }

    //获取VR详情的网址
    public void getVRDetailsURL(String VRId,final String vrLogoUrl,final String vrTitle){
        showLoading();

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map = new HashMap<>();
        // Only designId and the timestamp are sent. vrLogoUrl and vrTitle stay on the client and
        // are handed to the view along with the returned URL data.
        map.put("designId",VRId);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.getVRDetails(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(VRDetailsUrlBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {

                dissLoading();

                VRDetailsUrlBean active = (VRDetailsUrlBean) mGsonBaseProtocol;

                getView().getVRUrlSuccuss(active,vrLogoUrl,vrTitle);

            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
                // A failure here does not reach the view: the message is shown as a toast, and
                // VRView has no failure callback for this request.
                ToastUtils.show(mErrorProtocal);
            }
        });
    }
}
