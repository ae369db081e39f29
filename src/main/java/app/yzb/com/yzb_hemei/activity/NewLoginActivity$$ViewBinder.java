/*
 * Connects NewLoginActivity's annotated fields and its click handler to the views of the inflated
 * layout. bind looks up twenty-one views by resource id, casts each one to its field's declared
 * type and stores it on the target. Eleven of those views also get a click listener that forwards
 * to target.onViewClicked, where a single switch on the view id decides what happens. unbind
 * clears the same twenty-one fields. bind must run before the activity reads any of these fields,
 * and after unbind every one of them is null.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * The binder is generic over T, so it serves NewLoginActivity and any subclass. It writes the
 * fields directly, which works because they have no access modifier and this class is in the same
 * package.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (the activity itself when bound through
   * ButterKnife.bind(this)), and finder performs the lookups on it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted text to name the field and
    // method in the error. A renamed or removed id in the layout therefore fails here at bind time
    // rather than as a null later.
    view = finder.findRequiredView(source, R.id.iv_finish_login, "field 'ivFinishLogin' and method 'onViewClicked'");
    // castView checks the found view against the field's type, so a widget of a different class
    // under this id makes binding fail at this line.
    target.ivFinishLogin = finder.castView(view, R.id.iv_finish_login, "field 'ivFinishLogin'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled and re-enabled on a later main-loop pass. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked switches on its id, which lets all eleven
        // listeners share one handler.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only read, filled or shown and hidden by the activity;
    // their clicks are never forwarded.
    view = finder.findRequiredView(source, R.id.iv_type_pwd, "field 'ivTypePwd'");
    target.ivTypePwd = finder.castView(view, R.id.iv_type_pwd, "field 'ivTypePwd'");
    view = finder.findRequiredView(source, R.id.ll_select_pwd_login, "field 'llSelectPwdLogin' and method 'onViewClicked'");
    target.llSelectPwdLogin = finder.castView(view, R.id.ll_select_pwd_login, "field 'llSelectPwdLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_type_code, "field 'ivTypeCode'");
    target.ivTypeCode = finder.castView(view, R.id.iv_type_code, "field 'ivTypeCode'");
    view = finder.findRequiredView(source, R.id.ll_select_code_login, "field 'llSelectCodeLogin' and method 'onViewClicked'");
    target.llSelectCodeLogin = finder.castView(view, R.id.ll_select_code_login, "field 'llSelectCodeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.iv_pwdlogin_delete_username, "field 'ivPwdloginDeleteUsername' and method 'onViewClicked'");
    target.ivPwdloginDeleteUsername = finder.castView(view, R.id.iv_pwdlogin_delete_username, "field 'ivPwdloginDeleteUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_history, "field 'ivShowHistory' and method 'onViewClicked'");
    target.ivShowHistory = finder.castView(view, R.id.iv_show_history, "field 'ivShowHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_login_account, "field 'llAccountLoginAccount'");
    target.llAccountLoginAccount = finder.castView(view, R.id.ll_account_login_account, "field 'llAccountLoginAccount'");
    view = finder.findRequiredView(source, R.id.iv_pwdlogin_delete_pwd, "field 'ivPwdloginDeletePwd' and method 'onViewClicked'");
    target.ivPwdloginDeletePwd = finder.castView(view, R.id.iv_pwdlogin_delete_pwd, "field 'ivPwdloginDeletePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_login_pwd, "field 'llAccountLoginPwd'");
    target.llAccountLoginPwd = finder.castView(view, R.id.ll_account_login_pwd, "field 'llAccountLoginPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource id keeps its trailing underscore while the field name drops it. The layout,
    // this binder and the @Bind and @OnClick annotations must all agree on it.
    view = finder.findRequiredView(source, R.id.tv_register_, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register_, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_login_pwd, "field 'etAccountLoginPwd'");
    target.etAccountLoginPwd = finder.castView(view, R.id.et_account_login_pwd, "field 'etAccountLoginPwd'");
    view = finder.findRequiredView(source, R.id.et_code_login_pwd, "field 'etCodeLoginPwd'");
    target.etCodeLoginPwd = finder.castView(view, R.id.et_code_login_pwd, "field 'etCodeLoginPwd'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code_login_pwd, "field 'llCodeLoginPwd'");
    target.llCodeLoginPwd = finder.castView(view, R.id.ll_code_login_pwd, "field 'llCodeLoginPwd'");
    view = finder.findRequiredView(source, R.id.ll_login_layout_code_user, "field 'llLoginLayoutCodeUser'");
    target.llLoginLayoutCodeUser = finder.castView(view, R.id.ll_login_layout_code_user, "field 'llLoginLayoutCodeUser'");
    view = finder.findRequiredView(source, R.id.tv_login_layout_title, "field 'tvLoginLayoutTitle'");
    target.tvLoginLayoutTitle = finder.castView(view, R.id.tv_login_layout_title, "field 'tvLoginLayoutTitle'");
    // Clicks on the root layout are forwarded too. The activity uses them to close the account
    // history popup when the user taps outside it.
    view = finder.findRequiredView(source, R.id.login_layout_root_view, "field 'login_layout_root_view' and method 'onViewClicked'");
    target.login_layout_root_view = finder.castView(view, R.id.login_layout_root_view, "field 'login_layout_root_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops referencing the view tree. The listeners set in
   * bind stay attached to the views, and any code that reads a field after this point gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivFinishLogin = null;
    target.ivTypePwd = null;
    target.llSelectPwdLogin = null;
    target.ivTypeCode = null;
    target.llSelectCodeLogin = null;
    target.etAccount = null;
    target.ivPwdloginDeleteUsername = null;
    target.ivShowHistory = null;
    target.llAccountLoginAccount = null;
    target.ivPwdloginDeletePwd = null;
    target.ivShowPwd = null;
    target.llAccountLoginPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.etAccountLoginPwd = null;
    target.etCodeLoginPwd = null;
    target.tvGetCode = null;
    target.llCodeLoginPwd = null;
    target.llLoginLayoutCodeUser = null;
    target.tvLoginLayoutTitle = null;
    target.login_layout_root_view = null;
  }
}
