/*
 * Sends an edit of one purchase-order material line to the server and reports the outcome to the
 * attached view. attachView must run first. It forces the shared CommonUrl.type to 3 and rebuilds
 * the Retrofit instance that updateMaterialsInfo then uses. The request is a map of the edited
 * fields plus APP.key and a timestamp. That map is signed by CreateSignUtils, passed through
 * Encryption.mapEncrypt and executed by RetrofitClient, which parses the reply into Active.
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

import supplier.view.SeePurchaseOrderMaterialsView;

public class SeePurchaseOrderMaterialsPresenter extends BasePresenter<SeePurchaseOrderMaterialsView> {
    public SeePurchaseOrderMaterialsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //更新物料信息
    public void updateMaterialsInfo(String materialsId,String num,String remarks1,String remarks2,String remarks3,String platformMoney){
        // The loading indicator shown here is hidden in both the success and the error callback,
        // so every completed request closes it.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",materialsId);
        map.put("num", num);
        map.put("remarks1", remarks1);
        map.put("remarks2", remarks2);
        map.put("remarks3", remarks3);
        map.put("platformMoney", platformMoney);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed over the map before sign is added, so it covers id through
        // timeStamp but not itself.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.updateGysMaterials(Encryption.mapEncrypt(map));
       RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).
               executor(new ResultListener() {
                   @Override
                   public void success(GsonBaseProtocol mGsonBaseProtocol) {
                       dissLoading();
                       Active active = (Active) mGsonBaseProtocol;
                       getView().updateMaterialsSuccuss(active);
                   }

                   @Override
                   public void error(String mErrorProtocal) {
                       dissLoading();
                       getView().updateMaterialsFail(mErrorProtocal);
                   }
               });
    }
    @Override
    public void attachView(SeePurchaseOrderMaterialsView view) {
        super.attachView(view);
        // CommonUrl.type is static and shared by all presenters. When another presenter left it at
        // a different value, the cached retrofit is dropped so the next check builds a new one.
        if (CommonUrl.type != 3) {
            CommonUrl.type = 3;
            retrofit = null;
        }
        if (retrofit == null)
            retrofit = buildRetrofit();
    }
}
