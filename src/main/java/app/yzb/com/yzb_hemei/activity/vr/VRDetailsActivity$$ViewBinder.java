/*
 * Connects the VR detail screen's progress bar, web view, close icon and share icon to their views
 * by id. Clicks on the close icon, share icon and order button all go to the single
 * onViewClicked(View), which tells them apart by the clicked view's id. Each listener is
 * debouncing, so it ignores taps that follow too closely. unbind clears the four stored fields.
 */
package app.yzb.com.yzb_hemei.activity.vr;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VRDetailsActivity$$ViewBinder<T extends VRDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_progressbar, "field 'webviewProgressbar'");
    target.webviewProgressbar = (ProgressBar) finder.castView(view, R.id.webview_progressbar, "field 'webviewProgressbar'");
    view = finder.findRequiredView(source, R.id.webview_vr_details, "field 'webviewVrDetails'");
    target.webviewVrDetails = (WebView) finder.castView(view, R.id.webview_vr_details, "field 'webviewVrDetails'");
    view = finder.findRequiredView(source, R.id.iv_finish_vr_details, "field 'ivFinishVrDetails' and method 'onViewClicked'");
    target.ivFinishVrDetails = (ImageView) finder.castView(view, R.id.iv_finish_vr_details, "field 'ivFinishVrDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the shared handler switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_vr, "field 'tvShareVr' and method 'onViewClicked'");
    target.tvShareVr = (ImageView) finder.castView(view, R.id.tv_share_vr, "field 'tvShareVr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order button is looked up only to attach its click handler and is not stored in a field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_vr_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webviewProgressbar = null;
    target.webviewVrDetails = null;
    target.ivFinishVrDetails = null;
    target.tvShareVr = null;
  }
}
