/*
 * Loads the rooms contained in one package and hands them to an IPackageRoomView. getRoomList puts
 * the query fields into a map, adds the app key, a timestamp and a sign computed over those
 * entries, encrypts the map and passes it to ApiService.getPackageRoom through the retrofit
 * instance kept by BasePresenter. RetrofitClient then parses the reply as RoomTypeResult and calls
 * back either the success or the failure method of the view.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.RoomTypeResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IPackageRoomView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class PackageRoomPresenter extends BasePresenter<IPackageRoomView> {

    public PackageRoomPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * 获取套餐内的房间数据
     */
    public void getRoomList(String materialsplusID){
        ApiService apiService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        // The page size goes as the string "500", and no page number is sent, so a single request
        // is the only fetch made for the list.
        map.put("pageSize", "500");
        map.put("id", materialsplusID);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp", timeStamp);
        // The sign covers every entry put so far, key and timeStamp included, so a parameter added
        // after this line would travel unsigned.
        String sign = CreateSignUtils. validateParam(map);
        map.put("sign", sign);

        // The whole map, sign included, is encrypted into the one argument the endpoint takes.
        Observable<ResponseBody> observable =  apiService.getPackageRoom(Encryption.mapEncrypt(map));

        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(RoomTypeResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The cast holds only while setModel above names RoomTypeResult; changing
                        // one without the other throws ClassCastException here.
                        RoomTypeResult result = (RoomTypeResult) mGsonBaseProtocol;
                        getView().getRoomTypeSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getRoomTypeFail(mErrorProtocal);
                    }
                });
    }
}
