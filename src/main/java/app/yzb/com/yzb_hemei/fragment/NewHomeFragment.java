/*
 * Runs the home screen: a banner carousel, two fixed icon grids that open feature screens, and a
 * paged list of packages inside a pull-to-refresh layout. The MVP presenter sends requests from
 * onResume and from the refresh and load-more listeners. Results come back through the
 * HomeFragmentView callbacks, which fill the shared lists mList, wheelList and images, then notify
 * adapters or restart the banner. The same callbacks keep login state in SharedUtils and the APP
 * statics and can send the user back to the login screen. Views are bound in onCreateView, so
 * every callback relies on that having run first.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.DecorateStrategyAct;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.activity.StaffManagerActivity;
import app.yzb.com.yzb_hemei.activity.brand.BrandDetailsActivity;
import app.yzb.com.yzb_hemei.activity.brand.BrandHallActivity;
import app.yzb.com.yzb_hemei.activity.housecase.HouseCaseActivity;
import app.yzb.com.yzb_hemei.activity.mine.MoreAct;
import app.yzb.com.yzb_hemei.activity.mine.SwitchIdentityActivity;
import app.yzb.com.yzb_hemei.activity.order.MyOrderListAct;
import app.yzb.com.yzb_hemei.activity.order.PackageDetailsAct;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.bean.WheelListBean;
import app.yzb.com.yzb_hemei.fragment.bean.HomeFragmentManagerRecyclerBean;
import app.yzb.com.yzb_hemei.fragment.bean.HomeFragmentRecyclerBean;
import app.yzb.com.yzb_hemei.fragment.presenter.HomeFragmentPresenter;
import app.yzb.com.yzb_hemei.fragment.view.HomeFragmentView;
import app.yzb.com.yzb_hemei.loader.GlideImageLoaderUtils;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ImageUIUtil;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.base.library.util.ActivityCollector;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版主页
 */

