/*
 * Shows the designers the user has coached and the points earned for each. init prepares a
 * vertical list backed by mList and asks the presenter for data, and getInviteListSuccuss fills in
 * the totals and appends the rows. Scroll callbacks from ObservableScrollView switch the title bar
 * between a white style when scrolled down and the accent style at the top. The right title text
 * opens a fixed tip dialog. mList is shared with the adapter, so new rows appear only after
 * notifyDataSetChanged.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.InviteResult;
import app.yzb.com.yzb_hemei.presenter.InviteListPresenter;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.view.IInviteListView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_hemei.widget.ObservableScrollView;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请
 */
public class MyInviteAct extends MvpActivity<IInviteListView, InviteListPresenter> implements IInviteListView, ObservableScrollView.ScrollViewListener {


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
    @Bind(R.id.scroolView)
    ObservableScrollView scroolView;
    @Bind(R.id.tvInterials)
    TextView tvInterials;
    @Bind(R.id.tvCount)
    TextView tvCount;
    private Context mContext;
    /**
     * The same list object is handed to the adapter in init, so it must be filled in place rather
     * than replaced.
     */
    private List<InviteResult.BodyBean.DataBean.WorkerListBean> mList;
    private SingleReAdpt<InviteResult.BodyBean.DataBean.WorkerListBean> singleReAdpt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext=this;
        init();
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
    public InviteListPresenter createPresenter() {
        return new InviteListPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_invite;
    }


    /**
     * Despite its name, it does not hide the bar. On Lollipop and later it requests dark
     * status-bar icons and paints the bar in the title bar's top-of-page color.
     */
    protected void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F87243"));
        }
    }


    private void init() {
        tvTitle.setText("我的邀请");
        // Sets the page's opening look, which matches what onScrollChanged applies for y = 0.
        hideStatusBar();
        scroolView.setScrollViewListener(this);
        mList=new ArrayList<>();
        // The list sits inside scroolView, whose scroll offset, not the recycler's, drives the
        // title-bar styling.
        NoSmoothLineanLayoutManager layoutManter=new NoSmoothLineanLayoutManager(mContext);
        layoutManter.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(layoutManter);
        singleReAdpt=new SingleReAdpt<InviteResult.BodyBean.DataBean.WorkerListBean>(mContext,mList,R.layout.item_invite) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, InviteResult.BodyBean.DataBean.WorkerListBean workerListBean) {
                TextView tvData=(TextView) holder.getView(R.id.tvData);
                TextView tvTitled=(TextView) holder.getView(R.id.tvTitle);
                TextView tvintegrial=(TextView) holder.getView(R.id.tvInterials);
                // Keeps the first ten characters of the creation date. A value laid out as
                // year-month-day followed by a time is cut to the year-month-day part, and a
                // string shorter than ten characters makes substring throw.
                tvData.setText(workerListBean.getCreateDate().substring(0,10));
                tvTitled.setText("辅导"+workerListBean.getRealName()+"的奖励积分");
                // Appending "" turns the value into text. If it is an int, passing it alone to
                // setText would be read as a string resource id.
                tvintegrial.setText(workerListBean.getIntegration()+"");
            }
        };
        recycler.setAdapter(singleReAdpt);
        // The list is requested only once, here, when the screen is created.
        getResult();
    }


    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                showTipDialog();
                break;

        }
    }


    private void getResult() {
        presenter.getInviteListInfo();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any offset below the top, such as y = 1, gives a white bar with a black title, accent
        // right text and the dark back icon. y = 0 restores the accent bar with white text and the
        // white back icon. Each callback reapplies the whole style for its branch.
        if (y > 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvTitleRight.setTextColor(Color.parseColor("#F87243"));
            btnLeftBack.setImageResource(R.drawable.back_nav);
            StatusBarUtil.setStatusBarLightMode(getWindow());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorWhite));
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#F87243"));
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            btnLeftBack.setImageResource(R.drawable.img_back_white);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.parseColor("#F87243"));
            }
            tvTitleRight.setTextColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    private void showTipDialog() {
        // Builds a dialog from the tip layout with a fixed title and message. Its sure button only
        // dismisses the dialog.
        NiceDialog.init().setLayoutId(R.layout.dialog_tip_exchage_goods).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvContest = (TextView) holder.getView(R.id.tvContest);
                tvTitle.setText("提示");
                tvContest.setText("请咨询当地运营商");
                holder.getView(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).setWidth(2).show(getSupportFragmentManager());
    }

    @Override
    public void getInviteListSuccuss(InviteResult codeResult) {
        // A null worker list leaves the totals and rows as they were. Otherwise the coached count
        // and point sum are shown, and the rows are appended to whatever mList already holds.
        if(codeResult.getBody().getData().getWorkerList()!=null){
            tvCount.setText("您已成功辅导"+codeResult.getBody().getData().getCountWorker()+"位设计师");
            tvInterials.setText(codeResult.getBody().getData().getSumIntegral()+"");
            mList.addAll(codeResult.getBody().getData().getWorkerList());
            singleReAdpt.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored: the totals keep their current text and the list stays empty.
     */
    @Override
    public void getInviteListFail(String msg) {

    }



}
