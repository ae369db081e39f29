/*
 * Shows a box for entering a search term above a tappable flow of past terms, then hands the
 * chosen term to the caller and closes. The intent extra fromType picks both the SharedPreferences
 * file and key that hold the history, and how the result is delivered: an EventBus event for 1, 2,
 * 4 and 5, or starting PurchaseOrderActivity for 3. onCreate loads the stored set into
 * searchLists, which backs the adapter built in initSearchAdapter. The keyboard search action and
 * tvCancelSearch add the typed term to the set, write it back through editor and dispatch it,
 * while tapping a history item dispatches without saving.
 */
package app.yzb.com.yzb_hemei.activity.material;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.widget.FlowLayoutManager;
import app.yzb.com.yzb_hemei.widget.FlowSpaceItemDecoration;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import supplier.activity.PurchaseOrderActivity;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.et_search_materials)
    EditText etSearchMaterials;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @Bind(R.id.iv_clear_material_search_history)
    ImageView ivClearMaterialSearchHistory;
    @Bind(R.id.rv_material_search)
    RecyclerView rvMaterialSearch;

    /**
     * Adapter over searchLists itself, so any change to that list must be followed by a notify on
     * this adapter.
     */
    private SingleReAdpt searchAdapter;
    private SharedPreferences sharedPreferences;
    /**
     * Display copy of the stored history; its order follows the set's iteration, not the order
     * terms were entered.
     */
    private List<String> searchLists = new ArrayList<>();
    /**
     * History as persisted; new terms are added here and the whole set is written back, so a
     * repeated term stays a single entry.
     */
    private Set<String> searchSets = new HashSet<>();
    /**
     * Editor on whichever preferences file onCreate chose, created once there and reused by every
     * save and clear.
     */
    private SharedPreferences.Editor editor;
    private String searchContent = "";
    /**
     * Caller's mode from the intent; it is 0 when the extra is missing.
     */
    private int fromType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_search_layout);
        ButterKnife.bind(this);
        fromType = getIntent().getIntExtra("fromType", 0);
        // Three storage slots: 3 and 5 share the purchase history, 4 has its own, and every other
        // value, including 0, uses the plain search history.
        if (fromType != 3 && fromType != 4 && fromType != 5) {
            sharedPreferences = getSharedPreferences("search", Context.MODE_PRIVATE);//实例化SharedPreferences对象
            searchSets = sharedPreferences.getStringSet("searchList", new HashSet<String>());
        } else if (fromType == 4) {
            sharedPreferences = getSharedPreferences("searchAdd", Context.MODE_PRIVATE);//实例化SharedPreferences对象
            searchSets = sharedPreferences.getStringSet("searchAddList", new HashSet<String>());
        } else if (fromType == 3||fromType==5) {
            sharedPreferences = getSharedPreferences("purchaseSearch", Context.MODE_PRIVATE);//实例化SharedPreferences对象
            searchSets = sharedPreferences.getStringSet("purchaseSearchList", new HashSet<String>());
            // The hint names the fields being searched: fromType 5 shows order number/address,
            // otherwise APP.loginType 3 adds purchasing unit and supplier, 2 adds purchasing unit,
            // and any other login type adds supplier.
            if(fromType==5){
                etSearchMaterials.setHint("订单号/地址");
            }else if (APP.loginType == 3) {
                etSearchMaterials.setHint("订单号/采购单位/供应商/地址");
            } else if (APP.loginType == 2) {
                etSearchMaterials.setHint("订单号/采购单位/地址");
            } else {
                etSearchMaterials.setHint("订单号/供应商/地址");
            }
        }

        // Every branch above sets sharedPreferences, so the editor can be obtained here for any
        // fromType.
        editor = sharedPreferences.edit();
        if (searchSets.size() > 0) {
            for (String add : searchSets) {
                searchLists.add(add);
            }
        }
        // The clear-history button is hidden when nothing is stored and shown otherwise.
        if (searchLists.size() <= 0) {
            ivClearMaterialSearchHistory.setVisibility(View.GONE);
        } else {
            ivClearMaterialSearchHistory.setVisibility(View.VISIBLE);
        }
        // The adapter is built after searchLists is filled because it displays that same list.
        initSearchAdapter();
        initEditChangeListener();
        etSearchMaterials.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearchMaterials.getText().toString().trim();
                    closeInoutDecorView(SearchActivity.this);
                    searchContent = etSearchMaterials.getText().toString().trim();
                    // A blank term is not saved, but dispatch below still runs with it, e.g.
                    // pressing search on "   " delivers "".
                    if (!TextUtils.isEmpty(key)) {
                        searchSets.add(searchContent);
                        // Each save removes the key and then writes the full set, both committed
                        // synchronously; fromType 0 matches no branch here, so nothing is written
                        // for it.
                        if(fromType==1||fromType==2){
                            editor.remove("searchList").commit();
                            editor.putStringSet("searchList", searchSets).commit();
                        }else if(fromType==4){
                            editor.remove("searchAddList").commit();
                            editor.putStringSet("searchAddList", searchSets).commit();
                        }else if(fromType==3 ||fromType==5){
                            editor.remove("purchaseSearchList").commit();
                            editor.putStringSet("purchaseSearchList", searchSets).commit();
                        }
                    }
                    // Delivery by mode: 1 posts EVENT_SEARCH, 2 EVENT_SEARCH_FREE, 5
                    // EVENT_SEARCH_SPPLIER_PRUCHASE_MSG, 4 EVENT_ADD_SEARCH, while 3 opens
                    // PurchaseOrderActivity with the term under the key searchContent.
                    if (fromType == 1) {
                        EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH, searchContent));
                    } else if (fromType == 2) {
                        EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH_FREE, searchContent));
                    }else if(fromType==3 ||fromType==5){
                        if(fromType==5){
                            EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH_SPPLIER_PRUCHASE_MSG, searchContent));
                        }else{
                            BaseUtils.with(SearchActivity.this)
                                    .put("searchContent", searchContent)
                                    .into(PurchaseOrderActivity.class);
                        }
                    }else if(fromType==4){
                        EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_ADD_SEARCH, searchContent));
                    }
                    // The screen closes after every search action, even when no delivery branch
                    // matched.
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public static void closeInoutDecorView(Activity activity) {
        // Takes the window token from the decor view so the soft keyboard is dismissed for the
        // whole window, whichever view has focus.
        final View v = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * adapter
     */
    private void initSearchAdapter() {
        // FlowLayoutManager with a 10dp spacing decoration lays the history terms out as wrapping
        // items.
        FlowLayoutManager linearLayoutManager = new FlowLayoutManager();
        rvMaterialSearch.addItemDecoration(new FlowSpaceItemDecoration(DensityUtil.dp2px(10)));
        rvMaterialSearch.setLayoutManager(linearLayoutManager);
        searchAdapter = new SingleReAdpt<String>(this, searchLists, R.layout.search_content_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item);
            }
        };
        rvMaterialSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A tapped term is put into the box and delivered the same way as a typed search,
                // but not saved again, since it already comes from the stored set.
                etSearchMaterials.setText(searchLists.get(position));
                searchContent = searchLists.get(position);
                if (fromType == 1) {
                    EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH, searchContent));
                } else if (fromType == 2) {
                    EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH_FREE, searchContent));
                }else if(fromType==3||fromType==5){
                    if(fromType==5){
                        EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH_SPPLIER_PRUCHASE_MSG, searchContent));
                    }else{
                        BaseUtils.with(SearchActivity.this)
                                .put("searchContent", searchContent)
                                .into(PurchaseOrderActivity.class);
                    }
                }else if(fromType==4){
                    EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_ADD_SEARCH, searchContent));
                }
                finish();
            }
        });
    }

    @OnClick({R.id.imgCance, R.id.iv_finish_search, R.id.tv_cancel_search, R.id.iv_clear_material_search_history})
    public void onViewClicked(View view) {
        // One handler for all four bound buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.imgCance:
                // imgCance only empties the box; the text watcher then hides imgCance itself.
                etSearchMaterials.setText("");
                break;
            case R.id.iv_finish_search:
                // iv_finish_search closes without searching or saving.
                finish();
                break;
            case R.id.tv_cancel_search:
                // tvCancelSearch follows the keyboard search path: save a non-blank trimmed term,
                // deliver it according to fromType, then close.
                searchContent = etSearchMaterials.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    searchSets.add(searchContent);
                    if(fromType==1||fromType==2){
                        editor.remove("searchList").commit();
                        editor.putStringSet("searchList", searchSets).commit();
                    }else if(fromType==4){
                        editor.remove("searchAddList").commit();
                        editor.putStringSet("searchAddList", searchSets).commit();
                    }else if(fromType==3 ||fromType==5){
                        editor.remove("purchaseSearchList").commit();
                        editor.putStringSet("purchaseSearchList", searchSets).commit();
                    }
                }
                if (fromType == 1) {
                    EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH, searchContent));
                } else if (fromType == 2) {
                    EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH_FREE, searchContent));
                }else if(fromType==3||fromType==5){
                    if(fromType==5){
                        EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_SEARCH_SPPLIER_PRUCHASE_MSG, searchContent));
                    }else{
                        BaseUtils.with(SearchActivity.this)
                                .put("searchContent", searchContent)
                                .into(PurchaseOrderActivity.class);
                    }
                }else if(fromType==4){
                    EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_ADD_SEARCH, searchContent));
                }
                finish();
                break;
            case R.id.iv_clear_material_search_history:
                //清除搜索历史
                searchLists.clear();
                // Both the displayed list and the stored set are emptied, and the adapter is
                // notified because it reads searchLists directly.
                searchSets.clear();
                searchAdapter.notifyDataSetChanged();
                // The key removed mirrors the one onCreate loaded for this fromType, so 0, 1 and 2
                // all clear searchList.
                if(fromType==4){
                    editor.remove("searchAddList").commit();
                }else if(fromType==3||fromType==5){
                    editor.remove("purchaseSearchList").commit();
                }else{
                    editor.remove("searchList").commit();
                }
                // Hiding the button here matches onCreate, which hides it for an empty history.
                ivClearMaterialSearchHistory.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 关闭按钮
     */
    private void initEditChangeListener() {
        etSearchMaterials.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { // 获取editText的文本
                String string = s.toString();
                // Uses the untrimmed text, so imgCance appears as soon as the box holds any
                // character, spaces included, and is gone only when it is empty.
                if (string.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
    }
}
