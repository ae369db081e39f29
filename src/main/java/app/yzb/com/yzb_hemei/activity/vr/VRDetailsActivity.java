/*
 * Shows one VR scheme's panorama page in a web view and lets the user close it, share the page, or
 * start an order for it. onCreate reads the url, vrName, vrLogo and listingId extras set by the
 * list screen, then configures and loads the web view, whose load progress drives the progress
 * bar. Sharing builds a web link card from those same extras. Ordering asks VRDetailsPresenter for
 * package data, which arrives in getVROrderInfoSuccuss and either opens the order screen or shows
 * a failure toast.
 */
package app.yzb.com.yzb_hemei.activity.vr;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.order.OrderInfoAct;
import app.yzb.com.yzb_hemei.activity.vr.bean.VROrderBean;
import app.yzb.com.yzb_hemei.activity.vr.presenter.VRDetailsPresenter;
import app.yzb.com.yzb_hemei.activity.vr.view.VRDetailsView;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ActivityCollector;
import com.base.library.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class VRDetailsActivity extends MvpActivity<VRDetailsView, VRDetailsPresenter> implements VRDetailsView {


    @Bind(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;
    @Bind(R.id.webview_vr_details)
    WebView webviewVrDetails;
    @Bind(R.id.iv_finish_vr_details)
    ImageView ivFinishVrDetails;
    @Bind(R.id.tv_share_vr)
    ImageView tvShareVr;
    private String url;
    private String vrName;
    private String vrLogo;
    private String listingId;
    /**
     * The share callbacks only log the outcome. The one exception: an error whose message equals
     * the app-not-installed text prompts the user to install the app.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        ButterKnife.bind(this);
        setStatusBarLightMode();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The extras must be read before initWebView, which loads url straight away.
        url = getIntent().getStringExtra("url");
        vrName = getIntent().getStringExtra("vrName");
        vrLogo = getIntent().getStringExtra("vrLogo");
        listingId = getIntent().getStringExtra("listingId");
        initWebView();


    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_vr_details;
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


    /**
     * 加载VR
     */

    private void initWebView() {
        WebSettings webSettings = this.webviewVrDetails.getSettings();
        // These settings are applied before loadUrl below, so the first page load already uses
        // them.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);   //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        // Together with the app cache being off, this makes the page load from the network each
        // time rather than from a cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //解决http https冲突
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http pictures, but not scripts, load inside an https page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webviewVrDetails.loadUrl(url);
        webviewVrDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same mode already set above.
            webviewVrDetails.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webviewVrDetails.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows the current percentage while loading and is hidden once the page
                // reports 100.
                if (newProgress == 100) {

                    webviewProgressbar.setVisibility(View.GONE);
                } else {

                    webviewProgressbar.setVisibility(View.VISIBLE);
                    webviewProgressbar.setProgress(newProgress);
                }
            }
        });
    }

    @OnClick({R.id.iv_finish_vr_details, R.id.tv_share_vr,R.id.tv_vr_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_vr_details:
                finish();
                break;
            case R.id.tv_share_vr:
                // The shared link is the same panorama URL shown here, titled with the scheme
                // name.
                UMWeb web = new UMWeb(url);
                web.setTitle(vrName);
                UMImage umImage;
                // TextUtils.isEmpty covers both a missing and an empty vrLogo extra; in either
                // case the bundled thumbnail is used.
                if (TextUtils.isEmpty(vrLogo)) {
                    umImage = new UMImage(this, R.mipmap.img_thumbnail);
                } else {
                    umImage = new UMImage(this, vrLogo);

                }
                web.setThumb(umImage);
                // The description reads the store name from the account data in APP.accountResult,
                // so that data must already be loaded when the user shares.
                web.setDescription("来自" + APP.accountResult.getBody().getData().getStore().getName() + "分享的VR方案");
                // The share panel offers five targets, and umShareListener receives the result.
                new ShareAction(this).withMedia(web).
                        setDisplayList(SHARE_MEDIA.SINA,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.tv_vr_order:
                // The result comes back through getVROrderInfoSuccuss or getVRORderInfoFail.
                presenter.getVROrder(listingId,vrName);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public VRDetailsPresenter createPresenter() {
        return new VRDetailsPresenter(this);
    }

    @Override
    public void getVROrderInfoSuccuss(VROrderBean vrOrderBean) {
        // Only code 000 opens the order screen, passing OrderFromType 3 and the whole response as
        // packageBean. Any other code shows the same package-match failure toast as a failed
        // request.
        if (vrOrderBean.getErrorCode().equals("000")){
            BaseUtils.with(this).put("OrderFromType",3).put("packageBean",vrOrderBean).into(OrderInfoAct.class);
        }else{
            ToastUtil.showToast("套餐信息匹配失败~");
        }
    }

    @Override
    public void getVRORderInfoFail(String msg) {
        ToastUtil.showToast("套餐信息匹配失败~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches this screen to the presenter again each time it returns to the foreground, so
        // the presenter has this screen as its view for order results.
        presenter.attachView(getMvpView());
    }
}
