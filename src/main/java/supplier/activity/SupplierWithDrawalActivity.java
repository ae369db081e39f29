/*
 * Lets the logged-in user withdraw balance to a chosen bank card. On create it asks the presenter
 * for user info, whose reply fills hfUserInfoData and the shown balance. A card picked on another
 * screen arrives as an event and fills bankBean. The confirm tap checks the typed amount against
 * both, keeps the text in money and asks the presenter for an eligibility check. Its success
 * callback posts the withdrawal form with OkHttp, and an accepted reply clears the input, reloads
 * user info and shows a dialog leading to the withdrawal history screen.
 */
package supplier.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.base.library.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import supplier.bean.BankListBean;
import supplier.bean.HFUserInfoBean;
import supplier.bean.WithorawBean;
import supplier.presenter.SupplierWithDrawalPresenter;
import supplier.view.SupplierWithDrawalView;

public class SupplierWithDrawalActivity extends MvpActivity<SupplierWithDrawalView, SupplierWithDrawalPresenter> implements SupplierWithDrawalView {


    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_bank_card)
    TextView tv_bank_card;
    @Bind(R.id.ed_withdral)
    EditText ed_withdral;
    @Bind(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;
    @Bind(R.id.tv_withdraw_all)
    TextView tv_withdraw_all;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_config)
    TextView tv_config;

    /**
     * This is filled only by a successful getHFUserInfoSuccuss. While it is null, the history,
     * withdraw-all and confirm taps stop with a toast.
     */
    private HFUserInfoBean.BodyBean.DataBean hfUserInfoData;
    /**
     * Set by the bank-selection event. Its id is sent as bankId, and confirm refuses to go on
     * while it is null.
     */
    private BankListBean.BodyBean.DataBean bankBean;
    private WithorawBean withorawBean;

    public static boolean isGetHFUserInfo = true;

    @NonNull
    @Override
    public SupplierWithDrawalPresenter createPresenter() {
        return new SupplierWithDrawalPresenter(SupplierWithDrawalActivity.this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_withdrawal_gys;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // 825: a bank card was chosen
        if (eventCenter.getEventCode() == EventConstant.EVENT_SELECT_BANK) {
            bankBean = (BankListBean.BodyBean.DataBean) eventCenter.getEventData();
            // Shows the bank name followed by the last four characters of the card number; for
            // example, a number ending in 1234 appends "1234".
            tv_bank_card.setText(bankBean.getBankCompanyName() + bankBean.getBankcardNo().substring(bankBean.getBankcardNo().length() - 4, bankBean.getBankcardNo().length()));
        }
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
        // Binding must come before the tvTitle and tvTitleRight calls below, which would otherwise
        // hit null fields. The user info request starts here and answers asynchronously.
        ButterKnife.bind(this);
        presenter.getHFUserInfo();
        tvTitle.setText("积分提现");
        tvTitleRight.setText("提现记录");
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tv_config,
            R.id.tv_bank_card, R.id.tv_withdraw_all, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                if (hfUserInfoData == null) {
                    ToastUtil.showToast("未获取用户信息！");
                    return;
                }
                BaseUtils.with(SupplierWithDrawalActivity.this).put("userCustId", hfUserInfoData.getUserCustId()).into(WithorawHistoryActivity.class);
                break;
            case R.id.tv_config:
                // money is kept as a field because checkWithorawSuccuss, which runs after the
                // presenter's asynchronous check, reads it again to build the request.
                money = ed_withdral.getText().toString().trim();
                // Only these exact spellings of zero are caught here; any other text goes on to
                // parsing.
                if (TextUtils.isEmpty(money) || money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
                    ToastUtil.showToast("请输入提现金额！");
                    return;
                }

                String moneyNum = money.replace(",", "");//替换千分位
                double amount;
                try {
                    // Text such as "12a" fails to parse and gets the same toast as an empty field.
                    // "1,234.50" parses as 1234.5 once the line above has removed the comma.
                    amount = Double.parseDouble(moneyNum);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入提现金额！");
                    return;
                }
                if (amount < 0) {
                    ToastUtil.showToast("提现金额必须大于0!");
                    return;
                }


                if (bankBean == null) {
                    ToastUtil.showToast("请选择银行卡!");
                    return;
                }
                if (hfUserInfoData == null) {
                    ToastUtil.showToast("未获取用户信息!");
                    return;
                }
                // The amount is compared with the balance loaded at start; for example, a balance
                // of 100 rejects 100.01 and accepts 100.
                if (amount > hfUserInfoData.getBalance()) {
                    ToastUtil.showToast("提现金额不能大于可提现金额!");
                    return;
                }

                // This is the last guard before presenter.checkWithoraw. Nothing reaches the
                // withdrawal endpoint until checkWithorawSuccuss gets error code "000".
                if (TextUtils.isEmpty(hfUserInfoData.getUserCustId())) {
                    ToastUtil.showToast("未获取用户信息!");
                    return;
                }
                /**检测提现是否符合条件**/
                presenter.checkWithoraw(hfUserInfoData.getUserCustId());

                break;
            case R.id.tv_bank_card:
                BaseUtils.with(getActivity()).into(SupplierBankCardActivity.class);
                break;
            case R.id.tv_withdraw_all:
                if (hfUserInfoData == null) {
                    ToastUtil.showToast("未获取用户信息！");
                    return;
                }
                // Fills the input with the full balance as formatted by getPrice2. If that text
                // contains commas, confirm strips them before parsing.
                ed_withdral.setText("" + PriceNumberFormatUtils.getPrice2(hfUserInfoData.getBalance()));
                break;
            default:
                break;

        }
    }

    @Override
    public void getHFUserInfoSuccuss(HFUserInfoBean hfUserInfoBean) {
        // This also runs after an accepted withdrawal, so the shown balance and hfUserInfoData are
        // reloaded from the server.
        if (hfUserInfoBean.getErrorCode().equals("000")) {
            hfUserInfoData = hfUserInfoBean.getBody().getData();
            tv_withdraw_money.setText("可提现金额：￥" + PriceNumberFormatUtils.getPrice2(hfUserInfoData.getBalance()));
        } else {
            ToastUtil.showToast(hfUserInfoBean.getMsg());
        }
    }

    @Override
    public void getHFUserInfoFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    private String money;

    @Override
    public void checkWithorawSuccuss(Active active) {
        // Only error code "000" goes on to the withdrawal. money still holds the raw input text,
        // so commas are removed again here; for example, "1,200" is sent as "1200".
        if (active.getErrorCode().equals("000")) {
            if (money.contains(",")) {
                String moneyNum = money.replace(",", "");
                withoraw(bankBean.getId(), hfUserInfoData.getUserCustId(), moneyNum);
            } else {
                withoraw(bankBean.getId(), hfUserInfoData.getUserCustId(), money);
            }
        } else if (active.getErrorCode().equals("022")) {
            TipDialogUtils.init(SupplierWithDrawalActivity.this, getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("今日已提现，每日限制提现一次！")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show(true);
        } else {
            ToastUtil.showToast(active.getMsg());
        }

    }

    @Override
    public void checkWithorawFail(String errMsg) {
        ToastUtil.showToast(errMsg);
        // Hides the loading indicator, since this path never reaches withoraw.
        dissLoading();
    }

    private void withoraw(String bankId, String userCustId, String money) {
        showLoading(SupplierWithDrawalActivity.this);
        // getRootUrl is read while type is 4. Every outcome sets it back to 3; the success path
        // does so before the presenter fetches user info again.
        CommonUrl.type = 4;
        String userId;
        // Login type 2 takes the user id from gysLoginBean and any other type uses fzUserBean, so
        // the matching bean must have been loaded at login.
        if (APP.loginType==2){
            userId = APP.gysLoginBean.getBody().getData().getId();
        }else {
            userId = APP.fzUserBean.getBody().getData().getId();
        }
        // A new client is built for each call. The form fields bankId, userCustId, userId and
        // money are posted to the root URL read while type is 4, plus "yzbPayment/withdraw".
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("bankId", bankId)
                .add("userCustId", userCustId)
                .add("userId", userId)
                .add("money", money)
                .build();
        Request request = new Request.Builder().post(body).url(CommonUrl.getRootUrl() + "yzbPayment/withdraw").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissLoading();
                        CommonUrl.type = 3;
                        ToastUtil.showToast("网络异常，提现失败!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the background thread. Malformed JSON leaves
                // withorawBean null, which the UI step turns into the generic failure toast.
                String resultStr = response.body().string();
                Log.e("result", resultStr + " ======================== >");
                Gson gson = new Gson();
                try {
                    withorawBean = gson.fromJson(resultStr,WithorawBean.class);
                } catch (JsonSyntaxException e) {
                    withorawBean = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Either response code "202002" or "202000" counts as accepted. On this
                        // path the loading indicator stays up and is hidden only when the user
                        // confirms the dialog.
                        if (withorawBean != null && ("202002".equals(withorawBean.getResp_code()) || "202000".equals(withorawBean.getResp_code()))) {
                            ed_withdral.setText("");

                            CommonUrl.type = 3;
                            // The view is attached to the presenter again before getHFUserInfo, so
                            // the reloaded info is delivered to this activity.
                            presenter.attachView(getMvpView());
                            presenter.getHFUserInfo();
                            showWithorawSuccussDialog();

                        } else {
                            dissLoading();
                            CommonUrl.type = 3;
                            ToastUtil.showToast(withorawBean != null ? withorawBean.getResp_desc() : "提现失败!");
                        }

                    }
                });
            }
        });
    }

    private void showWithorawSuccussDialog() {
        // Reuses this layout with the cancel button and divider hidden, so only one confirm button
        // remains.
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView content = view.findViewById(R.id.tv_login_dialog_content);
        TextView tvConfirm = view.findViewById(R.id.tv_goto_login);
        TextView cancel = view.findViewById(R.id.tv_cancel_login);
        View line = view.findViewById(R.id.v_login_layout_line);
        line.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        tvConfirm.setText("确认");
        content.setText("提现已受理,等待银行处理中,若提现成功,预计T+1日到账;若提现失败,则余额不变,需重新提现!");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hides the loading indicator left by withoraw, opens the history screen
                // with the same userCustId, then closes the dialog.
                dissLoading();
                BaseUtils.with(SupplierWithDrawalActivity.this).put("userCustId", hfUserInfoData.getUserCustId())
                        .into(WithorawHistoryActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
