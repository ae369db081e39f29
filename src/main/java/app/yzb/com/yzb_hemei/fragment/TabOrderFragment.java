/*
 * Shows one room's package as a two-pane order editor: a left menu of categories and a right list
 * of the products under the chosen category, with a panel for swapping the chosen main material.
 * Rows are rebuilt into dataList from the static roomMap and drugBeanList of PackageOrderNewAct,
 * through PackageOrderDataUtil. A left click copies one row, or all rows from a "施工" entry onward,
 * into rightList, and the goods adapter shows that list. Swap candidates are requested through the
 * presenter and arrive in succuss or freeSuccuss as alterMaterialData, then are filtered by brand
 * into alterMaterialList. Changes to the shared package records are reported through the
 * constructor's Handler as message 102 after a swap and message 100 after a price update.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.CaptureActivity;
import app.yzb.com.yzb_hemei.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_hemei.activity.order.AddLocalityMaterialsAct;
import app.yzb.com.yzb_hemei.activity.order.PackageOrderDataUtil;
import app.yzb.com.yzb_hemei.activity.order.PackageOrderNewAct;
import app.yzb.com.yzb_hemei.adapter.GoodsPackageNewAdapter;
import app.yzb.com.yzb_hemei.adapter.LabelAdapter;
import app.yzb.com.yzb_hemei.adapter.LeftBean;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.DataBeanResult;
import app.yzb.com.yzb_hemei.bean.FiltEntity;
import app.yzb.com.yzb_hemei.bean.GoodsPackagetListEntity;
import app.yzb.com.yzb_hemei.bean.LocationMaterialsResult;
import app.yzb.com.yzb_hemei.bean.MaterialsCusPriceEntity;
import app.yzb.com.yzb_hemei.bean.PackageDiffrentPriceNewEntity;
import app.yzb.com.yzb_hemei.bean.ProductEntity;
import app.yzb.com.yzb_hemei.bean.materialPriceResult;
import app.yzb.com.yzb_hemei.bean.packageList;
import app.yzb.com.yzb_hemei.presenter.PackageOrderNewPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CommentUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IPackageOrderNewView;
import app.yzb.com.yzb_hemei.widget.GlideRoundTransform;
import app.yzb.com.yzb_hemei.widget.LabelFlowLayout;
import app.yzb.com.yzb_hemei.widget.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is also the presenter's view: succuss, freeSuccuss, diffrentPriceSuccuss and
 * diffrentPriceFail at the end receive its replies.
 */
