package app.yzb.com.yzb_hemei.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.brand.BrandDetailsActivity;
import app.yzb.com.yzb_hemei.bean.DecorateStrategyResult;
import app.yzb.com.yzb_hemei.presenter.DecorateStrategyPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.DecorateStrategyView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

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
import java.util.Map;

/**
 * 工艺展示: the store's decoration strategies, a page at a time (pull up for the next, pull down
 * to start again), of the category picked in the row above the list. The categories are the base
 * info's yzbStrategyList (dictionary entries, value and label); the row shows only when there
 * are two or more. A tap on an entry opens its page in BrandDetailsActivity, as the home banner
 * does.
 */
public class DecorateStrategyAct extends MvpActivity<DecorateStrategyView, DecorateStrategyPresenter>
        implements DecorateStrategyView {

    private ImageView btnLeftBack;
    private TextView tvTitle;
    private HorizontalScrollView hsvStrategyCategory;
    private LinearLayout llStrategyCategory;
    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private TextView imgNoRecord;

    private final List<DecorateStrategyResult.BodyBean.DataBean> mList = new ArrayList<>();
    private SingleReAdpt<DecorateStrategyResult.BodyBean.DataBean> singleReAdpt;
    /** Each category's value and label. */
    private final List<String[]> categories = new ArrayList<>();
    private String category = "";
    private int pagerNum = 1;
    //刷新方式：0为下拉刷新，1为上拉加载
    private int refreshType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        showLoading();
        getStrategyData();
    }

    @NonNull
    @Override
    public DecorateStrategyPresenter createPresenter() {
        return new DecorateStrategyPresenter(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_decorate_strategy;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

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
        btnLeftBack = (ImageView) findViewById(R.id.btn_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        hsvStrategyCategory = (HorizontalScrollView) findViewById(R.id.hsv_strategy_category);
        llStrategyCategory = (LinearLayout) findViewById(R.id.ll_strategy_category);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        imgNoRecord = (TextView) findViewById(R.id.imgNoRecord);
        tvTitle.setText("工艺展示");
        initCategories();
        initRecycler();
    }

    @Override
    public void initListener() {
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                pagerNum = 1;
                getStrategyData();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 1;
                pagerNum += 1;
                getStrategyData();
            }
        });
    }

    /** The categories from the base info; the first is asked for first. */
    private void initCategories() {
        List<Object> list = null;
        if (APP.baseInfo != null && APP.baseInfo.getBody() != null) {
            list = APP.baseInfo.getBody().getYzbStrategyList();
        }
        if (list != null) {
            for (Object entry : list) {
                String value = dictField(entry, "value");
                String label = dictField(entry, "label");
                if (!TextUtils.isEmpty(value)) {
                    categories.add(new String[]{value, TextUtils.isEmpty(label) ? value : label});
                }
            }
        }
        if (!categories.isEmpty()) {
            category = categories.get(0)[0];
        }
        if (categories.size() < 2) {
            hsvStrategyCategory.setVisibility(View.GONE);
            return;
        }
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        for (final String[] entry : categories) {
            TextView tab = new TextView(this);
            tab.setText(entry[1]);
            tab.setTag(entry[0]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry[0].equals(category)) {
                        return;
                    }
                    category = entry[0];
                    markCategory();
                    mList.clear();
                    singleReAdpt.notifyDataSetChanged();
                    refreshType = 0;
                    pagerNum = 1;
                    showLoading();
                    getStrategyData();
                }
            });
            llStrategyCategory.addView(tab);
        }
        markCategory();
    }

    private void markCategory() {
        for (int i = 0; i < llStrategyCategory.getChildCount(); i++) {
            TextView tab = (TextView) llStrategyCategory.getChildAt(i);
            tab.setTextColor(getResources().getColor(
                    category.equals(tab.getTag()) ? R.color.colorTheme : R.color.text_black));
        }
    }

    /** A field of a dictionary entry as the JSON gave it (an object, or a bare value); "" if none. */
    private static String dictField(Object entry, String key) {
        Object value = entry instanceof Map ? ((Map<?, ?>) entry).get(key) : entry;
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number)) {
                return String.valueOf((long) number);
            }
        }
        return String.valueOf(value);
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        singleReAdpt = new SingleReAdpt<DecorateStrategyResult.BodyBean.DataBean>(this, mList, R.layout.item_decorate_strategy) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, DecorateStrategyResult.BodyBean.DataBean item) {
                ImageView ivPic = (ImageView) holder.getView(R.id.iv_strategy_pic);
                TextView tvStrategyTitle = (TextView) holder.getView(R.id.tv_strategy_title);
                TextView tvStrategyDate = (TextView) holder.getView(R.id.tv_strategy_date);
                tvStrategyTitle.setText(item.getTitle());
                tvStrategyDate.setText(item.getCreateDate());
                if (TextUtils.isEmpty(item.getImgUrl())) {
                    ivPic.setImageResource(R.drawable.default_img);
                } else {
                    Glide.with(DecorateStrategyAct.this).load(CommonUrl.IMGOSS + item.getImgUrl())
                            .placeholder(R.drawable.default_img).error(R.drawable.default_img).into(ivPic);
                }
            }
        };
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (position >= mList.size()) {
                    return;
                }
                openStrategy(mList.get(position));
            }
        });
        recycler.setAdapter(singleReAdpt);
    }

    /** Its link (a path is taken under the root address), else its HTML content. */
    private void openStrategy(DecorateStrategyResult.BodyBean.DataBean item) {
        String page = item.getUrl();
        if (!TextUtils.isEmpty(page)) {
            if (!page.startsWith("http")) {
                page = CommonUrl.getRootUrl() + page;
            }
        } else {
            page = item.getContent();
        }
        if (TextUtils.isEmpty(page)) {
            ToastUtils.show("暂无详情");
            return;
        }
        BaseUtils.with(this).put("content", page).put("fromType", 0)
                .put("title", item.getTitle()).put("imgUrl", item.getImgUrl())
                .into(BrandDetailsActivity.class);
    }

    private void getStrategyData() {
        // The presenter reads the store of the logged-in account.
        if (APP.accountResult == null || APP.accountResult.getBody() == null
                || APP.accountResult.getBody().getData() == null
                || APP.accountResult.getBody().getData().getStore() == null) {
            dissLoading();
            refresh.finishRefresh();
            refresh.finishLoadmore();
            imgNoRecord.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        presenter.getDecorateStrategyData(pagerNum, category);
    }

    @Override
    public void getDecorateStrategySuccuss(DecorateStrategyResult result) {
        dissLoading();
        if (refreshType == 0) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        List<DecorateStrategyResult.BodyBean.DataBean> page = null;
        if ("000".equals(result.getErrorCode()) && result.getBody() != null) {
            page = result.getBody().getData();
        }
        if (refreshType == 0) {
            mList.clear();
        }
        if (page != null && !page.isEmpty()) {
            mList.addAll(page);
        } else if (refreshType == 1) {
            // Nothing on this page: the next pull asks for it again.
            pagerNum -= 1;
            ToastUtils.show("没有更多了");
        }
        singleReAdpt.notifyDataSetChanged();
        imgNoRecord.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
