/*
 * Fetches the material categories under a given parent id and hands the parsed ClassifyResult to
 * the view together with the caller's screenType. The request map holds only pageSize, parent.id
 * and a timestamp, with no app key, and is signed and encrypted before RetrofitClient sends it.
 */
package app.yzb.com.yzb_hemei.presenter;

import android.content.Context;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.bean.ClassifyResult;
import app.yzb.com.yzb_hemei.net.ApiService;
import app.yzb.com.yzb_hemei.net.RetrofitClient;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.view.IAddSelfMaterialsView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class AddSelfMaterialsPresenter extends BasePresenter<IAddSelfMaterialsView> {
    public AddSelfMaterialsPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * screenType is not sent to the server. It is echoed back in getMaterialClassifySuccuss so the
     * view can tell which request the list answers.
     */
    public void getMaterialClassify(String parentId, int screenType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();

        // A fixed page size of 500 means one request returns up to 500 categories, and no further
        // pages are requested.
        map.put("pageSize", 500 + "");
        map.put("parent.id", parentId);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign covers pageSize, parent.id and timeStamp, which are the only entries present at
        // this point.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(ClassifyResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    // Failures are shown to the user as a short message.
                    @Override
                    public void error(String mErrorProtocal) {
                        Toast.makeText(mContext, mErrorProtocal, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        ClassifyResult loginResult = (ClassifyResult) mGsonBaseProtocol;
                        getView().getMaterialClassifySuccuss(loginResult, screenType);
                    }
                });
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
}
