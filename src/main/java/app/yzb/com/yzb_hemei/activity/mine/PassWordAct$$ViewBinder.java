/*
 * Wires the password screen's views into the fields of a PassWordAct and sends their clicks to its
 * onViewClicked. bind looks up each view by id in the given source, casts it to the field's type
 * and stores it on the target. It then attaches a debouncing click listener to the six clickable
 * views. unbind clears the same sixteen fields. bind must run after the layout exists and before
 * the activity touches any field.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class PassWordAct$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.mine.PassWordAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener goes on the view found just before
    // it.
    View view;
    // findRequiredView fails with this description when the id is absent, so every id here must
    // exist in the layout the activity inflates; the text names the field and method for that
    // error message.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to
    // onViewClicked, which picks the action by the view's id.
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
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // Shares the back button's handler; onViewClicked tells the two apart with view.getId().
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.edOldPassword, "field 'edOldPassword'");
    target.edOldPassword = finder.castView(view, R.id.edOldPassword, "field 'edOldPassword'");
    view = finder.findRequiredView(source, R.id.edNewPassword, "field 'edNewPassword'");
    target.edNewPassword = finder.castView(view, R.id.edNewPassword, "field 'edNewPassword'");
    view = finder.findRequiredView(source, R.id.edSurePassword, "field 'edSurePassword'");
    target.edSurePassword = finder.castView(view, R.id.edSurePassword, "field 'edSurePassword'");
    // The save row triggers validation and submission in onViewClicked.
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three clear icons share one handler, and each id clears only its own password field.
    view = finder.findRequiredView(source, R.id.imgCanceOne, "field 'imgCanceOne' and method 'onViewClicked'");
    target.imgCanceOne = finder.castView(view, R.id.imgCanceOne, "field 'imgCanceOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceTwo, "field 'imgCanceTwo' and method 'onViewClicked'");
    target.imgCanceTwo = finder.castView(view, R.id.imgCanceTwo, "field 'imgCanceTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceThree, "field 'imgCanceThree' and method 'onViewClicked'");
    target.imgCanceThree = finder.castView(view, R.id.imgCanceThree, "field 'imgCanceThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three row containers get no listener; they are bound only so focus changes can swap
    // their background.
    view = finder.findRequiredView(source, R.id.ll_newPassword, "field 'll_newPassword'");
    target.ll_newPassword = finder.castView(view, R.id.ll_newPassword, "field 'll_newPassword'");
    view = finder.findRequiredView(source, R.id.ll_OldPassword, "field 'll_OldPassword'");
    target.ll_OldPassword = finder.castView(view, R.id.ll_OldPassword, "field 'll_OldPassword'");
    view = finder.findRequiredView(source, R.id.ll_surePassword, "field 'll_surePassword'");
    target.ll_surePassword = finder.castView(view, R.id.ll_surePassword, "field 'll_surePassword'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay on the views and still capture
    // the target until the views themselves are released.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edSurePassword = null;
    target.layoutSave = null;
    target.imgCanceOne = null;
    target.imgCanceTwo = null;
    target.imgCanceThree = null;
    target.ll_newPassword = null;
    target.ll_OldPassword = null;
    target.ll_surePassword = null;
  }
}
