/*
 * Shows a supplier's bank cards in a list and lets the user pick one. onCreate reads the order id,
 * source type and amount from the intent, asks the presenter for the cards and builds the adapter.
 * The presenter answers through getDataSuccuss, which refills bankDatas. Tapping a card does one
 * of two things. It can hand the card back as an EventBus event and close the screen. Or it can
 * stage the card's id, mobile and masked label and ask the presenter for the user's payment
 * account details; a successful answer opens PayOrderActivity with everything collected.
 */
package supplier.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.buyer.PayOrderActivity;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import supplier.bean.BankListBean;
import supplier.bean.HFUserInfoBean;
import supplier.presenter.SupplierBankCardPresenter;
import supplier.view.SupplierBankCardView;

public class SupplierBankCardActivity extends MvpActivity<SupplierBankCardView, SupplierBankCardPresenter> implements SupplierBankCardView {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only while it still
     * points at this instance, so a newer screen's handle is kept.
     */
    public static SupplierBankCardActivity supplierBankCardActivity;

    @Bind(R.id.rv_bank_card)
    RecyclerView rv_bank_card;

    @Bind(R.id.iv_bank_no_data)
    TextView ivBankNoData;

    private SingleReAdpt singleReAdpt;
    /**
     * 0, which is also the intent default, selects the return-by-event path on item click; any
     * other value selects the pay-order path.
     */
    private int type = 0;//判断之前的来源页面
    private String orderId = "";
    private String storeId = "";
    /**
     * Comes from the "payOrderMoney" extra, 0 when absent, and is forwarded unchanged as
     * "payMoney".
     */
    private double payMoney;

    /**
     * cardId, mobil and bankCardInfo are filled from the tapped card in the pay-order path.
     * getHFUserInfoSuccuss reads them later to build the pay screen's extras.
     */
    private String cardId = "";
    private String mobil = "";
    private String bankCardInfo = "";

    /**
     * Backs the adapter and is indexed by position on item click; getDataSuccuss refills this same
     * list in place.
     */
    private List<BankListBean.BodyBean.DataBean> bankDatas = new ArrayList<BankListBean.BodyBean.DataBean>();


    @NonNull
    @Override
    public SupplierBankCardPresenter createPresenter() {
        return new SupplierBankCardPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_withdraw_bankcard;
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
        supplierBankCardActivity = this;
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        payMoney = getIntent().getDoubleExtra("payOrderMoney", 0);
        // The list request goes out before initRecycler runs. getDataSuccuss calls singleReAdpt,
        // so the adapter must exist by the time the response is handled.
        presenter.getBankData();
        tvTitle.setText("我的银行卡");
        initRecycler();
    }


    private void initRecycler() {
        rv_bank_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        singleReAdpt = new SingleReAdpt<BankListBean.BodyBean.DataBean>(getActivity(), bankDatas, R.layout.item_rv_bankcard) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BankListBean.BodyBean.DataBean item) {
                CardView cv = holder.getView(R.id.cv_bank_card_item);
                TextView name = holder.getView(R.id.tv_bank_card_name);
                TextView no = holder.getView(R.id.tv_bank_card_no);
                name.setText(item.getBankCompanyName());
                String bankcardNo = item.getBankcardNo();
                // Masks every digit except the last four, then puts two spaces after each group of
                // four characters. For example, 1234567890123456 becomes "****  ****  ****  3456
                // ". The number needs at least four characters, or substring throws.
                String maskedDigits = bankcardNo.substring(0, bankcardNo.length() - 4).replaceAll("(\\d)", "*");
                String lastFourDigits = bankcardNo.substring(bankcardNo.length() - 4, bankcardNo.length());
                String cardNo = maskedDigits + lastFourDigits;
                String groupedCardNo = cardNo.replaceAll("(.{4})", "$1  ");
                no.setText(groupedCardNo);
                // Only positions 1 and 2 set a background colour here; no other position sets one.
                switch (position) {
                    case 1:
                        cv.setCardBackgroundColor(Color.parseColor("#658AFC"));
                        break;
                    case 2:
                        cv.setCardBackgroundColor(Color.parseColor("#B26FFE"));
                        break;

                }
            }
        };
        rv_bank_card.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // With type 0, subscribers to EVENT_SELECT_BANK receive the chosen card and the
                // screen closes. Otherwise the card is staged for payment.
                if (type == 0) {
                    EventBus.getDefault().post(new EventCenter(EventConstant.EVENT_SELECT_BANK, bankDatas.get(position)));
                    finish();
                } else {
                    cardId = bankDatas.get(position).getCashBindCardId();
                    mobil = bankDatas.get(position).getMobile();
                    String bankcardNo = bankDatas.get(position).getBankcardNo();
                    String maskedDigits = bankcardNo.substring(0, bankcardNo.length() - 4).replaceAll("(\\d)", "*");
                    String lastFourDigits = bankcardNo.substring(bankcardNo.length() - 4, bankcardNo.length());
                    String cardNo = maskedDigits + lastFourDigits;
                    String groupedCardNo = cardNo.replaceAll("(.{4})", "$1  ");
                    // Applies the same masking as the list and formats the label as the bank name
                    // followed by the masked number in parentheses.
                    bankCardInfo = bankDatas.get(position).getBankCompanyName() + "(" + groupedCardNo + ")";
                    // The answer arrives in getHFUserInfoSuccuss or getHFUserInfoFail.
                    presenter.getHFUserInfo();
                }
            }
        });
    }


    /**
     * Only the back button is wired here, and it closes the screen.
     */
    @OnClick(R.id.btn_left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    public void getDataSuccuss(BankListBean bankListBean) {
        // Error code "000" replaces the list with the returned cards. "008" hides the no-data text
        // and shows a one-button tip dialog whose button only dismisses it. Any other code leaves
        // the screen as it is.
        if (bankListBean.getErrorCode().equals("000")) {
            bankDatas.clear();
            bankDatas.addAll(bankListBean.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
        } else if (bankListBean.getErrorCode().equals("008")) {//没有开通支付账户
            ivBankNoData.setVisibility(View.GONE);
            TipDialogUtils.init(this, getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("您尚未开通支付账户，请先前往后台开通！")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(final BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }

    @Override
    public void getHFUserInfoSuccuss(HFUserInfoBean hfUserInfoBean) {
        if (hfUserInfoBean.getErrorCode().equals("000")) {
            // Starts PayOrderActivity with the intent's order details, the staged card fields and
            // the returned customer id.
            BaseUtils.with(this)
                    .put("orderId", orderId)
                    .put("storeId", storeId)
                    .put("payMoney", payMoney)
                    .put("cardId", cardId)
                    .put("userCustId", hfUserInfoBean.getBody().getData().getUserCustId())
                    .put("mobil", mobil)
                    .put("bankCardInfo", bankCardInfo)
                    .into(PayOrderActivity.class);
        } else {
            ToastUtil.showToast(hfUserInfoBean.getMsg());
        }
    }

    @Override
    public void getHFUserInfoFail(String errMsg) {
        ToastUtil.showToast(errMsg);

    }

    @Override
    protected void onDestroy() {
        if (supplierBankCardActivity == this) {
            supplierBankCardActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches this view to the presenter each time the screen returns to the foreground.
        presenter.attachView(getMvpView());
    }
}
