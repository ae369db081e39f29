/*
 * Builds and sends requests that save a construction site, either alone or together with a new
 * customer account, and reports the outcome to its view. Each method shows a loading indicator and
 * resolves the customer id and coordinates from whichever beans the caller passed, depending on
 * fromWhere. It then fills a parameter map with the site fields and the logged-in worker's store
 * and id taken from APP.accountResult. The map is signed, encrypted and posted through the API
 * service. The response is parsed as Active and handed to the view with the same fromWhere, and
 * the loading indicator is dismissed on both the success and the error path.
 */
package app.yzb.com.yzb_hemei.activity.construction.presetner;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.construction.view.NewAddConstructionView;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.AddressResult;
import app.yzb.com.yzb_hemei.bean.AloneSiteResult;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class NewAddConstructionPresenter extends BasePresenter<NewAddConstructionView> {
    public NewAddConstructionPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Events from the event center are ignored; this presenter acts only on direct calls.
     */
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    /**
     * Saves a site and creates a customer account in one request, using the mobile, name and
     * profile fields given. With fromWhere 2 the lookup block below is skipped, so lon and lat
     * come only from addressResult and customId stays empty.
     */
    public void saveConstructionAndCustomer(final CustomerResult.BodyBean.DataBean mDataBean, final int fromWhere, AddressResult addressResult, String address, String plotName, String roomNum, String space, GetSiteListResult.BodyBean.DataBean mDataSiteBean, AloneSiteResult.BodyBean.DataBean dataBean, String idSite, String mobile, String headUrl, String realName, String qq, String intro, int sex, String expressAdd, String expressName, String expressTel) {
        showLoading();

        String customId = "";
        // addressResult may be null here; then lon and lat start empty.
        String log = addressResult != null ? addressResult.getLog() + "" : "";
        String lat = addressResult != null ? addressResult.getLat() + "" : "";

        // Any origin other than 2 takes the customer from the chosen customer bean first, else
        // from the site list entry's customer. Coordinates come from the site entry when no
        // address was picked.
        if (fromWhere != 2) {

            // When no customer bean was chosen but a site list entry was, the site's own customer
            // id is reused; a site without a customer leaves customId empty.
            if (mDataBean == null && mDataSiteBean != null) {
                if (mDataSiteBean.getCustom() != null) {
                    customId = mDataSiteBean.getCustom().getId();
                }
            } else if (mDataBean != null) {
                // TextUtils.isEmpty is true for both null and "", so a missing id is always sent
                // as the empty string rather than null.
                if (TextUtils.isEmpty(mDataBean.getId())) {
                    customId = "";
                } else {
                    customId = mDataBean.getId();
                }

            } else {
                customId = "";
            }

            // With no picked address, coordinates fall back to the stored site's lon and lat,
            // which can be null and are blanked just below.
            if (addressResult == null && mDataSiteBean != null) {
                log = mDataSiteBean.getLon();
                lat = mDataSiteBean.getLat();
            } else {
                // Appending an empty string turns whatever getLog and getLat return into text for
                // the map.
                log = addressResult.getLog() + "";
                lat = addressResult.getLat() + "";

            }
            if (lat == null) {
              lat = "";
            }
            if (log == null) {
                log = "";
            }

        }

        // These guards leave lon and lat non-null whichever branch ran, so the map never carries
        // null for them.
        if (log == null) {
            log = "";
        }
        if (lat == null) {
            lat = "";
        }

        // retrofit is inherited from the base presenter; a new ApiService proxy is created on each
        // call.
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // APP.accountResult is dereferenced without checks, so a logged-in account must be loaded
        // before calling. The store id goes under both "store.id" and "store", and the worker id
        // under both "worker" and "workerId".
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        // The login name is the mobile prefixed with "m", for example 12345 gives m12345.
        map.put("userName", "m" + mobile);
        // Each new account gets its own random password, not one that every account shares.
        map.put("password", new BigInteger(130, new SecureRandom()).toString(32));
        map.put("space", space);
        map.put("plotName", plotName);
        map.put("roomNo", roomNum);
        map.put("custom.id", customId);
        map.put("lon", log);
        map.put("lat", lat);
        map.put("address", address);
        // id is always empty here, unlike saveConstruction, which sends a site id for origins 1
        // and 2.
        map.put("id", "");
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("mobile", mobile);
        map.put("headUrl", headUrl);
        map.put("realName", realName);
        map.put("qq", qq);
        map.put("intro", intro);
        map.put("sex", sex + "");
        map.put("expressAdd", expressAdd);
        map.put("expressName", expressName);
        map.put("expressTel", expressTel);
        // key and timeStamp must be in the map before signing, and sign is added afterwards, so
        // the signature covers every other field but not itself.
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        // The whole map, sign included, is encrypted before it is passed to the API call.
        Observable<ResponseBody> observable = apiService.addConstructionAndCustomer(Encryption.mapEncrypt(map));
        // setModel(Active.class) makes the listener receive an Active, which is why the cast in
        // success holds; the view is told first and the loading indicator is closed after.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active active = (Active) mGsonBaseProtocol;
                getView().saveSuccuss(active, fromWhere);
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().saveFail(mErrorProtocal);
                dissLoading();
            }
        });

    }


    /**
     * Saves only the site fields, linked to an existing customer. fromWhere selects the sources: 2
     * reads coordinates and customer from the single loaded site, and any other value reads them
     * from mDataBean, mDataSiteBean and addressResult.
     */
    public void saveConstruction(final CustomerResult.BodyBean.DataBean mDataBean, final int fromWhere, AddressResult addressResult, String address, String plotName, String roomNum, String space, GetSiteListResult.BodyBean.DataBean mDataSiteBean, AloneSiteResult.BodyBean.DataBean dataBean, String idSite, String expressAdd, String expressName, String expressTel) {
        showLoading();
        String customId = "";
        String log = "";
        String lat = "";

        if (fromWhere != 2) {

            // The customer comes from the site list entry's customer when no customer bean was
            // chosen, otherwise from mDataBean's id as it stands.
            if (mDataBean == null && mDataSiteBean!=null) {
                if(mDataSiteBean.getCustom()!=null) {
                    customId = mDataSiteBean.getCustom().getId();
                }
            } else {
                customId = mDataBean.getId();
            }

            if (addressResult == null && mDataSiteBean != null) {
                log = mDataSiteBean.getLon();
                lat = mDataSiteBean.getLat();
            } else {
                log =  addressResult.getLog() + "";
                lat =  addressResult.getLat() + "";

            }
            if (lat == null) {
               lat = "";
            }
            if (log == null) {
                log = "";
            }

        }
        // Origin 2 takes coordinates from the loaded site's plot and keeps a newly chosen customer
        // over the site's current one; without dataBean, lon, lat and customId stay empty.
        if (fromWhere == 2 && dataBean != null) {
            log = dataBean.getPlot().getLon();
            lat = dataBean.getPlot().getLat();
            if(mDataBean==null) {
                customId = dataBean.getCustom().getId();
            }else{
                customId = mDataBean.getId();
            }

        }
        // Selects which site is saved: the list entry's id for origin 1, idSite for origin 2, and
        // an empty id for anything else.
        String iD="";
        if(fromWhere==1){
            iD=mDataSiteBean.getId();
        }

        if(fromWhere==2){
            iD=idSite;
        }

        // Needed for origin 2, whose plot coordinates can be null and were not covered by the
        // earlier guard, which runs only for other origins.
        if (log == null) {
            log = "";
        }
        if (lat == null) {
           lat = "";
        }

        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("space", space);
        map.put("plotName", plotName);
        map.put("roomNo", roomNum);
        map.put("custom.id", customId);
        map.put("lon", log);
        map.put("lat", lat);
        map.put("address", address);
        map.put("id", iD);
        map.put("expressAdd", expressAdd);
        map.put("expressName", expressName);
        map.put("expressTel", expressTel);
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Signed after timeStamp is added and before sign itself, matching
        // saveConstructionAndCustomer.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.addConstruction(Encryption.mapEncrypt(map));
        // In this method the loading indicator is closed before the view callback runs.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                dissLoading();
                Active active = (Active) mGsonBaseProtocol;
                getView().saveSuccuss(active, fromWhere);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
                getView().saveFail(mErrorProtocal);
            }
        });
    }
}
