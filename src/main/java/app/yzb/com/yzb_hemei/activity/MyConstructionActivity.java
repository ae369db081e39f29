/*
 * Shows a pageable, pull-to-refresh list of construction sites where the user can edit, delete,
 * add or pick a site, and returns the choice to the caller. onCreate binds the views and builds
 * the adapter over the shared dataBeans list, while initData reads the launch extras and asks the
 * presenter for page 1. The presenter's callbacks getInfoSuccuss, deleteSuccuss, deleteFail and
 * customerSize then update the list and the screen. The refresh, load-more and event handlers keep
 * pageNo and requestType in step, and the fromWhere extra decides what tapping a row does.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.construction.NewAddConstructionActivity;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.presenter.MyConstructionPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.DisposeDate;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.MyConstructionView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyConstructionActivity extends MvpActivity<MyConstructionView,MyConstructionPresenter> implements MyConstructionView{


    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.recyclerSite)
    RecyclerView recyclerSite;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.layout)
    AutoLinearLayout layout;

    /**
     * Backing list shared by the adapter, the presenter callbacks and both back handlers. A
     * refresh clears and refills it and a load-more appends to it, so adapter positions are
     * indices into this list.
     */
    private List<GetSiteListResult.BodyBean.DataBean> dataBeans = new ArrayList<>();
    private SingleReAdpt singleReAdpt;
    private int requestType = 1;//1代表刷新，0代表加载更多
    /**
     * Site the caller marked as current, read from the launching intent; it may be null. Rows
     * whose id equals its id are highlighted and handed back when leaving.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;
    /**
     * Launch mode from the intent extra: on a row tap, 0 opens the edit screen, 1 just finishes, 2
     * does nothing and 3 returns the tapped row with result code 0.
     */
    private int fromWhere = 0;
    /**
     * Page sent to the presenter. It is reset to 1 on refresh and on event 20, raised before each
     * load-more, and lowered again when a load-more gets an error code other than 000, 008 or 015.
     */
    private int pageNo = 1;

    @NonNull
    @Override
    public MyConstructionPresenter createPresenter() {
        return new MyConstructionPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.choice_site_activity;
    }

    @Override
    protected void onReceiverEvent(EventCenter event) {
        // An event with code 20 reloads from page 1 as a full refresh, so the answer replaces
        // dataBeans instead of appending.
        if(event.getEventCode() == 20){
            pageNo = 1;
            requestType = 1;
            presenter.getConstructionInfo(pageNo,requestType);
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
        // When the extras are absent, fromWhere is 0 and mDataSite stays null; a null site turns
        // off highlighting and makes hasSelect false on back.
        fromWhere = getIntent().getIntExtra("fromWhere",0);
        mDataSite = ((GetSiteListResult.BodyBean.DataBean)getIntent().getSerializableExtra("mDataSite"));
        // The first load uses the initial pageNo 1 and requestType 1, so its result replaces the
        // list.
        presenter.getConstructionInfo(pageNo,requestType);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initRecycler uses the bound recyclerSite and refresh fields, so it has to run after
        // ButterKnife.bind.
        initRecycler();
        // The right title text becomes the add action, and its clicks reach onViewClicked through
        // the binder.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("添加");
        tvTitle.setText("所有工地");
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Reuses the launching intent as the result. The loop scans the whole list and
                // keeps the last row whose id matches mDataSite, so the caller gets that site as
                // loaded here. If nothing matches, or mDataSite is null, the bundle carries only
                // hasSelect false, and result code 100 is set before finish.
                Intent intent = getIntent();
                boolean hasSelect = false;
                Bundle bundle = new Bundle();

                for (int i = 0; i < dataBeans.size(); i++) {
                    if(mDataSite != null && mDataSite.getId().equals(dataBeans.get(i).getId())){
                        hasSelect = true;
                        bundle.putSerializable("data",dataBeans.get(i));
                    }
                }

                bundle.putBoolean("hasSelect",hasSelect);
                intent.putExtra("bundle",bundle);
                setResult(100,intent);
                finish();
                break;
            case R.id.tv_title_right:
                // Adding first asks the presenter about the user's customers; customerSize then
                // picks which screen opens.
                presenter.getCustomerResult();
                break;
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutMager = new LinearLayoutManager(this);
        layoutMager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSite.setLayoutManager(layoutMager);
        singleReAdpt = new SingleReAdpt<GetSiteListResult.BodyBean.DataBean>(this,dataBeans,R.layout.item_site_recycler) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, GetSiteListResult.BodyBean.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                TextView tvSelect = (TextView) holder.getView(R.id.tvSelect);


                // Marks the caller's current site in red with the select label shown. The else
                // branch resets colour and label because row views are reused for other items.
                if((mDataSite != null && mDataSite.getId().equals(item.getId()))){
                    tvName.setTextColor(getResources().getColor(R.color.gallery_red));
                    tvPhone.setTextColor(getResources().getColor(R.color.gallery_red));
                    tvSelect.setVisibility(View.VISIBLE);
                }else {
                    tvName.setTextColor(getResources().getColor(R.color.text_black));
                    tvPhone.setTextColor(getResources().getColor(R.color.text_black));
                    tvSelect.setVisibility(View.GONE);
                }


                AutoLinearLayout llEdit = (AutoLinearLayout) holder.getView(R.id.llEdit);
                AutoLinearLayout llDelete = (AutoLinearLayout) holder.getView(R.id.llDelete);
                // Stays empty when the site has no customer, in which case the image address given
                // to Glide is just CommonUrl.IMGOSS.
                String UrlImg = "";

                if(item.getCustom() == null){
                    tvName.setText("");
                    tvPhone.setText("");
                }else {
                    tvName.setText(item.getCustom().getRealName());
                    // Concatenating with an empty string turns the mobile value into text.
                    tvPhone.setText("" + item.getCustom().getMobile());
                    UrlImg = item.getCustom().getHeadUrl();
                }

                TextView tvArea = (TextView) holder.getView(R.id.tvArea);
                // The area goes through Double.valueOf and PriceNumberFormatUtils.getPrice before
                // the square-metre suffix is added.
                tvArea.setText("面积："+ PriceNumberFormatUtils.getPrice(Double.valueOf(item.getSpace()))+"㎡");

                TextView tvPlot = (TextView) holder.getView(R.id.tvPlot);
                tvPlot.setText("小区："+item.getPlotName());

                TextView tvRoomNum = (TextView) holder.getView(R.id.tvRoomNum);
                tvRoomNum.setText("房间号："+item.getRoomNo());

                TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
                tvAddress.setText("地址："+item.getAddress());

                TextView tvDate = (TextView) holder.getView(R.id.tvDate);
                tvDate.setText(DisposeDate.getDate(item.getUpdateDate()));

                ImageView imgHead = (ImageView)holder.getView(R.id.imgHead);
                int drawable = 0;
                // Sex 1 gets the male placeholder; any other value, or no customer at all, gets
                // the female one.
                if(item.getCustom() != null && item.getCustom().getSex() == 1) {
                    drawable = R.drawable.header_image_man;
                }else {
                    drawable = R.drawable.header_image_woman;
                }
                Glide.with(MyConstructionActivity.this).load(CommonUrl.IMGOSS+UrlImg).placeholder(drawable).into(imgHead);


                // Editing opens NewAddConstructionActivity with this row's bean and fromWhere 1,
                // using request code 999.
                llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseUtils.with(MyConstructionActivity.this).put("dataBean",dataBeans.get(position)).put("fromWhere",1).into(NewAddConstructionActivity.class,999);
                    }
                });

                // Deleting asks for confirmation first. Only the right button calls
                // presenter.delete, passing the site id and the bound position, and deleteSuccuss
                // uses that position to remove the row.
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogUtils.init(MyConstructionActivity.this,getSupportFragmentManager())
                                .setTitle("删除工地",true)
                                .setContest("是否确定删除该工地信息？")
                                .setRightContest("确定")
                                .setLeftContest("取消")
                                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                    @Override
                                    public void btnLeft(BaseNiceDialog baseNiceDialog) {
                                        baseNiceDialog.dismiss();
                                    }

                                    @Override
                                    public void btnRight(BaseNiceDialog baseNiceDialog) {
                                        presenter.delete(dataBeans.get(position).getId(),position);
                                        baseNiceDialog.dismiss();
                                    }
                                })
                                .show(false);
                    }
                });


                // The layoutBack area runs the same confirm-and-delete flow as llDelete.
                final AutoLinearLayout layoutDelete = (AutoLinearLayout) holder.getView(R.id.layoutBack);
                layoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogUtils.init(MyConstructionActivity.this,getSupportFragmentManager())
                                .setTitle("删除工地",true)
                                .setContest("是否确定删除该工地信息？")
                                .setRightContest("确定")
                                .setLeftContest("取消")
                                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                    @Override
                                    public void btnLeft(BaseNiceDialog baseNiceDialog) {
                                        baseNiceDialog.dismiss();
                                    }

                                    @Override
                                    public void btnRight(BaseNiceDialog baseNiceDialog) {
                                        presenter.delete(dataBeans.get(position).getId(),position);
                                        baseNiceDialog.dismiss();
                                    }
                                })
                                .show(false);
                    }
                });

                LinearLayout layoutFont = (LinearLayout) holder.getView(R.id.layoutFont);
                layoutFont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(fromWhere == 0){
                            BaseUtils.with(MyConstructionActivity.this).put("dataBean",dataBeans.get(position)).put("fromWhere",1).into(NewAddConstructionActivity.class,999);
                        }else if(fromWhere == 1){
                            finish();
                        }else if(fromWhere == 2){

                        }else if(fromWhere == 3){
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",dataBeans.get(position));
                            intent.putExtra("bundle",bundle);
                            setResult(0,intent);
                            finish();
                        }
                    }
                });

                // In modes 1 to 3 a plain tap no longer opens the edit screen, so a long press
                // does it instead. Returning true consumes the press so no click follows it.
                if(fromWhere == 1 || fromWhere == 2 || fromWhere == 3){
                    layoutFont.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BaseUtils.with(MyConstructionActivity.this).put("dataBean",dataBeans.get(position)).put("fromWhere",1).into(NewAddConstructionActivity.class,999);
                            return true;
                        }
                    });
                }
            }
        };

        recyclerSite.setAdapter(singleReAdpt);

        recyclerSite.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On finger up this closes the swipe menu returned by
                // SwipeMenuLayout.getViewCache, if there is one. Returning false leaves the touch
                // to the list itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });

        // Load-more runs only when the user pulls up, never automatically at the end of the list.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request and getInfoSuccuss lowers it again on an
                // unhandled error code. For example, a failing load-more from page 3 asks for 4
                // and falls back to 3.
                requestType = 0;
                pageNo++;
                presenter.getConstructionInfo(pageNo,requestType);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestType = 1;
                pageNo = 1;
                presenter.getConstructionInfo(pageNo,requestType);
            }
        });
    }

    @Override
    public void getInfoSuccuss(GetSiteListResult getSiteListResult,int requestType) {
        // Codes 008 and 015 only stop the spinners; the list and pageNo stay as they are.
        if(getSiteListResult.getErrorCode().equals("008") || getSiteListResult.getErrorCode().equals("015")){
            if(refresh.isRefreshing()){
                refresh.finishRefresh();
            }

            if(refresh.isLoading()){
                refresh.finishLoadmore();
            }
        }else if(getSiteListResult.getErrorCode().equals("000")){
            // The requestType parameter, not the field, decides between replace and append. For
            // example, a refresh returning 5 items leaves exactly 5 rows, and a later load-more of
            // 5 makes 10.
            if(requestType == 1){
                dataBeans.clear();
                dataBeans.addAll(getSiteListResult.getBody().getData());
                if(refresh.isRefreshing()){
                    refresh.finishRefresh();
                }
            }else {
                dataBeans.addAll(getSiteListResult.getBody().getData());
                if(refresh.isLoading()){
                    refresh.finishLoadmore();
                }
            }

        }else {
            if(refresh.isRefreshing()){
                refresh.finishRefresh();
            }
            if(refresh.isLoading()){
                refresh.finishLoadmore();
            }
            // Any other code undoes a load-more's page increment so the next pull retries the same
            // page.
            if(requestType == 0){
                pageNo--;
            }
        }
        singleReAdpt.notifyDataSetChanged();

        // Runs on every path, so the empty marker also appears after a failed first load.
        if (dataBeans.size()<1){
            imgNoRecord.setVisibility(View.VISIBLE);
        }else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSuccuss(Active active,int position) {
        if(active.getErrorCode().equals("000")){
            ToastUtils.show("删除成功");
            // Removes the row at the position captured when it was bound. notifyItemRangeChanged
            // then rebinds the following rows so their click handlers pick up their shifted
            // positions.
            dataBeans.remove(position);

            singleReAdpt.notifyItemRemoved(position);
            singleReAdpt.notifyItemRangeChanged(position,dataBeans.size());
        }else {
            // Any other code shows the server message and leaves the list untouched.
            ToastUtils.show(active.getMsg());
        }

        if (dataBeans.size()<1){
            imgNoRecord.setVisibility(View.VISIBLE);
        }else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void customerSize(int size) {
        // With at least one customer, the user first picks one in MyCustomerActivity with fromType
        // 1. With none, the new-site screen opens with a null customer and fromWhere 0, and both
        // paths use request code 999.
        if(size>0){
            BaseUtils.with(this).put("fromType",1).into(MyCustomerActivity.class,999);
        }else {
            BaseUtils.with(this).put("CustomerDataBean",null).put("fromWhere",0).into(NewAddConstructionActivity.class,999);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same result as the back button, with code 100, and finishes. The key is still
        // passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            boolean hasSelect = false;
            Bundle bundle = new Bundle();

            for (int i = 0; i < dataBeans.size(); i++) {
                if(mDataSite != null && mDataSite.getId().equals(dataBeans.get(i).getId())){
                    hasSelect = true;
                    bundle.putSerializable("data",dataBeans.get(i));
                }
            }

            bundle.putBoolean("hasSelect",hasSelect);
            intent.putExtra("bundle",bundle);
            setResult(100,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
