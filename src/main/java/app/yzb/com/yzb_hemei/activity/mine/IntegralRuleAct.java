/*
 * Shows the points-rule web page in a WebView. onCreate binds the title bar, picks the page
 * address and then calls initWebView, which configures and loads it. Link taps reload inside the
 * same WebView, so onKeyDown can step back through that history before the activity closes. A
 * progress bar follows the load and is hidden at 100. The WebView is destroyed before the base
 * class tears the activity down.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import com.base.library.net.CommonUrl;

/**
 * 积分规则: the points rule page of the VIP centre, shown in a WebView. The page is the "url"
 * extra when a caller gives one, else CommonUrl.VIPIntegralRul.
 */
public class IntegralRuleAct extends BaseActivity {

    private ImageView btnLeftBack;
    private TextView tvTitle;
    private ProgressBar progressbarIntegralRule;
    private ObservableWebView webViewIntegralRule;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_integral_rule);
        setLightStatusBar(this, true);
        btnLeftBack = (ImageView) findViewById(R.id.btn_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        progressbarIntegralRule = (ProgressBar) findViewById(R.id.progressbar_integral_rule);
        webViewIntegralRule = (ObservableWebView) findViewById(R.id.webView_integral_rule);
        // TextUtils.isEmpty is true for both null and empty, so a missing extra and a blank one
        // both fall back to the default address.
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = CommonUrl.VIPIntegralRul;
        }
        tvTitle.setText("积分规则");
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs only after every view is found, because initWebView uses both webViewIntegralRule
        // and the progress bar.
        initWebView();
    }

    /** Its own pages stay in this WebView; a page with a bad certificate is not loaded. */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webViewIntegralRule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE fetches the page from the network on each visit rather than from the
        // WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure subresources, such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webViewIntegralRule.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address here and returning true keeps the navigation in this
                // WebView, so it is not handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webViewIntegralRule.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. Any lower value, for example 40, shows the bar at
                // that value; 100 hides it.
                if (newProgress == 100) {
                    progressbarIntegralRule.setVisibility(View.GONE);
                } else {
                    progressbarIntegralRule.setVisibility(View.VISIBLE);
                    progressbarIntegralRule.setProgress(newProgress);
                }
            }
        });
        webViewIntegralRule.loadUrl(url);
    }

    /** Back goes back through the pages opened here first, then leaves. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // canGoBack is false on the first page, so back then falls through to the default
        // handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewIntegralRule.canGoBack()) {
            webViewIntegralRule.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, while the activity is still alive, and the base teardown
        // runs after it.
        webViewIntegralRule.destroy();
        super.onDestroy();
    }
}
