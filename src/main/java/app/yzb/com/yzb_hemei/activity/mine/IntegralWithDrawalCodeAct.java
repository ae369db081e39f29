/*
 * Runs the code step of a points withdrawal. It shows the phone number from the intent, sends an
 * SMS code to that number as soon as the screen opens, and submits phone, amount, the returned
 * code key and the typed code to the presenter. A 60-second CountDownTimer keeps the resend button
 * locked while a code is pending. The presenter answers through the code and withdrawal
 * success/fail callbacks. getCodeSuccuss must have run before a submit, or CodeKey is still null.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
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
import android.widget.Toast;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.presenter.IntegralWithdrawalCodePresenter;
import app.yzb.com.yzb_hemei.utils.ReGetUserInfo;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IIntegralWithdralCodeView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class IntegralWithDrawalCodeAct extends MvpActivity<IIntegralWithdralCodeView, IntegralWithdrawalCodePresenter> implements IIntegralWithdralCodeView {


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
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.edCode)
    EditText edCode;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.tvSureWithDraw)
    TextView tvSureWithDraw;
    private Context mContext;
    private TimeCount timeCount;
    private String phone;
    private String code;
    /**
     * Key returned with the SMS code by getCodeSuccuss. It stays null until then and is sent with
     * the withdrawal.
     */
    private String CodeKey;
    /**
     * Amount taken from the intent extra and passed through to the presenter as a string, without
     * parsing.
     */
    private String money;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must come before init, because init reads the bound views. ButterKnife's
        // setOnClickListener also makes tvGetCode clickable, so binding after setSmSCode would
        // undo its disabling.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
    }

    //初始化数据
    private void init() {
        tvTitle.setText("积分提现");
        // 60000 ms in total with a tick every 1000 ms, so the button counts down about one minute
        // in whole seconds.
        timeCount = new TimeCount(60000, 1000);
        // getStringExtra returns null for a missing extra, so phone or money may reach the
        // presenter as null.
        phone = getIntent().getStringExtra("tel");
        money= getIntent().getStringExtra("money");
        tvPhone.setText(phone);
        tvGetCode.setFocusable(false);
        // Shows the clear icon only while the field has text. Typing one digit makes it visible,
        // and deleting that digit hides it again.
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
        // A code is requested on opening, so the countdown is already running when the user first
        // sees the button.
        setSmSCode();
    }

    @OnClick({R.id.tvSureWithDraw, R.id.imgCance, R.id.tvGetCode, R.id.btn_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSureWithDraw:
                // Trimmed input must have at least four characters. For example, "123" gets a
                // toast and stops here, while "12345" passes and is submitted unchanged.
                code = edCode.getText().toString().trim();
                if (code.isEmpty() || code.length() < 4) {
                    ToastUtils.show("请输入四位数验证码");
                    return;
                }
                sureWithDraw();
                break;
            case R.id.imgCance:
                // Emptying the text also triggers afterTextChanged, which hides the icon. The
                // explicit call hides it either way.
                edCode.setText("");
                imgCance.setVisibility(View.GONE);
                break;
            case R.id.tvGetCode:
                setSmSCode();
                break;
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    /**
     * Disables the resend button before starting the countdown and the request. Only
     * TimeCount.onFinish makes it clickable again.
     */
    private void setSmSCode() {
        tvGetCode.setClickable(false);
        timeCount.start();
        presenter.getSMSCode(phone);
    }


    private void sureWithDraw() {
        presenter.getWithdrawal(phone, money, CodeKey, code);
    }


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
    public IntegralWithdrawalCodePresenter createPresenter() {
        return new IntegralWithdrawalCodePresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_integral_withdrawal_code;
    }

    @Override
    public void getWithdralSuccuss(Active result) {
        // Reads the login type, id and key from the loginType preferences and asks ReGetUserInfo
        // to reload the account. This screen finishes only when that listener reports back.
        SharedUtils.init(mContext,"loginType");
        ToastUtils.show("提现成功");
        ReGetUserInfo reGetUserInfo=new ReGetUserInfo();
        reGetUserInfo.reGetAccountInfo(IntegralWithDrawalCodeAct.this,SharedUtils.getInteger("isLoginType"),SharedUtils.getString("id"),SharedUtils.getString("key"),0,mContext,0,null);
        reGetUserInfo.setGetResultListen(new ReGetUserInfo.successListen() {
            @Override
            public void Listen() {
                IntegralWithDrawalCodeAct.this.finish();
            }
        });
    }

    @Override
    public void getWithdralFail(String msg) {
        // A message of exactly "OK" is replaced by a fixed wrong-code toast, and any other message
        // is shown as is. msg must not be null, because equals is called on it.
        if (msg.equals("OK")) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCodeSuccuss(CodeResult codeResult) {
        // Stores the key for sureWithDraw. A later code request overwrites it, so only the latest
        // code's key is submitted.
        CodeKey = codeResult.getBody().getCodeKey();
        ToastUtils.show("发送成功，请查收");
        // The button stays locked. The timer started in setSmSCode is what unlocks it.
        tvGetCode.setClickable(false);
    }

    @Override
    public void getCodeFail(String errorMsg) {
        if (errorMsg.equals("OK")) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 计时器
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Drives the resend button's label each second and restores it when time runs out. The
         * null checks cover tvGetCode having been cleared.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            if (tvGetCode != null) {
                tvGetCode.setFocusable(true);
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            if (tvGetCode != null) {
                // The remaining time is divided down to whole seconds. For example, 59500 ms shows
                // (59) and 900 ms shows (0).
                tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called directly to reset the button's text and clickability. cancel then
        // stops any further ticks.
        if (timeCount != null) {
            timeCount.onFinish();
            timeCount.cancel();
        }
        // Also finishes the screen held in IntegralWithDrawalAct's static field. Leaving this
        // screen by back, by success or any other way therefore closes that one too.
        if (IntegralWithDrawalAct.interialsWithDrawAct != null) {
            IntegralWithDrawalAct.interialsWithDrawAct.finish();
        }
    }
}
