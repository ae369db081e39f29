/*
 * Fetches the invite list for the current account and forwards the parsed InviteResult or the
 * error text to an IInviteListView. The request carries the account id from the shared APP state
 * under "id", plus APP.key and a timestamp. A signature over those three is computed and then
 * added, and the map goes through Encryption.mapEncrypt before RetrofitClient runs the ApiService
 * call.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.InviteResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IInviteListView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class InviteListPresenter extends BasePresenter<IInviteListView> {


    public InviteListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Takes no arguments because every value comes from APP, so it throws a NullPointerException
     * if APP.accountResult, its body or its data is null. Each call sends a new request with a
     * fresh timestamp.
     */
    public void getInviteListInfo(){
        final ApiService apiService =this.retrofit.create(ApiService.class);
        Map<String ,Object> map=new HashMap<>();
        map.put("id", APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp=DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        // The signature must be computed after every other field is in the map, since entries
        // added later would not be covered.
        String sign= CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody>  observable= apiService.getInviteList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(InviteResult.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                InviteResult loginResult=(InviteResult)mGsonBaseProtocol;
                getView().getInviteListSuccuss(loginResult);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().getInviteListFail(mErrorProtocal);
            }
        });
    }

}
