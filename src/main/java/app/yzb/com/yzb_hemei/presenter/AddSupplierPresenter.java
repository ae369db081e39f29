/*
 * Supports adding a merchant, with two independent requests. getScreenInfo loads the top-level
 * material categories, parsed as MaterialClassifyBean, and passes them to the view's succuss.
 * addMerchant posts the merchant's details, category id and the logged-in store's id, and reports
 * the result through addSuccuss or addFail. Both requests sign their map, encrypt it and send it
 * through RetrofitClient.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.AddSupplierView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class AddSupplierPresenter extends BasePresenter<AddSupplierView> {
    public AddSupplierPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Requests categories whose parent.id is "0", up to 500 in one page. Like the category call
     * elsewhere, it sends no app key, so the sign covers only pageSize, parent.id and timeStamp.
     */
    public void getScreenInfo() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        map.put("pageSize", 500 + "");
        map.put("parent.id", 0 + "");

        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialClassifyBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {

                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                        getView().succuss(materialClassifyBean);
                    }
                });
    }


    /**
     * category is sent under "category.id", so it must be a category id, such as one from the list
     * getScreenInfo returned, rather than a display name.
     */
    public void addMerchant(String logoUrl, String name, String category, String brandName,
                            String contacts, String tel, String intro) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("logoUrl", logoUrl);
        map.put("name", name);
        map.put("category.id", category);
        map.put("brandName", brandName);
        map.put("contacts", contacts);
        map.put("tel", tel);
        map.put("intro", intro);
        // The store id is read from APP.accountResult, so the account must be loaded first.
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        // The sign covers every field above, including the key and timestamp, and is then added to
        // the same map.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);

        Observable<ResponseBody> observable = apiService.addMerchant(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void error(String mErrorProtocal) {
                        getView().addFail(mErrorProtocal);
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active active = (Active) mGsonBaseProtocol;
                        // The parsed Active response is handed to the view unchanged.
                        getView().addSuccuss(active);
                    }
                });
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }
}
