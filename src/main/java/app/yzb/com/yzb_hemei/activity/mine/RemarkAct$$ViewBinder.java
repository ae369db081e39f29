/*
 * Wires RemarkAct's title bar, remark editor and counter into its fields. bind looks up six views
 * by id, casts and stores them, and sends clicks on the back button and the right-hand title
 * action to onViewClicked through debouncing listeners. unbind clears the same six fields. Any id
 * missing from the inflated layout makes bind fail.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RemarkAct$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.mine.RemarkAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The right-hand title view is the "done" action, which hands the remark back to the caller.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.remarkLimit, "field 'remarkLimit'");
    target.remarkLimit = finder.castView(view, R.id.remarkLimit, "field 'remarkLimit'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners stay attached to the views.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.tv_title_right = null;
    target.edRemark = null;
    target.remarkLimit = null;
  }
}
