/*
 * Shows one material's details. The material object arrives as an intent extra, its page loads in
 * a web view, and the bottom bar shows a price and cart or order actions chosen by the global
 * APP.loginType. onCreate binds the views, then init fills the price area and sets up the web
 * view, then initTitle decides which title and bottom controls are visible; onResume later
 * rewrites the cart button label. Taps on the seven bound views all go to onViewClicked, which
 * switches on the view id. Cart requests go through the presenter, and its results come back
 * through addShopCardSuccuss, addShopCArdFail and checkSuccuss.
 */
package app.yzb.com.yzb_hemei.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.order.CombineOrderAct;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CartListEntity;
import app.yzb.com.yzb_hemei.bean.CheckCard;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.presenter.MaterialsDetailsPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.MaterialsDetailsView;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 材料详情
 */
public class MaterialsDetailsActivity extends MvpActivity<MaterialsDetailsView, MaterialsDetailsPresenter> implements MaterialsDetailsView {
    @Bind(R.id.webview_progressbar)
    ProgressBar webViewProgressBar;
    @Bind(R.id.webView)
    ObservableWebView webView;
    @Bind(R.id.lineBottom)
    View lineBottom;
    @Bind(R.id.price_show)
    TextView priceShow;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvOne)
    TextView tvOne;
    @Bind(R.id.layoutAddCar)
    AutoLinearLayout layoutAddCar;
    @Bind(R.id.layouBuyNow)
    TextView layouBuyNow;
    @Bind(R.id.layoutBottom)
    AutoLinearLayout layoutBottom;
    @Bind(R.id.tv_card_content)
    TextView tvCardContent;
    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.iv_top_go_card)
    ImageView ivTopGoCard;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    /**
     * Records which price the toggle icon currently shows: false means the struck-through market
     * price, true means the sale price.
     */
    private boolean pwdIsShow = false;
    /**
     * The material being shown, read from the "dataBean" extra in init. Every price, label, URL
     * and the buy-now order are built from it, so the extra must be present.
     */
    private DataBean mDataBean;
    /**
     * Taken from the "fromType" extra with a default of 1. The value 7 switches the screen into
     * add-only mode in initTitle.
     */
    private int fromType;
    private int BrandType;

    /**
     * Gives the presenter a reference to this activity as its view, so that cart results come back
     * through the MaterialsDetailsView callbacks below.
     */
    @NonNull
    @Override
    public MaterialsDetailsPresenter createPresenter() {
        return new MaterialsDetailsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        // Returning null means no view is marked as the loading target for the base class.
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.material_details_act;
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
        // When initTitle runs, it reads fromType as set here. If this has not run before
        // initTitle, fromType is still 0 and the non-7 layout is used.
        fromType = getIntent().getIntExtra("fromType", 1);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before init and initTitle, because both of them touch the bound
        // views straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this.getWindow());
        // init comes first because it reads the material that initWebView and every later click
        // need.
        init();
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so what it sets here wins over init. For login type 4 the
        // buy-now button ends up hidden, even though init had made it visible.
        switch (APP.loginType) {
            case 1://会员
                // The label is reset only while it does not already say the item was added, so the
                // added state set by checkSuccuss or addShopCardSuccuss survives returning to the
                // screen.
                if (!tvCardContent.getText().equals("已加入购物车")) {
                    tvCardContent.setText("加入购物车");
                }
                layouBuyNow.setVisibility(View.VISIBLE);
                break;
            case 4://采购端
                if (!tvCardContent.getText().equals("已加入预购清单")) {
                    tvCardContent.setText("加入预购清单");
                }
                layouBuyNow.setVisibility(View.GONE);
                break;

        }

    }

    public void init() {
        // Reads the material passed in by the caller. A missing extra makes the next line fail.
        mDataBean = (DataBean) getIntent().getSerializableExtra("dataBean");
        tvMaterialDetailsTitle.setText(mDataBean.getName());
        // The title starts fully transparent and only fades in as the web page is scrolled down.
        tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
        // Only members (type 1) ask the server whether the material is already in the cart; the
        // answer arrives in checkSuccuss.
        if (APP.loginType == 1) {
            presenter.checkAddCard(mDataBean.getId());
        }

        // Picks the price label and price by role. Purchasers (4) see the purchase price, and
        // suppliers (2) see the settlement price. Any other type, members included, sees the sale
        // price when the item is sold singly, and otherwise sees the market price struck through
        // with a toggle icon to reveal the sale price.
        if (APP.loginType == 4) {
            tvCount.setText("进货价");
            ivShowPwd.setVisibility(View.GONE);
            tvOne.setVisibility(View.GONE);
            layouBuyNow.setVisibility(View.VISIBLE);
            // Setting the paint flags to 0 removes any strike-through left from the market-price
            // style, and it also drops anti-aliasing.
            tvPrice.getPaint().setFlags(0);
            // Double.valueOf parses the price field, so a price that is not numeric throws here.
            // For example, a supply price "12.5" is shown as "¥" followed by whatever
            // PriceNumberFormatUtils.getPrice makes of 12.5.
            tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceSupply())));


        } else if (APP.loginType == 2) {
            tvCount.setText("结算价");
            ivShowPwd.setVisibility(View.GONE);
            tvOne.setVisibility(View.GONE);
            layouBuyNow.setVisibility(View.VISIBLE);
            tvPrice.getPaint().setFlags(0);
            tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceCost())));
        } else if (mDataBean.getIsOneSell() == 1) {
            tvCount.setText("销售价");
            ivShowPwd.setVisibility(View.GONE);
            tvOne.setVisibility(View.VISIBLE);
            layouBuyNow.setVisibility(View.VISIBLE);

            tvPrice.getPaint().setFlags(0);
            tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceCustom())));
        } else {
            tvCount.setText("市场价");
            ivShowPwd.setVisibility(View.VISIBLE);
            tvOne.setVisibility(View.GONE);
            layouBuyNow.setVisibility(View.GONE);

            tvPrice.getPaint().setAntiAlias(true);
            // Strike-through marks the market price as a reference price. Anti-aliasing is
            // included again because setFlags replaces all of the existing flags.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceShow())));

        }
        BrandType = getIntent().getIntExtra("BrandType", 1);
        // The web view is set up last, because it needs mDataBean's URL.
        initWebView();
    }

    /**
     * Chooses the title-bar and bottom-bar controls, based on fromType and the login type.
     */
    public void initTitle() {
        // fromType 7 hides the whole bottom bar and shows the right-hand title text, whose tap
        // marks the material as added (see onViewClicked).
        if (fromType == 7) {
            layoutBottom.setVisibility(View.GONE);
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
            if (APP.loginType == 4) {
                llTitleRight.setVisibility(View.GONE);
            } else {
                llTitleRight.setVisibility(View.VISIBLE);
            }
            ll_share.setVisibility(View.VISIBLE);
        }
        // This check comes after the others so that suppliers always lose the cart shortcut and
        // the bottom bar, whatever fromType is.
        if (APP.loginType == 2) {
            llTitleRight.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the web view for the material page, then loads it and attaches the clients and the
     * scroll listener that drive the progress bar and the title-bar fade.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // The page is asked for with a desktop browser user agent string, not the device's default
        // one.
        String settingUa = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36";
        settings.setUserAgentString(settingUa);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setAppCacheEnabled(false);//是否使用缓存
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);  //不支持缩放
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setJavaScriptEnabled(true); //支持js
        settings.setBlockNetworkImage(false);//不阻止加载网络图片
        // Every load goes to the network, with no cached copy, so the page always reflects the
        // current server content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Compatibility mode lets an HTTPS page load some HTTP resources. This API exists only
            // from Lollipop onward, which is why it is guarded.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }

        // The page address is CommonUrl.IMGOSS joined directly to the material URL, with no
        // separator. The share link, by contrast, inserts a "/".
        webView.loadUrl(CommonUrl.IMGOSS + mDataBean.getUrl());
        Log.e("webView", "Url:" + CommonUrl.IMGOSS + mDataBean.getUrl());
        webView.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL in this same view keeps link taps inside the
            // page and out of an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page stays blank and is not
                // shown.
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Uses the vertical scroll position to fade the title bar from transparent to white over
        // the first 750 pixels.
        webView.setScrollViewListener(new ObservableWebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableWebView webView, int x, int y, int oldx, int oldy) {
                int windowHeight = 750;
                // At the top the bar is clear, the title is invisible, the right-hand text is
                // white and the icons are opaque again.
                if (y <= 0) {
                    reMaterialTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    tvMaterialDetailsTitleRight.setTextColor(Color.WHITE);
                    ivTopBlack.setAlpha(1f);
                    ivTopGoCard.setAlpha(1f);
                    iv_share.setAlpha(1f);
                } else if ((y > 0) && (y <= windowHeight)) {
                    // For example, y = 300 gives scale 0.4 and alpha 102, so the background
                    // becomes argb(102,255,255,255) and the icons are drawn at 0.4 opacity.
                    float scale = (float) y / windowHeight;
                    float alpha = (255 * scale);
                    reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    ivTopBlack.setAlpha(scale);
                    ivTopGoCard.setAlpha(scale);
                    iv_share.setAlpha(scale);
                    tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                    // The scroll direction picks the icon style. Scrolling down (oldy < y)
                    // switches to black icons with no round backgrounds, which suit the whitening
                    // bar. Scrolling up restores white icons on rounded shapes.
                    if (oldy < y) {
                        llTitleLeft.setBackground(null);
                        llTitleRight.setBackground(null);
                        ll_share.setBackground(null);
                        ivTopBlack.setImageResource(R.drawable.icon_return_black);
                        ivTopGoCard.setImageResource(R.drawable.icon_shop_black);
                        iv_share.setImageResource(R.drawable.icon_share_black);
                        tvMaterialDetailsTitleRight.setBackground(null);
                        tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 0, 0, 0));

                    } else {
                        // These shaped backgrounds keep the white icons readable over the page
                        // when the bar is mostly transparent.
                        llTitleLeft.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                        llTitleRight.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                        ll_share.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                        ivTopBlack.setImageResource(R.drawable.icon_return_white);
                        ivTopGoCard.setImageResource(R.drawable.icon_shop_white);
                        iv_share.setImageResource(R.drawable.icon_share);
                        tvMaterialDetailsTitleRight.setBackground(getResources().getDrawable(R.drawable.material_details_title_right_shape));
                        tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));

                    }

                } else {
                    // Past 750 pixels only the background is forced to solid white. The icons, the
                    // title colour and the alphas keep whatever the last in-range scroll event
                    // set.
                    reMaterialTitle.setBackgroundColor(Color.WHITE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100. Any lower value shows it again with that value, so a
                // new navigation brings it back.
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    webViewProgressBar.setVisibility(View.VISIBLE);
                    webViewProgressBar.setProgress(newProgress);
                }
            }
        });


    }

    /**
     * One handler serves all seven bound clickable views, and it switches on the view id.
     */
    @OnClick({R.id.iv_show_pwd, R.id.ll_title_left, R.id.ll_title_right, R.id.ll_share, R.id.tv_material_details_title_right, R.id.tv_card_content, R.id.layouBuyNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layouBuyNow://立即购买
                // Buy-now builds a one-item order by hand. A cart entry is filled from mDataBean,
                // and it stands in for what a real cart row would contain.
                List<NewCarListResult.BodyBean.DataBean> mListChoiceMat = new ArrayList<>();
                NewCarListResult.BodyBean.DataBean bean = new NewCarListResult.BodyBean.DataBean();
                bean.setId(mDataBean.getId());
                NewCarListResult.BodyBean.DataBean.MaterialsBean mBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean();
                mBean.setMerchantId(mDataBean.getMerchantId());
                // The merchant, the three categories and the specification are copied only as bare
                // ids and only when present, so a null relation leaves that field unset and does
                // not throw.
                if (mDataBean.getMerchant() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean merchantBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean();
                    merchantBean.setId(mDataBean.getMerchant().getId());
                    mBean.setMerchant(merchantBean);
                }
                mBean.setImageUrl(mDataBean.getImageUrl());
                mBean.setMerchantBrandName(mDataBean.getMerchantBrandName());
                mBean.setName(mDataBean.getName());
                mBean.setRemarks(mDataBean.getRemarks());
                mBean.setUrl(mDataBean.getUrl());
                if (mDataBean.getCategorya() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean categoryaBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean();
                    categoryaBean.setId(mDataBean.getCategorya().getId());
                    mBean.setCategorya(categoryaBean);
                }
                if (mDataBean.getCategoryb() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean categorybBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean();
                    categorybBean.setId(mDataBean.getCategoryb().getId());
                    mBean.setCategoryb(categorybBean);
                }
                if (mDataBean.getCategoryc() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean categorycBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean();
                    categorycBean.setId(mDataBean.getCategoryc().getId());
                    mBean.setCategoryc(categorycBean);
                }
                mBean.setId(mDataBean.getId());
                mBean.setCity(mDataBean.getCity());
                mBean.setCount(mDataBean.getCount());
                mBean.setCreateDate((String) mDataBean.getCreateDate());
                mBean.setIsOneSell(mDataBean.getIsOneSell());
                // Quantity 1, and marked as checked and chosen, so that the order screen treats
                // this single item as selected.
                mBean.setNum(1);
                mBean.setIsCheck(1);
                mBean.setChoice(true);
                mBean.setChoiceTwo(false);
                mBean.setNewRecord(false);
                mBean.setPriceCost(mDataBean.getPriceCost());
                mBean.setPriceCustom(mDataBean.getPriceCustom());
                mBean.setPriceShow(mDataBean.getPriceShow());
                mBean.setSortType(mDataBean.getSortType());
                mBean.setStore(mDataBean.getStore());
                mBean.setType(mDataBean.getType());
                mBean.setUpdateBy("1");
                mBean.setShow(false);
                mBean.setIsSelect(0);
                mBean.setUnitType(mDataBean.getUnitType());
                mBean.setUpdateDate((String) mDataBean.getUpdateDate());
                if (mDataBean.getYzbSpecification() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean yBen = new NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean();
                    yBen.setId(mDataBean.getYzbSpecification().getId());
                    mBean.setYzbSpecification(yBen);
                }
                bean.setMaterials(mBean);
                bean.setIsOneSell(mDataBean.getIsOneSell());
                // 100 is written as the buy count on the wrapper entry, apart from the quantity of
                // 1 on the material itself.
                bean.setBuyCount(100);
                bean.setIsNewRecord(false);
                bean.setAdd(false);
                bean.setMaterialsType(1);
                bean.setType(1);
                Date currentTime = new Date();
                // The creation time uses the device's current time, zone and locale in "yyyy-MM-dd
                // HH:mm:ss" form.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String dateString = formatter.format(currentTime);
                bean.setCreateDate(dateString);
                bean.setDelFlag("0");


                mListChoiceMat.add(bean);
                List<NewCarListResult.BodyBean.DataBean> mListChoiceSer = new ArrayList<>();

                List<CartListEntity> mSelectDataList = new ArrayList<>();
                // The order screen gets two groups: main materials, holding this one item, and
                // construction, which is empty.
                mSelectDataList.add(new CartListEntity("主材", mListChoiceMat));
                mSelectDataList.add(new CartListEntity("施工", mListChoiceSer));
                // isModifyOrder false opens the order screen for a new order, and not for editing
                // an existing one.
                BaseUtils.with(this).put("isModifyOrder", false).put("mDataList", (Serializable) mSelectDataList).into(CombineOrderAct.class);

                // The details screen closes, so that going back from the order screen does not
                // return here.
                finish();
                break;
            case R.id.ll_share:
                // The shared link and thumbnail add a "/" between the base URL and the stored
                // path.
                UMWeb web = new UMWeb(CommonUrl.IMGOSS + "/" + mDataBean.getUrl());
                web.setTitle(TextUtils.isEmpty(mDataBean.getName()) ? "工艺展示" : mDataBean.getName());//标题
                UMImage umImage;
                // When there is no image URL, the bundled thumbnail image is used instead, so the
                // share card always has a picture.
                if (TextUtils.isEmpty(mDataBean.getImageUrl())) {
                    umImage = new UMImage(this, R.mipmap.img_thumbnail);
                } else {
                    umImage = new UMImage(this, CommonUrl.IMGOSS + "/" + mDataBean.getImageUrl());
                }
                web.setThumb(umImage);  //缩略图
                // The description names the sharer: the store for members and purchasers, the
                // supplier's name, or the construction side's name. Any other login type leaves
                // the description unset. Each branch reads its own global login object, which must
                // be filled in for that type.
                switch (APP.loginType) {
                    case 1://会员
                    case 4://采购
                        web.setDescription("来自 " + APP.accountResult.getBody().getData().getStore().getName() + " 的分享");
                        break;
                    case 2://供应商
                        web.setDescription("来自 " + APP.gysLoginBean.getBody().getData().getName() + " 的分享");
                        break;
                    case 3://施工方
                        web.setDescription("来自 " + APP.fzUserBean.getBody().getData().getFzName() + " 的分享");
                        break;
                }
                // Opens the share panel limited to five platforms. Its outcome is only logged
                // through umShareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // The cart shortcut posts event code 19 for members or 305 for purchasers, for
                // whichever subscriber handles those codes, and then closes this screen. Other
                // types only close it.
                switch (APP.loginType) {
                    case 1:
                        EventBus.getDefault().post(new EventCenter<>(19));
                        break;

                    case 4:
                        EventBus.getDefault().post(new EventCenter<>(305));
                        break;

                }
                finish();
                break;
            case R.id.iv_show_pwd:

                // Toggles between the struck-through market price and the plain sale price, and
                // swaps the eye icon to match. The view is shown only in init's market-price
                // branch.
                if (pwdIsShow) {
                    pwdIsShow = false;
                    ivShowPwd.setImageResource(R.drawable.icon_showpw);
                    tvCount.setText("市场价");
                    tvPrice.getPaint().setAntiAlias(true);
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceShow())));

                } else {
                    pwdIsShow = true;
                    ivShowPwd.setImageResource(R.drawable.icon_showpw1);
                    tvCount.setText("销售价");
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceCustom())));
                }
                break;
            case R.id.tv_card_content:
                switch (APP.loginType) {
                    case 1:
                        // Labels are compared as text. Only the not-yet-added label sends a
                        // request; an added label just shows a reminder toast.
                        if (tvCardContent.getText().equals("加入购物车")) {

                            // The material type is sent as a string made by concatenating it with
                            // the empty string.
                            presenter.addShopCard(mDataBean.getId(), "" + mDataBean.getType());
                        } else {
                            ToastUtils.show("已加入购物车");
                        }

                        break;
                    case 4:
                        if (tvCardContent.getText().equals("加入预购清单")) {
                            // Purchasers go through a separate presenter call that takes only the
                            // id, passed through CheckStringIsEmpty.
                            presenter.addShoppingCarBuyer(CheckStringIsEmpty.checkIsEmpty(mDataBean.getId()));
                        } else {
                            ToastUtils.show("已加入预购清单");
                        }
                        break;

                }
                break;
            case R.id.tv_material_details_title_right:
                // Adding is allowed once per material object. A second tap after isSave is set
                // only shows a toast.
                if (mDataBean.isSave()) {
                    ToastUtils.show("已添加");
                } else {
                    mDataBean.setSave(true);
                    ToastUtils.show("添加成功");
                    // Event code 23 carries true to its subscriber, and then the screen closes.
                    EventBus.getDefault().post(new EventCenter<>(23, true));
                    finish();
                }
                break;

        }
    }

    /**
     * Called with the server's reply to an add request. Only error code "000" counts as success.
     */
    @Override
    public void addShopCardSuccuss(Active active) {
        // On success the label changes to the added wording for the current role, which is what
        // later stops onResume and onViewClicked from re-adding.
        if (active.getErrorCode().equals("000")) {
            switch (APP.loginType) {
                case 1:
                    SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "加入购物车成功");
                    tvCardContent.setText("已加入购物车");
                    break;

                case 4:
                    SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "加入预购清单成功");
                    tvCardContent.setText("已加入预购清单");
                    break;

            }
            // The checked background is applied for every successful add, whatever the login type.
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            ToastUtils.show(active.getMsg());
        }
    }

    @Override
    public void addShopCArdFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The labels here use the member cart wording, which matches init requesting this check only
     * for login type 1.
     */
    @Override
    public void checkSuccuss(CheckCard active) {
        // The server's existence flag sets both the label and the background, so a screen opened
        // for an item already in the cart starts in the added state.
        if (active.getBody().isIsExist()) {
            tvCardContent.setText("已加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));

        } else {
            tvCardContent.setText("加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_notis));
        }
    }

    /**
     * Share outcomes are logged by platform name. Only one specific error gets a message to the
     * user.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            Log.e("umShareListener_onStart", platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("umShareListener_Re", platform.getName());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("umShareListener_onError", platform.getName());
            // Matches the whole error message exactly. Only a message reporting that the target
            // app is not installed shows the install prompt; every other error is only logged.
            if ("错误码：2008 错误信息：没有安装应用".equals(t.getMessage())) {
                ToastUtils.show("请安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("umShareListener_Cancel", platform.getName());
        }
    };
}
