/*
 * Loads one page of the stylist list for the logged-in account's store and hands it to a
 * StaffView. getStaffData shows the loading indicator and builds a signed, encrypted parameter map
 * from the page number, APP.PAGESIZE and the cached store id. It runs the request through
 * RetrofitClient, which parses the reply as StaffBean. The indicator is dismissed on both
 * outcomes, but only success reaches the view. isNumeric is a standalone digit check.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.StaffBean;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.StaffView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import rx.Observable;

public class StaffPresenter extends BasePresenter<StaffView> {


    public StaffPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    /**
     * Because the pattern is "[0-9]*" and matches() must cover the whole string, "123" gives true,
     * "12a" gives false, and "" also gives true because zero digits match. A null argument throws
     * a NullPointerException from Pattern.matcher.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public void getStaffData(int pageNo, int requestType){//获取发型师列表
        // Every path out of the request calls dissLoading, in both the success and the error
        // callback, so the indicator shown here is always paired with a dismissal.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // Page numbers go over the wire as strings, for example pageNo 2 becomes "2"; the page
        // size is fixed by APP.PAGESIZE rather than by the caller.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getStaff(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(StaffBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        StaffBean staffBean = (StaffBean) mGsonBaseProtocol;
                        // requestType is not used by the request; it is handed back unchanged so
                        // the view can tell which call produced this result.
                        getView().staffResuslt(staffBean,requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // Failures only clear the indicator; the view gets no callback and the
                        // error text is dropped.
                        dissLoading();
                    }
                });
    }

}
