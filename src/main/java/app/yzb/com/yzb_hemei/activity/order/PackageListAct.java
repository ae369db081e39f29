/*
 * Shows a paged list of packages for the current account's store and opens a detail screen when a
 * row is tapped. onCreate binds the views, shows the loading view and calls init, which sets the
 * title, builds the RecyclerView adapter over mList and requests page 1 through the presenter. A
 * pull-down clears the list and restarts at page 1, and a pull-up asks for the next page.
 * refreshType records which gesture started the request, so the presenter's success or failure
 * callback stops the matching spinner. Success appends rows and toggles the empty view; a failed
 * load-more steps the page back.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.presenter.PackageListPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ImageUIUtil;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.view.IPackageListView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐列表界面
 */

public class PackageListAct extends MvpActivity<IPackageListView, PackageListPresenter> implements IPackageListView {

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
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;

    //刷新方式：0为下拉刷新，1为上拉刷新
    private int refreshType = 1;
    /**
     * One-based page number sent with each request: incremented by load-more, reset to 1 by
     * refresh, and decremented when a load-more fails.
     */
    private int pagerNum = 1;
    private SingleReAdpt<PackageListResult.BodyBean.DataBean> singleReAdpt;
    /**
     * Rows shown by the adapter; it is handed to the adapter at construction and then changed
     * here, followed by notifyDataSetChanged.
     */
    private List<PackageListResult.BodyBean.DataBean> mList;
    private Context mContext;
    /**
     * Horizontal margin subtracted from the screen width when sizing row images: 2 × 10dp, for
     * example 60px at a density of 3.
     */
    private int spacePx;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        showLoading(this);
        init();
        spacePx = (int) (ImageUIUtil.dp2px(this, 10) * 2);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.materials_plus_list_layout;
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

    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public PackageListPresenter createPresenter() {
        return new PackageListPresenter(this);
    }

    private void init() {
        tvTitle.setText("所有套餐");
        initRecycle();
    }

    private void initRecycle() {
        final LinearLayoutManager layoutMager = new LinearLayoutManager(mContext);
        layoutMager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutMager);

        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<PackageListResult.BodyBean.DataBean>(mContext,
                mList, R.layout.item_recycelr_materials_plus) {
            // Called per visible row to fill the name, price, unit and picture from the item at
            // that position.
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, PackageListResult.BodyBean.DataBean item) {
                TextView tvTitle = holder.getView(R.id.tvPlusName);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvUnit = holder.getView(R.id.tvUnit);
                final ImageView img = holder.getView(R.id.imgPic);

                tvTitle.setText(item.getName());

                // unitType is a one-based index into the base info's unit type list; the check
                // accepts 1 up to the list size. For example, with a size of 3 and unitType 3 it
                // reads get(2), while 0 leaves the label empty so the unit shows as just "/".
                String unitType = "";
                if (item.getUnitType() != 0 && APP.baseInfo != null &&
                        (item.getUnitType() < APP.baseInfo.getBody().getUnitTypeList().size()
                                || item.getUnitType() == APP.baseInfo.getBody().getUnitTypeList().size())) {
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }

                tvPrice.setText(PriceNumberFormatUtils.getPrice(item.getPrice()) + "元");
                tvUnit.setText("/" + unitType);

                // Glide.clear cancels any load still pending for this recycled view, so an image
                // from an earlier binding cannot overwrite the default picture.
                if(TextUtils.isEmpty(item.getPicUrl())){
                    Glide.clear(img);
                    img.setImageResource(R.drawable.package_list_default);
                } else {
                    // The stored picture path is relative, so it is prefixed with the image host
                    // before loading.
                    Glide.with(mContext).
                            load(CommonUrl.IMGOSS + item.getPicUrl())
                            .asBitmap().into(new BitmapImageViewTarget(img) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Scales the view to the available width while keeping the bitmap's
                            // aspect ratio. For example, a 1080px screen minus 60px gives ivWidth
                            // 1020; an 800×400 bitmap has rate 2.0, so ivHeight is 510.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int ivWidth = ImageUIUtil.getScreenWidth(PackageListAct.this) - spacePx;
                            float rate = (float) width / height;

                            int ivHeight = (int) (ivWidth / rate);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout
                                    .LayoutParams(ivWidth, ivHeight);

                            img.setLayoutParams(layoutParams);
                            img.setImageBitmap(resource);
                        }
                    });
                }
            }
        };

        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Ignores taps whose position no longer maps to a row, for example after a refresh
                // has cleared the list.
                if(mList == null || position >= mList.size())
                    return;

                // Passes the tapped item under the key "dataBean" to PackageDetailsAct.
                BaseUtils.with(mContext).put("dataBean",mList.get(position))
                        .into(PackageDetailsAct.class);
            }
        });

        recycler.setAdapter(singleReAdpt);

        // First request: refreshType starts at 1 and pagerNum at 1, so the result is appended and
        // ends a load-more spinner.
        getMatPlusResult();

        // With auto load-more off, the next page is requested only by an explicit pull-up.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the existing rows; the success callback appends the new page
                // after them.
                refreshType = 1;
                pagerNum += 1;
                getMatPlusResult();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getResultAgain();
            }
        });

    }

    /**
     * 刷新结果
     */
    private void getResultAgain() {
        // Clears the rows and notifies at once, so stale rows are neither shown nor tappable while
        // page 1 is reloaded.
        refreshType = 0;
        pagerNum = 1;
        if (mList != null) {
            mList.clear();
            singleReAdpt.notifyDataSetChanged();
        }
        getMatPlusResult();
    }

    /**
     * 请求套餐列表数据
     */
    private void getMatPlusResult() {
        // With no account or no store, no request is sent, so neither result callback will follow
        // and the loading view is dismissed here.
        if (APP.accountResult == null
                || APP.accountResult.getBody().getData() == null
                || APP.accountResult.getBody().getData().getStore() == null) {
            dissLoading();
            return;
        }

        // Requests the page numbered pagerNum for the signed-in account's store.
        presenter.getPackageList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum);
    }

    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getPackageListSuccuss(PackageListResult result) {
        // The loading view is dismissed before the result is inspected, so every result path hides
        // it.
        dissLoading();
        // On error code "015" the spinner of the request is stopped and the empty view is shown if
        // the list is empty. The list and the page number are left as they are.
        if(result.getErrorCode().equals("015")){
            if(refresh != null) {
                if (refreshType == 0)
                    refresh.finishRefresh();
                else
                    refresh.finishLoadmore();
            }
            if (mList.size() == 0)
                imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            // The spinner matching the gesture that started the request is stopped; refresh is
            // null-checked before each use.
            if (refreshType == 0) {
                if (refresh != null)
                    refresh.finishRefresh();
            } else if (refreshType == 1) {
                if(refresh != null)
                    refresh.finishLoadmore();
            }

            // Appends the page. For example, 10 rows plus a 10-row page 2 gives 20. After a
            // refresh the list was already cleared, so page 1 replaces the old rows.
            mList.addAll(result.getBody().getData());
            singleReAdpt.notifyDataSetChanged();

            // The empty view depends on the whole list, not the page, so an empty later page keeps
            // the earlier rows visible.
            if (mList.size() == 0) {
                imgNoRecord.setVisibility(View.VISIBLE);
            } else {
                imgNoRecord.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getPackageListFail(String errorCode) {
        dissLoading();
        // On failure the list and empty view are left unchanged. Only the spinner is stopped, and
        // for a load-more the page is rolled back, never below 1. For example, a failed page 3
        // sets pagerNum to 2, so the next pull-up asks for page 3 again.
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
