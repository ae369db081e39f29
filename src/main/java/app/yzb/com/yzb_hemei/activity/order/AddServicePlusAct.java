/*
 * Shows a pageable, searchable list of service items loaded through AddServicePresenter. The user
 * taps items to collect them into addExecList, and that list goes back to the caller as a
 * Serializable inside the "bundle" extra when the screen finishes. Every request reads the same
 * shared fields: the search text, the category chosen in a drop-down popup, and the page state
 * (pagerNum, refreshType). getAgainResult resets to page one in replace mode, while load-more
 * moves to the next page and appends. The presenter callbacks use refreshType to decide whether to
 * replace or extend mList and which refresh animation to stop, and the popup keeps a saved
 * category so closing it without confirming restores the last confirmed choice.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.presenter.AddServicePresenter;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IAddServiceView;
import app.yzb.com.yzb_hemei.widget.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddServicePlusAct extends MvpActivity<IAddServiceView, AddServicePresenter> implements IAddServiceView {
    @Bind(R.id.edNameEx)
    EditText edNameEx;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.construction_search_ll)
    AutoLinearLayout constructionSearchLl;
    @Bind(R.id.construction_back)
    ImageView constructionBack;
    @Bind(R.id.iv_construction_go_card)
    ImageView ivConstructionGoCard;
    @Bind(R.id.iv_construction_screen)
    ImageView ivConstructionScreen;
    @Bind(R.id.tvBack)
    ImageView tvBack;
    @Bind(R.id.tvCance)
    TextView tvCance;
    @Bind(R.id.tv_construction_wc)
    TextView tvConstructionWc;
    /**
     * Mode read from the "type" extra, default 2. It is sent with every request and picks the
     * result code on exit: 2 gives 3, 3 gives 4, and any other value sets no result.
     */
    private int type;
    private Context mContext;
    private SingleReAdpt<ExecutionListResult.BodyBean.DataBean> singleReAdpt;
    /**
     * Index in serviceCategoryListBeans of the category currently highlighted in the popup, or -1
     * when none. It is used to clear that bean's choice flag before another bean is flagged.
     */
    private int screenPosition = -1;
    /**
     * Page number sent to the presenter. It starts at 1, is reset to 1 by getAgainResult, is
     * raised by load-more and is lowered again when a load-more request fails.
     */
    private int pagerNum = 1;
    /**
     * Backing list of singleReAdpt. The success callback replaces or extends it in place and then
     * notifies the adapter.
     */
    private List<ExecutionListResult.BodyBean.DataBean> mList = new ArrayList();
    /**
     * Items picked on this screen, returned to the caller under the key "dataList".
     */
    private List<ExecutionListResult.BodyBean.DataBean> addExecList;
    /**
     * The response callbacks read this field, so it has to be set before each request is sent.
     */
    private int refreshType = 1;//0 刷新 1加载
    /**
     * Sort code sent with every request; nothing in this class changes it.
     */
    private String sortType = "4";
    private PopupWindow popupWindow;
    private RecyclerView recyclerViewKind;
    private SingleReAdpt screenAdapter;
    private int mKindPosition = -1;
    private int mpricePosition = -1;
    /**
     * Holds the 1-based popup position as a string (position 0 gives "1"); an empty string sends
     * no category filter.
     */
    private String category = "";//品类
    private String beginPriceCustom = "";//最小价格
    private String endPriceCustom = "";//最大价格
    private String name = "";//按照名称搜索
    private List<BaseResultInfo.BodyBean.ServiceCategoryListBean> serviceCategoryListBeans = new ArrayList<>();
    /**
     * Category and index last confirmed in the popup, restored when the popup closes without
     * confirmation. An empty string with -1 means nothing has been confirmed.
     */
    private String temporary = "";
    private int temporaryPosition = -1;
    /**
     * Ids already chosen by the caller, taken from the "mListChoiceSer" extra; items whose id is
     * in this list cannot be added again.
     */
    private List<String> constructionIds = new ArrayList<>();
    private TextView constructionScreenClear;
    private TextView constructionScreenConfirm;
    /**
     * Set by the confirm button so the dismiss listener keeps the new choice instead of restoring
     * the saved one. It is cleared when the popup is closed through view_close or by tapping the
     * filter icon again.
     */
    private boolean isConfrim = false;
    private boolean kindSort = false;
    private boolean priceSort = true;
    private boolean nickNameSort = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        init();
        // Replaces the empty list with the category list from APP.baseInfo. init runs before this,
        // but its row binding reads APP.baseInfo directly, so it does not depend on this field.
        serviceCategoryListBeans = APP.baseInfo.getBody().getServiceCategoryList();
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.add_service_plus;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public AddServicePresenter createPresenter() {
        return new AddServicePresenter(this);
    }

    private void init() {
        tvConstructionWc.setText("完成");
        tvConstructionWc.setVisibility(View.VISIBLE);
        ivConstructionGoCard.setVisibility(View.GONE);
        type = getIntent().getIntExtra("type", 2);
        // Unchecked cast: the caller must put a List<String> under "mListChoiceSer".
        constructionIds = (List<String>) getIntent().getSerializableExtra("mListChoiceSer");
        addExecList = new ArrayList<>();
        initRecyclerView();
        initEdQuery();
    }

    private void initEdQuery() {

        edNameEx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads from page one with the current text. Clearing the text also
                // drops the name filter and hides the keyboard.
                if (s.toString().length() > 0) {
                    name = edNameEx.getText().toString();
                    getAgainResult();
                } else {
                    name = "";
                    getAgainResult();
                    if (SoftKeyboardUtils.softKeyboardStatus(AddServicePlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(AddServicePlusAct.this, edNameEx);
                    }
                }
            }
        });
        //监听输入法
        edNameEx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Uses the trimmed text, unlike the text watcher, which keeps surrounding
                    // spaces.
                    name = edNameEx.getText().toString().trim();
                    getAgainResult();
                    if (SoftKeyboardUtils.softKeyboardStatus(AddServicePlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(AddServicePlusAct.this, edNameEx);
                    }
                }
                // Returns true for every action, so the editor never runs its default handling.
                return true;
            }
        });
    }

    @OnClick({R.id.imgCance, R.id.construction_back, R.id.iv_construction_go_card, R.id.iv_construction_screen, R.id.tvBack, R.id.tv_construction_wc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance:
                // setText("") fires the text watcher, which already resets to page one and sends a
                // request. The direct call after it then sends another request with the current
                // pagerNum.
                name = "";
                edNameEx.setText("");
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
                break;
            case R.id.construction_back:
                finish();
                // finish() does not end this method, so the flag is still cleared after it. The
                // category beans come from APP.baseInfo rather than being copied here, which is
                // why the flag is reset before leaving.
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                break;
            case R.id.iv_construction_screen:
                showPop();
                break;
            case R.id.tv_construction_wc:
                // Reuses the launching intent as the result, with the picked list placed in a
                // Bundle under "bundle" with the key "dataList".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) addExecList);
                intent.putExtra("bundle", bundle);
                if (type == 2) {
                    setResult(3, intent);
                } else if (type == 3) {
                    setResult(4, intent);
                }
                finish();
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                break;
            case R.id.tvCance:
                // Clears the category and price filters and reloads page one in replace mode.
                refreshType = 0;
                pagerNum = 1;
                category = "";
                beginPriceCustom = "";
                endPriceCustom = "";
                serviceCategoryListBeans.get(screenPosition).setChoice(false);
                screenAdapter.notifyDataSetChanged();
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
                break;
        }
    }

    private void showPop() {
        // The popup and its views are built only on the first open and reused afterwards, so
        // initScreenRecycler and initScreenClick run a single time.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_construction_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable colorDrawable = new ColorDrawable(0x4D000000);//设置背景色
            popupWindow.setBackgroundDrawable(colorDrawable);
            recyclerViewKind = (RecyclerView) view.findViewById(R.id.new_construction_screen_recycler);
            constructionScreenConfirm = (TextView) view.findViewById(R.id.construction_screen_confirm);
            constructionScreenClear = (TextView) view.findViewById(R.id.construction_screen_clear);
            View popWindowclose = view.findViewById(R.id.view_close);
            popWindowclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        isConfrim = false;
                        popupWindow.dismiss();
                    }
                }
            });
            initScreenRecycler();
            initScreenClick();
        }
        // Works as a toggle: a second tap on the filter icon closes the popup, and that close
        // counts as not confirmed.
        if (popupWindow.isShowing()) {
            isConfrim = false;
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(constructionSearchLl);
        }
        // The dismiss listener is set again on every call, replacing the earlier one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After a confirm, the saved pair is cleared here and the confirm handler stores
                // the new one. Otherwise the highlight reverts. For example, with index 2 ("3")
                // confirmed, if the user taps index 5 and then closes, bean 5 is unflagged, bean 2
                // is flagged again, screenPosition returns to 2 and category returns to "3".
                if (isConfrim) {
                    temporaryPosition = -1;
                    temporary = "";
                } else {
                    if (screenPosition != -1)
                        serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    if (temporaryPosition != -1 && !temporary.equals("")) {
                        serviceCategoryListBeans.get(temporaryPosition).setChoice(true);
                        screenAdapter.notifyDataSetChanged();
                        screenPosition = temporaryPosition;
                        category = temporary;
                    } else {
                        // With nothing confirmed, closing the popup drops any unconfirmed pick and
                        // leaves no category filter.
                        category = "";
                        screenPosition = -1;
                        screenAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // On reopening, the last confirmed category is copied back into the live fields.
        if (!temporary.equals("") && temporaryPosition != -1) {
            category = temporary;
            screenPosition = temporaryPosition;
        }

    }

    private void initScreenClick() {
        constructionScreenClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear only removes the highlight in the popup; the list is not reloaded until
                // the user confirms.
                if (screenPosition != -1) {
                    category = "";
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                    screenPosition = -1;
                }
            }
        });
        constructionScreenConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dismiss call below so the dismiss listener keeps this choice.
                isConfrim = true;
                refreshType = 0;
                pagerNum = 1;
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
                // The filter icon uses its selected image while a category filter is active.
                if (!TextUtils.isEmpty(category)) {
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_select);
                } else {
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                }
                popupWindow.dismiss();
                // Saves the confirmed pair so a later unconfirmed visit can revert to it.
                temporaryPosition = screenPosition;
                temporary = category;
            }
        });
    }

    private void initScreenRecycler() {
        // Three-column grid of category chips.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(getActivity(), 3);
        recyclerViewKind.setLayoutManager(gridLayoutManager);
        recyclerViewKind.setNestedScrollingEnabled(false);
        // Reapplies an existing highlight to its bean before the adapter first binds.
        if (screenPosition != -1) {
            serviceCategoryListBeans.get(screenPosition).setChoice(true);
        }
        screenAdapter = new SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean>(getActivity(), serviceCategoryListBeans, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.BodyBean.ServiceCategoryListBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getLabel());
                if (item.isChoice()) {
                    tvName.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvName.setBackground(getResources().getDrawable(R.drawable.construction_screen_item_shape_select));
                } else {
                    tvName.setBackground(getResources().getDrawable(R.drawable.construction_screen_item_shape));
                    tvName.setTextColor(getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerViewKind.setAdapter(screenAdapter);
        screenAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Single selection: the previously flagged bean is unflagged and the tapped one is
                // flagged.
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                (serviceCategoryListBeans.get(position)).setChoice(true);
                screenAdapter.notifyDataSetChanged();

                screenPosition = position;
                // The category code is the 1-based position (index 0 gives "1", index 4 gives
                // "5"), so the order of the list decides the code that is sent.
                category = "" + (position + 1);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the done button: it sets the result, finishes, and returns
        // false so the default back handling is skipped. Any other key goes to super.
        boolean isExit = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) addExecList);
            intent.putExtra("bundle", bundle);
            if (type == 2) {
                setResult(3, intent);
            } else if (type == 3) {
                setResult(4, intent);
            }
            finish();
            isExit = false;
            if (screenPosition != -1) {
                serviceCategoryListBeans.get(screenPosition).setChoice(false);
            }
        }
        return isExit ? super.onKeyDown(keyCode, event) : false;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleReAdpt = new SingleReAdpt<ExecutionListResult.BodyBean.DataBean>(mContext, mList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ExecutionListResult.BodyBean.DataBean item) {
                AutoLinearLayout view = (AutoLinearLayout) holder.getView(R.id.layout);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                tvName.setText(item.getName());
                AutoLinearLayout layoutAddCar = (AutoLinearLayout) holder.getView(R.id.layoutAddCar);
                ImageView itemIcon = (ImageView) holder.getView(R.id.iv_construction_recycler_item_icon);
                TextView tvUnitType = (TextView) holder.getView(R.id.tv_unittype);
                ImageView imgCar = (ImageView) holder.getView(R.id.imgAddCar);
                imgCar.setImageResource(R.drawable.plus_add_red);
                String categorys = "";
                // Linear scan of the category list. The label of the last entry whose parsed value
                // equals the item's category wins; with no match, categorys stays empty and none
                // of the icon cases below applies.
                for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
                    if (item.getCategory() == Integer.parseInt(APP.baseInfo.getBody().getServiceCategoryList().get(i).getValue())) {
                        categorys = APP.baseInfo.getBody().getServiceCategoryList().get(i).getLabel();
                    }
                }
                TextView tvcategory = (TextView) holder.getView(R.id.tvCategoryName);
                tvcategory.setText("类别:" + categorys);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";
                // Unit types are 1-based, so unitType 2 reads list index 1. A value of 0 means no
                // unit, which leaves the suffix as just "/".
                if (item.getUnitType() != 0) {
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // A price of 0 is shown as unpriced; any other price is formatted by
                // PriceNumberFormatUtils.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("未定价");
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                }
                tvUnitType.setText("/" + unitType);
                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item is added only if it is not flagged, not already in addExecList
                        // by id, and not among the caller's constructionIds; in any other case the
                        // already-added toast is shown.
                        if (!item.isAddPlus() && !isAddedHere(item) && !constructionIds.contains(item.getId())) {
                            addExecList.add(item);
                            item.setAddPlus(true);
                            SelfDimissDialogUtils.showDimissDialog(AddServicePlusAct.this, getSupportFragmentManager(), "添加成功");
                        } else {
                            ToastUtils.show("已添加");
                        }
                    }
                });


                // The icon is chosen by the category label text, so it depends on the labels
                // matching these strings exactly.
                switch (categorys) {
                    case "结构改造":
                        itemIcon.setImageResource(R.drawable.construction_icon_jg);
                        break;
                    case "泥土铺贴":
                        itemIcon.setImageResource(R.drawable.construction_icon_nt);
                        break;
                    case "天棚":
                        itemIcon.setImageResource(R.drawable.construction_icon_tp);
                        break;
                    case "墙面":
                        itemIcon.setImageResource(R.drawable.construction_icon_qm);
                        break;
                    case "木工":
                        itemIcon.setImageResource(R.drawable.construction_icon_mg);
                        break;
                    case "油漆工":
                        itemIcon.setImageResource(R.drawable.construction_icon_yq);
                        break;
                    case "泥瓦工":
                        itemIcon.setImageResource(R.drawable.construction_icon_nw);
                        break;
                    case "防水工程":
                        itemIcon.setImageResource(R.drawable.construction_icon_fs);
                        break;
                    case "管理费":
                        itemIcon.setImageResource(R.drawable.construction_icon_gl);
                        break;
                    case "水电及安装":
                        itemIcon.setImageResource(R.drawable.construction_icon_sd);
                        break;
                    case "其它":
                        itemIcon.setImageResource(R.drawable.construction_icon_ohter);
                        break;
                }

            }
        };
        recycler.setAdapter(singleReAdpt);
        // First request: refreshType is still 1 at this point, so the first page is appended to
        // the empty mList.
        getExecutionResult(refreshType);
        refresh.setEnableAutoLoadmore(false);//不自动加载更多

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more switches to append mode and requests the next page, for example moving
                // from page 1 to page 2.
                refreshType = 1;
                pagerNum++;
                getExecutionResult(refreshType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAgainResult();
            }
        });
    }

    private void getExecutionResult(int refreshType) {
        // Skips the request when there is no account or the activity is finishing.
        if (APP.accountResult == null) return;
        if (isFinishing()) {
            return;
        }
        presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
    }

    private void getAgainResult() {
        // Pull-to-refresh, search and filter changes all reload page one in replace mode through
        // this method.
        refreshType = 0;
        pagerNum = 1;
        getExecutionResult(refreshType);
    }

    private boolean isAddedHere(ExecutionListResult.BodyBean.DataBean item) {
        for (ExecutionListResult.BodyBean.DataBean added : addExecList) {
            // Ids are compared as strings, so the check works whatever type getId returns.
            if (String.valueOf(added.getId()).equals(String.valueOf(item.getId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getServiceListSuccuss(ExecutionListResult result) {
        ExecutionListResult.BodyBean data = result.getBody();
        // For error codes "015" and "008", the matching animation is stopped first, and a
        // finishing activity returns early. For any other code, execution continues straight to
        // the data merge below.
        if (result.getErrorCode().equals("015") || result.getErrorCode().equals("008")) {
            if (AddServicePlusAct.this.isFinishing()) {
                return;
            }
            if (refreshType == 0) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            } else {
                if (refresh != null) {
                    refresh.finishLoadmore();
                }
            }
        }
        // Replace mode clears and refills mList, while append mode adds the page to the end. The
        // empty-state view is then set from the merged size.
        if (refreshType == 0) {
            mList.clear();
            mList.addAll(data.getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishRefresh();
            }
        } else if (refreshType == 1) {
            mList.addAll(data.getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishLoadmore();
            }

        }
        if (mList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void getServiceListFail(String errorCode) {
        // Stops the matching animation. A failed load-more steps pagerNum back (for example from 3
        // to 2) so the next load-more asks for the same page again, and it never goes below 1.
        if (refreshType == 0) {
            if (refresh != null)
                refresh.finishRefresh();
        } else if (refreshType == 1) {
            if (refresh != null)
                refresh.finishLoadmore();
            if (pagerNum > 1)
                pagerNum -= 1;
        }
    }
}
