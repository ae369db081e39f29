/*
 * Shows a house case page in a web view and lets the user close it or share it. onCreate binds the
 * views, reads the case id, relative URL, name and logo from the intent extras, and sets up the
 * web view to load the server root plus that path with caching off and JavaScript on. A chrome
 * client drives the progress bar. The share button builds a link card from the same URL, name and
 * logo and opens a share panel, whose listener logs each stage and prompts the user only when the
 * target app is missing.
 */
package app.yzb.com.yzb_hemei.activity.housecase;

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
import android.widget.ProgressBar;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.housecase.presenter.HouseCaseDetailsPresenter;
import app.yzb.com.yzb_hemei.activity.housecase.view.HouseCaseDetailsView;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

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

public class HouseCaseDetailActivity extends MvpActivity<HouseCaseDetailsView, HouseCaseDetailsPresenter> implements HouseCaseDetailsView {

    @Bind(R.id.webview_house_case_detail)
    WebView webviewHouseCaseDetail;
    @Bind(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;
    /**
     * Filled from intent extras in onCreate; getStringExtra returns null for an absent extra,
     * which replaces these empty defaults.
     */
    private String houseCaseId = "";
    private String houseCaseUrl = "";
    private String houseCaseName = "";
    private String houseCaseLogo = "";

    @NonNull
    @Override
    public HouseCaseDetailsPresenter createPresenter() {
        return new HouseCaseDetailsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_house_case_detials;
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
        // Must run before initWebView, which uses the bound web view and progress bar.
        ButterKnife.bind(this);
        houseCaseId = getIntent().getStringExtra("houseCaseId");
        houseCaseUrl = getIntent().getStringExtra("houseCaseUrl");
        houseCaseName = getIntent().getStringExtra("houseCaseName");
        houseCaseLogo = getIntent().getStringExtra("houseCaseLogo");
        initWebView();
    }


    /**
     * Turns on JavaScript and DOM storage and turns off the app cache and zoom, so the page opens
     * fitted to overview width and is fetched fresh on each visit.
     */
    private void initWebView() {
        WebSettings webSettings = webviewHouseCaseDetail.getSettings();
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
        webSettings.setBlockNetworkImage(false);//这里设置的false
        // With LOAD_NO_CACHE and the app cache disabled, each opening refetches the page from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The relative path from the intent is appended directly to the server root; sharing uses
        // the same address.
        webviewHouseCaseDetail.loadUrl(CommonUrl.getRootUrl() + houseCaseUrl);
        webviewHouseCaseDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //证书错误时不加载页面
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the web view stop loading the page rather than go on with a bad
                // certificate.
                handler.cancel();
            }

        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //此处是为了WebView在Android 5.0之上请求也是以http开头的图片资源
            webviewHouseCaseDetail.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webviewHouseCaseDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it with that progress, so the
                // bar returns when another page starts loading.
                if (newProgress == 100) {
                    webviewProgressbar.setVisibility(View.GONE);
                } else {
                    webviewProgressbar.setVisibility(View.VISIBLE);
                    webviewProgressbar.setProgress(newProgress);
                }
            }

        });
    }


    @OnClick({R.id.ll_finish_house_case_detials, R.id.ll_share_house_case_detials})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish_house_case_detials:
                finish();
                break;
            case R.id.ll_share_house_case_detials:
                // The shared link is the same address the web view loaded, titled with the case
                // name from the intent.
                UMWeb web = new UMWeb(CommonUrl.getRootUrl() + houseCaseUrl);
                web.setTitle(houseCaseName);

                UMImage umImage;
                // A missing or empty logo falls back to the bundled thumbnail; otherwise the logo
                // path is resolved against the IMGOSS image base with a slash between them.
                if (TextUtils.isEmpty(houseCaseLogo)) {
                    umImage = new UMImage(this, R.mipmap.img_thumbnail);
                } else {
                    umImage = new UMImage(this, CommonUrl.IMGOSS + "/" + houseCaseLogo);
                }
                web.setThumb(umImage);  //缩略图
                // The description names the logged-in user's store, so APP.accountResult must be
                // loaded before sharing.
                web.setDescription("来自 " + APP.accountResult.getBody().getData().getStore().getName()+" 分享的案例");
                // open() shows a picker over the five listed platforms and reports each stage of
                // the share to umShareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
        }
    }

    /**
     * Reports each share stage to the log under the platform's name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("umShareListener_onStart", platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("umShareListener_Re", platform.getName());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("umShareListener_onError", platform.getName());
            // A prompt to install the app is shown only for the failure whose message equals this
            // not-installed text; other errors are only logged.
            if (t.getMessage().equals("错误码：2008 错误信息：没有安装应用")) {
                ToastUtils.show("请安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("umShareListener_Cancel", platform.getName());
        }
    };

    @Override
    public void getHouseCaseDetailSuccuss() {

    }
}
