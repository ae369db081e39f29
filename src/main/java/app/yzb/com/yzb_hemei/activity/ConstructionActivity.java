/*
 * Shows a paged, searchable list of construction items from the presenter. Depending on the
 * integer "type" extra, it either adds an item to the shopping cart or collects items to hand back
 * to the calling screen. Search text, the category chosen in a drop-down popup, and refresh or
 * load-more gestures all change shared query state (pageNo, category, searchContent, requestType)
 * and then call presenter.getConstructionData with it. Results come back through getDataSuccus,
 * which replaces or appends to dataBeanList according to requestType. Items gathered in
 * addExecList are returned through setResult when the user leaves by the back icon, the confirm
 * text or the hardware back key. The popup keeps a live selection (screenPosition) and the last
 * confirmed one (temporary, temporaryPosition), so closing it without confirming restores the
 * earlier choice.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.fragment.presenter.ConstructionsFragmentPresenter;
import app.yzb.com.yzb_hemei.fragment.view.ConstructionsFragmentView;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ActivityCollector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConstructionActivity extends MvpActivity<ConstructionsFragmentView, ConstructionsFragmentPresenter> implements ConstructionsFragmentView {
    @Bind(R.id.bar_ll)
    AutoLinearLayout barLl;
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
     * One-based page index sent with each request. Every search, filter change or refresh resets
     * it to 1, and only load-more increments it.
     */
    private int pageNo = 1;
    /**
     * Sort key passed unchanged in every request; nothing in this class modifies it.
     */
    private String sortType = "4";
    /**
     * Selected category value string from the category beans, empty for no filter. The popup edits
     * it live, and the dismiss listener may roll it back.
     */
    private String category = "";
    /**
     * Both price bounds are sent with every request, but this class only ever sets them to empty.
     */
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    private String searchContent = "";
    /**
     * 1 means the next result replaces dataBeanList (refresh or new query), 2 means it is appended
     * (load more); getDataSuccus does neither for other values.
     */
    private int requestType = 1;
    private SingleReAdpt singleReAdpt;
    /**
     * The same list instance the adapter was built with. It is changed in place with clear and
     * addAll so the adapter keeps seeing the updates.
     */
    private List<ExecutionListResult.BodyBean.DataBean> dataBeanList = new ArrayList<>();
    private int type;//0 为加入购物车, 其他为添加施工项
    /**
     * Index in serviceCategoryListBeans of the chip currently highlighted in the popup, or -1 when
     * none is.
     */
    private int screenPosition = -1; // 要显示的position

    /**
     * Replaced in onCreate by the category list from APP.baseInfo when that is available. The
     * popup marks the chosen chip through setChoice on these beans, which is why every exit path
     * clears the flag at screenPosition.
     */
    private List<BaseResultInfo.BodyBean.ServiceCategoryListBean> serviceCategoryListBeans = new ArrayList<>();
    /*筛选弹窗*/
    private RecyclerView recyclerViewKind;
    private SingleReAdpt screenAdapter;
    private TextView constructionScreenConfirm;
    private TextView constructionScreenClear;
    private PopupWindow popupWindow;
    /**
     * Created in onCreate and filled only when type is not 0. It is returned to the caller as the
     * "dataList" Serializable inside the "bundle" extra.
     */
    private List<ExecutionListResult.BodyBean.DataBean> addExecList;//添加的施工项
    private String temporary = "";//记录上一次确认选中的
    /**
     * Index paired with temporary; they are -1 and empty when no category has been confirmed.
     */
    private int temporaryPosition = -1;
    /**
     * Set true by the popup's confirm button and false by its close area or a second tap on the
     * filter icon. The dismiss listener reads it to decide whether to keep or roll back the
     * selection.
     */
    private boolean isConfrim =false;
    //已经选择的施工项id 用于对比
    private List<String> constructionIds = new ArrayList<>();

    /**
     * Uses the requestType passed back by the presenter, not the field, to choose between
     * replacing and appending.
     */
    @Override
    public void getDataSuccus(ExecutionListResult executionListResult, int requestType) {
        // For these two error codes the matching refresh or load-more animation is stopped first,
        // and a load-more also shows a toast. The code then carries on into the normal handling
        // below.
        if (executionListResult.getErrorCode().equals("015") || executionListResult.getErrorCode().equals("008")) {
            if (requestType == 1) {
                if (null != refresh) {
                    refresh.finishRefresh();
                }
            } else {
                if (null != refresh) {
                    ToastUtils.show("\u6682\u65e0\u66f4\u591a\u6570\u636e..");
                    refresh.finishLoadmore();
                }
            }
        }
        // Example: a refresh returning 10 items followed by a load-more returning 5 leaves
        // dataBeanList with 15; the next refresh brings it back to that page's items alone.
        if (requestType == 1) {
            dataBeanList.clear();
            dataBeanList.addAll(executionListResult.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (null != refresh) {
                refresh.finishRefresh();
            }
        } else if (requestType == 2) {
            dataBeanList.addAll(executionListResult.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (null != refresh) {
                refresh.finishLoadmore();
            }
        }
        // The empty-state view depends on the accumulated list, not the last page, so an empty
        // load-more page keeps existing items visible.
        if (dataBeanList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Only error code "000" counts as success. It shows a self-dismissing dialog and posts
     * EventCenter code 17 on the default EventBus; otherwise the server's message is toasted.
     */
    @Override
    public void addShopCardSuccuss(Active active) {
        if (active.getErrorCode().equals("000")) {
            SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f");
            EventBus.getDefault().post(new EventCenter(17));
        } else {
            ToastUtils.show(active.getMsg());
        }

    }

    @Override
    public void addShopCArdFail(String msg) {
        ToastUtils.show(msg);
    }

    @NonNull
    @Override
    public ConstructionsFragmentPresenter createPresenter() {
        return new ConstructionsFragmentPresenter(this);
    }


    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_constructions;
    }


    /**
     * Ignores bus events. The lifecycle hooks below are left empty because all setup happens in
     * onCreate.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
    }


    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Uses presenter, which must already exist at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initRecycler and initSearch use them. The adapter must exist
        // before the first request can deliver results to getDataSuccus.
        ButterKnife.bind(this);
        initRecycler();
        initSearch();
        // When base info is not available, the empty list from the field initializer stays, and
        // the popup then shows no categories.
        if (null != APP.baseInfo) {
            serviceCategoryListBeans = APP.baseInfo.getBody().getServiceCategoryList();
        }
        // Defaults to 0 when the caller passes no type, which selects shopping-cart mode.
        type = getIntent().getIntExtra("type", 0);
        // Unchecked cast of the caller's Serializable extra; the list is used as-is for duplicate
        // checks.
        constructionIds = (List<String>) getIntent().getSerializableExtra("mListChoiceSer");
        addExecList = new ArrayList<>();
        // First load: page 1, requestType 1, all filters empty.
        presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
        // Type 0 shows the go-to-cart icon; types 1 to 3 show the confirm text instead. Any other
        // value leaves both views as the layout sets them.
        switch (type) {
            case 0:
                ivConstructionGoCard.setVisibility(View.VISIBLE);
                tvConstructionWc.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                ivConstructionGoCard.setVisibility(View.GONE);
                tvConstructionWc.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initRecycler() {
        // Vertical list with a divider in the textgray color.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new ReItemDivider(this, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));

        singleReAdpt = new SingleReAdpt<ExecutionListResult.BodyBean.DataBean>(this, dataBeanList, R.layout.new_item_construction_layout) {
            // Binds one item row and reads category and unit labels from APP.baseInfo on every
            // bind.
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final ExecutionListResult.BodyBean.DataBean item) {
                AutoLinearLayout layoutAddCar = (AutoLinearLayout) holder.getView(R.id.layoutAddCar);
                ImageView itemIcon = (ImageView) holder.getView(R.id.iv_construction_recycler_item_icon);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvUnitType = (TextView) holder.getView(R.id.tv_unittype);

                tvName.setText(item.getName());
                ImageView imgAddCar = (ImageView) holder.getView(R.id.imgAddCar);
                // The row button's icon shows which action it performs in the current mode.
                if (type == 0) {
                    imgAddCar.setImageResource(R.drawable.icon_shop);
                } else {
                    imgAddCar.setImageResource(R.drawable.order_room_add);
                }
                // This local shadows the category filter field. It holds the row's category label,
                // not a filter value.
                String category = "";
                // Compares the item's numeric category with each category value parsed as an int.
                // The loop does not stop at a match, so the last match wins, and no match leaves
                // the label empty. Example: an item with category 3 and an entry whose value is
                // "3" get that entry's label.
                for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
                    if (item.getCategory() == Integer.parseInt(APP.baseInfo.getBody().getServiceCategoryList().get(i).getValue())) {
                        category = APP.baseInfo.getBody().getServiceCategoryList().get(i).getLabel();
                    }
                }
                TextView tvcategory = (TextView) holder.getView(R.id.tvCategoryName);

                tvcategory.setText("\u7c7b\u522b:" + category);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";
                // unitType is a one-based index into getUnitTypeList, with 0 meaning none.
                // Example: unitType 2 reads the label at index 1; with 0, the "/" is still shown
                // with an empty label.
                if (item.getUnitType() != 0) {
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // A price of 0 shows fixed text instead of a formatted amount.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("\u672a\u5b9a\u4ef7");
                } else {
                    tvPrice.setText("\uffe5" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                }
                tvUnitType.setText("/" + unitType);
                // A new listener is created on every bind and captures this row's item.
                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 0) {
                            // Cart mode sends the item's id, intro and unit type (as a string) to
                            // the presenter. The outcome arrives in addShopCardSuccuss or
                            // addShopCArdFail.
                            presenter.addShoppingCar(item.getId(), item.getIntro(), "" + item.getUnitType());
                        } else {
                            // An item is collected only once. Its addPlus flag blocks repeats
                            // within this screen, and constructionIds blocks items the caller
                            // already had; the flag is set together with the list add.
                            if (!item.isAddPlus()&&!constructionIds.contains(item.getId())) {
                                addExecList.add(item);
                                item.setAddPlus(true);
                                SelfDimissDialogUtils.showDimissDialog(ConstructionActivity.this, getSupportFragmentManager(), "\u6dfb\u52a0\u6210\u529f");
                            } else {
                                ToastUtils.show("\u5df2\u6dfb\u52a0,\u8bf7\u52ff\u91cd\u590d\u6dfb\u52a0");
                            }
                        }
                    }
                });
                //按类别显示图标
                switch (category) {
                    // Chooses the row icon by exact label text. A label not listed here keeps
                    // whatever icon the reused holder last showed.
                    case "\u7ed3\u6784\u6539\u9020":
                        itemIcon.setImageResource(R.drawable.construction_icon_jg);
                        break;
                    case "\u5929\u68da":
                        itemIcon.setImageResource(R.drawable.construction_icon_tp);
                        break;
                    case "\u5899\u9762":
                        itemIcon.setImageResource(R.drawable.construction_icon_qm);
                        break;
                    case "\u6728\u5de5":
                        itemIcon.setImageResource(R.drawable.construction_icon_mg);
                        break;
                    case "\u6cb9\u6f06\u5de5":
                        itemIcon.setImageResource(R.drawable.construction_icon_yq);
                        break;
                    case "\u6ce5\u74e6\u5de5":
                        itemIcon.setImageResource(R.drawable.construction_icon_nw);
                        break;
                    case "\u9632\u6c34\u5de5\u7a0b":
                        itemIcon.setImageResource(R.drawable.construction_icon_fs);
                        break;
                    case "\u7ba1\u7406\u8d39":
                        itemIcon.setImageResource(R.drawable.construction_icon_gl);
                        break;
                    case "\u6c34\u7535\u53ca\u5b89\u88c5":
                        itemIcon.setImageResource(R.drawable.construction_icon_sd);
                        break;
                    case "\u5176\u5b83":
                        itemIcon.setImageResource(R.drawable.construction_icon_ohter);
                        break;
                }
            }
        };
        recycler.setAdapter(singleReAdpt);
        // Load-more runs only from the pull gesture, not automatically when the end of the list is
        // reached.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more asks for the next page with the current filters, and
                // getDataSuccus appends it.
                requestType = 2;
                pageNo++;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and replaces the list.
                requestType = 1;
                pageNo = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
            }
        });
    }

    private void initSearch() {
        // Starts with the cursor hidden so the field looks idle until it is tapped or focused.
        edNameEx.clearFocus();
        edNameEx.setCursorVisible(false);
        edNameEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edNameEx.setCursorVisible(true);
            }
        });
        edNameEx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edNameEx.setCursorVisible(true);
                }
            }
        });
        // Every text change, including each typed character, resets to page 1 and reloads with the
        // trimmed text.
        edNameEx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    searchContent = edNameEx.getText().toString().trim();
                } else {
                    searchContent = "";
                    imgCance.setVisibility(View.GONE);
                    // When the field is emptied and the keyboard is showing, the cursor is hidden
                    // and the keyboard closed.
                    if (SoftKeyboardUtils.softKeyboardStatus(ConstructionActivity.this)) {
                        if (edNameEx.isCursorVisible()) {
                            edNameEx.setCursorVisible(false);
                        }
                        SoftKeyboardUtils.hideSoltKeyBord(ConstructionActivity.this, edNameEx);
                    }
                }
                pageNo = 1;
                requestType = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
            }
        });
        edNameEx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done IME actions and a hardware Enter key-down. The
                // event check comes after the null test because IME actions can arrive without a
                // KeyEvent.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchContent = edNameEx.getText().toString().trim();
                    pageNo = 1;
                    requestType = 1;
                    presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
                    if (SoftKeyboardUtils.softKeyboardStatus(ConstructionActivity.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(ConstructionActivity.this, edNameEx);
                    }
                }
                // Always consumes the editor action, so the default IME handling never runs here.
                return true;
            }
        });
    }

    private void initScreenRecycler() {
        // Three-column grid of category chips.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(this, 3);
        recyclerViewKind.setLayoutManager(gridLayoutManager);
        recyclerViewKind.setNestedScrollingEnabled(false);
        // Re-marks the earlier choice when the popup content is built; with both indices set,
        // screenPosition is the one used.
        if (screenPosition != -1 && temporaryPosition != -1) {
            serviceCategoryListBeans.get(screenPosition != -1 ? screenPosition : temporaryPosition).setChoice(true);//还原上一次数据选择
        }

        // Restores the last confirmed category into the live filter.
        if (!temporary.equals("")) {
            category = temporary;
        }
        screenAdapter = new SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean>(this, serviceCategoryListBeans, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final BaseResultInfo.BodyBean.ServiceCategoryListBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getLabel());
                // Both branches set both color and background, so a reused holder never keeps the
                // other state's styling.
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
        // Single selection: clears the previous chip, marks the tapped one and updates category at
        // once, but no request is sent until confirm. Example: with screenPosition 2, tapping 5
        // clears bean 2, marks bean 5 and takes bean 5's value.
        screenAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                serviceCategoryListBeans.get(position).setChoice(true);
                screenAdapter.notifyDataSetChanged();
                screenPosition = position;
                category = serviceCategoryListBeans.get(position).getValue();
            }
        });
    }

    /**
     * One handler for all seven clickable views, dispatched on the view id.
     */
    @OnClick({R.id.imgCance, R.id.construction_back, R.id.iv_construction_screen, R.id.tvBack, R.id.tvCance, R.id.tv_construction_wc, R.id.iv_construction_go_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance:
                searchContent = "";
                edNameEx.setText("");
                // Reloads with pageNo and requestType as they currently stand. Setting the text to
                // empty also runs the watcher in initSearch, which reloads from page 1.
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
                break;
            case R.id.construction_back:
                // Sets a result only when items were collected: type 2 gets result code 3, type 3
                // gets 4 and type 1 gets 10, while type 0 sets none. The confirm text and the
                // hardware back key repeat these same steps.
                if (addExecList.size() > 0) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataList", (Serializable) addExecList);
                    intent.putExtra("bundle", bundle);
                    if (type == 2) {
                        setResult(3, intent);
                    } else if (type == 3) {
                        setResult(4, intent);
                    } else if (type == 1) {
                        setResult(10, intent);
                    }
                }
                // Removes this activity from the shared activity list before finishing. The
                // highlighted category bean is then unmarked so it is not left selected.
                ActivityCollector.removeActivity(this);
                finish();
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                break;
            case R.id.iv_construction_go_card:
                // Posts EventCenter code 19 on the default EventBus and closes this screen.
                EventBus.getDefault().post(new EventCenter(19));
                finish();
                break;
            case R.id.iv_construction_screen:
                showPop();
                break;
            case R.id.tv_construction_wc:
                if (addExecList.size() > 0) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataList", (Serializable) addExecList);
                    intent.putExtra("bundle", bundle);
                    if (type == 2) {
                        setResult(3, intent);
                    } else if (type == 3) {
                        setResult(4, intent);
                    } else if (type == 1) {
                        setResult(10, intent);
                    }
                }
                ActivityCollector.removeActivity(this);
                finish();
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                break;
            case R.id.tvCance:
                //侧边栏
                requestType = 1;
                // Resets every filter and the popup selection, including the confirmed one, and
                // restores the plain filter icon. It then closes the drawer and reloads page 1;
                // the search text is kept.
                pageNo = 1;
                category = "";
                beginPriceCustom = "";
                endPriceCustom = "";
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                    screenPosition = -1;
                }
                temporary = "";
                temporaryPosition = -1;
                ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                constructionDrawer.closeDrawers();
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
                break;
            case R.id.tvBack:
                // Only closes the drawer.
                constructionDrawer.closeDrawers();
                break;
        }
    }

    /**
     * The hardware back key follows the same result and cleanup steps as the back icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (addExecList.size() > 0) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) addExecList);
                intent.putExtra("bundle", bundle);
                if (type == 2) {
                    setResult(3, intent);
                } else if (type == 3) {
                    setResult(4, intent);
                } else if (type == 1) {
                    setResult(10, intent);
                }
            }
            ActivityCollector.removeActivity(this);
            finish();
            if (screenPosition != -1) {
                serviceCategoryListBeans.get(screenPosition).setChoice(false);
            }
            // Returns false after finishing, so the key event is reported as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出筛选
     */
    private void showPop() {
        // Builds the popup once and reuses it; later calls only toggle it.
        if (null == popupWindow) {
            //填充布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_construction_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 0x4D000000 is black with alpha 0x4D (77 of 255, about 30 percent), which dims the
            // backdrop.
            ColorDrawable colorDrawable = new ColorDrawable(0x4D000000);
            popupWindow.setBackgroundDrawable(colorDrawable);

            recyclerViewKind = (RecyclerView) view.findViewById(R.id.new_construction_screen_recycler);
            constructionScreenConfirm = (TextView) view.findViewById(R.id.construction_screen_confirm);
            constructionScreenClear = (TextView) view.findViewById(R.id.construction_screen_clear);
            View popWindowclose = view.findViewById(R.id.view_close);
            // Tapping the close area dismisses without confirming, so the dismiss listener rolls
            // the selection back.
            popWindowclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        isConfrim = false;
                        popupWindow.dismiss();
                    }
                }
            });
            //初始化RecyclerView
            initScreenRecycler();
            // Both setup calls need recyclerViewKind and the confirm and clear views looked up
            // above, so they run after those lookups.
            initScreenClick();
        }
        // Set on every call, replacing the previous listener with an equivalent one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A confirmed close clears the saved pair here; the confirm handler stores the new
                // pair itself.
                if (isConfrim){
                    temporaryPosition = -1;
                    temporary = "";
                }else {
                    // On an unconfirmed close, drops the live choice and puts back the last
                    // confirmed one, or clears the filter if none was confirmed. Example:
                    // confirmed index 1, user taps 4 and then closes; bean 4 is unmarked, bean 1
                    // is marked, category returns to its value and screenPosition becomes 1.
                    if (screenPosition != -1) {
                        serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    }
                    if (temporaryPosition != -1 && !temporary.equals("")) {  //未确认时还原上一次确认的选择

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
        // A second tap on the filter icon closes the popup as an unconfirmed close.
        if (popupWindow.isShowing()) {
            isConfrim = false;
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(constructionSearchLl);
        }

        //还原上一次确认的选择
        if (!temporary.equals("") && temporaryPosition != -1) {
            // Reapplies the saved confirmed choice to the live state after showing or hiding.
            category = temporary;
            screenPosition = temporaryPosition;
        }
    }

    private void initScreenClick() {
        constructionScreenClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a chip is highlighted. It empties category but sends no request
                // and keeps the saved confirmed pair, so closing without confirming brings that
                // pair back.
                if (screenPosition != -1) {
                    category ="";
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                    screenPosition = -1;
                }
            }
        });
        constructionScreenConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Reloads page 1 with the chosen category and marks the filter icon as active
                    // only when a category is set.
                    isConfrim = true;
                    pageNo = 1;
                    requestType = 1;
                    presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType, type);
                    if (!TextUtils.isEmpty(category)) {
                        ivConstructionScreen.setImageResource(R.drawable.icon_filter_select);
                    } else {
                        ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                    }
                    popupWindow.dismiss();
                temporaryPosition = screenPosition;// 记录本次确认的选择
                temporary = category;

            }
        });

    }

}
