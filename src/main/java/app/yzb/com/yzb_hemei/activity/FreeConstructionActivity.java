/*
 * Shows a pageable list of construction items that the user can filter and add to a selection,
 * then hands that selection back to the calling screen. Every list request goes through
 * presenter.getConstructionData with the shared fields pageNo, sortType, category,
 * beginPriceCustom, endPriceCustom, searchContent and requestType. Refresh, load-more, search
 * typing, the keyboard action, the filter popup and the drawer clear button each change some of
 * these fields first. getDataSuccus then uses requestType to replace or extend dataBeanList.
 * Tapping an item's add area stores it in svaeDataBeans, which the done button and the back key
 * return with result code 10. The category popup keeps a confirmed pick in temporary and
 * temporaryPosition so a popup closed without confirming can restore it.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.presenter.FreeConstructionPresenter;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.FreeConstructionView;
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

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 施工项目选择
 */

public class FreeConstructionActivity extends MvpActivity<FreeConstructionView, FreeConstructionPresenter> implements FreeConstructionView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.bar_ll)
    AutoLinearLayout barLl;
    @Bind(R.id.edNameEx)
    EditText edNameEx;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Made visible only when getDataSuccus leaves dataBeanList empty.
     */
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    /**
     * Hosts both pull-to-refresh (requestType 1) and pull-up load-more (requestType 2).
     */
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Closed by the tvCance and tvBack handlers.
     */
    @Bind(R.id.construction_drawer)
    DrawerLayout constructionDrawer;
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
     * Passes this activity as the view, so results come back to getDataSuccus.
     */
    @NonNull
    @Override
    public FreeConstructionPresenter createPresenter() {
        return new FreeConstructionPresenter(this);
    }

    /**
     * Returns null, so no view is named as a loading target.
     */
    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        /*
        施工项目布局
         */
        return R.layout.fragment_constructions;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {
    }

    /**
     * One-based page index. It is reset to 1 by refresh, search, filter confirm and drawer clear,
     * and increased by one on each load-more.
     */
    private int pageNo = 1;//当前页码
    /**
     * Category value of the last confirmed filter pick, or "" when none is stored. It is paired
     * with temporaryPosition, which is -1 when none is stored.
     */
    private String temporary = "";//临时存储
    private int temporaryPosition = -1;//临时存储
    /**
     * Sent unchanged with every request; no code here reassigns it.
     */
    private String sortType = "4";//价格升降序
    /**
     * Category filter sent to the presenter. "" means no filter; otherwise it is the tapped grid
     * position plus one as text, so the first cell gives "1".
     */
    private String category = "";//类别
    private String beginPriceCustom = "";//起始金额
    private String endPriceCustom = "";//结束金额
    private String searchContent = "";//搜索的关键字
    /**
     * 1 makes getDataSuccus replace the list; 2 makes it append.
     */
    private int requestType = 1;//上拉加载、下拉刷新
    /**
     * The adapter is built on this exact list, so it must be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<ExecutionListResult.BodyBean.DataBean> dataBeanList = new ArrayList<>();//适配器数据
    private SingleReAdpt singleReAdpt;//适配器

    /**
     * 选择项目
     */
    private List<ExecutionListResult.BodyBean.DataBean> svaeDataBeans = new ArrayList<>();//保存数据集合
    /**
     * Ids used to reject duplicates. initData replaces this list with the caller's
     * "mListChoiceSer" extra, so ids chosen before opening this screen also count as already
     * added.
     */
    private List<String> constructionIds = new ArrayList<>();//施工项目id

    /**
     * Issues the first request with the default fields (page 1, replace mode) and loads the
     * category list that the filter popup and the item labels rely on.
     */
    @Override
    public void initData() {
        //请求服务项目列表数据
        presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
        //获取数据字典
        serviceCategoryListBeans = APP.baseInfo.getBody().getServiceCategoryList();
        //服务项目
        constructionIds = (List<String>) getIntent().getSerializableExtra("mListChoiceSer");
    }

    @Override
    public void initListener() {
    }


    @Override
    protected void onToLogin() {
    }

    /**
     * ButterKnife.bind must run before initRecycler and initSearch, because both use the bound
     * views. The cart icon is hidden and the done button is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initRecycler();	//初始化适配器
        initSearch();	//初始化输入框
        ivConstructionGoCard.setVisibility(View.GONE);
        tvConstructionWc.setVisibility(View.VISIBLE);
    }


    /**
     * For error code "015" or "008", the running refresh or load-more indicator is stopped first,
     * with a no-more-data toast in the load-more case. The body is then merged by requestType. For
     * example, page 1 returning 10 items gives a list of 10, and a load-more of page 2 returning
     * 10 more gives 20. The refresh null checks guard against a reply arriving after the views
     * were unbound.
     */
    @Override
    public void getDataSuccus(ExecutionListResult executionListResult, int requestType) {
        if (executionListResult.getErrorCode().equals("015") || executionListResult.getErrorCode().equals("008")) {
            if (requestType == 1) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            } else {
                if (refresh != null) {
                    ToastUtils.show("暂无更多数据..");
                    refresh.finishLoadmore();
                }
            }
        }
        // Replace mode clears old rows before adding, so a new search or filter never mixes with
        // earlier results.
        if (requestType == 1) {
            dataBeanList.clear();
            dataBeanList.addAll(executionListResult.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishRefresh();
            }
        } else if (requestType == 2) {
            dataBeanList.addAll(executionListResult.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishLoadmore();
            }
        }
        // The placeholder depends on the merged list, not on this page alone, so an empty
        // load-more page keeps the rows already shown.
        if (dataBeanList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化适配器
     */
    private void initRecycler() {

        // Vertical list with a divider in the textgray colour between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        /**
         * 设置分割线
         */
        recycler.addItemDecoration(new ReItemDivider(
                getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL
        ));

        // Binds each row from its DataBean: name, category label and icon, price and unit, plus an
        // add button.
        singleReAdpt = new SingleReAdpt<ExecutionListResult.BodyBean.DataBean>(getActivity(), dataBeanList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final ExecutionListResult.BodyBean.DataBean item) {
                AutoLinearLayout layoutAddCar = (AutoLinearLayout) holder.getView(R.id.layoutAddCar);
                ImageView itemIcon = (ImageView) holder.getView(R.id.iv_construction_recycler_item_icon);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvUnitType = (TextView) holder.getView(R.id.tv_unittype);
                ImageView imgage = (ImageView) holder.getView(R.id.imgAddCar);
                imgage.setImageResource(R.drawable.plus_add_red);
                tvName.setText(item.getName());

                // Takes the label of the last category entry whose numeric value equals
                // item.getCategory(), and stays "" when none matches. Integer.parseInt throws if
                // an entry's value is not a whole number.
                String category = "";//施工记录类别
                for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
                    if (item.getCategory() == Integer.parseInt(APP.baseInfo.getBody().getServiceCategoryList().get(i).getValue())) {
                        category = APP.baseInfo.getBody().getServiceCategoryList().get(i).getLabel();
                    }
                }
                TextView tvcategory = (TextView) holder.getView(R.id.tvCategoryName);
                tvcategory.setText("类别:" + category);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";
                // Unit codes are one-based into getUnitTypeList, so unit type 3 reads the entry at
                // index 2. Code 0 leaves the unit empty, and the row then shows only "/".
                if (item.getUnitType() != 0) {
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // A customer price of 0 shows the unpriced text; any other value is formatted by
                // PriceNumberFormatUtils after a yuan sign.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("未定价");
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(Integer.valueOf(item.getCusPrice())));
                }
                tvUnitType.setText("/" + unitType);

                // Adds the item only if it is not flagged as saved and its id is not in
                // constructionIds. The id and the item are added together, so each id in the
                // returned list is also in constructionIds.
                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加进 已选择施工项目集合
                        if (!item.isSave() && !constructionIds.contains(item.getId())) {
                            constructionIds.add(item.getId());
                            svaeDataBeans.add(item);
                            ToastUtils.show("已添加");
                        } else {
                            ToastUtils.show("请不要重复添加");
                        }
                    }
                });
                // Chooses the icon from the resolved category label; a label with no case sets no
                // icon in this method.
                switch (category) {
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
        /**
         * 上拉加载 未启动自动加载
         */
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with the current search and filters, so the
                // appended rows match what is already shown.
                requestType = 2;
                pageNo = pageNo + 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
            }
        });
        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 in replace mode, keeping the current search and
                // filters.
                requestType = 1;
                pageNo = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
            }
        });
    }


    /**
     * 搜索区域的逻辑
     */
    private void initSearch() {

        // The cursor is hidden until the field is tapped or gains focus.
        edNameEx.clearFocus();
        edNameEx.setCursorVisible(false);	//光标不可见
        edNameEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edNameEx.setCursorVisible(true);	//点击获得焦点+光标可见
            }
        });
        edNameEx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edNameEx.setCursorVisible(true);	//光标可见
                }
            }
        });
        /**
         * 根据输入框变化，请求数据
         */
        edNameEx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads the list from page 1. Clearing the text also clears the
                // keyword and hides the keyboard.
                pageNo = 1;
                requestType = 1;
                // The length test uses the raw text but the keyword is trimmed. Typing only spaces
                // therefore shows the clear icon while sending an empty keyword.
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    searchContent = edNameEx.getText().toString().trim();
                    presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                } else {
                    searchContent = "";
                    imgCance.setVisibility(View.GONE);
                    presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        if (edNameEx.isCursorVisible()) {
                            edNameEx.setCursorVisible(false);    //光标不可见
                        }
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), edNameEx);  //关闭软键盘
                    }
                }
            }
        });

        //软键盘设置，返回监听，处理事件
        edNameEx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send, done, or an Enter key press starts a page-1 search with the
                // trimmed text. Returning true marks every editor action as handled by this
                // listener.
                if(actionId == EditorInfo.IME_ACTION_SEARCH  || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))){
                    searchContent = edNameEx.getText().toString().trim();
                    pageNo = 1;
                    requestType = 1;
                    presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), edNameEx);  //关闭软键盘
                    }
                }
                return true;
            }
        });

    }

    /**
     * The popup and its views are created once, on the first showPop call, and reused afterwards.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerViewKind;
    private SingleReAdpt screenAdapter;//类别筛选适配器
    private TextView constructionScreenConfirm;//筛选确认
    private TextView constructionScreenClear;//清除类别
    private List<BaseResultInfo.BodyBean.ServiceCategoryListBean> serviceCategoryListBeans;//施工列表类别
    /**
     * Grid index of the category cell currently marked as chosen in the popup, or -1 when none is.
     */
    private int screenPosition = -1;

    /**
     * 筛选弹窗
     */
    private void initScreenRecycler() {

        // Three-column grid of category labels inside the popup.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(this, 3);
        recyclerViewKind.setLayoutManager(gridLayoutManager);
        recyclerViewKind.setNestedScrollingEnabled(false);
        // Marks a cell as chosen only when both screenPosition and temporaryPosition are set, and
        // then marks the one at screenPosition.
        if (screenPosition != -1 && temporaryPosition != -1) {
            serviceCategoryListBeans.get(screenPosition != -1 ? screenPosition : temporaryPosition).setChoice(true);
        }
        if (!temporary.equals("")) {
            category = temporary;
        }
        // The highlight of each cell comes from the choice flag on its bean, so selection changes
        // are made on the beans and then shown through notifyDataSetChanged.
        screenAdapter = new SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean>(getActivity(), serviceCategoryListBeans, R.layout.item_popup_crash) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BaseResultInfo.BodyBean.ServiceCategoryListBean item) {

                final TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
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
        // Single choice: the previous cell is unmarked, the tapped one is marked, and category
        // becomes its position plus one. Tapping the third cell (position 2) sets category to "3".
        // No request is sent until confirm.
        screenAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                serviceCategoryListBeans.get(position).setChoice(true);
                screenAdapter.notifyDataSetChanged();
                screenPosition = position;
                category = "" + (position + 1);
            }
        });
    }

    /**
     * The back key returns svaeDataBeans with result code 10, the same way the done button does.
     * It then clears the chosen flag on the highlighted category, and returns false instead of
     * passing the key on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) svaeDataBeans);
            Intent intent = getIntent();
            intent.putExtra("bundle", bundle);
            setResult(10, intent);
            finish();
            if (screenPosition != -1) {
                serviceCategoryListBeans.get(screenPosition).setChoice(false);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler for every bound click; the view id chooses the action.
     */
    @OnClick({R.id.construction_back, R.id.imgCance, R.id.iv_construction_go_card, R.id.iv_construction_screen, R.id.tv_construction_wc, R.id.tvCance, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Setting the text to "" runs the text watcher's empty branch, which clears the
            // keyword and reloads. This case then sends one more request with the current page and
            // mode.
            case R.id.imgCance:     //删除
                searchContent = "";
                edNameEx.setText("");
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                break;
            // Closes without setting a result, after unmarking the chosen category.
            case R.id.construction_back: //返回
                //清除类别选中
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                finish();
                break;
            // Posts an EventCenter with code 19 on the default EventBus, then closes.
            case R.id.iv_construction_go_card: //去购物车
                EventBus.getDefault().post(new EventCenter(19));
                finish();
                break;
            case R.id.iv_construction_screen: //弹出筛选
                showPop();
                break;
            // Same result as the back key: the added items under "dataList" inside the "bundle"
            // extra, with result code 10.
            case R.id.tv_construction_wc: //完成选择
                //清除类别选中
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) svaeDataBeans);
                Intent intent = getIntent();
                intent.putExtra("bundle", bundle);
                setResult(10, intent);
                finish();
                break;
            // Resets every filter field and the stored confirmed pick, sets the filter icon back
            // to black, closes the drawer and reloads page 1 with only the search keyword kept.
            case R.id.tvCance://抽屉筛选清除
                requestType = 1;
                pageNo = 1;
                category = "";
                beginPriceCustom = "";
                endPriceCustom = "";
                temporaryPosition = -1;
                temporary = "";
                ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                }
                constructionDrawer.closeDrawers();
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                break;
            case R.id.tvBack://抽屉关闭

                constructionDrawer.closeDrawers();//关闭抽屉
                break;
            default:
                break;
        }
    }

    /**
     * Set to true by the popup's confirm button just before it dismisses; every other close sets
     * it to false, so onDismiss can tell whether to keep the new pick.
     */
    private boolean isConfrim = false;//是否那种方式关闭popwindow

    /**
     * 筛选点击
     */
    private void showPop() {

        // The content view, the category grid and the button listeners are set up only when the
        // popup is first built.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_construction_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Semi-transparent dark background behind the popup content.
            ColorDrawable colorDrawable = new ColorDrawable(0x4D000000);
            popupWindow.setBackgroundDrawable(colorDrawable);
            //初始化控件
            recyclerViewKind = (RecyclerView) view.findViewById(R.id.new_construction_screen_recycler);
            constructionScreenConfirm = (TextView) view.findViewById(R.id.construction_screen_confirm);
            constructionScreenClear = (TextView) view.findViewById(R.id.construction_screen_clear);
            // Tapping this view closes the popup without confirming, so onDismiss restores the
            // earlier pick.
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
            //初始化适配器
            initScreenRecycler();  //类别适配器
            initScreenClick(); //点击事件
        }
        // The filter icon toggles the popup. Closing it this way counts as not confirmed.
        if (popupWindow.isShowing()) {
            isConfrim = false;
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(constructionSearchLl);
        }
        // Set again on each call, replacing the previous listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a confirm keeps the new pick. Any other close unchecks the in-progress cell
                // and, if an earlier pick was confirmed, checks that cell again and restores its
                // category; otherwise the category is dropped.
                if (isConfrim) {
                    temporaryPosition = -1;
                    temporary = "";
                } else {
                    if (screenPosition != -1) {
                        serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    }
                    if (temporaryPosition != -1 && !temporary.equals("")) {
                        serviceCategoryListBeans.get(temporaryPosition).setChoice(true);
                        screenAdapter.notifyDataSetChanged();
                        screenPosition = temporaryPosition;
                        category = temporary;
                    } else {
                        category = "";
                        screenPosition = -1;
                        screenAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // When the popup opens with a confirmed pick stored, category and screenPosition are
        // brought back to that pick.
        if (!temporary.equals("") && temporaryPosition != -1) {
            category = temporary;
            screenPosition = temporaryPosition;
        }
    }


    /**
     * popupwindow点击
     */
    private void initScreenClick() {
        // Only unmarks the chosen cell and empties category; the list is not reloaded until
        // confirm.
        constructionScreenClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenPosition != -1) {
                    category = "";
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                    screenPosition = -1;
                }
            }
        });
        // Reloads page 1 with the chosen category, sets the filter icon to its selected form when
        // a category is set, and closes the popup. It then stores screenPosition and category as
        // the confirmed pick. For example, confirming with category "3" shows the selected icon
        // and keeps "3" for the next opening.
        constructionScreenConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConfrim = true;
                pageNo = 1;
                requestType = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                if (!TextUtils.isEmpty(category)) {
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_select);
                } else {
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                }
                popupWindow.dismiss();
                temporaryPosition = screenPosition;
                temporary = category;
            }
        });
    }
}
