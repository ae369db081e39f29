package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.MerchantQualificationBean;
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

import message.fragment.ToDoFragment;

import okhttp3.ResponseBody;

import rx.Observable;

import supplier.view.SupplierCompanyView;

public class SupplierCompanyPresenter extends BasePresenter<SupplierCompanyView> {

    public SupplierCompanyPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }


    //获取商家信息
    public void getQuaInfo(String id) {
        // No loading indicator is shown here, and a failed request produces no view callback, so
        // the view only hears about success.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // The map is signed after id, key and timeStamp are in place, then encrypted before it is
        // handed to getMerchantQuaInfo.
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMerchantQuaInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MerchantQualificationBean.class).structureObservable(observable).
                executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        MerchantQualificationBean result = (MerchantQualificationBean) mGsonBaseProtocol;
                        getView().getQuaInfo(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    @Override
    public void attachView(SupplierCompanyView view) {
        super.attachView(view);
        // REQUEST_URL 1 selects type 1 and 2 selects type 3. Any other value leaves CommonUrl.type
        // as another presenter set it, and an existing retrofit is kept.
        if (ToDoFragment.REQUEST_URL == 1) {
            if (CommonUrl.type != 1) {
                CommonUrl.type = 1;
                retrofit = null;
            }
        } else if (ToDoFragment.REQUEST_URL == 2) {
            if (CommonUrl.type != 3) {
                CommonUrl.type = 3;
                retrofit = null;
            }
        }
        // Built only when missing: either on first attach or after a type switch cleared it above.
        if (retrofit == null)
            retrofit = buildRetrofit();
    }
}