public class TabOrderFragment extends MvpFragment<IPackageOrderNewView, PackageOrderNewPresenter> implements IPackageOrderNewView {
    /**
     * These fields are the current-material header, the swap panel and its brand filter.
     * ButterKnife.bind assigns them in onCreateView and onDestroyView clears them, so code that
     * may run without a view, such as setProductData, checks for null first.
     */
    @Bind(R.id.rl_cur_material)
    AutoRelativeLayout rl_cur_material;
    @Bind(R.id.no_material)
    TextView no_material;
    @Bind(R.id.iv_scan)
    ImageView iv_scan;
    @Bind(R.id.alter_materail)
    AutoRelativeLayout alter_materail;
    @Bind(R.id.ll_filt)
    AutoLinearLayout ll_filt;
    @Bind(R.id.tv_filt)
    TextView tv_filt;
    @Bind(R.id.iv_filt)
    ImageView iv_filt;
    /*===================浮动主材====================*/
    @Bind(R.id.iv_scan_float)
    ImageView iv_scan_float;
    /**
     * The floating bar repeats the header and the brand filter. The scroll listener in
     * initRightView shows it once the swap panel scrolls near the top of the screen.
     */
    @Bind(R.id.rl_cur_material_float)
    AutoRelativeLayout rl_cur_material_float;
    @Bind(R.id.tv_hint_float)
    TextView tv_hint_float;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.tv_material_name)
    TextView tv_material_name;
    @Bind(R.id.ll_filt_cur)
    AutoLinearLayout ll_filt_cur;
    @Bind(R.id.tv_filt_cur)
    TextView tv_filt_cur;
    @Bind(R.id.iv_filt_cur)
    ImageView iv_filt_cur;
    @Bind(R.id.filt_recycler_cur)
    LabelFlowLayout filt_recycler_cur;


    /**
     * Turns package and service records into ProductEntity rows and applies a chosen material to a
     * package record. Only the two-argument constructor creates it, so after the no-argument
     * constructor it is null.
     */
    private PackageOrderDataUtil orderDataUtil;
    //记录当前的点击的位置
    private int currentIndex;
    // 左侧菜单
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.goodsListview)
    ListView goodsListview;
    @Bind(R.id.scrollview)
    NestedScrollView scrollview;
    @Bind(R.id.noChoiceHint)
    TextView noChoiceHint;
    @Bind(R.id.filt_recycler)
    LabelFlowLayout filt_recycler;
    @Bind(R.id.material_recycler)
    RecyclerView material_recycler;

    /**
     * Built in initLeftView over drugBeanList. Its row click sets currentIndex and refills
     * rightList.
     */
    private BaseQuickAdapter<LeftBean> leftAdapter;
    private GoodsPackageNewAdapter adapterGoods;
    /**
     * Left-menu titles. refreshFragmentData appends package rows before service rows, so while
     * material rows come first, title i matches dataList row i. The single "施工" entry then sits at
     * the index of the first service row, which is why currentIndex indexes both lists.
     */
    private List<LeftBean> drugBeanList = new ArrayList<>();

    //获取当前产品组合
    private List<ProductEntity> dataList = new ArrayList<>();
    //获取右侧产品（每次从dataList 中根据索引取得）
    private List<ProductEntity> rightList = new ArrayList<>();
    //更换材料数据
    private List<DataBean> alterMaterialData = new ArrayList<>();
    /**
     * The brand-filtered part of alterMaterialData that singleReAdpt shows. getFiltData refills it
     * in place, so the adapter keeps seeing the same list object.
     */
    private List<DataBean> alterMaterialList = new ArrayList<>();
    //过滤的数据
    private List<FiltEntity> filtList = new ArrayList<>();


    //筛查选中的索引
    private int filtIndex;
    /**
     * One instance serves both filt_recycler and filt_recycler_cur over filtList, so a brand
     * picked in either panel shows as selected in both.
     */
    private LabelAdapter mLabelAdapter;

    private int roomIndex;//当前房间索引
    private SingleReAdpt singleReAdpt;
    private Context mContext;

    /**
     * Host handler given to the constructor. It gets message 102 after a material is chosen and
     * message 100 after the price walk in diffrentPriceSuccuss.
     */
    private Handler mHandler;


    /**
     * Leaves orderDataUtil and mHandler null and dataList empty. Methods that load data, swap
     * materials or send messages need the two-argument constructor instead.
     */
    public TabOrderFragment() {
    }

    /**
     * Loads the room's rows before any view exists. mHandler and orderDataUtil must be set first,
     * because setProductData calls refreshFragmentData, which uses orderDataUtil. Here
     * goodsListview and both adapters are still null, so setProductData only fills dataList,
     * drugBeanList and rightList and skips every view update.
     */
    @SuppressLint("ValidFragment")
    public TabOrderFragment(int roomIndex, Handler handler) {
        this.mHandler = handler;
        this.orderDataUtil = new PackageOrderDataUtil();
        this.roomIndex = roomIndex;
        setProductData();
    }

    @Override
    @NonNull
    public PackageOrderNewPresenter createPresenter() {
        // Built on the host activity. Its replies come back through the IPackageOrderNewView
        // callbacks at the end of this class.
        return new PackageOrderNewPresenter(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the bound view fields are released along with the
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.item_fragment_order;
    }


    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * Needs API 23 because initRightView uses View.setOnScrollChangeListener. The order matters:
     * initFiltView creates mLabelAdapter before initFiltViewCur attaches it to the floating flow
     * layout. singleReAdpt, which the reply handlers and getFiltData use, is only created by
     * initAlterMaterialView at the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        /**初始化 控件*/
        ButterKnife.bind(this, rootView);
        // The adapters, resources and Glide calls below all use this context.
        mContext = getActivity();
        /**筛查view**/
        initFiltView();
        initFiltViewCur();
        initLeftView();
        /**右侧信息**/
        initRightView();
        /**初始化更换材料列表**/
        initAlterMaterialView();
        return rootView;
    }

    /**
     * 初始化左侧品种ui
     */
    private void initLeftView() {
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rebuilds the titles from dataList instead of keeping those made by setProductData,
        // because this pass also marks package type "3" rows as custom materials. The new list
        // object is the one leftAdapter is given below.
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            String category = "";
            // Title rules: a custom material gets "临时创建主材". An added material gets its product
            // category, or else its package name, which is then stored as its category. Any other
            // material gets its package name, or "无". Example: rows [material A, material B,
            // service X, service Y] give titles [A, B, 施工].
            if (dataList.get(i).isMaterial()) {
                // From here on, package type "3" counts as a custom material, which changes its
                // title below and hides the swap panel in setProductData.
                if (dataList.get(i).getPackageType().equals("3")) {
                    dataList.get(i).setCustomMaterilas(true);
                }
                if (dataList.get(i).isCustomMaterilas()) {
                    dataList.get(i).setProductCategory("临时创建主材");
                    category = dataList.get(i).getProductCategory();
                }
                else if (dataList.get(i).isAdd() && !dataList.get(i).isCustomMaterilas()) {//新增主材
                    if (dataList.get(i).getProductCategory() == null) {
                        dataList.get(i).setProductCategory(dataList.get(i).getProductPackageName());
                        category = dataList.get(i).getProductPackageName();
                    } else {
                        category = dataList.get(i).getProductCategory();
                    }

                } else {

                    if (dataList.get(i).getProductPackageName() == null) {
                        category = "无";
                    } else {
                        category = dataList.get(i).getProductPackageName();
                    }
                }
            } else {
                // A non-material row is skipped when the last title is already "施工", so a run of
                // service rows yields a single "施工" entry.
                if (drugBeanList.size() != 0 && drugBeanList.get(drugBeanList.size() - 1).getTitle().equals("施工")) {
                    continue;
                }
                category = "施工";
            }
            LeftBean db = new LeftBean();
            db.setTitle(category);
            drugBeanList.add(db);
        }

        // With no rows at all, a lone "施工" entry keeps the menu non-empty so currentIndex 0 still
        // names an entry, and the no-choice hint is shown.
        if (drugBeanList.size() == 0) {
            LeftBean db = new LeftBean();
            db.setTitle("施工");
            drugBeanList.add(db);
            noChoiceHint.setVisibility(View.VISIBLE);
        } else {
            noChoiceHint.setVisibility(View.GONE);
        }
        // Only rightList's first row drives the header. It appears for a material row, and the
        // scan button is hidden for added materials, which are not swapped.
        if (rightList.size() > 0 && rightList.get(0).isMaterial()) {
            rl_cur_material.setVisibility(View.VISIBLE);
            if (rightList.get(0).isAdd()) {
                iv_scan.setVisibility(View.GONE);
            } else {
                iv_scan.setVisibility(View.VISIBLE);
            }
        } else {
            rl_cur_material.setVisibility(View.GONE);

        }
        // Only a material that was not added gets the swap panel and a material request. Until a
        // material has been selected, no_material replaces the goods list.
        if (rightList.size() > 0 && rightList.get(0).isMaterial() && !rightList.get(0).isAdd()) {
            alter_materail.setVisibility(View.VISIBLE);
            if (!rightList.get(0).isSelectedMaterial()) {
                no_material.setVisibility(View.VISIBLE);
                goodsListview.setVisibility(View.GONE);
            } else {
                goodsListview.setVisibility(View.VISIBLE);
                no_material.setVisibility(View.GONE);
            }
            // Empty content asks for the full list. The reply lands in succuss or freeSuccuss,
            // which refill alterMaterialData.
            requestFiltMaterailList("");
        } else {
            rl_cur_material_float.setVisibility(View.GONE);
            no_material.setVisibility(View.GONE);
            alter_materail.setVisibility(View.GONE);
        }
        leftAdapter = new BaseQuickAdapter<LeftBean>(R.layout.item_main_left_new, drugBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, LeftBean bean) {
                final ImageView tv_selected = (ImageView) helper.getView(R.id.tv_selected);
                AutoLinearLayout ll_left = (AutoLinearLayout) helper.getView(R.id.ll_left);
                // The listener is set again on each bind and reads the holder's current adapter
                // position when clicked, not a position captured at bind time.
                ll_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the main brand panel and resets its label to "全部品牌" before the
                        // new category is shown.
                        filt_recycler.setVisibility(View.GONE);
                        tv_filt.setText("全部品牌");
                        // 重新赋值给当前的点击的位置
                        currentIndex = helper.getAdapterPosition();
                        // Redraws every row so the highlight moves to the new currentIndex.
                        leftAdapter.notifyDataSetChanged();
                        rightList.clear();
                        // For "施工", rightList takes every dataList row from currentIndex to the
                        // end, that is, all service rows. Example: 2 materials and 3 services, a
                        // click at index 2 gives rows 2, 3 and 4. Any other title takes only the
                        // row at currentIndex.
                        if (drugBeanList.get(currentIndex).getTitle().equals("施工")) {
                            for (int i = currentIndex; i < dataList.size(); i++) {
                                rightList.add(dataList.get(i));
                            }
                        } else {
                            rightList.add(dataList.get(currentIndex));
                        }
                        if (adapterGoods != null) {
                            adapterGoods.notifyDataSetChanged();
                        }
                        // Same header rules as in initLeftView, but this path also shows or hides
                        // material_recycler, and it only requests swap materials for materials
                        // that were not added.
                        if (rightList.size() > 0 && rightList.get(0).isMaterial()) {
                            rl_cur_material.setVisibility(View.VISIBLE);
                            if (rightList.get(0).isAdd()) {
                                iv_scan.setVisibility(View.GONE);
                            } else {
                                iv_scan.setVisibility(View.VISIBLE);
                            }

                            if (!rightList.get(0).isSelectedMaterial()) {
                                no_material.setVisibility(View.VISIBLE);
                                goodsListview.setVisibility(View.GONE);
                            } else {
                                goodsListview.setVisibility(View.VISIBLE);
                                no_material.setVisibility(View.GONE);
                            }
                            if (rightList.get(0).isAdd()) {//增加不做材料更换
                                alter_materail.setVisibility(View.GONE);
                                material_recycler.setVisibility(View.GONE);
                            } else {
                                alter_materail.setVisibility(View.VISIBLE);
                                material_recycler.setVisibility(View.VISIBLE);
                                requestFiltMaterailList("");
                            }
                        } else {
                            rl_cur_material.setVisibility(View.GONE);
                            rl_cur_material_float.setVisibility(View.GONE);
                            no_material.setVisibility(View.GONE);
                            alter_materail.setVisibility(View.GONE);
                            material_recycler.setVisibility(View.GONE);
                            goodsListview.setVisibility(View.VISIBLE);
                        }

                    }
                });
                ImageView item_main_left_bg = (ImageView) helper.getView(R.id.item_main_left_bg);
                // The selected row gets a white background, orange text and the side marker. The
                // others get the default background and grey text.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.defultBkColor));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }
                // Reads dataList at the adapter position, which matches because titles line up
                // with dataList up to the "施工" entry. "(增)" is put before the title of added
                // materials.
                if (dataList.size() > 0 && dataList.get(helper.getAdapterPosition()).isAdd() && dataList.get(helper.getAdapterPosition()).isMaterial()) {
                    helper.setText(R.id.item_main_left_type, "(增)" + bean.getTitle());
                } else {
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                }
                // Material rows show the tick only when a material is selected or the row is
                // custom. The "施工" entry's row is a service row, so it always shows the tick.
                if (dataList.size() > 0 && dataList.get(helper.getAdapterPosition()).isMaterial()) {
                    if (dataList.get(helper.getAdapterPosition()).isSelectedMaterial() || dataList.get(helper.getAdapterPosition()).isCustomMaterilas()) {
                        tv_selected.setVisibility(View.VISIBLE);
                    } else {
                        tv_selected.setVisibility(View.GONE);
                    }
                } else {
                    tv_selected.setVisibility(View.VISIBLE);
                }
            }
        };
        mLeftRvRecyclerView.setAdapter(leftAdapter);
    }


    /**
     * 初始化右侧列表
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initRightView() {
        // The adapter gets this fragment, the rightList object itself, roomIndex and the host
        // handler. rightList must be cleared and refilled in place, never reassigned, for
        // notifyDataSetChanged to reach the adapter.
        adapterGoods = new GoodsPackageNewAdapter(mContext, this, rightList, roomIndex, mHandler);
        goodsListview.setAdapter(adapterGoods);
        /**更换材料扫码**/
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeMaterials();
            }
        });

        /**更换材料扫码**/
        iv_scan_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeMaterials();
            }
        });

        // Compares the swap panel's top in screen coordinates against 500 pixels.
        // getGlobalVisibleRect overwrites the hit rect, so only the panel's global top counts.
        // Example: top 620 hides and resets the floating bar and closes its filter. Top 300 shows
        // the bar with the current product name.
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //更换材料区域滚出顶部后显示浮动主材栏
                if (!drugBeanList.get(currentIndex).getTitle().equals("施工")) {
                    final Rect scrollRect = new Rect();
                    scrollview.getHitRect(scrollRect);
                    alter_materail.getGlobalVisibleRect(scrollRect);
                    if (scrollRect.top > 500) {
                        rl_cur_material_float.setVisibility(View.GONE);
                        tv_hint_float.setText("当前主材");
                        tv_material_name.setText("");
                        ll_filt_cur.setVisibility(View.GONE);
                        filt_recycler_cur.setVisibility(View.GONE);
                    } else {
                        rl_cur_material_float.setVisibility(View.VISIBLE);
                        // "已选" plus the product name when a product name is set, otherwise "可选主材"
                        // with an empty name.
                        if (rightList.get(0).getProductName() != null && !rightList.get(0).getProductName().equals("")) {
                            tv_hint_float.setText("已选");
                            tv_material_name.setText(rightList.get(0).getProductName());
                        } else {
                            tv_hint_float.setText("可选主材");
                            tv_material_name.setText("");
                        }
                        ll_filt_cur.setVisibility(View.VISIBLE);
                        filt_recycler_cur.setVisibility(View.GONE);
                    }
                    tv_material_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });
                }

            }
        });

    }

    /**
     * Gets the scan screen ready: it reads the room's package record at currentIndex and stores
     * its category name and the ids of all swap candidates in APP's scan fields. It then opens
     * CaptureActivity with fromType 4 if the camera permission is granted.
     */
    private void CodeMaterials() {
        // The room's drugBeanList entry gives the roomMap key (room type) and the position of this
        // room in that type's list. The package record at currentIndex is then taken from there.
        int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType();
        int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();
        packageList packageListBean = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(currentIndex);
        APP.scarnCategry = packageListBean.getCategoryName();
        // Cleared before the refill so only the current candidates' ids remain, in
        // alterMaterialData order.
        APP.scarnCategryList.clear();
        for (int i = 0; i < alterMaterialData.size(); i++) {
            APP.scarnCategryList.add(alterMaterialData.get(i).getId());
        }
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a toast appears before the permission is requested
            // again. The scan starts on a later tap once the permission is granted. Request code is
            // 10.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                requestPermissions(
                        new String[]{android.Manifest.permission.CAMERA}, 10);
            } else {
                requestPermissions(
                        new String[]{android.Manifest.permission.CAMERA}, 10);
            }
        } else {
            //扫描主材
            BaseUtils.with(this).put("fromType", 4).into(CaptureActivity.class);
        }
    }

    /**
     * 初始化筛选功能
     */
    private void initFiltView() {

        // The tap toggles the brand panel and its arrow. Opening the panel rebuilds filtList from
        // the current candidates first.
        ll_filt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filt_recycler.getVisibility() == View.VISIBLE) {
                    filt_recycler.setVisibility(View.GONE);
                    iv_filt.setImageResource(R.drawable.arrow_down_filt);
                } else {
                    filt_recycler.setVisibility(View.VISIBLE);
                    iv_filt.setImageResource(R.drawable.arrow_up_filt);
                    setFiltData();
                }
            }
        });

        mLabelAdapter = new LabelAdapter(mContext, filtList);
        filt_recycler.setAdapter(mLabelAdapter);
        // Closes both brand panels. Picking the brand that is already selected does nothing more.
        // Example: filtIndex 0 ("全部品牌") and a tap on position 2: item 0 is unmarked, item 2 is
        // marked, both labels show its name and the swap list is filtered to that brand.
        filt_recycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filt_recycler.setVisibility(View.GONE);
                iv_filt.setImageResource(R.drawable.arrow_down_filt);
                filt_recycler_cur.setVisibility(View.GONE);
                iv_filt_cur.setImageResource(R.drawable.arrow_down_filt);
                if (filtIndex != position) {
                    filtList.get(filtIndex).setSelect(false);
                    filtIndex = position;
                    filtList.get(filtIndex).setSelect(true);
                    mLabelAdapter.notifyDataSetChanged();
                    tv_filt.setText(filtList.get(filtIndex).getName());
                    tv_filt_cur.setText(filtList.get(filtIndex).getName());
                    getFiltData(filtList.get(filtIndex).getName());
                }
            }
        });
    }

    /**
     * 初始化筛选功能
     */
    private void initFiltViewCur() {
        // Mirrors initFiltView for the floating bar. Opening it also rebuilds filtList.
        ll_filt_cur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filt_recycler_cur.getVisibility() == View.VISIBLE) {
                    filt_recycler_cur.setVisibility(View.GONE);
                    iv_filt_cur.setImageResource(R.drawable.arrow_down_filt);
                } else {
                    iv_filt_cur.setImageResource(R.drawable.arrow_up_filt);
                    filt_recycler_cur.setVisibility(View.VISIBLE);
                    setFiltData();
                }
            }
        });
        // Reuses the adapter that initFiltView created, so that method must run first.
        filt_recycler_cur.setAdapter(mLabelAdapter);
        filt_recycler_cur.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filt_recycler.setVisibility(View.GONE);
                iv_filt.setImageResource(R.drawable.arrow_down_filt);
                filt_recycler_cur.setVisibility(View.GONE);
                iv_filt_cur.setImageResource(R.drawable.arrow_down_filt);
                if (filtIndex != position) {
                    filtList.get(filtIndex).setSelect(false);
                    filtIndex = position;
                    filtList.get(filtIndex).setSelect(true);
                    mLabelAdapter.notifyDataSetChanged();
                    tv_filt.setText(filtList.get(filtIndex).getName());
                    tv_filt_cur.setText(filtList.get(filtIndex).getName());
                    getFiltData(filtList.get(filtIndex).getName());
                    // After a new brand is picked from the floating panel, the label adapter is
                    // notified a second time about 50 ms later on the UI thread, on top of the
                    // immediate notify above.
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLabelAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * 初始化更换材料列表视图
     */
    private void initAlterMaterialView() {

        // Vertical list of swap candidates, drawn by singleReAdpt from alterMaterialList.
        NoSmoothLineanLayoutManager layotManager = new NoSmoothLineanLayoutManager(mContext);
        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
        material_recycler.setLayoutManager(layotManager);
        singleReAdpt = new SingleReAdpt<DataBean>(mContext, alterMaterialList, R.layout.item_goods) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final DataBean item) {
                AutoLinearLayout ll_remark = (AutoLinearLayout) holder.getView(R.id.ll_remark);
                ll_remark.setVisibility(View.GONE);
                View layoutCount = holder.getView(R.id.layoutCount);
                layoutCount.setVisibility(View.GONE);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tv_nomal = (TextView) holder.getView(R.id.tv_nomal);

                TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                tvNuit.setVisibility(View.GONE);
                TextView tvNuit_mat = (TextView) holder.getView(R.id.tvNuit_mat);
                ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                TextView tvMaterialsName = (TextView) holder.getView(R.id.tvBrandName);//默认材料品牌
                TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                TextView tvPriceText = (TextView) holder.getView(R.id.tvPriceText);
                LinearLayout llBrandName = (LinearLayout) holder.getView(R.id.llBrandName);
                ImageView view = (ImageView) holder.getView(R.id.goods_img);
                tv_nomal.setVisibility(View.GONE);
                tvToChoice.setVisibility(View.VISIBLE);
                tvPriceText.setText("市场价:");
                Glide.with(mContext)
                        .load(R.drawable.material_default_img).into(materialImg);
                if (rightList.get(0).getPackageType() == "3") {
                    tvName.setText(item.getName());
                } else {
                    String name = "";
                    if (item.getCategoryc().getId() != null && !item.getCategoryc().getId().equals("")) {
                        name = item.getCategoryc().getName();
                    } else if (item.getCategoryb().getId() != null && !item.getCategoryb().getId().equals("")) {
                        name = item.getCategoryb().getName();
                    } else if (item.getCategorya().getId() != null && !item.getCategorya().getId().equals("")) {
                        name = item.getCategorya().getName();
                    }
                    tvName.setText(item.getName());
                }

                // Unit types are 1-based: unitType n reads entry n-1 of APP.baseInfo's unit type
                // list, so 2 reads index 1. Zero or a negative value shows "无".
                if (item.getUnitType() > 0 && item.getUnitType() != 0) {
                    String unitType = ((BaseResultInfo.BodyBean.UnitTypeListBean) APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1)).getLabel();
                    tvNuit_mat.setText("单位：" + unitType);
                } else {
                    tvNuit_mat.setText("单位：" + "无");
                }

                //update Choice type
                if (!rightList.get(0).isSelectedMaterial()) {
                    tvToChoice.setText("选择");
                    tvToChoice.setTextColor(mContext.getResources().getColor(R.color.textColor6));
                    tvToChoice.setBackgroundResource(R.drawable.bk_black_deep_shape_2dp);
                } else {
                    if (rightList.get(0).getMaterialsId() != null && rightList.get(0).getMaterialsId().equals(item.getId())) {
                        tvToChoice.setText("已选");
                        tvToChoice.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        tvToChoice.setBackgroundResource(R.drawable.bk_orange_deep_shape_2dp);
                    } else {
                        tvToChoice.setText("更换");
                        tvToChoice.setTextColor(mContext.getResources().getColor(R.color.textColor6));
                        tvToChoice.setBackgroundResource(R.drawable.bk_black_deep_shape_2dp);

                    }
                }

                llBrandName.setVisibility(View.VISIBLE);
                tvMaterialsName.setText("品牌：" + item.getMerchantBrandName());
                tvPriceText.setText("加减价：");
                // A custom price of 0 shows "标配". A positive price gets "￥+" before the formatted
                // value. A negative price gets only "￥", with no plus sign added.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("标配");
                } else if (item.getCusPrice() > 0) {
                    tvPrice.setText("￥+" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                }
                tvMaterialsName.setVisibility(View.VISIBLE);
                // Items under a package type "3" row cannot be chosen, so their button is hidden.
                if (rightList.get(0).getPackageType().equals("3")) {
                    tvToChoice.setVisibility(View.GONE);
                }
                // For a package type "3" row, the image opens AddLocalityMaterialsAct with request
                // code 2 and a LocationMaterialsResult built from the item and the current row.
                // Any other row opens MaterialsPlusDetailsAct with request code 9 and the item's
                // image, url, position and name. The name tap below does the same.
                materialImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightList.get(0).getPackageType().equals("3")) {
                            LocationMaterialsResult dataPackageL = new LocationMaterialsResult();
                            dataPackageL.setImgUrl(item.getImageUrl());
                            dataPackageL.setMaterialName(item.getName());
                            dataPackageL.setMaterialPrice(rightList.get(0).getProductPriceCustom() + "");
                            dataPackageL.setUnitType(item.getUnitType() + "");
                            dataPackageL.setCategorya(rightList.get(0).getCategory().getId());
                            BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[1]).put("type", 2).put("index", position).put("dataPackage", dataPackageL).into(AddLocalityMaterialsAct.class, 2);
                        } else {
                            BaseUtils.with(mContext).put("formtype", 1).put("imageUrl", item.getImageUrl()).put("url", item.getUrl()).put("position", position).put("materialName", item.getName()).into(MaterialsPlusDetailsAct.class, 9);
                        }
                    }
                });
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (rightList.get(0).getPackageType().equals("3")) {
                            LocationMaterialsResult dataPackageL = new LocationMaterialsResult();
                            dataPackageL.setImgUrl(item.getImageUrl());
                            dataPackageL.setMaterialName(item.getName());
                            dataPackageL.setMaterialPrice(rightList.get(0).getProductPriceCustom() + "");
                            dataPackageL.setUnitType(item.getUnitType() + "");
                            dataPackageL.setCategorya(rightList.get(0).getCategory().getId());
                            BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[1]).put("type", 2).put("index", position).put("dataPackage", dataPackageL).into(AddLocalityMaterialsAct.class, 2);
                        } else {
                            BaseUtils.with(mContext).put("formtype", 1).put("imageUrl", item.getImageUrl()).put("url", item.getUrl()).put("position", position).put("materialName", item.getName()).into(MaterialsPlusDetailsAct.class, 9);
                        }
                    }
                });
                // With no image path the bundled default image is used. Otherwise the path is
                // appended to CommonUrl.IMGOSS and loaded with the default image as placeholder
                // and error image.
                if (item.getImageUrl() != null) {
                    Glide.with(mContext)
                            .load(CommonUrl.IMGOSS + item.getImageUrl())
                            .error(R.drawable.default_materials_img)
                            .placeholder(R.drawable.default_materials_img)
                            .transform(new GlideRoundTransform(mContext, 3))
                            .into(materialImg);
                } else {//显示默认图片
                    Glide.with(mContext)
                            .load(R.drawable.material_default_img).transform(new GlideRoundTransform(mContext, 3))
                            .into(materialImg);
                }
                // Choosing a material shows the goods list and applies the item to this room's
                // shared package record in roomMap.
                tvToChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        no_material.setVisibility(View.GONE);
                        goodsListview.setVisibility(View.VISIBLE);
                        packageList packageCur = PackageOrderNewAct.roomMap.get(PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType()).get(PackageOrderNewAct.drugBeanList.get(roomIndex).getPos()).getPackageLists().get(currentIndex);
                        packageCur.getName();
                        packageList packageListBean = PackageOrderNewAct.roomMap.get(PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType()).get(PackageOrderNewAct.drugBeanList.get(roomIndex).getPos()).getPackageLists().get(currentIndex);
                        // Applies the item with no custom price list and zeros for position and
                        // type, then rebuilds the row from the updated record. The new row
                        // replaces both rightList's single row and dataList at currentIndex, so
                        // the left menu and the goods list agree.
                        packageListBean = orderDataUtil.changeMaterialsResult(item, packageListBean, null, 0, 0);
                        rightList.clear();
                        rightList.add(orderDataUtil.refreshProductMaterialsList(packageListBean));
                        dataList.set(currentIndex, rightList.get(0));
                        adapterGoods.notifyDataSetChanged();
                        singleReAdpt.notifyDataSetChanged();
                        // Tells the host, through message 102, that the room's package data has
                        // changed.
                        Message message = Message.obtain();
                        message.what = 102;
                        mHandler.sendMessage(message);
                    }
                });
            }
        };
        material_recycler.setAdapter(singleReAdpt);

    }

    /*====================筛查功能===================*/
    private void getFiltData(String name) {
        // Refills alterMaterialList in place. A brand name keeps only materials with exactly that
        // brand name, while null or "全部品牌" keeps all of them and resets filtIndex to 0. Example:
        // brands [A, B, A] with name "A" keep items 0 and 2.
        alterMaterialList.clear();
        if (name != null && !name.equals("全部品牌")) {
            for (int i = 0; i < alterMaterialData.size(); i++) {
                if (alterMaterialData.get(i).getMerchantBrandName().equals(name)) {
                    alterMaterialList.add(alterMaterialData.get(i));
                }
            }
        } else {
            filtIndex = 0;
            alterMaterialList.addAll(alterMaterialData);
        }
        // Marks as chosen only items whose id equals the current row's materialsId. rightList must
        // hold at least one row here.
        for (int i = 0; i < alterMaterialList.size(); i++) {
            if (rightList.get(0).getMaterialsId() != null && rightList.get(0).getMaterialsId().equals(alterMaterialList.get(i).getId())) {
                alterMaterialList.get(i).setChoice(true);
            } else {
                alterMaterialList.get(i).setChoice(false);
            }
        }
        singleReAdpt.notifyDataSetChanged();
    }

    /*====================请求更换列表数据===================*/
    private void requestFiltMaterailList(String content) {
        // Looks up the room's package record at currentIndex the same way CodeMaterials does.
        int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType();
        int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();
        packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(currentIndex);
        // A record with no packageId takes its own id. This changes the shared record in roomMap
        // so the bill request below has an id to send.
        if (freedMat.getPackageId() == null) {
            freedMat.setPackageId(freedMat.getId());
        }

        // An added material is queried by category, falling back to the package category when the
        // record has none. Any other material is queried by its package id. Both replies refill
        // alterMaterialData.
        if (rightList.get(0).isAdd()) {
            packageList packageListBean = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(currentIndex);
            String category;
            if (packageListBean.getCategory() == null) {
                category = packageListBean.getPackageCategory();
            } else {
                category = packageListBean.getCategory();
            }
            presenter.getFreeMaterialInfo(content, 1, category, 1);
        } else {
            presenter.getBillMaterialInfo(content, freedMat.getPackageId(), 1);
        }

    }

    private void setFiltData() {
        // Rebuilds filtList from the brand names in alterMaterialData, keeping first-seen order
        // and dropping duplicates, then puts "全部品牌" at index 0 with every flag false. Example:
        // brands [B, A, B] give ["全部品牌", B, A]. The old filtIndex is marked again only if it is
        // still in range.
        filtList.clear();
        for (int i = 0; i < alterMaterialData.size(); i++) {
            boolean isAdd = false;
            for (int j = 0; j < filtList.size(); j++) {
                if (filtList.get(j).getName().equals(alterMaterialData.get(i).getMerchantBrandName())) {
                    isAdd = true;
                }
            }
            if (!isAdd) {
                filtList.add(new FiltEntity(false, alterMaterialData.get(i).getMerchantBrandName()));
            }
        }
        filtList.add(0, new FiltEntity(false, "全部品牌"));
        if (filtIndex < filtList.size()) {
            filtList.get(filtIndex).setSelect(true);
        }
        mLabelAdapter.notifyDataSetChanged();
    }

    //刷新Fragment 一级左侧列表
    private List<ProductEntity> refreshFragmentData() {
        // Refills dataList in place with the room's package rows followed by its service rows,
        // each converted by orderDataUtil. The returned list is dataList itself.
        dataList.clear();
        // roomMap is keyed by room type. The room's drugBeanList entry gives that key and the
        // room's position in the list for that type.
        GoodsPackagetListEntity productList = PackageOrderNewAct.roomMap.get(PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType()).get(PackageOrderNewAct.drugBeanList.get(roomIndex).getPos());
        /**主材数据**/
        for (int i = 0; i < productList.getPackageLists().size(); i++) {
            ProductEntity entity = orderDataUtil.refreshProductMaterialsList(productList.getPackageLists().get(i));
            dataList.add(entity);
        }
        /**服务**/
        for (int i = 0; i < productList.getServiceLists().size(); i++) {
            ProductEntity entity = orderDataUtil.refreshProductServiceList(productList.getServiceLists().get(i));
            dataList.add(entity);
        }
        return dataList;
    }

    /**
     * Only stores the index. It does not refill rightList or move the left highlight.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    //添加完成或者删除完成后，重置数据
    public void setProductData() {
        // Reloads this room's rows after items are added or removed and redraws the views that
        // exist. It can run before any view exists, from the constructor, so each view update
        // checks goodsListview or an adapter for null first.
        refreshFragmentData();
        //重置左边数据
        drugBeanList.clear();
        // With no rows, rightList is emptied, currentIndex goes back to 0 and a single "施工" entry
        // remains. The header and the panels are hidden when the view exists.
        if (dataList.size() == 0) {//清空右侧数据
            dataList.clear();
            rightList.clear();
            currentIndex = 0;
            LeftBean emptyBean = new LeftBean();
            emptyBean.setTitle("施工");
            drugBeanList.add(emptyBean);
            if (goodsListview != null) {
                noChoiceHint.setVisibility(View.VISIBLE);
                rl_cur_material.setVisibility(View.GONE);
                rl_cur_material_float.setVisibility(View.GONE);
                no_material.setVisibility(View.GONE);
                alter_materail.setVisibility(View.GONE);
                material_recycler.setVisibility(View.GONE);
                filt_recycler.setVisibility(View.GONE);
                filt_recycler_cur.setVisibility(View.GONE);
            }
            if (leftAdapter != null) {
                leftAdapter.notifyDataSetChanged();
            }
            if (adapterGoods != null) {
                adapterGoods.notifyDataSetChanged();
            }
        } else {//重新填充左侧数据
            // Same title rules as initLeftView, except that package type "3" rows are not marked
            // custom here. They keep the flag that an earlier pass set.
            for (int i = 0; i < dataList.size(); i++) {
                String category = "";
                if (dataList.get(i).isMaterial()) {
                    if (dataList.get(i).isCustomMaterilas()) {
                        dataList.get(i).setProductCategory("临时创建主材");
                        category = dataList.get(i).getProductCategory();
                    } else if (dataList.get(i).isAdd() && !dataList.get(i).isCustomMaterilas()) {//新增主材
                        if (dataList.get(i).getProductCategory() == null) {
                            dataList.get(i).setProductCategory(dataList.get(i).getProductPackageName());
                            category = dataList.get(i).getProductPackageName();
                        } else {
                            category = dataList.get(i).getProductCategory();
                        }

                    } else {
                        if (dataList.get(i).getProductPackageName() == null) {
                            category = "无";
                        } else {
                            category = dataList.get(i).getProductPackageName();
                        }
                    }
                } else {
                    if (drugBeanList.size() != 0 && drugBeanList.get(drugBeanList.size() - 1).getTitle().equals("施工")) {
                        continue;
                    }
                    category = "施工";
                }
                LeftBean db = new LeftBean();
                db.setTitle(category);
                drugBeanList.add(db);
            }
            if (leftAdapter != null) {
                leftAdapter.notifyDataSetChanged();
            }
            rightList.clear();
            // Keeps the previous currentIndex, so it must still name an entry after the reload.
            // "施工" takes all rows from there to the end, and any other title takes one row.
            if (drugBeanList.get(currentIndex).getTitle().equals("施工")) {
                for (int i = currentIndex; i < dataList.size(); i++) {
                    rightList.add(dataList.get(i));
                }
            } else {
                rightList.add(dataList.get(currentIndex));
            }
            if (adapterGoods != null) {
                adapterGoods.notifyDataSetChanged();
                if (goodsListview != null) {
                    if (rightList.size() > 0) {
                        noChoiceHint.setVisibility(View.GONE);
                    } else {
                        LeftBean db = new LeftBean();
                        db.setTitle("施工");
                        drugBeanList.add(db);
                        noChoiceHint.setVisibility(View.VISIBLE);
                    }
                    // Taken for a non-"施工" entry unless its row is an added material. A custom
                    // material hides the swap panel, while any other material shows the panel and
                    // refreshes its candidates.
                    if (!drugBeanList.get(currentIndex).getTitle().equals("施工") && (rightList.size() <= 0 || !rightList.get(0).isMaterial() || !rightList.get(0).isAdd())) {
                        rl_cur_material.setVisibility(View.VISIBLE);
                        if (!rightList.get(0).isSelectedMaterial()) {
                            no_material.setVisibility(View.VISIBLE);
                            goodsListview.setVisibility(View.GONE);
                        } else {
                            goodsListview.setVisibility(View.VISIBLE);
                            no_material.setVisibility(View.GONE);
                        }
                        if (rightList.get(0).isCustomMaterilas()) {
                            alter_materail.setVisibility(View.GONE);
                            material_recycler.setVisibility(View.GONE);
                        } else {

                            alter_materail.setVisibility(View.VISIBLE);
                            material_recycler.setVisibility(View.VISIBLE);

                            // With "全部品牌" selected, the candidates are requested again. With a
                            // brand selected, the cached alterMaterialData is filtered again
                            // without a request, and setFiltData runs first so
                            // filtList.get(filtIndex) names that brand.
                            if (filtIndex == 0) {
                                requestFiltMaterailList("");
                            } else {
                                setFiltData();
                                getFiltData(filtList.get(filtIndex).getName());
                            }
                        }
                    } else {
                        // Reached for the "施工" entry and for added materials. The header appears
                        // only for material rows, with the scan button hidden for added ones, and
                        // the swap panel, the floating bar and both brand panels are closed.
                        if (rightList.get(0).isMaterial()) {
                            rl_cur_material.setVisibility(View.VISIBLE);
                            if (rightList.get(0).isAdd()) {
                                iv_scan.setVisibility(View.GONE);
                            } else {
                                iv_scan.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rl_cur_material.setVisibility(View.GONE);
                        }

                        rl_cur_material_float.setVisibility(View.GONE);
                        goodsListview.setVisibility(View.VISIBLE);
                        no_material.setVisibility(View.GONE);
                        alter_materail.setVisibility(View.GONE);
                        material_recycler.setVisibility(View.GONE);
                        filt_recycler.setVisibility(View.GONE);
                        filt_recycler_cur.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //获取最新的数据
    public List<ProductEntity> getProductData() {
        // Returns the live dataList, not a copy, so changes made by the caller change this
        // fragment's rows.
        return dataList;
    }

    /**
     * Reply to the bill material request: replaces the cached candidates and rebuilds the brand
     * list. It then applies the selected brand when the main brand panel is open, or shows every
     * candidate and resets filtIndex when that panel is closed.
     */
    @Override
    public void succuss(DataBeanResult result, int requestType) {
        alterMaterialData.clear();
        alterMaterialData.addAll(result.getBody().getData());
        setFiltData();
        if (filt_recycler.getVisibility() == View.VISIBLE) {
            getFiltData(filtList.get(filtIndex).getName());
        } else {
            getFiltData(null);
        }

    }

    /**
     * Reply to the free material request made for added materials. It refills the candidates the
     * same way succuss does.
     */
    @Override
    public void freeSuccuss(DataBeanResult result, int requestType) {
        alterMaterialData.clear();
        alterMaterialData.addAll(result.getBody().getData());
        setFiltData();
        if (filt_recycler.getVisibility() == View.VISIBLE) {
            getFiltData(filtList.get(filtIndex).getName());
        } else {
            getFiltData(null);
        }
    }

    /*====================材料 异价处理===================*/
    @Override
    public void diffrentPriceSuccuss(materialPriceResult codeResult, PackageDiffrentPriceNewEntity diffrentPriceEntity) {
        // Copies the per-package custom prices from the reply. It then walks every room of every
        // room type in roomMap and applies dataBean, through changeMaterialsResult, to each
        // package record named curPackageName. It ends by sending message 100 to the host. The
        // loading indicator is dismissed in every case, including a null reply.
        if (codeResult != null) {
            if (codeResult.getBody() != null && codeResult.getBody().getData() != null) {
                materialPriceResult.BodyBean data = codeResult.getBody();
                List<MaterialsCusPriceEntity> materialsCusPriceList = new ArrayList<>();
                DataBean dataBean = diffrentPriceEntity.getDataBean();
                String curPackageName = diffrentPriceEntity.getCurPackageName();
                if (data != null) {
                    // If copying the prices fails, the error is printed and the walk goes on with
                    // the entries copied so far.
                    try {
                        if (data.getData() != null) {
                            materialsCusPriceList.clear();
                            for (int i = 0; i < data.getData().size(); i++) {
                                MaterialsCusPriceEntity entity = new MaterialsCusPriceEntity();
                                entity.setCusPrice(data.getData().get(i).getCusPrice());
                                entity.setMaterialsId(data.getData().get(i).getMaterialsId());
                                entity.setPackageId(data.getData().get(i).getPackageId());
                                materialsCusPriceList.add(entity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The keys are copied into a list so room types can be read by index, in the key
                // set's iteration order.
                List<Integer> keyList = new ArrayList<>();
                Iterator<Integer> iter = PackageOrderNewAct.roomMap.keySet().iterator();
                while (iter.hasNext()) {
                    keyList.add(iter.next());
                }
                for (int i = 0; i < PackageOrderNewAct.roomMap.size(); i++) {
                    int roomType = keyList.get(i);
                    //房间遍历
                    for (int rmn = 0; rmn < PackageOrderNewAct.roomMap.get(roomType).size(); rmn++) {
                        List<packageList> materList = PackageOrderNewAct.roomMap.get(roomType).get(rmn).getPackageLists();
                        //主材配置遍历
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                            packageList packageListBean = materList.get(mlsc);
                            if (packageListBean.getName().equals(curPackageName)) {
                                // Records that already hold a material are left alone, so only
                                // empty records with the matching name are filled.
                                if (packageListBean.getMaterialsId() == null || packageListBean.getMaterialsId().equals("")) {
                                    packageListBean = orderDataUtil.changeMaterialsResult(dataBean, packageListBean, materialsCusPriceList, diffrentPriceEntity.getPosition(), diffrentPriceEntity.getToType());
                                }
                            }
                        }
                    }
                }
                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            }
        }
        dissLoading();
    }

    @Override
    public void diffrentPriceFail(String msg) {
        // A failed price request only dismisses the loading indicator. No record changes and no
        // message is sent.
        dissLoading();
    }


}
