/*
 * Shows the records returned by WithorawHistoryPresenter for the customer id passed in the
 * launching Intent. onCreate reads "userCustId", asks the presenter for the records and sets up
 * the adapter over dataBeanList. The presenter answers through getDataListSuccuss, which replaces
 * the whole list, or getDataListFail, which only shows a toast. Each row shows a name with a
 * masked card number, the creation time, the amount and a coloured status label.
 */
package supplier.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import supplier.bean.WithorawListBean;
import supplier.presenter.WithorawHistoryPresenter;
import supplier.view.WithorawHistoryView;

public class WithorawHistoryActivity extends MvpActivity<WithorawHistoryView, WithorawHistoryPresenter> implements WithorawHistoryView {


    @Bind(R.id.iv_finish_withoraw_history)
    ImageView ivFinishWithorawHistory;
    @Bind(R.id.recycler_withoraw_history)
    RecyclerView recyclerWithorawHistory;
    @Bind(R.id.iv_withoraw_history_no_data)
    TextView ivWithorawHistoryNoData;

    private SingleReAdpt singleReAdpt;
    /**
     * These are the rows the adapter shows; a successful result replaces them in full rather than
     * appending.
     */
    private List<WithorawListBean.BodyBean.DataBean> dataBeanList = new ArrayList<>();
    private String userCustId;

    @NonNull
    @Override
    public WithorawHistoryPresenter createPresenter() {
        return new WithorawHistoryPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.withoraw_hostory_activity;
    }

    /**
     * These base-class hooks are left empty; all setup here happens in onCreate.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataListSuccuss(WithorawListBean withorawListBean) {
        // Only code 000 replaces the rows. Any other code keeps the current rows and shows the
        // message carried in the result.
        if (withorawListBean.getErrorCode().equals("000")) {
            dataBeanList.clear();
            dataBeanList.addAll(withorawListBean.getBody().getData());

            singleReAdpt.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(withorawListBean.getMsg());
        }
        // The empty text follows the row count after either branch. It appears when a 000 result
        // carries no data, or when the first result has another code.
        if (dataBeanList.size() <= 0) {
            ivWithorawHistoryNoData.setVisibility(View.VISIBLE);
        } else {
            ivWithorawHistoryNoData.setVisibility(View.GONE);
        }
    }

    /**
     * A request failure only shows its message; the rows and the empty-state text stay as they
     * were.
     */
    @Override
    public void getDataListFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // This is null if the Intent has no "userCustId" extra; it is handed to the presenter
        // unchanged either way.
        userCustId = getIntent().getStringExtra("userCustId");

        presenter.getWithorawList(userCustId);
        initRecycler();
    }

    private void initRecycler() {
        recyclerWithorawHistory.setLayoutManager(new LinearLayoutManager(this));
        singleReAdpt = new SingleReAdpt<WithorawListBean.BodyBean.DataBean>(this,dataBeanList,R.layout.withoraw_history_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, WithorawListBean.BodyBean.DataBean item) {
                TextView bankInfo = holder.getView(R.id.tv_withoraw_history_bank_info);
                TextView time = holder.getView(R.id.tv_withoraw_history_time);
                TextView money = holder.getView(R.id.tv_withoraw_history_money);
                TextView status = holder.getView(R.id.tv_withoraw_history_status);
                // The card number needs at least four characters. For example, "6222021234567890"
                // keeps "7890" and turns the twelve digits before it into asterisks. Every full
                // block of four then gets two spaces after it, giving "****  ****  ****  7890  ".
                // Non-digit characters in the masked part are left as they are.
                String noStr = item.getBankCardNo();
                // mask all but the last four digits, then group in blocks of four
                String str = (noStr.substring(0, noStr.length() - 4).replaceAll("(\\d)", "*")
                        +noStr.substring(noStr.length()-4,noStr.length())).replaceAll("(.{4})","$1  ");

                bankInfo.setText(item.getName()+"："+str);
                // getCreateDate is read as epoch milliseconds and shown in the device's default
                // time zone.
                time.setText(getDateToString(item.getCreateDate(), "yyyy/MM/dd HH:mm:ss"));
                money.setText("¥ "+item.getTranAmt());
                // Each bind sets both the text and the colour, so a recycled row never keeps the
                // previous status colour. Any status other than the two listed codes falls through
                // to the red label.
                if (item.getStatus().equals("02000002")){
                    status.setText("成功");
                    status.setTextColor(Color.parseColor("#33D088"));
                }else if (item.getStatus().equals("202002")){
                    status.setText("已受理");
                    status.setTextColor(Color.parseColor("#1f1f1f"));
                }else {
                    status.setText("失败");
                    status.setTextColor(Color.parseColor("#FF6B6B"));
                }


            }
        };
        recyclerWithorawHistory.setAdapter(singleReAdpt);
    }
    /**
     * Builds a new SimpleDateFormat on every call and formats in the default time zone, the same
     * as the helper in SystemNoticeActivity.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    @OnClick(R.id.iv_finish_withoraw_history)
    public void onViewClicked() {
        finish();
    }
}
