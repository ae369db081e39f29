/*
 * Wires BrandDetailsActivity's five annotated view fields to the views in its layout. Clicks on
 * both the back icon and the share icon go to the single onViewClicked method, which tells them
 * apart by view id. bind needs the layout already set because every lookup is required, and unbind
 * nulls the fields afterwards.
 */
package app.yzb.com.yzb_hemei.activity.brand;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandDetailsActivity$$ViewBinder<T extends BrandDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish_brand_details, "field 'ivFinishBrandDetails' and method 'onViewClicked'");
    target.ivFinishBrandDetails = finder.castView(view, R.id.iv_finish_brand_details, "field 'ivFinishBrandDetails'");
    // Debounced so that a quick repeat tap on the back icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wv_brand_details, "field 'wvBrandDetails'");
    target.wvBrandDetails = finder.castView(view, R.id.wv_brand_details, "field 'wvBrandDetails'");
    view = finder.findRequiredView(source, R.id.tv_brand_details_title, "field 'tvBrandDetailsTitle'");
    target.tvBrandDetailsTitle = finder.castView(view, R.id.tv_brand_details_title, "field 'tvBrandDetailsTitle'");
    view = finder.findRequiredView(source, R.id.webview_progressbar, "field 'webviewProgressbar'");
    target.webviewProgressbar = finder.castView(view, R.id.webview_progressbar, "field 'webviewProgressbar'");
    view = finder.findRequiredView(source, R.id.iv_brand_detail_share, "field 'ivBrandDetailShare' and method 'onViewClicked'");
    target.ivBrandDetailShare = finder.castView(view, R.id.iv_brand_detail_share, "field 'ivBrandDetailShare'");
    // The share icon uses the same onViewClicked. A repeat tap inside the debounce window is
    // dropped, so one tap opens one share panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared here, but both click listeners stay attached to their views.
    target.ivFinishBrandDetails = null;
    target.wvBrandDetails = null;
    target.tvBrandDetailsTitle = null;
    target.webviewProgressbar = null;
    target.ivBrandDetailShare = null;
  }
}
