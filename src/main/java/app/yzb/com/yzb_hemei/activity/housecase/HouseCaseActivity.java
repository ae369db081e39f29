/*
 * Shows a paged list of house cases that can be filtered and searched, and opens a detail screen
 * when a case is tapped. The presenter does the requests. getVillageData fills the community
 * filter through getVillageSuccuss. getHouseCase answers through getHouseCaseSuccuss, which
 * replaces the list on a refresh (requestType 1) or appends to it on a load-more (requestType 2).
 * Four filters (style, house type, area, community) and the search text are kept in fields.
 * Picking a filter or editing the search text resets pageNo to 1 and sends a new request with all
 * five values. Filters are chosen in one PopupWindow, which is rebuilt each time it opens; its
 * dismiss listener rewrites the four filter labels from the chosen names.
 */
package app.yzb.com.yzb_hemei.activity.housecase;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.housecase.adapter.HoseCaseScreenAdapter;
import app.yzb.com.yzb_hemei.activity.housecase.adapter.SpaceItemDecoration;
import app.yzb.com.yzb_hemei.activity.housecase.bean.HouseCaseBean;
import app.yzb.com.yzb_hemei.activity.housecase.listener.MyOnItemClickListener;
import app.yzb.com.yzb_hemei.activity.housecase.presenter.HouseCasePresenter;
import app.yzb.com.yzb_hemei.activity.housecase.view.HouseCaseView;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ImageUIUtil;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.widget.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class HouseCaseActivity extends MvpActivity<HouseCaseView, HouseCasePresenter> implements HouseCaseView, CancelAdapt {


    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.et_search_house_case)
    EditText etSearchHouseCase;
    @Bind(R.id.iv_clear_house_case_search)
    ImageView ivClearHouseCaseSearch;
    @Bind(R.id.tv_house_case_village)
    TextView tvHouseCaseVillage;
    @Bind(R.id.ll_house_case_village)
    LinearLayout llHouseCaseVillage;
    @Bind(R.id.tv_house_case_style)
    TextView tvHouseCaseStyle;
    @Bind(R.id.ll_house_case_style)
    LinearLayout llHouseCaseStyle;
    @Bind(R.id.tv_house_case_type)
    TextView tvHouseCaseType;
    @Bind(R.id.ll_house_case_type)
    LinearLayout llHouseCaseType;
    @Bind(R.id.tv_house_case_area)
    TextView tvHouseCaseArea;
    @Bind(R.id.ll_house_case_area)
    LinearLayout llHouseCaseArea;
    @Bind(R.id.show_popwindow_line)
    View showPopwindowLine;
    @Bind(R.id.house_case_recycler)
    RecyclerView houseCaseRecycler;
    @Bind(R.id.house_case_refresh)
    SmartRefreshLayout houseCaseRefresh;
    @Bind(R.id.tv_house_case_no_data)
    TextView tvHouseCaseNoData;

    /**
     * Null whenever no filter popup exists. Each open and the dismiss listener both set it to
     * null, so a non-null value means a filter popup is currently built.
     */
    private PopupWindow popupWindow;
    private SingleReAdpt singleReAdpt;
    /**
     * Pixel width taken off the screen width when sizing each list image. It is set in onCreate
     * and read only when an image finishes loading.
     */
    private int spacePx;
    /**
     * Set back to 1 by a refresh, a filter change or a search-text change, and raised by 1 on each
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Passed to the presenter and handed back to getHouseCaseSuccuss, which uses it to choose
     * between replacing and appending the list.
     */
    private int requestType = 1;//1是刷新 2是加载更多
    private String searchContent = "";//模糊搜索内容

    /**
     * Points to the list inside the current popup. It is reassigned every time the popup is built.
     */
    private RecyclerView recycler;//筛选框的recycler
    private HoseCaseScreenAdapter screenAdapter;
    /**
     * Index 0 is a made-up "any community" entry added in getVillageSuccuss, so server entries
     * start at index 1.
     */
    private List<HouseCaseBean.BodyBean.DataBean> communityDatas = new ArrayList<>();//小区数据集合

    /**
     * These are public static and are rebuilt by initData. Each holds a made-up "any" entry at
     * index 0 and is null when the base info has no such list.
     */
    public static List<BaseResultInfo.BodyBean.StyleTypeListBean> styleTypeListBeans = new ArrayList<>();//风格数据集合
    public static List<BaseResultInfo.BodyBean.HouseTypesListBean> houseTypesListBeans = new ArrayList<>();//户型数据集合
    public static List<BaseResultInfo.BodyBean.HouseAreaListBean> houseAreaListBeans = new ArrayList<>();//面积数据集合

    /**
     * Empty means "no filter". The values are sent to the presenter, while the matching *Name
     * fields below are only used for the filter labels.
     */
    private String houseStyle = "";//添加风格类型
    private String houseType = "";//添加户型类型
    private String houseArea = "";//添加面积类型
    private String villageId = "";//添加小区ID
    private String villageName = "";

    private String houseStyleName = "";//风格类型名字
    private String houseTypeName = "";//户型类型名字
    private String houseAreaName = "";//面积类型名字

    private List<HouseCaseBean.BodyBean.DataBean> datas = new ArrayList<>();//列表数据

    /**
     * 一些点击标识
     */
    private int clickPosition = -1;//1，2，3，4 分别对应 风格，户型，面积，小区
    /**
     * Each of these indexes the chosen entry in its list, where 0 is the "any" entry. The click
     * handlers use it to untick the old choice when a new one is picked.
     */
    private int houseStylePosition = 0;//风格的点击位置
    private int houseTypePosition = 0;//户型的点击位置
    private int houseAreaPosition = 0;//面积的点击位置
    private int villagePosition = 0;//小区的点击位置

    @NonNull
    @Override
    public HouseCasePresenter createPresenter() {
        // The presenter is built with this activity as its view, so its results come back through
        // getVillageSuccuss and getHouseCaseSuccuss.
        return new HouseCasePresenter(this);
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {
    }

    /**
     * new ArrayList keeps the add(0, ...) below out of APP.baseInfo's own lists, but the beans
     * inside are shared, so setChoice(false) also changes them in the base info. Calling initData
     * again rebuilds the lists, so only one "any" entry sits at the front. At the end it asks the
     * presenter for community data, which arrives in getVillageSuccuss.
     */
    @Override
    public void initData() {
        //设置筛选需要的数据
        styleTypeListBeans = APP.baseInfo.getBody().getStyleTypeList() == null ? null : new ArrayList<>(APP.baseInfo.getBody().getStyleTypeList());
        houseTypesListBeans = APP.baseInfo.getBody().getHouseTypesList() == null ? null : new ArrayList<>(APP.baseInfo.getBody().getHouseTypesList());
        houseAreaListBeans = APP.baseInfo.getBody().getHouseAreaList() == null ? null : new ArrayList<>(APP.baseInfo.getBody().getHouseAreaList());
        //风格
        BaseResultInfo.BodyBean.StyleTypeListBean styleTypeListBean = new BaseResultInfo.BodyBean.StyleTypeListBean();
        // This empty bean becomes index 0 and starts as the only ticked item, so the grid first
        // shows "any" as selected. When the list is null, the bean is built but not used.
        styleTypeListBean.setChoice(true);
        if(styleTypeListBeans != null){
        for (BaseResultInfo.BodyBean.StyleTypeListBean bean : styleTypeListBeans) bean.setChoice(false);
        styleTypeListBeans.add(0,styleTypeListBean);
        }
        //户型
        BaseResultInfo.BodyBean.HouseTypesListBean houseTypesListBean = new BaseResultInfo.BodyBean.HouseTypesListBean();
        // Same "any" entry for house types: it is ticked first and sits at index 0.
        houseTypesListBean.setChoice(true);
        if(houseTypesListBeans != null){
            for (BaseResultInfo.BodyBean.HouseTypesListBean bean : houseTypesListBeans) bean.setChoice(false);
            houseTypesListBeans.add(0,houseTypesListBean);
        }
        //面积
        BaseResultInfo.BodyBean.HouseAreaListBean houseAreaListBean = new BaseResultInfo.BodyBean.HouseAreaListBean();
        // Same "any" entry for areas: it is ticked first and sits at index 0.
        houseAreaListBean.setChoice(true);
        if(houseAreaListBeans != null){
            for (BaseResultInfo.BodyBean.HouseAreaListBean bean : houseAreaListBeans) bean.setChoice(false);
            houseAreaListBeans.add(0,houseAreaListBean);
        }
        //获取小区数据
        presenter.getVillageData();

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.house_case_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before the next three calls, because each of them uses bound
        // fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setEditViewLinstener();
        initRefreshListener();
        initHouseCaseRecycler();//房例列表
        // The refresh listener is already set up, so autoRefresh runs onRefresh and loads page 1
        // with empty filters. On a density of 3.0, dp2px(10) is 30, so spacePx is 60.
        houseCaseRefresh.autoRefresh();
        spacePx = (int) (ImageUIUtil.dp2px(this,10) * 2);
        /**
         * 返回
         */
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置刷新监听
     */
    private void initRefreshListener() {
        // With auto load-more off, a load-more starts only when the user pulls up at the end of
        // the list.
        houseCaseRefresh.setEnableAutoLoadmore(false);
        houseCaseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh keeps the current filters and search text and only starts
                // again from the first page.
                pageNo = 1;
                requestType = 1;
                presenter.getHouseCase(pageNo, requestType, houseStyle,
                        houseArea, villageId, houseType, searchContent);
            }
        });

        houseCaseRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. For example, after two load-mores from a
                // fresh refresh, pageNo is 3.
                pageNo += 1;
                requestType = 2;
                presenter.getHouseCase(pageNo, requestType, houseStyle,
                        houseArea, villageId, houseType, searchContent);
            }
        });

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_clear_house_case_search, R.id.ll_house_case_village,
            R.id.ll_house_case_style, R.id.ll_house_case_type, R.id.ll_house_case_area})
    public void onViewClicked(View view) {
        // A filter row opens its popup, or closes it if the same popup is already open. The old
        // popup is dismissed before the up arrow is set, because its dismiss listener resets every
        // arrow to down.
        switch (view.getId()) {
            // setText("") sets off the search field's afterTextChanged. That clears searchContent,
            // hides this icon and reloads page 1.
            case R.id.iv_clear_house_case_search:
                //清空关键字
                etSearchHouseCase.setText("");
                break;
            case R.id.ll_house_case_village:
                // The dismiss listener sets popupWindow to null, so a non-null popup together with
                // clickPosition 4 means the community popup is still open. A second tap then only
                // closes it.
                if (clickPosition == 4 && popupWindow != null) {//关闭popupWindow
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    break;
                }
                if (popupWindow != null){//关闭之前的筛选
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Setting it to null here makes showPopupWindow always build a new popup for the
                // chosen filter.
                popupWindow = null;
                setDrawable(R.drawable.materials_screen_img_up,tvHouseCaseVillage);
                showPopupWindow(4);
                break;
            case R.id.ll_house_case_style:
                if (clickPosition == 1 && popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                     break;
                }
                if (popupWindow != null){//关闭之前的筛选
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                popupWindow = null;
                setDrawable(R.drawable.materials_screen_img_up,tvHouseCaseStyle);
                showPopupWindow(1);
                break;
            case R.id.ll_house_case_type:
                if (clickPosition == 2 && popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                     break;
                }
                if (popupWindow != null){//关闭之前的筛选
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                popupWindow = null;
                setDrawable(R.drawable.materials_screen_img_up,tvHouseCaseType);
                showPopupWindow(2);
                break;
            case R.id.ll_house_case_area:
                if (clickPosition == 3 && popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    break;
                }
                if (popupWindow != null){//关闭之前的筛选
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                popupWindow = null;
                setDrawable(R.drawable.materials_screen_img_up,tvHouseCaseArea);
                showPopupWindow(3);
                break;
        }
    }

    /**
     * setCompoundDrawables draws using the drawable's current bounds, so the bounds are set to its
     * minimum size first, or the arrow could be drawn with empty bounds.
     */
    private void setDrawable(int res,TextView tv){
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 获取小区数据成功
     */
    @Override
    public void getVillageSuccuss(HouseCaseBean community) {
        // Rebuilds the list with a ticked "any" entry at index 0 followed by the server's
        // communities. Every server entry therefore moves up one place.
        communityDatas.clear();
        HouseCaseBean.BodyBean.DataBean dataBean = new HouseCaseBean.BodyBean.DataBean();
        dataBean.setCommunityName("不限");
        dataBean.setChoice(true);
        communityDatas.addAll(community.getBody().getData());
        communityDatas.add(0, dataBean);
    }

    /**
     * 房例列表
     */
    private void initHouseCaseRecycler() {
        // The adapter wraps datas itself, so getHouseCaseSuccuss only changes datas and calls
        // notifyDataSetChanged.
        houseCaseRecycler.setLayoutManager(new LinearLayoutManager(this));
        singleReAdpt = new SingleReAdpt<HouseCaseBean.BodyBean.DataBean>(this, datas, R.layout.house_case_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, HouseCaseBean.BodyBean.DataBean item) {
                ImageView ivHouseCseItemLogo = (ImageView) holder.getView(R.id.iv_house_case_item_logo);
                TextView tvHouseCaseDepict = (TextView) holder.getView(R.id.tv_house_case_depict);
                TextView tvHouseCaseInfo = (TextView) holder.getView(R.id.tv_house_case_info);
                tvHouseCaseDepict.setText(item.getCaseRemarks());
                // Each non-empty part except the last is followed by three tabs, and empty parts
                // are left out. For example, community "A", type "3B", no area and style "M" gives
                // "A\t\t\t3B\t\t\tM".
                String village;//小区
                String houseType;//户型
                String houseArea;//面积
                String caseStyle;//风格
                // The case's community name is used first. If it is empty, the village name is
                // used, and a missing village gives an empty string.
                if (TextUtils.isEmpty(item.getCommunityName())) {
                    if (item.getVillage() == null) village = "";
                    else if (TextUtils.isEmpty(item.getVillage().getName())) village = "";
                    else {
                        village = item.getVillage().getName() + "\t\t\t";
                    }
                }else{
                    village = item.getCommunityName() + "\t\t\t";
                }

                if (TextUtils.isEmpty(item.getHouseTypeName())) houseType = "";
                else houseType = item.getHouseTypeName() + "\t\t\t";
                if (TextUtils.isEmpty(item.getHouseAreaName())) houseArea = "";
                else houseArea = item.getHouseAreaName() + "\t\t\t";
                if (TextUtils.isEmpty(item.getCaseStyleName())) caseStyle = "";
                else caseStyle = item.getCaseStyleName();
                String info = village + houseType + houseArea + caseStyle;
                tvHouseCaseInfo.setText(info);
                // Glide.clear cancels any load still pending for this recycled view, so an earlier
                // row's image cannot replace the default picture.
                if (TextUtils.isEmpty(item.getMainImgUrl())) {
                    Glide.clear(ivHouseCseItemLogo);
                    ivHouseCseItemLogo.setImageResource(R.drawable.house_case_def);
                } else
                    Glide.with(HouseCaseActivity.this.getApplicationContext())
                            .load(CommonUrl.IMGOSS + "/" + item.getMainImgUrl())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new BitmapImageViewTarget(ivHouseCseItemLogo) {

                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The image is set to full screen width minus spacePx and
                                    // keeps the bitmap's aspect ratio. For example, a 1080px
                                    // screen with spacePx 60 gives a width of 1020; an 800x600
                                    // bitmap has a scale of 1.333, so the height is 765.
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    int ivWidth = ImageUIUtil.getScreenWidth(HouseCaseActivity.this) - spacePx;
                                    float scale = (float) width / (float) height;
                                    int ivHeight = (int) (ivWidth / scale);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivWidth, ivHeight);
                                    ivHouseCseItemLogo.setLayoutParams(layoutParams);
                                    ivHouseCseItemLogo.setImageBitmap(bitmap);
                                }
                            });
            }
        };
        houseCaseRecycler.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Passes the tapped case's id, url, remarks and main image path under the keys the
                // detail screen receives.
                BaseUtils.with(HouseCaseActivity.this)
                        .put("houseCaseId",datas.get(position).getId())
                        .put("houseCaseUrl",datas.get(position).getUrl())
                        .put("houseCaseName",datas.get(position).getCaseRemarks())
                        .put("houseCaseLogo",datas.get(position).getMainImgUrl())
                        .into(HouseCaseDetailActivity.class);
            }
        });

    }

    /**
     * 请求房例数据成功
     */
    @Override
    public void getHouseCaseSuccuss(HouseCaseBean houseCaseBean, int requestType) {
        // For these two error codes it ends the refresh, or ends the load-more with a toast. It
        // then goes on to the list update below, which still reads getBody().getData().
        if(houseCaseBean.getErrorCode().equals("015") || houseCaseBean.getErrorCode().equals("008")){
            if(requestType == 1 ){//刷新
                if (houseCaseRefresh != null){
                    houseCaseRefresh.finishRefresh();
                }
            }else{//加载更多
                if (houseCaseRefresh != null){
                    ToastUtil.showToast("暂无更多数据");
                    houseCaseRefresh.finishLoadmore();
                }
            }
        }
        // A refresh replaces the whole list, while a load-more appends to it. Each path also ends
        // its own refresh-layout animation.
        if (requestType == 1) {
            datas.clear();
            datas.addAll(houseCaseBean.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (houseCaseRefresh != null){
                houseCaseRefresh.finishRefresh();
            }
        } else if (requestType == 2) {
            datas.addAll(houseCaseBean.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (houseCaseRefresh != null){
                houseCaseRefresh.finishLoadmore();
            }
        }
        // The empty-state text shows whenever the list is empty after the update, including after
        // a refresh that returned nothing.
        if (datas.size() == 0){
            tvHouseCaseNoData.setVisibility(View.VISIBLE);
        }else{
            tvHouseCaseNoData.setVisibility(View.GONE);
        }
    }

    /**
     * While a filter popup is showing, every touch on the activity window is dropped and false is
     * returned without passing it on. Only the popup's own window reacts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupWindow != null && popupWindow.isShowing()) {//显示
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * popup_window
     */
    private void showPopupWindow(final int screenPosition) {
        // Records which filter is open, which onViewClicked uses to detect a second tap on the
        // same row. Everything below runs only when popupWindow is null, which the callers always
        // make true before calling.
        clickPosition = screenPosition;
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.house_case_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable, together with a background drawable, let a tap
            // outside the popup dismiss it.
            popupWindow.setFocusable(true);//加上后就点击不了以下view了
            popupWindow.setOutsideTouchable(true);//设置点击屏幕其他地方弹出框消失
            ColorDrawable colorDrawable = new ColorDrawable(0x4d000000);//弹出框背景
            popupWindow.setBackgroundDrawable(colorDrawable);

            // The list and the close view come from the newly inflated layout, so recycler always
            // refers to this popup's list.
            recycler = (RecyclerView) view.findViewById(R.id.house_case_screen_recycler);
            View popWindowclose = (view.findViewById(R.id.view_close));//点击关闭popWindow的
            popWindowclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                }
            });

            //关闭popWindow回调 操作
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Setting it to null makes the next open build a fresh popup and lets
                    // onViewClicked see that nothing is open. Each label then shows either the
                    // chosen name in the theme color or its default caption.
                    popupWindow = null;
                    if (!houseTypeName.equals("")) {
                        tvHouseCaseType.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                        tvHouseCaseType.setText(houseTypeName);
                    } else {
                        tvHouseCaseType.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                        tvHouseCaseType.setText("户型");
                    }
                    if (!houseStyleName.equals("")) {
                        tvHouseCaseStyle.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                        tvHouseCaseStyle.setText(houseStyleName);
                    } else {
                        tvHouseCaseStyle.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                        tvHouseCaseStyle.setText("风格");
                    }
                    if (!houseAreaName.equals("")) {
                        tvHouseCaseArea.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                        tvHouseCaseArea.setText(houseAreaName);
                    } else {
                        tvHouseCaseArea.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                        tvHouseCaseArea.setText("面积");
                    }
                    if (!TextUtils.isEmpty(villageName)) {
                        tvHouseCaseVillage.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                        tvHouseCaseVillage.setText(villageName);
                    }else {
                        tvHouseCaseVillage.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                        tvHouseCaseVillage.setText("小区");
                    }
                    // One down-arrow drawable with set bounds is shared by all four labels,
                    // replacing any up arrow set in onViewClicked.
                    Drawable drawable = getResources().getDrawable(R.drawable.materials_screen_img_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHouseCaseStyle.setCompoundDrawables(null, null, drawable, null);
                    tvHouseCaseType.setCompoundDrawables(null, null, drawable, null);
                    tvHouseCaseArea.setCompoundDrawables(null, null, drawable, null);
                    tvHouseCaseVillage.setCompoundDrawables(null, null, drawable, null);
                }
            });

            // The community filter uses a single-column list. Style, type and area use a
            // three-column grid whose adapter is told which list to show through screenPosition.
            if (screenPosition == 4){//小区recycler
                initVillageRecycler();

            }else{//风格，户型，面积
                screenAdapter = new HoseCaseScreenAdapter(this, screenPosition);
                NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(this, 3);
                recycler.setLayoutManager(gridLayoutManager);
                // The decoration goes on a newly inflated recycler every time, so repeated opens
                // do not add up spacing.
                recycler.addItemDecoration(new SpaceItemDecoration(0, 30));
                recycler.setNestedScrollingEnabled(false);
                recycler.setAdapter(screenAdapter);
                screenAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        // Position 0 selects "any". Tapping the chosen item again goes back to
                        // "any". Any other tap moves the tick. For example, with style at 2,
                        // tapping 5 ticks 5, unticks 2 and stores 5's value and label. Tapping 5
                        // again unticks it, ticks 0 and clears both strings.
                        switch (screenPosition){
                            case 1:
                                if (position == 0) {
                                    styleTypeListBeans.get(0).setChoice(true);
                                    if (houseStylePosition != 0) {
                                        styleTypeListBeans.get(houseStylePosition).setChoice(false);
                                    }
                                    houseStyleName = "";
                                    houseStyle = "";
                                    houseStylePosition = 0;
                                } else {
                                    if (styleTypeListBeans.get(position).isChoice()) {
                                        styleTypeListBeans.get(position).setChoice(false);
                                        styleTypeListBeans.get(0).setChoice(true);
                                        houseStyle = "";
                                        houseStyleName = "";
                                        houseStylePosition = 0;
                                    } else {
                                        styleTypeListBeans.get(position).setChoice(true);
                                        // When the previous choice was 0, this unticks the "any"
                                        // entry, so exactly one item stays ticked.
                                        styleTypeListBeans.get(houseStylePosition).setChoice(false);
                                        houseStyle = styleTypeListBeans.get(position).getValue();
                                        houseStyleName = styleTypeListBeans.get(position).getLabel();
                                        houseStylePosition = position;
                                    }
                                }
                                break;
                            case 2:
                                if (position == 0) {
                                    houseTypesListBeans.get(0).setChoice(true);
                                    if (houseTypePosition != 0) {
                                        houseTypesListBeans.get(houseTypePosition).setChoice(false);
                                    }
                                    houseTypeName = "";
                                    houseType = "";
                                    houseTypePosition = 0;
                                }else{
                                    if(houseTypesListBeans.get(position).isChoice()){
                                        houseTypesListBeans.get(position).setChoice(false);
                                        houseType = "";
                                        houseTypeName = "";
                                        houseTypesListBeans.get(0).setChoice(true);
                                        houseTypePosition = 0;
                                    }else {
                                        houseTypesListBeans.get(position).setChoice(true);
                                        houseTypesListBeans.get(houseTypePosition).setChoice(false);
                                        houseType = houseTypesListBeans.get(position).getValue();
                                        houseTypeName = houseTypesListBeans.get(position).getLabel();
                                        houseTypePosition = position;
                                    }
                                }
                                break;
                            case 3:
                                if (position == 0) {
                                    houseAreaListBeans.get(0).setChoice(true);
                                    if (houseAreaPosition != 0) {
                                        houseAreaListBeans.get(houseAreaPosition).setChoice(false);
                                    }
                                    houseArea = "";
                                    houseAreaName = "";
                                    houseAreaPosition = 0;
                                }
                                else{
                                    if(houseAreaListBeans.get(position).isChoice()){
                                        houseAreaListBeans.get(position).setChoice(false);
                                        houseArea = "";
                                        houseAreaName = "";
                                        houseAreaListBeans.get(0).setChoice(true);
                                        houseAreaPosition = 0;
                                    }else {
                                        houseAreaListBeans.get(position).setChoice(true);
                                        houseAreaListBeans.get(houseAreaPosition).setChoice(false);
                                        houseArea = houseAreaListBeans.get(position).getValue();
                                        houseAreaName = houseAreaListBeans.get(position).getLabel();
                                        houseAreaPosition = position;
                                    }
                                }
                                break;
                        }
                        // The popup is dismissed before the request, so its listener updates the
                        // labels from the new names. The request then loads page 1 with every
                        // current filter.
                        screenAdapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                        pageNo = 1;
                        requestType = 1;
                        presenter.getHouseCase(pageNo,requestType,houseStyle,houseArea,villageId,houseType,searchContent);
                    }
                });
            }

            // The popup was just built, so it is never showing here, and it always drops down
            // below showPopwindowLine.
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(showPopwindowLine);
            } else {
                popupWindow.dismiss();
            }

        }

    }

    /**
     * 小区pop
     */
    private void initVillageRecycler() {
        // The adapter below wraps communityDatas directly, so the tick changes in the click
        // handler show up after notifyDataSetChanged.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(itemDecoration);
        final SingleReAdpt villageAdapter = new SingleReAdpt<HouseCaseBean.BodyBean.DataBean>(this, communityDatas, R.layout.house_case_village_screen) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, HouseCaseBean.BodyBean.DataBean item) {
                TextView textView = (TextView) holder.getView(R.id.tv_house_case_village_name);
                textView.setText(item.getCommunityName());
                if (item.isChoice()) {
                    textView.setTextColor(getResources().getColor(R.color.colorTheme));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textColor6));
                }
            }
        };
        recycler.setAdapter(villageAdapter);
        villageAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Uses the same three cases as the grid filters, but saves the community id and
                // name. With villagePosition 3 and a tap on 5, item 5 is ticked, 3 is unticked and
                // villagePosition becomes 5.
                if (position == 0) {
                    communityDatas.get(0).setChoice(true);
                    if (villagePosition != 0) {
                        communityDatas.get(villagePosition).setChoice(false);
                    }
                    villageId = "";
                    villageName = "";
                    villagePosition = 0;
                }else if (communityDatas.get(position).isChoice()) {
                    communityDatas.get(position).setChoice(false);
                    communityDatas.get(0).setChoice(true);
                    villageId = "";
                    villageName = "";
                    villagePosition = 0;
                } else {
                    communityDatas.get(position).setChoice(true);
                    villageId = communityDatas.get(position).getCommunityId();
                    villageName = communityDatas.get(position).getCommunityName();
                    communityDatas.get(villagePosition).setChoice(false);
                    villagePosition = position;

                }
                villageAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                pageNo = 1;
                requestType = 1;
                presenter.getHouseCase(pageNo,requestType,houseStyle,houseArea,villageId,houseType,searchContent);
            }
        });
    }

    /**
     * etSearchHouseCase监听
     */
    private void setEditViewLinstener() {
        // afterTextChanged runs after every edit, including the clear icon's setText(""). Each
        // keystroke therefore sends a new page-1 request.
        etSearchHouseCase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon and, if the keyboard is open, hides the cursor
                // and the keyboard before the search is cleared.
                if (s.toString().length() > 0) {
                    ivClearHouseCaseSearch.setVisibility(View.VISIBLE);
                    searchContent = s.toString();
                } else {
                    ivClearHouseCaseSearch.setVisibility(View.GONE);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {//关闭
                        if (etSearchHouseCase.isCursorVisible()) {
                            etSearchHouseCase.setCursorVisible(false);
                        }
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchHouseCase);
                    }
                    searchContent = "";

                }
                // Runs for both empty and non-empty text, so clearing the field reloads the list
                // without a keyword.
                pageNo = 1;
                requestType = 1;
                presenter.getHouseCase(pageNo,requestType,houseStyle,houseArea,villageId,houseType,searchContent);
            }
        });
        etSearchHouseCase.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done actions, or an Enter key-down, store the trimmed text and
                // close the keyboard. No request is sent here; the last one came from the text
                // watcher.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null
                                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    searchContent = etSearchHouseCase.getText().toString().trim();
                    requestType = 1;
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {//关闭
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchHouseCase);
                    }
                }
                // Returns true for every action, including ones not matched above, so the editor's
                // default handling never runs.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        // Cancels any pending toast, such as the "no more data" message, so it does not stay on
        // screen after the activity is paused.
        super.onPause();
        ToastUtil.cancelToast();
    }
}
