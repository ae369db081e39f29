/*
 * Lets the user turn reward points into a cash withdrawal. init fills in the balance and the
 * conversion rate from the app-wide APP.accountResult and APP.baseInfo, and a text watcher
 * recomputes the cash amount while points are typed. Confirming runs local checks, shows a loading
 * state and asks IntegralWithdrawalPresenter. Its success callback, getWithdrawalSuccuss, applies
 * a per-level limit on a single withdrawal and then opens IntegralWithDrawalCodeAct with the
 * account and the points. APP.accountResult must be loaded before this screen opens, since init
 * and every handler read the balance from it.
 */
package app.yzb.com.yzb_hemei.activity.mine;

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

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.CanWithDrawResult;
import app.yzb.com.yzb_hemei.presenter.IntegralWithdrawalPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IIntegralWithdrawalView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class IntegralWithDrawalAct extends MvpActivity<IIntegralWithdrawalView, IntegralWithdrawalPresenter>
        implements IIntegralWithdrawalView {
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
    @Bind(R.id.tvApiAccount)
    EditText tvApiAccount;
    @Bind(R.id.edInterials)
    EditText edInterials;
    @Bind(R.id.tvWithDrawAll)
    TextView tvWithDrawAll;
    @Bind(R.id.tvCanUserInterials)
    TextView tvCanUserInterials;
    @Bind(R.id.tvSureWithDraw)
    TextView tvSureWithDraw;
    @Bind(R.id.edRealName)
    EditText edRealName;
    @Bind(R.id.layoutContent)
    AutoLinearLayout layoutContent;
    @Bind(R.id.tvConversion)
    TextView tvConversion;
    @Bind(R.id.tvCanWithDrawMoney)
    TextView tvCanWithDrawMoney;
    /**
     * Holds this activity; it is the context that sureWithDraw hands to BaseUtils for navigation.
     */
    private Context mContext;
    //可提现金额
    private String ktxMoney = "";
    /**
     * Static handle to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static IntegralWithDrawalAct interialsWithDrawAct = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must happen before init, which writes to the bound views right away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        interialsWithDrawAct = this;
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only while it still points here, so destroying an older instance
        // does not wipe the handle of a newer one.
        if (interialsWithDrawAct == this) {
            interialsWithDrawAct = null;
        }
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_integral_withdraw;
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
    public IntegralWithdrawalPresenter createPresenter() {
        return new IntegralWithdrawalPresenter(this);
    }

    /**
     * The points hint shows the whole balance, so an empty field suggests withdrawing everything.
     */
    private void init() {
        tvTitle.setText("积分提现");
        edInterials.setHint(APP.accountResult.getBody().getData().getIntegration() + "");
        tvCanUserInterials.setText("可用积分：" + APP.accountResult.getBody().getData().getIntegration() + "分");
        // Only the first rate entry is used; without baseInfo or with an empty list the layout's
        // default text stays.
        if (APP.baseInfo != null && APP.baseInfo.getBody().getYzbIntegralRateList() != null && APP.baseInfo.getBody().getYzbIntegralRateList().size() != 0) {
            tvConversion.setText("提现积分：" + APP.baseInfo.getBody().getYzbIntegralRateList().get(0).getValue() + "积分=1元人民币");
        }
        edInterials.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only input resets the amount to 0.00 in grey.
                if (s.toString().trim().length() > 0) {
                    int count;
                    try {
                        count = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // Non-digits or a number beyond int range, such as "3000000000", become
                        // Integer.MAX_VALUE, so they land in the over-limit branch instead of
                        // being converted.
                        count = Integer.MAX_VALUE;
                    }
                    // With a balance of 800, typing 900 shows the red over-limit message, while
                    // 500 goes on to the conversion.
                    if (count > APP.accountResult.getBody().getData().getIntegration()) {
                        tvCanWithDrawMoney.setText("提现积分超出可用积分");
                        tvCanWithDrawMoney.setTextColor(Color.parseColor("#C24E3E"));
                    } else {
                        tvCanUserInterials.setText("可用积分：" + APP.accountResult.getBody().getData().getIntegration() + "分");
                        tvCanWithDrawMoney.setTextColor(Color.parseColor("#999999"));

                        countCanWithDrawMoney(s.toString().trim());
                    }

                } else {
                    tvCanUserInterials.setText("可用积分：" + APP.accountResult.getBody().getData().getIntegration() + "分");
                    tvCanWithDrawMoney.setTextColor(Color.parseColor("#999999"));
                    tvCanWithDrawMoney.setText("提现金额：" + "0.00元");
                }
            }


        });


    }


    /**
     * Reached through the debounced listeners that the binder installs on these three views.
     */
    @OnClick({R.id.tvWithDrawAll, R.id.btn_left_back, R.id.tvSureWithDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvWithDrawAll:
                //全部提现
                edInterials.setText("");
                if (APP.accountResult.getBody().getData().getIntegration() == 0) {
                    ToastUtils.show("您现在的积分为0");
                } else {
                    // Filling in the full balance fires the watcher again, which computes the cash
                    // amount for it.
                    edInterials.setText(APP.accountResult.getBody().getData().getIntegration() + "");
                }


                break;
            case R.id.tvSureWithDraw:
                // The checks run in a fixed order and the first failure shows a toast and returns
                // without calling the server.
                String apiNumber = tvApiAccount.getText().toString().trim();
                if (apiNumber == null || apiNumber.isEmpty()) {
                    ToastUtils.show("请填写支付宝账号");
                    return;
                } else {
                    //效验是否为手机
                    if (!CheckMobileUtils.isPhoneNumber(apiNumber)) {
                        ToastUtils.show("手机号格式有问题");
                        return;
                    }
                }
                String interial = edInterials.getText().toString().trim();
                if (interial == null || interial.isEmpty()) {
                    ToastUtils.show("请输入提现积分");
                    return;
                }
                int interialsInt = 0;
                try {
                    // Text that fails to parse leaves interialsInt at 0, which the zero check
                    // below rejects.
                    interialsInt = Integer.parseInt(interial);
                } catch (Exception e) {
                }
                if (APP.accountResult.getBody().getData().getIntegration() < interialsInt) {
                    ToastUtils.show("积分超限");
                    return;
                }
                if (APP.accountResult.getBody().getData().getIntegration() == 0) {
                    ToastUtils.show("您当前积分不够");
                    return;
                }
                if (interialsInt == 0) {
                    ToastUtils.show("提现积分不能为0");
                    return;
                }
                // Minimum withdrawal: with a balance of 800, entering 50 passes the balance checks
                // and stops here, while 100 goes through.
                if (interialsInt < 100) {
                    ToastUtils.show("提现积分不能小于100");
                    return;
                }
                // The real name is sent as an empty string; the points go both as a number and as
                // the typed text.
                canWithDraw(interialsInt, "", apiNumber, interial);
                break;
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    /**
     * Shows loading and hands all four values to the presenter; the success callback takes the
     * same four values back.
     */
    private void canWithDraw(final int interialsInt, final String realName, final String apiAccount, final String interials) {
        //提现积分接口
        showLoading(this);
        presenter.getIntegralWithDrawal(interialsInt, realName, apiAccount, interials);

    }

    /**
     * Called with realName, apiAccount and interials, so the extra "tel" carries the account and
     * "money" carries the entered points text; loading is dismissed after the next screen is
     * started.
     */
    private void sureWithDraw(String contact, String tel, String money) {
        //确认提现
        BaseUtils.with(mContext).put("tel", tel).put("money", money).into(IntegralWithDrawalCodeAct.class);
        dissLoading();
    }

    //计算出可提现金额
    private void countCanWithDrawMoney(String interials) {
        double withDrawMoney = 0;
        try {
            // A missing rate list or a non-numeric rate or point text throws into the empty catch,
            // which leaves the displayed amount unchanged.
            int aloneRate = Integer.parseInt(APP.baseInfo.getBody().getYzbIntegralRateList().get(0).getValue());
            int totalInterials = Integer.parseInt(interials);
            // A rate of 0 gives an amount of 0 instead of dividing by zero.
            if (interials == null || aloneRate == 0) {
                withDrawMoney = 0;
            } else {
                // Both operands are ints, so the quotient is truncated before widening: 250 points
                // at a rate of 100 gives 2, shown through PriceNumberFormatUtils as the 2.0
                // amount.
                withDrawMoney = totalInterials / aloneRate;
            }
            ktxMoney = PriceNumberFormatUtils.getPrice(withDrawMoney);
            tvCanWithDrawMoney.setText("提现金额：" + ktxMoney + "元");
        } catch (Exception e) {

        }


    }

    /**
     * Runs when the presenter reports success; it dismisses loading before checking the level
     * limit.
     */
    @Override
    public void getWithdrawalSuccuss(CanWithDrawResult result, int interialsInt, String realName, String apiAccount, String interials) {
        dissLoading();

        // Without a level object neither a toast nor navigation happens.
        if (APP.accountResult.getBody().getData().getYzbWorkerLv() != null) {
            int lv = APP.accountResult.getBody().getData().getYzbWorkerLv().getLv();
            // single withdrawal limit depends on the member level
            switch (lv) {
                // The comparison is strictly greater, so at level 2 exactly 1000 points proceed
                // while 1500 show the limit toast.
                case 1:
                    if (interialsInt > 500) {
                        ToastUtils.show("您当前会员等级单次提现积分不能超过500分");
                        return;
                    } else {
                        sureWithDraw(realName, apiAccount, interials);
                    }
                    break;
                case 2:
                    if (interialsInt > 1000) {
                        ToastUtils.show("您当前会员等级单次提现积分不能超过1000分");
                        return;
                    } else {
                        sureWithDraw(realName, apiAccount, interials);
                    }
                    break;
                case 3:
                    if (interialsInt > 2000) {
                        ToastUtils.show("您当前会员等级单次提现积分不能超过2000分");
                        return;
                    } else {
                        sureWithDraw(realName, apiAccount, interials);
                    }
                    break;
                case 4:
                    if (interialsInt > 3000) {
                        ToastUtils.show("您当前会员等级单次提现积分不能超过3000分");
                        return;
                    } else {
                        sureWithDraw(realName, apiAccount, interials);
                    }
                    break;
                // Any level outside 1 to 4 has no single-withdrawal cap and proceeds directly.
                default:
                    sureWithDraw(realName, apiAccount, interials);
                    break;

            }
        }

    }

    @Override
    public void getWithdrawalFail(String errorCode) {

    }
}
