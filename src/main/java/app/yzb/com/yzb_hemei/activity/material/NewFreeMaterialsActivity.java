/*
 * Shows a paged two-column grid of materials to pick from, filtered by search text, a
 * one-piece-sale toggle and a four-level brand/category drop-down with separate system and
 * self-built branches, and hands the picked items back as the activity result. Every list request
 * goes through presenter.getMaterialInfos with pageNo, searchContent, merchantId, category,
 * materialsType, isOneSell and requestType, and the reply comes back to getMaterialSuccuss, where
 * requestType 1 replaces the grid and 0 appends to it. The drop-down is a CommonPopupWindow with
 * four level lists. A tap on level n either asks the presenter for level n+1, whose reply arrives
 * in getMtaterialChildClassifySuccuss, or commits the filter, snapshots the lists into
 * saveDataFor* and closes the window; reductionData restores that snapshot when the window is
 * reopened. Picked ids in materialIds block duplicates, and the done button or a scanned item
 * returns saveDataBeans under result code 9.
 */
package app.yzb.com.yzb_hemei.activity.material;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.activity.CaptureActivity;
import app.yzb.com.yzb_hemei.activity.MaterialsDetailsActivity;
import app.yzb.com.yzb_hemei.activity.material.adapter.FreeScreenAdapter;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_hemei.presenter.FreeMaterialsPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.FreeMaterialsView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.base.library.util.ToastUtil;
import com.base.library.weight.CommonPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：材料选择
 */
