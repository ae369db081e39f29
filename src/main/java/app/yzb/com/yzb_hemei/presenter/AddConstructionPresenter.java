/*
 * Loads one construction site's details and saves a new or edited site to the backend. Both calls
 * follow the same steps: build a parameter map, add the app key and a timestamp, sign the map with
 * CreateSignUtils, encrypt it, and pass the resulting observable to RetrofitClient. RetrofitClient
 * parses the response into the given model class and calls the listener. saveConstruction uses
 * fromWhere to choose which non-null bean supplies the customer id, the coordinates and the record
 * id. It shows a loading indicator first and hides it on both success and failure.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.AddressResult;
import app.yzb.com.yzb_hemei.bean.AloneSiteResult;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.AddConstructionView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class AddConstructionPresenter extends BasePresenter<AddConstructionView> {
    public AddConstructionPresenter(Context mContext) {
        super(mContext);
    }
    /**
     * Fetches the site whose id is idSite. The response is parsed as AloneSiteResult and handed to
     * the view's getAloneSuccuss.
     */
    public void getAloneSiteInfo( String idSite) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        map.put("id", idSite);


        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The signature is computed only after the key and timestamp are in the map, so both are
        // covered by it. The sign entry is added afterwards, so it is not part of its own input.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getConstructionInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(AloneSiteResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        AloneSiteResult aloneSiteResult = (AloneSiteResult) mGsonBaseProtocol;
                        getView().getAloneSuccuss(aloneSiteResult);
                    }
                });
    }
    /**
     * When fromWhere is 2, the customer and coordinates come from dataBean and the id from idSite.
     * For any other value they come from mDataBean, addressResult or mDataSiteBean, and fromWhere
     * 1 takes the id from mDataSiteBean. All three fields start as empty strings, so any source
     * that is missing leaves them empty.
     */
    public void saveConstruction(CustomerResult.BodyBean.DataBean mDataBean,  int fromWhere,  AddressResult addressResult,String address
    ,String plotName,String roomNum,String space, GetSiteListResult.BodyBean.DataBean mDataSiteBean,
                                 AloneSiteResult.BodyBean.DataBean dataBean, String  idSite) {
        showLoading();
        String customId = "";
        String lat = "" ;
        String log = "";

        // An example: mDataBean is null and mDataSiteBean's custom has id "c1", so customId
        // becomes "c1". If addressResult is present with log 120.1 and lat 30.2, log becomes
        // "120.1" and lat becomes "30.2". The site bean's coordinates are used only when
        // addressResult is null.
        if (fromWhere !=2){
            if (mDataBean ==null&& mDataSiteBean!=null){
                if (mDataSiteBean.getCustom()!=null) {
                    customId = mDataSiteBean.getCustom().getId();
                }

            }else if (mDataBean != null){
                customId = mDataBean.getId();
            }
            if (addressResult==null&& mDataSiteBean!=null){
                log = mDataSiteBean.getLon();
                lat = mDataSiteBean.getLat();
            }else if (addressResult != null){
                log = addressResult.getLog()+"";
                lat = addressResult.getLat()+"";
            }
            // Coordinates read from mDataSiteBean can be null. They are reset to empty strings
            // here so the map does not carry null lon or lat values.
            if (lat==null){
                lat = "";
            }
            if (log==null){
                log = "";
            }
        }

        // If dataBean is null on this path, customId, log and lat all stay empty.
        if (fromWhere ==2) {
            if (dataBean !=null){
                log = dataBean.getPlot().getLon();
                lat = dataBean.getPlot().getLat();
                // A customer passed in as mDataBean takes priority over the customer already
                // stored on the site.
                if (mDataBean==null) {
                    if (dataBean.getCustom()!=null) {
                        customId = dataBean.getCustom().getId();
                    }
                }else{
                    customId = mDataBean.getId();
                }
            }

        }

        // For a fromWhere value other than 1 or 2, id is sent as an empty string.
        String id = "";
        if (fromWhere==1){
            id = mDataSiteBean.getId();
        }
        if (fromWhere==2){
            id = idSite;
        }

        // This second null check covers the fromWhere 2 path, where the plot's getters may return
        // null.
        if (log==null){
            log = "";
        }
        if (lat==null){
            lat = "";
        }

        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        // The store id and worker id are read from APP.accountResult. Account data must already be
        // loaded before this method is called.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("space", space);
        map.put("plotName", plotName);
        map.put("roomNo", roomNum);
        map.put("custom.id", customId);
        map.put("lon", log);
        map.put("lat", lat);
        map.put("address", address);
        map.put("id", id);


        map.put("workerId", APP.accountResult.getBody().getData().getId());

        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addConstruction(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {
                        // The view is notified first, and the loading indicator is then dismissed
                        // on both outcomes.
                        getView().saveFail(mErrorProtocal);
                        dissLoading();
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active active = (Active) mGsonBaseProtocol;
                        // fromWhere is passed back so the view can tell which flow has finished.
                        getView().saveSuccuss(active,fromWhere);
                        dissLoading();
                    }
                });
    }



    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

}
