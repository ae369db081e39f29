/*
 * Loads pages of purchasable materials, filtered by search text, merchant id and store id, and
 * lets the user add one to an order. The query paths are the initial auto refresh, pull down, load
 * more, keyboard search, reset and an incoming search event. Each one resets or advances pageNo,
 * sets requestType and REQUEST_URL, re-attaches the view, then asks the presenter for a page.
 * Replies arrive in getMaterialSuccuss, which replaces or extends materialsDatas and redraws the
 * adapter that shares that list. Adds go through addMaterials and report back via
 * addMaterialsSuccuss or addMaterialsFail, and a successful add is remembered so onDestroy can
 * post a refresh event.
 */
package supplier.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.material.SearchActivity;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import supplier.bean.PurchaseMaterialsBean;
import supplier.presenter.AddPurchaseMaterailsPresenter;
import supplier.view.AddPurchaseMaterailsView;

public class AddPurchaseMaterailsActivity extends MvpActivity<AddPurchaseMaterailsView, AddPurchaseMaterailsPresenter> implements AddPurchaseMaterailsView {

    @Bind(R.id.iv_finish_add_purchase_materials)
    ImageView ivFinishAddPurchaseMaterials;
    @Bind(R.id.et_add_purchase_materials_search)
    TextView etAddPurchaseMaterialsSearch;
    @Bind(R.id.tv_add_purchase_materials_reset_search)
    ImageView tvAddPurchaseMaterialsResetSearch;
    @Bind(R.id.recycler_purchase_add_materials)
    RecyclerView recyclerPurchaseAddMaterials;
    @Bind(R.id.refresh_purchase_add_materials)
    SmartRefreshLayout refreshPurchaseAddMaterials;
    @Bind(R.id.iv_add_purchase_materials_no_data)
    TextView ivAddPurchaseMaterialsNoData;
    private SingleReAdpt singleReAdpt;
    /**
     * Page to request next: 1 after any refresh or search, and incremented by each load-more, so
     * two load-mores after a refresh ask for page 3.
     */
    private int pageNo = 1;
    /**
     * Sent with each query: 1 on the refresh and search paths, 0 on load-more.
     */
    private int requestType = 1;
    /**
     * Backing list handed to the adapter; it is only mutated in place, never reassigned, so the
     * adapter keeps seeing it after notifyDataSetChanged.
     */
    private List<PurchaseMaterialsBean.BodyBean.DataBean> materialsDatas = new ArrayList<>();
    /**
     * Current search text, sent with every query including load-more, so paging stays within the
     * same search.
     */
    private String searchContent = "";
    private String storeId = "";
    private String orderId = "";
    private String merchantId = "";
    /**
     * Static, so it is shared by all instances of this activity; set to 1 before every list query
     * and to 2 before an add.
     */
    public static int REQUEST_URL = 1;
    /**
     * Set once any add succeeds and never reset; read in onDestroy.
     */
    public boolean addSuccuss = false;


