/*
 * Home screen fragment that shows a store header, a paged banner of merchants, a grid of six
 * shortcut tiles and an app update dialog. Login state is read from SharedUtils and the static APP
 * fields. getUserInfo, onResume, pull-to-refresh and the URL-change event all ask the presenter
 * for user info, banners or the version. The presenter answers through the HomeFragmentView
 * callbacks, which store the account, redraw header and tiles and rebuild the banner pages. Views
 * come from the generated binder in onCreateView and are null again after onDestroyView.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MyConstructionActivity;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.activity.SelfMainMaterialAct;
import app.yzb.com.yzb_hemei.activity.housecase.HouseCaseActivity;
import app.yzb.com.yzb_hemei.activity.mine.MoreAct;
import app.yzb.com.yzb_hemei.activity.order.PackageListAct;
import app.yzb.com.yzb_hemei.activity.vr.VRActivity;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.bean.WheelListBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.fragment.bean.HomeFragmentRecyclerBean;
import app.yzb.com.yzb_hemei.fragment.presenter.HomeFragmentPresenter;
import app.yzb.com.yzb_hemei.fragment.view.HomeFragmentView;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.GotoLoginUtil;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.banner.BannerAdUtils;
import app.yzb.com.yzb_hemei.widget.banner.BannerAdapter;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends MvpFragment<HomeFragmentView, HomeFragmentPresenter> implements HomeFragmentView {


    @Bind(R.id.home_fragment_recycler)
    RecyclerView homeFragmentRecycler;
    @Bind(R.id.layoutBkOne)
    AutoLinearLayout layoutBkOne;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.imgTop)
    ImageView imgTop;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.banner)
    RollPagerView banner;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Rebuilt from scratch by each initRecyclerData call; its index order is the position order
     * the tile click switch relies on.
     */
    private List<HomeFragmentRecyclerBean> recyclerBeans;

    /**
     * Cached copy of the stored isLogin flag, reread in onCreateView, getUserInfo and onResume and
     * set to true by both login success callbacks; it gates pull-to-refresh and tile clicks.
     */
    private boolean isLogin;

    /**
     * Holds the last banner response; bannerSuccuss clears it before adding, so repeated refreshes
     * replace the items rather than append them.
     */
    private List<BannerResultBean.BodyBean.DataBean> listBanners = new ArrayList<>();
    private BannerAdUtils adUtils = BannerAdUtils.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Selects the loginType store before the first read; later reads in getUserInfo and
        // onResume do not select it again, while the two login success callbacks select it again
        // before writing.
        SharedUtils.init(getActivity(), "loginType");
        isLogin = SharedUtils.getBoolean("isLogin");
        initRefreshListener();
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be turned back on in
        // the next line.
        imgNoRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        imgNoRecord.getPaint().setAntiAlias(true);
        return rootView;
    }


    /**
     * Rereads isLogin and APP.key from SharedUtils, then restores the account. When logged in, the
     * cached LoginResult is read back; if none is cached, automaticLogin is sent with the stored
     * id and automaticLoginSuccuss fills APP.accountResult later. When logged out,
     * GotoLoginUtil.gotoLogin is called. In every case the header, tiles and banner are redrawn
     * from the current state, so during a pending automatic login they show the logged-out layout
     * until the callback redraws them.
     */
    private void getUserInfo() {
        isLogin = SharedUtils.getBoolean("isLogin");

        APP.key = SharedUtils.getString("key");


        if (isLogin) {
            APP.accountResult = (LoginResult) saveObjectUtils.getBean(getActivity(), "userData", "user");
            if (APP.accountResult == null) {
                presenter.automaticLogin(SharedUtils.getString("id"));
            }
        } else {
            GotoLoginUtil.gotoLogin(getActivity());
        }
        setTopImg();
        initRecyclerData();
        presenter.getBannerData(imgNoRecord, refresh);
    }


    public static HomeFragment newInstace() {
        HomeFragment homeFragment = new HomeFragment();

        return homeFragment;
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 收到刷新事件时重新加载用户信息
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Only EVENT_SELECT_URL is handled: the client is rebuilt and the view reattached before
        // any request below is sent, then base info, stored user state and the version are fetched
        // again.
        if (eventCenter.getEventCode() == EventConstant.EVENT_SELECT_URL) {
            presenter.rebuildRetrofit();
            presenter.attachView(getMvpView());
            presenter.getBaseUserInfo();
            //这个是入口获取身份 如果错了 需要刷新这里
            getUserInfo();
            presenter.getVersion();
            isFrist = isFrist?true:false;
            //用户id, key
            if (APP.accountResult != null) {
                // The server lookup runs only when an account is loaded, because the id is taken
                // from APP.accountResult.
                presenter.getUserInfo(APP.accountResult.getBody().getData().getId(),APP.key);
            }
        }
    }

    @Override
    protected void initData() {
        // APP.accountResult may still be null here, in which case the sixth tile is the self-built
        // materials entry.
        initRecyclerData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing isFrist lets the next onResume run getUserInfo even when APP.isOnLineFlag is
        // false.
        isFrist = false;
    }

    @Override
    protected void initListener() {

    }

    /**
     * With an account loaded, the banner replaces imgNoRecord. If the account has a store, its
     * background is loaded into imgTop over the default placeholder. The store name is shown only
     * when the background URL is empty, so it stands in for a missing picture. With no store the
     * header is left as it was. Without an account the banner is hidden and imgNoRecord is shown.
     */
    public void setTopImg() {
        //根据登录信息显示门店背景和名称
        if (APP.accountResult != null) {
            imgNoRecord.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            if (APP.accountResult.getBody().getData().getStore() != null) {
                Glide.with(getActivity())
                        .load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getStore().getBackgroundUrl())
                        .placeholder(R.drawable.home_banner_bg)
                        .into(imgTop);
                tvStoreName.setVisibility(TextUtils.isEmpty(APP.accountResult.getBody().getData().getStore().getBackgroundUrl()) ? View.VISIBLE : View.GONE);
                tvStoreName.setText(APP.accountResult.getBody().getData().getStore().getName());
            }
        } else {
            banner.setVisibility(View.GONE);
            imgNoRecord.setVisibility(View.VISIBLE);
        }
    }


    //刷新数据
    private void initRefreshListener() {
        // Only pull-to-refresh is used; both load-more modes are turned off.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A logged-out pull ends the spinner at once, because no banner response will
                // arrive to end it. It then clears the static GotoLoginUtil.dialog and calls
                // gotoLogin.
                if (!isLogin) {
                    refresh.finishRefresh();
                    GotoLoginUtil.dialog = null;
                    GotoLoginUtil.gotoLogin(getActivity());
                } else {
                    if (APP.accountResult != null) {
                        presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
                    }
                    // bannerSuccuss is the callback that ends the refresh spinner for a logged-in
                    // pull.
                    presenter.getBannerData(imgNoRecord, refresh);
                    presenter.getVersion();
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @NonNull
    @Override
    public HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, so every @Bind field is null from here on.
        ButterKnife.unbind(this);
    }


    @Override
    public void bannerSuccuss(BannerResultBean bannerResultBean) {
        // Ends a pull-to-refresh started in initRefreshListener; a banner load started elsewhere
        // does not touch the layout.
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        listBanners.clear();
        listBanners.addAll(bannerResultBean.getBody().getData());

        initBannerViewData(listBanners);
    }

    /**
     * Splits the merchants into pages of eight, plus a last short page for the remainder. For 19
     * items chu is 2 and yu is 3, giving pages of 8, 8 and 3; 16 items give two full pages. With
     * fewer than eight items chu would be 0, so it is turned into one page holding all of them: 5
     * items give a single page of 5, and an empty list gives one empty page.
     */
    public void initBannerViewData(List<BannerResultBean.BodyBean.DataBean> list) {
        List<List<BannerResultBean.BodyBean.DataBean>> viewList = new ArrayList<>();
        int size = list.size();
        int chu = size / 8;//商
        int yu = size % 8;//余
        int num = 8;
        int count = 0;
        if (chu == 0) {
            chu = 1;
            yu = 0;
            num = list.size();
        }
        for (int i = 0; i < chu; i++) {
            List<BannerResultBean.BodyBean.DataBean> mList = new ArrayList<>();
            for (int j = 0; j < num; j++) {
                // count runs across all pages, so each item lands on exactly one page in its
                // original order.
                mList.add(list.get(count));
                count++;
            }
            viewList.add(mList);
        }

        if (yu != 0) {
            List<BannerResultBean.BodyBean.DataBean> mList = new ArrayList<>();
            for (int j = 0; j < yu; j++) {
                mList.add(list.get(count));
                count++;
            }
            viewList.add(mList);
        }

        if (viewList.size() == 1) {
            // With a single page the play delay is set to the largest int, so automatic paging
            // effectively never advances.
            banner.setPlayDelay(Integer.MAX_VALUE);
        }
        //设置切换时间
        banner.setAnimationDurtion(900);
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), banner, viewList);
        banner.setAdapter(bannerAdapter);

        //设置指示器
        banner.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#F37041"), Color.parseColor("#C9C9C9")));

        // A tap on a merchant logo stores its id and a flag in MaterialsFragment's static fields,
        // then posts an event with code 2 on the default EventBus.
        bannerAdapter.setItemLogoListen(new BannerAdapter.ItemLogoListen() {
            @Override
            public void clickLogoListen(int position, BannerResultBean.BodyBean.DataBean dataBean) {
                MaterialsFragment.merchantId = dataBean.getId();
                MaterialsFragment.isHomeSelect = true;
                EventBus.getDefault().post(new EventCenter<>(2));
            }
        });

    }

    @Override
    public void baseInfoSuccuss(BaseResultInfo baseResultInfo) {
        APP.baseInfo = baseResultInfo;
    }

    @Override
    public void versionSuccuss(VersionCodeResult versionCodeResult) {

        VersionCodeResult.BodyBean.DataBean data = versionCodeResult.getBody().getData();
        // Versions are compared part by part as integers, so "1.10" is newer than "1.9". A
        // version that does not parse throws NumberFormatException.
        int codeLoc = Integer.parseInt(APP.versionName.replace(".", ""));
        if (versionCodeResult != null && versionCodeResult.getBody().getData() != null && versionCodeResult.getBody().getData().getVer() != null) {
            int codeOnline = Integer.parseInt(data.getVer().replace(".", ""));
            // APP.onLineCode keeps the server's version string; codeLoc and codeOnline are only
            // written to the log.
            APP.onLineCode = data.getVer();
            //确定版本号
            Log.e("verCode", codeLoc + "  " + codeOnline);


            // The prompt appears only when compareVersion ranks the server version above
            // APP.versionName. isrequired 1 opens the forced layout (type 1) and 0 the optional
            // one (type 2); any other value shows nothing.
            if (MoreAct.compareVersion(data.getVer(), APP.versionName) > 0) {
                //更新版本
                if (data.getIsrequired() == 0) {
                    updataApp(getActivity(), data, 2);
                } else if (data.getIsrequired() == 1) {
                    updataApp(getActivity(), data, 1);
                }
            }
        }

    }

    /**
     * True until the first onStop; while it is true and APP.isOnLineFlag is false, onResume skips
     * getUserInfo.
     */
    private boolean isFrist = true;
    @Override
    public void userInfoSuccuss(LoginResult loginResult) {


        // Code 000 stores the login flag, phone and key, caches the result under userData, and
        // redraws header, tiles and banner. Code 010 requests an automatic login with the current
        // account id, so APP.accountResult must already be set. Any other code is ignored.
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            // 更新图标等内容
            setTopImg();
            initRecyclerData();
            presenter.getBannerData(imgNoRecord, refresh);
            isLogin = true;

        } else if (loginResult.getErrorCode().equals("010")) {
            presenter.automaticLogin(APP.accountResult.getBody().getData().getId());
        }
    }

    @Override
    public void automaticLoginSuccuss(LoginResult loginResult) {
        // Same persistence as userInfoSuccuss for code 000, except that APP.key is also set from
        // the response; any other code changes nothing.
        if (loginResult.getErrorCode().equals("000")) {
            //自动登录
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            APP.key = loginResult.getKey();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            // 更新图标等内容
            setTopImg();
            initRecyclerData();
            presenter.getBannerData(imgNoRecord, refresh);

            isLogin = true;
        }
    }

    @Override
    public void getPackageListSuccuss(PackageListResult result, int requestType) {

    }

    @Override
    public void getPackageListFail(String errorCode) {

    }

    @Override
    public void getWheelListSuccuss(WheelListBean result) {

    }

    @Override
    public void getWheelListFail(String msg) {

    }

    /**
     * titles and icons are parallel arrays: initRecyclerData reads icons at each title index, so
     * both must keep the same length. Their order fixes click positions 0 to 4.
     */
    private String[] titles = {"套餐开单", "我的订单", "全屋案例", "我的客户", "我的工地"};
    private int[] icons = {R.drawable.plus_billing_img, R.drawable.home_icon_order, R.drawable.home_icon3_1, R.drawable.home_customer, R.drawable.home_plot_img};
    //初始化数据
    private void initRecyclerData() {
        recyclerBeans = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            HomeFragmentRecyclerBean homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(icons[i], titles[i]);
            recyclerBeans.add(homeFragmentRecyclerBean);
        }
        HomeFragmentRecyclerBean homeFragmentRecyclerBean ;
        // The sixth tile is the cart when an account is loaded and its job type is not 999; with
        // no account, or with job type 999, it is the self-built materials entry.
        if (APP.accountResult != null && APP.accountResult.getBody().getData().getJobType() != 999) {
            homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(R.drawable.shop_home, "购物车");
        } else {
            homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(R.drawable.home_self_materials_img, "自建主材");
        }
        recyclerBeans.add(homeFragmentRecyclerBean);
        // Each call installs a new adapter, so the tile set follows the current account.
        initRecycler();
    }

    private void initRecycler() {
        // Three columns, so the six tiles form two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        homeFragmentRecycler.setLayoutManager(gridLayoutManager);
        SingleReAdpt<HomeFragmentRecyclerBean> singleReAdpt = new SingleReAdpt<HomeFragmentRecyclerBean>(getActivity(),
                recyclerBeans, R.layout.home_fragment_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, HomeFragmentRecyclerBean item) {
                TextView title = (TextView) holder.getView(R.id.home_fragment_item_title);
                ImageView icon = (ImageView) holder.getView(R.id.home_fragment_item_icon);

                title.setText(item.getTitle());

                // item.getIcon() is a drawable resource id, which Glide loads like any other image
                // source.
                Glide.with(getActivity()).load(item.getIcon()).into(icon);
            }
        };
        homeFragmentRecycler.setAdapter(singleReAdpt);

        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Logged-out taps only call GotoLoginUtil.gotoLogin, whatever the position.
                if (isLogin==false){
                    GotoLoginUtil.gotoLogin(getActivity());
                }else {
                    switch (position) {
                        case 0:
                            // The first two tiles fill APP.key from SharedUtils while it is still
                            // null, before the next screen opens.
                            if (APP.key == null) {
                                APP.key = SharedUtils.getString("key");
                            }
                            BaseUtils.with(getActivity()).into(PackageListAct.class);
                            break;
                        case 1:
                            if (APP.key == null) {
                                APP.key = SharedUtils.getString("key");
                            }
                            BaseUtils.with(getActivity()).into(VRActivity.class);
                            break;
                        case 2:
                            BaseUtils.with(getActivity()).into(HouseCaseActivity.class);
                            break;
                        case 3:
                            BaseUtils.with(getActivity()).put("fromType", 0).into(MyCustomerActivity.class);
                            break;
                        case 4:
                            BaseUtils.with(getActivity()).put("fromWhere", 0).into(MyConstructionActivity.class);
                            break;

                        case 5:
                            //购物车或自建主材
                            if (recyclerBeans.get(5).getTitle().equals("购物车")) {
                                EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_HOME_GOTO_SHOPCARD));
                            } else {
                                BaseUtils.with(getActivity()).into(SelfMainMaterialAct.class);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows the update dialog from the dialogview layout. Type 1 shows only the forced layout, and
     * type 2 only the optional one with a skip button. Both update buttons hand the download URL
     * to toWebUpdata. setCancelable(false) is applied for both types, and setOutCancel(false) only
     * for type 1.
     */
    public void updataApp(FragmentActivity activity, VersionCodeResult.BodyBean.DataBean codeResult, int type) {
        BaseNiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.dialogview)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout layoutOne = (LinearLayout) holder.getView(R.id.liean_1);
                        LinearLayout layoutTwo = (LinearLayout) holder.getView(R.id.liean_2);
                        TextView tvMustUpdate = (TextView) holder.getView(R.id.tv_must_update);
                        TextView tvNoUpdate = (TextView) holder.getView(R.id.tv_no_update);
                        TextView tvUpdate = (TextView) holder.getView(R.id.tv_update);
                        TextView tvInfo = (TextView) holder.getView(R.id.tvInfo);
                        tvInfo.setText(codeResult.getInfo());
                        if (type == 1) {
                            layoutTwo.setVisibility(View.GONE);
                            layoutOne.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            layoutTwo.setVisibility(View.VISIBLE);
                            layoutOne.setVisibility(View.GONE);
                        }
                        //强制更新
                        tvMustUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setOutCancel(false);
        }

    }

    /**
     * Hands the download URL to any app that handles ACTION_VIEW. If starting it throws, for
     * example when no app can handle the URI, a toast is shown instead; the dialog is dismissed on
     * both paths.
     */
    private void toWebUpdata(String downloadurl, BaseNiceDialog dialog) {
        //用浏览器打开下载地址
        try {
            Log.e("dowmUrl", downloadurl);
            Uri uri = Uri.parse(downloadurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            ToastUtils.show("更新异常");
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isLogin = SharedUtils.getBoolean("isLogin");
        //这里获取的是本地的身份，本地的如果变了，闭环无法触发  需获取网络的身份。
        if (APP.isOnLineFlag) {
            getUserInfo();
            if (isLogin && APP.accountResult != null){
                presenter.getUserInfo(APP.accountResult.getBody().getData().getId(),APP.key);
            }
        }else {
            if (!isFrist) {
                getUserInfo();
            }
        }
        // The view is attached again on every resume, after the requests above have already been
        // sent.
        presenter.attachView(getMvpView());
    }


    @OnClick(R.id.imgNoRecord)
    public void onViewClicked() {
        BaseUtils.with(getActivity()).into(NewLoginActivity.class);

    }

}
