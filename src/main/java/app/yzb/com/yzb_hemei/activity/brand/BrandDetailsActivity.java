/*
 * Shows brand or craft content in a WebView and lets the user share it through the Umeng share
 * panel. Content that starts with "http" is loaded as a URL; anything else is loaded as inline
 * HTML. onCreate reads content, fromType, title and imgUrl from the intent, sets the header text
 * and the share icon's visibility from fromType, then configures and loads the WebView. The share
 * click builds a web card from those same fields, and umShareListener logs each share event.
 */
package app.yzb.com.yzb_hemei.activity.brand;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.net.CommonUrl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class BrandDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_finish_brand_details)
    ImageView ivFinishBrandDetails;
    @Bind(R.id.wv_brand_details)
    WebView wvBrandDetails;
    @Bind(R.id.tv_brand_details_title)
    TextView tvBrandDetailsTitle;
    @Bind(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;
    @Bind(R.id.iv_brand_detail_share)
    ImageView ivBrandDetailShare;
    private String content = "";
    /*fromType==88  标题取 title，不显示分享
    *            1  品牌介绍  ；
    *            others   工艺展示*/
    private int fromType = 1;
    private String title = "";
    private String imgUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("content");
        // fromType defaults to 1 when the extra is absent. That gives the brand-introduction
        // header (品牌介绍) and leaves the share icon as the layout defines it.
        fromType = getIntent().getIntExtra("fromType", 1);
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgUrl");
        if (fromType == 1)
            tvBrandDetailsTitle.setText("品牌介绍");
        else if (fromType == 88) {
            tvBrandDetailsTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            ivBrandDetailShare.setVisibility(View.GONE);
        } else {
            tvBrandDetailsTitle.setText(TextUtils.isEmpty(title) ? "工艺展示" : title);
            ivBrandDetailShare.setVisibility(View.VISIBLE);
        }
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = wvBrandDetails.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口


        // setAllowFileAccess：禁止WebView使用File协议
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        settings.setLoadWithOverviewMode(true);  //页面自适应手机屏幕
        // setDomStorageEnabled：启用或禁用DOM缓存。
        settings.setDomStorageEnabled(true);


        // setSupportZoom：WebView是否接受对此页面进行缩放。它默认是true
        settings.setSupportZoom(false);
        // 设置WebView是否使用内置的缩放机制。
        settings.setBuiltInZoomControls(false);
        //js是否启用
        settings.setJavaScriptEnabled(true);
        // 网络图像是否加载
        settings.setBlockNetworkImage(false);
        // setCacheMode：缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Mixed-content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The prefix test also matches "https", so both load as pages. Any other string is treated
        // as an HTML fragment and passed to loadData as UTF-8 HTML.
        if (content.startsWith("http")) {
            wvBrandDetails.loadUrl(content);
            // Loading the URL here and returning true keeps link navigation inside this WebView
            // instead of handing it to an outside browser.
            wvBrandDetails.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    //  在当前webView中加载html5页面
                    webView.loadUrl(url);
                    return true;
                }
            });
            if (!TextUtils.isEmpty(content)) {
                // The progress bar is driven only for URL content. It shows the current percentage
                // until the page reaches 100, then hides.
                wvBrandDetails.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (newProgress == 100) {
                            //当loading结束时，隐藏progressbar
                            webviewProgressbar.setVisibility(View.GONE);
                        } else {
                            webviewProgressbar.setVisibility(View.VISIBLE);
                            webviewProgressbar.setProgress(newProgress);
                        }

                    }
                });
            }
        } else wvBrandDetails.loadData(content, "text/html", "UTF-8");
    }

    @OnClick({R.id.iv_finish_brand_details, R.id.iv_brand_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_brand_details:
                finish();
                break;
            case R.id.iv_brand_detail_share:
                // The card links to the content string itself. Its title falls back to the
                // craft-display label, the same way the header does.
                UMWeb web = new UMWeb(content);
                web.setTitle(TextUtils.isEmpty(title) ? "工艺展示" : title);//标题
                UMImage umImage;
                // Without imgUrl, the bundled thumbnail is used. Otherwise the image comes from
                // the IMGOSS base, a slash, and imgUrl.
                if (TextUtils.isEmpty(imgUrl)) {
                    umImage = new UMImage(this, R.mipmap.img_thumbnail);
                } else umImage = new UMImage(this, CommonUrl.IMGOSS + "/" + imgUrl);

                web.setThumb(umImage);
                // The description names the store taken from the logged-in account data held in
                // APP.accountResult.
                web.setDescription("来自 " + APP.accountResult.getBody().getData().getStore().getName() + " 的分享");//描述
                // The panel offers five share targets and reports the start, result, error and
                // cancel of each share through umShareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
                break;
        }
    }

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
            // Only this exact error message, which says the target app is not installed, triggers
            // the install prompt; all other errors are just logged.
            if (throwable.getMessage().equals("错误码：2008 错误信息：没有安装应用"))
                ToastUtils.show("请安装应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("umShareListener_Cancel", share_media.getName());
        }
    };
}
