/*
 * Connects the case-detail screen's layout to its fields and its click handler. bind looks up the
 * web view and the progress bar by id and casts them into the target's fields. It also wires the
 * close container and the share container to onViewClicked through debouncing listeners. unbind
 * clears the two view fields and leaves the click listeners on the views.
 */
package app.yzb.com.yzb_hemei.activity.housecase;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HouseCaseDetailActivity$$ViewBinder<T extends HouseCaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.webview_house_case_detail, "field 'webviewHouseCaseDetail'");
    target.webviewHouseCaseDetail = finder.castView(view, R.id.webview_house_case_detail, "field 'webviewHouseCaseDetail'");
    view = finder.findRequiredView(source, R.id.webview_progressbar, "field 'webviewProgressbar'");
    target.webviewProgressbar = finder.castView(view, R.id.webview_progressbar, "field 'webviewProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_finish_house_case_detials, "method 'onViewClicked'");
    // The debouncing listener ignores a tap that comes right after a previous click, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_house_case_detials, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webviewHouseCaseDetail = null;
    target.webviewProgressbar = null;
  }
}
