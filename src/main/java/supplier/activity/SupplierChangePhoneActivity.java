/*
 * Changes the supplier's phone number using two SMS codes. The current number comes from the login
 * data and the new one from the input field. Each code button asks the presenter for a code, and
 * the boolean it passes comes back in getCodeSuccuss to choose which countdown to start. Confirm
 * checks that both codes have four characters. It then submits both numbers, both codes and the
 * key returned for the current number's code, and success closes the screen.
 */
package supplier.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CodeResult;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;

import supplier.presenter.SupplierPhonePresenter;
import supplier.view.SupplierPhoneView;

public class SupplierChangePhoneActivity extends MvpActivity<SupplierPhoneView, SupplierPhonePresenter> implements SupplierPhoneView {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.edCode)
    EditText edCode;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edCode2)
    EditText edCode2;
    @Bind(R.id.imgCanceOne2)
    ImageView imgCanceOne2;
    @Bind(R.id.tv_code2)
    TextView tv_code2;
    @Bind(R.id.tv_config)
    TextView tv_config;
    /**
     * Key returned with the current number's code. Only that response sets it, and it is sent with
     * the update.
     */
    private String CodeKey="";
    /**
     * newPhone and oldPhone are captured when their codes are requested and reused on confirm.
     * Editing the field afterwards does not change what is submitted unless a new code is
     * requested.
     */
    private String newPhone = "";
    private String oldPhone = "";
    private String oldCode;
    private String newCode;
    private boolean isOld;
    /**
     * timer and timer2 drive the 60-second countdowns of the two code buttons and are cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    private CountDownTimer timer2;

    @NonNull
    @Override
    public SupplierPhonePresenter createPresenter() {
        return new SupplierPhonePresenter(this);

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_phone_change;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter.attachView(getMvpView());
        tvTitle.setText("修改手机号");
        // The stored mobile is shown only when the login response has a body. Otherwise tvPhone
        // keeps its layout text, and an empty label makes the old-code request show the failure
        // toast.
        if (APP.gysLoginBean.getBody() != null) {
            tvPhone.setText(APP.gysLoginBean.getBody().getData().getMobile());
        }
    }


    @OnClick({R.id.btn_left_back, R.id.tv_code, R.id.tv_code2, R.id.tv_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_code: //获取原验证码
                oldPhone=tvPhone.getText().toString().trim();
                if (TextUtils.isEmpty(oldPhone)){
                    ToastUtil.showToast( "获取原手机号码失败!请重新登陆再试!");
                }else {
                    isOld=true;
                    // true marks this as the current-number request; getCodeSuccuss receives it
                    // back as old.
                    presenter.getSMSCode(tvPhone.getText().toString().trim(),true);
                }
                break;
            case R.id.tv_code2://获取新验证码

                newPhone=edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)){
                    ToastUtil.showToast( "请输入新手机号!");
                }else {
                    presenter.getSMSCode(newPhone,false);
                }
                break;
            case R.id.tv_config:
                oldCode= edCode.getText().toString().trim();
                if (TextUtils.isEmpty(oldCode)){
                    ToastUtil.showToast( "请输入原号码验证码!");
                }else {

                    // With both bounds at 4, a code must have exactly four characters. For
                    // example, "123" or "12345" is rejected with the matching toast.
                    if (oldCode.length()>=4&&oldCode.length()<=4){
                        newCode=edCode2.getText().toString().trim();
                        if (TextUtils.isEmpty(newCode)){
                            ToastUtil.showToast( "请输入新号码验证码!");
                        }else {
                            if(newCode.length()>=4&&newCode.length()<=4){
                                presenter.updateGysPhone(newPhone,oldPhone,oldCode,newCode,CodeKey);
                            }else {
                                ToastUtil.showToast( "请输入新号码四位数验证码!");
                            }

                        }

                    }else {
                        ToastUtil.showToast( "请输入原号码四位数验证码!");
                    }

                }
                break;
        }
    }

    @Override
    public void updateGysPhoneSuccuss(Active active) {
        // Only error code "000" counts as success. Any other code shows the server's message and
        // keeps the screen open.
        if (active.getErrorCode().equals("000")){
            ToastUtil.showToast( "修改手机号成功!");
            finish();

        }else {
            ToastUtil.showToast(active.getMsg())  ;
        }
    }

    @Override
    public void updateGysPhoneFail(String errMsg) {
        ToastUtil.showToast(errMsg);

    }

    @Override
    public void getCodeSuccuss(CodeResult codeResult,boolean old) {
        if (codeResult.getErrorCode().equals("000")){
            if (old){
                CodeKey=codeResult.getBody().getCodeKey();
                // Counts down 60 seconds in one-second ticks. The label shows the remaining
                // milliseconds divided by 1000, so 42500 ms shows as 42. The button stays
                // unclickable until onFinish restores its text and colour.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        tv_code.setClickable(false);
                        tv_code.setText("已发送("+l/1000+")");
                        tv_code.setTextColor(Color.parseColor("#b2b2b2"));

                    }

                    @Override
                    public void onFinish() {
                        tv_code.setClickable(true);
                        tv_code.setText("获取验证码");
                        tv_code.setTextColor(getResources().getColor(R.color.orange_chat));
                    }
                };
                timer.start();

            }else {
                // Same countdown for the new-number button; this branch leaves CodeKey unchanged.
                timer2 = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        tv_code2.setClickable(false);
                        tv_code2.setText("已发送("+l/1000+")");
                        tv_code2.setTextColor(Color.parseColor("#b2b2b2"));

                    }

                    @Override
                    public void onFinish() {
                        tv_code2.setClickable(true);
                        tv_code2.setText("获取验证码");
                        tv_code2.setTextColor(getResources().getColor(R.color.orange_chat));
                    }
                };
                timer2.start();

            }
            ToastUtil.showToast( "发送成功，请查收");

        }else {
            ToastUtil.showToast(codeResult.getMsg());
        }
    }


    @Override
    public void getCodeFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the buttons once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        super.onDestroy();
    }
}
