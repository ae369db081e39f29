/*
 * Lets the user assemble an order from two lists held in the static mDataList, materials at index
 * 0 and services at index 1, shown as two TabCombineFragment pages whose titles and selected
 * counts live in the parallel drugBeanList. The lists come from the launching intent for a new
 * order, or, when isModifyOrder is set, from presenter.getPlanOrderDetails, whose reply
 * planOrderSuccuss converts into cart entries. Items are added through the picker replies in
 * onActivityResult and event code 25 and removed through the edit-mode delete. Each change runs
 * the same redraw chain of initViewLayout, refreshPrice, refreshStatusSelectAll and refreshLeft,
 * and the fragments trigger parts of it through handler messages. Submitting requires a chosen
 * site and a combination that refreshPrice accepts, then posts JSON via presenter.commitOrder.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.CaptureActivity;
import app.yzb.com.yzb_hemei.activity.ConstructionActivity;
import app.yzb.com.yzb_hemei.activity.MyConstructionActivity;
import app.yzb.com.yzb_hemei.activity.material.NewFreeMaterialsActivity;
import app.yzb.com.yzb_hemei.adapter.LeftCombineBean;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BillingDeleteEntity;
import app.yzb.com.yzb_hemei.bean.CartListEntity;
import app.yzb.com.yzb_hemei.bean.DataBean;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.fragment.TabCombineFragment;
import app.yzb.com.yzb_hemei.presenter.CombineOrderPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CreateOrdenJSONUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.ICombineOrderView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.DensityUtil;

public class CombineOrderAct extends MvpActivity<ICombineOrderView, CombineOrderPresenter>
        implements ICombineOrderView
{

    @Bind(R.id.tv_pad_nomal)
    TextView tvPadNomal;
    @Bind(R.id.fl_order)
    FrameLayout flOrder;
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
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;
    @Bind(R.id.edit_ll)
    AutoLinearLayout edit_ll;
    @Bind(R.id.tvRoomName)
    TextView tvRoomName;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.tvCheck)
    TextView tvCheck;
    @Bind(R.id.ViewLine1)
    View ViewLine1;
    @Bind(R.id.noChoiceHint)
    TextView noChoiceHint;
    @Bind(R.id.content_all)
    AutoLinearLayout content_all;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.fab)
    FloatingActionButton fab;

    /**
     * Static, so it is reassigned by every onCreate; it holds the three actions inflated from
     * float_layout, and each action hides it before acting.
     */
    public static FloatingToolbar floatingToolbar;

    private Context mContext;
    private CombineOrderDataUtil orderDataUtil;
    /*下单数据*/
    public static List<LeftCombineBean> drugBeanList = new ArrayList<>();
    /**
     * Index 0 holds the material entries and index 1 the service entries; much of the code reads
     * get(0) and get(1) directly, so both entries must exist before those paths run. It is
     * replaced from the intent in initialize for a new order, or cleared in getOrderDetails and
     * refilled by planOrderSuccuss when editing one.
     */
    public static List<CartListEntity> mDataList = new ArrayList<>();
    /**
     * leftFragment shows list 0 and rightFragment list 1; both are created in initLeftView and
     * returned by TabAdapter.getItem.
     */
    private TabCombineFragment leftFragment, rightFragment;
    private TabAdapter tabAdapter;
    /**
     * Static and reset in onCreate; while true the tab titles count selected items instead of all
     * items, and the checkbox and delete bar are visible.
     */
    public static boolean isEdit;
    /**
     * Only written when refreshPrice computes a valid total; it is the formatted string passed to
     * saveOrderRequest, which strips its commas.
     */
    private String orderTotalPrice = "";//订单总金额
    //所选位置
    public static int currentIndex;
    /**
     * Read from the intent in init, which runs before initialize chooses between the new-order and
     * modify-order paths on it.
     */
    private boolean isModifyOrder;
    /**
     * The order being modified; its id is used both to fetch its details and as the orderId in the
     * saved order JSON.
     */
    private getAllOrderListResult.BodyBean.DataBean dataBean;
    /**
     * The chosen site; null means none is chosen, in which case submitting opens the site picker
     * instead of saving.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;
    /**
     * Not cancelable by tap or back key, so it stays up from waitDialog.show() in saveOrderRequest
     * until commitOrderSuccuss or commitOrderFail dismisses it.
     */
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding has to precede init, whose helpers write to the bound views straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        floatingToolbar = (FloatingToolbar) findViewById(R.id.floatingToolbar);
        mContext = this;
        orderDataUtil = new CombineOrderDataUtil();
        // The static state survives from any earlier instance of this screen, so it is reset
        // before init builds the tabs.
        isEdit = false;
        currentIndex = 0;

        // init must come first: it reads isModifyOrder from the intent, which initialize branches
        // on.
        init();
        initialize();

        APP.isStartIntent = false;
        View view = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
        floatingToolbar.setCustomView(view);
        final LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll_float_add_material);
        LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll_float_add_construction);
        LinearLayout ll3 = (LinearLayout) view.findViewById(R.id.ll_float_qr_material);

        // Passes the ids of the materials already in list 0 as mListChoiceMat and starts the
        // picker with request code 9; onActivityResult only accepts the reply when the result code
        // is also 9.
        ll1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                floatingToolbar.hide();

                List<String> mListChoiceId = new ArrayList<>();
                for (int i = 0; i < mDataList.get(0).getmList().size(); i++)
                {
                    mListChoiceId.add(mDataList.get(0).getmList().get(i).getMaterials().getId());
                }
                BaseUtils.with(mContext)
                        .put("mListChoiceMat", (Serializable) mListChoiceId)
                        .into(NewFreeMaterialsActivity.class, 9);
            }
        });

        // Same pattern for services: the ids in list 1 go out as mListChoiceSer with type 1 under
        // request code 10, answered by result code 10.
        ll2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                floatingToolbar.hide();
                List<String> mListChoiceId = new ArrayList<>();
                for (int i = 0; i < mDataList.get(1).getmList().size(); i++)
                {
                    mListChoiceId.add(mDataList.get(1).getmList().get(i).getService().getId());
                }

                BaseUtils.with(mContext)
                        .put("type", 1)
                        .put("mListChoiceSer", (Serializable) mListChoiceId)
                        .into(ConstructionActivity.class, 10);
            }
        });

        // The scan action needs API 23 because CodeMaterials calls requestPermissions on the
        // activity.
        ll3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View v)
            {
                floatingToolbar.hide();
                CodeMaterials();
            }
        });

        floatingToolbar.attachFab(fab);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Collapses the toolbar when the screen leaves the foreground so it is not left expanded
        // on return.
        if (floatingToolbar.isShowing()) {
            floatingToolbar.hide();
        }
    }

    @Override
    public View getLoadingTargeView()
    {
        return null;
    }

    @Override
    public int getContentViewLayoutId()
    {
        return R.layout.act_order_combine;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter)
    {
        // Event 25 carries one material; it is appended to list 0 unless an entry with the same id
        // is already there, in which case only a toast is shown.
        if (eventCenter.getEventCode() == 25) {
            DataBean dataBean = (DataBean) eventCenter.getEventData();
            boolean hasMaterial = false;
            for (int i = 0; i < mDataList.get(0).getmList().size(); i++)
            {
                if (mDataList.get(0).getmList().get(i).getMaterials().getId().equals(dataBean.getId())) {
                    hasMaterial = true;
                }
            }
            if (hasMaterial) {
                ToastUtils.show("已添加");
            }
            else {

                // addMaterialsResult turns the material into the cart-entry type the lists hold.
                mDataList.get(0).getmList().add(orderDataUtil.addMaterialsResult(dataBean));

                if (mDataList.get(0).getmList().size() == 0) {
                    noChoiceHint();
                }
                else {
                    noChoiceHint.setVisibility(View.GONE);
                }

                /*刷新主材和施工页面的数据，各结算一次*/
                leftFragment.setCombineList(mDataList.get(0).getmList());
                rightFragment.setCombineList(mDataList.get(1).getmList());

                // This chain matches the one in onActivityResult: layout and hint, totals,
                // select-all icon, then tab titles.
                refreshProductData();
                initViewLayout();
                refreshPrice();
                refreshStatusSelectAll();
                refreshLeft();
            }

        }
    }

    @Override
    protected void onToLogin()
    {

    }

    @Override
    public void initBefore(Bundle savedInstanceState)
    {

    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {

    }

    @NonNull
    @Override
    public CombineOrderPresenter createPresenter()
    {
        return new CombineOrderPresenter(this);
    }

    private void initialize()
    {
        // New order: the list comes from the launcher's mDataList extra and is drawn at once.
        // Modify: the list is fetched asynchronously, while the site is rebuilt now from the
        // order's house data so the header shows before the details arrive.
        if (!isModifyOrder) {
            // This assignment replaces the static list object with the one read from the extra
            // rather than filling the old one.
            mDataList = (List<CartListEntity>) getIntent().getSerializableExtra("mDataList");

            refreshLeft();
            refreshProductData();
            initViewLayout();
            refreshPrice();
        }
        else {
            dataBean = (getAllOrderListResult.BodyBean.DataBean) getIntent().getSerializableExtra(
                    "dataBean");
            getOrderDetails();
            dataBean.getHouse();
            mDataSite = new GetSiteListResult.BodyBean.DataBean();
            mDataSite.setId(dataBean.getHouse().getId());
            GetSiteListResult.BodyBean.DataBean.CustomBean customBean = new GetSiteListResult.BodyBean.DataBean.CustomBean();
            customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
            customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
            mDataSite.setCustom(customBean);
            // If one of these getters throws, for example when the house has no plot, the trace is
            // printed and the remaining setters are skipped, leaving those site fields unset.
            try {
                mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
                mDataSite.setSpace(dataBean.getHouse().getSpace());
                mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // initCustom fills the header from mDataSite and recomputes the price.
            initCustom();
        }
    }

    private void getOrderDetails()
    {
        // The request is only sent when the account has a store; otherwise nothing is cleared or
        // fetched.
        if (APP.accountResult != null && APP.accountResult.getBody().getData() != null
                && APP.accountResult.getBody().getData().getStore() != null) {
            // Clearing first lets planOrderSuccuss append entries from scratch; the loading dialog
            // is closed by initViewLayout on success or by planOrderFail.
            mDataList.clear();
            isEdit = false;
            currentIndex = 0;
            if (dataBean != null) {
                showLoading(mContext);
                presenter.getPlanOrderDetails(dataBean.getId());
            }
        }
    }


    private void init()
    {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        isModifyOrder = getIntent().getBooleanExtra("isModifyOrder", false);
        initLeftView();
        initRightView();
        // initViewLayout runs here before this screen loads its list; its mDataList size checks
        // skip the list-dependent steps while the list is empty.
        initViewLayout();
        tvTitle.setText("自由组合");
        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
        // The room-level delete and add controls are hidden on this screen.
        tvRoomDelete.setVisibility(View.GONE);
        tvAddRoom.setVisibility(View.GONE);
    }

    private void initLeftView()
    {
        // drugBeanList is rebuilt with one entry per tab, titles 主材 then 施工, matching the index
        // order of mDataList and the fragment types 0 and 1; each entry also tracks how many items
        // are selected in that tab.
        drugBeanList = new ArrayList<>();
        LeftCombineBean db = new LeftCombineBean();
        db.setTitle("主材");
        drugBeanList.add(db);
        LeftCombineBean db1 = new LeftCombineBean();
        db1.setTitle("施工");
        drugBeanList.add(db1);

        // setupWithViewPager further down repopulates the tabs from TabAdapter.getPageTitle, which
        // reads these same titles.
        tablayout.addTab(tablayout.newTab().setText(drugBeanList.get(0).getTitle()));
        tablayout.addTab(tablayout.newTab().setText(drugBeanList.get(1).getTitle()));

        // 更改分割线的颜色高度
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        linearLayout.setDividerPadding(DensityUtil.dip2px(8));

        // The null checks keep one fragment per tab for this activity; both get the handler so
        // they can post messages 100 and 101 back.
        if (leftFragment == null) {
            leftFragment = new TabCombineFragment(handler, 0);
        }
        if (rightFragment == null) {
            rightFragment = new TabCombineFragment(handler, 1);
        }
        tabAdapter = new TabAdapter(getActivity().getSupportFragmentManager());
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Switching tabs moves currentIndex before anything else reads it;
                // mDataList.size() > 0 guards the lookup while no data is loaded yet.
                currentIndex = tab.getPosition();
                if (mDataList.size() > 0
                        && mDataList.get(currentIndex).getmList().size() == 0) {
                    noChoiceHint();
                }
                else {
                    noChoiceHint.setVisibility(View.GONE);
                }
                refreshStatusSelectAll();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
        viewpager.setAdapter(tabAdapter);
        tablayout.setupWithViewPager(viewpager);

        // Posted, so the tab widths are adjusted after the tab strip has been laid out.
        reflex(tablayout);
    }

    private void noChoiceHint()
    {
        // The hint names the kind of item missing from the visible tab: materials for tab 0,
        // services for any other index.
        if (currentIndex == 0) {
            noChoiceHint.setText("没有可下单的主材包哦，赶紧去添加吧");
        }
        else {
            noChoiceHint.setText("没有可下单的施工哦，赶紧去添加吧");
        }
        noChoiceHint.setVisibility(View.VISIBLE);
    }

    /*点击 全选*/
    private void clickSelectStatus(int pos, boolean checkType)
    {
        // Sets the choice flag on every item of tab pos, on the material for tab 0 and on the
        // service for tab 1; any other pos changes nothing but still redraws.
        switch (pos) {
            case 0:
                for (int rcm = 0; rcm < mDataList.get(pos).getmList().size(); rcm++) {
                    NewCarListResult.BodyBean.DataBean packageDataBeans = mDataList.get(pos)
                            .getmList()
                            .get(rcm);
                    packageDataBeans.getMaterials().setChoice(checkType);
                }
                break;
            case 1:
                for (int rcm = 0; rcm < mDataList.get(pos).getmList().size(); rcm++) {
                    NewCarListResult.BodyBean.DataBean serviceDataBeans =
                            mDataList.get(pos).getmList()
                                    .get(rcm);
                    serviceDataBeans.getService().setChoice(checkType);
                }
                break;
        }

        refreshProductData();
        initViewLayout();
    }

    private int getSelectNum(int pos)
    {
        // Counts the chosen items of tab pos using the same per-tab field as clickSelectStatus;
        // imgAdd's handler stores the result as that tab's selectNum.
        int count = 0;
        switch (pos) {
            case 0:
                for (int rcm = 0; rcm < mDataList.get(pos).getmList().size(); rcm++) {
                    NewCarListResult.BodyBean.DataBean fmr = mDataList.get(pos).getmList()
                            .get(rcm);
                    if (fmr.getMaterials().isChoice()) {
                        count++;
                    }
                }
                break;
            case 1:
                for (int rcm = 0; rcm < mDataList.get(pos).getmList().size(); rcm++) {
                    NewCarListResult.BodyBean.DataBean fmr = mDataList.get(pos).getmList()
                            .get(rcm);
                    if (fmr.getService().isChoice()) {
                        count++;
                    }
                }
                break;
        }
        return count;
    }

    private void initRightView()
    {
        // imgAdd toggles select-all for the visible tab: the flag in mDataList, every item's
        // choice flag, then the tab's selectNum, title and delete count. Example: three unchosen
        // materials in tab 0 become chosen, selectNum becomes 3, the title reads 主材(3) in edit
        // mode and the delete bar shows 删除项(3).
        imgAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mDataList.get(currentIndex).isSelectAll()) {
                    imgAdd.setImageResource(R.drawable.unchecked);
                    mDataList.get(currentIndex).setSelectAll(false);
                    clickSelectStatus(currentIndex, false);
                }
                else {
                    imgAdd.setImageResource(R.drawable.checked);
                    mDataList.get(currentIndex).setSelectAll(true);
                    clickSelectStatus(currentIndex, true);
                }

                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(currentIndex));
                refreshLeft();
                refreshEditNum();
            }
        });
    }

    private void initViewLayout()
    {
        if (drugBeanList.size() == 0) {
            tvDeleteItem.setText("删除项(0)");
            canClick(false);
        }

        // The fragments get their lists only when both entries exist; with fewer entries they keep
        // what they had.
        if (mDataList.size() > 1) {
            leftFragment.setCombineList(mDataList.get(0).getmList());
            rightFragment.setCombineList(mDataList.get(1).getmList());
        }

        // This closes the loading dialog opened by getOrderDetails, the edit toggle or the delete
        // confirmation; each of those paths reaches initViewLayout.
        dissLoading();

        // A currentIndex beyond the tab list hides the content; otherwise the header shows the tab
        // title and the empty hint follows the tab's item count.
        if (drugBeanList.size() <= currentIndex) {
            content_all.setVisibility(View.GONE);
        }
        else {
            content_all.setVisibility(View.VISIBLE);
            String title = drugBeanList.get(currentIndex).getTitle();
            tvRoomName.setText(title);

            if (mDataList.size() > 0
                    && mDataList.get(currentIndex).getmList().size() == 0) {
                noChoiceHint();
            }
            else {
                noChoiceHint.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.fl_order, R.id.btn_left_back, R.id.tv_title_right, R.id.layoutSubmitOrder,
            R.id.layutBottom2, R.id.layoutNoChoice, R.id.layoutChoiceSite, R.id.imgCompile})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            // Leaving mid-order needs confirmation: the left button (退出) dismisses and finishes,
            // the right one (取消) only dismisses.
            case R.id.btn_left_back:
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("退出提示", true).setContest("下单未完成，退出后将无法继续下单！")
                        .setRightContest("取消").setLeftContest("退出")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen()
                        {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog)
                            {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog)
                            {
                                dialog.dismiss();
                            }
                        }).show(false);
                break;
            case R.id.tv_title_right:
                // Entering edit mode: isEdit is set before refreshLeft so the titles switch to
                // selected counts, and the select-all icon follows the stored flag of the visible
                // tab.
                if (!isEdit) {
                    edit_ll.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("完成");
                    imgAdd.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.VISIBLE);
                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit = true;
                    refreshLeft();
                    if (currentIndex < mDataList.size()) {
                        if (mDataList.get(currentIndex).isSelectAll()) {
                            imgAdd.setImageResource(R.drawable.checked);
                        }
                        else {
                            imgAdd.setImageResource(R.drawable.unchecked);
                        }
                    }
                }
                else {
                    // Leaving edit mode clears every tab's select-all flag and selected count, so
                    // titles return to item counts.
                    edit_ll.setVisibility(View.GONE);
                    tvTitleRight.setText("编辑");
                    imgAdd.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.GONE);
                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit = false;
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setSelectAll(false);
                        drugBeanList.get(i).setSelectNum(0);
                    }
                    refreshLeft();
                }

                // Both branches clear every choice flag, so edit mode always starts and ends with
                // nothing selected; these loops read entries 0 and 1 directly.
                for (int rcm = 0; rcm < mDataList.get(0).getmList().size(); rcm++) {
                    NewCarListResult.BodyBean.DataBean packageDataBeans = mDataList.get(0).getmList()
                            .get(rcm);
                    packageDataBeans.getMaterials().setChoice(false);
                }
                for (int rcm = 0; rcm < mDataList.get(1).getmList().size(); rcm++) {
                    NewCarListResult.BodyBean.DataBean serviceDataBeans =
                            mDataList.get(1).getmList()
                                    .get(rcm);
                    serviceDataBeans.getService().setChoice(false);
                }
                refreshEditNum();
                // The dialog shown here is dismissed by the initViewLayout call that follows.
                showLoading(mContext);
                initViewLayout();
                break;
            case R.id.layoutSubmitOrder:
                // Submit checks in order: no site opens the site picker (request code 1), the 组合失败
                // text left by refreshPrice shows the rule dialog, and only otherwise is the order
                // saved with the last valid total.
                if (mDataSite == null) {
                    BaseUtils.with(mContext).put("fromWhere", 3)
                            .into(MyConstructionActivity.class, 1);
                }
                else if (tvOrderPrice.getText().toString().equals("组合失败")) {
                    showDialogCanSave();
                }
                else {
                    saveOrderRequest(orderTotalPrice);
                }
                break;
            case R.id.layutBottom2:
                deleteItemChoice();
                break;
            // All three header views open the site picker with the current site; the reply is
            // handled under request code 1 in onActivityResult.
            case R.id.layoutNoChoice:
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite)
                        .into(MyConstructionActivity.class, 1);
                break;
        }
    }

    private void refreshLeft()
    {
        if (tabAdapter != null) {
            // Rewrites each tab title as base name plus a count in brackets: the selected count in
            // edit mode, otherwise the number of items. Any bracket suffix is cut first so counts
            // do not pile up, e.g. 主材(2) becomes 主材 and then 主材(1) when one item is selected.
            // posBracket > 0 leaves a title that starts with a bracket uncut.
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                String title = tabAdapter.getPageTitle(i).toString();
                if (isEdit) {
                    int posBracket = title.indexOf("(");
                    if (posBracket > 0) {
                        title = title.substring(0, posBracket);
                    }
                    tabAdapter.setPageTitle(i, String.format(Locale.CHINESE, "%s(%s)", title, drugBeanList.get(i).getSelectNum() + ""));
                }
                else {
                    int posBracket = title.indexOf("(");
                    if (posBracket > 0) {
                        title = title.substring(0, posBracket);
                    }
                    // Outside edit mode mDataList needs an entry for every tab index.
                    tabAdapter.setPageTitle(i, String.format(Locale.CHINESE, "%s(%s)", title, mDataList.get(i).getmList().size() + ""));
                }
            }
        }

        // Returning false leaves every touch unconsumed, so flOrder keeps its normal click
        // handling.
        flOrder.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
    }

    /* 子页面通知刷新*/
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Messages come from the two fragments: 100 recomputes totals and the delete count,
            // 101 recomputes the select-all icon, tab titles and delete count. The handler is
            // created with the activity on the main thread, so these run there.
            int what = msg.what;
            switch (what) {
                case 100:
                    refreshPrice();
                    refreshEditNum();
                    break;
                case 101:
                    refreshStatusSelectAll();
                    refreshLeft();
                    refreshEditNum();
                    break;
            }
        }
    };

    /*自由组合保存订单*/
    private void saveOrderRequest(String payMoney)
    {

        // Each cart entry of both lists is converted to its order form before the empty check, so
        // an order with no materials and no services only shows a tip.
        List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
        for (int i = 0; i < mDataList.get(0).getmList().size(); i++) {
            materialsOrderList.add(orderDataUtil.commitMaterialsResult(
                    mDataList.get(0).getmList().get(
                            i)));
        }
        List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
        for (int i = 0; i < mDataList.get(1).getmList().size(); i++) {
            serviceOrderList.add(orderDataUtil.commitServiceResult(mDataList.get(1).getmList().get(
                    i)));
        }
        if (materialsOrderList.size() == 0 && serviceOrderList.size() == 0) {
            showTipDialog();
        }
        else {
            waitDialog.show();
            List<String> roomList = new ArrayList<>();
            roomList.add("");
            // orderId stays null for a new order; for a modification it carries the edited order's
            // id.
            String orderId = null;
            if (isModifyOrder) {
                orderId = dataBean.getId();
            }
            // Thousands separators are stripped, so a total formatted as 1,234.50 is sent as
            // 1234.50.
            if (payMoney.contains(",")) {
                payMoney = payMoney.replace(",", "");
            }
            // The store id and account id come from APP.accountResult, the house id from
            // mDataSite, which the submit handler has already checked is set.
            String orderData = CreateOrdenJSONUtils.createOrderJson(
                    "1", "1",
                    APP.accountResult.getBody().getData().getStore().getId(),
                    APP.accountResult.getBody().getData().getId(), mDataSite.getId(), "", "",
                    payMoney, roomList, materialsOrderList, serviceOrderList, orderId);
            // The reply arrives in commitOrderSuccuss or commitOrderFail, both of which close
            // waitDialog.
            presenter.commitOrder(orderData);
        }

    }

    private void showTipDialog()
    {

        // A single-button dialog; the confirm button only dismisses it.
        TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager()).setTitle("下单提示", true)
                .setShowChoiceBtn(false)
                .setContest("没有可下单的主材或施工")
                .setBottomtest("确定").setShowBottom(true).setBottomListen(
                new TipDialogUtils.bottomCheckListen()
                {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog)
                    {
                        dialog.dismiss();
                    }
                }).show(false);
    }

    private void deleteItemChoice()
    {
        // The zero check compares the delete bar's text, so it depends on refreshEditNum writing
        // exactly 删除项(0).
        if (tvDeleteItem.getText().toString().trim().equals("删除项(0)")) {
            ToastUtils.show("您还未选择项！");
        }
        else {
            TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false)
                    .setContest("是否确定删除选中的所有项？").setLeftContest("取消").setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen()
                    {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog)
                        {
                            dialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog)
                        {
                            List<LeftCombineBean> deleteSubscript = new ArrayList<>();
                            showLoading(mContext);
                            // Removing at i shifts the next item into slot i, so i is stepped back
                            // to look at it again. Example: [A chosen, B chosen, C] removes A at
                            // 0, removes B at 0 again, then keeps C.
                            for (int i = 0; i < mDataList.get(0).getmList().size(); i++) {
                                if (mDataList.get(0).getmList().get(i).getMaterials().isChoice()) {
                                    mDataList.get(0).getmList().remove(i);
                                    i--;
                                }
                            }
                            for (int i = 0; i < mDataList.get(1).getmList().size(); i++) {
                                if (mDataList.get(1).getmList().get(i).getService().isChoice()) {
                                    mDataList.get(1).getmList().remove(i);
                                    i--;
                                }
                            }

                            // All selections are gone after the removal, so every tab's count
                            // resets to 0 before the titles, delete bar, totals and layout are
                            // redrawn.
                            for (int i = 0; i < drugBeanList.size(); i++) {
                                drugBeanList.get(i).setSelectNum(0);
                            }
                            refreshLeft();

                            refreshEditNum();
                            refreshPrice();
                            refreshProductData();
                            initViewLayout();
                            dialog.dismiss();
                        }
                    }).show(true);
        }
    }

    private void showDialogCanSave()
    {
        // Shown when refreshPrice has rejected the material combination.
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("保存失败", true)
                .setContest("所选主材含非单品时，需选至少三项不同主材下单").setShowBottom(true).setShowChoiceBtn(false)
                .setBottomtest("确定").setBottomListen(
                new TipDialogUtils.bottomCheckListen()
                {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog)
                    {
                        dialog.dismiss();
                    }
                }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
    }

    private void refreshProductData()
    {
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 9 and 10 are the material and service pickers started from the floating
        // toolbar; a reply only counts when its result code equals the request code. Materials go
        // to list 0, services to list 1.
        if ((requestCode == 9 && resultCode == 9) || (requestCode == 10 && resultCode == 10)) {
            Bundle bundle = data.getBundleExtra("bundle");
            List<NewCarListResult.BodyBean.DataBean> mList = new ArrayList<>();
            int curIndex = 0;
            if (resultCode == 9) {
                curIndex = 0;
                List<DataBean> materailList = (List<DataBean>) bundle.getSerializable("dataList");
                // A missing material list simply adds nothing.
                for (int i = 0; materailList != null && i < materailList.size(); i++) {
                    mList.add(orderDataUtil.addMaterialsResult(materailList.get(i)));
                }
            }
            else if (resultCode == 10) {
                curIndex = 1;
                List<ExecutionListResult.BodyBean.DataBean> serviceList =
                        (List<ExecutionListResult.BodyBean.DataBean>) bundle.getSerializable("dataList");

                for (int i = 0; i < serviceList.size(); i++) {
                    mList.add(orderDataUtil.addServiceResult(serviceList.get(i)));
                }
            }
            // No duplicate check is made here; the pickers were given the ids already in the list.
            mDataList.get(curIndex).getmList().addAll(mList);

            // The empty hint follows the visible tab (currentIndex), not the tab that was just
            // extended.
            if (mDataList.get(currentIndex).getmList().size() == 0) {
                noChoiceHint();
            }
            else {
                noChoiceHint.setVisibility(View.GONE);
            }

            /*刷新主材和施工页面的数据，各结算一次*/
            leftFragment.setCombineList(mDataList.get(0).getmList());
            rightFragment.setCombineList(mDataList.get(1).getmList());

            refreshProductData();
            initViewLayout();
            refreshPrice();
            refreshStatusSelectAll();
            refreshLeft();
        }
        // Site picker replies: result code 0 with a bundle takes the returned site; result code
        // 100 either clears the site when hasSelect is false or takes the returned one.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }

        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
                mDataSite = null;
                initCustom();
            }
            else {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
    }

    private void initCustom()
    {
        // With a site, the chosen-site block replaces the prompt; name and phone are only set when
        // the site has a customer, area is shown with ㎡ (89 becomes 89㎡), and the address joins
        // plot name and room number with no separator. With no site the views are left as they
        // are.
        if (mDataSite != null) {
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());
        }

        refreshPrice();
    }

    private void canClick(boolean deleteItem)
    {
        // Enables or disables tvDeleteItem and picks the strong or light background for the bar
        // around it; layutBottom2 itself keeps its click listener either way.
        if (deleteItem) {
            tvDeleteItem.setEnabled(true);
            layutBottom2.setBackgroundResource(R.drawable.oranger_gradient_backgroud);
        }
        else {
            tvDeleteItem.setEnabled(false);
            layutBottom2.setBackgroundResource(R.drawable.oranger_gradient_backgroud_light);
        }
    }

    /*刷新删除项*/
    private BillingDeleteEntity refreshEditNum()
    {
        // Sums the selected counts of all tabs, e.g. 2 materials and 1 service give 删除项(3) and an
        // enabled bar; a total of 0 disables it. deleteItemChoice reads this text back.
        BillingDeleteEntity entity = new BillingDeleteEntity();
        int count = 0;
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
            int selectNum = drugBeanList.get(rcm).getSelectNum();
            count += selectNum;
        }
        tvDeleteItem.setText("删除项(" + count + ")");
        entity.setItemNum(count);
        if (count == 0) {
            canClick(false);
        }
        else {
            canClick(true);
        }
        return entity;
    }

    /*刷新总价*/
    private void refreshPrice()
    {
        // Materials are summed once per distinct id as priceCustom times num, later entries with a
        // repeated id are ignored, and distinct materials with isOneSell 1 are counted; services
        // are summed for every entry.
        if (mDataList.size() != 0) {
            double materialsPrice = 0.00d;
            double servicePrice = 0.00d;
            int oneSell = 0;
            List<String> idList = new ArrayList<>();
            for (int rcm = 0; rcm < mDataList.get(0).getmList().size(); rcm++) {
                NewCarListResult.BodyBean.DataBean freedomResult = mDataList.get(0).getmList()
                        .get(rcm);
                if (!idList.contains(freedomResult.getMaterials().getId())) {
                    idList.add(freedomResult.getMaterials().getId());
                    materialsPrice += freedomResult.getMaterials().getPriceCustom()
                            * freedomResult.getMaterials().getNum();
                    if (freedomResult.getMaterials().getIsOneSell() == 1) {
                        oneSell++;
                    }
                }
            }

            for (int rcm = 0; rcm < mDataList.get(1).getmList().size(); rcm++) {
                NewCarListResult.BodyBean.DataBean freedomResult = mDataList.get(1).getmList()
                        .get(rcm);
                servicePrice += freedomResult.getService().getCusPrice()
                        * freedomResult.getService().getNum();
            }


            // The combination fails when there are one or two distinct materials and at least one
            // has isOneSell other than 1. Examples: two materials with one single-sell gives
            // oneSell 1 < 2, so it fails; two both single-sell pass; three distinct always pass;
            // no materials pass with only the service total. On failure orderTotalPrice keeps its
            // previous value, and the 组合失败 text blocks submitting.
            if ((oneSell < idList.size()) && idList.size() > 0 && idList.size() < 3) {
                tvOrderPrice.setText("组合失败");
                tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
                tvMaterialsNum.setText("组合失败");
            }
            else {
                tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
                tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
                double allPrice = materialsPrice + servicePrice;
                tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
                orderTotalPrice = PriceNumberFormatUtils.getPrice(allPrice);
            }
        }
    }

    /*刷新所选全部状态*/

    private void refreshStatusSelectAll()
    {
        // The icon is checked when the visible tab's item count equals its selected count; an
        // empty tab with a count of 0 therefore shows as checked.
        if (mDataList.size() > 0) {
            if (drugBeanList.size() > 0) {
                if (mDataList.get(currentIndex).getmList().size() == drugBeanList.get(currentIndex)
                        .getSelectNum()) {
                    imgAdd.setImageResource(R.drawable.checked);
                    mDataList.get(currentIndex).setSelectAll(true);
                }
                else {
                    imgAdd.setImageResource(R.drawable.unchecked);
                    mDataList.get(currentIndex).setSelectAll(false);
                }
            }
        }
    }

    @Override
    public void planOrderSuccuss(PlanOrderDetailsResult codeResult)
    {
        // Error code 008 only shows a toast; the lists stay empty.
        if (codeResult.getErrorCode().equals("008")) {
            ToastUtils.show("抱歉，未获取到相关内容");
        }
        else if (codeResult != null && codeResult.getBody() != null
                && codeResult.getBody().getData() != null) {
            PlanOrderDetailsResult.BodyBean data = codeResult.getBody();
            // Each data item can add a material entry and then a service entry; null materials and
            // null service entries are skipped. Elsewhere entry 0 is read as materials and entry 1
            // as services.
            for (int i = 0; i < data.getData().size(); i++) {
                if (data.getData().get(i).getPackageList() != null) {
                    List<NewCarListResult.BodyBean.DataBean> mList = new ArrayList<>();
                    for (int ps = 0; ps < data.getData().get(i).getPackageList().size(); ps++) {
                        PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean.MaterialsBean dataBean =
                                data.getData().get(i).getPackageList().get(ps).getMaterials();

                        if (dataBean != null) {
                            mList.add(orderDataUtil.planMaterialsResult(dataBean));
                        }
                    }
                    mDataList.add(new CartListEntity("主材", mList));
                }
                if (data.getData().get(i).getServiceList() != null) {
                    List<NewCarListResult.BodyBean.DataBean> mList = new ArrayList<>();
                    for (int ps = 0; ps < data.getData().get(i).getServiceList().size(); ps++) {
                        PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean dataBean =
                                data.getData().get(i).getServiceList().get(ps);
                        if (dataBean != null) {
                            mList.add(orderDataUtil.planServiceResult(dataBean));
                        }
                    }
                    mDataList.add(new CartListEntity("施工", mList));
                }
            }

            if (content_all.getVisibility() == View.GONE) {
                content_all.setVisibility(View.VISIBLE);
            }

            refreshLeft();
            refreshProductData();
            initViewLayout();
            refreshPrice();
        }
    }

    @Override
    public void planOrderFail(String msg)
    {
        // The screen closes after the toast, so a failed fetch never leaves an empty editor open.
        dissLoading();
        ToastUtils.show("抱歉，未获取到相关内容");
        finish();
    }

    @Override
    public void commitOrderSuccuss(Active result)
    {
        waitDialog.dismiss();
        // The site is cleared on success; confirming the dialog finishes this screen and, when an
        // order was being modified, also the screen held in OrderDetailsAct.orderDetailsAct if it
        // is not already finishing.
        mDataSite = null;
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("保存订单成功");
        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                sweetAlertDialog.dismiss();
                finish();
                if (isModifyOrder && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
                    OrderDetailsAct.orderDetailsAct.finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void commitOrderFail(String errorCode)
    {
        // Only the wait dialog is closed; no message is shown and the entered data stays for
        // another try.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private int dip2px2(Context context, float dipValue)
    {
        // Converts dp to pixels rounded to the nearest pixel: 60dp at density 2.0 gives 120.5,
        // truncated to 120; at 1.33 it gives 80.3, truncated to 80.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void reflex(final TabLayout tabLayout)
    {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Reads the private mTabStrip and per-tab mTextView fields of the support
                // TabLayout by reflection; if either is absent the trace is printed and the tabs
                // keep their layout.
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    int tabMargin = dip2px2(tabLayout.getContext(), 60);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab view can be as narrow as its text.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // Before the text has been laid out its width is 0, so it is measured
                            // with unspecified constraints to get its natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为60dp  注意这样做不会改变tabView的宽度

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // params.width replaces the tab's own width with the text width computed
                        // above.
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                }
                catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pages and titles come from drugBeanList, so the pager has one page per tab entry; getItem
     * hands out the activity's two fragments, creating one if it is still null.
     */
    public class TabAdapter extends FragmentPagerAdapter
    {
        public TabAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment;
            // Any position other than 0 gets the service fragment.
            if (position == 0) {
                if (leftFragment == null) {
                    leftFragment = new TabCombineFragment(handler, 0);
                }
                fragment = leftFragment;
            }
            else {

                if (rightFragment == null) {
                    rightFragment = new TabCombineFragment(handler, 1);
                }
                fragment = rightFragment;
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            return drugBeanList.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return drugBeanList.get(position).getTitle();
        }

        public void setPageTitle(int position, String title)
        {
            // Out-of-range positions are ignored; otherwise the title is written both to
            // drugBeanList, so getPageTitle returns it next time, and to the visible tab.
            if (position < 0 || position >= drugBeanList.size()) {
                return;
            }
            drugBeanList.get(position).setTitle(title);
            tablayout.getTabAt(position).setText(title);
        }
    }

    /**
     * Opens the scanner once the camera permission is held. When a rationale is due, only a toast
     * is shown and no request is made. Both this path and the one after a grant pass fromType 12,
     * whose details screen adds the material here (event 25).
     */
    @RequiresApi(api = Build.VERSION_CODES.M) private void CodeMaterials()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            }
            else {
                // Request code 10 here is matched in onRequestPermissionsResult, separate from the
                // picker request code 10 handled in onActivityResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        }
        else {
            BaseUtils.with(this).put("fromType", 12).into(CaptureActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Only the first result is checked because only the camera permission is requested; a
            // denial does nothing further.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseUtils.with(this).put("fromType", 12).into(CaptureActivity.class);
            }
        }
    }
}
