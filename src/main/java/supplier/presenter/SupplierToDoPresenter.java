package supplier.presenter;

import android.content.Context;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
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

import supplier.bean.SupplierToDoBean;
import supplier.bean.ToDoListResult;
import supplier.view.SupplierToDoView;

 /**
 * 待办消息的接口
 */

public class SupplierToDoPresenter extends BasePresenter<SupplierToDoView> {

    public SupplierToDoPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    //通过订单单号查询订单信息
    public void getMyOrderListInfo(String orderNo) {
        // Looks up an order through the general order-list endpoint, filtered by the order number
        // and limited to one result on page one. The store and worker ids come from
        // APP.accountResult, so that login data must already be present.
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("orderStatus", "");
        // These fixed values are sent as strings, as is the single-item page size and page number.
        map.put("jobType", "999");
        map.put("pageSize", "1");
        map.put("pageNo", "1");
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.getOrderList(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(getAllOrderListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        getAllOrderListResult orderListResult = (getAllOrderListResult) mGsonBaseProtocol;
                        getView().getOrderListSuccuss(orderListResult);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        getView().getOrderListFail(mErrorProtocal);
                    }
                });
    }

    /**
     * 设置  指定消息  已读
     */
    public void getIsRead(String id, final SupplierToDoBean toDoBean) {
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.setIsRead(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        getView().isReadSuccuss(result, toDoBean);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    /**
     * 供应商的待办消息列表
     */
    public void getToDoList(String comId, String substationId, final int pagerNum) {
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("comId", comId);
        map.put("substationId", substationId);
        // Page size and page number are turned into strings here, while the purchase presenter
        // sends them as numbers.
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("pageNo", pagerNum + "");
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.getToDoList(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(ToDoListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        ToDoListResult result = (ToDoListResult) mGsonBaseProtocol;
                        getView().toDoListSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    /**
     * 删除待办消息
     */
    public void deleteToDoMsg(String id) {
        // Deletes one to-do message by its id; only success reaches the view, with the parsed
        // Active result.
        ApiService mService = retrofit.create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";

        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        HashMap<String, Object> body = Encryption.mapEncrypt(map);
        Observable<ResponseBody> observable = mService.deleteTodoMsg(body);
        RetrofitClient
                .client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active result = (Active) mGsonBaseProtocol;
                        getView().toDoDeleteSuccuss(result);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    @Override
    public void attachView(SupplierToDoView view) {
        super.attachView(view);
        // REQUEST_URL 1 selects type 1 and 2 selects type 3; any other value keeps the current
        // type. Clearing retrofit on a change makes the check below rebuild the client. Example:
        // with the type at 1 and REQUEST_URL at 2, the type becomes 3, retrofit is cleared and
        // then rebuilt.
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
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
    }
}
