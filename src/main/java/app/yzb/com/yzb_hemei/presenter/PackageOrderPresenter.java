/*
 * Drives the package order screen: it loads base info, the materials for chosen rooms, an existing
 * plan order and price differences, then submits the order. Each reply goes to IPackageOrderView.
 * Apart from getBaseInfo, each request signs a map of key, timestamp and its own parameters with
 * CreateSignUtils.validateParam, encrypts it with Encryption.mapEncrypt and runs it through
 * RetrofitClient. The model class given to RetrofitClient is the one the success callback casts
 * to. attachView can replace the inherited retrofit, so requests made after attaching use the
 * rebuilt instance.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.PackageDiffrentPriceEntity;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_hemei.bean.materialPriceResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IPackageOrderView;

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

public class PackageOrderPresenter extends BasePresenter<IPackageOrderView> {
    public PackageOrderPresenter(Context mContext) {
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
     * After the usual attach, checks the static CommonUrl.type. When it is 2, it is reset to 1 and
     * retrofit is rebuilt with buildRetrofit. Because the flag is static, every other reader of
     * CommonUrl.type sees 1 afterwards, and a later attach while it is 1 leaves retrofit
     * untouched.
     */
    @Override
    public void attachView(IPackageOrderView view) {
        super.attachView(view);
        if (CommonUrl.type == 2) {
            CommonUrl.type = 1;
            retrofit = null;
            retrofit = buildRetrofit();
        }
    }

    /**
     * Unlike every other request in this file, this map carries no key, timestamp or sign, only
     * the single entry put below. A failure is shown as a toast instead of being passed to the
     * view.
     */
    public void getBaseInfo() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        map.put("", "");
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BaseResultInfo.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BaseResultInfo loginResult = (BaseResultInfo) mGsonBaseProtocol;
                        getView().infoSuccuss(loginResult);

                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        showToast(mErrorProtocal);
                    }
                });
    }

    /**
     * Fetches a package's materials for the given room types in one request, asking for page 1
     * with size 1000 and never requesting further pages.
     */
    public void getPackageRoomGoods(String materialsplus, String roomValues) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("plus", materialsplus);
        map.put("roomTypes", roomValues);
        map.put("pageSize", "1000");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageRoomGoodsList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(RoomMaterialsPlusResultNew.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        RoomMaterialsPlusResultNew result = (RoomMaterialsPlusResultNew) mGsonBaseProtocol;
                        getView().addRoomSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().addRoomFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Loads an existing plan order by orderId through getPlanOrderList and parses the reply as
     * PlanOrderDetailsResult.
     */
    public void getPlanOrderDetails(String orderId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("key", APP.key);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPlanOrderList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PlanOrderDetailsResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        PlanOrderDetailsResult result = (PlanOrderDetailsResult) mGsonBaseProtocol;
                        getView().planOrderSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().planOrderFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Same request as PackageOrderNewPresenter.getPackageDiffrentPrice but carrying a
     * PackageDiffrentPriceEntity. The entity is not sent; it is only returned with the
     * materialPriceResult on success.
     */
    public void getPackageDiffrentPrice(String mid, String storeId, String packageIds, PackageDiffrentPriceEntity diffrentPriceEntity) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mid", mid);
        map.put("storeId", storeId);
        map.put("packageId", packageIds);

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageDiffrentPrice(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(materialPriceResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        materialPriceResult result = (materialPriceResult) mGsonBaseProtocol;
                        getView().diffrentPriceSuccuss(result, diffrentPriceEntity);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().diffrentPriceFail(mErrorProtocal);
                    }
                });
    }

    /**
     * Submits the assembled order data string with orderStatus fixed to "1" and orderType to "2",
     * so every order sent from here has those two values. The parsed Active reply or the error
     * text goes to the view.
     */
    public void commitOrder(String orderData) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "2");

        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);// 获取sign
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.commitOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        getView().commitOrderSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().commitOrderFail(mErrorProtocal);
                    }
                });
    }
}
