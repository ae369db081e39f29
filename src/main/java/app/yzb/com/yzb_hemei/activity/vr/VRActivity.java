/*
 * Shows a pull-to-refresh, paged list of VR design schemes and opens a scheme in the detail screen
 * when it is tapped. Refresh and load-more gestures set pageNo and requestType and ask VRPresenter
 * for a page. The presenter answers through getVRDataSuccuss or getVRDataFail, which end the
 * gesture's animation and then replace or extend vrList, the list the adapter draws from. A tap
 * asks the presenter for the scheme's detail URL, and getVRUrlSuccuss passes it, with the cover
 * and title, as extras to VRDetailsActivity.
 */
package app.yzb.com.yzb_hemei.activity.vr;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.vr.bean.VRBean;
import app.yzb.com.yzb_hemei.activity.vr.bean.VRDetailsUrlBean;
import app.yzb.com.yzb_hemei.activity.vr.presenter.VRPresenter;
import app.yzb.com.yzb_hemei.activity.vr.view.VRView;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ImageUIUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VRActivity extends MvpActivity<VRView, VRPresenter> implements VRView {
    @Bind(R.id.iv_finish_vr)
    ImageView ivFinishVr;
    @Bind(R.id.tv_show_not_data)
    TextView tvShowNotData;
    @Bind(R.id.rv_vr)
    RecyclerView rvVr;
    @Bind(R.id.srl_vr)
    SmartRefreshLayout srlVr;
    private SingleReAdpt vrAdapter;
    /**
     * Page to request next: it starts at 1, is reset to 1 on refresh, is raised by load-more, and
     * is lowered again by finishFailedLoad when that load fails.
     */
    private int pageNo = 1;
    /**
     * 1 means refresh, which replaces the list, and 2 means load-more, which appends to it; the
     * value getVRDataSuccuss receives as requestType decides which happens.
     */
    private int requestType = 1;
    /**
     * Backing list shared with vrAdapter; it is only cleared and appended to, never reassigned, so
     * the adapter keeps drawing from this same object.
     */
    private List<VRBean.BodyBean.DataBean> vrList = new ArrayList<>();
    private List<String> vrStr = new ArrayList<>();
    /**
     * Pixels taken off the screen width when sizing a cover image, set in onCreate to three times
     * 10dp; for example, 90 px on a screen where 10dp is 30 px.
     */
    private int spacePx;


    @NonNull
    @Override
    public VRPresenter createPresenter() {
        return new VRPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_vr_layout;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        spacePx = (int) (ImageUIUtil.dp2px(this, 10) * 3);
        srlVr.autoRefresh();
        initRecycler();

    }

    /**
     * 初始化RecyclerView
     */

    private void initRecycler() {
        // These padding values are raw pixels, not dp.
        rvVr.setPadding(10, 10, 10, 10);
        // With a single span, the staggered grid acts as one vertical column.
        StaggeredGridLayoutManager vrLayout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvVr.setLayoutManager(vrLayout);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        rvVr.addItemDecoration(itemDecoration);
        vrAdapter = new SingleReAdpt<VRBean.BodyBean.DataBean>(this, vrList, R.layout.vr_item_layout) {

            @Override
            public void BindAdapterData(BaseReHolder holder, int position, VRBean.BodyBean.DataBean item) {
                ImageView vrLogo = (ImageView) holder.getView(R.id.iv_vr_item_show_logo);
                TextView vrTitle = (TextView) holder.getView(R.id.tv_vr_item_title);
                TextView vrVillage = (TextView) holder.getView(R.id.tv_vr_item_village);
                TextView vrErar = (TextView) holder.getView(R.id.tv_vr_item_erea);
                vrTitle.setText(item.getName());
                vrVillage.setText(item.getCommName());
                // The pattern #.0 always prints one decimal, so an area of 85 shows as 85.0㎡, and
                // a value below 1 has no leading zero, so 0.5 shows as .5㎡.
                DecimalFormat df = new DecimalFormat("#.0");
                vrErar.setText(df.format(item.getArea()) + "㎡");

                // Tagging the view with this item's URL object and clearing the old image lets the
                // async callback below detect that the recycled view has since been bound to
                // another item.
                final String coverUrl = item.getCoverPic();
                vrLogo.setTag(coverUrl);
                vrLogo.setImageDrawable(null);
                Glide.with(VRActivity.this).load(coverUrl).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // This is an identity check against the tag. After a rebind, the tag holds
                        // another item's URL object, so a late bitmap for the old item is dropped
                        // instead of overwriting the new image.
                        if (vrLogo.getTag() != coverUrl) {
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int screenWidth = ImageUIUtil.getScreenWidth(VRActivity.this);
                        int imageHeight = screenWidth  - spacePx;
                        float ratio = width / (float) height;

                        // The height is scaled so the cover keeps its proportions. Example: on a
                        // 1080 px screen with spacePx 90, the width is 990, and an 800x600 cover
                        // (ratio 1.333) gets a height of 742.
                        imageHeight = (int) (imageHeight / ratio);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth - spacePx, imageHeight);
                        vrLogo.setLayoutParams(lp);

                        vrLogo.setImageBitmap(bitmap);

                    }

                });


            }
        };
        rvVr.setAdapter(vrAdapter);

        vrAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position indexes vrList directly because the adapter draws from the same
                // list. Cover and name are passed along so they come back in getVRUrlSuccuss for
                // the detail screen's share card.
                presenter.getVRDetailsURL(vrList.get(position).getDesignId(),vrList.get(position).getCoverPic(), vrList.get(position).getName());
            }
        });

        srlVr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 with type 1, so a successful response
                // replaces the whole list.
                pageNo = 1;
                requestType = 1;
                presenter.getVRData(pageNo, requestType);
            }
        });

        srlVr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request is sent. If the load fails, finishFailedLoad
                // undoes this: a failed page 3 returns pageNo to 2, so the next swipe asks for
                // page 3 again.
                pageNo++;
                requestType = 2;
                presenter.getVRData(pageNo, requestType);
            }
        });
    }


    @OnClick(R.id.iv_finish_vr)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getVRDataSuccuss(VRBean vrBean, int requestType) {
        // Code 008 means no data. During a refresh, the list is emptied and the empty-state text
        // is shown. During load-more, only a no-more-data toast appears and the list stays
        // unchanged.
        if (vrBean.getErrorCode().equals("008")) {
            if (srlVr.isRefreshing()) {
                srlVr.finishRefresh();
                vrList.clear();
                vrAdapter.notifyDataSetChanged();
                tvShowNotData.setVisibility(View.VISIBLE);
            }
            if (srlVr.isLoading()) {
                srlVr.finishLoadmore();
                ToastUtils.show("暂无更多数据");
            }
        } else {
            if (vrBean.getErrorCode().equals("000")) {
                tvShowNotData.setVisibility(View.GONE);
                // For a refresh, the old items are cleared before the new page is added; for
                // load-more, the page is appended to the existing items.
                if (requestType == 1) {
                    if (srlVr.isRefreshing()) {
                        srlVr.finishRefresh();
                    }
                    vrList.clear();
                } else {
                    if (srlVr.isLoading()) {
                        srlVr.finishLoadmore();
                    }
                }
                vrList.addAll(vrBean.getBody().getData());
            } else {
                // Any code other than 000 or 008 is handled as a failure: the gesture ends and a
                // load-more rolls pageNo back.
                finishFailedLoad();
            }
            // Runs after both the success and failure branches, so the adapter always redraws from
            // vrList's current contents.
            vrAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getVRDataFail(String msg) {
        finishFailedLoad();
        ToastUtil.showToast(msg);
    }

    /**
     * Stops whichever gesture is running. Only a failed load-more rolls pageNo back, because a
     * refresh already sits at page 1.
     */
    private void finishFailedLoad() {
        if (srlVr.isRefreshing()) {
            srlVr.finishRefresh();
        }
        if (srlVr.isLoading()) {
            srlVr.finishLoadmore();
            pageNo--;
        }
    }

    @Override
    public void getVRUrlSuccuss(VRDetailsUrlBean active, String vrLogoUrl, String vrTitle) {
        // On 000, the extras url, vrLogo, vrName and listingId are the keys VRDetailsActivity
        // reads in onCreate. Code 008 means the scheme has no rendered image, and any other code
        // shows the server's message.
        if (active.getErrorCode().equals("000")){
            BaseUtils.with(this).put("url",active.getBody().getData().getRenderpicPanoUrl()).put("vrLogo",vrLogoUrl).put("vrName",vrTitle).put("listingId",active.getBody().getData().getListingId()).into(VRDetailsActivity.class);
        }else if (active.getErrorCode().equals("008")){
            ToastUtil.showToast("该方案没有可用渲染图哦~");
        }else{
            ToastUtil.showToast(active.getMsg());
        }
    }
}
