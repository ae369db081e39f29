/*
 * Builds signed requests for the brand hall and reports the results to BrandHallView. Each request
 * shows loading and fills a parameter map. It then adds a timestamp, computes a sign over the map,
 * adds the sign, encrypts the map and passes it to ApiService. RetrofitClient parses the reply
 * into the class given to setModel and calls a listener, which ends loading and forwards the
 * result. getMerchantInfo reports success or failure to the view, while getBannerData sends
 * successes to the view and shows errors as a toast. getBannerData reads the logged-in account
 * from APP.accountResult.
 */
package app.yzb.com.yzb_hemei.activity.brand.presenter;

import android.content.Context;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.brand.view.BrandHallView;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BrandDetailsBean;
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

/**********************************
 * 功能说明：品牌大厅
 ***********************************/
public class BrandHallPresenter extends BasePresenter<BrandHallView> {


    public BrandHallPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * 获取品牌商简介
     */
    public void getMerchantInfo(String id) {
        // Each showLoading is paired with a dissLoading call in both listener callbacks.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        //签名参数
        map.put("id", id);
        String time = "" + DateUtils.getTimestamp();
        map.put("timeStamp", time);
        // The sign is computed before "sign" is put into the map, so the sign is not part of its
        // own input. Moving the put above this line would change the signed content.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMerchantInfo(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BrandDetailsBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        // This cast works because the model class was set to BrandDetailsBean.
                        BrandDetailsBean active = (BrandDetailsBean) mGsonBaseProtocol;
                        getView().getBrandDetailsSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().getBrandDetailsFail(mErrorProtocal);
                    }
                });

    }

    /**
     * 品牌大厅
     */
    public void getBannerData() {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        //签名参数
        map.put("id", "");
        map.put("category.id", "");
        String cityId = "";
        // cityId stays "" when the account has no store or the store has no city.
        // APP.accountResult and its body and data must not be null here.
        if (APP.accountResult.getBody().getData().getStore() != null &&
                APP.accountResult.getBody().getData().getStore().getCity() != null){
            cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id", cityId);
        String substationId = "";
        if (APP.accountResult.getBody().getData().getStore() != null &&
                APP.accountResult.getBody().getData().getStore().getCitySubstation() != null) {
            // Unlike the city, the substation value is used directly as the id.
            substationId = APP.accountResult.getBody().getData().getStore().getCitySubstation();
        }
        map.put("substationId", substationId);
        // Only one page is requested, with pageSize 500, and no further pages are fetched.
        map.put("pageSize", "500");
        map.put("isshow", "");
        String time = "" + DateUtils.getTimestamp();
        map.put("timeStamp", time);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setModel(BannerResultBean.class).setRetrofit(retrofit)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        // This cast works because the model class was set to BannerResultBean.
                        BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                        getView().getBrandScreenSuccuss(bannerResultBean);
                    }

                    // Errors end the loading state and show the message. The view keeps its
                    // previous list.
                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        // This is unlike getMerchantInfo, which sends its errors to the view.
                        Toast.makeText(mContext, mErrorProtocal, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
