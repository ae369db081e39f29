/*
 * Finds ten views of the trading-record layout by id and casts each one to the matching field type
 * of TradingRecordAct. Only the back button gets a click handler, which calls the activity's
 * no-argument onViewClicked. Every lookup is required, so the layout must contain all ten ids and
 * each view must be compatible with its field's type, or bind fails with the quoted field
 * description. unbind nulls the same ten fields, which is why the activity's callbacks check
 * refresh for null before using it.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class TradingRecordAct$$ViewBinder<T extends TradingRecordAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description mentions both the field and the method because this view is bound and also
    // receives the click handler.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The handler passes no view argument, because the activity's onViewClicked takes none and
    // only closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The id is spelled "liean_title" here, and it has to match both the layout and the field's
    // @Bind annotation exactly.
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
    view = finder.findRequiredView(source, R.id.layoutNoRecord, "field 'layoutNoRecord'");
    target.layoutNoRecord = finder.castView(view, R.id.layoutNoRecord, "field 'layoutNoRecord'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // castView checks that this view can be used as the SmartRefreshLayout field type, and reports
    // it under "field 'refresh'" if not.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears exactly the fields assigned in bind. Any callback that runs after this sees null, which
   * is the case the refresh null checks cover.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.expandListView = null;
    target.layoutNoRecord = null;
    target.tvTip = null;
    target.refresh = null;
  }
}