    @NonNull
    @Override
    public AddPurchaseMaterailsPresenter createPresenter() {
        return new AddPurchaseMaterailsPresenter(this);
    }


    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_purchase_materials;
    }


    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Runs a fresh first-page query for search text delivered by an EVENT_ADD_SEARCH event,
        // then mirrors that text into the field.
        if (eventCenter.getEventCode() == EventConstant.EVENT_ADD_SEARCH) {
            searchContent = eventCenter.getEventData().toString();
            hideKeyboard(etAddPurchaseMaterialsSearch, false);
            REQUEST_URL = 1;
            presenter.attachView(getMvpView());
            pageNo = 1;
            requestType = 1;
            presenter.getMaterialInfo(pageNo, searchContent, merchantId, storeId, requestType);
            // Setting the text also fires afterTextChanged, which writes the same value back into
            // searchContent; the check below then sets the reset icon from searchContent.
            etAddPurchaseMaterialsSearch.setText(searchContent);
            if (TextUtils.isEmpty(searchContent)) {
                tvAddPurchaseMaterialsResetSearch.setVisibility(View.GONE);
            } else {
                tvAddPurchaseMaterialsResetSearch.setVisibility(View.VISIBLE);
            }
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
        // Every request path below attaches the view again before calling the presenter.
        presenter.attachView(getMvpView());
    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults and is passed to the presenter as is.
        storeId = getIntent().getStringExtra("storeId");
        orderId = getIntent().getStringExtra("orderId");
        merchantId = getIntent().getStringExtra("merchantId");
        initAdapter();
        initEditSetting();
        // autoRefresh fires the refresh listener registered in initAdapter, so initAdapter must
        // run first; this produces the first-page request.
        refreshPurchaseAddMaterials.setEnableAutoLoadmore(false);
        refreshPurchaseAddMaterials.autoRefresh();
    }


    private void initAdapter() {
        recyclerPurchaseAddMaterials.setLayoutManager(new LinearLayoutManager(this));
        singleReAdpt = new SingleReAdpt<PurchaseMaterialsBean.BodyBean.DataBean>(this, materialsDatas, R.layout.add_purchase_materials_item) {
            @SuppressLint("SetTextI18n")
            @Override
            public void BindAdapterData(BaseReHolder baseReHolder, int position, final PurchaseMaterialsBean.BodyBean.DataBean item) {
                final TextView name = baseReHolder.getView(R.id.tv_add_purchase_materials_name);
                TextView brand = baseReHolder.getView(R.id.tv_add_purchase_materials_brand);
                TextView type = baseReHolder.getView(R.id.tv_add_purchase_materials_type);
                TextView spce = baseReHolder.getView(R.id.tv_add_purchase_materials_spce);
                TextView price = baseReHolder.getView(R.id.tv_add_purchase_materials_price);
                TextView priceTwo = baseReHolder.getView(R.id.tv_add_purchase_materials_price_two);
                ImageView logo = baseReHolder.getView(R.id.iv_add_purchase_materials_logo);
                ImageView add = baseReHolder.getView(R.id.iv_add_purchase_materials_add);
                View v = baseReHolder.getView(R.id.v_add_purchase_materials_line);
                name.setText(item.getName());
                brand.setText(item.getMerchantBrandName());
                type.setText(item.getUnitTypeName());
                // An empty specification name is shown as "无" (none).
                spce.setText(TextUtils.isEmpty(item.getYzbSpecificationName())?"无":item.getYzbSpecificationName());
                price.setText(item.getPriceCost()+"");
                priceTwo.setText("平台销售价：￥"+item.getPriceSupply());
                // The image path is appended to the CommonUrl.IMGOSS base; a failed load shows the
                // default goods drawable.
                Glide.with(AddPurchaseMaterailsActivity.this).load(CommonUrl.IMGOSS + item.getImageUrl()).error(R.drawable.purchase_order_details_goods_def_bg).into(logo);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds this row's material to orderId, and the reply comes back via
                        // addMaterialsSuccuss or addMaterialsFail; each click sends its own
                        // request.
                        REQUEST_URL = 2;
                        presenter.attachView(getMvpView());
                        presenter.addMaterials(orderId, item.getId());

                    }
                });
                // Hides the separator under the last row: with 5 items, position 4 gives 5 >= 5,
                // so that row's line is gone.
                if (position + 1 >= materialsDatas.size()) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerPurchaseAddMaterials.setAdapter(singleReAdpt);
        // Pull-down restarts at page 1 with requestType 1 and keeps the current searchContent.
        refreshPurchaseAddMaterials.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                REQUEST_URL = 1;
                presenter.attachView(getMvpView());
                pageNo = 1;
                requestType = 1;
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, storeId, requestType);
            }
        });
        // Load-more advances pageNo and sends requestType 0 with the same searchContent.
        refreshPurchaseAddMaterials.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                REQUEST_URL = 1;
                presenter.attachView(getMvpView());
                pageNo++;
                requestType = 0;
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, storeId, requestType);
            }
        });
    }

    private void initEditSetting() {
        etAddPurchaseMaterialsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query; returning true consumes it, and
                // any other action returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etAddPurchaseMaterialsSearch, false);
                    // The text is trimmed here, whereas afterTextChanged stores the raw text.
                    searchContent = etAddPurchaseMaterialsSearch.getText().toString().trim();
                    REQUEST_URL = 1;
                    presenter.attachView(getMvpView());
                    pageNo = 1;
                    requestType = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, merchantId, storeId, requestType);
                    return true;
                }
                return false;
            }
        });
        etAddPurchaseMaterialsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchContent is overwritten only for non-empty text; emptying the field hides
                // the reset icon but keeps the previous searchContent until a reset or a new
                // search sets it.
                if (s.toString().length() > 0) {
                    tvAddPurchaseMaterialsResetSearch.setVisibility(View.VISIBLE);
                    searchContent = s.toString();
                } else {
                    tvAddPurchaseMaterialsResetSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the soft keyboard for v when isOpen is true, otherwise hides it using v's window
     * token; every call in this class passes false.
     */
    public static void hideKeyboard(View v, boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOpen) {
            imm.showSoftInput(v, 0);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.iv_finish_add_purchase_materials, R.id.tv_add_purchase_materials_reset_search, R.id.et_add_purchase_materials_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_add_purchase_materials:
                finish();
                break;
            case R.id.et_add_purchase_materials_search:
                // Tapping the field opens SearchActivity with fromType 4 instead of editing the
                // text in place.
                BaseUtils.with(getActivity()).put("fromType", 4).into(SearchActivity.class);
                break;
            case R.id.tv_add_purchase_materials_reset_search:
                // Clearing the text fires afterTextChanged, which hides this icon; searchContent
                // is then cleared explicitly because that listener leaves it untouched on empty
                // text.
                etAddPurchaseMaterialsSearch.setText("");
                searchContent = "";
                REQUEST_URL = 1;
                presenter.attachView(getMvpView());
                pageNo = 1;
                requestType = 1;
                presenter.getMaterialInfo(pageNo, searchContent, merchantId, storeId, requestType);
                break;
        }
    }

    @Override
    public void getMaterialSuccuss(PurchaseMaterialsBean materialsResultBean, int operType) {
        // The reply's error code picks the branch; a code outside the three handled here leaves
        // the list and the indicators as they are.
        dissLoading();
        if (materialsResultBean.getErrorCode().equals("008")) {//没有数据
            if (refreshPurchaseAddMaterials.isRefreshing()) {
                refreshPurchaseAddMaterials.finishRefresh();
            }
            // Clears whatever list was shown and shows the empty-state label.
            materialsDatas.clear();
            singleReAdpt.notifyDataSetChanged();
            ivAddPurchaseMaterialsNoData.setVisibility(View.VISIBLE);
        } else if (materialsResultBean.getErrorCode().equals("015")) {//暂无更多数据
            // Stops only the load-more indicator and keeps the list as it is.
            refreshPurchaseAddMaterials.finishLoadmore();
            ToastUtils.show("暂无更多数据");
        } else if (materialsResultBean.getErrorCode().equals("000")) {//请求数据成功
            ivAddPurchaseMaterialsNoData.setVisibility(View.GONE);
            // operType 1 clears the list so the new page replaces it; any other value appends,
            // e.g. a second page of 10 after a first of 10 gives 20 rows.
            if (operType == 1) {
                if (refreshPurchaseAddMaterials.isRefreshing()) {
                    refreshPurchaseAddMaterials.finishRefresh();
                }
                materialsDatas.clear();
            } else {
                if (refreshPurchaseAddMaterials.isLoading()) {
                    refreshPurchaseAddMaterials.finishLoadmore();
                }
            }
            materialsDatas.addAll(materialsResultBean.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
        }
    }

    @Override
    public void addMaterialsSuccuss(Active active) {
        // Only code "000" counts as success and sets addSuccuss; any other code toasts the server
        // message.
        if (active.getErrorCode().equals("000")) {//添加成功
            ToastUtil.showToast("添加主材成功!");
            addSuccuss = true;
        } else {
            ToastUtil.showToast(active.getMsg());
        }
    }

    @Override
    public void addMaterialsFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the refresh event only when at least one add succeeded while this screen was open;
        // otherwise nothing is posted.
        if (addSuccuss) {
            EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_REFRESH_MATERILS_FOR_PRUCHASE));
        }
    }
}
