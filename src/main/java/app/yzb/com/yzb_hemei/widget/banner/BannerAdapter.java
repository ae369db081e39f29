/*
 * Supplies the pages of a looping RollPagerView banner from data that is already split into pages,
 * building each page on request as a four-column grid of brand logos. getView inflates a fresh
 * page view for the given position and binds that page's entries, while getRealCount reports how
 * many pages exist. Tapping a logo image passes the listener the logo's index within that page and
 * its entry. Only image clicks are wired here; no row-level click listener is set.
 */
package app.yzb.com.yzb_hemei.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.widget.RadiusView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter{
    /**
     * Each inner list holds one page's entries; the caller decides how many go on a page.
     */
    private List<List<BannerResultBean.BodyBean.DataBean>> viewList;
    private Context ctx;
    private ItemLogoListen itemListen;
    private List<BannerResultBean.BodyBean.DataBean> dataBeans;

    public BannerAdapter(Context context, RollPagerView viewPager,List<List<BannerResultBean.BodyBean.DataBean>> views) {
        super(viewPager);
        this.viewList = views;
        this.ctx = context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new page view is inflated on every call, so nothing is cached between pages.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_banner_logo,null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerLogo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // position is used directly as an index into viewList, so each page shows exactly the
        // entries of that inner list.
        final List<BannerResultBean.BodyBean.DataBean> dataBeans = viewList.get(position);
        SingleReAdpt<BannerResultBean.BodyBean.DataBean> adapter = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(ctx, dataBeans, R.layout.item_recycler_logo) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int recyPosi, BannerResultBean.BodyBean.DataBean data) {

                RadiusView radiusView = (RadiusView) holder.getView(R.id.radiusview);
                int c = Color.parseColor("#0f000000");
                radiusView.setShadow(0, 0, 12, c);

                final ImageView imageView = (ImageView) holder.getView(R.id.imgItemLogo);

                // Image address is CommonUrl.IMGOSS followed by the entry's logo path, with the
                // brand placeholder shown while loading.
                Glide.with(ctx).load(CommonUrl.IMGOSS+dataBeans.get(recyPosi).getLogoUrl()).placeholder(R.drawable.brand_def_img).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so setItemLogoListen can be called
                        // after the adapter is attached; recyPosi is the index within this page
                        // only.
                        if (itemListen != null) {
                            itemListen.clickLogoListen(recyPosi,dataBeans.get(recyPosi));
                        }
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);

        return view;
    }


    @Override
    public int getRealCount() {
        // Counts pages, not logos; the looping pager cycles over this many pages.
        return viewList.size();
    }

    public void setItemLogoListen(ItemLogoListen itemListen) {
        this.itemListen = itemListen;
    }

    public interface ItemLogoListen{
        void clickLogoListen(int position,BannerResultBean.BodyBean.DataBean AdUrlBean);
    }
}