@SuppressLint("Registered")
public class NewFreeMaterialsActivity extends MvpActivity<FreeMaterialsView, FreeMaterialsPresenter> implements FreeMaterialsView, CommonPopupWindow.ViewInterface, FreeScreenAdapter.ScreenItemClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; each id must exist in new_materials_fragment, and
     * the fields are null again after unbind.
     */
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    @Bind(R.id.et_search_materials)
    TextView etSearchMaterials;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvOk)
    TextView tvOk;
    @Bind(R.id.tv_material_go_construction)
    TextView tvMaterialGoConstruction;
    @Bind(R.id.tv_sys_brand)
    TextView tvSysBrand;
    @Bind(R.id.ll_sys_brand)
    LinearLayout llSysBrand;
    @Bind(R.id.tv_self_brand)
    TextView tvSelfBrand;
    @Bind(R.id.ll_self_brand)
    LinearLayout llSelfBrand;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.ll_screen)
    LinearLayout llScreen;
    /**
     * Declared as a TextView and only toggled between visible and gone: shown on reply code "008",
     * hidden on any "000" page.
     */
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.tvNoRecord)
    TextView tvNoRecord;
    @Bind(R.id.material_fragment_recycler)
    RecyclerView materialFragmentRecycler;
    @Bind(R.id.material_fragment_refresh)
    SmartRefreshLayout materialFragmentRefresh;

    /**
     * Item delivered by the scan event; kept so its id can be checked against materialIds before
     * it is added.
     */
    private DataBean freeDataBaen;
    /**
     * Items added so far, in the order they were added; this list is what the done button and a
     * successful scan serialize into the result bundle.
     */
    private List<DataBean> saveDataBeans = new ArrayList<>();
    /**
     * Page of the material list, starting at 1; each new filter, search or refresh resets it to 1
     * and each load-more adds one.
     */
    private int pageNo = 1;
    /**
     * Tells getMaterialSuccuss how to merge the reply: 1 clears the grid first, 0 appends after
     * the current last item.
     */
    private int requestType = 1;
    private String searchContent = "";
    private String category = "";
    /**
     * Either "0" or "1"; tv_one flips it and reloads page 1.
     */
    private String isOneSell = "0";
    /**
     * Commits in the self-built branch set it to "3" and commits in the system branch set it back
     * to "2"; setTextColor reads it to highlight the active tab.
     */
    private String materialsType = "2";//看是哪种材料列表；默认显示系统材料列表
    /**
     * Merchant filter actually sent; it changes only when a filter is committed, copied from
     * saveMerchantId or cleared to "".
     */
    private String merchantId = "";
    /**
     * Ids already picked, used to refuse duplicates; initData replaces this list with the one the
     * caller passes under "mListChoiceMat".
     */
    private List<String> materialIds = new ArrayList<>();
    /**
     * Pending merchant id from the level-1 row last tapped, "" for a row without id; it reaches
     * merchantId only on commit.
     */
    private String saveMerchantId = "";
    /**
     * Pending category that follows the deepest level tapped; it becomes category only when a
     * filter is committed.
     */
    private String saveCategory = "";//一级或二级分类:全部的时候为空字符串
    /**
     * Backing list of singleAdpter, edited in place so the adapter keeps seeing the same list
     * object.
     */
    private List<DataBean> dataBeanList = new ArrayList<>();
    private SingleReAdpt singleAdpter;


    /**
     * Level lists of the system branch: level 1 holds brands behind a synthetic "全部品牌" row at
     * index 0, levels 2 to 4 hold categories behind a fresh DataBean used as the "all" row. Being
     * static, they are shared by every instance of the activity and outlive it.
     */
    public static List<BannerResultBean.BodyBean.DataBean> dataForFrist = new ArrayList<>();//系统
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForSecond = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForThird = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForFourth = new ArrayList<>();

    /**
     * Same four levels for the self-built branch, filled and edited the same way.
     */
    public static List<BannerResultBean.BodyBean.DataBean> dataForFristSelf = new ArrayList<>();//自建
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForSecondSelf = new ArrayList<>(); //全部数据
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForThirdSelf = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForFourthSelf = new ArrayList<>();

    /**
     * Full level-2 list from the last getMeaterialAllClassify reply, with the "all" row at index
     * 0; clearSaveData refills level 2 from it.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> allClassifys = new ArrayList<>();


    /**
     * One adapter per level; they are recreated whenever the popup content is set up, for
     * whichever branch isSysScreen names.
     */
    private FreeScreenAdapter frist, two, third, fourth;
    private RecyclerView newMaterialsScreenRecyclerFrist;
    private RecyclerView newMaterialsScreenRecyclerSecond;
    private RecyclerView newMaterialsScreenRecyclerThird;
    private RecyclerView newMaterialsScreenRecyclerFourth;


    /**
     * Current row in each level of the system branch while the popup is used; -1 means nothing
     * chosen, and level 1 starts at 0, the all-brands row.
     */
    private int fristPosition = 0;//品牌第一次位置
    private int twoPosition = -1;
    private int thirdPosition = -1;
    private int fourthPosition = -1;

    /**
     * Current rows for the self-built branch, with the same meaning and defaults.
     */
    private int fristPositionSelf = 0;//自建第一次位置
    private int twoPositionSelf = -1;
    private int thirdPositionSelf = -1;
    private int fourthPositionSelf = -1;


    /**
     * Null until the first brand tab tap; it is rebuilt whenever the user switches branch.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Item last opened from the grid; the details-screen event adds this item when it reports
     * true.
     */
    private DataBean intentDataBean;

    /**
     * Positions as of the last committed system filter, which reductionData restores; -1 means
     * nothing was committed at that level.
     */
    private int saveFirstClickPosition = -1;
    private int saveSecondClickPosition = -1;
    private int saveThirdClickPosition = -1;
    private int saveFourthClickPosition = -1;

    private int saveFirstClickPositionSelf = -1;
    private int saveSecondClickPositionSelf = -1;
    private int saveThirdClickPositionSelf = -1;
    private int saveFourthClickPositionSelf = -1;


    /**
     * Copies of levels 2 to 4 taken at commit time; a copy with more than one row, so a real
     * category besides "all", is restored on reopen.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForSecond = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForThird = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForFourth = new ArrayList<>();

    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForSecondSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForThirdSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForFourthSelf = new ArrayList<>();


    /**
     * Branch the popup currently shows; getChildView, the dismiss listener and reductionData all
     * read it.
     */
    private boolean isSysScreen = true;//系统屏幕


    /**
     * Every reply first hides the loading indicator. Only reply codes "000", "015" and "008"
     * change the screen; any other code leaves the grid and the spinners as they are.
     */
    @Override
    public void getMaterialSuccuss(MaterialsResultBean materialsResultBean, int requestType) {
        dissLoading();
        // Taken before any change so an append can report the new range: with 20 items and 10 new
        // ones it notifies positions 20 to 29.
        int size = dataBeanList.size();
        if (materialsResultBean.getErrorCode().equals("000")) {
            imgNoRecord.setVisibility(View.GONE);
            if (requestType == 1) {
                if (materialFragmentRefresh.isRefreshing()) {
                    materialFragmentRefresh.finishRefresh();
                }
                // A replace clears first so items from the previous filter do not stay above the
                // new page.
                dataBeanList.clear();
                dataBeanList.addAll(materialsResultBean.getBody().getData());
                singleAdpter.notifyDataSetChanged();
            } else {
                if (materialFragmentRefresh.isLoading()) {
                    materialFragmentRefresh.finishLoadmore();
                }
                // Appending with a range notification keeps the scroll position, unlike the full
                // refresh used for a replace.
                dataBeanList.addAll(materialsResultBean.getBody().getData());
                singleAdpter.notifyItemRangeInserted(size, dataBeanList.size() - size);
            }
        } else if (materialsResultBean.getErrorCode().equals("015")) {
            if (materialFragmentRefresh.isLoading()) {
                materialFragmentRefresh.finishLoadmore();
            }
            ToastUtils.show("暂无更多数据..");
        } else if (materialsResultBean.getErrorCode().equals("008")) {
            if (materialFragmentRefresh.isRefreshing()) {
                materialFragmentRefresh.finishRefresh();
            }
            dataBeanList.clear();
            singleAdpter.notifyDataSetChanged();
            imgNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBrandScreenSuccuss(BannerResultBean bannerResultBean) {
        // The list is rebuilt, not merged: server brand i ends up at index i + 1, after the
        // synthetic all-brands row, which starts out chosen.
        dataForFrist.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFrist.add(dataBean);
        dataForFrist.addAll(bannerResultBean.getBody().getData());
    }

    @Override
    public void getSelfBannerSuccuss(BannerResultBean bannerResultBean) {
        // Same rebuild for the self-built brands list, again with the all-brands row at index 0
        // marked chosen.
        dataForFristSelf.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFristSelf.add(dataBean);
        dataForFristSelf.addAll(bannerResultBean.getBody().getData());
    }


    /**
     * Latest synthetic "all" row. Here one instance goes to index 0 of allClassifys, dataForSecond
     * and dataForSecondSelf, so all three share its choice flag.
     */
    private MaterialClassifyBean.BodyBean.DataBean dataBean;

    @Override
    public void getMtaterialClassifySuccuss(MaterialClassifyBean materialClassifyBean) {
        // Fills allClassifys and level 2 of both branches from one reply, so choosing all brands
        // in either branch shows the same full category list.
        dataBean = new MaterialClassifyBean.BodyBean.DataBean();
        allClassifys.clear();
        allClassifys.add(dataBean);
        allClassifys.addAll(materialClassifyBean.getBody().getData());

        //全部二级分类
        dataForSecond.clear();
        dataForSecond.add(dataBean);
        dataForSecond.addAll(materialClassifyBean.getBody().getData());

        dataForSecondSelf.clear();
        dataForSecondSelf.add(dataBean);
        dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());
        // two is null until the popup has been set up once; before that only the lists are filled.
        if (two != null) {
            two.notifyDataSetChanged();
        }

    }

    @Override
    public void getMtaterialChildClassifySuccuss(MaterialClassifyBean materialClassifyBean, String tag, boolean isSys) {
        // tag names the level the reply fills and isSys the branch; a tag other than the three
        // cases is ignored.
        switch (tag) {
            case "Second"://二级分类
                if (isSys) {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForSecond.clear();
                    dataForSecond.add(dataBean);//添加全部数据
                    dataForSecond.addAll(materialClassifyBean.getBody().getData());
                    // The old index is applied to the freshly filled list, clearing that row's
                    // flag, and the level counts as unselected again.
                    if (twoPosition != -1) {//如果上次有选择,则取消之前的选择状态,恢复默认
                        dataForSecond.get(twoPosition).setChoice(false);
                        twoPosition = -1;
                    }
                    two.notifyDataSetChanged();
                } else {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForSecondSelf.clear();
                    dataForSecondSelf.add(dataBean);//添加全部数据
                    dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());
                    if (twoPositionSelf != -1) {//如果上次有选择,则取消之前的选择状态,恢复默认
                        dataForSecondSelf.get(twoPositionSelf).setChoice(false);
                        twoPositionSelf = -1;
                    }
                    two.notifyDataSetChanged();
                }
                break;
            case "Third"://三级分类
                if (isSys) {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForThird.clear();
                    dataForThird.add(dataBean);//添加全部数据
                    dataForThird.addAll(materialClassifyBean.getBody().getData());
                    third.notifyDataSetChanged();
                    // Fewer than 2 rows means only the "all" row came back, so the level-2
                    // category just tapped has no children and is treated as a leaf: level 3 stays
                    // hidden and page 1 is requested at once with the pending category and
                    // merchant.
                    if (dataForThird.size() < 2) {
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "2";
                        category = saveCategory;
                        merchantId = saveMerchantId;
                        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                        //保存点击过的
                        clearSaveData(false);
                        // The level-2 list and positions are snapshotted so reductionData can show
                        // this choice again; level 3 and 4 snapshots are emptied because this
                        // branch ended at level 2.
                        saveDataForSecond.clear();
                        saveDataForSecond.addAll(dataForSecond);
                        saveSecondClickPosition = twoPosition;
                        saveFirstClickPosition = fristPosition;

                        saveDataForThird.clear();
                        saveDataForFourth.clear();
                        thirdPosition = -1;
                        // The reply can come back after the user has already closed the window, so
                        // it is dismissed only when still showing.
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        }
                        // The tab shows the name of the brand at fristPosition, the committed
                        // brand.
                        tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    } else {
                        newMaterialsScreenRecyclerThird.setVisibility(View.VISIBLE);
                    }
                    // Reset in both outcomes so that any row of the new level-3 list counts as a
                    // fresh choice.
                    thirdPosition = -1;

                } else {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForThirdSelf.clear();
                    dataForThirdSelf.add(dataBean);//添加全部数据
                    dataForThirdSelf.addAll(materialClassifyBean.getBody().getData());
                    third.notifyDataSetChanged();
                    // Same leaf test for the self-built branch; the commit sends materialsType "3"
                    // and snapshots the *Self lists.
                    if (dataForThirdSelf.size() < 2) {
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "3";
                        category = saveCategory;
                        merchantId = saveMerchantId;
                        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                        //保存点击过的
                        clearSaveData(true);
                        saveDataForSecondSelf.clear();
                        saveDataForSecondSelf.addAll(dataForSecondSelf);
                        saveSecondClickPositionSelf = twoPositionSelf;
                        saveFirstClickPositionSelf = fristPositionSelf;

                        saveDataForThirdSelf.clear();
                        saveDataForFourthSelf.clear();
                        thirdPositionSelf = -1;
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        }
                        tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                    } else {
                        newMaterialsScreenRecyclerThird.setVisibility(View.VISIBLE);
                    }
                    thirdPositionSelf = -1;
                }

                break;
            case "Fourth"://四级分类
                if (isSys) {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForFourth.clear();
                    dataForFourth.add(dataBean);//添加全部数据
                    dataForFourth.addAll(materialClassifyBean.getBody().getData());
                    fourth.notifyDataSetChanged();
                    // No level-4 children: page 1 is requested with saveCategory, which then holds
                    // the tapped level-3 id unless it was "", and levels 2 and 3 are snapshotted
                    // with their positions.
                    if (dataForFourth.size() < 2) {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "2";
                        category = saveCategory;
                        merchantId = saveMerchantId;
                        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                        //保存点击过的
                        clearSaveData(false);
                        saveDataForSecond.clear();
                        saveDataForSecond.addAll(dataForSecond);
                        saveDataForThird.clear();
                        saveDataForThird.addAll(dataForThird);
                        saveThirdClickPosition = thirdPosition;
                        saveSecondClickPosition = twoPosition;
                        saveFirstClickPosition = fristPosition;

                        saveDataForFourth.clear();

                        fourthPosition = -1;//第四级数据重置
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        }
                        tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    } else {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.VISIBLE);
                    }
                    // Reset so that any row of the new level-4 list counts as a fresh choice.
                    fourthPosition = -1;
                } else {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForFourthSelf.clear();
                    dataForFourthSelf.add(dataBean);//添加全部数据
                    dataForFourthSelf.addAll(materialClassifyBean.getBody().getData());
                    fourth.notifyDataSetChanged();
                    // Self-built leaf at level 3, committed with materialsType "3".
                    if (dataForFourthSelf.size() < 2) {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "3";
                        category = saveCategory;
                        merchantId = saveMerchantId;
                        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                        //保存点击过的
                        clearSaveData(true);
                        saveDataForSecondSelf.clear();
                        saveDataForSecondSelf.addAll(dataForSecondSelf);

                        saveDataForThirdSelf.clear();
                        saveDataForThirdSelf.addAll(dataForThirdSelf);

                        saveThirdClickPositionSelf = thirdPositionSelf;
                        saveSecondClickPositionSelf = twoPositionSelf;
                        saveFirstClickPositionSelf = fristPositionSelf;

                        saveDataForFourthSelf.clear();

                        fourthPositionSelf = -1;//第四级数据重置
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        }
                        tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                    } else {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.VISIBLE);
                    }
                    fourthPositionSelf = -1;
                }

                break;
        }

    }

    @NonNull
    @Override
    public FreeMaterialsPresenter createPresenter() {
        // The presenter is given this activity as the FreeMaterialsView it reports to.
        return new FreeMaterialsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        // No target view is given to the base class for its loading state.
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        // Layout whose ids the view binder looks up.
        return R.layout.new_materials_fragment;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // New search text replaces the current text and reloads page 1 as a replace, keeping
            // the other filters; the clear icon shows only for non-empty text.
            case EventConstant.EVENT_SEARCH_FREE:
                searchContent = eventCenter.getEventData().toString();
                etSearchMaterials.setText(searchContent);
                pageNo = 1;
                requestType = 1;
                if (TextUtils.isEmpty(searchContent)) {
                    imgCance.setVisibility(View.GONE);
                } else {
                    imgCance.setVisibility(View.VISIBLE);
                }
                presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                break;
            case EventConstant.EVENT_FREE_MATERIALSDETAILS_TRUE:
                // true means the item opened from the grid was added on the details screen;
                // intentDataBean was set by the grid click that opened it.
                if ((boolean) eventCenter.getEventData()) {
                    materialIds.add(intentDataBean.getId());
                    saveDataBeans.add(intentDataBean);
                }
                break;
            case EventConstant.EVENT_FREE_QR_MATERIALSDETAILS_TRUE:
                // An item not yet picked is added and the activity finishes at once with the whole
                // picked list, the same result the done button gives; an item already picked only
                // shows a toast.
                freeDataBaen = (DataBean) eventCenter.getEventData();
                if (!materialIds.contains(freeDataBaen.getId())) {
                    materialIds.add(freeDataBaen.getId());

                    saveDataBeans.add(freeDataBaen);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataList", (Serializable) saveDataBeans);
                    Intent intent = getIntent();
                    intent.putExtra("bundle", bundle);
                    setResult(9, intent);
                    finish();
                } else {
                    ToastUtils.show("已添加");
                }
                break;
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
        // Four requests start here: page 1 with the default filters (system list, no search, no
        // category or merchant, not one-piece), the full level-2 categories, then getSelfMerchant
        // and getBannerData.
        showLoading(this);
        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
        presenter.getMeaterialAllClassify("0");
        presenter.getSelfMerchant();
        presenter.getBannerData();

        // The caller's already chosen ids replace the empty list, so items chosen before opening
        // this screen count as duplicates.
        materialIds = (List<String>) getIntent().getSerializableExtra("mListChoiceMat");
        // With the window null, the first brand-tab tap creates it and shows it.
        commonPopupWindow = null;

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initRecycler, which configures the bound grid and refresh
        // layout.
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        initRecycler();
        // The done button and the scan icon are made visible here; tapping either is handled in
        // onViewClicked.
        tvOk.setText("完成");
        tvOk.setVisibility(View.VISIBLE);
        ivQr.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        // Two columns, with dividers drawn in both directions between the cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        materialFragmentRecycler.setLayoutManager(gridLayoutManager);
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleAdpter = new SingleReAdpt<DataBean>(getActivity(), dataBeanList, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final DataBean item) {

                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                // The image path is appended to the CommonUrl.IMGOSS prefix; nothing is cached on
                // disk, and the default drawable covers both loading and failure.
                Glide.with(NewFreeMaterialsActivity.this.getActivity()).load(CommonUrl.IMGOSS + item.getImageUrl()).asBitmap().
                        diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_materials_img).error(R.drawable.default_materials_img).into(imgMain);
                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                tvBrand.setText("品牌：" + item.getMerchantBrandName());
                ImageView imgAddCart = (ImageView) holder.getView(R.id.imgAddCart);
                imgAddCart.setImageResource(R.drawable.order_room_add);

                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the item's save flag and materialIds must say "not added" before
                        // the id and item are recorded, so an item picked on an earlier visit is
                        // refused too.
                        if (!item.isSave() && !materialIds.contains(item.getId())) {
                            //保存到列表里
                            materialIds.add(item.getId());
                            item.setSave(true);
                            saveDataBeans.add(item);
                            ToastUtil.showToast("添加成功");
                        } else {
                            ToastUtil.showToast("请不要重复添加");
                        }
                    }
                });
                //根据不同的类型,展示不同的金额
                TextView price_show = (TextView) holder.getView(R.id.price_show);
                ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
                // loginType 4 shows the supply price as 进货价 and 2 the cost price as 结算价; any other
                // value shows the custom price with an icon for one-piece items, otherwise the
                // show price as a struck-through 市场价.
                if (APP.loginType == 4) {
                    goods_img.setVisibility(View.GONE);
                    price_show.setText("进货价");
                    // Paint flags are reset to 0 because holders are reused: a holder that last
                    // showed a struck-through market price would otherwise keep the line.
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceSupply())));
                } else if (APP.loginType == 2) {
                    goods_img.setVisibility(View.GONE);
                    price_show.setText("结算价");
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceCost())));
                } else {
                    if (item.getIsOneSell() == 1) {
                        goods_img.setVisibility(View.VISIBLE);
                        price_show.setText("销售价");
                        tvPrice.getPaint().setFlags(0);
                        tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceCustom())));
                    } else {
                        goods_img.setVisibility(View.GONE);
                        price_show.setText("市场价");
                        tvPrice.getPaint().setAntiAlias(true);
                        // Both the anti-alias and strike-through flags are set in one call, since
                        // setFlags replaces all earlier flags.
                        tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceShow())));
                    }
                }
            }
        };
        materialFragmentRecycler.setAdapter(singleAdpter);
        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //检测是否选择过材料
                if (materialIds.contains(dataBeanList.get(position).getId())) {
                    dataBeanList.get(position).setSave(true);
                }
                // Remembered so that a later details-screen event can add this exact item;
                // BrandType and fromType 7 go along with it.
                intentDataBean = dataBeanList.get(position);
                BaseUtils.with(getActivity()).
                        put("BrandType", dataBeanList.get(position).getType()).
                        put("fromType", 7).put("dataBean", intentDataBean).into(MaterialsDetailsActivity.class);
            }
        });
        // Automatic load-more is off, so further pages load only on the user's pull.
        materialFragmentRefresh.setEnableAutoLoadmore(false);
        materialFragmentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 are shown, a pull asks for page 3 and the reply is
                // appended.
                requestType = 0;
                //加载更多
                pageNo++;
                presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
            }
        });
        materialFragmentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 and the reply replaces the grid.
                requestType = 1;
                pageNo = 1;
                presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
            }
        });
    }


    /**
     * Marked API 23 because CodeMaterials calls the Activity's own requestPermissions; every tap
     * on the bound views comes here through the view binder.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.imgCance, R.id.et_search_materials, R.id.iv_qr, R.id.tvOk, R.id.ll_sys_brand, R.id.ll_self_brand, R.id.tv_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance://清空时
                // Clearing keeps the other filters and reloads page 1 as a replace.
                imgCance.setVisibility(View.GONE);
                etSearchMaterials.setText("");
                searchContent = "";
                pageNo = 1;
                requestType = 1;
                presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                break;
            case R.id.et_search_materials:
                // The search field only opens the search screen; its text comes back through the
                // EVENT_SEARCH_FREE event.
                BaseUtils.with(getActivity()).put("fromType", 2).into(SearchActivity.class);
                break;
            case R.id.iv_qr:
                CodeMaterials();
                break;
            case R.id.tvOk://完成
            {
                // The picked items go in a Bundle under "dataList", the Bundle into the launching
                // intent under "bundle", returned with result code 9.
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) saveDataBeans);
                Intent intent = getIntent();
                intent.putExtra("bundle", bundle);
                setResult(9, intent);
                finish();
            }
            break;

            case R.id.ll_sys_brand://系统品牌
                // The arrow turns up right away; the dismiss listener turns it back down.
                setDrawable(R.drawable.materials_screen_img_up, tvSysBrand);
                // Coming from the other branch, the old window is closed and a new one built for
                // this branch, then reductionData shows it with this branch's last commit. In the
                // same branch, a missing window is created and shown plain, an open one is closed,
                // and a closed one is reopened through reductionData.
                if (!isSysScreen) {//上次不在系统那里
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    // isSysScreen is set before createPopuWindow because getChildView reads it to
                    // choose the adapter setup.
                    isSysScreen = true;
                    commonPopupWindow = null;
                    createPopuWindow();
                    reductionData();
                } else {
                    if (commonPopupWindow == null) {//不存在的时候设置显示
                        createPopuWindow();
                        commonPopupWindow.showAsDropDown(llScreen);
                    } else {//存在,判断是否显示
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        } else {
                            reductionData();
                        }
                    }
                }
                break;
            case R.id.ll_self_brand://自建品牌
                setDrawable(R.drawable.materials_screen_img_up, tvSelfBrand);
                // Mirror of the system tab for the self-built branch, switching isSysScreen to
                // false first.
                if (isSysScreen) {//上次选择的不是自建
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    isSysScreen = false;
                    commonPopupWindow = null;
                    createPopuWindow();
                    reductionData();
                } else {
                    if (commonPopupWindow == null) {//不存在的时候设置显示
                        createPopuWindow();
                        commonPopupWindow.showAsDropDown(llScreen);
                    } else {//存在,判断是否显示
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        } else {
                            reductionData();
                        }

                    }
                }
                break;
            case R.id.tv_one:
                // Toggles between "0" and "1" with matching icon and colour, closes an open window
                // and reloads page 1 with the new flag.
                if (isOneSell.equals("0")) {//非一件,点击变一件
                    setDrawable(R.drawable.materials_one_sell, tvOne);
                    tvOne.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    isOneSell = "1";
                } else {//变为非一件
                    setDrawable(R.drawable.materials_not_one_sell, tvOne);
                    tvOne.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                    isOneSell = "0";
                }
                if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                    commonPopupWindow.dismiss();
                }
                requestType = 1;
                pageNo = 1;
                presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);

                break;
        }
    }

    private void setDrawable(int id, TextView textView) {
        Drawable drawable = getResources().getDrawable(id);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
        // without bounds; the drawable goes on the right.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 材料扫码
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        // With permission the scanner opens at once. Otherwise, when a rationale is due, a
        // toast is shown before the permission is requested again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                // Request code 10 is what onRequestPermissionsResult checks for.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            // fromType 11 is passed to the scanner screen.
            BaseUtils.with(this).put("fromType", 11).into(CaptureActivity.class);
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 10 opens the scanner; a denial or an empty result array does
        // nothing.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            BaseUtils.with(this).put("fromType", 11).into(CaptureActivity.class);
        }

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Receives the popup's content view: finds the four level lists, hides levels 3 and 4
        // until a parent is chosen, and gives each a vertical layout with nested scrolling off.
        newMaterialsScreenRecyclerFrist = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_frist);
        newMaterialsScreenRecyclerSecond = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_second);
        newMaterialsScreenRecyclerThird = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_third);
        newMaterialsScreenRecyclerFourth = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_fourth);

        View closePop = view.findViewById(R.id.view_close);
        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);

        newMaterialsScreenRecyclerFrist.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFrist.setNestedScrollingEnabled(false);
        newMaterialsScreenRecyclerSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerSecond.setNestedScrollingEnabled(false);
        newMaterialsScreenRecyclerThird.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerThird.setNestedScrollingEnabled(false);
        newMaterialsScreenRecyclerFourth.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFourth.setNestedScrollingEnabled(false);

        // Adapters are made for whichever branch is current, so isSysScreen must be right before
        // the window is created.
        if (isSysScreen) {
            initScreenAdapter();
        } else {
            initSelfScreenAdapter();
        }
        closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also runs the dismiss listener, which resets the tab arrow and
                // colours.
                commonPopupWindow.dismiss();
            }
        });
    }

    private void initScreenAdapter() {
        frist = null;
        two = null;
        third = null;
        fourth = null;
        // Fresh adapters take the level number 1 to 4 and the branch flag, and all of them report
        // taps to OnItemClick.
        frist = new FreeScreenAdapter(getActivity(), 1, isSysScreen);
        two = new FreeScreenAdapter(getActivity(), 2, isSysScreen);
        third = new FreeScreenAdapter(getActivity(), 3, isSysScreen);
        fourth = new FreeScreenAdapter(getActivity(), 4, isSysScreen);
        newMaterialsScreenRecyclerFrist.setAdapter(frist);
        newMaterialsScreenRecyclerSecond.setAdapter(two);
        newMaterialsScreenRecyclerThird.setAdapter(third);
        newMaterialsScreenRecyclerFourth.setAdapter(fourth);
        frist.setMyOnItemClickListener(this);
        two.setMyOnItemClickListener(this);
        third.setMyOnItemClickListener(this);
        fourth.setMyOnItemClickListener(this);
        // Scrolls level 1 to the chosen brand so the current choice is visible when the window
        // opens.
        newMaterialsScreenRecyclerFrist.scrollToPosition(fristPosition);
    }

    private void initSelfScreenAdapter() {
        frist = null;
        two = null;
        third = null;
        fourth = null;
        // Same setup for the self-built branch, without the scroll to the chosen brand.
        frist = new FreeScreenAdapter(getActivity(), 1, isSysScreen);
        two = new FreeScreenAdapter(getActivity(), 2, isSysScreen);
        third = new FreeScreenAdapter(getActivity(), 3, isSysScreen);
        fourth = new FreeScreenAdapter(getActivity(), 4, isSysScreen);
        newMaterialsScreenRecyclerFrist.setAdapter(frist);
        newMaterialsScreenRecyclerSecond.setAdapter(two);
        newMaterialsScreenRecyclerThird.setAdapter(third);
        newMaterialsScreenRecyclerFourth.setAdapter(fourth);
        frist.setMyOnItemClickListener(this);
        two.setMyOnItemClickListener(this);
        third.setMyOnItemClickListener(this);
        fourth.setMyOnItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position, int screenPosition, boolean sys) {
        // screenPosition is the level and sys the branch; every case ignores a tap on the row that
        // is already current.
        if (sys) {
            switch (screenPosition) {
                case 1://一级分类
                    if (position != fristPosition) {
                        // Choosing all brands clears the pending category and reloads the full
                        // level-2 list; nothing is sent for the grid until a lower level commits.
                        if (position == 0) {//选择了全部
                            if (!dataForFrist.get(0).isChoice()) {//上次选择不是全部
                                dataForFrist.get(position).setChoice(true);
                                dataForFrist.get(fristPosition).setChoice(false);
                                fristPosition = 0;
                                saveCategory = "";
                            }
                            //显示所有的二级分类列表
                            presenter.getMeaterialAllClassify("0");
                        } else {//点击的不是全部
                            if (position != fristPosition) {
                                dataForFrist.get(position).setChoice(true);//选中的选择
                                dataForFrist.get(fristPosition).setChoice(false);//之前选中的不选择
                                fristPosition = position;//记住现在的位置
                                // A brand row may carry its category under getCategorya; without
                                // one the row's own id is used as the category.
                                if (dataForFrist.get(position).getCategorya() != null) {
                                    saveCategory = dataForFrist.get(position).getCategorya().getId();
                                } else {
                                    saveCategory = dataForFrist.get(position).getId();
                                }
                                presenter.getMeaterialChildClassify(saveCategory, "Second", true);//二级分类
                            }
                        }
                        // A new level-1 choice invalidates the level-2 index.
                        if (twoPosition != -1) {//点击了一级,二级需要重置
                            twoPosition = -1;
                        }
                        frist.notifyDataSetChanged();
                        // The tapped brand's id is kept as the pending merchant, "" for a row
                        // without id; levels 3 and 4 are hidden because they belonged to the old
                        // brand.
                        saveMerchantId = TextUtils.isEmpty(dataForFrist.get(position).getId()) ? "" : dataForFrist.get(position).getId();
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (position != twoPosition) {
                        dataForSecond.get(position).setChoice(true);
                        if (twoPosition != -1) {
                            dataForSecond.get(twoPosition).setChoice(false);
                        }
                        // Level-2 "all" commits: category "", merchantId "" while level 1 is at
                        // all brands, otherwise the pending merchant. Example: with the brand at
                        // row 3 chosen, page 1 is requested for that merchant across all
                        // categories.
                        if (position == 0) {//选择的全部,重置3级,四级

                            saveCategory = "";
                            //上传数据
                            materialsType = "2";
                            category = saveCategory;
                            if (fristPosition == 0) {
                                merchantId = "";
                            } else {
                                merchantId = saveMerchantId;
                            }
                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);

                            saveDataForSecond.clear();
                            saveDataForSecond.addAll(dataForSecond);

                            saveDataForThird.clear();
                            thirdPosition = -1;

                            saveDataForFourth.clear();
                            fourthPosition = -1;
                            commonPopupWindow.dismiss();//关闭
                            twoPosition = position;//重置第一次进去的点击位置
                            newMaterialsScreenRecyclerThird.setVisibility(View.GONE);//关闭第三级分类显示
                            //记录点击
                            saveFirstClickPosition = fristPosition;
                            saveSecondClickPosition = twoPosition;
                            clearSaveData(false);
                            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                        } else {
                            // Any other level-2 row becomes the pending category and its children
                            // are fetched; the reply decides whether level 3 shows or the choice
                            // commits.
                            saveCategory = dataForSecond.get(position).getId();
                            twoPosition = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Third", true);
                        }
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);//隐藏第四级
                        two.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (position != thirdPosition) {
                        dataForThird.get(position).setChoice(true);
                        if (thirdPosition != -1) {
                            dataForThird.get(thirdPosition).setChoice(false);
                        }
                        if (position == 0) {//选择的全部,重置四级
                            // Level-3 "all" commits the level-2 category chosen above it, together
                            // with the pending merchant.
                            saveCategory = dataForSecond.get(twoPosition).getId();//保存二级分类的id
                            //上传数据
                            materialsType = "2";
                            category = saveCategory;
                            merchantId = saveMerchantId;
                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);

                            saveDataForSecond.clear();
                            saveDataForSecond.addAll(dataForSecond);

                            saveDataForThird.clear();
                            saveDataForThird.addAll(dataForThird);

                            commonPopupWindow.dismiss();//关闭
                            thirdPosition = position;//重置第三级数据
                            saveDataForFourth.clear();
                            fourthPosition = -1;//重置第四级数据
                            newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);//关闭四级的展示

                            saveFirstClickPosition = fristPosition;
                            saveSecondClickPosition = twoPosition;
                            saveThirdClickPosition = thirdPosition;

                            clearSaveData(false);
                            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                        } else {
                            // The level-3 id replaces the pending category only when one is set;
                            // with "" the level-4 request is sent with "".
                            if (!saveCategory.equals("")) {
                                saveCategory = dataForThird.get(position).getId();
                            }
                            thirdPosition = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Fourth", true);
                        }
                        third.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (position != fourthPosition) {
                        dataForFourth.get(position).setChoice(true);
                        if (fourthPosition != -1) {
                            dataForFourth.get(fourthPosition).setChoice(false);
                        }
                        // Every level-4 tap commits: "all" uses the chosen level-3 id, any other
                        // row its own id. All four positions and the level 2 to 4 lists are
                        // snapshotted for reductionData.
                        if (position == 0) {//选择的全部
                            saveCategory = dataForThird.get(thirdPosition).getId();//保存三级分类的id
                        } else {
                            saveCategory = dataForFourth.get(position).getId();//保存四级分类的id
                        }
                        fourthPosition = position;
                        //记录位置
                        saveFirstClickPosition = fristPosition;
                        saveSecondClickPosition = twoPosition;
                        saveThirdClickPosition = thirdPosition;
                        saveFourthClickPosition = fourthPosition;

                        saveDataForSecond.clear();
                        saveDataForSecond.addAll(dataForSecond);

                        saveDataForThird.clear();
                        saveDataForThird.addAll(dataForThird);


                        saveDataForFourth.clear();
                        saveDataForFourth.addAll(dataForFourth);
                        fourth.notifyDataSetChanged();
                        //上传数据
                        materialsType = "2";
                        category = saveCategory;
                        merchantId = saveMerchantId;
                        pageNo = 1;
                        requestType = 1;
                        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                        commonPopupWindow.dismiss();
                        clearSaveData(false);
                        tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    }
                    break;

            }

        } else {
            // Mirrors the system branch using the *Self fields and materialsType "3". Level 1
            // always takes its category from getCategorya, and level-2 "all" commits the chosen
            // brand's category instead of "".
            switch (screenPosition) {
                case 1://一级分类
                    if (position != fristPositionSelf) {
                        if (position == 0) {//选择了全部
                            if (!dataForFristSelf.get(0).isChoice()) {//上次选择不是全部
                                dataForFristSelf.get(position).setChoice(true);
                                dataForFristSelf.get(fristPositionSelf).setChoice(false);
                                fristPositionSelf = 0;
                                saveCategory = "";
                            }
                            //显示所有的二级分类列表
                            presenter.getMeaterialAllClassify("0");
                        } else {//点击的不是全部
                            if (position != fristPositionSelf) {
                                dataForFristSelf.get(position).setChoice(true);//选中的选择
                                dataForFristSelf.get(fristPositionSelf).setChoice(false);//之前选中的不选择
                                fristPositionSelf = position;//记住现在的位置
                                saveCategory = dataForFristSelf.get(position).getCategorya().getId();
                                presenter.getMeaterialChildClassify(saveCategory, "Second", false);//二级分类
                            }
                        }
                        if (twoPositionSelf != -1) {//点击了一级,二级需要重置
                            twoPositionSelf = -1;
                        }
                        frist.notifyDataSetChanged();
                        saveMerchantId = TextUtils.isEmpty(dataForFristSelf.get(position).getId()) ? "" : dataForFristSelf.get(position).getId();
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (position != twoPositionSelf) {
                        dataForSecondSelf.get(position).setChoice(true);
                        if (twoPositionSelf != -1) {
                            dataForSecondSelf.get(twoPositionSelf).setChoice(false);
                        }
                        if (position == 0) {//选择的全部,重置3级,四级
                            // Example: with brand row 2 chosen, the category sent is that brand's
                            // getCategorya id; with all brands it is "".
                            saveCategory = fristPositionSelf == 0 ? "" : dataForFristSelf.get(fristPositionSelf).getCategorya().getId();
                            //上传数据
                            materialsType = "3";
                            category = saveCategory;
                            if (fristPositionSelf == 0) {
                                merchantId = "";
                            } else {
                                merchantId = saveMerchantId;
                            }
                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                            saveDataForSecondSelf.clear();
                            saveDataForSecondSelf.addAll(dataForSecondSelf);

                            saveDataForThirdSelf.clear();
                            thirdPositionSelf = -1;

                            saveDataForFourthSelf.clear();
                            fourthPositionSelf = -1;
                            commonPopupWindow.dismiss();//关闭
                            twoPositionSelf = position;//重置第一次进去的点击位置
                            newMaterialsScreenRecyclerThird.setVisibility(View.GONE);//关闭第三级分类显示
                            //记录点击
                            saveFirstClickPositionSelf = fristPositionSelf;
                            saveSecondClickPositionSelf = twoPositionSelf;
                            clearSaveData(true);
                            tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                        } else {
                            saveCategory = dataForSecondSelf.get(position).getId();//保存二级分类id
                            twoPositionSelf = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Third", false);
                        }
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);//隐藏第四级
                        two.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (position != thirdPositionSelf) {
                        dataForThirdSelf.get(position).setChoice(true);
                        if (thirdPositionSelf != -1) {
                            dataForThirdSelf.get(thirdPositionSelf).setChoice(false);
                        }
                        if (position == 0) {//选择的全部,重置四级
                            // Level-3 "all" in the self-built branch commits the level-2 id chosen
                            // above it.
                            saveCategory = dataForSecondSelf.get(twoPositionSelf).getId();//保存二级分类的id
                            //上传数据
                            materialsType = "3";
                            category = saveCategory;
                            merchantId = saveMerchantId;
                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);

                            saveDataForSecondSelf.clear();
                            saveDataForSecondSelf.addAll(dataForSecondSelf);
                            saveDataForThirdSelf.clear();
                            saveDataForThirdSelf.addAll(dataForThirdSelf);
                            commonPopupWindow.dismiss();//关闭
                            thirdPositionSelf = position;//重置第三级数据
                            saveDataForFourthSelf.clear();
                            fourthPositionSelf = -1;//重置第四级数据
                            newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);//关闭四级的展示
                            //记录点击
                            saveFirstClickPositionSelf = fristPositionSelf;
                            saveSecondClickPositionSelf = twoPositionSelf;
                            saveThirdClickPositionSelf = thirdPositionSelf;
                            clearSaveData(true);
                            tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                        } else {
                            // Like the system branch, the level-3 id is taken only when a category
                            // is pending.
                            if (!saveCategory.equals("")) {
                                saveCategory = dataForThirdSelf.get(position).getId();//保存第三级分类的id
                            }
                            thirdPositionSelf = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Fourth", false);
                        }
                        third.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (position != fourthPositionSelf) {
                        dataForFourthSelf.get(position).setChoice(true);
                        if (fourthPositionSelf != -1) {
                            dataForFourthSelf.get(fourthPositionSelf).setChoice(false);
                        }
                        // Every self-built level-4 tap commits, "all" using the chosen level-3 id.
                        if (position == 0) {//选择的全部
                            saveCategory = dataForThirdSelf.get(thirdPositionSelf).getId();//保存三级分类的id
                        } else {
                            saveCategory = dataForFourthSelf.get(position).getId();//保存四级分类的id
                        }
                        fourthPositionSelf = position;

                        //记录点击
                        saveFirstClickPositionSelf = fristPositionSelf;
                        saveSecondClickPositionSelf = twoPositionSelf;
                        saveThirdClickPositionSelf = thirdPositionSelf;
                        saveFourthClickPositionSelf = fourthPositionSelf;
                        saveDataForSecondSelf.clear();
                        saveDataForSecondSelf.addAll(dataForSecondSelf);

                        saveDataForThirdSelf.clear();
                        saveDataForThirdSelf.addAll(dataForThirdSelf);

                        saveDataForFourthSelf.clear();
                        saveDataForFourthSelf.addAll(dataForFourthSelf);

                        fourth.notifyDataSetChanged();
                        //上传数据
                        materialsType = "3";
                        category = saveCategory;
                        merchantId = saveMerchantId;
                        pageNo = 1;
                        requestType = 1;
                        presenter.getMaterialInfos(pageNo, searchContent, merchantId, category, materialsType, isOneSell, requestType);
                        commonPopupWindow.dismiss();
                        clearSaveData(true);
                        tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                    }
                    break;
            }
        }

    }

    /**
     * 重置数据
     */
    private void clearSaveData(boolean isSys) {
        // true resets the system branch and false the self-built one. The tab label returns to its
        // default text, level 1 to all brands, level 2 is refilled from allClassifys, current and
        // saved positions go to -1 (level 1 to 0) and the snapshots are emptied.
        if (isSys) {
            tvSysBrand.setText("系统品牌");
            if (saveFirstClickPosition != -1) {
                dataForFrist.get(saveFirstClickPosition).setChoice(false);
                dataForFrist.get(0).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(0);
                frist.notifyDataSetChanged();
            }
            dataForSecond.clear();
            dataForSecond.addAll(allClassifys);
            // The saved index is applied to the refilled list to clear that row's flag.
            if (saveSecondClickPosition != -1) {
                dataForSecond.get(saveSecondClickPosition).setChoice(false);
            }

            //重置数据
            saveFirstClickPosition = -1;
            saveSecondClickPosition = -1;
            saveThirdClickPosition = -1;
            saveFourthClickPosition = -1;

            fristPosition = 0;
            twoPosition = -1;
            thirdPosition = -1;
            fourthPosition = -1;


            saveDataForSecond.clear();
            saveDataForThird.clear();
            saveDataForFourth.clear();
        } else {
            tvSelfBrand.setText("自建品牌");
            if (saveFirstClickPositionSelf != -1) {
                dataForFristSelf.get(saveFirstClickPositionSelf).setChoice(false);
                dataForFristSelf.get(0).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(0);
                frist.notifyDataSetChanged();
            }
            dataForSecondSelf.clear();
            dataForSecondSelf.addAll(allClassifys);
            if (saveSecondClickPositionSelf != -1) {
                dataForSecondSelf.get(saveSecondClickPositionSelf).setChoice(false);
            }
            two.notifyDataSetChanged();
            //重置数据
            saveFirstClickPositionSelf = -1;
            saveSecondClickPositionSelf = -1;
            saveThirdClickPositionSelf = -1;
            saveFourthClickPositionSelf = -1;

            fristPositionSelf = 0;
            twoPositionSelf = -1;
            thirdPositionSelf = -1;
            fourthPositionSelf = -1;


            saveDataForSecondSelf.clear();
            saveDataForThirdSelf.clear();
            saveDataForFourthSelf.clear();
        }
    }

    /**
     * 创建展示
     */
    private void createPopuWindow() {
        // Full width, wrapping its content, with this activity receiving the content view through
        // getChildView; touches outside do not close it.
        commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.new_materials_screen)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高
                .setViewOnclickListener(this)//设置布局交互
                .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                .create();//开始构建

        // Every close recolours the tabs by the committed materialsType and turns the current
        // branch's arrow back down.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextColor(materialsType);
                if (isSysScreen) {//系统那里点击
                    setDrawable(R.drawable.materials_screen_img_down, tvSysBrand);
                } else {
                    setDrawable(R.drawable.materials_screen_img_down, tvSelfBrand);
                }

            }
        });
    }

    /**
     * 恢复上次展示
     */
    private void reductionData() {
        // Shows the window, then puts back the current branch's last commit: level 1 from its
        // saved position, levels 2 to 4 from snapshots that hold more than the "all" row.
        // Otherwise level 2 is refetched in full and levels 3 and 4 are hidden.
        commonPopupWindow.showAsDropDown(llScreen);
        if (isSysScreen) {
            //有一级通过Position判断,二级 三级 四级 通过saveData判断
            if (saveFirstClickPosition != -1) {
                // The current row is unflagged before the saved one is flagged, so only one brand
                // is marked.
                dataForFrist.get(fristPosition).setChoice(false);
                fristPosition = saveFirstClickPosition;
                dataForFrist.get(fristPosition).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(fristPosition);
                frist.notifyDataSetChanged();
            }
            // size > 1 means the snapshot holds at least one real category besides "all".
            if (saveDataForSecond.size() > 1) {
                dataForSecond.clear();
                dataForSecond.addAll(saveDataForSecond);
                // The saved row is flagged and the current one cleared if different. Example:
                // saved 2, current 5, so row 2 is set, row 5 cleared and twoPosition becomes 2.
                dataForSecond.get(saveSecondClickPosition).setChoice(true);
                if (twoPosition != -1) {
                    if (saveSecondClickPosition != twoPosition) {//不选中的不在同一个位置
                        dataForSecond.get(twoPosition).setChoice(false);//变化之前的分类
                    }
                }
                twoPosition = saveSecondClickPosition;
                two.notifyDataSetChanged();
                // An empty level-4 snapshot means the last commit stopped above level 4, so that
                // list stays hidden.
                if (saveDataForFourth.size() == 0) {
                    newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                }

            } else {//重新获取所有的二级分类
                // With nothing real to restore, the full level-2 list is refetched and its reply
                // resets level 2 of both branches.
                presenter.getMeaterialAllClassify("0");
            }
            if (saveDataForThird.size() > 1) {
                dataForThird.clear();
                dataForThird.addAll(saveDataForThird);
                dataForThird.get(saveThirdClickPosition).setChoice(true);
                if (thirdPosition != -1) {
                    if (saveThirdClickPosition != thirdPosition) {//不选中的不在同一个位置
                        dataForThird.get(thirdPosition).setChoice(false);//变化之前的分类
                    }
                }
                thirdPosition = saveThirdClickPosition;
                third.notifyDataSetChanged();
                newMaterialsScreenRecyclerThird.setVisibility(View.VISIBLE);

            } else {
                newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
            }
            // Level 4 is restored without clearing the old current row because the list is
            // replaced by the snapshot.
            if (saveDataForFourth.size() > 1) {
                dataForFourth.clear();
                dataForFourth.addAll(saveDataForFourth);
                dataForFourth.get(saveFourthClickPosition).setChoice(true);
                fourthPosition = saveFourthClickPosition;
                fourth.notifyDataSetChanged();
                newMaterialsScreenRecyclerFourth.setVisibility(View.VISIBLE);
            } else {
                newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
            }
        } else {
            // Same restore for the self-built branch from its *Self snapshots and positions.
            if (saveFirstClickPositionSelf != -1) {
                dataForFristSelf.get(fristPositionSelf).setChoice(false);
                fristPositionSelf = saveFirstClickPositionSelf;
                dataForFristSelf.get(fristPositionSelf).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(fristPositionSelf);
                frist.notifyDataSetChanged();
            }
            if (saveDataForSecondSelf.size() > 1) {
                dataForSecondSelf.clear();
                dataForSecondSelf.addAll(saveDataForSecondSelf);
                dataForSecondSelf.get(saveSecondClickPositionSelf).setChoice(true);
                if (twoPositionSelf != -1) {
                    if (saveSecondClickPositionSelf != twoPositionSelf) {//不选中的不在同一个位置
                        dataForSecondSelf.get(twoPositionSelf).setChoice(false);//变化之前的分类
                    }
                }
                twoPositionSelf = saveSecondClickPositionSelf;
                two.notifyDataSetChanged();
                if (saveDataForFourthSelf.size() == 0) {
                    newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                }
            } else {//重新获取所有的二级分类
                presenter.getMeaterialAllClassify("0");
            }
            if (saveDataForThirdSelf.size() > 1) {
                dataForThirdSelf.clear();
                dataForThirdSelf.addAll(saveDataForThirdSelf);
                dataForThirdSelf.get(saveThirdClickPositionSelf).setChoice(true);
                if (thirdPositionSelf != -1) {
                    if (saveThirdClickPositionSelf != thirdPositionSelf) {//不选中的不在同一个位置
                        dataForThirdSelf.get(thirdPositionSelf).setChoice(false);//变化之前的分类
                    }
                }
                thirdPositionSelf = saveThirdClickPositionSelf;
                third.notifyDataSetChanged();
                newMaterialsScreenRecyclerThird.setVisibility(View.VISIBLE);
            } else {
                newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
            }
            if (saveDataForFourthSelf.size() > 1) {
                dataForFourthSelf.clear();
                dataForFourthSelf.addAll(saveDataForFourthSelf);
                dataForFourthSelf.get(saveFourthClickPositionSelf).setChoice(true);
                fourthPositionSelf = saveFourthClickPositionSelf;
                fourth.notifyDataSetChanged();
                newMaterialsScreenRecyclerFourth.setVisibility(View.VISIBLE);
            } else {
                newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
            }
        }

    }

    private void setTextColor(String type) {
        // "2" colours the system tab with colorTheme and dims the self-built tab; any other value,
        // which is "3" here, does the reverse.
        if (type.equals("2")) {//系统
            tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
            tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
        } else {//自建
            tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
            tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
        }
    }
}
