/*
 * Shows a member page with name, city, avatar, level bounds, growth points, a progress bar toward
 * the next level, a city rank, a point balance and a list of goods bought with points. Header
 * values come from the account held in APP.accountResult. The goods list, the growth gap and the
 * rank are requested through VipCenterPresenter and come back in the matching Succuss and Fail
 * callbacks. onCreate binds the views, and every onResume runs init, which refills the header,
 * rebuilds the list and sends the requests again. Tapping a good checks stock, points and level
 * before a confirm dialog opens the exchange screen.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.GoodsInteialsResult;
import app.yzb.com.yzb_hemei.bean.GrowResult;
import app.yzb.com.yzb_hemei.bean.RankUtilsResults;
import app.yzb.com.yzb_hemei.presenter.VipCenterPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IVipCenterView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_hemei.widget.ObservableScrollView;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view through IVipCenterView and as its own scroll listener;
 * createPresenter supplies the presenter that the request helpers below reach through the
 * presenter field.
 */
public class VipCenterAct extends MvpActivity<IVipCenterView, VipCenterPresenter> implements IVipCenterView, ObservableScrollView.ScrollViewListener {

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
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imghead)
    CircleImageView imghead;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvDot)
    TextView tvDot;
    @Bind(R.id.progreesBar)
    ProgressBar progreesBar;
    @Bind(R.id.tvLV1)
    TextView tvLV1;
    @Bind(R.id.tvDifference)
    TextView tvDifference;
    @Bind(R.id.tvLV2)
    TextView tvLV2;
    @Bind(R.id.tvLV3)
    TextView tvLV3;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.tvDifferenceGrade)
    TextView tvDifferenceGrade;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.scroolView)
    ObservableScrollView scroolView;
    @Bind(R.id.tvInterials)
    TextView tvInterials;
    /**
     * Set in onCreate and used for image loading, toasts and navigation; it is null until onCreate
     * has run.
     */
    private Context mContext;
    /**
     * The adapter and mList are replaced on each init; the goods callback appends to the list of
     * the latest init and refreshes the adapter.
     */
    private SingleReAdpt<GoodsInteialsResult.BodyBean.DataBean> singleReAdpt;
    private List<GoodsInteialsResult.BodyBean.DataBean> mList;
    /**
     * Name of the level after the current one, set in init and read in getVipGrowSuccuss; it stays
     * empty when the account has no level or its lv is outside 0 to 4.
     */
    private String nextVip = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before init touches any annotated field; init runs only from
        // onResume, which the lifecycle calls after onCreate.
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        mContext = this;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_vip_center;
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

    protected void hideStatusBar() {
        // setStatusBarColor needs API 21. setSystemUiVisibility replaces the whole flag set, so
        // the low-profile flag from onCreate is swapped for the light status bar flag.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#232323"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running init on each resume reloads the header from APP.accountResult and repeats the
        // three requests, for example after coming back from the exchange screen.
        init();
    }

    @NonNull
    @Override
    public VipCenterPresenter createPresenter() {
        return new VipCenterPresenter(this);
    }

    /**
     * 初始化
     */
    private void init() {
        scroolView.setScrollViewListener(this);
        tvTitle.setText("会员中心");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("积分规则");
        tvTitleRight.setTextColor(Color.parseColor("#ECA22D"));
        lieanTitle.setBackgroundColor(Color.parseColor("#232323"));
        hideStatusBar();
        // Each level of the store and city chain is checked first; the try also swallows an
        // exception from getName or replace, and tvCity then keeps its old text.
        if (APP.accountResult.getBody().getData().getStore() != null) {
            if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                try {
                    // replace strips every occurrence of that character from the city name, not
                    // just a trailing one.
                    String cityName = APP.accountResult.getBody().getData().getStore().getCity().getName().replace("市", "");
                    tvCity.setText(cityName);
                } catch (Exception e) {

                }

            }
        }
        tvNickName.setText(APP.accountResult.getBody().getData().getRealName());
        if (APP.accountResult.getBody().getData().getYzbWorkerLv() != null) {
            // The two tests together mean below 10000: 8500 shows as 8500, while 10000 shows as 1w
            // and 25000 as 2w, because the integer division truncates.
            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() <= 10000
                    && APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() != 10000) {
                tvLV1.setText(APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() + "");
            } else {
                tvLV1.setText((APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() / 10000) + "w");
            }

            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() <= 10000
                    && APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() != 10000) {
                tvLV2.setText(APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() + "");
            } else {
                tvLV2.setText((APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() / 10000) + "w");
            }
            //0：普通会员；1：白银会员；2：黄金会员；3：铂金会员；4：钻石会员
            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getLv() == 0) {
                tvLV3.setText("普通会员");
                nextVip = "白银会员";
            }
            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getLv() == 1) {
                tvLV3.setText("白银会员");
                nextVip = "黄金会员";
            }
            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getLv() == 2) {
                tvLV3.setText("黄金会员");
                nextVip = "铂金会员";

            }
            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getLv() == 3) {
                tvLV3.setText("铂金会员");
                nextVip = "钻石会员";
            }
            if (APP.accountResult.getBody().getData().getYzbWorkerLv().getLv() == 4) {
                nextVip = "钻石会员";
                tvLV3.setText("钻石会员");
            }

            // The growth points are only shown when the account has a level record.
            tvDot.setText(APP.accountResult.getBody().getData().getGrowth() + "点");
        }
        tvInterials.setText(APP.accountResult.getBody().getData().getIntegration() + "");
        // The stored head path is joined to the image host prefix; the default head image shows
        // while loading and on failure, and dontAnimate skips the fade-in.
        Glide.with(mContext).load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getHeadUrl())
                .placeholder(R.drawable.vip_head_img)
                .dontAnimate()
                .error(R.drawable.vip_head_img)
                .into(imghead);
        // The adapter must exist before the goods request goes out, since
        // getCreditsExchangeListSuccuss writes to mList and singleReAdpt.
        initRecyclerViw();
        CreditsExchangeGoods();
        getGropUpResult();
        // With zero growth no rank request is made and both rank texts get placeholders; otherwise
        // getRankNumSuccuss fills them.
        if (APP.accountResult.getBody().getData().getGrowth() == 0) {
            tvRank.setText("本市排名：暂无排名");
            tvDifferenceGrade.setText("(暂无排名)");
        } else {
            getRankResult();
        }
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvIntergralWithDraw, R.id.tvIntergralDetails})

    public void onViewClicked(View view) {
        // The ids come from the four views that the binder wired to this method.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                BaseUtils.with(mContext).into(IntegralRuleAct.class);
                break;
            case R.id.tvIntergralWithDraw:
                // Withdrawal only shows a short toast saying it is not open yet.
                Toast.makeText(mContext, "暂不开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvIntergralDetails:
                //积分明细
                BaseUtils.with(mContext).into(IntegralDetailsAct.class);
                break;
            default:
        }
    }

    /**
     * 积分商场
     */
    private void initRecyclerViw() {
        // Each init starts with an empty list and a new adapter, so goods from an earlier resume
        // are not appended to again.
        mList = new ArrayList<>();
        NoSmoothLineanLayoutManager layoutManter = new NoSmoothLineanLayoutManager(mContext);
        layoutManter.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManter);
        // init runs on every resume, so the divider is added only the first time.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        singleReAdpt = new SingleReAdpt<GoodsInteialsResult.BodyBean.DataBean>(mContext, mList, R.layout.item_interal_goods_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final GoodsInteialsResult.BodyBean.DataBean item) {
                ImageView imgGood = (ImageView) holder.getView(R.id.goodImg);
                Glide.with(VipCenterAct.this.mContext).load(CommonUrl.IMGOSS + item.getGoodsUrl())
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .into(imgGood);
                TextView tvName = (TextView) holder.getView(R.id.tvGoodName);
                TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                TextView tvIntergral = (TextView) holder.getView(R.id.tvIntergral);
                final TextView tvLVTip = (TextView) holder.getView(R.id.tvLVTip);
                // The stock count and the point price are shown as whole strings, with a unit word
                // added after each.
                tvRemark.setText("库存" + item.getGoodsCount() + "件");
                tvName.setText(item.getGoodsName());
                tvIntergral.setText(item.getIntegration() + "积分");
                TextView tvExchange = (TextView) holder.getView(R.id.tvExchange);
                // needLv 0 and 1 hide the tip, and 2 to 4 show a members-only hint for the tier
                // they need; any other value leaves the tip's visibility unchanged.
                switch (item.getNeedLv()) {
                    case 0:
                        tvLVTip.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvLVTip.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvLVTip.setVisibility(View.VISIBLE);
                        tvLVTip.setText("（白银以上会员专享）");
                        break;
                    case 3:
                        tvLVTip.setVisibility(View.VISIBLE);
                        tvLVTip.setText("（黄金以上会员专享）");
                        break;
                    case 4:
                        tvLVTip.setVisibility(View.VISIBLE);
                        tvLVTip.setText("（钻石以上会员专享）");
                        break;
                }
                tvExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A price string that does not parse leaves interials at 0, so the point
                        // check below passes for that good.
                        int interials = 0;
                        try {
                            interials = Integer.parseInt(item.getIntegration());
                        } catch (Exception e) {

                        }
                        // Stock is checked before points: with a balance of 300, a price of 500
                        // and stock 0, the message is about stock.
                        if (APP.accountResult.getBody().getData().getIntegration() < interials || item.getGoodsCount() < 1) {
                            if (item.getGoodsCount() < 1) {
                                ToastUtils.show("糟糕，库存不足了~~");
                                return;
                            }
                            if (APP.accountResult.getBody().getData().getIntegration() < interials) {
                                ToastUtils.show("您的积分不够~");
                                return;
                            }
                        }
                        // An account without a level counts as the lowest level, 0.
                        int lv = APP.accountResult.getBody().getData().getYzbWorkerLv() == null ? 0 : APP.accountResult.getBody().getData().getYzbWorkerLv().getLv();
                        Log.e("getYzbWorkerLv", lv + "   " + item.getNeedLv());
                        // For example lv 1 against needLv 3 shows the level message and no dialog
                        // opens.
                        if (lv < item.getNeedLv()) {
                            ToastUtils.show("您的会员等级不够哦~");
                        } else {
                            // The price is passed as its raw string, the same text that was parsed
                            // above.
                            showTipDialog(item.getIntegration(), item.getId());
                        }

                    }
                });

            }
        };
        recycler.setAdapter(singleReAdpt);
    }

    /**
     * 兑换提示
     */
    private void showTipDialog(final String interials, final String goodsId) {
        // The dialog lays out tip_dialog_layout_new; the convert listener fills its views and
        // wires its two buttons each time it builds them.
        final NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.tip_dialog_layout_new)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView view = (TextView) holder.getView(R.id.tvTitle);
                        TextView tvContest = (TextView) holder.getView(R.id.tvContest);
                        // The price text is inserted into the content line as it came from the
                        // good.
                        tvContest.setText("将消耗" + interials + "积分兑换本商品");
                        Button btnLeft = (Button) holder.getView(R.id.btnLeft);
                        Button btnRight = (Button) holder.getView(R.id.btnRight);
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The good id and price go along as extras named goodId and money,
                                // and the dialog closes once the exchange screen is started.
                                BaseUtils.with(VipCenterAct.this.mContext).put("goodId", goodsId).put("money", interials).into(IntegralExChangeAct.class);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(2)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    //积分兑换商品
    private void CreditsExchangeGoods() {
        // The loading indicator is hidden again in getCreditsExchangeListSuccuss or
        // getCreditsExchangeListFail.
        showLoading(this);
        // The presenter answers through getCreditsExchangeListSuccuss or
        // getCreditsExchangeListFail, which both hide the loading indicator again.
        presenter.getCreditsExchangeList();
    }

    //成长值
    private void getGropUpResult() {
        // The result arrives in getVipGrowSuccuss, which also needs the nextVip value that init
        // set before this call.
        presenter.getVipGrow();
    }

    //获取排名
    private void getRankResult() {
        presenter.getRankValue();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any scroll past the top switches the bar to a white style with dark text and a dark back
        // icon; back at the top the dark style returns.
        if (y > 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setText("积分商城");
            tvTitle.setTextColor(Color.parseColor("#000000"));
            btnLeftBack.setImageResource(R.drawable.back_nav);
            StatusBarUtil.setStatusBarLightMode(getWindow());
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorWhite));
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#232323"));
            tvTitle.setText("会员中心");
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            btnLeftBack.setImageResource(R.drawable.back_white_img);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.parseColor("#232323"));
            }
            // setSystemUiVisibility replaces the whole flag set, so after this call only the
            // low-profile flag from onCreate is in effect.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        }
    }

    @Override
    public void getCreditsExchangeListSuccuss(GoodsInteialsResult result) {
        // Goods are appended to the list of the latest init, and the adapter is told to redraw
        // every row.
        mList.addAll(result.getBody().getData());
        singleReAdpt.notifyDataSetChanged();
        dissLoading();
    }

    @Override
    public void getCreditsExchangeListFail(String errorCode) {
        // On failure the list stays empty and only the loading indicator goes.
        dissLoading();
    }

    @Override
    public void getRankNumSuccuss(RankUtilsResults codeResult) {
        // The rank and the gap to the place above both come from the rank result's data.
        tvRank.setText("本市排名：No." + codeResult.getBody().getData().getRank());
        tvDifferenceGrade.setText("(离上一名只差" + codeResult.getBody().getData().getIntegration() + "点)");
    }

    @Override
    public void getRankNumFail(String msg) {

    }

    @Override
    public void getVipGrowSuccuss(GrowResult codeResult) {
        // Uses the same level guard as init; without a level record neither the text nor the
        // progress bar changes.
        if (APP.accountResult.getBody().getData().getYzbWorkerLv() != null) {
            // The result data is the remaining gap, and one more is shown: with data 99 the text
            // asks for 100 more points.
            tvDifference.setText("还差" + (codeResult.getBody().getData() + 1) + "点升级为" + nextVip);
            int i = APP.accountResult.getBody().getData().getGrowth() + codeResult.getBody().getData();
            // The bar spans the current level's range: with start 1000, end 5000 and growth 2000,
            // max is 4000 and progress is 1000.
            progreesBar.setMax(APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd()
                    - APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart());
            progreesBar.setProgress(APP.accountResult.getBody().getData().getGrowth() - APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart());
        }
    }

    @Override
    public void getVipGrowFail(String msg) {

    }
}
