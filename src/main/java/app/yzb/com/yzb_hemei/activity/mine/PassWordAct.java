/*
 * Lets a signed-in user change their password. After binding, the three password fields get focus
 * and text listeners that toggle their clear icons and highlight their rows. onViewClicked
 * dispatches the title buttons, the clear icons and the save row. Save runs updataPassword, which
 * validates the inputs in order, transforms two of them with CreateSignUtils.passWord and calls
 * one of three presenter methods chosen by APP.loginType. The presenter answers through the
 * IPasswordChangeView callbacks, which show a dialog or toast and may close the screen, and a
 * public static field exposes the live instance.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.presenter.PasswordChangePresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.ReGetUserInfo;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IPasswordChangeView;
import app.yzb.com.yzb_hemei.widget.PasswordTextWatcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * modify your password here
 */
public class PassWordAct extends MvpActivity<IPasswordChangeView, PasswordChangePresenter> implements IPasswordChangeView {
    /**
     * Holds the newest live instance; it is set in onCreate and cleared in onDestroy only while it
     * still points at that instance.
     */
    public static Activity passWordAct;

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public PasswordChangePresenter createPresenter() {
        // The presenter receives this activity; for login type 2 the view is also attached in
        // onCreate and again just before the request.
        return new PasswordChangePresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        // The layout for this screen; every id bound below must exist in it.
        return R.layout.updata_password;
    }

