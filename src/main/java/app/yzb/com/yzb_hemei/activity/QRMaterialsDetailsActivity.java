/*
 * Shows one material's detail page and lets the user share it, add it to the cart, buy it at once,
 * or pick it for the screen that opened this one. onCreate reads the launching bundle, and
 * initTitle uses fromType to choose which presenter request to send and which title and bottom
 * controls to show. The presenter answers through getMaterialDetailSuccuss or
 * getMaterialDetailSuccussForBill. These keep the result, the page url and the category names,
 * then call initWebView, so the page loads only after url is known. Every click goes through
 * onViewClicked, which reads that stored state and then posts EventBus events or opens the order
 * screen.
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
import app.yzb.com.yzb_hemei.bean.CodeMaterialsResult;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.fragment.bean.FreeMaterialsResultBean;
import app.yzb.com.yzb_hemei.presenter.QRMaterialsDetailsPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.ObservableWebView;
import app.yzb.com.yzb_hemei.view.QRMaterialsDetailsView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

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
 * The presenter comes from createPresenter and is used through the inherited presenter field. It
 * reports back through the QRMaterialsDetailsView methods at the end of this class.
 */
public class QRMaterialsDetailsActivity extends MvpActivity<QRMaterialsDetailsView, QRMaterialsDetailsPresenter>
        implements QRMaterialsDetailsView {

    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.iv_top_go_card)
    ImageView ivTopGoCard;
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
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;
    @Bind(R.id.tv_card_content)
    TextView tvCardContent;
    @Bind(R.id.webview_progressbar)
    ProgressBar webViewProgressBar;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    /**
     * The default of 1 is replaced in onCreate by the bundle's value. Every branch in initTitle
     * and in the selection click is chosen from this field.
     */
    private int fromType = 1;
    /**
     * Kept after onCreate because later steps read id, packageId, name and imageUrl from it.
     */
    private Bundle bundle;
    /**
     * False means the struck-through show price is on screen; true means the custom price is. Only
     * the iv_show_pwd click flips it.
     */
    private boolean pwdIsShow = false;

    private String storeId;
    private String id;
    /**
     * Category names are compared with APP.scarnCategry when the user selects the item.
     * categoryDName is filled only by the bill callback, so on the other path it stays null and
     * never matches.
     */
    private String categoryName;
    private String categoryBName;
    private String categoryCName;
    private String categoryDName;
    /**
     * Page path filled by either result callback. It is prefixed with CommonUrl.IMGOSS both when
     * the page loads and when it is shared.
     */
    private String url;
    /**
     * Assigned only in getMaterialDetailSuccuss, so on the bill path it stays null. The cart,
     * buy-now and price-toggle actions depend on that callback having run.
     */
    private DataBean resultBean;

    /**
     * Stored only by getMaterialDetailSuccussForBill and only when its error code is "000". It is
     * the object posted when fromType 2, 3 or 5 selects the item.
     */
    private CodeMaterialsResult.BodyBean.DataBean codeResult;
    private List<DataBean> saveDataBeans = new ArrayList<>();

    @NonNull
    @Override
    public QRMaterialsDetailsPresenter createPresenter() {
        return new QRMaterialsDetailsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.billing_materials_details_act;
    }

    /**
     * Closes this page when event code 21 or 24 arrives. This activity also posts both codes when
     * a material is chosen.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 21 || eventCenter.getEventCode() == 24) {
            this.finish();
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    /**
     * Registers this activity as the presenter's view, so the presenter's results reach the
     * callback methods below.
     */
    @Override
    public void initData() {
        presenter.attachView(getMvpView());

    }

    @Override
    public void initListener() {

    }

    /**
     * The intent must carry a Bundle under "bundle". A missing fromType reads as 0 and falls to
     * the bill request in initTitle. A missing storeId or id is null. Views are bound before
     * initTitle because initTitle changes their visibility and text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        bundle = this.getIntent().getBundleExtra("bundle");
        fromType = bundle.getInt("fromType");
        storeId = bundle.getString("storeId");
        id = bundle.getString("id");
        initTitle();
    }

    /**
     * 根据来源类型加载详情并设置标题栏
     */
    public void initTitle() {
        // The first block picks the request. Type 21 asks only for the detail. Types 1, 4, 6, 8,
        // 10, 11 and 12 also ask whether the item is already in the cart. Any other value,
        // including 0, asks for the bill detail using packageId.
        if (fromType == 21) {
            layoutBottom.setVisibility(View.GONE);
            llTitleRight.setVisibility(View.GONE);
            tvMaterialDetailsTitleRight.setVisibility(View.GONE);
            presenter.getQRMaterialsDetails(CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")), fromType, storeId);
        } else if (fromType == 1 || fromType == 8 || fromType == 4 || fromType == 6 || fromType == 10 || fromType == 11 || fromType == 12) {
            presenter.getQRMaterialsDetails(CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")), fromType, storeId);
            presenter.checkAddCard(id);
        } else {
            presenter.getQRMaterialsDetailsForBill(CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")), CheckStringIsEmpty.checkIsEmpty(bundle.getString("packageId")));
            presenter.checkAddCard(id);
        }
        // The later blocks only set visibility and text, and they run in order, so each can
        // override the one before. For 11, the else branch shows the right text as "选择", then the
        // next block changes it to "添加" and sends a second cart check. For 21, the else branch
        // makes the text visible and the last block hides it again.
        if (fromType == 1 || fromType == 8) {
            layoutBottom.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);

            tvMaterialDetailsTitleRight.setText("选择");
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
        }
        if (fromType == 11 || fromType == 12) {
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
            tvMaterialDetailsTitleRight.setText("添加");
            presenter.checkAddCard(id);
        }
        if (fromType == 21) {
            tvMaterialDetailsTitleRight.setVisibility(View.GONE);
        }

    }


    /**
     * Called from the result callbacks once url is set. Each call applies the settings and
     * listeners again and loads the page.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // A fixed desktop-browser user agent replaces the WebView default. Wide viewport plus
        // overview mode then fit a page wider than the screen to the screen's width.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // App cache is off and the cache mode is LOAD_NO_CACHE, so each load fetches the page from
        // the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets http images load inside an https page but blocks http
            // scripts.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The base and url are joined with nothing between them, whereas the share thumbnail below
        // inserts "/".
        webView.loadUrl(CommonUrl.IMGOSS + url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView rather than leaving the app. Returning true
                // tells the WebView the navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate fails verification does not load at
                // all.
                handler.cancel();
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fades the title bar in over the first 750 units of vertical scroll and switches the icon
        // set according to scroll direction.
        webView.setScrollViewListener(new ObservableWebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableWebView scrollView, int x, int y, int oldx, int oldy) {
                //ScrollView滑动的距离
                //设置title的背景颜色
                int windowHeight = 750;
                if (y <= 0) {
                    reMaterialTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    tvMaterialDetailsTitleRight.setTextColor(Color.WHITE);
                    ivTopBlack.setAlpha(1f);
                    ivTopGoCard.setAlpha(1f);
                    iv_share.setAlpha(1f);
                } else if (y > 0 && y <= windowHeight) {
                    // Worked example: y = 375 gives scale 0.5 and alpha 127.5, cast to 127, so the
                    // bar is half-opaque white and the icons are at half alpha. At y = 750, alpha
                    // reaches 255.
                    float scale = (float) y / windowHeight;
                    float alpha = (255 * scale);
                    reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    // Just above 0 the icons are almost transparent, although at exactly 0 they
                    // are fully opaque, because here their alpha follows scale.
                    ivTopBlack.setAlpha(scale);
                    ivTopGoCard.setAlpha(scale);
                    iv_share.setAlpha(scale);

                    tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                    // Scrolling down (oldy < y) drops the round backgrounds and shows black icons.
                    // Scrolling up brings back the backgrounds and white icons. The right text
                    // color is set again in each branch so that it suits the chosen background.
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
                    // Past 750 only the background is forced to opaque white. Icons, text colors
                    // and backgrounds keep whatever the last in-range event set.
                    reMaterialTitle.setBackgroundColor(Color.WHITE);
                }
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides when progress reports 100 and shows again for any later load
                // reporting less.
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
     * Single handler for the seven clickable views, chosen by id. The ViewBinder forwards each
     * view's clicks here.
     */
    @OnClick({R.id.ll_share, R.id.layouBuyNow, R.id.layoutAddCar, R.id.tv_material_details_title_right, R.id.ll_title_left, R.id.iv_show_pwd, R.id.iv_top_go_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches between the show price with a strike-through and the custom price without
            // one. Both branches read resultBean, so this depends on getMaterialDetailSuccuss
            // having run.
            case R.id.iv_show_pwd:
                if (pwdIsShow) {
                    pwdIsShow = false;
                    ivShowPwd.setImageResource(R.drawable.icon_showpw);
                    tvCount.setText("市场价");
                    tvPrice.getPaint().setAntiAlias(true);
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceShow())));
                } else {
                    pwdIsShow = true;
                    ivShowPwd.setImageResource(R.drawable.icon_showpw1);
                    tvCount.setText("销售价");
                    // setFlags(0) clears anti-aliasing along with the strike-through. The other
                    // branch therefore sets ANTI_ALIAS_FLAG again together with the strike.
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceCustom())));
                }

                break;
            case R.id.ll_title_left:
                QRMaterialsDetailsActivity.this.finish();
                break;
            case R.id.ll_share:
                // The shared link is the same page the WebView shows. The title falls back to
                // fixed text when the bundle has no name, and the thumbnail falls back to a
                // bundled image when it has no imageUrl.
                UMWeb web = new UMWeb(CommonUrl.IMGOSS + url);
                web.setTitle(TextUtils.isEmpty(bundle.getString("name")) ? "分享主材" : bundle.getString("name"));//标题
                UMImage umImage;
                if (TextUtils.isEmpty(bundle.getString("imageUrl"))) {
                    umImage = new UMImage(this, R.mipmap.img_thumbnail);
                } else {
                    umImage = new UMImage(this, CommonUrl.IMGOSS + "/" + bundle.getString("imageUrl"));
                }
                web.setThumb(umImage);  //缩略图
                // The description names the sender from the login bean that matches APP.loginType.
                // For any login type other than 1 to 4, no description is set.
                switch (APP.loginType) {
                    case 1:
                    case 4:
                        web.setDescription("来自 " + APP.accountResult.getBody().getData().getStore().getName() + " 的分享");//描述
                        break;
                    case 2:
                        web.setDescription("来自 " + APP.gysLoginBean.getBody().getData().getName() + " 的分享");//描述

                        break;
                    case 3:
                        web.setDescription("来自 " + APP.fzUserBean.getBody().getData().getFzName() + " 的分享");//描述
                        break;
                }

                // Opens a picker with five share targets. Start, result, error and cancel are
                // reported to umShareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                                , SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();

                break;
            case R.id.iv_top_go_card:
                //跳转到购物车
                EventBus.getDefault().post(new EventCenter(19));
                QRMaterialsDetailsActivity.this.finish();
                break;
            case R.id.tv_material_details_title_right:
                // Types 11 and 12 post resultBean and then reach the finish below. Type 11 checks
                // for null first and shows a toast instead; type 12 posts even a null resultBean.
                if (fromType == 11) {
                    if (resultBean == null) {
                        ToastUtils.show("系统无对应数据..");

                    } else {
                        EventBus.getDefault().post(new EventCenter(24, resultBean));
                    }
                } else if (fromType == 12) {
                    EventBus.getDefault().post(new EventCenter(25, resultBean));
                } else {
                    String categry;
                    // The suffix "类" is appended only when it is absent, so both "X" and "X类"
                    // compare as "X类".
                    if (!APP.scarnCategry.endsWith("类")) {
                        categry = APP.scarnCategry + "类";
                    } else {
                        categry = APP.scarnCategry;
                    }
                    // The check runs only once categoryName is known, and the item passes if any
                    // of its category names equals categry. On a mismatch the dialog opens and
                    // break skips the finish below, so the page closes only when the user presses
                    // the dialog button.
                    if (categoryName != null && categry != null && !categry.equals(categoryName) &&
                            !categry.equals(categoryBName) &&
                            !categry.equals(categoryCName) &&
                            !categry.equals(categoryDName)) {
                        TipDialogUtils.init(QRMaterialsDetailsActivity.this, getSupportFragmentManager())
                                .setTitle("", false)
                                .setContest("该商品不属于\"" + categry + "\"类可选主材")
                                .setShowChoiceBtn(false)
                                .setShowBottom(true)
                                .setBottomtest("取消")
                                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                    @Override
                                    public void bottomListen(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                        QRMaterialsDetailsActivity.this.finish();

                                    }
                                })
                                .show(false);
                        break;
                    }

                    // Types 4, 6 and 10 also require resultBean's id to be in
                    // APP.scarnCategryList. A null list counts as not containing it, which leads
                    // to the dialog and break.
                    if (fromType == 4 || fromType == 6 || fromType == 10) {
                        if (resultBean == null) {
                            ToastUtils.show("系统无对应数据..");
                        } else {
                            if (APP.scarnCategryList != null && APP.scarnCategryList.contains(resultBean.getId())) {
                                EventBus.getDefault().post(new EventCenter(21, resultBean));


                            } else {
                                TipDialogUtils.init(QRMaterialsDetailsActivity.this, getSupportFragmentManager())
                                        .setTitle("", false)
                                        .setContest("该商品不属于\"" + APP.scarnCategry + "\"可选主材")
                                        .setShowChoiceBtn(false)
                                        .setShowBottom(true)
                                        .setBottomtest("取消")
                                        .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                            @Override
                                            public void bottomListen(BaseNiceDialog dialog) {
                                                dialog.dismiss();
                                                QRMaterialsDetailsActivity.this.finish();

                                            }
                                        })
                                        .show(false);
                                break;
                            }
                        }
                    } else {
                        // Types 2, 3 and 5 post the bill result. Any other type posts nothing and
                        // just reaches the finish.
                        if (fromType == 2 || fromType == 3 || fromType == 5) {
                            if (codeResult == null) {
                                ToastUtils.show("系统无对应数据..");
                            } else {
                                EventBus.getDefault().post(new EventCenter(22, codeResult));
                            }
                        }
                    }
                }
                // Reached by every path that did not break earlier, including the missing-data
                // toasts. The page therefore closes even when nothing was posted.
                QRMaterialsDetailsActivity.this.finish();
                break;
            case R.id.layoutAddCar:
                if (resultBean != null) {
                    // The button label also serves as the cart state, set by checkSuccuss and
                    // addShopCardSuccuss. A request is sent only while the label shows the
                    // not-yet-added text.
                    if (tvCardContent.getText().equals("加入购物车")) {
                        presenter.addShopCard(resultBean.getId(), resultBean.getType() + "");
                    } else {
                        ToastUtils.show("已加入购物车");
                    }
                } else {
                    ToastUtils.show("系统无对应数据..");

                }
                break;
            case R.id.layouBuyNow:
                // Builds a one-item order from resultBean without going through the cart. It is a
                // DataBean wrapping a MaterialsBean copied field by field, with num 1, checked and
                // chosen flags set, and the current time as the creation date.
                if (resultBean != null) {
                    List<NewCarListResult.BodyBean.DataBean> mListChoiceMat = new ArrayList<>();
                    NewCarListResult.BodyBean.DataBean bean = new NewCarListResult.BodyBean.DataBean();

                    bean.setId(resultBean.getId());
                    NewCarListResult.BodyBean.DataBean.MaterialsBean mBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean();
                    mBean.setMerchantId(resultBean.getMerchantId());
                    // Merchant, categories and specification are copied as beans carrying only the
                    // id, and only when resultBean has them.
                    if (resultBean.getMerchant() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean merchantBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean();
                        merchantBean.setId(resultBean.getMerchant().getId());
                        mBean.setMerchant(merchantBean);
                    }
                    mBean.setImageUrl(resultBean.getImageUrl());
                    mBean.setMerchantBrandName(resultBean.getMerchantBrandName());

                    mBean.setName(resultBean.getName());
                    mBean.setRemarks(resultBean.getRemarks());
                    mBean.setUrl(resultBean.getUrl());
                    if (resultBean.getCategorya() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean categoryaBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean();
                        categoryaBean.setId(resultBean.getCategorya().getId());
                        mBean.setCategorya(categoryaBean);

                    }
                    if (resultBean.getCategoryb() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean categorybBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean();
                        categorybBean.setId(resultBean.getCategoryb().getId());
                        mBean.setCategoryb(categorybBean);

                    }
                    if (resultBean.getCategoryc() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean categorycBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean();
                        categorycBean.setId(resultBean.getCategoryc().getId());
                        mBean.setCategoryc(categorycBean);

                    }
                    mBean.setId(resultBean.getId());
                    mBean.setCity(resultBean.getCity());
                    mBean.setCount(resultBean.getCount());
                    mBean.setCreateDate((String) resultBean.getCreateDate());
                    mBean.setIsOneSell(resultBean.getIsOneSell());
                    mBean.setNum(1.0f);
                    mBean.setIsCheck(1);
                    mBean.setChoice(true);
                    mBean.setChoiceTwo(false);
                    mBean.setNewRecord(false);
                    mBean.setPriceCost(resultBean.getPriceCost());
                    mBean.setPriceCustom(resultBean.getPriceCustom());
                    mBean.setPriceShow(resultBean.getPriceShow());
                    mBean.setSortType(resultBean.getSortType());
                    mBean.setStore(resultBean.getStore());
                    mBean.setType(resultBean.getType());
                    mBean.setUpdateBy("1");
                    mBean.setShow(false);
                    mBean.setIsSelect(0);
                    mBean.setUnitType(resultBean.getUnitType());
                    mBean.setUpdateDate((String) resultBean.getUpdateDate());
                    if (resultBean.getYzbSpecification() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean yBen = new NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean();
                        yBen.setId(resultBean.getYzbSpecification().getId());
                        mBean.setYzbSpecification(yBen);

                    }
                    bean.setMaterials(mBean);
                    bean.setIsOneSell(resultBean.getIsOneSell());
                    bean.setBuyCount(100f);
                    bean.setIsNewRecord(false);
                    bean.setAdd(false);
                    bean.setMaterialsType(1);
                    bean.setType(1);
                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateString = formatter.format(currentTime);
                    bean.setCreateDate(dateString);
                    bean.setDelFlag("0");
                    mListChoiceMat.add(bean);

                    List<NewCarListResult.BodyBean.DataBean> mListChoiceSer = new ArrayList<>();

                    List<CartListEntity> mSelectDataList;
                    mSelectDataList = new ArrayList<>();
                    // The order screen receives two groups with isModifyOrder false: the materials
                    // group holding this item, and an empty construction group.
                    mSelectDataList.add(new CartListEntity("主材", mListChoiceMat));
                    mSelectDataList.add(new CartListEntity("施工", mListChoiceSer));
                    BaseUtils.with(QRMaterialsDetailsActivity.this).put("isModifyOrder", false).put("mDataList", (Serializable) mSelectDataList).into(CombineOrderAct.class);
                } else {
                    ToastUtils.show("系统无对应数据..");
                }
                break;
        }
    }

    /**
     * Each callback logs the share stage with the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("umShareListener_onStart", share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("umShareListener_Re", share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("umShareListener_onError", share_media.getName());
            // Only an error whose message equals this exact text produces the install prompt.
            // Every other error is only logged.
            if (throwable.getMessage().equals("错误码：2008 错误信息：没有安装应用")) {
                ToastUtils.show("请安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("umShareListener_Cancel", share_media.getName());
        }
    };

    @Override
    public void getMaterialDetailSuccuss(FreeMaterialsResultBean materialsResultBean) {

        // resultBean is assigned before the error code is checked. It therefore holds the body
        // data even when the request reports failure and the dialog below closes the page.
        resultBean = materialsResultBean.getBody().getData();
        if (materialsResultBean.getErrorCode().equals("000")) {
            url = resultBean.getUrl();
            // The price shown depends on login type. Type 4 shows the supply price and type 2 the
            // cost price. Other types show the custom price for items with isOneSell 1, or
            // otherwise the struck-through show price with the toggle visible.
            if (APP.loginType == 4) {
                tvCount.setText("进货价");
                ivShowPwd.setVisibility(View.GONE);
                tvOne.setVisibility(View.GONE);
                layouBuyNow.setVisibility(View.VISIBLE);
                tvPrice.getPaint().setFlags(0);
                tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceSupply())));

            } else if (APP.loginType == 2) {
                tvCount.setText("结算价");
                ivShowPwd.setVisibility(View.GONE);
                tvOne.setVisibility(View.GONE);
                layouBuyNow.setVisibility(View.VISIBLE);
                tvPrice.getPaint().setFlags(0);
                tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceCost())));

            } else {
                if (resultBean.getIsOneSell() == 1) {
                    tvCount.setText("销售价");
                    ivShowPwd.setVisibility(View.GONE);
                    tvOne.setVisibility(View.VISIBLE);
                    layouBuyNow.setVisibility(View.VISIBLE);
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceCustom())));
                } else {
                    tvCount.setText("市场价");
                    tvOne.setVisibility(View.GONE);
                    ivShowPwd.setVisibility(View.VISIBLE);
                    layouBuyNow.setVisibility(View.GONE);
                    tvPrice.getPaint().setAntiAlias(true);
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceShow())));
                }
            }

            // These names feed the category check in onViewClicked. A missing category leaves the
            // field at its earlier value, which starts as null.
            if (resultBean.getCategorya() != null) {
                categoryName = resultBean.getCategorya().getName();
            }
            if (resultBean.getCategoryb() != null) {
                categoryBName = resultBean.getCategoryb().getName();
            }
            if (resultBean.getCategoryc() != null) {
                categoryCName = resultBean.getCategoryc().getName();
            }


            // Runs only after url has been set above, because initWebView builds the page address
            // from it.
            initWebView();
        } else {
            // For any code other than "000", the server's message is shown, and confirming the
            // dialog closes the page.
            TipDialogUtils.init(getActivity(), getActivity().getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest(materialsResultBean.getMsg())
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            QRMaterialsDetailsActivity.this.finish();
                        }
                    })
                    .show(true);
        }
    }

    @Override
    public void getMaterialDetailSuccussForBill(CodeMaterialsResult codeMaterialsResult) {
        // Unlike the other callback, this one stores its result only on success, so codeResult
        // stays null after a failed bill request.
        if (codeMaterialsResult.getErrorCode().equals("000")) {
            codeResult = codeMaterialsResult.getBody().getData();
            url = codeResult.getUrl();


            if (codeResult.getCategorya() != null) {
                categoryName = codeResult.getCategorya().getName();
                Log.e("scarnCategry==", codeResult.getId());
            }
            if (codeResult.getCategoryb() != null) {
                categoryBName = codeResult.getCategoryb().getName();
            }
            if (codeResult.getCategoryc() != null) {
                categoryCName = codeResult.getCategoryc().getName();
            }
            if (codeResult.getCategoryd() != null) {
                categoryDName = codeResult.getCategoryd().getName();
            }


            initWebView();
        } else {
            TipDialogUtils.init(getActivity(), getActivity().getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest(codeMaterialsResult.getMsg())
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            QRMaterialsDetailsActivity.this.finish();
                        }
                    })
                    .show(true);
        }


    }

    @Override
    public void addShopCardSuccuss(Active active) {
        // On success the label switches to the added text, so later add-to-cart clicks only show a
        // toast instead of sending a request.
        if (active.getErrorCode().equals("000")) {
            SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "加入购物车成功");
            tvCardContent.setText("已加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            ToastUtils.show(active.getMsg());

        }

    }

    @Override
    public void addShopCardFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void checkSuccuss(CheckCard checkCard) {
        // Sets the cart button's label and background from the server's existence flag. The
        // add-to-cart click reads that label to decide whether to send a request.
        if (checkCard.getBody().isIsExist()) {
            tvCardContent.setText("已加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            tvCardContent.setText("加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_notis));
        }

    }
}
