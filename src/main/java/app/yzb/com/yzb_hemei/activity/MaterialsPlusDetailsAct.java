/*
 * Shows a material's detail page in a web view loaded from an address built from intent extras,
 * with a header that fades in as the page scrolls. init reads the extras, then configures and
 * loads the web view; initTitle then shows or hides the select text based on formtype. Once a page
 * finishes, a scroll listener maps vertical offset 0–750 to header opacity and swaps between white
 * and dark icons by scroll direction. Clicks close the screen, open a share panel with the page
 * link, title, thumbnail and a sender description picked by login type, or return the clicked
 * position as a result.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.CodeMaterialsResult;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.net.CommonUrl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 主材详情界面
 */

public class MaterialsPlusDetailsAct extends BaseActivity {
    /**
     * These views are assigned by ButterKnife.bind in onCreate through the companion binder, so
     * they are null until that call and their ids must exist in the layout.
     */
    @Bind(R.id.webView)
    ObservableWebView webView;
    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.iv_top_go_card)
    ImageView ivTopGoCard;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;//选择按钮
    @Bind(R.id.lineBottom)
    View lineBottom;
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;
    @Bind(R.id.iv_share)
    ImageView iv_share;//分享图标

    private CodeMaterialsResult codeMaterialsResult;
    /**
     * 主材名称
     */
    private String materialName;
    /**
     * 点击条目的位置
     */
    private int position;
    /**
     * 默认为0，为1时隐藏选择按钮
     */
    private int formType = 0;
    //添加的网页地址
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound views exist. init must run
        // before initTitle because initTitle reads the formType that init sets.
        setContentView(R.layout.materials_plus_details);
        ButterKnife.bind(this);
        init();
        initTitle();
    }

    public void init() {
        // Extras are read once here. A missing url or materialName stays null, and missing int
        // extras default to 0, so a caller that omits the formtype key gets the select text.
        url = getIntent().getStringExtra("url");
        position = getIntent().getIntExtra("position", 0);
        materialName = getIntent().getStringExtra("materialName");
        formType = getIntent().getIntExtra("formtype", 0);
        initWebView();
        /**
         * 判断分享图片地址是否为空
         */
        if (StringUtil.isEmpty(getIntent().getStringExtra("imageUrl"))) {
            ll_share.setVisibility(View.GONE);
        } else {
            ll_share.setVisibility(View.VISIBLE);
        }
        tvMaterialDetailsTitle.setText(materialName);
        // The title starts fully transparent (alpha 0) and only becomes readable as the scroll
        // listener raises its alpha.
        tvMaterialDetailsTitle.setTextColor(Color.argb(0x00, 0x00, 0x00, 0x00));
    }

    public void initTitle() {

        // Any formType other than 1, including the default 0, shows the select text.
        if (formType != 1) {
            tvMaterialDetailsTitleRight.setText("选择");
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
        } else {
            tvMaterialDetailsTitleRight.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Reports a desktop Chrome user agent to the server in place of the WebView default.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置支持文件使用
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // 加载图片
        settings.setBlockNetworkImage(false);
        // With LOAD_NO_CACHE and the app cache off, each load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//WebSettings.LOAD_NO_CACHE 不使用缓存，只从网络获取数据.

        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0及其以上设置
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page address is CommonUrl.IMGOSS followed directly by the url extra with no
        // separator, unlike the share thumbnail below, which inserts a slash.
        webView.loadUrl(CommonUrl.IMGOSS + url);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书有误时不加载
            }
        });

        // 加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            // The scroll listener is set each time a page finishes loading, so header fading
            // starts only once content has loaded.
            public void onPageFinished(WebView view, String url) {
                webView.setScrollViewListener(new ObservableWebView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableWebView scrollView, int x, int y, int oldx, int oldy) {
                        // At or above the top, the header is fully transparent, the select text
                        // is white and the icons are opaque again.
                        if (y <= 0) {
                            reMaterialTitle.setBackgroundColor(Color.argb(0x00, 0xff, 0xff, 0xff));
                            tvMaterialDetailsTitle.setTextColor(Color.argb(0x00, 0x00, 0x00, 0x00));
                            tvMaterialDetailsTitleRight.setTextColor(Color.WHITE);
                            ivTopBlack.setAlpha(1f);
                            ivTopGoCard.setAlpha(1f);
                            iv_share.setAlpha(1f);
                        } else if (y > 0 && y <= 750) {
                            // Offset maps linearly to opacity over 0–750. At y = 375, scale is 0.5
                            // and alpha is 127.5, cast to 127, so the background, title and select
                            // text are half opaque and the icons get alpha 0.5. At y = 750, alpha
                            // reaches 255.
                            float scale = (float) y / 750;
                            float alpha = (255 * scale);
                            float alpha_tv = (255 * scale);
                            reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 0xff, 0xff, 0xff));
                            tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha_tv, 0x00, 0x00, 0x00));
                            ivTopBlack.setAlpha(scale);
                            ivTopGoCard.setAlpha(scale);
                            iv_share.setAlpha(scale);
                            tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha_tv, 0xff, 0xff, 0xff));
                             /*向下滚动时*/
                            if (oldy < y) {
                                llTitleLeft.setBackground(null);
                                llTitleRight.setBackground(null);
                                ll_share.setBackground(null);
                                ivTopBlack.setImageResource(R.drawable.icon_return_black);
                                ivTopGoCard.setImageResource(R.drawable.icon_shop_black);
                                iv_share.setImageResource(R.drawable.icon_share_black);
                                tvMaterialDetailsTitleRight.setBackground(null);
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha_tv, 0x00, 0x00, 0x00));
                            } else {
                                llTitleLeft.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                llTitleRight.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                ll_share.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                ivTopBlack.setImageResource(R.drawable.icon_return_white);
                                ivTopGoCard.setImageResource(R.drawable.icon_shop_white);
                                iv_share.setImageResource(R.drawable.share_img);
                                tvMaterialDetailsTitleRight.setBackground(getResources().getDrawable(R.drawable.material_details_title_right_shape));
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha_tv, 0xff, 0xff, 0xff));
                            }
                        } else {
                            // Past 750, only the header background is set, to opaque white. The
                            // icons, title and select text keep whatever the last in-range event
                            // gave them.
                            reMaterialTitle.setBackgroundColor(Color.WHITE);
                        }
                    }
                });
            }


        });
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before clearHistory, clearMatches and destroy, and
        // all of this runs before super.onDestroy.
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }

            webView.clearHistory(); //清理历史记录
            webView.clearMatches();
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * The three ids match the views the binder gives click listeners; the switch tells them apart.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_share, R.id.tv_material_details_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_share://分享
                // The shared link is the same address the WebView loaded.
                UMWeb web = new UMWeb(CommonUrl.IMGOSS + url);
                web.setTitle(TextUtils.isEmpty(materialName) ? "分享主材" : materialName);//标题
                UMImage umImage = null;
                // The thumbnail address joins IMGOSS and the imageUrl extra with a slash. When
                // shareUrl is null, the bundled img_thumbnail image is used instead.
                String shareUrl = TextUtils.isEmpty(CommonUrl.IMGOSS + getIntent().getStringExtra("imageUrl")) ? null : CommonUrl.IMGOSS + "/" + getIntent().getStringExtra("imageUrl");

                if (shareUrl == null) {

                    umImage = new UMImage(MaterialsPlusDetailsAct.this, R.mipmap.img_thumbnail);
                } else {
                    umImage = new UMImage(MaterialsPlusDetailsAct.this, CommonUrl.IMGOSS + "/" + getIntent().getStringExtra("imageUrl"));
                }
                web.setThumb(umImage);  //缩略图
                /*描述*/
                switch (APP.loginType) {
                    // The description names the sender from the account data for the current login
                    // type. Types 1 and 4 use the store name, and types 2 and 3 use their own
                    // account's name. Any other type leaves no description.
                    case 1:
                    case 4:
                        web.setDescription("来自 " + APP.accountResult.getBody().getData().getStore().getName() + " 的分享");
                        break;
                    case 2:
                        web.setDescription("来自 " + APP.gysLoginBean.getBody().getData().getName() + " 的分享");
                        break;
                    case 3:
                        web.setDescription("来自 " + APP.fzUserBean.getBody().getData().getFzName() + " 的分享");
                        break;
                }
                // Opens a share panel limited to five platforms, with umShareListener receiving
                // the outcome.
                new ShareAction(MaterialsPlusDetailsAct.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
                break;
            case R.id.tv_material_details_title_right:
                // The result reuses the launching intent, so its original extras go back too, plus
                // a bundle holding isChoice true and the clicked position. The caller receives
                // result code 9.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChoice", true);
                bundle.putInt("position", position);
                intent.putExtra("bundle", bundle);
                MaterialsPlusDetailsAct.this.setResult(9, intent);
                finish();
                break;
        }

    }

    /**
     * 友盟的分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Each callback logs the platform name at error level.
            Log.e("umShareListener_onStart", platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("umShareListener_Re", platform.getName());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("umShareListener_onError", platform.getName());
            // Only an error whose message equals this exact text shows the install prompt; any
            // other error is only logged.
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
