/*
 * Drives the account tab: it fills a header with the current user's name, store, role icon and
 * avatar, shows a pending-order badge plus this month's order count and payment total, and opens
 * other screens on tap. The account comes from the static APP.accountResult and the "loginType"
 * preferences; initData paints the header and fires presenter requests whose answers come back
 * through the IMineView callbacks. Pulling down calls presenter.getUserInfo, and userInfoSuccuss
 * either stores the new account and reruns initData or, for codes 018 and 019, shows a dialog that
 * logs the user out. onCreateView must bind the views before initView touches them.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MyCustomerActivity;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.activity.SelfMainMaterialAct;
import app.yzb.com.yzb_hemei.activity.buyer.BuyerConstructionActivity;
import app.yzb.com.yzb_hemei.activity.mine.MoreAct;
import app.yzb.com.yzb_hemei.activity.mine.MyInviteAct;
import app.yzb.com.yzb_hemei.activity.mine.StaffInfoAct;
import app.yzb.com.yzb_hemei.activity.mine.TradingRecordAct;
import app.yzb.com.yzb_hemei.activity.mine.VipCenterAct;
import app.yzb.com.yzb_hemei.activity.order.MyOrderListAct;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.GrowResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.OrderRecordResult;
import app.yzb.com.yzb_hemei.bean.RankUtilsResults;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.fragment.bean.OrderNumberBean;
import app.yzb.com.yzb_hemei.presenter.MinePresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.GotoLoginUtil;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.view.IMineView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.base.library.util.ActivityCollector;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import supplier.activity.SupplierOperatorActivity;

/**
 * Passes itself as the IMineView, so the Succuss and Fail methods here are presenter callbacks
 * that run against the bound fields.
 */
