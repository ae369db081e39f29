/*
 * Runs the bank-card payment screen for one order. onCreate reads the order, amount, phone, card
 * text and customer ids from the launching intent, shows them, and attaches the presenter. Tapping
 * the get-code button asks the presenter for an SMS code, and a successful reply stores its order
 * data in mVailPayBean and starts a 60-second countdown on that button. Submit checks the typed
 * code and that mVailPayBean is set, then sends both to the presenter, whose replies come back
 * through the PayOrderView callbacks. A static field exposes the live instance, and onDestroy
 * stops the timer and clears that field.
 */
package app.yzb.com.yzb_hemei.activity.buyer;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.H5LoadActivity;
import app.yzb.com.yzb_hemei.activity.buyer.bean.PaySuccussBean;
import app.yzb.com.yzb_hemei.activity.buyer.bean.VailPayBean;
import app.yzb.com.yzb_hemei.activity.buyer.presenter.PayOrderPresenter;
import app.yzb.com.yzb_hemei.activity.buyer.view.PayOrderView;
import app.yzb.com.yzb_hemei.utils.BaseUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;

public class PayOrderActivity extends
        MvpActivity<PayOrderView, PayOrderPresenter> implements PayOrderView {


    @Bind(R.id.iv_finish_pay_order)
    ImageView ivFinishPayOrder;
    @Bind(R.id.tv_pay_order_money)
    TextView tvPayOrderMoney;
    @Bind(R.id.tv_pay_order_bank_no)
    TextView tvPayOrderBankNo;
    @Bind(R.id.tv_pay_order_phone)
    TextView tvPayOrderPhone;
    @Bind(R.id.et_pay_order_bank_code)
    EditText etPayOrderBankCode;
    @Bind(R.id.tv_pay_order_bank_get_code)
    TextView tvPayOrderBankGetCode;
    @Bind(R.id.tv_pay_order_bank_submit)
    TextView tvPayOrderBankSubmit;

    private String cardId = "";
    private String orderId = "";
    private String userCustId = "";
    private String storeId = "";
    /**
     * Points at the most recently created instance; onDestroy resets it only while it still points
     * at the instance being destroyed.
     */
    public static PayOrderActivity payOrderActivity;

    private String mobil = "";
    private String bankCardInfo = "";
    private double payMoney;
    /**
     * Set only by a successful code request; submit is refused while it is null.
     */
    private VailPayBean.BodyBean.DataBean mVailPayBean;
    private CountDownTimer countDownTimer;

    @NonNull
    @Override
    public PayOrderPresenter createPresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_pay_order;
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
        payOrderActivity = this;
        // Attaching sets CommonUrl.type to 2 in the presenter, rebuilding its Retrofit when
        // another screen left a different type.
        presenter.attachView(getMvpView());
        orderId = getIntent().getStringExtra("orderId");
        // Falls back to 0 when the extra is missing, while missing string extras leave their
        // fields null.
        payMoney = getIntent().getDoubleExtra("payMoney",0);
        mobil = getIntent().getStringExtra("mobil");
        bankCardInfo = getIntent().getStringExtra("bankCardInfo");
        userCustId = getIntent().getStringExtra("userCustId");
        cardId = getIntent().getStringExtra("cardId");

        initViewData();

    }

    private void initViewData() {
        tvPayOrderBankNo.setText(bankCardInfo);
        tvPayOrderPhone.setText(mobil);
        // A double joined to a string keeps its decimal part, e.g. 100 shows as 100.0元 and 12.5 as
        // 12.5元.
        tvPayOrderMoney.setText(payMoney+"元");
    }

    @OnClick({R.id.iv_finish_pay_order, R.id.tv_pay_order_bank_get_code, R.id.tv_pay_order_bank_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_pay_order:
                finish();
                break;
            case R.id.tv_pay_order_bank_get_code:
                // The amount goes out in the same string form, e.g. 100.0.
                presenter.vailPay(payMoney+"",orderId,userCustId,cardId,storeId);
                break;
            case R.id.tv_pay_order_bank_submit:
                // The code is trimmed, then must be non-empty and exactly six characters long;
                // each failed check shows a toast and sends nothing.
                String code = etPayOrderBankCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastUtil.showToast("请输入验证码!");
                    return;
                }
                if(code.length()!=6){
                    ToastUtil.showToast("请输入6位数验证码!");
                    return;
                }
                // mVailPayBean carries the SMS order id and date issued with the code, which
                // submitPay sends back.
                if(mVailPayBean == null){
                    ToastUtil.showToast("请先获取验证码!");
                    return;
                }
                presenter.submitPay(orderId,mVailPayBean.getOrder_id(),mVailPayBean.getOrder_date(),code,userCustId,cardId);
                break;
        }
    }

    @Override
    public void vailPayCodeSuccuss(VailPayBean vailPayBean) {
        // The presenter forwards every parsed reply, so only an errorCode of 000 counts as success
        // here; any other value shows the server's msg.
        if(vailPayBean.getErrorCode().equals("000")){
            mVailPayBean = vailPayBean.getBody().getData();
            ToastUtil.showToast("获取验证码成功!");
            // Cancelling first keeps two timers from writing the same button when a code is
            // requested again.
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            // Counts 60000 ms in 1000 ms steps; the label shows whole seconds left by integer
            // division, e.g. 45200 ms shows 45.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button stays unclickable for the whole countdown, and onFinish makes it
                    // clickable again and restores its label and colour.
                    tvPayOrderBankGetCode.setClickable(false);
                    tvPayOrderBankGetCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    tvPayOrderBankGetCode.setTextColor(Color.parseColor("#b2b2b2"));
                }

                @Override
                public void onFinish() {
                    tvPayOrderBankGetCode.setClickable(true);
                    tvPayOrderBankGetCode.setText("获取验证码");
                    tvPayOrderBankGetCode.setTextColor(getResources().getColor(R.color.orange_chat));
                }
            }.start();
        }else{
            ToastUtil.showToast(vailPayBean.getMsg());
        }
    }

    @Override
    public void vailPayCodeFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void paySuccuss(PaySuccussBean paySuccussBean) {
        if(paySuccussBean.getErrorCode().equals("000")){
            // On success opens H5LoadActivity with type 1 and the url from the reply body; this
            // screen is not finished here.
            BaseUtils.with(this).put("type",1).put("url",
                    paySuccussBean.getBody().getData()).into(H5LoadActivity.class);
        }else{
            ToastUtil.showToast(paySuccussBean.getMsg());
        }
    }

    @Override
    public void payFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps later ticks from touching the views of a destroyed activity.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(payOrderActivity == this){
            payOrderActivity = null;
        }
        super.onDestroy();
    }
}
