/*
 * Shows a pageable staff list fetched through StaffPresenter; pull-to-refresh reloads page one and
 * pull-up fetches the next page. onCreate binds the views, requests page 1 with request type 1,
 * then builds the RecyclerView adapter over mList. staffResuslt is the presenter's callback: it
 * replaces mList for type 1 or appends to it for type 0, and keeps pageNo in step. A back icon
 * closes the screen, and the permission callback continues a phone call or a contact save using
 * the phone and name fields.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.StaffBean;
import app.yzb.com.yzb_hemei.presenter.StaffPresenter;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.StaffView;
import app.yzb.com.yzb_hemei.widget.customerview.swipMenu.SwipeMenuLayout;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StaffManagerActivity extends MvpActivity<StaffView, StaffPresenter> implements StaffView {


    @Bind(R.id.iv_finish_customer)
    ImageView ivFinishCustomer;
    @Bind(R.id.tv_customer_title)
    TextView tvCustomerTitle;
    @Bind(R.id.tv_add_customer)
    TextView tvAddCustomer;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter; staffResuslt changes this list in place and then notifies the
     * adapter of exactly what changed.
     */
    private List<StaffBean.BodyBean.DataBean> mList = new ArrayList<>();
    private SingleReAdpt<StaffBean.BodyBean.DataBean> adapter;
    public static StaffManagerActivity staffManagerActivity;

    /**
     * Page last requested: it starts at 1, rises by one per load-more, resets to 1 on refresh, and
     * staffResuslt steps it back when a load-more does not succeed.
     */
    private int pageNo = 1;
    private int fromType = 0;
    private String searchContent = "";

    @NonNull
    @Override
    public StaffPresenter createPresenter() {
        return new StaffPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.staff_manager_activity;
    }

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Page 1 with request type 1 makes this first response replace mList rather than append to
        // it.
        presenter.getStaffData(pageNo, 1);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Each row is filled from one DataBean: the name, the labelled user name, job and sex, the
        // phone number and an avatar.
        adapter = new SingleReAdpt<StaffBean.BodyBean.DataBean>(this, mList, R.layout.item_staff_layout) {

            @Override
            public void BindAdapterData(BaseReHolder holder, int position, StaffBean.BodyBean.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvSex = (TextView) holder.getView(R.id.tvSex);
                TextView tvUserName = (TextView) holder.getView(R.id.tvUserName);
                TextView tvZhiwei = (TextView) holder.getView(R.id.tvzhiwei);
                TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);

                tvName.setText(item.getRealName());
                tvUserName.setText("用户名:" + item.getUserName());
                String zhiwei = "";
                // Job type 999 maps to the administrator label (管理员); every other value, including
                // 0, maps to the designer label (设计师).
                if (item.getJobType() == 999)
                    zhiwei = "管理员";
                else zhiwei = "设计师";
                tvZhiwei.setText("职位:" + zhiwei);
                tvPhone.setText(item.getMobile());
                String sex = "";
                // Sex 1 is shown as male; any other value is shown as female, and the label chosen
                // here also picks the fallback avatar below.
                if (item.getSex() == 1) {
                    sex = "男";
                } else sex = "女";
                tvSex.setText("性别:" + sex);
                int drawable;
                if (sex.equals("男")) {
                    drawable = R.drawable.default_round;
                } else drawable = R.drawable.img_customer_def_woman;

                // With no head URL, the default avatar is set directly. Otherwise Glide loads the
                // IMGOSS base joined with the stored path and falls back to the same default on
                // error.
                if (TextUtils.isEmpty(item.getHeadUrl())) {
                    imgHead.setImageResource(drawable);
                } else
                    Glide.with(StaffManagerActivity.this).load(CommonUrl.IMGOSS + item.getHeadUrl())
                            .error(drawable).into(imgHead);
            }
        };

        recycler.setAdapter(adapter);
        // When a finger lifts anywhere over the list, the cached swipe menu, if there is one,
        // closes smoothly. Returning false leaves the touch for the RecyclerView to handle as
        // scrolling or clicks.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //处理手指离开事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });


        // With auto load-more off, the next page is fetched only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is advanced before the request, and staffResuslt undoes the step if the
                // page does not come back with code 000. Request type 0 means append.
                pageNo++;
                presenter.getStaffData(pageNo, 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 with request type 1, so the response replaces the
                // whole list.
                pageNo = 1;
                presenter.getStaffData(pageNo, 1);
            }
        });

    }


    private String phone = "";
    private String name = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 9 places a call to phone and code 10 saves phone and name as a contact,
        // each only when every grant checked here is granted. Otherwise a toast asks the user to
        // grant permission.
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, this);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.saveAddressBook(phone, name, this);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
        }
    }

    @OnClick(R.id.iv_finish_customer)
    public void onViewClicked(View view) {
        // Only the back icon is handled; tapping it closes the activity.
        switch (view.getId()) {
            case R.id.iv_finish_customer:
                finish();
                break;
        }
    }

    /**
     * Codes 008 and 015 stop the refresh/load spinners and keep the list. Code 000 replaces
     * or appends according to requestType. Any other code only stops the spinners and updates the
     * empty-state view. A load-more that does not return 000 steps the page number back.
     */
    @Override
    public void staffResuslt(StaffBean staffBean, int requestType) {
        // size is read before any change so the append branch can report the inserted range. For
        // example, 20 rows plus a page of 10 notifies an insert starting at 20 with a count of 10.
        int size = mList.size();
        // Only load-more (type 0) rolls back, and never below 1. Page 3 with a failed response
        // goes back to 2, so the next pull asks for page 3 again.
        if (requestType == 0 && !staffBean.getErrorCode().equals("000") && pageNo > 1)
            pageNo--;
        if (staffBean.getErrorCode().equals("008") || staffBean.getErrorCode().equals("015")) {
            if (refreshLayout.isRefreshing())
                refreshLayout.finishRefresh();
            if (refreshLayout.isLoading())
                refreshLayout.finishLoadmore();
        } else if (staffBean.getErrorCode().equals("000")) {
            if (requestType == 1) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                mList.clear();
                mList.addAll(staffBean.getBody().getData());
                adapter.notifyDataSetChanged();
            } else {
                if (refreshLayout.isLoading())
                    refreshLayout.finishLoadmore();
                mList.addAll(staffBean.getBody().getData());
                adapter.notifyItemRangeInserted(size, mList.size() - size);
            }
        } else {
            if (refreshLayout.isRefreshing())
                refreshLayout.finishRefresh();
            if (refreshLayout.isLoading())
                refreshLayout.finishLoadmore();
        }
        // The empty-state view follows mList after every response. A failed first load leaves it
        // visible, and a failed later load keeps the existing rows.
        if (mList.size() < 1)
            imgNoRecord.setVisibility(View.VISIBLE);
        else imgNoRecord.setVisibility(View.GONE);
    }
}
