/*
 * Requests a page of entries from getDecorateStrategy for the current store and category, and
 * hands the parsed DecorateStrategyResult to a DecorateStrategyView. The parameters are
 * timestamped, signed, encrypted and sent through ApiService, and RetrofitClient parses the reply.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.DecorateStrategyResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.DecorateStrategyView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class DecorateStrategyPresenter extends BasePresenter<DecorateStrategyView> {

    public DecorateStrategyPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * pagerNum is sent as pageNo with APP.PAGESIZE as the page size; category is put as given.
     */
    public void getDecorateStrategyData(int pagerNum, String category) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // Reads the store id from APP.accountResult, which must already hold a store or this
        // throws NullPointerException.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("pageNo", pagerNum + "");
        map.put("category", category);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Every parameter is in the map before validateParam runs, and sign is added only
        // afterwards.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getDecorateStrategy(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(DecorateStrategyResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                DecorateStrategyResult resultBean = (DecorateStrategyResult) mGsonBaseProtocol;
                // Only success reaches the view; the error path just dismisses the loading
                // indicator.
                getView().getDecorateStrategySuccuss(resultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }
}
