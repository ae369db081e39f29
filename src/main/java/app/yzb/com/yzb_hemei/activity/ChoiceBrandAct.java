/*
 * Shows a paged, searchable list of brands and sends the one the user taps back over EventBus
 * before closing. Every load goes through presenter.getBrandResult(page, name, type): type 2
 * reloads from page 1 and replaces the list, and type 1 fetches the next page and appends it.
 * Results arrive in sussuss with a request type that is handled the same way. pagerNum, mBrandName
 * and mtypeRefush are shared by the search box, the refresh layout, the cancel button and the
 * event handler, and each of these sets all three before it calls the presenter.
 */
package app.yzb.com.yzb_hemei.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.GetBarndResult;
import app.yzb.com.yzb_hemei.presenter.ChoiceBrandPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.view.ChoiceBrandView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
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
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceBrandAct extends MvpActivity<ChoiceBrandView, ChoiceBrandPresenter> implements ChoiceBrandView {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * The page number starts at 1 and goes back to 1 on a refresh, a search, a cancel or event 25.
     * Only load-more increments it.
     */
    private int pagerNum = 1;
    /**
     * The adapter holds this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged. The row click reads it by adapter position.
     */
    private List<GetBarndResult.BodyBean.DataBean> mList = new ArrayList<>();
    private SingleReAdpt<GetBarndResult.BodyBean.DataBean> singleReAdpt;
    /**
     * Starts empty and then follows the search box text. It is sent as the name argument of every
     * request.
     */
    private String mBrandName = "";
    private int mtypeRefush = 2;//2下拉刷新1，上拉加载更多
    /**
     * Taken from the "position" intent extra, or -1 when the caller gave none. sussuss uses it to
     * mark that row as chosen.
     */
    private int brandPosition;
    /**
     * One map is reused for every click payload, and its "position" and "dataBean" keys are
     * overwritten each time.
     */
    private Map<String, Object> intentMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before init and initTitle, because both of them touch the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
        presenter.getBrandResult(pagerNum, mBrandName, mtypeRefush);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.choice_brand_act;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // On event code 25 the list is reloaded from page 1 with an empty name, but the text in
        // the search box is left as it is.
        if (eventCenter.getEventCode() == 25) {
            pagerNum = 1;
            mBrandName = "";
            mtypeRefush = 2;
            presenter.getBrandResult(pagerNum, mBrandName, mtypeRefush);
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

    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public ChoiceBrandPresenter createPresenter() {
        return new ChoiceBrandPresenter(this);
    }

    public void init() {
        // This has to be read before any result arrives, because sussuss checks it on every
        // response.
        brandPosition = getIntent().getIntExtra("position", -1);
        initRecycler();
        initSeach();
    }

    private void initSeach() {
        //输入框根据用户点击设置相应的状态
        edSearch.clearFocus();
        // The box starts without focus, and tapping it gives it focus and shows the cursor.
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取焦点
                edSearch.requestFocus();
                //光标可见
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
                // The cancel button is shown only while there is text in the box.
                if (s.toString().length() > 0) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
                // Every edit empties the list at once and reloads page 1 with the new text. Typing
                // "ab" therefore sends two requests, one for "a" and then one for "ab".
                mList.clear();
                singleReAdpt.notifyDataSetChanged();
                mBrandName = s.toString();
                AgainResult();
            }
        });
    }

    /**
     * 重新获取品牌数据
     */
    private void AgainResult() {
        // Resetting both the page and the type makes the response replace the list. This also
        // makes any load-more page still in flight get dropped in sussuss.
        pagerNum = 1;
        mtypeRefush = 2;//2下拉刷新1，上拉加载更多
        presenter.getBrandResult(pagerNum, mBrandName, mtypeRefush);
    }

    private void initRecycler() {
        LinearLayoutManager layoutMaager = new LinearLayoutManager(this);
        layoutMaager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutMaager);


        // Each row shows the brand name and merchant name, and the check mark appears only when
        // item.isChoice() is true. The logo URL is CommonUrl.IMGOSS followed by the item's logo
        // path, with brand_def_img shown until it loads.
        singleReAdpt = new SingleReAdpt<GetBarndResult.BodyBean.DataBean>(this, mList, R.layout.item_brand_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, GetBarndResult.BodyBean.DataBean item) {
                ImageView imgLogo = (ImageView) holder.getView(R.id.imgBrand);
                ImageView imgIsChoice = (ImageView) holder.getView(R.id.imgIsChoice);
                TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                TextView tvMerchantName = (TextView) holder.getView(R.id.tvMerchantName);
                if (item.isChoice()) {
                    imgIsChoice.setVisibility(View.VISIBLE);
                } else {
                    imgIsChoice.setVisibility(View.GONE);
                }
                tvBrandName.setText(item.getBrandName());
                tvMerchantName.setText(item.getName());
//品牌Logo
                Glide.with(ChoiceBrandAct.this).load(CommonUrl.IMGOSS + item.getLogoUrl()).
                                            placeholder(R.drawable.brand_def_img).

                        dontAnimate().
                                into(imgLogo);

            }

        };
        recyclerView.setAdapter(singleReAdpt);

        presenter.getBrandResult(pagerNum, mBrandName, mtypeRefush);
        // With auto load-more off, the next page is fetched only when the user pulls up past the
        // end.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The type is set to 1 before the page is advanced and the request sent. For
                // example, if page 1 is showing, this asks for page 2, and its items are appended.
                mtypeRefush = 1;
                pagerNum++;
                presenter.getBrandResult(pagerNum, mBrandName, mtypeRefush);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reloads page 1 and replaces the list.
                mtypeRefush = 2;
                pagerNum = 1;
                presenter.getBrandResult(pagerNum, mBrandName, mtypeRefush);
            }
        });
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position is within the list currently shown, which may be filtered by the
                // search text. Event 32 carries the map, and then the screen closes.
                intentMap.put("position", position);
                intentMap.put("dataBean", mList.get(position));
                EventBus.getDefault().post(new EventCenter<>(32, intentMap));
                finish();
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("请选择品牌");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("添加");
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Back closes the screen. "添加" opens AddSupplierAct through BaseUtils with request code
        // 999. Cancel hides itself, empties the search box and reloads.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;

            case R.id.tv_title_right:
                BaseUtils.with(ChoiceBrandAct.this).into(AddSupplierAct.class, 999);
                break;
            case R.id.tvCancel:
                tvCancel.setVisibility(View.GONE);
                // Setting the text to empty also fires afterTextChanged above, which clears the
                // list and requests page 1.
                edSearch.setText("");
                AgainResult();
                break;
        }
    }

    @Override
    public void sussuss(GetBarndResult getBarndResult, int requestType) {
        // For type 1 the load-more spinner is stopped whether or not the page is used. Otherwise
        // the refresh spinner is stopped and the list is replaced with the new data.
        if (requestType == 1) {
            if (refresh.isLoading()) {
                refresh.finishLoadmore();
            }

            // A newer refresh or search has reset the type to 2, so this page belongs to an older list.
            if (mtypeRefush == 1) {
                mList.addAll(getBarndResult.getBody().getData());
            }
        } else {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();

            }
            mList.clear();
            mList.addAll(getBarndResult.getBody().getData());
        }
        // A row is marked only when the caller passed a position and the search box is blank, and
        // the marking goes by index. For example, with brandPosition 3 the row at mList[3] is set
        // chosen and every other row is cleared. If the list has fewer than four rows, all of them
        // end up cleared.
        if (brandPosition != -1 && edSearch.getText().toString().trim().length() == 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == brandPosition) {
                    mList.get(i).setChoice(true);
                } else {
                    mList.get(i).setChoice(false);
                }
            }
        }
        singleReAdpt.notifyDataSetChanged();
        // The empty image follows the list size after each update. This includes a load-more that
        // added nothing to a list that was already empty.
        if (mList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }
}
