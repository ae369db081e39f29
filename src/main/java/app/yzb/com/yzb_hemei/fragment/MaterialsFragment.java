/*
 * Shows the materials tab: a paged two-column grid fetched through the presenter, filtered by
 * search text, a first-hand-source toggle and a four-level brand and category picker in a
 * drop-down popup. The picker has two parallel panels, system brands (materialsType "2") and
 * self-built brands ("3"), each kept as static lists, current indexes and snapshots of the last
 * applied choice. Clicks fill the next level through presenter callbacks until a choice ends the
 * chain; that choice sets category and merchant, reloads page 1, snapshots the state and resets
 * the other panel. Reopening the popup restores the snapshot and drops any unfinished choice.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.ConstructionActivity;
import app.yzb.com.yzb_hemei.activity.MaterialsDetailsActivity;
import app.yzb.com.yzb_hemei.activity.material.SearchActivity;
import app.yzb.com.yzb_hemei.activity.material.adapter.ScreenAdapter;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_hemei.fragment.presenter.MaterialsFragmentPresenter;
import app.yzb.com.yzb_hemei.fragment.view.MaterialsFragmentView;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.base.library.weight.CommonPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料Tab
 */
public class MaterialsFragment
        extends MvpFragment<MaterialsFragmentView, MaterialsFragmentPresenter>
        implements
        MaterialsFragmentView,
        CommonPopupWindow.ViewInterface,
        ScreenAdapter.ScreenItemClickListener
{

    /**
     * Static, so it outlives the fragment view; every getMaterialInfo call sends it, and it is set
     * to empty whenever the 全部品牌 entry is applied or login type 4 starts.
     */
    public static String merchantId = "";
    /**
     * Read when the system brand list arrives: when true, initData skips its own first request,
     * and the first page is requested only after the matching brand is selected.
     */
    public static boolean isHomeSelect = false;
    /**
     * System panel levels. Index 0 of the brand list is a synthetic 全部品牌 entry and index 0 of each
     * category list is an empty placeholder bean meaning all of the level above, so a list of size
     * 1 holds no real children.
     */
    public static List<BannerResultBean.BodyBean.DataBean> dataForFrist = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForSecond = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForThird = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForFourth = new ArrayList<>();

    /**
     * The same four levels for the self-built panel, filled, chosen and restored separately from
     * the system lists above.
     */
    public static List<BannerResultBean.BodyBean.DataBean> dataForFristSelf = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForSecondSelf = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForThirdSelf = new ArrayList<>();
    public static List<MaterialClassifyBean.BodyBean.DataBean> dataForFourthSelf = new ArrayList<>();


    @Bind(R.id.et_search_materials)
    TextView etSearchMaterials;

    @Bind(R.id.imgCance)
    ImageView imgCance;

    @Bind(R.id.tvOk)
    TextView tvOk;

    @Bind(R.id.tv_material_go_construction)
    TextView tvMaterialGoConstruction;

    @Bind(R.id.ll_screen)
    LinearLayout llScreen;


    @Bind(R.id.tv_sys_brand)
    TextView tvSysBrand;
    @Bind(R.id.tv_self_brand)
    TextView tvSelfBrand;
    @Bind(R.id.tv_one)
    TextView tvOne;

    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.tvNoRecord)
    TextView tvNoRecord;
    @Bind(R.id.material_fragment_recycler)
    RecyclerView materialFragmentRecycler;
    @Bind(R.id.material_fragment_refresh)
    SmartRefreshLayout materialFragmentRefresh;
    @Bind(R.id.view_search_popuwindow)
    View viewSearchPopuWindow;
    /**
     * Grid adapter built over materialsDatas itself, so that list is changed in place and each
     * change is followed by notifyDataSetChanged.
     */
    private SingleReAdpt singleReAdpt;
    /**
     * 当前的页数
     */
    private int pageNo = 1;
    /**
     * 请求类型  是刷新还是分页
     */
    private int requestType = 1;

    /**
     * Current search text; every reload sends it, and the clear button sets it back to empty.
     */
    private String searchContent = "";
    /**
     * 材料种类 id
     */
    private String category = "";
    /**
     * 是否是厂家一手货源
     */
    private String isOneSell = "0";
    /**
     * 是品牌商还是自建品牌  2 = 品牌商    3= 自建品牌
     */
    private String materialsType = "2";
    /**
     * 材料列表返回数据
     */
    private List<DataBean> materialsDatas = new ArrayList<>();
    /**
     * 所有材料种类
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> allClassifys = new ArrayList<>();

    /**
     * Holds the latest placeholder bean; each category callback makes a fresh one before putting
     * it at index 0, so a flag set on an old placeholder does not carry over.
     */
    private MaterialClassifyBean.BodyBean.DataBean dataBean;

    /**
     * Picker popup; it is rebuilt whenever the user switches between the system and self-built
     * panels, because its adapters are chosen for one panel when it is built.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Not used by the shown methods.
     */
    private PopupWindow searchCommonPopupWindow;
    /**
     * Level lists inside the popup, found in getChildView; they stay null until the popup is first
     * built, which is why the brand callbacks check them before scrolling.
     */
    private RecyclerView newMaterialsScreenRecyclerFrist;
    private RecyclerView newMaterialsScreenRecyclerSecond;
    private RecyclerView newMaterialsScreenRecyclerThird;
    private RecyclerView newMaterialsScreenRecyclerFourth;

    /**
     * One adapter per level, recreated each time the popup is built and tied to whichever panel
     * isSysScreen named at that moment.
     */
    private ScreenAdapter frist, two, third, fourth;
    /**
     * 系统品牌第一个全部品牌被点了
     */
    private int fristPosition = 0;
    /**
     * Index of the pending choice in the second, third and fourth system lists; -1 means nothing
     * is chosen at that level, and the click handlers ignore a click on the index already held.
     */
    private int twoPosition = -1;
    private int thirdPosition = -1;
    private int fourthPosition = -1;

    /**
     * 自建品牌第一个全部品牌被点了
     */
    private int fristPositionSelf = 0;
    /**
     * Self-built counterparts of the pending indexes above, with the same -1 meaning.
     */
    private int twoPositionSelf = -1;
    private int thirdPositionSelf = -1;
    private int fourthPositionSelf = -1;

    /**
     * Indexes of the last applied system choice, copied when a choice ends the chain and read back
     * by reductionData; -1 means there is nothing to restore at that level.
     */
    private int saveFirstClickPosition = -1;
    private int saveSecondClickPosition = -1;
    private int saveThirdClickPosition = -1;
    private int saveFourthClickPosition = -1;

    /**
     * Self-built counterparts of the applied indexes, read by reductionData when the self panel is
     * open.
     */
    private int saveFirstClickPositionSelf = -1;
    private int saveSecondClickPositionSelf = -1;
    private int saveThirdClickPositionSelf = -1;
    private int saveFourthClickPositionSelf = -1;


    /**
     * 之前选中的商家id
     */
    private String saveMerchantId = "";

    /**
     * 之前选中的材料id
     */
    private String saveCategory = "";

    /**
     * Copies of the system category lists at the last applied choice; reductionData only restores
     * a level whose copy has more than the placeholder.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForSecond = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForThird = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForFourth = new ArrayList<>();

    /**
     * Self-built counterparts of the snapshot lists.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForSecondSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForThirdSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> saveDataForFourthSelf = new ArrayList<>();

    /**
     * 是否是系统品牌
     */
    private boolean isSysScreen = true;
    /**
     * Set when a brand is chosen from outside the popup, so the next Second response marks its
     * placeholder chosen and becomes the level-two snapshot.
     */
    private boolean isSelectFrist = false;


    @NonNull
    @Override
    public MaterialsFragmentPresenter createPresenter() {
        // The presenter gets the hosting activity; every network result comes back through the
        // MaterialsFragmentView callbacks below.
        return new MaterialsFragmentPresenter(getActivity());
    }

    /**
     * Handles one page of materials: error code 008 empties the grid and shows the no-record view,
     * 015 ends paging with a toast, and 000 replaces (requestType 1) or appends (requestType 2)
     * the body data. Any other code changes only the loading state and brand label.
     */
    @Override
    public void getMaterialSuccuss(MaterialsResultBean materialsResultBean, int requestType) {
        dissLoading();
        // materialsType "2" means the system-brand side, so its label shows the chosen brand's
        // name, once the brand list (requested after the materials) has come.
        if (materialsType.equals("2") && fristPosition < dataForFrist.size()) {
            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
        }
        // 008 clears the list, so a filter with no matches never leaves the previous results on
        // screen.
        if (materialsResultBean.getErrorCode().equals("008")) {
            if (materialFragmentRefresh.isRefreshing()) {
                materialFragmentRefresh.finishRefresh();
            }
            materialsDatas.clear();
            singleReAdpt.notifyDataSetChanged();
            imgNoRecord.setVisibility(View.VISIBLE);
        } else if (materialsResultBean.getErrorCode().equals("015")) {//分页到底了
            // Paging past the last page keeps the loaded data and only stops the load-more
            // animation.
            materialFragmentRefresh.finishLoadmore();
            ToastUtils.show("暂无更多数据");
        } else if (materialsResultBean.getErrorCode().equals("000")) {
            imgNoRecord.setVisibility(View.GONE);
            // Example: a pull-down sends requestType 1 with page 1, so the old list is cleared
            // before the new page is added; load-more sends 2 with pageNo already raised, so the
            // page is appended.
            if (requestType == 1) {//刷新
                if (materialFragmentRefresh.isRefreshing()) {
                    materialFragmentRefresh.finishRefresh();
                }
                materialsDatas.clear();
            } else {
                if (materialFragmentRefresh.isLoading()) {
                    materialFragmentRefresh.finishLoadmore();
                }
            }
            // Added in place because singleReAdpt holds this same list.
            materialsDatas.addAll(materialsResultBean.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
        }

    }

    /**
     * Takes the top-level categories: allClassifys, dataForSecond and dataForSecondSelf are each
     * rebuilt from them with the same placeholder bean at index 0. The three lists share their
     * element objects, so a choice flag set through one shows in the others. Only the second-level
     * adapter is refreshed, and it is null until the popup has been built.
     */
    @Override
    public void getMtaterialClassifySuccuss(MaterialClassifyBean materialClassifyBean) {
        dataBean = new MaterialClassifyBean.BodyBean.DataBean();
        // allClassifys is the base list that clearSaveData copies back into a second level when a
        // panel is reset.
        allClassifys.clear();
        allClassifys.add(dataBean);
        allClassifys.addAll(materialClassifyBean.getBody().getData());

        dataForSecond.clear();
        dataForSecond.add(dataBean);
        dataForSecond.addAll(materialClassifyBean.getBody().getData());

        dataForSecondSelf.clear();
        dataForSecondSelf.add(dataBean);
        dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());


        if (two != null) {
            two.notifyDataSetChanged();
        }
    }

    /**
     * Fills one category level of one panel after a parent was clicked; tag names the level and
     * isSys the panel. For levels three and four a reply holding only the placeholder (size below
     * 2) means the clicked parent has no children, so it is applied as the final choice here
     * instead of in OnItemClick.
     */
    @Override
    public void getMtaterialChildClassifySuccuss(MaterialClassifyBean materialClassifyBean, String tag, boolean isSys) {
        switch (tag) {
            case "Second":
                if (isSys) {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForSecond.clear();
                    dataForSecond.add(dataBean);
                    dataForSecond.addAll(materialClassifyBean.getBody().getData());
                    // isSelectFrist comes from a brand chosen outside the popup, where twoPosition
                    // was preset to 0, so the placeholder is marked chosen and this list becomes
                    // the restore snapshot for level two.
                    if (isSelectFrist) {
                        isSelectFrist = false;
                        dataForSecond.get(twoPosition).setChoice(true);
                        saveDataForSecond.clear();
                        saveDataForSecond.addAll(dataForSecond);
                    }
                    if (two != null) {
                        two.notifyDataSetChanged();
                    }
                } else {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForSecondSelf.clear();
                    dataForSecondSelf.add(dataBean);
                    dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());

                    // A pending self index points into the list that was just replaced, so its
                    // flag is cleared and the index reset to -1.
                    if (twoPositionSelf != -1) {
                        dataForSecondSelf.get(twoPositionSelf).setChoice(false);
                        twoPositionSelf = -1;
                    }

                    two.notifyDataSetChanged();
                }

                break;
            case "Third":
                if (isSys) {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForThird.clear();
                    dataForThird.add(dataBean);
                    dataForThird.addAll(materialClassifyBean.getBody().getData());
                    third.notifyDataSetChanged();
                    // Example: the server returns no third-level items, the list holds only the
                    // placeholder (size 1), so the second-level category in saveCategory is
                    // applied: page 1 is requested with it, the self panel is reset and the system
                    // state up to level two is snapshotted.
                    if (dataForThird.size() < 2) {
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "2";
                        category = saveCategory;
                        presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                        // false resets the self-built panel; each system apply in this class
                        // clears the other panel's choice this way.
                        clearSaveData(false);
                        saveDataForSecond.clear();
                        saveDataForSecond.addAll(dataForSecond);
                        // Taken after clearSaveData, which only touches the self indexes, so the
                        // system indexes are still the ones just chosen.
                        saveSecondClickPosition = twoPosition;
                        saveFirstClickPosition = fristPosition;
                        saveDataForThird.clear();
                        thirdPosition = -1;
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        }
                        // The system label shows the chosen brand once the choice is applied.
                        tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    } else {
                        newMaterialsScreenRecyclerThird.setVisibility(View.VISIBLE);
                    }
                    // Reset in both branches so the next third-level click is not ignored as a
                    // repeat of a stale index.
                    thirdPosition = -1;
                } else {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForThirdSelf.clear();
                    dataForThirdSelf.add(dataBean);
                    dataForThirdSelf.addAll(materialClassifyBean.getBody().getData());
                    third.notifyDataSetChanged();
                    // Same leaf handling for the self-built panel: applied as type 3, with
                    // clearSaveData(true) resetting the system panel.
                    if (dataForThirdSelf.size() < 2) {
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "3";
                        category = saveCategory;
                        presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                        clearSaveData(true);

                        saveDataForSecondSelf.clear();
                        saveDataForSecondSelf.addAll(dataForSecondSelf);
                        saveSecondClickPositionSelf = twoPositionSelf;
                        saveFirstClickPositionSelf = fristPositionSelf;
                        saveDataForThirdSelf.clear();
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

            case "Fourth":
                if (isSys) {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForFourth.clear();
                    dataForFourth.add(dataBean);
                    dataForFourth.addAll(materialClassifyBean.getBody().getData());
                    fourth.notifyDataSetChanged();

                    // No fourth-level items: the third-level category is applied, and levels two
                    // and three are snapshotted together with their indexes.
                    if (dataForFourth.size() < 2) {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "2";
                        category = saveCategory;
                        presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                        clearSaveData(false);
                        saveDataForSecond.clear();
                        saveDataForSecond.addAll(dataForSecond);
                        saveDataForThird.clear();
                        saveDataForThird.addAll(dataForThird);
                        saveThirdClickPosition = thirdPosition;
                        saveSecondClickPosition = twoPosition;
                        saveFirstClickPosition = fristPosition;
                        saveDataForFourth.clear();
                        fourthPosition = -1;
                        if (commonPopupWindow.isShowing()) {
                            commonPopupWindow.dismiss();
                        }
                        tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    } else {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.VISIBLE);
                    }
                    // Reset after either outcome so any fourth-level click counts as new.
                    fourthPosition = -1;
                } else {
                    dataBean = new MaterialClassifyBean.BodyBean.DataBean();
                    dataForFourthSelf.clear();
                    dataForFourthSelf.add(dataBean);
                    dataForFourthSelf.addAll(materialClassifyBean.getBody().getData());
                    fourth.notifyDataSetChanged();

                    // Self-built leaf at level four, applied as type 3 with the system panel
                    // reset.
                    if (dataForFourthSelf.size() < 2) {
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                        pageNo = 1;
                        requestType = 1;
                        materialsType = "3";
                        category = saveCategory;
                        presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                        clearSaveData(true);
                        saveDataForSecondSelf.clear();
                        saveDataForSecondSelf.addAll(dataForSecondSelf);
                        saveDataForThirdSelf.clear();
                        saveDataForThirdSelf.addAll(dataForThirdSelf);
                        saveThirdClickPositionSelf = thirdPositionSelf;
                        saveSecondClickPositionSelf = twoPositionSelf;
                        saveFirstClickPositionSelf = fristPositionSelf;
                        saveDataForFourthSelf.clear();
                        fourthPositionSelf = -1;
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
            default:
                break;
        }

    }

    /**
     * Rebuilds the system brand list with a chosen 全部品牌 entry first. When isHomeSelect is set, it
     * looks for merchantId from index 1, selects that brand and presets level two to its
     * placeholder (finished by the Second response through isSelectFrist). It then clears older
     * snapshots and asks for the brand's child categories and its first page of materials.
     */
    @Override
    public void getBrandScreenSuccuss(BannerResultBean bannerResultBean) {
        dataForFrist.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFrist.add(dataBean);
        dataForFrist.addAll(bannerResultBean.getBody().getData());


        if (isHomeSelect) {//说明是首页跳转过来的
            int i = 1;
            // Starts at 1 because the synthetic entry has no id to compare.
            for (; i < dataForFrist.size(); i++) {
                if (dataForFrist.get(i).getId().equals(merchantId)) {
                    //清除之前的选中
                    dataForFrist.get(fristPosition).setChoice(false);
                    // fristPosition still indexes the rebuilt list, where index 0 starts chosen;
                    // e.g. with fristPosition 0 the 全部品牌 entry is unchecked before brand i is
                    // checked.
                    dataForFrist.get(i).setChoice(true);
                    fristPosition = i;
                    saveFirstClickPosition = fristPosition;


                    //清除之前的选中
                    saveSecondClickPosition = 0;
                    // isSelectFrist copies isHomeSelect, which is true on this path, and
                    // twoPosition 0 tells the Second callback which entry to mark.
                    isSelectFrist = isHomeSelect;
                    twoPosition=0;


                    saveThirdClickPosition = -1;

                    saveFourthClickPosition = -1;


                    saveDataForSecond.clear();
                    saveDataForThird.clear();
                    saveDataForFourth.clear();

                    // Null until the popup has been built once; the adapters then pick up the new
                    // flags when it is shown.
                    if (newMaterialsScreenRecyclerFrist != null) {
                        newMaterialsScreenRecyclerFrist.scrollToPosition(i);
                    }
                    if (frist != null) {
                        frist.notifyDataSetChanged();
                    }
                    // As in OnItemClick, a brand without a categorya uses its own id.
                    saveCategory = dataForFrist.get(fristPosition).getCategorya() != null ? dataForFrist.get(fristPosition).getCategorya().getId() : dataForFrist.get(fristPosition).getId();
                    tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    break;
                }
            }

            // Runs even when no brand matched, then with whatever saveCategory held before.
            presenter.getMeaterialChildClassify(saveCategory, "Second", true);
            category = saveCategory;
            // First materials request on the home-jump path, since initData skipped its own while
            // isHomeSelect was true.
            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
        }


    }

    /**
     * Same synthetic first entry for the self-built list; no brand is preselected here.
     */
    @Override
    public void getSelfBannerSuccuss(BannerResultBean bannerResultBean) {
        dataForFristSelf.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFristSelf.add(dataBean);
        dataForFristSelf.addAll(bannerResultBean.getBody().getData());
    }

    /**
     * Result of adding a material from the grid: login type 1 confirms the cart, type 4 the
     * pre-order list, other types show nothing; an error code other than 000 shows the server's
     * message.
     */
    @Override
    public void addShopCardSuccuss(Active active, String materialsId) {
        if (active.getErrorCode().equals("000")) {
            switch (APP.loginType) {
                case 1:
                    SelfDimissDialogUtils.showDimissDialog(getContext(), getActivity().getSupportFragmentManager(), "加入购物车成功");
                    break;
                case 4:
                    SelfDimissDialogUtils.showDimissDialog(getContext(), getActivity().getSupportFragmentManager(), "加入预购清单成功");
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.show(active.getMsg());
        }

    }

    @Override
    public void addShopCArdFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.new_materials_fragment;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    /**
     * Registers with the event bus so onReceiverEvent gets search, back-key and brand-selection
     * events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Event code 2 selects merchantId in the system panel the way the home jump does, but also
     * switches to type 2, resets the self panel and reloads. EVENT_SEARCH applies new search text
     * at page 1, and EVENT_CLICK_BACK_KEY closes the picker.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 2) {
//                    这里需要更新之前的数据 刷新之前的状态
            for (int i = 1; i < dataForFrist.size(); i++) {
                // Index 0 is skipped because the 全部品牌 entry has no id; if no brand matches,
                // nothing changes.
                if (dataForFrist.get(i).getId().equals(merchantId)) {
                    //清除之前的选中
                    dataForFrist.get(fristPosition).setChoice(false);
                    dataForFrist.get(i).setChoice(true);
                    fristPosition = i;
                    if (newMaterialsScreenRecyclerFrist != null) {
                        newMaterialsScreenRecyclerFrist.scrollToPosition(i);
                    }
                    if (frist != null) {
                        frist.notifyDataSetChanged();
                    }
                    isSelectFrist = isHomeSelect;


                    saveFirstClickPosition = fristPosition;
                    saveSecondClickPosition = 0;
                    twoPosition=0;
                    saveThirdClickPosition = -1;
                    saveFourthClickPosition = -1;


                    saveDataForSecond.clear();
                    saveDataForThird.clear();
                    saveDataForFourth.clear();
                    saveCategory = dataForFrist.get(i).getCategorya() != null ? dataForFrist.get(i).getCategorya().getId() : dataForFrist.get(i).getId();
                    category = saveCategory;
                    // Level two of the brand is loaded; with isSelectFrist set, its reply marks
                    // the placeholder chosen.
                    presenter.getMeaterialChildClassify(category, "Second", true);
                    materialsType = "2";
                    presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                    clearSaveData(false);
                    // Type 2 is now applied, so the system label is highlighted.
                    setTextColor(materialsType);
                    tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                    break;
                }
            }
        } else if (eventCenter.getEventCode() == EventConstant.EVENT_SEARCH) {
            // Example: an empty string from the search screen clears the filter and hides the
            // clear icon.
            searchContent = eventCenter.getEventData().toString();
            etSearchMaterials.setText(searchContent);
            pageNo = 1;
            requestType = 1;
            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
            if (TextUtils.isEmpty(searchContent)) {
                imgCance.setVisibility(View.GONE);
            } else {
                imgCance.setVisibility(View.VISIBLE);
            }
        } else if (eventCenter.getEventCode() == EventConstant.EVENT_CLICK_BACK_KEY) {
            // The popup may not exist yet, hence the null check.
            if (commonPopupWindow != null) {
                if (commonPopupWindow.isShowing()) {
                    commonPopupWindow.dismiss();
                }
            }
        }


    }

    /**
     * Sets merchantId from the login type (type 4 none, type 2 the supplier's own id) and starts
     * loading. Without home preselection the first page is requested at once. When login data is
     * present the brand list is requested, and for types other than 2 also the self-built brands
     * and the top categories.
     */
    @Override
    protected void initData() {
        if (APP.loginType == 4) {
            merchantId = "";
        } else if (APP.loginType == 2) {
            merchantId = APP.gysLoginBean.getBody().getData().getId();
        }
        // Nothing is requested unless login data is present.
        if ((APP.loginType == 2 && APP.gysLoginBean != null) || APP.accountResult != null) {
            if (!isHomeSelect) {
                showLoading(getActivity());
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
            }

            // Type 2 gets only the system brand list, so its self panel and top categories stay
            // empty.
            if (APP.loginType == 2) {
                presenter.getBannerData();
            } else {
                presenter.getSelfMerchant();
                presenter.getBannerData();
                presenter.getMeaterialAllClassify("0");
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initMaterialsAdapter, which uses the recycler and the refresh
        // layout.
        ButterKnife.bind(this, rootView);

        initMaterialsAdapter();
        tvMaterialGoConstruction.setVisibility(View.VISIBLE);
        return rootView;
    }


    /**
     * Login type 1 sees the construction link and the brand filter bar; types 2 and 4 get neither,
     * and only type 2's hint offers search by brand name.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (APP.loginType) {
            case 1:
                tvMaterialGoConstruction.setVisibility(View.VISIBLE);
                llScreen.setVisibility(View.VISIBLE);
                etSearchMaterials.setHint("请输入产品名称");
                break;
            case 2:
                tvMaterialGoConstruction.setVisibility(View.GONE);
                llScreen.setVisibility(View.GONE);
                etSearchMaterials.setHint("请输入产品名称/品牌名");
                break;
            case 4:
                tvMaterialGoConstruction.setVisibility(View.GONE);
                llScreen.setVisibility(View.GONE);
                etSearchMaterials.setHint("请输入产品名称");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Single handler for every clickable view, told apart by id.
     */
    @OnClick({R.id.imgCance, R.id.et_search_materials, R.id.tv_material_go_construction, R.id.ll_sys_brand, R.id.ll_self_brand, R.id.tv_one})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.imgCance://清除按钮
                etSearchMaterials.setText("");
                pageNo = 1;
                requestType = 1;
                searchContent = "";
                imgCance.setVisibility(View.GONE);
                // Clearing the text reloads page 1 with the other filters kept.
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                break;
            case R.id.et_search_materials://搜索
                // Opens the search screen with fromType 1; the field itself is only a button.
                BaseUtils.with(getActivity()).put("fromType", 1).into(SearchActivity.class);
                break;
            case R.id.tv_material_go_construction:
                BaseUtils.with(getActivity()).into(ConstructionActivity.class);
                break;

            // Brand bar click. If the popup was built for the other panel it is dismissed, rebuilt
            // for this one and shown with the saved state. Otherwise clicks toggle: the first one
            // builds and shows it without restoring, an open popup closes, and a closed one
            // reopens through reductionData.
            case R.id.ll_sys_brand:
                setDrawable(R.drawable.materials_screen_img_up, tvSysBrand);
                if (!isSysScreen) {
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    // isSysScreen must change before createPopuWindow because getChildView picks
                    // the adapters from it.
                    isSysScreen = true;
                    commonPopupWindow = null;
                    createPopuWindow();
                    reductionData();
                } else {
                    if (commonPopupWindow == null) {
                        createPopuWindow();
                        commonPopupWindow.showAsDropDown(llScreen);
                    } else if (commonPopupWindow.isShowing()) {
                        commonPopupWindow.dismiss();
                    } else {
                        reductionData();
                    }
                }


                break;
            // Mirror of the system branch for the self-built panel.
            case R.id.ll_self_brand:
                setDrawable(R.drawable.materials_screen_img_up, tvSelfBrand);
                if (isSysScreen) {
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    isSysScreen = false;
                    commonPopupWindow = null;
                    createPopuWindow();
                    reductionData();
                } else {
                    if (commonPopupWindow == null) {
                        createPopuWindow();
                        commonPopupWindow.showAsDropDown(llScreen);
                    } else if (commonPopupWindow.isShowing()) {
                        commonPopupWindow.dismiss();
                    } else {
                        reductionData();
                    }
                }
                break;
            // Toggles isOneSell between "0" and "1", restyles the tab, closes the picker and
            // reloads page 1 with the new flag.
            case R.id.tv_one:
                if (isOneSell.equals("0")) {
                    setDrawable(R.drawable.materials_one_sell, tvOne);
                    tvOne.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    isOneSell = "1";
                } else {
                    setDrawable(R.drawable.materials_not_one_sell, tvOne);
                    tvOne.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));

                    isOneSell = "0";
                }
                if (commonPopupWindow != null) {
                    if (commonPopupWindow.isShowing()) {
                        commonPopupWindow.dismiss();
                    }
                }

                pageNo = 1;
                requestType = 1;
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the picker popup from new_materials_screen; this fragment is the builder's
     * ViewInterface, so getChildView receives the layout and wires the level lists. Outside
     * touches do not close it, so it closes through the brand bar, the close view, the back-key
     * event or an applied choice.
     */
    private void createPopuWindow() {
        commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.new_materials_screen)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();

        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close, the applied panel's label is highlighted via materialsType and the
                // open panel's arrow turns down again.
                setTextColor(materialsType);
                if (isSysScreen) {
                    setDrawable(R.drawable.materials_screen_img_down, tvSysBrand);
                } else {
                    setDrawable(R.drawable.materials_screen_img_down, tvSelfBrand);
                }
            }
        });
    }

    /**
     * 还原筛选框数据
     */
    private void reductionData()
    {
        // Shows the popup and rolls each level of the open panel back to its last applied
        // snapshot, dropping pending clicks that never reached a final choice.
        commonPopupWindow.showAsDropDown(llScreen);

        if (isSysScreen) {
            // Example: brand 3 applied, then brand 5 clicked without finishing; 5 is unchecked,
            // fristPosition goes back to 3 and 3 is checked again.
            if (saveFirstClickPosition != -1) {
                dataForFrist.get(fristPosition).setChoice(false);
                fristPosition = saveFirstClickPosition;
                dataForFrist.get(fristPosition).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(fristPosition);
                frist.notifyDataSetChanged();
            }

            // Only a snapshot with real children (size above 1) is restored. The pending index is
            // unchecked first unless it equals the saved one, because the snapshot shares element
            // objects with the list it replaces; then the saved index is checked.
            if (saveDataForSecond.size() > 1) {
                if (twoPosition != -1) {
                    if (saveSecondClickPosition != twoPosition) {
                        dataForSecond.get(twoPosition).setChoice(false);
                    }
                }
                dataForSecond.clear();
                dataForSecond.addAll(saveDataForSecond);
                dataForSecond.get(saveSecondClickPosition).setChoice(true);

                twoPosition = saveSecondClickPosition;

                two.notifyDataSetChanged();

                // Without a fourth-level snapshot that list stays hidden.
                if (saveDataForFourth.size() == 0) {
                    newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                }
            }

            // Level three checks the saved index first and then unchecks a different pending one;
            // both act on the same shared element objects.
            if (saveDataForThird.size() > 1) {
                dataForThird.clear();
                dataForThird.addAll(saveDataForThird);
                dataForThird.get(saveThirdClickPosition).setChoice(true);
                if (thirdPosition != -1) {
                    if (saveThirdClickPosition != thirdPosition) {
                        dataForThird.get(thirdPosition).setChoice(false);
                    }
                }
                thirdPosition = saveThirdClickPosition;


                third.notifyDataSetChanged();
                newMaterialsScreenRecyclerThird.setVisibility(View.VISIBLE);
            } else {
                newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
            }

            // Level four has no pending index to uncheck, since any fourth-level click applies at
            // once.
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
            // The self-built panel follows the same steps on its own lists and indexes.
            if (saveFirstClickPositionSelf != -1) {
                dataForFristSelf.get(fristPositionSelf).setChoice(false);
                fristPositionSelf = saveFirstClickPositionSelf;
                dataForFristSelf.get(fristPositionSelf).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(fristPositionSelf);
                frist.notifyDataSetChanged();
            }

            if (saveDataForSecondSelf.size() > 1) {
                if (twoPositionSelf != -1) {
                    if (saveSecondClickPositionSelf != twoPositionSelf) {
                        dataForSecondSelf.get(twoPositionSelf).setChoice(false);
                    }
                }
                dataForSecondSelf.clear();
                dataForSecondSelf.addAll(saveDataForSecondSelf);
                dataForSecondSelf.get(saveSecondClickPositionSelf).setChoice(true);

                twoPositionSelf = saveSecondClickPositionSelf;

                two.notifyDataSetChanged();

                if (saveDataForFourthSelf.size() == 0) {
                    newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                }
            } else {
                // With no second-level snapshot the top categories are requested again, which
                // refills the self second level through getMtaterialClassifySuccuss.
                presenter.getMeaterialAllClassify("0");

            }

            if (saveDataForThirdSelf.size() > 1) {
                dataForThirdSelf.clear();
                dataForThirdSelf.addAll(saveDataForThirdSelf);
                dataForThirdSelf.get(saveThirdClickPositionSelf).setChoice(true);
                if (thirdPositionSelf != -1) {
                    if (saveThirdClickPositionSelf != thirdPositionSelf) {
                        dataForThirdSelf.get(thirdPositionSelf).setChoice(false);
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


    /**
     * 初始化材料的适配器
     */
    private void initMaterialsAdapter() {
        // Two columns, with grey dividers drawn both ways between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        materialFragmentRecycler.setLayoutManager(gridLayoutManager);
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));


        singleReAdpt = new SingleReAdpt<DataBean>(getActivity(), materialsDatas, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(final BaseReHolder holder, final int position, DataBean item) {
                ImageView imgMain = holder.getView(R.id.imgMain);
                // The image URL is CommonUrl.IMGOSS plus the item's relative path; disk caching is
                // off, and the default picture covers both loading and failure.
                Glide.with(getActivity())
                        .load(CommonUrl.IMGOSS + item.getImageUrl())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_materials_img)
                        .error(R.drawable.default_materials_img)
                        .into(imgMain);

                TextView tvName = holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());

                TextView tvPrice = holder.getView(R.id.tvPrice);

                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                // Brand line uses the item's merchant brand name.
                tvBrand.setText("品牌：" + item.getMerchantBrandName());

                ImageView imgAddCart = holder.getView(R.id.imgAddCart);

                // The listener reads materialsDatas at the position captured when this card was
                // bound. Type 1 adds to the cart with id and type as text, type 4 adds to the
                // buyer list with the id only, and other types do nothing.
                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (APP.loginType == 1) {
                            presenter.addShoppingCar(CheckStringIsEmpty.checkIsEmpty(materialsDatas.get(position).getId()), CheckStringIsEmpty.checkIsEmpty("" + materialsDatas.get(position).getType()));
                        } else if (APP.loginType == 4) {
                            presenter.addShoppingCarBuyer(CheckStringIsEmpty.checkIsEmpty(materialsDatas.get(position).getId()));
                        }

                    }
                });

                TextView price_show = (TextView) holder.getView(R.id.price_show);
                ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
                // The price shown depends on login type: 4 shows the supply price, 2 the cost
                // price with no cart button, others the custom price for first-hand items and the
                // struck-through show price otherwise.
                if (APP.loginType == 4) {
                    goods_img.setVisibility(View.GONE);
                    price_show.setText("进货价");
                    // Flags are reset to 0 so a recycled view that showed a struck-through price
                    // does not keep the line.
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(item.getPriceSupply()));
                    imgAddCart.setVisibility(View.VISIBLE);
                } else if (APP.loginType == 2) {
                    imgAddCart.setVisibility(View.GONE);
                    goods_img.setVisibility(View.GONE);
                    price_show.setText("结算价");
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(item.getPriceCost()));

                } else {
                    imgAddCart.setVisibility(View.VISIBLE);

                    if (item.getIsOneSell() == 1) {
                        goods_img.setVisibility(View.VISIBLE);
                        price_show.setText("销售价");
                        tvPrice.getPaint().setFlags(0);
                        tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(item.getPriceCustom()));
                    } else {
                        goods_img.setVisibility(View.GONE);
                        price_show.setText("市场价");
                        tvPrice.getPaint().setAntiAlias(true);// 抗锯齿
                        // setFlags replaces every paint flag, so anti-aliasing is set again
                        // together with strike-through.
                        tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(item.getPriceShow()));
                    }
                }

            }
        };
        materialFragmentRecycler.setAdapter(singleReAdpt);
        // Tapping a card opens the details screen with the item and its type.
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                BaseUtils.with(getActivity()).
                        put("BrandType", materialsDatas.get(position).getType()).
                        put("dataBean", materialsDatas.get(position)).
                        into(MaterialsDetailsActivity.class);
            }
        });
        // Load-more runs only on an explicit pull at the bottom.
        materialFragmentRefresh.setEnableAutoLoadmore(false);
        materialFragmentRefresh.autoRefresh();
        materialFragmentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {

                // Example: on page 1 a pull-up sets requestType 2 and pageNo 2, and the success
                // handler appends that page.
                requestType = 2;
                pageNo++;
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);

            }
        });
        materialFragmentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Refresh restarts at page 1 with requestType 1 so the handler replaces the list.
                requestType = 1;
                pageNo = 1;
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
            }
        });
    }

    /**
     * 设置右侧图片
     *
     * @param imgId
     * @param textView
     */
    private void setDrawable(int imgId, TextView textView) {
        // setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
        // minimum size first; only the right-hand slot is filled.
        Drawable drawable1 = getResources().getDrawable(imgId);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable1, null);
    }


    /**
     * Receives the popup's inflated layout: finds the four level lists, hides levels three and
     * four until a parent with children is chosen, gives each a vertical list without nested
     * scrolling, then attaches adapters for the panel isSysScreen names.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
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

        if (isSysScreen) {
            initScreenAdapter();
        } else {
            initSelfScreenAdapter();
        }
        // The close view dismisses the popup, which runs the dismiss listener set in
        // createPopuWindow.
        closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });

    }

    /**
     * 初始化筛选的适配器
     */
    private void initScreenAdapter() {
        // Each adapter gets its level number (1 to 4) and the panel flag, which come back in
        // OnItemClick as screenPosition and isSysScreenRecycler.
        frist = null;
        two = null;
        third = null;
        fourth = null;
        frist = new ScreenAdapter(getActivity(), 1, isSysScreen);
        two = new ScreenAdapter(getActivity(), 2, isSysScreen);
        third = new ScreenAdapter(getActivity(), 3, isSysScreen);
        fourth = new ScreenAdapter(getActivity(), 4, isSysScreen);
        newMaterialsScreenRecyclerFrist.setAdapter(frist);
        newMaterialsScreenRecyclerSecond.setAdapter(two);
        newMaterialsScreenRecyclerThird.setAdapter(third);
        newMaterialsScreenRecyclerFourth.setAdapter(fourth);
        frist.setMyOnItemClickListener(this);
        two.setMyOnItemClickListener(this);
        third.setMyOnItemClickListener(this);
        fourth.setMyOnItemClickListener(this);

        // Brings the chosen brand into view; the self-built version does not scroll.
        newMaterialsScreenRecyclerFrist.scrollToPosition(fristPosition);
    }

    /**
     * 初始化自建品牌的适配器
     */
    private void initSelfScreenAdapter() {
        // Same as initScreenAdapter, with isSysScreen false at this point.
        frist = null;
        two = null;
        third = null;
        fourth = null;
        frist = new ScreenAdapter(getActivity(), 1, isSysScreen);
        two = new ScreenAdapter(getActivity(), 2, isSysScreen);
        third = new ScreenAdapter(getActivity(), 3, isSysScreen);
        fourth = new ScreenAdapter(getActivity(), 4, isSysScreen);
        newMaterialsScreenRecyclerFrist.setAdapter(frist);
        newMaterialsScreenRecyclerSecond.setAdapter(two);
        newMaterialsScreenRecyclerThird.setAdapter(third);
        newMaterialsScreenRecyclerFourth.setAdapter(fourth);
        frist.setMyOnItemClickListener(this);
        two.setMyOnItemClickListener(this);
        third.setMyOnItemClickListener(this);
        fourth.setMyOnItemClickListener(this);
    }

    /**
     * recycler 的点击事件
     *
     * @param view
     * @param position            所在列表中的第几个
     * @param screenPosition      第几级列表
     * @param isSysScreenRecycler 是系统品牌还是自建品牌
     */
    @Override
    public void OnItemClick(
                            View view,
                            int position,
                            int screenPosition,
                            boolean isSysScreenRecycler) {

        // Level one only marks a brand and asks for its categories. Levels two to four either ask
        // for the next level or apply the choice (the placeholder at index 0, or any fourth-level
        // item): they set category, merchantId and materialsType, reload page 1, snapshot, close
        // the popup and reset the other panel.
        if (isSysScreenRecycler) {
            //这里面包含了系统品牌的点击事件
            switch (screenPosition) {
                case 1:
                    // Clicking the brand already chosen does nothing.
                    if (position != fristPosition) {

                        if (position == 0) {
                            //请求全部的品牌
                            if (!dataForFrist.get(0).isChoice()) {
                                dataForFrist.get(position).setChoice(true);
                                dataForFrist.get(fristPosition).setChoice(false);
                                fristPosition = 0;
                                saveCategory = "";
                            }

                            // Choosing all brands clears saveCategory and re-requests the top
                            // categories, whose callback rebuilds both second-level lists.
                            presenter.getMeaterialAllClassify("0");
                        } else {
                            if (position != fristPosition) {
                                dataForFrist.get(position).setChoice(true);
                                dataForFrist.get(fristPosition).setChoice(false);
                                fristPosition = position;
                                // Example: a brand whose categorya is null sends its own id as the
                                // parent of the Second request.
                                if (dataForFrist.get(position).getCategorya() != null) {
                                    saveCategory = dataForFrist.get(position).getCategorya().getId();
                                } else {
                                    saveCategory = dataForFrist.get(position).getId();
                                }
                                presenter.getMeaterialChildClassify(saveCategory, "Second", true);
                            }
                        }
                        if (twoPosition != -1) {
                            twoPosition = -1;
                        }
                        frist.notifyDataSetChanged();
                        // The 全部品牌 entry has no id, so saveMerchantId becomes empty; it reaches
                        // merchantId only when a lower level applies the choice.
                        saveMerchantId = TextUtils.isEmpty(dataForFrist.get(position).getId()) ? "" : dataForFrist.get(position).getId();
                        // Deeper levels are hidden because they belonged to the previous brand.
                        newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // The pending index is unchecked before the new one is checked; both indexes
                    // refer to dataForSecond as currently filled.
                    if (position != twoPosition) {
                        if (twoPosition != -1) {
                            dataForSecond.get(twoPosition).setChoice(false);
                        }
                        dataForSecond.get(position).setChoice(true);
                        // The placeholder applies the choice at brand level: empty category, and
                        // merchantId empty for all brands or else the clicked brand's id.
                        if (position == 0) {
                            saveCategory = "";
                            materialsType = "2";
                            category = saveCategory;

                            if (fristPosition == 0) {
                                merchantId = "";
                            } else {
                                merchantId = saveMerchantId;
                            }

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            //备份数据
                            saveDataForSecond.clear();
                            saveDataForSecond.addAll(dataForSecond);

                            saveDataForThird.clear();
                            thirdPosition = -1;
                            saveDataForFourth.clear();
                            fourthPosition = -1;
                            commonPopupWindow.dismiss();
                            twoPosition = position;

                            newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                            saveFirstClickPosition = fristPosition;
                            saveSecondClickPosition = twoPosition;

                            // Resets the self-built panel, as every system apply does.
                            clearSaveData(false);
                            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                        } else {
                            //获取三级材料
                            saveCategory = dataForSecond.get(position).getId();
                            twoPosition = position;
                            // Deeper levels are decided when the Third response comes back; a
                            // reply without children applies this category there.
                            presenter.getMeaterialChildClassify(saveCategory, "Third", true);

                        }

                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);

                        two.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // Level three: the placeholder applies the second-level category, and any
                    // other item asks for its fourth level.
                    if (position != thirdPosition) {
                        dataForThird.get(position).setChoice(true);
                        if (thirdPosition != -1) {
                            dataForThird.get(thirdPosition).setChoice(false);
                        }
                        if (position == 0) {
                            //请求第二级材料
                            saveCategory = dataForSecond.get(twoPosition).getId();
                            materialsType = "2";
                            category = saveCategory;

                            merchantId = saveMerchantId;

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            //备份数据
                            saveDataForSecond.clear();
                            saveDataForSecond.addAll(dataForSecond);

                            saveDataForThird.clear();
                            saveDataForThird.addAll(dataForThird);

                            commonPopupWindow.dismiss();
                            thirdPosition = position;
                            saveDataForFourth.clear();
                            fourthPosition = -1;

                            newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);
                            saveFirstClickPosition = fristPosition;
                            saveSecondClickPosition = twoPosition;
                            saveThirdClickPosition = thirdPosition;


                            clearSaveData(false);
                            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());

                        } else {
                            //请求第四级材料
                            if (!saveCategory.equals("")) {
                                saveCategory = dataForThird.get(position).getId();
                            }
                            // saveCategory takes the third-level id only when it was non-empty;
                            // thirdPosition is recorded before the Fourth request so its callback
                            // can snapshot it.
                            thirdPosition = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Fourth", true);
                        }
                        third.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // Level four always applies: index 0 uses the third-level id, any other item
                    // its own id, and all three levels with their indexes are snapshotted before
                    // the reload.
                    if (position != fourthPosition) {
                        dataForFourth.get(position).setChoice(true);
                        if (fourthPosition != -1) {
                            dataForFourth.get(fourthPosition).setChoice(false);
                        }
                        if (position == 0) {
                            saveCategory = dataForThird.get(thirdPosition).getId();
                        } else {
                            saveCategory = dataForFourth.get(position).getId();
                        }

                        fourthPosition = position;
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

                        if (position == 0) {
                            materialsType = "2";
                            category = saveCategory;
                            merchantId = saveMerchantId;

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            commonPopupWindow.dismiss();
                            clearSaveData(false);
                            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                        } else {
                            materialsType = "2";
                            category = saveCategory;
                            merchantId = saveMerchantId;

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            commonPopupWindow.dismiss();
                            clearSaveData(false);
                            tvSysBrand.setText(dataForFrist.get(fristPosition).getBrandName());
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Self-built panel: the same flow on the Self lists and indexes, applied as
            // materialsType 3 and resetting the system panel with clearSaveData(true).
            switch (screenPosition) {
                case 1:
                    if (position != fristPositionSelf) {
                        if (position == 0) {
                            //请求全部的品牌
                            if (!dataForFristSelf.get(0).isChoice()) {
                                dataForFristSelf.get(position).setChoice(true);
                                dataForFristSelf.get(fristPositionSelf).setChoice(false);
                                fristPositionSelf = 0;
                                saveCategory = "";
                            }

                            presenter.getMeaterialAllClassify("0");
                        } else {
                            if (position != fristPositionSelf) {
                                dataForFristSelf.get(position).setChoice(true);
                                dataForFristSelf.get(fristPositionSelf).setChoice(false);
                                fristPositionSelf = position;
                                // The clicked self-built brand's categorya id is the parent for
                                // the Second request.
                                saveCategory = dataForFristSelf.get(position).getCategorya().getId();
                                presenter.getMeaterialChildClassify(saveCategory, "Second", false);
                            }
                        }
                        if (twoPositionSelf != -1) {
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

                        if (position == 0) {
                            saveCategory = (fristPositionSelf == 0 ? "" : dataForFristSelf.get(fristPositionSelf).getCategorya().getId());   //点击全部的时候取第一级品牌的分类ID
                            materialsType = "3";
                            category = saveCategory;

                            if (fristPositionSelf == 0) {
                                merchantId = "";
                            } else {
                                merchantId = saveMerchantId;
                            }

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            //备份数据
                            saveDataForSecondSelf.clear();
                            saveDataForSecondSelf.addAll(dataForSecondSelf);

                            saveDataForThirdSelf.clear();
                            thirdPositionSelf = -1;
                            saveDataForFourthSelf.clear();
                            fourthPositionSelf = -1;

                            commonPopupWindow.dismiss();
                            twoPositionSelf = position;
                            newMaterialsScreenRecyclerThird.setVisibility(View.GONE);
                            saveFirstClickPositionSelf = fristPositionSelf;
                            saveSecondClickPositionSelf = twoPositionSelf;

                            clearSaveData(true);
                            tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                        } else {
                            saveCategory = dataForSecondSelf.get(position).getId();
                            twoPositionSelf = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Third", false);
                        }
                        newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);

                        two.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (position != thirdPositionSelf) {
                        dataForThirdSelf.get(position).setChoice(true);
                        if (thirdPositionSelf != -1) {
                            dataForThirdSelf.get(thirdPositionSelf).setChoice(false);
                        }
                        if (position == 0) {
                            // The placeholder at level three applies the pending second-level
                            // category.
                            saveCategory = dataForSecondSelf.get(twoPositionSelf).getId();
                            materialsType = "3";
                            category = saveCategory;
                            merchantId = saveMerchantId;
                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            //备份数据
                            saveDataForSecondSelf.clear();
                            saveDataForSecondSelf.addAll(dataForSecondSelf);

                            saveDataForThirdSelf.clear();
                            saveDataForThirdSelf.addAll(dataForThirdSelf);

                            commonPopupWindow.dismiss();
                            thirdPositionSelf = position;
                            saveDataForFourthSelf.clear();
                            fourthPositionSelf = -1;

                            newMaterialsScreenRecyclerFourth.setVisibility(View.GONE);

                            saveFirstClickPositionSelf = fristPositionSelf;
                            saveSecondClickPositionSelf = twoPositionSelf;
                            saveThirdClickPositionSelf = thirdPositionSelf;

                            clearSaveData(true);
                            tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                        } else {
                            if (!saveCategory.equals("")) {
                                saveCategory = dataForThirdSelf.get(position).getId();
                            }
                            thirdPositionSelf = position;
                            presenter.getMeaterialChildClassify(saveCategory, "Fourth", false);
                        }
                        third.notifyDataSetChanged();

                    }
                    break;
                case 4:
                    if (position != fourthPositionSelf) {
                        // Level four applies as in the system panel, snapshotting levels two to
                        // four.
                        dataForFourthSelf.get(position).setChoice(true);
                        if (fourthPositionSelf != -1) {
                            dataForFourthSelf.get(fourthPositionSelf).setChoice(false);
                        }
                        if (position == 0) {
                            saveCategory = dataForThirdSelf.get(thirdPositionSelf).getId();
                        } else {
                            saveCategory = dataForFourthSelf.get(position).getId();
                        }
                        fourthPositionSelf = position;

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

                        if (position == 0) {
                            materialsType = "3";
                            category = saveCategory;
                            merchantId = saveMerchantId;

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);

                            commonPopupWindow.dismiss();
                            clearSaveData(true);
                            tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                        } else {
                            materialsType = "3";
                            category = saveCategory;
                            merchantId = saveMerchantId;

                            pageNo = 1;
                            requestType = 1;
                            presenter.getMaterialInfo(pageNo, searchContent, merchantId, category, isOneSell, materialsType, requestType);
                            commonPopupWindow.dismiss();
                            clearSaveData(true);
                            tvSelfBrand.setText(dataForFristSelf.get(fristPositionSelf).getBrandName());
                        }
                    }
                    break;
                default:
                    break;
            }


        }

    }


    /**
     * 如果是点击的全部的话，那么得清除后面所有的备份
     * <p>
     * 那么应该清除那些备份的数据
     */
    private void clearSaveData(boolean isSys) {
        // isSys names the panel to reset, so callers pass the opposite of the panel they just
        // applied. Example: applying a system category calls it with false, which puts the self
        // label back to 自建品牌 and its second level back to the top categories.
        if (isSys) {
            tvSysBrand.setText("系统品牌");
//          第一级的广播   将原始的数据复制到  需要把全部的选中清除，把选中的选中的position清除，设计选中的position为第一个[全部品牌]，移动到第一个
            if (saveFirstClickPosition != -1) {
                // The check moves back to 全部品牌 only when a choice had been saved; the first list
                // and adapter refreshed are those of the popup as last built.
                dataForFrist.get(saveFirstClickPosition).setChoice(false);
                dataForFrist.get(0).setChoice(true);
                newMaterialsScreenRecyclerFrist.scrollToPosition(0);
                frist.notifyDataSetChanged();
            }
            // The second level returns to the top categories; its elements are shared with
            // allClassifys, so unchecking the saved index clears that flag in allClassifys too.
            dataForSecond.clear();
            dataForSecond.addAll(allClassifys);
            if (saveSecondClickPosition != -1) {
                dataForSecond.get(saveSecondClickPosition).setChoice(false);
            }

            saveFirstClickPosition = -1;
            saveSecondClickPosition = -1;
            saveThirdClickPosition = -1;
            saveFourthClickPosition = -1;

            // Indexes go back to 全部品牌 at level one and nothing chosen below it.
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
            // Only this branch refreshes the second-level adapter, which is null before the popup
            // exists.
            if (two != null) {
                two.notifyDataSetChanged();
            }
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
     * Highlights the label of the applied panel: type "2" the system label, any other value the
     * self-built one.
     */
    private void setTextColor(String type) {
        if (type.equals("2")) {
            tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
            tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
        } else {
            tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
            tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
        }
    }

}
