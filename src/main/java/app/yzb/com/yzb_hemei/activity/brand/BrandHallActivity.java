/*
 * Shows the brand hall as an indexed list of brand entries, and a tap on an entry opens that
 * brand's details page. onCreate binds the views and builds the adapter. initData asks
 * BrandHallPresenter for the brand list, and the presenter calls back getBrandScreenSuccuss, which
 * replaces the list contents and hands them to the adapter. A tap opens BrandDetailsActivity with
 * a details URL built from the entry's id. getBrandDetailsSuccuss opens the same activity with
 * content that getMerchantInfo fetched.
 */
package app.yzb.com.yzb_hemei.activity.brand;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.brand.adapter.BrandHallAdapter;
import app.yzb.com.yzb_hemei.activity.brand.presenter.BrandHallPresenter;
import app.yzb.com.yzb_hemei.activity.brand.view.BrandHallView;
import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BrandDetailsBean;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/****************************************
 * 功能说明: 品牌大厅
 *****************************************/
public class BrandHallActivity extends MvpActivity<BrandHallView, BrandHallPresenter> implements BrandHallView{

    @Bind(R.id.iv_finish_brand_hall)
    ImageView ivFinishBrandHall;
    @Bind(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private BrandHallAdapter brandHallAdapter;
    /**
     * Holds the entries shown in the list. The same instance is handed to the adapter after every
     * successful load.
     */
    private List<BannerResultBean.BodyBean.DataBean> bannerList = new ArrayList<>();


    @Override
    @NonNull
    public BrandHallPresenter createPresenter() {
        // The presenter gets this activity as its Context, which it uses for requests and toasts.
        return new BrandHallPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_brand_hall;
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Sends the brand list request. A successful result arrives in getBrandScreenSuccuss, and
        // on failure the presenter shows a toast itself.
        presenter.getBannerData();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    /**
     * Must run before any brand list arrives, because getBrandScreenSuccuss calls setDatas on
     * brandHallAdapter.
     */
    public void initAdapter() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        brandHallAdapter = new BrandHallAdapter(this);
        indexableLayout.setAdapter(brandHallAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);

        brandHallAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<BannerResultBean.BodyBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, BannerResultBean.BodyBean.DataBean entity) {
                // Builds the details URL from the root URL and the entry id. For example, id 12
                // gives root + "yzbMerchant/getMerchantIntoDetail?id=12", sent with fromType 1.
                BaseUtils.with(BrandHallActivity.this)
                        .put("content", CommonUrl.getRootUrl() + "yzbMerchant/getMerchantIntoDetail?id=" + entity.getId())
                        .put("fromType", 1)
                        .into(BrandDetailsActivity.class);
            }
        });
    }

    @OnClick(R.id.iv_finish_brand_hall)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getBrandScreenSuccuss(BannerResultBean bannerResultBean) {
        // Clearing before addAll means a repeat load replaces the entries instead of adding to
        // them.
        bannerList.clear();
        bannerList.addAll(bannerResultBean.getBody().getData());
        brandHallAdapter.setDatas(bannerList);
    }

    @Override
    public void getBrandDetailsSuccuss(BrandDetailsBean brandDetailsBean) {
        // Only error code "000" counts as success, and any other code shows the server's message.
        // Null data and empty content both show the same "no brand introduction" toast. Navigation
        // happens only when there is content.
        if (brandDetailsBean.getErrorCode().equals("000")) {
            if (brandDetailsBean.getBody().getData() != null) {
                if (!TextUtils.isEmpty(brandDetailsBean.getBody().getData().getContent())) {
                    BaseUtils.with(this)
                            .put("content", brandDetailsBean.getBody().getData().getContent())
                            .put("fromType", 1)
                            .into(BrandDetailsActivity.class);
                } else {
                    ToastUtils.show("暂无品牌介绍!");
                }
            } else {
                ToastUtils.show("暂无品牌介绍!");
            }
        } else {
            ToastUtils.show(brandDetailsBean.getMsg());
        }
    }

    @Override
    public void getBrandDetailsFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initAdapter, because initAdapter uses indexableLayout.
        ButterKnife.bind(this);
        initAdapter();
    }

}