public class NewHomeFragment extends MvpFragment<HomeFragmentView, HomeFragmentPresenter> implements HomeFragmentView, OnBannerListener {
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.home_fragment_recycler)
    RecyclerView homeFragmentRecycler;
    @Bind(R.id.home_fragment_pack_recycler)
    RecyclerView homeFragmentPackRecycler;
    @Bind(R.id.home_srl)
    SmartRefreshLayout homeSrl;
    @Bind(R.id.cv_home)
    CardView cvHome;
    @Bind(R.id.rv_manager)
    RecyclerView rvManager;
    /**
     * Banner image URLs, each the image-server prefix plus a relative path, kept in the same order
     * as wheelList so one banner position indexes both lists.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Holds the bundled banner drawable, which becomes the banner's only image when the server
     * answers "008" and sends no city detail.
     */
    private List<Integer> imagesInt = new ArrayList<>();
    /**
     * titlesButton and icons are parallel: index i gives the label and the icon of grid cell i,
     * and the click switch in initRecycler uses the same positions, so all three must be reordered
     * together.
     */
    private String[] titlesButton = {"客户管理", "采购管理", "员工管理", "订单管理", "商城", "品牌馆"};
    private int[] icons = {R.drawable.icon_client, R.drawable.icon_purchasing, R.drawable.icon_employee, R.drawable.icon_order, R.drawable.icon_store, R.drawable.icon_brand};
    /**
     * Parallel arrays for the second grid; their order must match the click switch in
     * initManagerRecycler.
     */
    private String[] managerTitlesButton = {"风格案例", "工艺展示","VR视觉"};
    private int[] managerIcons = {R.drawable.icon_case, R.drawable.icon_advertorial,R.drawable.icon_vr};
    private List<HomeFragmentRecyclerBean> recyclerBeans;
    private List<HomeFragmentManagerRecyclerBean> managerRecyclerBeans;
    private SingleReAdpt<HomeFragmentRecyclerBean> singleReAdpt;
    /**
     * Built over mList in initPackageRecycler; after that mList may only change in place with
     * clear and addAll, because the adapter would not see a newly assigned list.
     */
    private SingleReAdpt  packAdapter;
    /**
     * Replaced in initPackageRecycler before the adapter is built, so this initial list is dropped
     * once onCreateView runs.
     */
    private List<PackageListResult.BodyBean.DataBean> mList = new ArrayList<>();
    private List<WheelListBean.BodyBean.DataBean> wheelList = new ArrayList<>();
    //上下左右间距为20px
    private int spacePx = 20;
    //分页的参数
    private int pageNo = 1;
    /**
     * 1 means the next package page replaces mList and 2 means it is appended; the value goes to
     * the presenter and comes back in getPackageListSuccuss.
     */
    private int requestType = 1;
    /**
     * When true, wheelList[0] is the showroom entry built from the city detail, and a banner click
     * at position 0 then opens nothing.
     */
    private boolean isCity = false;

    @Override
    public void bannerSuccuss(BannerResultBean bannerResultBean) {
    }

    @Override
    public void baseInfoSuccuss(BaseResultInfo baseResultInfo) {

    }

    @Override
    public void versionSuccuss(VersionCodeResult versionCodeResult) {
        VersionCodeResult.BodyBean.DataBean data = versionCodeResult.getBody().getData();
        // The stripped numbers are only logged; versions are compared part by part.
        int codeLoc = Integer.parseInt((APP.versionName).replace(".", ""));
        if (versionCodeResult != null && versionCodeResult.getBody().getData() != null && versionCodeResult.getBody().getData().getVer() != null) {
            int codeOnline = Integer.parseInt(data.getVer().replace(".", ""));
            APP.onLineCode = data.getVer();
            Log.e("verCode", codeLoc + "  " + codeOnline);
            // The dialog opens only when MoreAct.compareVersion returns a positive value for the
            // server version against APP.versionName. Isrequired 0 maps to dialog type 2
            // (optional) and 1 maps to type 1 (forced); any other value shows no dialog.
            if (MoreAct.compareVersion(data.getVer(), APP.versionName) > 0) {
                //需要更新
                //0是普通升级，1是强制升级
                if (data.getIsrequired() == 0) {
                    updataApp(getActivity(), data, 2);
                } else if (data.getIsrequired() == 1) {
                    updataApp(getActivity(), data, 1);
                }
            }
        }
    }

    @Override
    public void userInfoSuccuss(LoginResult loginResult) {
        // The refresh spinner is stopped before the error code is checked, so it ends whatever the
        // server answers.
        if (homeSrl.isRefreshing()) {
            homeSrl.finishRefresh();
        }
        // "000" accepts the refreshed account: the login flag, phone and key go to the "loginType"
        // preferences, and the whole result is saved as "userData" so onResume can reload
        // APP.accountResult when it is null.
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            isLogin = true;
        } else if (loginResult.getErrorCode().equals("010")) {
            presenter.automaticLogin(APP.accountResult.getBody().getData().getId());
        } else if (loginResult.getErrorCode().equals("018")) {
            dissLoading();
            TipDialogUtils.init(getActivity(), getActivity().getSupportFragmentManager()).setTitle("提示", true).setContest("您的公司会员已过期，请联系管理员前往后台续费！").setBottomtest("确定")
                    .setShowBottom(true).setShowChoiceBtn(false).setBottomListen(new TipDialogUtils.bottomCheckListen() {
                @Override
                public void bottomListen(BaseNiceDialog dialog) {
                    ActivityCollector.finishAll();
                    //更改登录状态
                    SharedUtils.init(getActivity(), "loginType");
                    SharedUtils.put("isLogin", false);
                    APP.accountResult = null;
                    BaseUtils.with(getActivity()).into(NewLoginActivity.class);
                    dialog.dismiss();
                }
            }).show(true);
        } else if (loginResult.getErrorCode().equals("019")) {
            dissLoading();
            // The "019" message also includes the city operator's phone number from the response.
            TipDialogUtils.init(getActivity(), getActivity().getSupportFragmentManager()).setTitle("提示", true).setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + loginResult.getBody().getData().getCityMobile() + ")").setBottomtest("确定")
                    .setShowBottom(true).setShowChoiceBtn(false).setBottomListen(new TipDialogUtils.bottomCheckListen() {
                @Override
                public void bottomListen(BaseNiceDialog dialog) {
                    ActivityCollector.finishAll();
                    //更改登录状态
                    SharedUtils.init(getActivity(), "loginType");
                    SharedUtils.put("isLogin", false);
                    APP.accountResult = null;
                    BaseUtils.with(getActivity()).into(NewLoginActivity.class);
                    dialog.dismiss();
                }
            }).show(true);
        }
    }

    @Override
    public void automaticLoginSuccuss(LoginResult loginResult) {
        // Unlike userInfoSuccuss, this path also sets APP.key from the response; every other code
        // is ignored.
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            APP.key = loginResult.getKey();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            isLogin = true;
        }
    }

    @Override
    public void getPackageListSuccuss(PackageListResult result, int requestType) {
        // "015" means no more pages, "008" means no data, and "000" carries data; only "000"
        // changes mList.
        if (result.getErrorCode().equals("015")) {//分页全部请求完成
            if (homeSrl.isLoading()) {
                homeSrl.finishLoadmore();
            }
            ToastUtil.showToast("暂无更多数据");
        } else if (result.getErrorCode().equals("008")) {//请求不到数据
            if (homeSrl.isRefreshing()) {
                homeSrl.finishRefresh();
            }
        } else if (result.getErrorCode().equals("000")) {//请求到数据并且返回
            // A data response ends whichever gesture is active, checking refresh first and then
            // load more.
            if (homeSrl.isRefreshing()) {
                homeSrl.finishRefresh();
            } else if (homeSrl.isLoading()) {
                homeSrl.finishLoadmore();
            }
            //请求成功时处理结果集
            if (requestType == 1) {//刷新
                mList.clear();
                mList.addAll(result.getBody().getData());
            } else { //添加
                mList.addAll(result.getBody().getData());
            }
            packAdapter.notifyDataSetChanged();
        }
        // The empty-state card and the list swap visibility after every response, whatever its
        // code, so an error on a first load with nothing in mList shows the card.
        if (mList.size()<1){
            cvHome.setVisibility(View.VISIBLE);
            homeFragmentPackRecycler.setVisibility(View.GONE);
        }else {
            cvHome.setVisibility(View.GONE);
            homeFragmentPackRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPackageListFail(String errorCode) {
        // The text from the presenter is shown as it is.
        ToastUtil.showToast(errorCode);
    }

    @Override
    public void getWheelListSuccuss(WheelListBean result) {
        //清空数据
        images.clear();
        // All three lists are rebuilt on each response, so repeated refreshes never pile up banner
        // entries.
        imagesInt.clear();
        wheelList.clear();
        wheelList.addAll(result.getBody().getData());
        WheelListBean.BodyBean.YzbCityDetailBean cityDetailBean = result.getBody().getYzbCityDetail();
        // With no wheel entries, a showroom entry made from the city detail (its id, image and the
        // title 展厅介绍) goes to index 0 and its image is added first, keeping images and wheelList
        // aligned; isCity records this.
        if (result.getBody().getData().size()<1){//默认处理集合，数据为1

            isCity = true;
            WheelListBean.BodyBean.DataBean wheelBean = new WheelListBean.BodyBean.DataBean();
            wheelBean.setId(cityDetailBean.getId());
            wheelBean.setImgUrl(cityDetailBean.getImg());
            wheelBean.setTitle("展厅介绍");
            wheelList.add(0,wheelBean);
            //添加轮播图资源
            images.add(CommonUrl.IMGOSS+wheelBean.getImgUrl());
        }
        // For "000", each entry's image is added with the image-server prefix, in wheelList order.
        if (result.getErrorCode().equals("000")) {
            for (int i = 0; i < result.getBody().getData().size(); i++) {
                //添加轮播图资源
               images.add(CommonUrl.IMGOSS+result.getBody().getData().get(i).getImgUrl());
            }
        }
        // The URL list is applied first; the local drawable below replaces it only for "008" with
        // no city detail.
        banner.setImages(images);
        if (result.getErrorCode().equals("008") && cityDetailBean == null) {
            imagesInt.add(R.drawable.banner);
            banner.setImages(imagesInt);
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoaderUtils());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置点击事件
        banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void getWheelListFail(String msg) {

    }

    @NonNull
    @Override
    public HomeFragmentPresenter createPresenter() {
        // The presenter is created with the host activity.
        return (new HomeFragmentPresenter(getActivity()));
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Reports that this fragment needs no event-bus registration, so onReceiverEvent is left
        // empty, although the grid still posts to the default bus.
        return false;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.new_home_fragment;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the init calls below, because each of them uses the bound
        // views.
        ButterKnife.bind(this, rootView);
        initRefresh();
        initRecyclerData();
        initMangerRecyclerData();
        initPackageRecycler();
        return rootView;
    }

    private void initRefresh() {
        homeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh restarts at page 1 in replace mode and also reloads user info,
                // the banner and the version; the version check runs only here and not in
                // onResume.
                pageNo = 1;
                requestType = 1;
                presenter.getPackageList(pageNo, requestType);
                //刷新用户信息
                presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
                presenter.getWheelList();
                presenter.getVersion();
            }
        });

        homeSrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more asks for the next page in append mode; pageNo goes up before the
                // request, whatever the request returns.
                ++pageNo;
                requestType = 2;
                presenter.getPackageList(pageNo, requestType);
            }
        });
    }

    private void initPackageRecycler() {
        // Vertical scrolling is turned off here and nested scrolling is turned off below, so the
        // list never scrolls itself and its container scrolls it.
        LinearLayoutManager layoutMager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //此处将LinearLayoutManager设置VERTICAL模式
        layoutMager.setOrientation(LinearLayoutManager.VERTICAL);
        homeFragmentPackRecycler.setLayoutManager(layoutMager);
        // mList is replaced before the adapter is made so the field and the adapter share this one
        // list.
        mList = new ArrayList<>();
        packAdapter = new SingleReAdpt<PackageListResult.BodyBean.DataBean>(getActivity(), mList, R.layout.item_recycelr_materials_plus) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, PackageListResult.BodyBean.DataBean item) {
                TextView tvTitle = (TextView) holder.getView(R.id.tvPlusName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvUnit = (TextView) holder.getView(R.id.tvUnit);
                ImageView imgPic = (ImageView) holder.getView(R.id.imgPic);
                tvTitle.setText(item.getName());// 标题
                String unitType = "";//后台所返回的unitType是单位所在unitTypeList中对应的一个位置所对应下标,如1，则选择unitTypeList中第一个位置所存储的单位
                // Only unitType values from 1 up to and including the list size pass, for example
                // unitType 3 with 3 labels reads index 2. A value of 0, a larger value or missing
                // base info leaves the unit empty, so the row shows the price followed by a bare
                // "/".
                if (item.getUnitType() != 0 && APP.baseInfo != null && (item.getUnitType() < APP.baseInfo.getBody().getUnitTypeList().size() || item.getUnitType() == APP.baseInfo.getBody().getUnitTypeList().size())) {
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // The price arrives as a string, is parsed with Double.valueOf and is then
                // formatted for display.
                tvPrice.setText(PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPrice())) + "元");
                tvUnit.setText("/" + unitType);
                // A package with no picture gets the bundled default image and skips Glide.
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    imgPic.setImageResource(R.drawable.package_list_default);
                } else {
                    Glide.with(getActivity()).load(CommonUrl.IMGOSS + item.getPicUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            //此时的bitmap就是我们要的bitmap
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            //设置控件宽高,此处是屏幕宽度
                            int ivWidth = ImageUIUtil.getScreenWidth(getActivity()) - spacePx;
                            float scale = ((float) width) / height;
                            int ivHeight = (int) (ivWidth / scale);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivWidth, ivHeight);
                            imgPic.setLayoutParams(layoutParams);
                            //设置图片
                            imgPic.setImageBitmap(bitmap);
                        }
                    });
                }

            }
        };
        packAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Ignores a click on a position that mList no longer holds.
                if (mList == null || position >= mList.size()) {
                    return;
                }
                // The clicked package goes to PackageDetailsAct under the key "dataBean".
                BaseUtils.with(getActivity()).put("dataBean", mList.get(position)).into(PackageDetailsAct.class);
            }
        });
        homeFragmentPackRecycler.setNestedScrollingEnabled(false);
        //如果我们确定知道了Adapter中的内容不会对RecyclerView的大小产生影响，通过setHasFixedSize(true)来告诉RecyclerView这种情况，避免RecyclerView二次计算大小
        homeFragmentPackRecycler.setHasFixedSize(true);
        homeFragmentPackRecycler.setFocusable(false);
        homeFragmentPackRecycler.setAdapter(packAdapter);
    }

    private void initRecyclerData() {
        recyclerBeans = new ArrayList<>();
        // One bean per title, taking its icon from the same index, so icons must be at least as
        // long as titlesButton.
        for (int i = 0; i < titlesButton.length; i++) {
            HomeFragmentRecyclerBean homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(icons[i], titlesButton[i]);
            recyclerBeans.add(homeFragmentRecyclerBean);
        }
        initRecycler();
    }

    private void initMangerRecyclerData() {
        managerRecyclerBeans = new ArrayList<>();
        for (int i = 0; i < managerTitlesButton.length; i++) {
            HomeFragmentManagerRecyclerBean homeFragmentManagerRecyclerBean = new HomeFragmentManagerRecyclerBean(managerIcons[i], managerTitlesButton[i]);
            managerRecyclerBeans.add(homeFragmentManagerRecyclerBean);
        }
        initManagerRecycler();
    }

    private void initRecycler() {
        // Three columns, so the six entries form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        homeFragmentRecycler.setLayoutManager(gridLayoutManager);
        singleReAdpt = new SingleReAdpt<HomeFragmentRecyclerBean>(getActivity(), recyclerBeans, R.layout.home_fragment_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, HomeFragmentRecyclerBean item) {
                TextView title = (TextView) holder.getView(R.id.home_fragment_item_title);
                ImageView item_point_icon = (ImageView) holder.getView(R.id.item_point_icon);
                ImageView icon = (ImageView) holder.getView(R.id.home_fragment_item_icon);
                // The red dot shows only on the 采购管理 cell and only while HomeActivity.hasToDo is
                // set; notifyNotice rebinds the cells to update it.
                if (item.getTitle().equals("采购管理") && HomeActivity.hasToDo) {
                    item_point_icon.setVisibility(View.VISIBLE);
                } else {
                    item_point_icon.setVisibility(View.GONE);
                }
                title.setText(item.getTitle());
                // Glide loads the drawable resource ID that is stored in the bean.
                Glide.with(getActivity()).load(item.getIcon()).into(icon);
            }
        };
        homeFragmentRecycler.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Positions follow the titlesButton order. Several cases fill APP.key from the
                // saved "key" when it is null before going on.
                switch (position) {
                    case 0://客户管理
                        if (APP.key == null) {
                            APP.key = SharedUtils.getString("key");
                        }
                        BaseUtils.with(getActivity()).into(MyCustomerActivity.class);
                        break;
                    case 1://采购管理
                        if (APP.key == null) {
                            APP.key = SharedUtils.getString("key");
                        }
                        // The purchasing and staff screens open when no account is loaded or when
                        // jobType is 999; any other jobType gets an admin-only toast.
                        if (APP.accountResult == null || APP.accountResult.getBody().getData().getJobType() == 999) {
                            BaseUtils.with(getActivity()).into(SwitchIdentityActivity.class);
                        } else {
                            ToastUtil.showToast("'采购管理'仅管理员可使用");
                        }
                        break;
                    case 2://员工管理
                        if (APP.key == null) {
                            APP.key = SharedUtils.getString("key");
                        }
                        if (APP.accountResult == null || APP.accountResult.getBody().getData().getJobType() == 999) {
                            BaseUtils.with(getActivity()).into(StaffManagerActivity.class);
                        } else {
                            ToastUtil.showToast("'员工管理'仅管理员可使用");
                        }
                        break;
                    case 3://订单管理
                        BaseUtils.with(getActivity()).into(MyOrderListAct.class);
                        break;
                    case 4://商城
                        if (APP.key == null) {
                            APP.key = SharedUtils.getString("key");
                        }
                        // The mall cell opens no activity; it posts an EventCenter with code 2 on
                        // the default EventBus instead.
                        EventBus.getDefault().post(new EventCenter(2));
                        break;
                    case 5://品牌馆
                        BaseUtils.with(getActivity()).into(BrandHallActivity.class);
                        break;
                }
            }
        });
    }

    private void initManagerRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvManager.setLayoutManager(gridLayoutManager);
        // This local adapter hides the field of the same name, so notifyNotice refreshes only the
        // first grid and never this one.
        SingleReAdpt<HomeFragmentManagerRecyclerBean> singleReAdpt = new SingleReAdpt<HomeFragmentManagerRecyclerBean>(getActivity(), managerRecyclerBeans, R.layout.home_fragment_manager_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, HomeFragmentManagerRecyclerBean item) {
                TextView title = (TextView) holder.getView(R.id.home_fragment_manager_item_title);
                ImageView icon = (ImageView) holder.getView(R.id.home_fragment_manager_item_icon);
                title.setText(item.getTitle());
                Glide.with(getActivity()).load(item.getIcon()).into(icon);
            }
        };
        rvManager.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Positions follow managerTitlesButton: style cases, craft display, VR.
                switch (position) {
                    case 0:
                        if (APP.key == null) {
                            APP.key = SharedUtils.getString("key");
                        }
                        BaseUtils.with(getActivity()).into(HouseCaseActivity.class);
                        break;
                    case 1:
                        // The craft display opens only when the base info carries a strategy list;
                        // otherwise a toast is shown.
                        if(APP.baseInfo.getBody().getYzbStrategyList() == null){
                            Toast.makeText(getActivity(),"暂无工艺展示",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BaseUtils.with(getActivity()).into(DecorateStrategyAct.class);
                        break;
                    case 2:
                        // The VR cell only shows a toast.
                        Toast.makeText(getActivity(),"暂不开放",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // A banner position indexes wheelList directly because images was built in the same order.
        if (wheelList.size() > 0) {
            // Entries with an empty id are ignored.
            if(!TextUtils.isEmpty(wheelList.get(position).getId())) {
                String url ;
                // With isCity, position 0 is the showroom entry: its URL is chosen, but no screen
                // opens. Any other entry opens BrandDetailsActivity with content set to the root
                // URL plus the wheel detail path plus the id, fromType 0, and the title and image
                // path.
                if(position == 0 && isCity) {
                    url = "yzbProgram/cityDetailJsp?id=";
                } else {
                    url = "yzbProgram/wheelDetailJsp?id=";
                }
                if (position == 0 && isCity){
                    //展厅介绍
                }else {
                    //普通轮播图详情
                    BaseUtils.with(getActivity()).put("content"
                            , CommonUrl.getRootUrl() + url + wheelList.get(position).getId()).put("fromType", 0).put("title",wheelList.get(position).getTitle()).put("imgUrl",wheelList.get(position).getImgUrl()).into(BrandDetailsActivity.class);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Mirrors the "isLogin" preference: onResume reads it, and the successful login callbacks set
     * it to true.
     */
    private boolean isLogin;

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads unless the stored preference says the user is logged in.
        isLogin = SharedUtils.getBoolean("isLogin");
        if (isLogin) {
            // The account is reloaded from the saved "userData" object only when APP.accountResult
            // is null, before its id is used below.
            if (APP.accountResult == null) {
                APP.accountResult = (LoginResult) saveObjectUtils.getBean(getActivity(), "userData", "user");
            }
            // Every resume reloads page 1 in replace mode, so pages added by load more are dropped
            // on return.
            pageNo = 1;
            requestType = 1;
            presenter.getPackageList(pageNo, requestType);
            presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
            presenter.getWheelList();
        }
    }

    /**
     * Type 1 is a forced update and type 2 an optional one; the dialog text comes from the
     * server's info field.
     */
    public void updataApp(FragmentActivity activity, VersionCodeResult.BodyBean.DataBean codeResult, int type) {
        //type:1是必要升级，2是普通升级

        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.dialogview)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //在此处绑定数据及界面点击以及其他事件;
                        LinearLayout layoutOne = holder.getView(R.id.liean_1);
                        LinearLayout layoutTwo = holder.getView(R.id.liean_2);
                        TextView tvMustUpdate = holder.getView(R.id.tv_must_update);

                        TextView tvNoUpdate = holder.getView(R.id.tv_no_update);
                        TextView tvUpdate = holder.getView(R.id.tv_update);


                        TextView tvInfo = holder.getView(R.id.tvInfo);
                        tvInfo.setText(codeResult.getInfo());

                        // Type 1 shows layoutOne, whose only button is tvMustUpdate; type 2 shows
                        // layoutTwo, which has a dismiss button and an update button. Any other
                        // type leaves both layouts as the layout file defines them.
                        if (type == 1) {
                            layoutTwo.setVisibility(View.GONE);
                            layoutOne.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            layoutTwo.setVisibility(View.VISIBLE);
                            layoutOne.setVisibility(View.GONE);
                        }
                        tvMustUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both update buttons lead to toWebUpdata with the server's
                                // download URL.
                                toWebUpdata(codeResult.getDownloadurl(), dialog);
                            }
                        });

                        tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tvUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getDownloadurl(), dialog);
                            }
                        });
                    }
                })
                .setShowBottom(false)     //设置dialog显示位置
                .show(activity.getSupportFragmentManager());

        // The back key never closes the dialog, and closing it by tapping outside is turned off
        // only for forced updates.
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setOutCancel(false);
        }

    }


    /**
     * Hands the download URL to whatever app handles ACTION_VIEW. Any exception, such as having no
     * handler, shows "更新异常" instead, and the dialog is dismissed either way.
     */
    private void toWebUpdata(String url, BaseNiceDialog dialog) {
        try {
            Log.e("dowmUrl", url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            ToastUtils.show("更新异常");
            dialog.dismiss();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Rebinds the function grid so the red dot follows the current HomeActivity.hasToDo; it does
     * nothing before the grid adapter exists.
     */
    public void notifyNotice() {
        if (singleReAdpt != null) {
            singleReAdpt.notifyDataSetChanged();
        }
    }
}
