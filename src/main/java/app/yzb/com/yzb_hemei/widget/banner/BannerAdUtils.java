/*
 * Splits a list of brand logo entries into pages of at most eight, renders each page as a
 * four-column grid of logos, and hands the pages to a BannerView. Logo taps are reported to a
 * registered listener. initBanner stores the banner, the Activity and the data on the single
 * shared instance, then calls initBannerViewData. That method cuts the list into pages and calls
 * initViews once per page. Because initViews reads mActivity, it depends on initBanner having run
 * first. Looping is turned on only when more than one page results.
 */
package app.yzb.com.yzb_hemei.widget.banner;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.widget.RadiusView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerAdUtils {
    /**
     * Lazily created and shared, so each initBanner call overwrites the banner, activity and data
     * held from the previous one.
     */
    private static  BannerAdUtils bannerAdUtils;
    private View mView;
    private Activity mActivity;
    private List<BannerResultBean.BodyBean.DataBean> mList;
    private BannerView mBanner;
    private FragmentActivity fragmentActivity;
    private ItemLogoListen itemListen;

    /**
     * 单例模式起来
     * @return
     */
    public static BannerAdUtils getInstance() {
        if (bannerAdUtils == null) {
            bannerAdUtils = new BannerAdUtils();
        }

        return bannerAdUtils;
    }

    /**
     * 对banner进行初始化
     * @return
     */
    public BannerAdUtils initBanner(BannerView bannerView, Activity activity, FragmentActivity fragmentActivity, List<BannerResultBean.BodyBean.DataBean> data) {
        this.mBanner = bannerView;
        this.mActivity = activity;
        this.fragmentActivity = fragmentActivity;
        // Kept as the caller's list reference; pages built below hold the same entry objects.
        this.mList = data;

        initBannerViewData(mList);

        return bannerAdUtils;
    }

    /**
     * recyclerView的数据绑定
     */
    public void initViews(View view, final List<BannerResultBean.BodyBean.DataBean> mList) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerLogo);
        // Four columns, so a full page of eight logos lays out as two rows of four.
        GridLayoutManager gridManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(gridManager);

        Log.e("dataSize","----"+mList.size());
        SingleReAdpt<BannerResultBean.BodyBean.DataBean> recyclerAdapter = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(mActivity, mList, R.layout.item_recycler_logo) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BannerResultBean.BodyBean.DataBean data) {
                RadiusView radiusView = (RadiusView) holder.getView(R.id.radiusview);
                int c = Color.parseColor("#0f000000");
                radiusView.setShadow(0, 0, 12, c);

                final ImageView imageView = (ImageView) holder.getView(R.id.imgItemLogo);
                // Image address is CommonUrl.IMGOSS followed by the entry's logo path; the brand
                // placeholder shows while it loads.
                Glide.with(mActivity).load(CommonUrl.IMGOSS+mList.get(position).getLogoUrl()).placeholder(R.drawable.brand_def_img).into(imageView);
                // Reports the position within this page, not within the full list: the third logo
                // on the second page reports 2, not 10.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListen != null) {
                            itemListen.clickLogoListen(position,mList.get(position));
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(recyclerAdapter);

        // Row-level clicks report the same page-relative position and entry as the image click;
        // both read itemListen at tap time.
        recyclerAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                if (itemListen != null) {
                    itemListen.clickLogoListen(position,mList.get(position));
                }
            }
        });
    }

    /**
     * 对banner里面的数据进行初始完成
     * @param list
     */
    public void initBannerViewData(List<BannerResultBean.BodyBean.DataBean> list) {
        List<View> viewList = new ArrayList<>();

        // Full pages of eight come first, then one extra page for any remainder: 19 entries give
        // pages of 8, 8 and 3, while 16 entries give exactly two pages of 8.
        int dataSize = list.size();
        int listPage = dataSize / 8;
        int residuePage = dataSize % 8;
        // Runs across all pages in order, so each entry of the source list lands on exactly one
        // page.
        int count = 0;
        int pageCount = 8;
        // With fewer than eight entries, all of them go on a single page: 5 entries give one page
        // of 5. An empty list gives one empty page.
        if (listPage == 0) {
            listPage = 1;
            residuePage = 0;
            pageCount = list.size();
        }

        for (int i = 0; i < listPage; i++) {
            List<BannerResultBean.BodyBean.DataBean> mList = new ArrayList<>();
            for (int j = 0; j < pageCount; j++) {
                mList.add(list.get(count));
                count++;
            }
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_banner_logo,null);
            initViews(view, mList);
            viewList.add(view);
        }

        if (residuePage != 0) {
            List<BannerResultBean.BodyBean.DataBean> mList = new ArrayList<>();
            for (int i = 0; i < residuePage; i++) {
                mList.add(list.get(count));
                count++;
            }
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_banner_logo,null);
            initViews(view, mList);
            viewList.add(view);
        }

        // A single page is shown without rotating; two or more pages rotate automatically.
        if (viewList.size() == 1) {
            mBanner.startLoop(false); //不进行轮播
        } else {
            mBanner.startLoop(true);
        }
        mBanner.setViewList(viewList);
    }

    /**
     * Can be set after initBanner, since every click handler reads the field when tapped.
     */
    public void setItemLogoListen(ItemLogoListen itemListen) {
        this.itemListen = itemListen;
    }

    /**
     * Receives the page-relative position together with the tapped entry.
     */
    public interface ItemLogoListen{
        void clickLogoListen(int position,BannerResultBean.BodyBean.DataBean AdUrlBean);
    }

}