public class NewMineFragment extends MvpFragment<IMineView, MinePresenter> implements IMineView { @Bind(R.id.imgDesign)
    ImageView imgDesign;
    @Bind(R.id.imghead)
    CircleImageView imghead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.imgJobType)
    ImageView imgJobType;
    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.layoutPerson)
    LinearLayout layoutPerson;
    @Bind(R.id.layoutVipCenter)
    TextView layoutVipCenter;
    @Bind(R.id.layoutCituSta)
    TextView layoutCituSta;
    @Bind(R.id.layoutMyOrder)
    TextView layoutMyOrder;
    @Bind(R.id.layoutOrderRecord)
    TextView layoutOrderRecord;
    @Bind(R.id.tvBillCount)
    TextView tvBillCount;
    @Bind(R.id.tvAloneMoney)
    TextView tvAloneMoney;
    @Bind(R.id.layoutNews)
    TextView layoutNews;
        @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.tv_show_dqr_order_number)
    TextView tvShowDqrOrderNumber;
    @Bind(R.id.tv_mine_go_self)
    TextView tvMineGoSelf;
    @Bind(R.id.fl_go_order_dqr)
    FrameLayout flGoOrderDqr;
    @Bind(R.id.fl_go_order_yqr)
    LinearLayout flGoOrderYqr;
    @Bind(R.id.fl_go_order_ywc)
    LinearLayout flGoOrderYwc;
    @Bind(R.id.ll_new_mine)
    LinearLayout llNewMine;
    /**
     * isExist decides whether the my-order row opens the list or shows a toast; isLogin caches the
     * preference flag read in onHiddenChanged.
     */
    private boolean isExist = true;           boolean isLogin;
    /**
     * The hosting activity, captured in onCreateView and null before it; used for preferences,
     * Glide and navigation.
     */
    private Context mContext;

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(getActivity());
    }

            private List<getAllOrderListResult.BodyBean.DataBean> mList;
    private SingleReAdpt<getAllOrderListResult.BodyBean.DataBean> adapter;

    @Override
    public void getOrderListSuccuss(OrderNumberBean codeResult) {
        // The body's data is a count held as text; empty or "0" hides the badge. For example "5"
        // shows 5 and "150" is capped at "99"; text parseInt cannot read throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(codeResult.getBody().getData()) && !codeResult.getBody().getData().equals("0")) {
            tvShowDqrOrderNumber.setVisibility(View.VISIBLE);
            int number = Integer.parseInt(codeResult.getBody().getData());
            tvShowDqrOrderNumber.setText(number > 99 ? "99" : number + "");
        } else {
            tvShowDqrOrderNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOrderListFail(String msg) {

    }

    @Override
    public void getTradingRecordListSuccuss(OrderRecordResult result) {
        // Nothing is updated once the activity is finishing, or when the result, its body or its
        // data is missing, or when the list is empty.
        if (!getActivity().isFinishing()) {
            if (result != null) {
                if (result.getBody() != null && result.getBody().getData() != null) {
                    OrderRecordResult.BodyBean data = result.getBody();
                    if (data != null) {
                        if (data.getData().size() != 0) {
                            // Takes characters 5 and 6 of the current-time string and treats them
                            // as a two-digit month. With "07" the leading zero is dropped and the
                            // first entry's month is compared with "7"; with "11" it is compared
                            // with "11" as is.
                            String stringTime = new StringBuffer(DateUtils.getCurrentTime()).substring(5, 7);     
                            if (("" + stringTime.charAt(0)).equals("0")) {
                                if (("" + data.getData().get(0).getMonth()).equals("" + stringTime.charAt(1))) {
                                    // Only the first entry is examined; when its month matches,
                                    // the bill count is the size of its order list, otherwise
                                    // tvBillCount keeps what it already shows.
                                    tvBillCount.setText(data.getData().get(0).getOrderLists().size() + "");
                                }
                            } else {
                                if (("" + data.getData().get(0).getMonth()).equals(stringTime)) {
                                    tvBillCount.setText(data.getData().get(0).getOrderLists().size() + "");
                                }
                            }
                            // The first entry's payment total is always formatted by
                            // PriceNumberFormatUtils and shown, with no month check, unlike the
                            // count above.
                            if (data.getData().get(0).getPayCount() > 0) {
                                tvAloneMoney.setText(PriceNumberFormatUtils.getPrice(data.getData().get(0).getPayCount()));
                            } else {
                                tvAloneMoney.setText(PriceNumberFormatUtils.getPrice(data.getData().get(0).getPayCount()));
                            }
                        }
                    }
                }

            }
        }
    }


    @Override
    public void getTradingRecordListFail(String errorCode) {

    }

    @Override
    public void getRankNumSuccuss(RankUtilsResults codeResult) {
    }

    @Override
    public void getRankNumFail(String msg) {
    }

    @Override
    public void getVipGrowSuccuss(GrowResult codeResult) {
        if (APP.accountResult != null && APP.accountResult.getBody().getData() != null) {
            if (codeResult != null) {
                if (codeResult.getBody() != null) {
                    LoginResult.BodyBean.DataBean accountBean = APP.accountResult.getBody().getData();
                    GrowResult.BodyBean data = codeResult.getBody();
                    if (accountBean.getYzbWorkerLv() != null) {
                        if (accountBean.getYzbWorkerLv().getLv() == 0) {
                        }
                        if (accountBean.getYzbWorkerLv().getLv() == 1) {
                        }
                        if (accountBean.getYzbWorkerLv().getLv() == 2) {
                        }
                        if (accountBean.getYzbWorkerLv().getLv() == 3) {
                        }
                        if (accountBean.getYzbWorkerLv().getLv() == 4) {
                        }
                        int progress = accountBean.getGrowth() + data.getData();

                    }
                }
            }
        }
    }

    @Override
    public void getVipGrowFail(String msg) {
    }

    @Override
    public void userInfoSuccuss(LoginResult loginResult) {
        // The reply to a pull-down refresh lands here, so the spinner is stopped before the error
        // code is examined; a code other than the three handled below changes nothing further.
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        // "000" marks the user as logged in, saves phone and key in the loginType preferences,
        // replaces the shared account, persists it as the "userData" object under "user", then
        // repaints through initData.
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            initData();
        } else if (loginResult.getErrorCode().equals("018")) {
            dissLoading();
            TipDialogUtils.init(getActivity(), getActivity().getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("您的公司会员已过期，请联系管理员前往后台续费！")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            // Confirming logs out: all tracked activities are finished, the
                            // isLogin flag is cleared and the shared account dropped, and only
                            // then is the login screen started.
                            ActivityCollector.finishAll();
                            SharedUtils.init(getActivity(), "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            BaseUtils.with(getActivity()).into(NewLoginActivity.class);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        } else if (loginResult.getErrorCode().equals("019")) {
            dissLoading();
            TipDialogUtils.init(getActivity(), getActivity().getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + loginResult.getBody().getData().getCityMobile() + ")")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            ActivityCollector.finishAll();
                            SharedUtils.init(getActivity(), "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            BaseUtils.with(getActivity()).into(NewLoginActivity.class);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }

    }

    @Override
    public int getContentViewLayoutId() {
        // Layout id handed to the base class; it must contain every id the binder requires.
        return R.layout.new_fragment_mine;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Job type 999 keeps the self-materials button and a weight sum of 3 for the row; any
        // other type hides it and sets the sum to 2 so the remaining entries fill the row. With no
        // account the button is shown as well.
        if (APP.accountResult != null && APP.accountResult.getBody().getData().getJobType() != 999) {
            llNewMine.setWeightSum(2f);
            tvMineGoSelf.setVisibility(View.GONE);
        } else {
            tvMineGoSelf.setVisibility(View.VISIBLE);
            llNewMine.setWeightSum(3f);
        }
    }

    @Override
    protected void initData() {
        SharedUtils.init(mContext, "loginType");
        // Nothing is painted or requested unless an account with a store is present;
        // getBody().getData() must be non-null whenever the account is set.
        if (APP.accountResult != null && APP.accountResult.getBody().getData().getStore() != null) {
            // tvName first gets the store name but is overwritten with the real name a few lines
            // down, so only tvCompanyName keeps the store name.
            tvName.setText(APP.accountResult.getBody().getData().getStore().getName());
            tvCompanyName.setText(APP.accountResult.getBody().getData().getStore().getName());
            // Job type 999 shows the admin icon, every other type the designer icon.
            if (APP.accountResult.getBody().getData().getJobType() == 999) {
                imgJobType.setImageResource(R.drawable.admin_icon);
            } else {
                imgJobType.setImageResource(R.drawable.designer_icon);
            }
            tvName.setText(APP.accountResult.getBody().getData().getRealName());
            int imgHead;
            // Sex 1 picks the female default picture, anything else the round default; the choice
            // serves as both placeholder and error image.
            if (APP.accountResult.getBody().getData().getSex() == 1) {
                imgHead = R.drawable.img_customer_def_woman;           } else {
                imgHead = R.drawable.default_round;           }
                        // The avatar URL is CommonUrl.IMGOSS followed by the stored head path;
                        // dontAnimate makes Glide set the image without a transition.
                        Glide.with(mContext).load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getHeadUrl())
                    .error(imgHead).placeholder(imgHead).dontAnimate().into(imghead);
                        // The pending-order badge, growth value and trading record are requested
                        // separately; their answers arrive in getOrderListSuccuss,
                        // getVipGrowSuccuss and getTradingRecordListSuccuss.
                        getOrderResult();
                        getGropUpResult();
                        getTradingRecord();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

        /**
         * Reloads from what was saved at the last successful login, not from the network: with the
         * isLogin flag set it restores the account object and key and repaints, otherwise it
         * prompts for login; both paths end any refresh spinner.
         */
        public void refreshData() {
        // Visibility is decided from the account held before the reload below, so an account
        // restored here shows the person block only on a later call.
        if (APP.accountResult == null) {
            layoutPerson.setVisibility(View.GONE);
        } else {
            layoutPerson.setVisibility(View.VISIBLE);
        }
        SharedUtils.init(mContext, "loginType");
        boolean islogin = SharedUtils.getBoolean("isLogin");
        if (islogin) {
            APP.accountResult = (LoginResult) saveObjectUtils.getBean(mContext, "userData", "user");
            APP.key = SharedUtils.getString("key");
            initData();
            refresh.finishRefresh();
        }else{
            GotoLoginUtil.dialog = null;
            GotoLoginUtil.gotoLogin(mContext);
            refresh.finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the root; binding must come before initView because initView
        // reads the bound fields, and mContext is set first because the refresh listener uses it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initView();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; callbacks that arrive later find them
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is re-read on every hide or show, but data is reloaded only when the tab
        // becomes visible while logged in.
        isLogin = SharedUtils.getBoolean("isLogin");
        if (!hidden) {             if (isLogin) {
                refreshData();
            }
        }
    }


    private void initView() {
        if (APP.accountResult == null) {
            layoutPerson.setVisibility(View.GONE);
        } else {
            layoutPerson.setVisibility(View.VISIBLE);
        }
        // The row that opens SupplierOperatorActivity is shown only for login type 4.
        if (APP.loginType == 4) {
            layoutCituSta.setVisibility(View.VISIBLE);
        } else {
            layoutCituSta.setVisibility(View.GONE);
        }
                // Only pull-down refresh is used; loading more at the bottom is switched off, both
                // automatic and manual.
                refresh.setEnableAutoLoadmore(false);         refresh.setEnableLoadmore(false);
                refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                SharedUtils.init(mContext, "loginType");
                boolean islogin = SharedUtils.getBoolean("isLogin");
                if (islogin) {
                    // Requires APP.accountResult to be set whenever the flag is true; the spinner
                    // keeps running until userInfoSuccuss stops it.
                    presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
                } else {
                    // Without login no request is made, so the spinner is stopped at once.
                    GotoLoginUtil.gotoLogin(mContext);
                    refresh.finishRefresh();
                }
            }
        });
    }


    private void getTradingRecord() {
        // The trading record is requested for any account, the order count below only when the
        // account has a store.
        if (APP.accountResult != null) {
            presenter.getTradingRecordResult();
        }
    }


    private void getOrderResult() {
        if (APP.accountResult != null && APP.accountResult.getBody().getData().getStore() != null) {
            presenter.getOrderNumber();
        }
    }

    private void getRankResult() {
        presenter.getRankValue();
    }

    private void getGropUpResult() {
        presenter.getVipGrow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a screen started for a result refreshes the pending-order badge,
        // whatever the codes.
        getOrderResult();
    }

    @OnClick({R.id.imghead, R.id.imgDesign, R.id.layoutVipCenter, R.id.layoutOrderRecord, R.id.layoutMyOrder, R.id.layoutNews, R.id.tv_mine_go_customer, R.id.tv_mine_go_construction, R.id.tv_mine_go_self, R.id.fl_go_order_dqr, R.id.fl_go_order_yqr, R.id.fl_go_order_ywc, R.id.layoutCituSta})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDesign:
                BaseUtils.with(mContext).into(MoreAct.class);
                break;
            case R.id.imghead:
                // The profile screen opens only with an account loaded; otherwise a not-logged-in
                // toast is shown.
                if (APP.accountResult == null) {
                    ToastUtils.show("您还未登录，请先登录！");
                } else {
                    BaseUtils.with(mContext).into(StaffInfoAct.class);
                }
                break;
            case R.id.layoutVipCenter:
                BaseUtils.with(getActivity()).into(VipCenterAct.class);
                break;
            case R.id.layoutOrderRecord:
                BaseUtils.with(getActivity()).into(TradingRecordAct.class);
                break;
            case R.id.layoutMyOrder:
                // isExist starts true, so this row opens the order list without a preset tab.
                if (!isExist) {
                                        ToastUtils.show("暂无订单记录");
                } else {
                    BaseUtils.with(getActivity()).into(MyOrderListAct.class);
                }
                break;
            case R.id.layoutNews:
                BaseUtils.with(getActivity()).into(MyInviteAct.class);
                break;
            case R.id.tv_mine_go_customer:
                                // The customer and construction screens each receive a 0 extra
                                // under their own key.
                                BaseUtils.with(getActivity()).put("fromType", 0)
                        .into(MyCustomerActivity.class);
                break;
            case R.id.tv_mine_go_construction:
                BaseUtils.with(getActivity()).put("fromWhere", 0).into(BuyerConstructionActivity.class);
                break;
            case R.id.tv_mine_go_self:
                BaseUtils.with(getActivity()).into(SelfMainMaterialAct.class);
                break;
            case R.id.fl_go_order_dqr:
                // The three status boxes open the same order list with selectPosition 1, 2 and 3
                // respectively.
                BaseUtils.with(getActivity()).put("selectPosition",1).into(MyOrderListAct.class);
                break;
            case R.id.fl_go_order_yqr:
                BaseUtils.with(getActivity()).put("selectPosition",2).into(MyOrderListAct.class);
                break;
            case R.id.fl_go_order_ywc:
                BaseUtils.with(getActivity()).put("selectPosition",3).into(MyOrderListAct.class);
                break;
            case R.id.layoutCituSta:
                BaseUtils.with(getActivity()).into(SupplierOperatorActivity.class);
                break;

        }
    }
}