    /**
     * These fields are filled by the binder, so they are null before ButterKnife.bind runs and
     * after unbind.
     */
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.edOldPassword)
    EditText edOldPassword;
    @Bind(R.id.edNewPassword)
    EditText edNewPassword;
    @Bind(R.id.edSurePassword)
    EditText edSurePassword;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.imgCanceTwo)
    ImageView imgCanceTwo;
    @Bind(R.id.imgCanceThree)
    ImageView imgCanceThree;
    @Bind(R.id.ll_newPassword)
    AutoLinearLayout ll_newPassword;
    @Bind(R.id.ll_OldPassword)
    AutoLinearLayout ll_OldPassword;
    @Bind(R.id.ll_surePassword)
    AutoLinearLayout ll_surePassword;

    /**
     * Same object as this, used inside anonymous callbacks where this would mean the callback.
     */
    private Context mContext;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init, which writes to the bound views; running init first
        // would hit null fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        // Publishes this instance through the static field.
        passWordAct = this;
        init();
        // Only login type 2 attaches the view at creation; updataPassword attaches it again before
        // the type 2 request.
        if (APP.loginType == 2) {
            presenter.attachView(getMvpView());
        }
    }

    private void init() {
        // The title reads "Change password" and the right-hand action reads "Forgot password".
        tvTitle.setText("修改密码");
        tvTitleRight.setText("忘记密码");
        tvTitleRight.setTextColor(Color.parseColor("#4c4c4c"));
        // The forgot-password action becomes visible for every login type except 3; for type 3 it
        // keeps whatever visibility the layout gives it.
        if (APP.loginType != 3) {
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        // The index picks the row container that is recolored on focus: 0 is the old password, 1
        // the new one and 2 the confirmation.
        initAllEditText(edOldPassword, imgCanceOne, 0);
        initAllEditText(edNewPassword, imgCanceTwo, 1);
        initAllEditText(edSurePassword, imgCanceThree, 2);
        initPasswordTextWatcher(edOldPassword);
        initPasswordTextWatcher(edNewPassword);
        initPasswordTextWatcher(edSurePassword);
    }

    private void initPasswordTextWatcher(EditText editText) {
        // The overrides only delegate to PasswordTextWatcher, so the behaviour is exactly the base
        // class's.
        editText.addTextChangedListener(new PasswordTextWatcher(editText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
    }


    @OnClick({R.id.btn_left_back, R.id.imgCanceOne, R.id.layoutSave, R.id.imgCanceTwo, R.id.imgCanceThree, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // The ids come from the six views wired in the binder; any other id falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Navigation goes through BaseUtils to ForgetPasswordAct; this screen is not
                // finished here.
                BaseUtils.with(this).into(ForgetPasswordAct.class);
                break;
            case R.id.imgCanceOne:
                // Clearing the text fires the text watcher from initAllEditText, which hides the
                // icon again.
                edOldPassword.setText("");
                break;
            case R.id.imgCanceTwo:
                edNewPassword.setText("");
                break;
            case R.id.imgCanceThree:
                edSurePassword.setText("");
                break;
            case R.id.layoutSave:
                // Inputs are trimmed first, so surrounding spaces never count toward length or
                // comparison; " abc " is checked as "abc".
                updataPassword(edOldPassword.getText().toString().trim(), edNewPassword.getText().toString().trim(), edSurePassword.getText().toString().trim());
                break;
            default:
                break;
        }
    }


    private void initAllEditText(final EditText editText, final ImageView imgCance, final int index) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the icon appears only if the field already has text, so an empty field
                // keeps it hidden until typing starts.
                if (hasFocus) {
                    if (!editText.getText().toString().equals("")) {
                        imgCance.setVisibility(View.VISIBLE);
                    }
                    switch (index) {
                        case 0:
                            // Highlights the row of the focused field; the else branch restores
                            // the white shape.
                            ll_OldPassword.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 1:
                            ll_newPassword.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 2:
                            ll_surePassword.setBackgroundResource(R.drawable.shape_orange_round_bk);

                            break;
                        default:
                            break;
                    }
                } else {
                    // Losing focus always hides the icon, even when text is left in the field.
                    imgCance.setVisibility(View.GONE);
                    switch (index) {
                        case 0:
                            ll_OldPassword.setBackgroundResource(R.drawable.shape_white_round_bk);

                            break;
                        case 1:
                            ll_newPassword.setBackgroundResource(R.drawable.shape_white_round_bk);

                            break;
                        case 2:
                            ll_surePassword.setBackgroundResource(R.drawable.shape_white_round_bk);

                            break;
                        default:
                            break;
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs whatever the focus state, so a programmatic setText also shows or
                // hides the icon.
                if (s.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Checks stop at the first failure, and each failure shows one toast: old password empty, new
     * one empty or outside 6 to 20 characters, new equal to old, confirmation empty, then
     * confirmation different from new. With old "abc123" and new "abc12", it stops at the length
     * check. With new "abc1234" and confirm "abc1235", it passes three checks and stops at the
     * mismatch. A request goes out only when every check passes.
     */
    private void updataPassword(String oldPasswordTemp, String newPasswordTemp, String surePasswordTemp) {
        if (oldPasswordTemp.isEmpty()) {
            ToastUtils.show("请输入旧密码！");
        } else if (newPasswordTemp.isEmpty() || newPasswordTemp.length() < 6 || newPasswordTemp.length() > 20) {
            ToastUtils.show("请输入6-20位新密码！");
        } else if (newPasswordTemp.equals(oldPasswordTemp)) {
            ToastUtils.show("新密码与旧密码一样！");
        } else if (surePasswordTemp.isEmpty()) {
            ToastUtils.show("请确认新密码！");
        } else if (!newPasswordTemp.equals(surePasswordTemp)) {
            ToastUtils.show("两次输入的新密码不一致！");
        } else if (newPasswordTemp.length() < 6) {
            ToastUtils.show("密码等级太低，密码长度至少要6位");
        } else {
            // The old password and the confirmation are each passed through
            // CreateSignUtils.passWord before sending; at this point the confirmation equals the
            // new password.
            String newPasswordTemp2 = CreateSignUtils.passWord(oldPasswordTemp);
            String newSurePasswordTemp = CreateSignUtils.passWord(surePasswordTemp);
            // The login type selects the call: 1 uses changePassword, 2 gysChangePassword and 3
            // fzChangePassword; any other value sends nothing and shows no message.
            if (APP.loginType == 1) {
                presenter.changePassword(newPasswordTemp2, newSurePasswordTemp);
            } else if (APP.loginType == 2) {
                presenter.attachView(getMvpView());
                presenter.gysChangePassword(newPasswordTemp2, newSurePasswordTemp);
            } else if (APP.loginType == 3) {
                presenter.fzChangePassword(newPasswordTemp2, newSurePasswordTemp);
            }

        }
    }

    @Override
    public void changePasswordSuccuss(Active result) {
        // The screen stays open behind this dialog until the user presses confirm.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("成功");
        sweetAlertDialog.setContentText("您已成功修改密码");
        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                // Opens the "loginType" preference store so the reads below see the saved login
                // type, id and key.
                SharedUtils.init(mContext,"loginType");
                ReGetUserInfo reGetUserInfo = new ReGetUserInfo();
                // Reloads the account data using the stored values, and the screen is closed right
                // after the call.
                reGetUserInfo.reGetAccountInfo(PassWordAct.this, SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), 0, mContext, 0, null);
                finish();
            }
        });
        sweetAlertDialog.show();

    }

    @Override
    public void changePasswordFail(String errorCode) {
        // An errorCode of "OK" is shown as a fixed "wrong verification code" message; any other
        // code is shown as given.
        if (errorCode.equals("OK")) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void changeGysPasswordSuccuss(Active result) {
        // The result counts as success only when its error code is "000"; otherwise the server
        // message is shown and the screen stays open.
        if (result.getErrorCode().equals("000")) {
            ToastUtil.showToast("修改密码成功!");
            finish();
        } else {
            ToastUtil.showToast(result.getMsg());
        }
    }

    @Override
    public void changeGysPasswordFail(String errMsg) {
        // The message is shown as is, and the screen stays open for another try.
        ToastUtil.showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        // The check keeps this instance from clearing the static field when a newer instance has
        // already replaced it.
        if (passWordAct == this) {
            passWordAct = null;
        }
        super.onDestroy();
    }


}
