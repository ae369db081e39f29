/*
 * Shows a paged, searchable customer list, either for managing customers (fromType 0) or for
 * picking one (fromType 1, read from the launching intent). Every load calls
 * presenter.getCustomerResult with a page number, a request type (1 replaces the list, 0 appends)
 * and the current search text. Replies land in cusomerResuslt, which fills mList and notifies the
 * adapter. pageNo and searchContent are shared by the refresh, load-more, event and search paths,
 * and each of these except load-more resets pageNo to 1. Row buttons open delete and call dialogs;
 * calling and saving to contacts may first wait for runtime permissions.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.construction.NewAddConstructionActivity;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CustomerResult;
import app.yzb.com.yzb_hemei.presenter.MyCustomerPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.ClipDataUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.MyCustomerView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.customerview.swipMenu.SwipeMenuLayout;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class MyCustomerActivity extends MvpActivity<MyCustomerView,MyCustomerPresenter> implements MyCustomerView {
    /**
     * Set to the newest instance at the end of onCreate. Cleared in onDestroy if it still holds that instance.
     */
    public static MyCustomerActivity myCustomerActivity;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.et_search_customer)
    EditText etSearchCustomer;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.iv_finish_customer)
    ImageView ivFinishCustomer;
    @Bind(R.id.tv_customer_title)
    TextView tvCustomerTitle;
    @Bind(R.id.tv_add_customer)
    TextView tvAddCustomer;
    /**
     * Only ever mutated in place, never reassigned, and it is the list handed to the adapter in
     * initRecycler.
     */
    private List<CustomerResult.BodyBean.DataBean> mList = new ArrayList<>();
    private SingleReAdpt<CustomerResult.BodyBean.DataBean> adapter;
    /**
     * Raised before a load-more request and lowered again when that request's reply is not "000".
     */
    private int pageNo = 1;//页码数
    /**
     * Any non-zero value gets the picker title, hides the call icon and changes the add button,
     * but row clicks act only on 0 or 1.
     */
    private int fromType = 0;//来自哪里 0.我的客户  1.选择客户
    /**
     * Trimmed search text sent with every load; it is empty when the box is cleared, which also
     * permits the automatic jump to adding a customer in cusomerResuslt.
     */
    private String searchContent = "";
    /**
     * phone and name keep the arguments of the last call or save request so
     * onRequestPermissionsResult can finish that action after the permission prompt.
     */
    private String phone = "";
    private String name = "";

    @NonNull
    @Override
    public MyCustomerPresenter createPresenter() {
        return new MyCustomerPresenter(getActivity());
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.my_custom_act;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        //收到事件18，重新获取客户列表并且更新
        if (eventCenter.getEventCode() == 18) {
            // Page 1 with request type 1 makes the reply replace the whole list rather than append
            // to it.
            pageNo = 1;
            presenter.getCustomerResult(pageNo, 1,searchContent);
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, the plain customer list.
        fromType = getIntent().getIntExtra("fromType", 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Requests page 1 as a full refresh with the current search text, which is still empty
        // here.
        presenter.getCustomerResult(pageNo, 1,searchContent);
        if (fromType != 0) {
            tvCustomerTitle.setText("请选择客户");
            etSearchCustomer.setHint("搜索");
        } else {
            tvCustomerTitle.setText("我的客户");
            etSearchCustomer.setHint("请输入客户姓名或手机号");
        }
        initRecycler();
        initSearchView();
        myCustomerActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if no newer instance has replaced it, so destroying an
        // old instance leaves the current one reachable.
        if (myCustomerActivity == this) {
            myCustomerActivity = null;
        }
        super.onDestroy();
    }


    /**
     * 初始化recycler
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Each bind wires the row's views to the DataBean at that position; the click listeners
        // capture position, so rows after a deletion must be rebound, as deleteCusomterSuccuss
        // does.
        adapter = new SingleReAdpt<CustomerResult.BodyBean.DataBean>(this, mList, R.layout.item_mycustom_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final CustomerResult.BodyBean.DataBean dataBean) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvSex = (TextView) holder.getView(R.id.tvSex);
                TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);

                tvName.setText(dataBean.getRealName());

                // Sex codes index the sexList from APP.baseInfo starting at 1, so sex 1 reads
                // element 0; sex 0 shows the fixed unknown label.
                if (dataBean.getSex() != 0) {
                    tvSex.setText(APP.baseInfo.getBody().getSexList().get(dataBean.getSex() - 1).getLabel());
                } else {
                    tvSex.setText("保密");
                }
                StringUtil.setText(tvPhone, dataBean.getMobile(), "未填", "电话：");
                int imgRes = R.drawable.default_round;
                // The placeholder is picked from the label just shown: "女" selects the woman
                // image, and any other label keeps default_round.
                if (tvSex.getText().toString().equals("男")) {
                    imgRes = R.drawable.default_round;
                } else if (tvSex.getText().toString().equals("女")) {
                    imgRes = R.drawable.img_customer_def_woman;
                }
                Log.e("headUrl", CommonUrl.IMGOSS + dataBean.getHeadUrl());
                // Without a head URL the placeholder is shown directly; otherwise Glide loads
                // CommonUrl.IMGOSS plus the path and falls back to the placeholder on error.
                if (TextUtils.isEmpty(dataBean.getHeadUrl())) {
                    imgHead.setImageResource(imgRes);
                } else {
                    Glide.with(MyCustomerActivity.this)
                            .load(CommonUrl.IMGOSS + dataBean.getHeadUrl())
                            .error(imgRes)
                            .into(imgHead);
                }


                //删除
                Button buttonDelete = (Button) holder.getView(R.id.btnDelete);
                buttonDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row position on so the delete reply can remove that exact
                        // row.
                        showDeleteDialog(dataBean.getId(), dataBean.getRealName(), position);
                    }
                });
                //修改
                RelativeLayout layoutView = (RelativeLayout) holder.getView(R.id.layoutView);
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // fromType 0 opens AddCustomerActivity in edit mode (type 1) with this
                        // row, fromType 1 hands the customer to NewAddConstructionActivity, and
                        // other values do nothing; both use request code 999.
                        if (fromType == 0) {//进入修改状态
                            BaseUtils.with(MyCustomerActivity.this)
                                    .put("type", 1)
                                    .put("dataBean", mList.get(position))
                                    .into(AddCustomerActivity.class,999);
                        } else if (fromType == 1) {//选择客户
                            BaseUtils.with(MyCustomerActivity.this)
                                    .put("CustomerDataBean",dataBean)
                                    .put("fromWhere",0)
                                    .into(NewAddConstructionActivity.class,999);
                        }

                    }
                });
                //选择客户时长按进入修改状态
                if (fromType == 1) {
                    // In picker mode a plain click selects, so long press is the way into editing
                    // there.
                    layoutView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BaseUtils.with(MyCustomerActivity.this)
                                    .put("type", 1)
                                    .put("dataBean", mList.get(position))
                                    .into(AddCustomerActivity.class,999);
                            return true;
                        }
                    });
                }

                //打电话
                ImageView imgCall = (ImageView) holder.getView(R.id.imgCall);
                // Calling is offered only in the plain customer list.
                if (fromType != 0) {
                    imgCall.setVisibility(View.GONE);
                } else {
                    imgCall.setVisibility(View.VISIBLE);
                }
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog(dataBean.getMobile(), dataBean.getRealName());
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        //抬起手指时关闭已展开的侧滑删除菜单
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling and row
                // clicks still work.
                return false;
            }
        });
        //刷新框架
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if the reply is not "000",
                // cusomerResuslt steps it back, e.g. a failed request for page 3 returns pageNo to
                // 2 so the next pull asks for page 3 again.
                pageNo++;
                presenter.getCustomerResult(pageNo, 0,searchContent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                presenter.getCustomerResult(pageNo, 1,searchContent);
            }
        });
    }

    /**
     * 删除客户
     */
    private void showDeleteDialog(final String id, String name, final int position) {
        // Nothing is removed locally here; the list changes only when the delete reply arrives in
        // deleteCusomterSuccuss.
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("删除");
        dialog.setContentText("是否要删除客户：" + name);
        dialog.setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                presenter.deleteCustomer(id, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 打电话
     */
    private void showCallDialog(final String phone, final String name) {
        // Bottom-anchored sheet whose four buttons each act on the captured phone and name and
        // then dismiss it.
        NiceDialog.init().setLayoutId(R.layout.dialog_call_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvName = holder.getView(R.id.tvName);
                        tvName.setText(name);
                        TextView tvPhone = holder.getView(R.id.tvPhone);
                        tvPhone.setText(phone);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        TextView tvCall = holder.getView(R.id.tvCall);
                        TextView tvCopy = holder.getView(R.id.tvCopy);
                        TextView tvSave = holder.getView(R.id.tvSave);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPhone(phone);
                                dialog.dismiss();
                            }
                        });
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipDataUtils.getInstance(MyCustomerActivity.this).copy(phone);
                                dialog.dismiss();
                            }
                        });
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveAddressBook(phone, name);
                                dialog.dismiss();
                            }
                        });
                    }
                }).setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 打电话
     */
    private void callPhone(String phone) {
        // Stored so the permission callback for request code 9 can dial the same number once
        // access is granted.
        this.phone = phone;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, only a toast appears and no request is made;
            // otherwise CALL_PHONE is requested with code 9.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        9);
            }
        } else {
            CallPhoneUtils.callPhone(this.phone, this);
        }

    }

    /**
     * 保存到通讯录
     */
    private void saveAddressBook(String phone, String name) {
        this.phone = phone;
        this.name = name;
        // All three permissions must already be held to save at once; otherwise all three are
        // requested together with code 10, and the save resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            CallPhoneUtils.saveAddressBook(phone, name, this);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS},
                    10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //打电话
            case 9:
                // Codes 9 and 10 match the requests made in callPhone and saveAddressBook; an
                // empty result array is treated as denied.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Uses the number stored by callPhone, since the dialog's arguments are
                        // out of reach by now.
                        CallPhoneUtils.callPhone(phone, this);
                        //权限被成功请求到了
                    } else {
                        ToastUtils.show("未得到权限允许，请授权！");
                    }
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            //保存到通讯录
            case 10:
                if (grantResults.length > 0) {
                    // Results follow the order of the request array: storage, read contacts, write
                    // contacts.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        CallPhoneUtils.saveAddressBook(phone, name, this);
                    } else {
                        ToastUtils.show("未得到权限允许，请授权！");
                    }
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
        }
    }

    /**
     * 客户列表结果，刷新或加载更多
     *
     * @param result
     */
    @Override
    public void cusomerResuslt(CustomerResult result,int requestType) {
        // Taken before any change so an append can notify exactly the new rows, e.g. 20 rows plus
        // 10 new gives notifyItemRangeInserted(20, 10).
        int oldCount = mList.size();
        // Only load-more (type 0) rolls back pageNo; a failed refresh leaves it at 1.
        if (requestType == 0 && !result.getErrorCode().equals("000")) {
            pageNo--;
        }
        // Codes "008" and "015" only stop the refresh and load-more spinners and leave the list
        // untouched.
        if (result.getErrorCode().equals("008")||result.getErrorCode().equals("015")) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        } else if (result.getErrorCode().equals("000")) {
            if (requestType==1){//刷新
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A refresh replaces the list, so a search or event reload never mixes with older
                // pages.
                mList.clear();
                mList.addAll(result.getBody().getData());
                adapter.notifyDataSetChanged();
            }else {//加载更多
                if (refreshLayout.isLoading()){
                    refreshLayout.finishLoadmore();
                }
                mList.addAll(result.getBody().getData());
                adapter.notifyItemRangeInserted(oldCount, mList.size() - oldCount);
            }
        }
        // The empty-state view follows the list size after every reply, failed ones included.
        if (mList.size() < 1) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
        
        //如果是在别的地方点击可以直接进入添加客户，然后再添加楼盘
        if (fromType!=0&&mList.size()==0&&TextUtils.isEmpty(searchContent)){
            BaseUtils.with(this)
                    .put("CustomerDataBean",null)
                    .put("fromWhere",0)
                    .into(NewAddConstructionActivity.class,999);
        }
    }

    @Override
    public void deleteCusomterSuccuss(Active active, int position) {
        if (active.getErrorCode().equals("000")) {
            ToastUtils.show("删除成功");
            // After the row is removed, rows from that position on are rebound so their captured
            // positions shift down; e.g. deleting position 1 of 5 rebinds the rows now at
            // positions 1 to 3.
            mList.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, mList.size());
        } else {
            // On a code other than "000" the server message is shown and the list is kept.
            ToastUtils.show(active.getMsg());
        }
        if (mList.size() < 1) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteCustomerFail(String result) {
        ToastUtils.show(result);
    }

    @OnClick({R.id.imgCance, R.id.iv_finish_customer, R.id.tv_add_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance://取消搜索
                // Clearing the text fires afterTextChanged, which resets the search and reloads
                // page 1.
                etSearchCustomer.setText("");
                break;
            case R.id.iv_finish_customer:
                finish();
                break;
            case R.id.tv_add_customer://跳转添加客户
                // Picker mode goes straight to NewAddConstructionActivity with no customer; the
                // plain list opens AddCustomerActivity in add mode (type 0).
                if (fromType!=0){
                    BaseUtils.with(this)
                            .put("CustomerDataBean",null)
                            .put("fromWhere",0)
                            .into(NewAddConstructionActivity.class,999);
                }else {
                    BaseUtils.with(getActivity()).put("type", 0).into(AddCustomerActivity.class,999);
                }

                break;
        }
    }

    /**
     * 搜索设置
     */
    private void initSearchView() {
        //光标的处理
        etSearchCustomer.setCursorVisible(false);
        // The cursor stays hidden until the box is tapped or focused, and it is hidden again when
        // the text is cleared while the keyboard is up.
        etSearchCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearchCustomer.setCursorVisible(true);
            }
        });
        etSearchCustomer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etSearchCustomer.setCursorVisible(true);
                }
            }
        });
        //设置搜索
        etSearchCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, reloads page 1 with the trimmed
                // text; an empty box clears the search and hides the keyboard if it is showing.
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    searchContent = etSearchCustomer.getText().toString().trim();
                } else {
                    searchContent = "";
                    imgCance.setVisibility(View.GONE);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        if (etSearchCustomer.isCursorVisible()) {
                            etSearchCustomer.setCursorVisible(false);
                        }
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchCustomer);
                    }
                }
                pageNo = 1;
                presenter.getCustomerResult(pageNo, 1,searchContent);
            }
        });
        //点击搜索
        etSearchCustomer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search, done, or an Enter key-down each rerun the search; event is null
                // for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    searchContent = etSearchCustomer.getText().toString().trim();
                    pageNo = 1;
                    presenter.getCustomerResult(pageNo, 1,searchContent);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchCustomer);//隐藏键盘
                    }
                }
                // Returns true for every action, so every editor action is consumed here whether
                // or not it matched.
                return true;
            }
        });
    }

}
