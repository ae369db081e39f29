/*
 * Lets a logged-in user reset their password with an SMS code. The phone field is filled from the
 * current account, and which account object it reads depends on APP.loginType. Tapping tvCode
 * checks the number, starts a 60-second countdown and asks the presenter for a code; on success
 * the returned CodeKey is kept for the save step. Tapping save checks the inputs, transforms the
 * password with CreateSignUtils.passWord and sends it, along with the phone, CodeKey and entered
 * code, to one of two presenter calls, again chosen by APP.loginType. The presenter reports back
 * through the IPasswordForgetView callbacks, which reset the countdown, show the result and close
 * the screen.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.presenter.PasswordForgetPresenter;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.ReGetUserInfo;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IPasswordForgetView;
import app.yzb.com.yzb_hemei.widget.PasswordTextWatcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ActivityCollector;
import com.base.library.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 忘记密码
 */

public class ForgetPasswordAct extends MvpActivity<IPasswordForgetView, PasswordForgetPresenter> implements IPasswordForgetView {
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
    @Bind(R.id.ll_phone)
    AutoLinearLayout ll_phone;
    @Bind(R.id.ll_password)
    AutoLinearLayout ll_password;
    @Bind(R.id.ll_code)
    AutoLinearLayout ll_code;

    /**
     * Declared as a TextView, not an EditText; init fills it with the account's mobile number.
     */
    @Bind(R.id.edPhone)
    TextView edPhone;
    @Bind(R.id.edPassword)
    EditText edPassword;
    @Bind(R.id.edCode)
    EditText edCode;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.imgCanceTwo)
    ImageView imgCanceTwo;

    private Context mContext;
    private TimeCount timeCount;
    /**
     * Stays empty until getCodeSuccuss stores the server's key, so a save before any code request
     * sends an empty key.
     */
    private String CodeKey = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, which reads the bound views; calling init first would hit null
        // fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this.getWindow());
        mContext = this;
        init();
        // The views and listeners are ready before the presenter is attached, so any callback it
        // makes finds them in place.
        presenter.attachView(getMvpView());

    }

    private void init() {
        tvTitle.setText("重置密码");
        // Type 1 reads the phone from accountResult and type 2 from gysLoginBean; any other value,
        // or a null bean, leaves the field empty.
        if (APP.loginType == 1) {
            if (APP.accountResult != null) {
                edPhone.setText(APP.accountResult.getBody().getData().getMobile());
            }

        } else if (APP.loginType == 2) {
            if (APP.gysLoginBean != null) {
                edPhone.setText(APP.gysLoginBean.getBody().getData().getMobile());
            }
        }
        // The countdown lasts 60000 ms with a tick every 1000 ms; it is created here but only
        // started from setSmSCode.
        timeCount = new TimeCount(60000, 1000);
        // The index tells the shared helper which container to highlight: 0 is ll_password, 1 is
        // ll_code.
        initAllEditText(edPassword, imgCanceOne, 0);
        initAllEditText(edCode, imgCanceTwo, 1);
        edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_phone.setBackgroundResource(R.drawable.shape_orange_round_bk);
                } else {
                    ll_phone.setBackgroundResource(R.drawable.shape_white_round_bk);
                }
            }
        });

        // edPassword now has two watchers: the clear-icon watcher from initAllEditText and this
        // one.
        initPasswordTextWatcher(edPassword);


    }

    /**
     * 密码输入框状态监听
     */
    private void initPasswordTextWatcher(EditText editText) {
        // Each override only calls super, so all of this watcher's behaviour comes from
        // PasswordTextWatcher.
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


    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.forget_password;
    }

    /**
     * These base-class hooks are left empty; setup is done in onCreate and init instead.
     */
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

    /**
     * Drives the text and colour of tvCode during the resend wait. It does not block taps:
     * setSmSCode turns clicking off and onFinish turns it back on.
     */
    private class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so for example 42600 ms left is shown as
            // 获取验证码(42).
            tvCode.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ")");
            tvCode.setTextColor(Color.parseColor("#b2b2b2"));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Besides running when the countdown ends, this is called directly elsewhere to
            // restore the button at once.
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
            tvCode.setTextColor(getResources().getColor(R.color.text_color));

        }
    }

    @OnClick({R.id.btn_left_back, R.id.layoutSave, R.id.tvCode, R.id.imgCanceOne, R.id.imgCanceTwo})
    public void onViewClicked(View view) {
        // Each case is keyed on the id of the tapped view, and every id listed in @OnClick has a
        // case.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.imgCanceOne:
                edPassword.setText("");
                break;
            case R.id.layoutSave:
                // All three inputs are trimmed first, so input made only of spaces counts as empty
                // in the checks.
                savePassWord(edPhone.getText().toString().trim(), edPassword.getText().toString().trim(), edCode.getText().toString().trim());
                break;
            case R.id.tvCode:
                setSmSCode(edPhone.getText().toString().trim());
                break;
            case R.id.imgCanceTwo:
                edCode.setText("");
                break;
        }
    }


    /**
     * Gives a field two behaviours: its container's border turns orange while it has focus, and
     * the given clear icon shows only while the field has text.
     */
    private void initAllEditText(EditText editText, ImageView imgCance, int index) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    switch (index) {
                        case 0:
                            ll_password.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 1:
                            ll_code.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                    }
                } else {
                    switch (index) {
                        case 0:
                            ll_password.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 1:
                            ll_code.setBackgroundResource(R.drawable.shape_white_round_bk);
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
                // This runs after every edit, so clearing the field with its icon also hides the
                // icon again.
                if (s.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void setSmSCode(String strphone) {
        if (strphone.isEmpty()) {
            ToastUtils.show("请输入手机号！");
        } else if (StringUtil.isNotMobileNO(strphone)) {
            ToastUtils.show("请输入正确的手机号！");
        } else {
            // The countdown starts before the request goes out, and getCodeFail stops it.
            tvCode.setClickable(false);
            timeCount.start();
            presenter.getSMSCode(strphone);
        }
    }

    /**
     * 保存密码
     */
    private void savePassWord(String phone, String newPassWord, String code) {
        // The checks run in order and stop at the first failure; for example "abc" fails the
        // length check and shows the 6-20 message.
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号");
        } else if (newPassWord.isEmpty()) {
            ToastUtils.show("请输入6-20位新密码");
        } else if (newPassWord.length() < 6 || newPassWord.length() > 20) {
            ToastUtils.show("请输入6-20位新密码");
        } else if (code.isEmpty()) {
            ToastUtils.show("请输入4位数验证码");
        } else if (newPassWord.length() < 6) {
            ToastUtils.show("密码等级太低，长度最少要6位");
        } else {
            // Only this transformed value goes to the presenter, never the typed password.
            String newPassWordSign = CreateSignUtils.passWord(newPassWord);
            // With any loginType other than 1 or 2 the input passes every check but no request is
            // sent.
            if (APP.loginType == 1) {
                presenter.changePassword(newPassWordSign, phone, CodeKey, code);
            } else if (APP.loginType == 2) {
                presenter.gysChangePassword(newPassWordSign, phone, CodeKey, code);
            }

        }
    }

    @Override
    public void changePasswordSuccuss(Active result) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("成功");
        sweetAlertDialog.setContentText("您已成功修改密码");
        sweetAlertDialog.setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // onFinish first puts tvCode back to its idle text, colour and clickable
                        // state, then cancel stops any ticks still pending.
                        timeCount.onFinish();

                        timeCount.cancel();
                        // Before refreshing, the SharedUtils store named "loginType" is opened;
                        // isLoginType, id and key are then read from it to fetch the account info
                        // again.
                        SharedUtils.init(mContext, "loginType");
                        // Closes the screen kept in PassWordAct's static field as well as this
                        // one.
                        PassWordAct.passWordAct.finish();
                        ReGetUserInfo reGetUserInfo = new ReGetUserInfo();
                        reGetUserInfo.reGetAccountInfo(ForgetPasswordAct.this, SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), 0, mContext, 0, null);
                        finish();
                    }
                });
        sweetAlertDialog.show();
    }

    @Override
    public void changePasswordFail(String errorCode) {
        // Any failure shows the same fixed message, whatever errorCode holds.
        ToastUtil.showToast("验证码错误！");
    }

    @Override
    public void getCodeSuccuss(CodeResult codeResult) {
        // Kept in the field so that savePassWord can send it with the new password.
        CodeKey = codeResult.getBody().getCodeKey();
        ToastUtils.show("发送成功，请查收");
        tvCode.setClickable(false);
    }

    @Override
    public void getCodeFail(String errorMsg) {
        // Stopping the timer and then calling onFinish makes tvCode usable again right away,
        // instead of after the full 60 seconds.
        timeCount.cancel();
        timeCount.onFinish();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void changeGysPasswordSuccuss(Active active) {
        // "000" is the only value treated as success; any other code shows the server's msg and
        // leaves the screen open.
        if (active.getErrorCode().equals("000")) {
            ToastUtil.showToast("修改密码成功!");
            // Here PassWordAct is removed from ActivityCollector's list, whereas the type-1 path
            // calls finish on it directly.
            ActivityCollector.removeActivity(PassWordAct.passWordAct);
            finish();
        } else {
            ToastUtil.showToast(active.getMsg());
        }
    }

    @Override
    public void changeGysPasswordFail(String errMsg) {
        ToastUtil.showToast(errMsg);

    }

    @NonNull
    @Override
    public PasswordForgetPresenter createPresenter() {
        return new PasswordForgetPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception thrown while stopping and resetting the timer during destroy is caught and
        // dropped, so it never escapes onDestroy.
        try {
            timeCount.cancel();
            timeCount.onFinish();
        } catch (Exception ed) {

        }

    }
}
