/*
 * Loads a paged list of raw materials and adds a chosen material to an order. attachView picks the
 * server type from a static setting on the activity and rebuilds the shared Retrofit client when
 * that type changes. Each request fills a parameter map, adds a timestamp, signs the map and then
 * encrypts it before sending. Results come back through the attached view, so attachView must run
 * before either request method.
 */
package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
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

import supplier.activity.AddPurchaseMaterailsActivity;
import supplier.bean.PurchaseMaterialsBean;
import supplier.view.AddPurchaseMaterailsView;

public class AddPurchaseMaterailsPresenter extends BasePresenter<AddPurchaseMaterailsView> {
    public AddPurchaseMaterailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(AddPurchaseMaterailsView view) {
        super.attachView(view);
        // REQUEST_URL 1 selects type 1 and REQUEST_URL 2 selects type 3. Any other value leaves
        // CommonUrl.type unchanged and keeps the existing client.
        if (AddPurchaseMaterailsActivity.REQUEST_URL == 1) {
            if (CommonUrl.type != 1) {
                CommonUrl.type = 1;
                // Clearing retrofit forces the rebuild below, so the client matches the newly set
                // type.
                retrofit = null;
            }
        } else if (AddPurchaseMaterailsActivity.REQUEST_URL == 2) {
            if (CommonUrl.type != 3) {
                CommonUrl.type = 3;
                retrofit = null;
            }
        }
        // This also covers a first attach, when no client exists yet.
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //查询原料信息
    public void getMaterialInfo(int pageNo, String searchContent, String merchantId, String storeId, final int requestType) {
        // retrofit is set only in attachView; calling this earlier would dereference null.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mobileFlag", "true");
        map.put("pageNo", pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("name", searchContent);
        map.put("brand.id", "");
        // The fixed default city id and an empty substation are used when loginType is neither 2
        // nor 3, or when the logged-in data lacks these values.
        String cityId = "430100";
        String citySubstation = "";
        // A supplier login takes the city and substation from gysLoginBean; each one falls back
        // separately when it is null.
        if (APP.loginType == 2) {//供应商
            if (APP.gysLoginBean.getBody().getData().getCityId() != null) {
                cityId = APP.gysLoginBean.getBody().getData().getCityId();
            } else {
                cityId = "430100";
            }
            if (APP.gysLoginBean.getBody().getData().getSubstationId() != null) {
                citySubstation = APP.gysLoginBean.getBody().getData().getSubstationId();
            } else {
                citySubstation = "";
            }
        } else if (APP.loginType == 3) {
            if (APP.fzUserBean.getBody().getData().getCity() != null && APP.fzUserBean.getBody().getData().getCity().getId() != null) {
                cityId = APP.fzUserBean.getBody().getData().getCity().getId();
            } else {
                cityId = "430100";
            }
            if (APP.fzUserBean != null && APP.fzUserBean.getBody().getData().getId() != null) {
                citySubstation = APP.fzUserBean.getBody().getData().getId();
            } else {
                citySubstation = "";
            }
        }
        map.put("substationId", citySubstation);
        map.put("city.id", cityId);
        map.put("sortType", "4");
        map.put("store.id", storeId);
        map.put("category", "");
        map.put("isOneSell", "0");
        map.put("materialsType", "1");
        map.put("merchant.id", merchantId);
        // The timestamp is added before signing so that the signature covers it.
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The sign is computed from the map before "sign" is added, so it covers every other
        // parameter. Anything put into the map after this line would be sent unsigned.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PurchaseMaterialsBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PurchaseMaterialsBean materialsResultBean = (PurchaseMaterialsBean) mGsonBaseProtocol;
                        // requestType is passed back unchanged so the view can tell which call
                        // this page answers.
                        getView().getMaterialSuccuss(materialsResultBean, requestType);
                    }

                    // Failures are dropped here, so on error the view gets no callback at all.
                    @Override
                    public void error(String mErrorProtocal) {

                    }

                });
    }

    //添加组件
    public void addMaterials(String orderId, String materialId) {
        // Every loading indicator shown here is dismissed in both the success and the error
        // callback.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("materialId", materialId);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addGysMaterials(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active active = (Active) mGsonBaseProtocol;
                        getView().addMaterialsSuccuss(active);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                        getView().addMaterialsFail(mErrorProtocal);
                    }

                });
    }

}
