/*
 * Lets a store add its own material: browsing the material category tree, fetching specifications,
 * and saving the new material. Three methods share one getMaterialClassify request with pageSize
 * 500 and a parent id, and differ only in which view callback receives the MaterialClassifyBean.
 * The caller's extra arguments pass through unchanged to that callback, so the view can tell which
 * request answered. Each request signs its map with a timestamp, encrypts it, and runs it through
 * RetrofitClient. Only saveMaterialInfo reports failures to the view; the other error branches do
 * nothing.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.GetBarndResult;
import app.yzb.com.yzb_hemei.bean.SpecificatiopnResult;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.SelfMainMaterialView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 门店增加物料
 */

public class SelfMainMaterialPresenter extends BasePresenter<SelfMainMaterialView> {

    public SelfMainMaterialPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    //获取物料分级
    public void getMeaterialAllClassify(String parentId, int type, GetBarndResult.BodyBean.DataBean dataBean) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // pageSize is fixed at 500 and no pageNo is sent, so the view receives only the rows that
        // fit in that single page.
        map.put("pageSize", "500");
        map.put("parent.id", parentId);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().getMtaterialClassifySuccuss(materialClassifyBean, type, dataBean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

    //查看是否有子分类
    public void checkIsChild(int screenType, String parantId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", parantId);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().checkChild(materialClassifyBean, screenType);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

    //获取物料分类，parent为空时取顶级分类
    public void getOneScreen(String parent,int screenType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        // A null parent is turned into an empty string as well, since TextUtils.isEmpty(null) is
        // true. For example, getOneScreen(null, 2) sends "parent.id" = "" and calls oneScreen with
        // screenType 2.
        map.put("parent.id", TextUtils.isEmpty(parent) ? "" : parent);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().oneScreen(materialClassifyBean,screenType);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

    //获取规格
    public void getMaterialSpecifiction(String ScreenId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("yzbSpecification", ScreenId);
        map.put("pageSize", "500");
        map.put("pageNo", "1");
        map.put("key", APP.key);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialSpecification(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(SpecificatiopnResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                SpecificatiopnResult resultBean = (SpecificatiopnResult) mGsonBaseProtocol;
                getView().specificatiopnSuccuss(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

    //保存物料信息
    public void saveMaterialInfo(String name, String categorya, String categoryb, String categoryc, String categoryd, String priceShow,
                                 String priceCustom, String priceCost, String imgUrl, String images,
                                 String merchant, String yzbSpecification, String unitType, String count) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("name", name);
        // The four category levels go into separate dotted keys, categorya.id to categoryd.id,
        // matching the levels picked through the classify requests above.
        map.put("categorya.id", categorya);
        map.put("categoryb.id", categoryb);
        map.put("categoryc.id", categoryc);
        map.put("categoryd.id", categoryd);
        map.put("priceShow", priceShow);
        map.put("priceCustom", priceCustom);
        map.put("priceCost", priceCost);
        // imgUrl is sent as "thumbnailUrl", and images is sent as a separate field.
        map.put("thumbnailUrl", imgUrl);
        map.put("images", images);
        map.put("merchant", merchant);
        map.put("yzbSpecification", yzbSpecification + "");
        map.put("unitType", unitType);
        map.put("createBy", APP.accountResult.getBody().getData().getRealName());
        map.put("updateBy", APP.accountResult.getBody().getData().getRealName());
        map.put("key", APP.key);
        map.put("count", count);
        String timeStamp = (DateUtils.getTimestamp()) + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed only after all material fields, the key and the timestamp are in
        // the map, and "sign" itself is added afterwards.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSaveMaterialResult(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active resultBean = (Active) mGsonBaseProtocol;
                getView().saveSuccuss(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                // This is the only error branch in this class that reaches the view; the failure
                // text goes to saveFail.
                getView().saveFail(mErrorProtocal);
            }
        });
    }
}
