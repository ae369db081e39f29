/*
 * Shows the page named by the "url" intent extra in an in-app WebView with a progress bar.
 * JavaScript and DOM storage are on, caching is off, and links open inside the same view. The
 * "type" extra decides how the screen is left. With type 1, both the close icon and the back key
 * show a payment-result hint. Its confirm button removes the bank-card and pay-order screens'
 * stored instances from ActivityCollector before finishing. Any other type finishes directly.
 */
package app.yzb.com.yzb_hemei.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.yzb.com.yzb_hemei.activity.buyer.PayOrderActivity;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.view.ObservableWebView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.util.ActivityCollector;

import supplier.activity.SupplierBankCardActivity;

public class H5LoadActivity extends BaseActivity {

    @Bind(R.id.iv_finish_h5_load)
    ImageView ivFinishH5Load;
    @Bind(R.id.tv_h5_load_title)
    TextView tvH5LoadTitle;
    @Bind(R.id.progressbar_h5_load)
    ProgressBar progressbarH5Load;
    @Bind(R.id.webView_h5_load)
    ObservableWebView webViewH5Load;

    private int type;
    private String url;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_load);
        ButterKnife.bind(this);
        // A missing "type" means 0: the close icon and the back key leave at once.
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        //获取WebSettings
        WebSettings webSettings = webViewH5Load.getSettings();
        // Pages receive a fixed desktop Chrome user agent instead of the WebView default.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");//设置浏览器代理
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);          //设置webview是否使用缓存
        // A wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);             //设置是否开启dom storage API，默认关闭
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);             //启用支持Javascript
        webSettings.setBlockNetworkImage(false);            //是否影藏图片
        // With the app cache disabled and LOAD_NO_CACHE, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    //采用的缓存策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容http和https
        }
        //有url加载url
        webViewH5Load.loadUrl(url);
        webViewH5Load.setWebViewClient(new WebViewClient() {

            //在当前页打开
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时不继续加载
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewH5Load.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容http和https
        }
        webViewH5Load.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. At 100 the bar hides, and any lower value shows it
                // again, so a later navigation brings the bar back.
                if (newProgress == 100) {
                    progressbarH5Load.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressbarH5Load.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressbarH5Load.setProgress(newProgress);//设置进度值
                }

            }
        });
    }

    @OnClick(R.id.iv_finish_h5_load)
    public void onViewClicked() {
        // Same branching as the back key in onKeyDown.
        if (type == 1) {
            showDialogHint();
        } else {
            finish();
        }
    }

    /**
     * The back key is always consumed. It never goes back through WebView history; with type 1 it
     * leaves through the hint dialog. Other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 1) {
                showDialogHint();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Single-button hint dialog. Its confirm button dismisses the dialog, removes the static
     * instances of SupplierBankCardActivity and PayOrderActivity from ActivityCollector, and then
     * finishes this screen.
     */
    private void showDialogHint() {
        TipDialogUtils.init(this, getSupportFragmentManager())
                .setTitle("提示", true)
                .setContest("支付结果查询可能会延迟，如支付成功但是订单状态未改变，请尝试下拉刷新重新查看订单状态！")
                .setShowBottom(true).setShowChoiceBtn(false).setBottomtest("确定").setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog Dialog) {
                Dialog.dismiss();
                ActivityCollector.removeActivity(SupplierBankCardActivity.supplierBankCardActivity);
                ActivityCollector.removeActivity(PayOrderActivity.payOrderActivity);
                finish();
            }
        }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
    }
}
