/*
 * Runs the account registration screen. The user fills in a username, the password twice, a phone
 * number and an SMS code, picks a city from a wheel dialog, toggles an agreement icon and taps
 * register. The activity checks input locally and passes the city list, SMS code and register
 * requests to RegisterPresenter. The presenter answers through the IRegisterView callbacks, which
 * fill the city list, start the code countdown and store the code key, or open the next screen.
 * cityId and codeKey are written by the dialog and the SMS callback and read when registering, and
 * mlist is filled by the city callback and shown in the dialog.
 */
package app.yzb.com.yzb_hemei.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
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
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.PasswordTextWatcher;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.whell.WheelView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends MvpActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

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
    @Bind(R.id.ll_account)
    AutoLinearLayout ll_account;
    @Bind(R.id.ll_password)
    AutoLinearLayout ll_password;
    @Bind(R.id.ll_surepass)
    AutoLinearLayout ll_surepass;
    @Bind(R.id.layoutChoiceCity)
    AutoLinearLayout layoutChoiceCity;
    @Bind(R.id.ll_phone)
    AutoLinearLayout ll_phone;
    @Bind(R.id.ll_code)
    AutoLinearLayout ll_code;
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
    @Bind(R.id.imgCanceTwo)
    ImageView imgCanceTwo;
    @Bind(R.id.imgCanceThree)
    ImageView imgCanceThree;
    @Bind(R.id.imgCanceFour)
    ImageView imgCanceFour;
    @Bind(R.id.imgCanceFive)
    ImageView imgCanceFive;
    @Bind(R.id.tvChoiceCity)
    TextView tvChoiceCity;
    /**
     * Flipped by each tap on imgRegister and passed unchanged as the last argument of register.
     * The local checks before registering do not look at it.
     */
    private boolean isRegister = false;
    /**
     * Key returned by a successful SMS request. It stays empty until getCodeSuccuss runs and is
     * sent together with the typed code.
     */
    private String codeKey = "";
    private String provinceId = "";
    /**
     * Empty means no city is chosen, which blocks registration. The wheel dialog sets it, and the
     * dialog's cancel button resets it to empty.
     */
    private String cityId = "";
    private String districtId = "";
    //地址选择器
    private CityPickerView mPicker;
    /**
     * Filled by getCitySuccuss and read by the wheel dialog. The shown code only appends to it and
     * never clears it.
     */
    private List<CityResultBean.BodyBean.DataBean> mlist = new ArrayList<>();
    private TimeCount timeCount;
    //账号验证
    private String reg = "^[a-zA-Z][a-zA-Z0-9]{4,19}$";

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
        return R.layout.register_layout_act;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedBundle) {

    }

    /**
     * mPicker is created here and used in initListener, so that call must come after this one. The
     * timer is built for 60000 ms with 1000 ms ticks but is only started when a code request
     * succeeds.
     */
    @Override
    public void initData() {
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mPicker = new CityPickerView();
        presenter.getCityList();
        timeCount=new TimeCount(60000,1000);
    }

    @Override
    public void initListener() {
        mPicker.init(this);
    }

    /**
     * Cancelling stops further onTick and onFinish calls, which would otherwise keep writing to
     * tvGetCode after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields. Every line below uses them, so this call must come first.
        ButterKnife.bind(this);
        tvTitle.setText("注册");
        // The index ties each field to its row for the focus highlight: 0 account, 1 password, 2
        // confirm password, 3 phone, 4 code. The clear icon passed with each field is shown or
        // hidden according to that field's text.
        initAllEditText(edAccount, imgCanceOne, 0);
        initAllEditText(edPassword, imgCanceTwo, 1);
        initAllEditText(edSurePassword, imgCanceThree, 2);
        initAllEditText(edPhone, imgCanceFour, 3);
        initAllEditText(edCode, imgCanceFive, 4);
        initPasswordTextWatcher(edPassword);
        initPasswordTextWatcher(edSurePassword);
    }

    @Override
    public void getCitySuccuss(CityResultBean cityBean) {
        // Only the data list is null-checked. Items are appended, so a second successful call adds
        // its items after the existing ones.
        if (cityBean != null && cityBean.getBody().getData() != null) {
            for (int i = 0; i < cityBean.getBody().getData().size(); i++) {
                mlist.add(cityBean.getBody().getData().get(i));
            }
        }

    }

    @Override
    public void registerSuccuss(LoginResult data) {
        // Any other error code leaves the screen unchanged and shows no message. On "000" the
        // result is kept in APP.accountResult, the next screen opens with type 1, and this screen
        // finishes.
        if (data.getErrorCode().equals("000")) {
            ToastUtils.show("注册成功");
            APP.accountResult = data;
            BaseUtils.with(this)
                    .put("type", 1)
                    .into(CompletionDataActivity.class);
            finish();
        }
    }

    @Override
    public void getCodeSuccuss(CodeResult codeResult) {
        // Starting the timer and disabling the text view together block a new request until
        // onFinish makes the view clickable again about 60 seconds later.
        timeCount.start();
        codeKey = codeResult.getBody().getCodeKey();
        ToastUtils.show("发送成功，请查收");
        tvGetCode.setClickable(false);
    }

    @Override
    public void getCodeFail(String errorMsg) {

    }

    @Override
    public void getOperatorSuccuss(OperatorBean operatorBean) {

    }

    /**
     * Adds two listeners per field. On any focus change all rows are first reset to the white
     * shape; then the row for index turns orange on focus or white on blur, so at most one row is
     * highlighted. An index outside 0 to 4 leaves every row white. Losing focus hides the clear
     * icon even if text remains, and the next text change shows it again.
     */
    private void initAllEditText(EditText editText, final ImageView imgCance, final int index) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                resetBackground();
                if (!b) {
                    imgCance.setVisibility(View.GONE);
                    switch (index) {
                        case 0:
                            ll_account.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 1:
                            ll_password.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 2:
                            ll_surepass.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 3:
                            ll_phone.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 4:
                            ll_code.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                    }
                } else {
                    switch (index) {
                        case 0:
                            ll_account.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 1:
                            ll_password.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 2:
                            ll_surepass.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 3:
                            ll_phone.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 4:
                            ll_code.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon as soon as the field holds one character, for example after
            // typing "a". It hides the icon when the field becomes empty, including after the
            // icon's own click clears it.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The overrides only call the parent methods, so the field behaves exactly as
     * PasswordTextWatcher makes it.
     */
    private void initPasswordTextWatcher(EditText editText) {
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

    @OnClick({R.id.btn_left_back, R.id.tvGetCode, R.id.imgRegister, R.id.tvAgreement, R.id.tvRegister, R.id.imgCanceOne
            , R.id.imgCanceTwo, R.id.imgCanceThree, R.id.imgCanceFour, R.id.imgCanceFive,R.id.layoutChoiceCity})
    public void onViewClicked(View view) {
        // Every bound click listener arrives here and is dispatched by view id. An id with no case
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvGetCode:
                //获取验证码
                if (edPhone.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (edPhone.getText().toString().trim().length()!=11){
                    ToastUtils.show("手机号有误");
                    return;
                }
                if (CheckMobileUtils.isPhoneNumber(edPhone.getText().toString().trim())){

                }else {
                    ToastUtils.show("手机号有误");
                    return;
                }
                presenter.getSMSCode(edPhone.getText().toString().trim());
                break;
            case R.id.imgRegister:
                if (isRegister) {
                    imgRegister.setImageResource(R.mipmap.register_disagree);
                    isRegister = false;
                } else {
                    imgRegister.setImageResource(R.mipmap.register_agreen);
                    isRegister = true;
                }
                break;
            case R.id.tvRegister:
                //注册
                if (TextUtils.isEmpty(edAccount.getText().toString().trim())){
                    ToastUtils.show("请输入用户名");
                    return;
                }

                if (edAccount.getText().toString().trim().matches(reg)){

                }else {
                    ToastUtils.show("请输入以字母开始的用户名!");
                    return;
                }
                // The match check and the empty check below both compare trimmed text.
                if (!edPassword.getText().toString().trim().equals(edSurePassword.getText().toString().trim())) {
                    ToastUtils.show("两次密码不一致！");
                    return;
                }
                if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                    ToastUtils.show("请输入密码！");
                    return;
                }
                // cityId stays empty until the dialog selects an item. This check therefore also
                // blocks registration when the city list never loaded and nothing could be picked.
                if (TextUtils.isEmpty(cityId)){
                    ToastUtils.show("请选择城市！");
                    return;
                }
                // Phone and code are not checked here. They are sent as typed, together with
                // codeKey, which is empty if no code request has succeeded.
                presenter.register(edAccount.getText().toString().trim(), edPassword.getText().toString().trim(),
                        edSurePassword.getText().toString().trim(), edPhone.getText().toString().trim(),
                        edCode.getText().toString().trim(), codeKey, provinceId, cityId, districtId, "", isRegister);

                break;
            case R.id.imgCanceOne:
                edAccount.setText("");
                break;
            case R.id.imgCanceTwo:
                edPassword.setText("");
                break;
            case R.id.imgCanceThree:
                edSurePassword.setText("");
                break;
            case R.id.layoutChoiceCity:
                showCityDialog();
                resetBackground();
                layoutChoiceCity.setBackgroundResource(R.drawable.shape_orange_round_bk);
                break;
            case R.id.imgCanceFour:
                edPhone.setText("");
                break;
            case R.id.imgCanceFive:
                edCode.setText("");
                break;
        }
    }

    /**
     * Sets all six rows to the white shape. Callers then highlight one row, so only one orange row
     * shows at a time.
     */
    private void resetBackground() {
        ll_account.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_password.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_surepass.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_phone.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_code.setBackgroundResource(R.drawable.shape_white_round_bk);
        layoutChoiceCity.setBackgroundResource(R.drawable.shape_white_round_bk);
    }

    /**
     * The wheel starts at index 0 of mlist. Selecting an item writes the label and cityId at once,
     * before the confirm button is pressed.
     */
    private void showCityDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.city_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final WheelView wheelView = holder.getView(R.id.wheel_view);
                        wheelView.setItems(mlist, 0);
                        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int selectedIndex, CityResultBean.BodyBean.DataBean item) {
                                //选中的
                                tvChoiceCity.setText(item.getName());
                                tvChoiceCity.setTextColor(getResources().getColor(R.color.black));
                                cityId = item.getId();
                            }
                        });
                        TextView tvCance = holder.getView(R.id.tvCance);
                        TextView tvSure = holder.getView(R.id.tvSure);
                        // Cancel wipes any choice made while scrolling and restores the prompt, so
                        // a cancelled dialog leaves no city selected.
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //取消
                                tvChoiceCity.setText("请选择地区");
                                cityId = "";
                                tvChoiceCity.setTextColor(getResources().getColor(R.color.text_gray));
                                dialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //确定
                                if (cityId!=null&&cityId.isEmpty()&&mlist.size()!=0){
                                    tvChoiceCity.setText(mlist.get(0).getName());
                                    tvChoiceCity.setTextColor(getResources().getColor(R.color.black));
                                    cityId=mlist.get(0).getId();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setHeight(0)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Counts down the SMS resend wait on tvGetCode, showing the whole seconds left on each tick.
     */
    private class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42300 ms left shows (42), and 999 ms shows (0).
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            tvGetCode.setTextColor(Color.parseColor("#b2b2b2"));
        }

        @Override
        public void onFinish() {
            // The null check skips the reset if the field has already been set to null. Otherwise
            // onFinish restores the label and makes the text view clickable again.
            if (tvGetCode != null) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setTextColor(Color.parseColor("#42a5f5"));
                tvGetCode.setClickable(true);
            }
        }
    }
}
