/*
 * Binds H5LoadActivity's close icon, title, progress bar and web view by id through ButterKnife.
 * The close icon gets a debounced listener that calls the no-argument onViewClicked. unbind nulls
 * all four fields, and bind needs the layout set first because each lookup is required.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class H5LoadActivity$$ViewBinder<T extends H5LoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish_h5_load, "field 'ivFinishH5Load' and method 'onViewClicked'");
    target.ivFinishH5Load = finder.castView(view, R.id.iv_finish_h5_load, "field 'ivFinishH5Load'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because the target handler takes no argument.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_h5_load_title, "field 'tvH5LoadTitle'");
    target.tvH5LoadTitle = finder.castView(view, R.id.tv_h5_load_title, "field 'tvH5LoadTitle'");
    view = finder.findRequiredView(source, R.id.progressbar_h5_load, "field 'progressbarH5Load'");
    target.progressbarH5Load = finder.castView(view, R.id.progressbar_h5_load, "field 'progressbarH5Load'");
    view = finder.findRequiredView(source, R.id.webView_h5_load, "field 'webViewH5Load'");
    target.webViewH5Load = finder.castView(view, R.id.webView_h5_load, "field 'webViewH5Load'");
  }

  @Override
  public void unbind(T target) {
    target.ivFinishH5Load = null;
    target.tvH5LoadTitle = null;
    target.progressbarH5Load = null;
    target.webViewH5Load = null;
  }
}
