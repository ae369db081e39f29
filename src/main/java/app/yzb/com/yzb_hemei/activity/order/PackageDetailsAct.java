/*
 * Shows one package from the list and lets the user order it. onCreate finds the views and closes
 * the screen when the package extra is missing, before initData and initWebView run, since both
 * read dataBean. initData fills the title and price and wires the order button. initWebView
 * configures the WebView and loads the package's page. Links open inside the WebView, and
 * onKeyDown steps back through them before the activity closes. The WebView is destroyed before
 * the base teardown.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import com.base.library.net.CommonUrl;

/**
 * 套餐详情: one package of the list (the "dataBean" extra, a PackageListResult item). Its name is
 * the title, its price and unit show at the bottom, and its detail page
 * (CommonUrl.PACKAGE_DETAIL_URL + id) loads in a WebView. "立即下单" starts a package order:
 * OrderInfoAct with OrderFromType 1 and the package as "packageBean".
 */
public class PackageDetailsAct extends BaseActivity {

    private ImageView btnLeftBack;
    private TextView tvTitle;
    private ProgressBar progressbarPackageDetails;
    private ObservableWebView webViewPackageDetails;
    private TextView tvPackageDetailsPrice;
    private TextView tvPackageDetailsOrder;

    /**
     * Read for the title, price, unit, the order extra and the id appended to the page address.
     */
    private PackageListResult.BodyBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        btnLeftBack = (ImageView) findViewById(R.id.btn_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        progressbarPackageDetails = (ProgressBar) findViewById(R.id.progressbar_package_details);
        webViewPackageDetails = (ObservableWebView) findViewById(R.id.webView_package_details);
        tvPackageDetailsPrice = (TextView) findViewById(R.id.tv_package_details_price);
        tvPackageDetailsOrder = (TextView) findViewById(R.id.tv_package_details_order);
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBean = (PackageListResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Every later step reads dataBean, so without it the screen shows a message and closes.
        if (dataBean == null) {
            ToastUtils.show("套餐信息有误");
            finish();
            return;
        }
        initData();
        initWebView();
    }

    private void initData() {
        // A null or empty name gives the generic title.
        tvTitle.setText(TextUtils.isEmpty(dataBean.getName()) ? "套餐详情" : dataBean.getName());
        // unitType is 1-based into the base info's unit list; 0 or out of range shows no unit.
        String unitType = "";
        if (dataBean.getUnitType() > 0 && APP.baseInfo != null
                && dataBean.getUnitType() <= APP.baseInfo.getBody().getUnitTypeList().size()) {
            unitType = APP.baseInfo.getBody().getUnitTypeList().get(dataBean.getUnitType() - 1).getLabel();
        }
        // With no unit found, the text still ends in 元/ with nothing after it.
        tvPackageDetailsPrice.setText(PriceNumberFormatUtils.getPrice(dataBean.getPrice()) + "元/" + unitType);
        tvPackageDetailsOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order screens read the room types from the base info.
                if (APP.baseInfo == null || APP.accountResult == null) {
                    ToastUtils.show("数据加载中，请稍后重试");
                    return;
                }
                BaseUtils.with(PackageDetailsAct.this).put("OrderFromType", 1)
                        .put("packageBean", dataBean).into(OrderInfoAct.class);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webViewPackageDetails.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE fetches the page from the network on each visit rather than from the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webViewPackageDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address here and returning true keeps the navigation in this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webViewPackageDetails.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows each value below 100 and hides once the page reports 100.
                if (newProgress == 100) {
                    progressbarPackageDetails.setVisibility(View.GONE);
                } else {
                    progressbarPackageDetails.setVisibility(View.VISIBLE);
                    progressbarPackageDetails.setProgress(newProgress);
                }
            }
        });
        // PACKAGE_DETAIL_URL is set when the root address is first worked out.
        if (TextUtils.isEmpty(CommonUrl.PACKAGE_DETAIL_URL)) {
            CommonUrl.getRootUrl();
        }
        // The package id is appended directly to the base address.
        webViewPackageDetails.loadUrl(CommonUrl.PACKAGE_DETAIL_URL + dataBean.getId());
    }

    /** Back goes back through the pages opened here first, then leaves. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // canGoBack is false on the first page, so back then closes the screen through the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewPackageDetails != null && webViewPackageDetails.canGoBack()) {
            webViewPackageDetails.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed only when the view was found, and before the base teardown.
        if (webViewPackageDetails != null) {
            webViewPackageDetails.destroy();
        }
        super.onDestroy();
    }
}
