/*
 * Wires the register screen's views to RegisterActivity. bind looks up each view by resource id in
 * source through the Finder, casts it and stores it in the matching field of target. For the
 * clickable views it also attaches a listener that forwards the click to target.onViewClicked.
 * unbind sets those same fields back to null. bind must run once the views exist, because each
 * lookup is required and fails instead of leaving a field null.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the single local view: find it, cast it into the field and, for clickable
   * views, attach the listener at once, before the variable is reassigned to the next lookup.
   * findRequiredView throws when the id is not in source, and castView throws when the view is not
   * of the field's type. The quoted description only names the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every clickable view gets its own listener, but they all call the same onViewClicked, which
    // tells them apart by view id. A newly bound clickable view therefore does nothing unless
    // onViewClicked has a case for its id.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // ButterKnife's debouncing listener turns itself off through a flag shared by all such
    // listeners and turns back on from a posted runnable. A second tap that arrives before that
    // runnable runs, on this view or any other bound view, is dropped rather than calling
    // onViewClicked twice.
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
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account'");
    target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = finder.castView(view, R.id.ll_password, "field 'll_password'");
    view = finder.findRequiredView(source, R.id.ll_surepass, "field 'll_surepass'");
    target.ll_surepass = finder.castView(view, R.id.ll_surepass, "field 'll_surepass'");
    // layoutChoiceCity is a row layout rather than a button, but setting a listener makes it
    // clickable like the others. A tap anywhere in the row reaches onViewClicked with its id.
    view = finder.findRequiredView(source, R.id.layoutChoiceCity, "field 'layoutChoiceCity' and method 'onViewClicked'");
    target.layoutChoiceCity = finder.castView(view, R.id.layoutChoiceCity, "field 'layoutChoiceCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_code = finder.castView(view, R.id.ll_code, "field 'll_code'");
    view = finder.findRequiredView(source, R.id.edAccount, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.edAccount, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.edPassword, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.edPassword, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.edSurePassword, "field 'edSurePassword'");
    target.edSurePassword = finder.castView(view, R.id.edSurePassword, "field 'edSurePassword'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edCode, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.edCode, "field 'edCode'");
    // setOnClickListener also makes this view clickable. The activity later turns that off while
    // the SMS countdown runs and back on when it ends.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRegister, "field 'imgRegister' and method 'onViewClicked'");
    target.imgRegister = finder.castView(view, R.id.imgRegister, "field 'imgRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.imgCanceFour, "field 'imgCanceFour' and method 'onViewClicked'");
    target.imgCanceFour = finder.castView(view, R.id.imgCanceFour, "field 'imgCanceFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceFive, "field 'imgCanceFive' and method 'onViewClicked'");
    target.imgCanceFive = finder.castView(view, R.id.imgCanceFive, "field 'imgCanceFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChoiceCity is bound without a listener; the activity only writes the chosen city name into
    // it.
    view = finder.findRequiredView(source, R.id.tvChoiceCity, "field 'tvChoiceCity'");
    target.tvChoiceCity = finder.castView(view, R.id.tvChoiceCity, "field 'tvChoiceCity'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views. The click
   * listeners are not removed and stay on the views themselves. After this, any activity code that
   * reads these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.ll_account = null;
    target.ll_password = null;
    target.ll_surepass = null;
    target.layoutChoiceCity = null;
    target.ll_phone = null;
    target.ll_code = null;
    target.edAccount = null;
    target.edPassword = null;
    target.edSurePassword = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.imgRegister = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.imgCanceOne = null;
    target.imgCanceTwo = null;
    target.imgCanceThree = null;
    target.imgCanceFour = null;
    target.imgCanceFive = null;
    target.tvChoiceCity = null;
  }
}
