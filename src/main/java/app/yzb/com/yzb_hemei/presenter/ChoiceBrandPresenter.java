/*
 * Fetches a page of brands for the current store and returns it to a ChoiceBrandView together with
 * the caller's requestType. The map is signed with a timestamp-based sign, encrypted and sent
 * through ApiService.getSelfMerchant. RetrofitClient parses the reply into GetBarndResult, and
 * only a successful reply reaches the view.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.GetBarndResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.ChoiceBrandView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ChoiceBrandPresenter extends BasePresenter<ChoiceBrandView> {

    public ChoiceBrandPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * @param currentPage 当前页
     * @param requestType 请求类型
     * @desc 获取品牌列表接口
     */
    public void getBrandResult(int currentPage, String brandName, final int requestType) {
        // The store id is read from APP.accountResult without null checks, so the account must be
        // loaded before this runs.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // This request sends the store id under the key store, not store.id as other presenters
        // do.
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("mobileFlag", "true");
        map.put("pageNo", currentPage + "");
        // Page size is fixed at 20 here rather than APP.PAGESIZE.
        map.put("pageSize", "20");
        map.put("brandName", brandName);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSelfMerchant(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(GetBarndResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                GetBarndResult getBarndResult = (GetBarndResult) mGsonBaseProtocol;
                // requestType is returned as received, so the view can tell which request this
                // page answers.
                getView().sussuss(getBarndResult, requestType);

            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }
}
