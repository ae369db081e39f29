/*
 * Loads and deletes cart entries for a given store and worker, sending each request as a signed,
 * encrypted parameter map through ApiService. RetrofitClient parses results into NewCarListResult
 * or Active. Both success and failure are passed straight to the ICarListView, and neither method
 * shows a loading indicator.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.ICarListView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CartListPresenter extends BasePresenter<ICarListView> {
    public CartListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * The store and worker ids come from the caller rather than from APP.accountResult; only
     * APP.key is read from global state.
     */
    public void getCartListInfo(String storeId,String workerId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store.id", storeId);
        map.put("worker.id", workerId);
        // A fixed page size of 1000 with no pageNo asks for the cart in a single page instead of
        // paging by APP.PAGESIZE.
        map.put("pageSize", "1000");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // sign is computed once every other parameter is in the map, and it is added last.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getCartList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(NewCarListResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                NewCarListResult loginResult = (NewCarListResult) mGsonBaseProtocol;
                getView().getCartListSuccuss(loginResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                // The error message string is forwarded unchanged, so the view decides how to
                // present it.
                getView().getCartListFail(mErrorProtocal);
            }
        });


    }

    /**
     * Deletes one cart entry by id. The reply is parsed as Active, and on error the message string
     * goes to deleteCartListFail.
     */
    public void deleteCartList(String id){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.deleteCartList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active result= (Active) mGsonBaseProtocol;
                getView().deleteCartListSuccuss(result);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().deleteCartListFail(mErrorProtocal);
            }
        });
    }
}
