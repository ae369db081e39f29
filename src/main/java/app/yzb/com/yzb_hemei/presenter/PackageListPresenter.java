/*
 * Fetches one page of packages for a store and reports the PackageListResult or the error text to
 * the attached IPackageListView. The map gets the paging values, store, key and timestamp, and is
 * signed with CreateSignUtils.validateParam. It then goes through Encryption.mapEncrypt to
 * ApiService.getPackageList and is run by RetrofitClient.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IPackageListView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class PackageListPresenter extends BasePresenter<IPackageListView> {
    public PackageListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 接收EventBus事件消息的方法
     *
     * @param eventCenter EventBus通信框架的封装类
     */
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * pagerNum is sent exactly as given, while the page size always comes from APP.PAGESIZE and
     * mobileFlag is fixed to "true". Numbers are stored as strings, so page 2 becomes "2".
     */
    public void getPackageList(String store, int pagerNum) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "" + APP.PAGESIZE);
        map.put("mobileFlag", "true");
        map.put("pageNo", "" + pagerNum);
        map.put("store", store);
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        // The sign is computed only after every other parameter is in the map; a parameter put
        // after this line would not be in the map validateParam saw.
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PackageListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PackageListResult result = (PackageListResult) mGsonBaseProtocol;
                        getView().getPackageListSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getPackageListFail(mErrorProtocal);
                    }
                });
    }
}
