/*
 * Lets the user pick one material from a paged, searchable two-column list, returns the pick to
 * the caller through setResult and finishes. The fromType extra fixes the mode: 0 lists
 * MaterialPlusResult items in dataBeanList, and tvCancel switches matType between two queries; 1
 * lists MaterialListResult items in resultList. Search, refresh, load-more and the switch all call
 * the presenter with pageNo and requestType. Its answers in succuss, moreSuccuss or freeSuccuss
 * replace or extend the list. A pick arrives from a row's button, from the detail screen via
 * onActivityResult, or from event 21.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.MaterialListResult;
import app.yzb.com.yzb_hemei.bean.MaterialPlusResult;
import app.yzb.com.yzb_hemei.presenter.BillSelectMaterialsPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.BillSelectMaterialsView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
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

/**
 * 选择主推材料
 */

public class BillSelectMaterialsActivity extends MvpActivity<BillSelectMaterialsView, BillSelectMaterialsPresenter> implements BillSelectMaterialsView {

    /**
     * The generated binder fills these views during ButterKnife.bind in onCreate, so none of them
     * may be touched before that call.
     */
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.imgScreen)
    ImageView imgScreen;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.tvNoRecord)
    TextView tvNoRecord;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    /**
     * Created once in initRecycler, and its item type depends on fromType: it wraps dataBeanList
     * for fromType 0 and resultList otherwise. The success handlers and the choice clicks notify
     * it after changing those lists.
     */
    private SingleReAdpt singleReAdpt;
    /**
     * Passed to every presenter call. The success handlers take a requestType of their own, where
     * 1 clears the list before filling it and any other value appends.
     */
    public int requestType = 1;//1：刷新或改变 0：上拉加载
    private int moreMaterial = 1;

    /**
     * Backing list for fromType 0. It is never reassigned, only cleared and refilled, so it stays
     * the object handed to the adapter in initRecycler.
     */
    private List<MaterialPlusResult.BodyBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Backing list for fromType 1, kept the same way as dataBeanList.
     */
    private List<MaterialListResult.BodyBean.DataBean> resultList = new ArrayList<>();
    /**
     * Index, in whichever list is active, of the item last marked chosen. It is -1 until a success
     * handler finds materialsId or the user picks a row.
     */
    private int choicePosition = -1;
    /**
     * Page to request. It is reset to 1 on refresh, search or mode switch, and raised by one for
     * each load-more.
     */
    private int pageNo = 1;
    /**
     * Mirrors matType == 2 and decides which way the tvCancel toggle flips.
     */
    private boolean isMore = false;
    private int roomListIndex;
    private String searchContent = "";
    private int matType = 1;//1：主推 2：更多
    /**
     * Read once in initData and never changed afterwards, so the adapter type chosen in
     * initRecycler stays valid for the whole visit.
     */
    private int fromType = 0;//0 表示加项 1表示免费选材
    /**
     * getStringExtra returns null when the extra is absent, which replaces this default. That is
     * why the success handlers test materialsId for null before comparing.
     */
    private String materialsId = "";//已经选择的材料id
    private String categorya = "";//所属分类
    private String packageId = "";//所属套餐

    /**
     * Builds the presenter around this activity, which implements BillSelectMaterialsView and so
     * receives the list results.
     */
    @NonNull
    @Override
    public BillSelectMaterialsPresenter createPresenter() {
        return new BillSelectMaterialsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.choice_materials_plus_act;
    }

    /**
     * Event 21 ends the screen with a choice made elsewhere. The event's data must be a DataBean
     * or the cast throws; it is returned under result code 9 together with roomListIndex.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 21) {
            // getIntent() is reused as the result intent, so the caller also gets back the extras
            // it sent in, alongside the new bundle extra.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("roomListIndex", roomListIndex);
            bundle.putSerializable("dataBean", (DataBean) eventCenter.getEventData());
            intent.putExtra("bundle", bundle);
            setResult(9, intent);
            finish();
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    /**
     * roomListIndex and fromType default to 0, so a caller that sends no fromType gets the
     * dataBeanList mode. plusId feeds the fromType 0 queries as packageId, and category feeds the
     * fromType 1 query as categorya.
     */
    @Override
    public void initData() {
        roomListIndex = getIntent().getIntExtra("roomListIndex", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        materialsId = getIntent().getStringExtra("materialsId");
        categorya = getIntent().getStringExtra("category");
        packageId = getIntent().getStringExtra("plusId");
    }

    @Override
    public void initListener() {

    }

    /**
     * Order matters here. Views must be bound before initRecycler, initView and initSearch use
     * them, and initRecycler reads fromType, which must already hold the intent value. The first
     * page is then requested with pageNo 1 and requestType 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps the keyboard closed on entry; initSearch likewise hides the search cursor until
        // the field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtil.setStatusBarLightMode(getWindow());//设置字体颜色
        initRecycler(fromType);
        initView();
        initSearch();

        // The featured/more toggle applies only to the fromType 0 list, so it is hidden for
        // fromType 1. matType is still 1 at this point, so the first fromType 0 request is always
        // getBillMaterialInfo.
        if (fromType == 0) {
            tvCancel.setVisibility(View.VISIBLE);
            if (matType == 1) {
                presenter.getBillMaterialInfo(pageNo, searchContent, packageId, requestType);
            } else if (matType == 2) {
                presenter.getMoreMaterials(pageNo, packageId, searchContent, requestType);
            }
        } else if (fromType == 1) {
            tvCancel.setVisibility(View.GONE);
            presenter.getFreeMaterialInfo(searchContent, pageNo, categorya, requestType);
        }
    }

    /**
     * Wires the search field so that each text change and each confirming editor action reloads
     * page 1 with the current text.
     */
    private void initSearch() {
        edSearch.setCursorVisible(false);
        edSearch.clearFocus();
        // Focus and cursor return only on a tap, undoing the cleared state set just above.
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.requestFocus();
                edSearch.setCursorVisible(true);
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty edit stores the trimmed text; for example, typing "  oak " searches
                // for "oak". Emptying the field resets the search to "" and closes the keyboard if
                // it is showing.
                if (s.toString().length() > 0) {
                    searchContent = edSearch.getText().toString().trim();
                    if (matType == 1) {

                    } else if (matType == 2) {

                    }
                } else {
                    searchContent = "";
                    if (matType == 1) {

                    } else if (matType == 2) {

                    }
                    if (SoftKeyboardUtils.softKeyboardStatus(BillSelectMaterialsActivity.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(BillSelectMaterialsActivity.this, edSearch);
                    }
                }
                // Every edit, empty or not, restarts at page 1 with a replacing request in the
                // current mode.
                requestType = 1;
                pageNo = 1;
                if (fromType == 0) {
                    if (matType == 1) {
                        presenter.getBillMaterialInfo(pageNo, searchContent, packageId, requestType);
                    } else if (matType == 2) {
                        presenter.getMoreMaterials(pageNo, packageId, searchContent, requestType);
                    }
                } else {
                    presenter.getFreeMaterialInfo(searchContent, pageNo, categorya, requestType);
                }
            }
        });
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done actions, or an Enter key on its down event, rerun the
                // search with the trimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    searchContent = edSearch.getText().toString().trim();
                    requestType = 1;
                    pageNo = 1;
                    if (fromType == 0) {
                        if (matType == 1) {
                            presenter.getBillMaterialInfo(pageNo, searchContent, packageId, requestType);
                        } else if (matType == 2) {
                            presenter.getMoreMaterials(pageNo, packageId, searchContent, requestType);
                        }
                    } else {
                        presenter.getFreeMaterialInfo(searchContent, pageNo, categorya, requestType);
                    }
                }
                // Returning true marks every editor action as handled, including ones the
                // condition above does not match.
                return true;
            }
        });
    }

    /**
     * Labels tvCancel with the mode a tap would switch to. With matType 1 it reads more (更多) and
     * isMore is false; with matType 2 it reads featured (主推) and isMore is true.
     */
    private void initView() {
        if (matType == 1) {
            tvCancel.setText("更多");
            isMore = false;
        } else if (matType == 2) {
            tvCancel.setText("主推");
            isMore = true;
        }
        tvCancel.setTextColor(getResources().getColor(R.color.colorTheme));
        imgBack.setVisibility(View.VISIBLE);
    }

    /**
     * Stops whichever refresh or load-more animation is running, replaces dataBeanList on
     * requestType 1 or appends otherwise, then re-marks the choice flags across the whole list.
     */
    @Override
    public void succuss(MaterialPlusResult materialPlusResult, int requestType) {
        if (requestType == 1) {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            dataBeanList.clear();
            dataBeanList.addAll(materialPlusResult.getBody().getData());
        } else {
            if (refresh.isLoading()) {
                refresh.finishLoadmore();
            }
            dataBeanList.addAll(materialPlusResult.getBody().getData());
        }
        // The item whose id equals materialsId is marked chosen and every other item is cleared.
        // choicePosition becomes its index in the combined list: with 10 items already loaded, a
        // match at the third item of the next page gives 12.
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (materialsId != null && materialsId.equals(dataBeanList.get(i).getId())) {
                choicePosition = i;
                dataBeanList.get(i).setChoice(true);
            } else {
                dataBeanList.get(i).setChoice(false);
            }
        }
        singleReAdpt.notifyDataSetChanged();
        // imgNoRecord shows only when the list is empty after the update.
        if (dataBeanList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-or-append and re-marking as succuss, applied to resultList, which the fromType
     * 1 adapter shows.
     */
    @Override
    public void freeSuccuss(MaterialListResult result, int requestType) {
        if (requestType == 1) {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            resultList.clear();
            resultList.addAll(result.getBody().getData());
        } else {
            if (refresh.isLoading()) {
                refresh.finishLoadmore();
            }
            resultList.addAll(result.getBody().getData());
        }
        for (int i = 0; i < resultList.size(); i++) {
            if (materialsId != null && materialsId.equals(resultList.get(i).getId())) {
                choicePosition = i;
                resultList.get(i).setChoice(true);
            } else {
                resultList.get(i).setChoice(false);
            }
        }
        singleReAdpt.notifyDataSetChanged();
        imgNoRecord.setVisibility(resultList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replace-or-append for dataBeanList as in succuss. Here the loop only sets matching items to
     * chosen and leaves the flags of the other items as they arrived.
     */
    @Override
    public void moreSuccuss(MaterialPlusResult materialPlusResult, int requestType) {
        if (requestType == 1) {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            dataBeanList.clear();
            dataBeanList.addAll(materialPlusResult.getBody().getData());
        } else {
            if (refresh.isLoading()) {
                refresh.finishLoadmore();
            }
            dataBeanList.addAll(materialPlusResult.getBody().getData());
        }
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (materialsId != null && materialsId.equals(dataBeanList.get(i).getId())) {
                choicePosition = i;
                dataBeanList.get(i).setChoice(true);
            }
        }
        if (dataBeanList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
        singleReAdpt.notifyDataSetChanged();
    }

    /**
     * Bound by ButterKnife to the back, scan and toggle views. The API 23 requirement comes from
     * CodeMaterials, which calls Activity.requestPermissions.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.imgBack, R.id.imgScreen, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgScreen://二维码
                CodeMaterials();
                break;
            case R.id.tvCancel://切换主推/更多
                // Switches between the two fromType 0 queries, restarting at page 1 and keeping
                // the search text. For example, from matType 1 a tap sets matType 2, relabels the
                // view to featured and calls getMoreMaterials.
                requestType = 1;
                pageNo = 1;
                if (isMore) {
                    matType = 1;
                    tvCancel.setText("更多");
                    isMore = false;
                    presenter.getBillMaterialInfo(pageNo, searchContent, packageId, requestType);
                } else {
                    matType = 2;
                    tvCancel.setText("主推");
                    isMore = true;
                    presenter.getMoreMaterials(pageNo, packageId, searchContent, requestType);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        // The scanner needs the camera permission. When a rationale is due, a toast is shown
        // first; in both cases the permission is requested with code 10.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            // With the camera permission granted, opens CaptureActivity through BaseUtils with
            // fromType 4.
            BaseUtils.with(this).put("fromType", 4).into(CaptureActivity.class);
        }
    }

    //初始化recycler
    private void initRecycler(int type) {
        // Load-more fires only on an explicit pull-up, because automatic loading on reaching the
        // end is turned off.
        refresh.setEnableAutoLoadmore(false);
        // Two columns, with dividers in both orientations drawing the grid lines between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ReItemDivider(this, this.getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        recyclerView.addItemDecoration(new ReItemDivider(this, this.getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        // The adapter type is fixed by the fromType passed in. A value of 0 binds
        // MaterialPlusResult items from dataBeanList; any other value binds MaterialListResult
        // items from resultList.
        if (type == 0) {
            singleReAdpt = new SingleReAdpt<MaterialPlusResult.BodyBean.DataBean>(BillSelectMaterialsActivity.this,
                    dataBeanList, R.layout.item_material_plus_choice) {
                @Override
                public void BindAdapterData(BaseReHolder holder, final int position, final MaterialPlusResult.BodyBean.DataBean item) {
                    ImageView imgMain = holder.getView(R.id.imgMain);
                    final ImageView imgArrow = holder.getView(R.id.imgArrow);
                    final ImageView tvDetails = holder.getView(R.id.tvDetails);
                    final TextView tvChoice = holder.getView(R.id.tvChoice);
                    // Image paths are appended to CommonUrl.IMGOSS, and the default material image
                    // shows while loading and on failure.
                    Glide.with(BillSelectMaterialsActivity.this).load(CommonUrl.IMGOSS + item.getImageUrl())
                            .error(R.drawable.default_materials_img).placeholder(R.drawable.default_materials_img).into(imgMain);
                    TextView tvName = holder.getView(R.id.tvMaterName);
                    if (item.getName() != null) {
                        tvName.setText(item.getName());
                    } else {
                        tvName.setText("");
                    }
                    TextView tvPrice = holder.getView(R.id.tvPrice);
                    TextView tvPriceType = holder.getView(R.id.tvPriceType);
                    // A cusPrice of 0 shows the standard-fit label (标配) with no price type and no
                    // badge. Otherwise goods_img shows only when isOneSell is 1, and only a
                    // positive price gets an explicit plus: 50 becomes "+" before the formatted
                    // 50, while -30 is shown formatted with no prefix added.
                    if (item.getCusPrice() == 0) {
                        tvPrice.setText("标配");
                        tvPriceType.setText("");
                        ImageView goods_img = holder.getView(R.id.goods_img);
                        goods_img.setVisibility(View.GONE);
                    } else {
                        ImageView goods_img = holder.getView(R.id.goods_img);
                        if (item.getIsOneSell() == 1) {
                            goods_img.setVisibility(View.VISIBLE);
                        } else {
                            goods_img.setVisibility(View.GONE);
                        }
                        tvPriceType.setText("加减价：¥");
                        if (item.getCusPrice() > 0) {
                            tvPrice.setText("+" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                        } else {
                            tvPrice.setText(PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                        }
                    }
                    TextView tvBrand = holder.getView(R.id.tvBrand);
                    // The brand comes from the merchant object first, then from merchantBrandName;
                    // otherwise only the label is shown.
                    if (item.getMerchant() != null) {
                        tvBrand.setText("品牌：" + item.getMerchant().getBrandName());
                    } else if (item.getMerchantBrandName() != null) {
                        tvBrand.setText("品牌：" + item.getMerchantBrandName());
                    } else {
                        tvBrand.setText("品牌：");
                    }

                    // Rows are recycled, so both the selected (已选) and unselected (选择) looks must
                    // be set on every bind.
                    if (item.isChoice()) {
                        tvChoice.setText("已选");
                        tvChoice.setBackgroundResource(R.drawable.bk_choice_shape_gray);
                    } else {
                        tvChoice.setText("选择");
                        tvChoice.setBackgroundResource(R.drawable.bk_choice_shape);
                    }

                    // Tapping choose makes the tapped item the only chosen one and redraws the
                    // list. It then returns at once with result code 10, the item, its adapter
                    // position and the current matType as toType.
                    tvChoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                if (i == position) {
                                    if (dataBeanList.get(i).isChoice()) {//是否已选
                                        dataBeanList.get(i).setChoice(false);
                                    } else {
                                        choicePosition = position;
                                        dataBeanList.get(i).setChoice(true);
                                    }
                                } else {
                                    dataBeanList.get(i).setChoice(false);
                                }
                            }
                            singleReAdpt.notifyDataSetChanged();

                            // The returned item is looked up by choicePosition, which the loop
                            // above sets to the tapped position when that item becomes chosen.
                            MaterialPlusResult.BodyBean.DataBean dataBean = dataBeanList.get(choicePosition);
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("roomListIndex", roomListIndex);
                            bundle.putSerializable("dataBean", dataBean);
                            bundle.putInt("position", position);
                            bundle.putInt("toType", matType);
                            intent.putExtra("bundle", bundle);
                            setResult(10, intent);
                            BillSelectMaterialsActivity.this.finish();
                        }
                    });
                    // Tapping the image opens MaterialsPlusDetailsAct with request code 9 and the
                    // row position; onActivityResult turns its answer into a choice.
                    imgMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = item.getUrl();
                            BaseUtils.with(BillSelectMaterialsActivity.this)
                                    .put("imageUrl", item.getImageUrl())
                                    .put("url", url).put("position", position)
                                    .put("materialName", item.getName())
                                    .into(MaterialsPlusDetailsAct.class, 9);
                        }
                    });
                }
            };
        } else {
            // Same row layout for the fromType 1 list, but it shows a sale or market price instead
            // of a price adjustment.
            singleReAdpt = new SingleReAdpt<MaterialListResult.BodyBean.DataBean>(BillSelectMaterialsActivity.this,
                    resultList, R.layout.item_material_plus_choice) {
                @Override
                public void BindAdapterData(BaseReHolder holder, final int position, final MaterialListResult.BodyBean.DataBean item) {
                    ImageView imgMain = holder.getView(R.id.imgMain);
                    final ImageView imgArrow = holder.getView(R.id.imgArrow);
                    final ImageView tvDetails = holder.getView(R.id.tvDetails);
                    final TextView tvChoice = holder.getView(R.id.tvChoice);
                    Glide.with(BillSelectMaterialsActivity.this).load(CommonUrl.IMGOSS + item.getImageUrl())
                            .error(R.drawable.default_materials_img).placeholder(R.drawable.default_materials_img).into(imgMain);
                    final TextView tvPriceType = holder.getView(R.id.tvPriceType);
                    TextView tvPriceLine = holder.getView(R.id.tvPriceLine);
                    TextView tvName = holder.getView(R.id.tvMaterName);
                    tvName.setText(item.getName());
                    TextView tvPrice = holder.getView(R.id.tvPrice);
                    TextView tvBrand = holder.getView(R.id.tvBrand);
                    ImageView goods_img = holder.getView(R.id.goods_img);
                    // When isOneSell is 1, the badge and the sale price (销售价) from priceCustom are
                    // shown; otherwise the market price (市场价) from priceShow is struck through.
                    if (item.getIsOneSell() == 1) {
                        goods_img.setVisibility(View.VISIBLE);
                        tvPriceType.setText("销售价：¥");
                        // Clearing all paint flags removes a strike-through left on a recycled
                        // row, and it also clears anti-aliasing.
                        tvPrice.getPaint().setFlags(0);
                        tvPrice.setText("" + PriceNumberFormatUtils.getPrice(item.getPriceCustom()));
                    } else {
                        goods_img.setVisibility(View.GONE);
                        tvPriceType.setText("市场价：¥");
                        tvPrice.getPaint().setAntiAlias(true);
                        tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);  //中间横线
                        tvPrice.setText("" + PriceNumberFormatUtils.getPrice(item.getPriceShow()));
                    }

                    if (item.getMerchantBrandName() != null) {
                        tvBrand.setText("品牌：" + item.getMerchantBrandName());
                    } else {
                        tvBrand.setText("品牌：");
                    }

                    if (item.isChoice()) {
                        tvChoice.setText("已选");
                        tvChoice.setBackgroundResource(R.drawable.bk_choice_shape_gray);
                    } else {
                        tvChoice.setText("选择");
                        tvChoice.setBackgroundResource(R.drawable.bk_choice_shape);
                    }

                    tvChoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same single-choice marking as the fromType 0 rows, but no list
                            // redraw is requested: only the tapped button is restyled before the
                            // screen finishes.
                            for (int i = 0; i < resultList.size(); i++) {
                                if (i == position) {
                                    if (resultList.get(i).isChoice()) {//是否已选
                                        resultList.get(i).setChoice(false);
                                    } else {
                                        choicePosition = position;
                                        resultList.get(i).setChoice(true);
                                    }
                                } else {
                                    resultList.get(i).setChoice(false);
                                }
                            }
                            tvChoice.setText("已选");
                            tvChoice.setBackgroundResource(R.drawable.bk_choice_shape_gray);
                            // Returned with result code 11 and isPlusDetail false, which tells the
                            // caller this pick came from the list rather than the detail screen.
                            MaterialListResult.BodyBean.DataBean dataBean = resultList.get(choicePosition);
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("roomListIndex", roomListIndex);
                            bundle.putBoolean("isPlusDetail", false);
                            bundle.putSerializable("dataBean", dataBean);
                            bundle.putInt("position", position);
                            intent.putExtra("bundle", bundle);
                            setResult(11, intent);
                            finish();
                        }
                    });
                    imgMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseUtils.with(BillSelectMaterialsActivity.this)
                                    .put("imageUrl", item.getImageUrl())
                                    .put("url", item.getUrl()).put("position", position)
                                    .put("materialName", item.getName())
                                    .into(MaterialsPlusDetailsAct.class, 9);
                        }
                    });
                }
            };
        }
        recyclerView.setAdapter(singleReAdpt);
        // Load-more asks for the next page with requestType 0 so that the success handler appends.
        // For example, after pages 1 and 2, a pull-up requests page 3 in the current mode.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestType = 0;
                pageNo++;
                if (fromType == 0) {
                    if (matType == 1) {
                        presenter.getBillMaterialInfo(pageNo, searchContent, packageId, requestType);
                    } else if (matType == 2) {
                        presenter.getMoreMaterials(pageNo, packageId, searchContent, requestType);
                    }
                } else {
                    presenter.getFreeMaterialInfo(searchContent, pageNo, categorya, requestType);
                }
            }
        });

        // Pull-to-refresh reloads page 1 with requestType 1 so that the list is replaced, keeping
        // the current search text and mode.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestType = 1;
                pageNo = 1;
                if (fromType == 0) {
                    if (matType == 1) {
                        presenter.getBillMaterialInfo(pageNo, searchContent, packageId, requestType);
                    } else if (matType == 2) {
                        presenter.getMoreMaterials(pageNo, packageId, searchContent, requestType);
                    }
                } else {
                    presenter.getFreeMaterialInfo(searchContent, pageNo, categorya, requestType);
                }
            }
        });
    }

    /**
     * Handles the detail screen's answer. Only request code 9 with result code 9 and isChoice true
     * counts as a pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9 && resultCode == 9) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean isChoice = bundle.getBoolean("isChoice");
            if (isChoice) {
                // This is the adapter position sent to the detail screen when the row's image was
                // tapped, so it indexes the list used for the current fromType.
                choicePosition = bundle.getInt("position");
                Intent intent = getIntent();
                Bundle bundle1 = new Bundle();
                // The list matching fromType is re-marked so that only that position is chosen.
                // Its item is returned with isPlusDetail true for fromType 0 and false otherwise.
                if (fromType == 0) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (i == choicePosition) {
                            dataBeanList.get(i).setChoice(true);
                        } else {
                            dataBeanList.get(i).setChoice(false);
                        }
                    }
                    MaterialPlusResult.BodyBean.DataBean dataBean = dataBeanList.get(choicePosition);
                    bundle1.putSerializable("dataBean", dataBean);
                    bundle1.putBoolean("isPlusDetail", true);
                } else {
                    for (int i = 0; i < resultList.size(); i++) {
                        if (i == choicePosition) {
                            resultList.get(i).setChoice(true);
                        } else {
                            resultList.get(i).setChoice(false);
                        }
                    }
                    MaterialListResult.BodyBean.DataBean dataBean = resultList.get(choicePosition);
                    bundle1.putSerializable("dataBean", dataBean);
                    bundle1.putBoolean("isPlusDetail", false);
                }
                singleReAdpt.notifyDataSetChanged();
                bundle1.putInt("roomListIndex", roomListIndex);
                bundle1.putInt("position", choicePosition);
                intent.putExtra("bundle", bundle1);
                // Both modes report this pick with result code 11, the same code the fromType 1
                // choose button uses, so callers tell them apart by isPlusDetail.
                setResult(11, intent);
                finish();
            }
        }
    }
}
