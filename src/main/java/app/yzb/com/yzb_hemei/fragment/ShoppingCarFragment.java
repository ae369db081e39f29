/*
 * Shows the user's shopping cart as two tabs, one for material items and one for service items,
 * with pull-to-refresh, an edit mode for deleting checked items, and a checkout button. Cart data
 * comes from the presenter into getCartListSuccuss, which splits items by type into mDataList and
 * passes that list to both tab fragments. The tabs hold this fragment's handler and can post
 * message 100 to it; the handler then rebuilds mDataList from the tabs and recomputes the bottom
 * totals. Deletion removes the checked ids one request at a time, chained through
 * deleteCartListSuccuss, and then reloads the cart. Checkout copies the checked items into a new
 * list and opens the combined order screen.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.order.CombineOrderAct;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.CartListEntity;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.presenter.CartListPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.ICarListView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * The MVP base supplies presenter (built by createPresenter), showLoading and dissLoading.
 * Presenter results come back through the ICarListView callbacks further down.
 */
public class ShoppingCarFragment extends MvpFragment<ICarListView, CartListPresenter> implements ICarListView {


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
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.layooutBottom)
    AutoLinearLayout layooutBottom;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set in onCreateView to the hosting activity. The dialog and preference helpers use it.
     */
    private Context mContext;
    /**
     * Created once by initListView or the adapter, with this fragment's handler and index 0 for
     * materials and 1 for services.
     */
    private TabCarFragment leftFragment;
    private TabCarFragment rightFragment;
    /**
     * Holds two entries once filled, "主材" (materials) then "施工" (services). Every path that reads
     * it clears and rebuilds it first. The totals loop tells the two kinds apart by comparing each
     * entry's title.
     */
    private List<CartListEntity> mDataList = new ArrayList<>();
    /**
     * Ids queued for the delete chain, filled when delete is tapped. deleteIndex walks through
     * this list.
     */
    private List<String> selectIds = new ArrayList<>();

    private List<String> tabList = new ArrayList<>();
    /**
     * True while the title button offers "编辑" (edit), meaning the delete button is hidden and the
     * totals bar is shown.
     */
    private boolean isShowDelete = true;


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @NonNull
    @Override
    public CartListPresenter createPresenter() {
        return new CartListPresenter(getActivity());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getContentViewLayoutId. Binding must happen before init and
        // initListView, because both read the bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        init();
        initListView();
        // The first load shows the loading dialog. Later loads come from onHiddenChanged or
        // pull-to-refresh.
        getCarListResult(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A presenter callback that arrives after this still reaches the
        // refresh null checks in the result methods.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, unless isShowLoading reports that a
        // loading dialog is already up. This keeps two requests from stacking.
        if (!hidden && !isShowLoading()) {
            getCarListResult(true);
        }
    }

    private void init() {
        tvTitle.setText("购物车");
        btnLeftBack.setVisibility(View.GONE);

        // Only pull-down refresh is enabled; the cart list never pages.
        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Passes false because the refresh header already shows progress. Both result
                // callbacks call finishRefresh to close it.
                getCarListResult(false);
            }
        });

    }

    private void initListView() {
        // Cleared first so that a second call does not add the titles again. The list's size, 2,
        // is the page count the adapter reports.
        tabList.clear();
        tabList.add("主材");
        tabList.add("施工");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // The first child of the TabLayout is its tab strip. Dividers are drawn only between the
        // tabs, with 8dp of padding.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        linearLayout.setDividerPadding(DensityUtil.dip2px(8));
        if (leftFragment == null) {
            leftFragment = new TabCarFragment(handler,0);
        }
        if (rightFragment == null) {
            rightFragment = new TabCarFragment(handler,1);
        }
        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        TabAdapter tabAdapter = new TabAdapter(getActivity().getSupportFragmentManager());
        viewpager.setAdapter(tabAdapter);
        // reflex must run after setupWithViewPager, because only then does the strip contain one
        // tab view per page title.
        tablayout.setupWithViewPager(viewpager);
        reflex(tablayout);
    }

    /**
     * Rounds to the nearest pixel. For example, 60dp at density 2.75 gives 165.0 + 0.5 = 165.5,
     * which truncates to 165.
     */
    private int dip2px2(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Resizes each tab to the width of its text and puts equal margins on both sides. It does this
     * by reading TabLayout's private fields mTabStrip and mTextView through reflection.
     */
    private void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // If either private field is missing, the exception is caught and printed. Tabs
                // already adjusted by then keep their new size, and the rest keep the default
                // layout.
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // 60dp in px, used as both the left and right margin of each tab.
                    int tabMargin = dip2px2(tabLayout.getContext(), 60);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，作为tabView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // Measuring with both specs 0 means UNSPECIFIED, so the text view
                            // reports its natural width. This is the fallback used when the view
                            // has not been laid out yet.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为dip px转化为PX，保证不同屏幕下效果相同
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab becomes exactly as wide as its text. For example, text 120px
                        // wide at density 2.75 gives a 120px tab with 165px of margin on each
                        // side.
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_title_right, R.id.tvDelete, R.id.layoutSubmitOrder, R.id.btn_left_back})
    public void onViewClicked(View view) {
        // btn_left_back is bound to this handler but has no case, so a tap on it does nothing
        // here. It is also hidden in init.
        switch (view.getId()) {
            case R.id.tv_title_right:
                if (isShowDelete) {
                    // 当前为编辑，点击之后为完成
                    tvDelete.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("完成");
                    isShowDelete = false;
                    // The totals bar and its separator line are hidden while delete mode is on, so
                    // only the delete button acts on the checked items.
                    layooutBottom.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    // 当前为完成，点击之后为编辑
                    tvDelete.setVisibility(View.GONE);
                    tvTitleRight.setText("编辑");
                    isShowDelete = true;
                    layooutBottom.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvDelete:
                /**
                 * 删除
                 */
                selectIds.clear();
                mDataList.clear();
                // Rebuilds the two-entry list from the first list entry of each tab fragment, so
                // that the checked flags the user set in the tabs are read.
                mDataList.add(new CartListEntity("主材", leftFragment.getCarList().get(0).getmList()));
                mDataList.add(new CartListEntity("施工", rightFragment.getCarList().get(0).getmList()));
                for (int i = 0; i < mDataList.size(); i++) {
                    List<NewCarListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
                    if ((mDataList.get(i).getTitle()).equals("主材")) {
                        // 主材
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getMaterials() != null) {
                                if (mList.get(j).getMaterials().isChoice()) {
                                    // 选中
                                    selectIds.add(mList.get(j).getId());
                                }
                            }
                        }
                    } else {
                        // 施工
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getService() != null) {
                                if (mList.get(j).getService().isChoice()) {
                                    // 选中
                                    selectIds.add(mList.get(j).getId());
                                }
                            }
                        }
                    }
                }
                // An empty selection only shows a toast, and no request is sent. Otherwise a
                // confirm dialog starts the delete chain at index 0.
                if (selectIds.size() == 0) {
                    ToastUtils.show("您还未勾选删除项目！");
                } else {
                    TipDialogUtils
                            .init(mContext, getActivity().getSupportFragmentManager())
                            .setRightContest("确定")
                            .setTitle("删除", true)
                            .setContest("是否删除选中项")
                            .setLeftContest("取消")
                            .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                @Override
                                public void btnLeft(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void btnRight(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                    showLoading(getActivity());
                                    deleteIndex = 0;
                                    // Only the first id is sent here. Each success callback sends
                                    // the next one, so the requests never overlap.
                                    deleteShoppingCar(selectIds.get(deleteIndex));
                                }
                            })
                            .show(false);
                }

                break;
            case R.id.layoutSubmitOrder:
                // Guards against opening the order screen twice. The flag is set before the work
                // starts and is cleared in this method only when nothing is checked.
                if (APP.isStartIntent)return;
                APP.isStartIntent = true;
                /**
                 * 去结算
                 */
                if (APP.key == null && APP.key == null) {
                    SharedUtils.init(mContext,"loginType");
                    APP.key = SharedUtils.getString("key");
                }
                mDataList.clear();
                mDataList.add(new CartListEntity("主材", leftFragment.getCarList().get(0).getmList()));
                mDataList.add(new CartListEntity("施工", rightFragment.getCarList().get(0).getmList()));

                // Only checked items are copied. The order screen receives a fresh two-entry list,
                // materials first, even when one side is empty.
                List<CartListEntity> mSelectDataList = new ArrayList<>();
                List<NewCarListResult.BodyBean.DataBean> mMaterialList = new ArrayList<>();
                List<NewCarListResult.BodyBean.DataBean> mServiceList = new ArrayList<>();
                for (int i = 0; i < mDataList.size(); i++) {
                    List<NewCarListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
                    if ((mDataList.get(i).getTitle()).equals("主材")) {
                        // 主材
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getMaterials() != null) {
                                if (mList.get(j).getMaterials().isChoice()) {
                                    // 选中
                                    mMaterialList.add(mList.get(j));
                                }
                            }
                        }
                    } else {
                        // 施工
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getService() != null) {
                                if (mList.get(j).getService().isChoice()) {
                                    // 选中
                                    mServiceList.add(mList.get(j));
                                }
                            }
                        }
                    }
                }
                // If nothing is checked, the guard flag is cleared so the button works again, and
                // a dialog explains why.
                if (mMaterialList.size() == 0 && mServiceList.size() == 0) {
                    APP.isStartIntent = false;
                    showTipDialog();
                } else {
                    mSelectDataList.add(new CartListEntity("主材", mMaterialList));
                    mSelectDataList.add(new CartListEntity("施工", mServiceList));
                    // ArrayList is Serializable, so the cast holds. The order screen gets the
                    // selection under "mDataList" with "isModifyOrder" set to false.
                    BaseUtils.with(mContext).put("isModifyOrder", false).put("mDataList", (Serializable) mSelectDataList).into(CombineOrderAct.class);
                }
                break;
        }
    }

    /**
     * Reads mDataList as built just before by the checkout path. If both tab lists are empty, it
     * shows "购物车为空" (cart is empty); otherwise it shows "未选择主材或施工" (no materials or services
     * selected).
     */
    private void showTipDialog() {
        String tip ;
        if (mDataList.get(0).getmList().size()==0 && mDataList.get(1).getmList().size() ==0){
            tip = "购物车为空";
        }else {
            tip = "未选择主材或施工";
        }
        TipDialogUtils
                .init(mContext, getActivity().getSupportFragmentManager())
                .setTitle("提示", true)
                .setShowChoiceBtn(false)
                .setContest(tip)
                .setBottomtest("确定")
                .setShowBottom(true)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(false);
    }

    /**
     * 刷新底部金额
     */
    private void upDataBottom() {
        // Prices are summed as num × unit price over checked items only. For example, checked
        // services of num 3 at cusPrice 5.5 and num 1 at 4.0 give servicePrice 20.5, sizeSe 4 and
        // countService 2, shown as "￥20.5" and "4".
        double groupPrice = 0;
        double servicePrice = 0;
        int countService = 0;
        int sizeMa = 0;
        int sizeSe = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            List<NewCarListResult.BodyBean.DataBean> mList = mDataList.get(i).getmList();
            if ((mDataList.get(i).getTitle()).equals("主材")) {
                // 主材
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getMaterials() != null) {
                        if (mList.get(j).getMaterials().isChoice()) {
                            // 选中
                            double priceCustom = mList.get(j).getMaterials().getPriceCustom();
                            groupPrice += mList.get(j).getMaterials().getNum() * priceCustom;
                            sizeMa += mList.get(j).getMaterials().getNum();
                        }
                    }
                }
            } else {
                // 施工
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getService() != null) {
                        if (mList.get(j).getService().isChoice()) {
                            // 选中
                            float f = mList.get(j).getService().getCusPrice();
                            servicePrice += mList.get(j).getService().getNum() * f;
                            sizeSe += mList.get(j).getService().getNum();
                            countService++;
                        }
                    }
                }
            }
        }
        // The material total is shown whenever any material is checked, or when there are no
        // materials but at least one service. Otherwise "￥0.00" is shown. For example, sizeMa 2
        // with groupPrice 41.0 shows "￥41.0". Concatenating a double prints values like "￥41.0",
        // not two decimals.
        if (sizeMa == 0) {
            if (countService > 0) {
                tvOrderPrice.setText("￥" + groupPrice);
            } else {
                tvOrderPrice.setText("￥0.00");
            }
        } else {
            if (sizeMa > 0) {
                tvOrderPrice.setText("￥" + groupPrice);
            } else {
                tvOrderPrice.setText("￥0.00");
            }
        }
        tvExceutionNum.setText(sizeSe + "");
        tvAddPrice.setText("￥" + servicePrice);
        tvMaterialsNum.setText(sizeMa + "");

    }

    /**
     * Does nothing, and shows no loading dialog, while APP.accountResult is null. The request
     * needs the store id and account id taken from that result.
     */
    public void getCarListResult(boolean isShowLoading) {
        if (APP.accountResult != null) {
            if (isShowLoading) {
                showLoading(getActivity());
            }
            // Fills APP.key from the "loginType" preferences on first use, before the presenter
            // request.
            if (APP.key == null) {
                SharedUtils.init(mContext,"loginType");
                APP.key = SharedUtils.getString("key");
            }

            presenter.getCartListInfo(APP.accountResult.getBody().getData().getStore().getId(), APP.accountResult.getBody().getData().getId());
        }
    }

    /**
     * Position in selectIds of the id whose delete request is in flight.
     */
    private int deleteIndex;
    /**
     * Set when the delete chain finishes, so that the reload it triggers can show the success
     * toast once and then clear the flag.
     */
    private boolean isDeleteSuccess;

    private void deleteShoppingCar(String id) {
        presenter.deleteCartList(id);
    }

    @Override
    public void getCartListSuccuss(NewCarListResult codeResult) {
        // A result missing its body or data is ignored completely. The loading dialog and the
        // refresh header are then left as they were.
        if (codeResult != null && codeResult.getBody() != null && codeResult.getBody().getData() != null) {
            NewCarListResult.BodyBean data = codeResult.getBody();
            if (codeResult.getErrorCode().equals("008")) {
                tvTitleRight.setVisibility(View.GONE);
                imageCarDefault.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setVisibility(View.VISIBLE);
                imageCarDefault.setVisibility(View.GONE);
            }
            List<NewCarListResult.BodyBean.DataBean> mlistMaterials = new ArrayList<>();
            List<NewCarListResult.BodyBean.DataBean> mlistService = new ArrayList<>();
            // Type 1 items with materials go to the materials tab, and type 2 items with service
            // go to the services tab. Items of any other type, or with the matching part null, are
            // dropped.
            for (int i = 0; i < data.getData().size(); i++) {
                int type = data.getData().get(i).getType();
                if (type == 1 && data.getData().get(i).getMaterials() != null) {
                    mlistMaterials.add(data.getData().get(i));
                } else if (type == 2 && data.getData().get(i).getService() != null) {
                    mlistService.add(data.getData().get(i));

                }
            }
            // 此部分代码判断购物车是否为空
            mDataList.clear();
            mDataList.add(new CartListEntity("主材", mlistMaterials));
            mDataList.add(new CartListEntity("施工", mlistService));
            // An empty cart also leaves delete mode: it restores the "编辑" (edit) label, hides the
            // delete button and shows the totals bar again.
            if (mlistMaterials.size() == 0 && mlistService.size() == 0) {
                // 表示购物车为空
                tvTitleRight.setVisibility(View.GONE);
                imageCarDefault.setVisibility(View.VISIBLE);

                tvDelete.setVisibility(View.GONE);
                tvTitleRight.setText("编辑");
                isShowDelete = true;
                layooutBottom.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setVisibility(View.VISIBLE);
                imageCarDefault.setVisibility(View.GONE);
            }
            // Both tabs receive the same two-entry list. The totals are then recomputed from it,
            // so the bottom bar matches the new data.
            leftFragment.setCarList(mDataList);
            rightFragment.setCarList(mDataList);
            upDataBottom();
            if (isDeleteSuccess) {
                isDeleteSuccess = false;
                ToastUtils.show("删除成功");
            }
            if (refresh != null && refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            dissLoading();
        }
    }

    @Override
    public void getCartListFail(String msg) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        dissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void deleteCartListSuccuss(Active result) {
        deleteIndex++;
        // With three ids, successes move the index to 1, 2 and then 3. When it reaches 3, the size
        // of the list, the cart is reloaded with the success flag set.
        if (deleteIndex == selectIds.size()) {
            dissLoading();
            isDeleteSuccess = true;
            getCarListResult(true);
        } else {
            deleteShoppingCar(selectIds.get(deleteIndex));
        }
    }

    @Override
    public void deleteCartListFail(String errorCode) {
        // A failed delete ends the chain. Ids after the failed one are not sent, and the cart is
        // not reloaded.
        dissLoading();
    }

    class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the materials tab; any other position is the services tab. A missing
            // fragment is created with the same handler and index as in initListView.
            Fragment fragment = null;
            if (position == 0) {
                if (leftFragment == null) {
                    leftFragment = new TabCarFragment(handler,0);
                }
                fragment = leftFragment;
            } else {
                if (rightFragment == null) {
                    rightFragment = new TabCarFragment(handler,1);
                }
                fragment = rightFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }


    /**
     * 接收子Fragment回调
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 100:
                    mDataList.clear();
                    mDataList.add(new CartListEntity("主材", leftFragment.getCarList().get(0).getmList()));
                    mDataList.add(new CartListEntity("施工", rightFragment.getCarList().get(0).getmList()));
                    upDataBottom();
                    break;
            }
        }
    };
}
