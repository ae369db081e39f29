/*
 * Submits the registration completion form for the logged-in account. saveCompletionData copies
 * the fields of a RegisterUtils object into a parameter map, together with the registration type,
 * a fixed check-status value, the app key and a timestamp. It signs and encrypts the map and sends
 * it through ApiService. RetrofitClient parses the reply as Active, but the parsed object is not
 * read. Success is reported to the IUpdateRegisterView, while failure becomes a toast on mContext.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.RegisterUtils;
import app.yzb.com.yzb_hemei.view.IUpdateRegisterView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class UpdateRegisterPresenter extends BasePresenter<IUpdateRegisterView> {


    public UpdateRegisterPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {
    }

    public void upImage(String imgFileURL){
    }

    /**
     * Every field is taken from dataBean as returned by its getters; the only checks are the ones
     * on the key. The account id still requires APP.accountResult to be filled in, or the call
     * throws before any request is made.
     */
    public void saveCompletionData(RegisterUtils dataBean,int resgisterType){   //提交补全资料
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", APP.accountResult.getBody().getData().getId());
        map.put("comName",dataBean.getComName());
        map.put("comAddress",dataBean.getComAddress());
        map.put("contacts",dataBean.getContacts());
        map.put("licenseUrl",dataBean.getLicenseUrl());
        map.put("setUpTime",dataBean.getSetUpTime());
        map.put("size",dataBean.getSize());
        map.put("output",dataBean.getOutput());
        map.put("idcardpicUrlF",dataBean.getIdcardpicUrlF());
        map.put("idcardpicUrlB",dataBean.getIdcardpicUrlB());
        map.put("practitionersTime",dataBean.getPractitionersTime());
        // The registration type is sent as a string, for example 2 becomes "2".
        map.put("type",resgisterType+"");
        // The check status is always "3", whatever the caller passes.
        map.put("isCheck","3");
        // TextUtils.isEmpty is true for both null and an empty key, so a missing key reaches
        // validateParam and the request as a string instead of a null map value.
        if(TextUtils.isEmpty(APP.key)){
            map.put("key","");
        }else{
            map.put("key",APP.key);
        }
        map.put("idcardNo",dataBean.getIdcardNo());
        String timeStamp = DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        // The signature covers all entries above, including idcardNo, which is put after the key;
        // adding a field below this line would leave it unsigned.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign",sign);
        Observable<ResponseBody> observable  = apiService.saveCompanyCompletionData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The Active result is ignored; the view only learns that the save
                        // succeeded.
                        getView().saveSuccuss();
                    }

                    // Failures are shown to the user as a toast; the view hears only about
                    // success, through saveSuccuss.
                    @Override
                    public void error(String mErrorProtocal) {
                        Toast.makeText(mContext, mErrorProtocal, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
