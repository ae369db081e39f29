/*
 * Binds fifteen views of NewRegisterActivity's layout to the activity's fields and sends clicks on
 * ten of them to the activity's single onViewClicked handler. bind looks up each view by resource
 * id through the ButterKnife Finder, casts it to the field's type and, for clickable views,
 * attaches a debouncing listener. unbind clears the same fields again. bind must run before the
 * activity reads any of these fields, and after unbind they are null.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewRegisterActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.NewRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is what the Finder searches, here the activity. A view missing from the layout
   * makes findRequiredView fail with the quoted description, so every id listed must exist in the
   * layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so its click listener can be attached before
    // the next id is looked up.
    View view;
    // The five input fields are only looked up and cast; none of them gets a click listener.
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
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    // The lookup's description names both the field and the click method, but castView's names
    // only the field, so an error message points at whichever step failed.
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener passes the clicked view itself, so the activity tells the buttons apart
        // by view id in one switch.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRegister, "field 'imgRegister' and method 'onViewClicked'");
    target.imgRegister = finder.castView(view, R.id.imgRegister, "field 'imgRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceOne, "field 'imgCanceOne' and method 'onViewClicked'");
    target.imgCanceOne = finder.castView(view, R.id.imgCanceOne, "field 'imgCanceOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChoiceCity, "field 'tvChoiceCity' and method 'onViewClicked'");
    target.tvChoiceCity = finder.castView(view, R.id.tvChoiceCity, "field 'tvChoiceCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The layout id uses underscores while the field is camel-case; the id is what must match the
    // layout, not the field name.
    view = finder.findRequiredView(source, R.id.iv_finish_register, "field 'ivFinishRegister' and method 'onViewClicked'");
    target.ivFinishRegister = finder.castView(view, R.id.iv_finish_register, "field 'ivFinishRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_pwd_two, "field 'ivShowPwdTwo' and method 'onViewClicked'");
    target.ivShowPwdTwo = finder.castView(view, R.id.iv_show_pwd_two, "field 'ivShowPwdTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOperator, "field 'tvOperator' and method 'onViewClicked'");
    target.tvOperator = finder.castView(view, R.id.tvOperator, "field 'tvOperator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds these views; the click
   * listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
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
    target.tvChoiceCity = null;
    target.ivFinishRegister = null;
    target.ivShowPwd = null;
    target.ivShowPwdTwo = null;
    target.tvOperator = null;
  }
}
