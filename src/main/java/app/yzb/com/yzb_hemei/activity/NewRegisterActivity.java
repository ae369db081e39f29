/*
 * Runs the account registration screen. It collects a username, the password twice, a phone
 * number, an SMS code, a city and an operator, checks them locally and passes them to a
 * RegisterPresenter, which reports back through the IRegisterView callbacks. The city list loads
 * at start into mlist. Choosing a city clears any operator choice and asks the presenter for that
 * city's operators, which then fill operatorList. Requesting an SMS code stores the returned
 * codeKey and starts a 60-second TimeCount that keeps the button disabled; a successful
 * registration stores the account globally and moves on to data completion.
 */
package app.yzb.com.yzb_hemei.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.CityResultBean;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.OperatorBean;
import app.yzb.com.yzb_hemei.presenter.RegisterPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IRegisterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

public class NewRegisterActivity extends MvpActivity<IRegisterView, RegisterPresenter> implements IRegisterView {


    @Bind(R.id.edAccount)
    EditText edAccount;
    @Bind(R.id.edPassword)
    EditText edPassword;
    @Bind(R.id.edSurePassword)
    EditText edSurePassword;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edCode)
    EditText edCode;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.imgRegister)
    ImageView imgRegister;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.tvChoiceCity)
    TextView tvChoiceCity;


    /**
     * Toggled by the imgRegister check image and sent as the last argument of register; starts
     * unchecked.
     */
    private boolean isRegister = false;
    /**
     * Key returned with the SMS code. It stays empty if no code was requested and is sent
     * unchanged with the registration.
     */
    private String codeKey = "";
    private String provinceId = "";
    /**
     * cityId and citySubstation hold the picked city and operator ids. Registration is refused
     * while either is empty, and picking a new city clears citySubstation.
     */
    private String cityId = "";
    private String districtId = "";
    private String citySubstation = "";
    /**
     * Entries shown by the city picker; the index the picker returns points directly into this
     * list.
     */
    private List<CityResultBean.BodyBean.DataBean> mlist = new ArrayList<>();
    private String reg = "^[a-zA-Z][a-zA-Z0-9]{6,19}$";
    /**
     * Matches exactly one ASCII letter; it is applied to the first character of the username.
     */
    private String azReg = "^[a-zA-Z]{1}$";

    /*60秒倒计时*/
    private TimeCount timeCount;
    private CityPickerView mPicker;
    @Bind(R.id.iv_finish_register)
    ImageView ivFinishRegister;
    /**
     * True while the first password shows as plain text; pwdIsShowTwo does the same for the
     * confirmation field.
     */
    private boolean pwdIsShow = false;
    @Bind(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    private boolean pwdIsShowTwo = false;
    @Bind(R.id.iv_show_pwd_two)
    ImageView ivShowPwdTwo;
    @Bind(R.id.tvOperator)
    TextView tvOperator;
    /**
     * Operators for the current city, refilled by getOperatorSuccuss and emptied whenever a
     * different city is picked.
     */
    private List<OperatorBean.BodyBean.DataBean> operatorList = new ArrayList<>();

    @Override
    public void getCitySuccuss(CityResultBean cityBean) {
        // Appends each returned city to mlist without clearing it first; a null bean or a null
        // data list leaves mlist unchanged.
        if (cityBean != null) {
            if (cityBean.getBody().getData() != null) {
                for (int i = 0; i < cityBean.getBody().getData().size(); i++) {
                    mlist.add(cityBean.getBody().getData().get(i));
                }
            }
        }

    }

    @Override
    public void registerSuccuss(LoginResult body) {
        // Only the error code "000" counts as success; any other code leaves the screen open, and
        // this method shows no message.
        if (body.getErrorCode().equals("000")) {
            ToastUtils.show("注册成功");
            // Stores the result in the app-wide field, starts CompletionDataActivity with type 1,
            // then closes this screen so that Back does not return to it.
            APP.accountResult = body;
            BaseUtils
                    .with(this)
                    .put("type", 1)
                    .into(CompletionDataActivity.class);
            finish();
        }
    }

    @Override
    public void getCodeSuccuss(CodeResult codeBean) {
        // Starts the 60-second countdown and disables the button; TimeCount.onFinish enables it
        // again.
        timeCount.start();
        codeKey = codeBean.getBody().getCodeKey();
        ToastUtils.show("发送成功，请查收");
        tvGetCode.setClickable(false);
    }

    @Override
    public void getCodeFail(String errorMsg) {

    }

    @Override
    public void getOperatorSuccuss(OperatorBean operatorBean) {
        // Replaces the whole list with the reply's data rather than adding to it.
        operatorList.clear();
        operatorList.addAll(operatorBean.getBody().getData());

    }

    @NonNull
    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_register;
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
        StatusBarUtil.setStatusBarLightMode(getWindow());
        //获取城市集合
        mPicker = new CityPickerView();
        // Requests the city list; getCitySuccuss fills mlist when the reply arrives.
        presenter.getCityList();
        // A 60000 ms total with a tick every 1000 ms drives the countdown label on the get-code
        // button.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void initListener() {
        //初始化城市选择器
        mPicker.init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initEditView, which attaches watchers to the bound fields.
        ButterKnife.bind(this);
        initEditView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvGetCode after the screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvGetCode, R.id.imgCanceOne, R.id.iv_finish_register, R.id.iv_show_pwd
            , R.id.iv_show_pwd_two, R.id.tvChoiceCity, R.id.imgRegister, R.id.tvRegister,
            R.id.tvAgreement, R.id.tvOperator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The phone number is checked three ways in order: empty, not 11 characters, then
                // CheckMobileUtils. For example, the 10-digit "1380013800" fails the length test
                // and never reaches the pattern check.
                if (edPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (edPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.show("手机号有误");
                    return;
                }
                if (!CheckMobileUtils.isPhoneNumber(edPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号有误");
                    return;
                }
                presenter.getSMSCode(edPhone.getText().toString().trim());
                break;
            case R.id.imgCanceOne:
                //清空账号输入框
                edAccount.setText("");
                break;
            case R.id.iv_finish_register:
                finish();
                break;
            case R.id.iv_show_pwd:
                //眼睛按钮，控制密码明码显示
                if (pwdIsShow) {
                    pwdIsShow = false;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.icon_showpw);
                } else {
                    pwdIsShow = true;
                    // Showing the password replaces the whole input type with the visible-password
                    // variation; hiding it restores the text class combined with the password
                    // variation.
                    edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.icon_showpw1);

                }
                // Places the cursor after the last character once the input type has changed.
                edPassword.setSelection(edPassword.getText().toString().length());

                break;
            case R.id.iv_show_pwd_two:
                //眼睛按钮，控制密码明码显示
                if (pwdIsShowTwo) {
                    pwdIsShowTwo = false;
                    edSurePassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwdTwo.setImageResource(R.drawable.icon_showpw);
                } else {

                    pwdIsShowTwo = true;
                    edSurePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwdTwo.setImageResource(R.drawable.icon_showpw1);

                }
                // Same cursor placement for the confirmation field after its input type changes.
                edSurePassword.setSelection(edSurePassword.getText().toString().length());

                break;
            case R.id.tvAgreement:
                BaseUtils.with(this).put("url", CommonUrl.Yzbaggreement).into(H5LoadActivity.class);
                break;
            case R.id.tvChoiceCity:
                // 城市选择
                showOptionsPickerView(0);
                break;
            case R.id.tvOperator:
                // Drops operators with an empty name before the picker shows them. i is stepped
                // back after each removal so that the element shifted into slot i is checked too;
                // for example, names [A, "", B] become [A, B] and B is still examined.
                for (int i = 0; i < operatorList.size(); i++) {
                    if (TextUtils.isEmpty(operatorList.get(i).getFzName())){
                        operatorList.remove(i);
                        i--;
                    }
                }

                // When no named operator is left, the message depends on whether a city has been
                // picked yet.
                if (operatorList.size()<1){
                    if (TextUtils.isEmpty(cityId)){
                        ToastUtils.show("请先选择城市！");
                        return;
                    }else {
                        ToastUtils.show("当前城市没有运营商！");
                        return;
                    }
                }
                showOptionsPickerView(1);
                break;
            case R.id.imgRegister:
                if (isRegister) {
                    imgRegister.setImageResource(R.drawable.unchecked_smail_two);
                    isRegister = false;
                } else {
                    imgRegister.setImageResource(R.drawable.check_smail_two);
                    isRegister = true;
                }
                break;
            case R.id.tvRegister:
                // Checks run in a fixed order and stop at the first failure: username present,
                // first letter, length 6 to 20, passwords equal, password present, city, operator.
                // For example, "ab12" passes the letter test and fails on length 4.
                if (TextUtils.isEmpty(edAccount.getText().toString().trim())) {
                    ToastUtils.show("请输入用户名");
                    return;
                }
                if (!edAccount.getText().toString().trim().substring(0, 1).matches(azReg)) {
                    ToastUtils.show("请输入以字母开始的用户名!");
                    return;
                }
                if (edAccount.getText().toString().trim().length() < 6 || edAccount.getText().toString().trim().length() > 20) {
                    ToastUtils.show("用户名格式不对!");
                    return;
                }
                // Equality is checked before emptiness, so two empty password fields pass here and
                // are caught by the next test.
                if (!edPassword.getText().toString().trim().equals(edSurePassword.getText().toString().trim())) {
                    ToastUtils.show("两次密码不一致！");
                    return;
                }
                if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                    ToastUtils.show("请输入密码！");
                    return;
                }
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.show("请选择城市！");
                    return;
                }
                if (TextUtils.isEmpty(citySubstation)){
                    ToastUtils.show("请选择运营商！");
                    return;
                }
                // The phone and code are passed as typed, together with the stored codeKey and the
                // picked ids.
                presenter.register(edAccount.getText().toString().trim(),
                        edPassword.getText().toString().trim(),
                        edSurePassword.getText().toString().trim(),
                        edPhone.getText().toString().trim(),
                        edCode.getText().toString().trim(),
                        codeKey,
                        provinceId,
                        cityId,
                        districtId,
                       citySubstation,
                        isRegister);
                break;

        }
    }

    private void initEditView() {

        edAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only while the username has text; INVISIBLE keeps the
                // button's layout space.
                if (editable.toString().length() > 0) {
                    imgCanceOne.setVisibility(View.VISIBLE);
                } else {
                    imgCanceOne.setVisibility(View.INVISIBLE);
                }
            }
        });

        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The eye icon appears only when there is text to reveal; the confirmation field
                // below follows the same rule.
                if (editable.toString().length() > 0) {
                    ivShowPwd.setVisibility(View.VISIBLE);
                } else {
                    ivShowPwd.setVisibility(View.INVISIBLE);
                }
            }
        });

        edSurePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().length() > 0) {
                    ivShowPwdTwo.setVisibility(View.VISIBLE);
                } else {
                    ivShowPwdTwo.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    //城市或运营商选择
    private void showOptionsPickerView(final int type) {
        // type 1 picks an operator and any other value picks a city; options1 is an index into
        // whichever list was given to setPicker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1){
                    tvOperator.setText(operatorList.get(options1).getFzName());
                    citySubstation = operatorList.get(options1).getId();
                }else {
                    tvChoiceCity.setText(mlist.get(options1).getName());
                    // A new city invalidates the previous operator, so its id and label are reset
                    // and the list emptied until getOperator's reply arrives through
                    // getOperatorSuccuss.
                    citySubstation = "";
                    tvOperator.setText("请选择运营商");
                    operatorList.clear();
                    cityId = mlist.get(options1).getId();
                    presenter.getOperator(cityId);
                }

            }
        })
                .setLineSpacingMultiplier(2)
                .build();
        // The list set here must be the one the listener indexes for the same type, or options1
        // would point into the wrong list.
        if (type == 1){
            pvOptions.setPicker(operatorList);
        }else {
            pvOptions.setPicker(mlist);
        }

        pvOptions.show();

    }

    /**
     * 计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left, truncated: 59500 ms displays as 59.
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            tvGetCode.setTextColor(Color.parseColor("#999999"));

        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (tvGetCode != null) {
                // Restores the label, the original color and the clickability that getCodeSuccuss
                // turned off.
                tvGetCode.setText("获取验证码");
                tvGetCode.setTextColor(Color.parseColor("#FB6F31"));
                tvGetCode.setClickable(true);
            }
        }
    }
}
