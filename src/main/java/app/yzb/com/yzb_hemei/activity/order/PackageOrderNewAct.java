/*
 * Builds a package order room by room and sends it to the server. Rooms come from one of three
 * sources: the package goods of picked room types, the lines of a VR order, or a saved order's
 * details. Each lands in roomMap through addRoom, and refreshRooms flattens roomMap into
 * drugBeanList and one TabOrderFragment per tab. Presenter callbacks feed server data back in,
 * material picks return through onActivityResult into the slot of the visible tab, and the editor
 * dialog removes rooms or items. After rooms or materials change, refreshPrice recomputes the
 * totals, and submitOrder sends them only once every slot holds a material.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.vr.bean.VROrderBean;
import app.yzb.com.yzb_hemei.adapter.LeftBean;
import app.yzb.com.yzb_hemei.adapter.MyExpandOrderEditorAdapter;
import app.yzb.com.yzb_hemei.adapter.OrderPagerAdapter;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ChoiceRoomBean;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.bean.GoodsPackagetListEntity;
import app.yzb.com.yzb_hemei.bean.LocationMaterialsResult;
import app.yzb.com.yzb_hemei.bean.MaterialListResult;
import app.yzb.com.yzb_hemei.bean.MaterialPlusResult;
import app.yzb.com.yzb_hemei.bean.MaterialsCusPriceEntity;
import app.yzb.com.yzb_hemei.bean.MaterialsOrderResult;
import app.yzb.com.yzb_hemei.bean.OrderEditorListEntity;
import app.yzb.com.yzb_hemei.bean.PackageDiffrentPriceEntity;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_hemei.bean.ProductEntity;
import app.yzb.com.yzb_hemei.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_hemei.bean.ServiceOrderResult;
import app.yzb.com.yzb_hemei.bean.getAllOrderListResult;
import app.yzb.com.yzb_hemei.bean.materialPriceResult;
import app.yzb.com.yzb_hemei.bean.packageList;
import app.yzb.com.yzb_hemei.bean.serviceList;
import app.yzb.com.yzb_hemei.fragment.TabOrderFragment;
import app.yzb.com.yzb_hemei.presenter.PackageOrderPresenter;
import app.yzb.com.yzb_hemei.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IPackageOrderView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 套餐开单: makes (or changes) a package order. One tab per room; each tab is a TabOrderFragment
 * showing that room's material slots and services, where a material is chosen or swapped. The
 * rooms live in the static drugBeanList (tab order: title, room type, index within the type) and
 * roomMap (room type to the goods of each room of that type), which the fragments and their
 * adapters edit in place and report through handler: 100 price differences applied to all rooms,
 * 101 a check changed in the editor, 102 a count, remark or material changed. Opened by
 * OrderInfoAct for a new package order ("packageBean", "mRoomList") or a VR order ("isVrOrder",
 * "vrOrderBean"), and by OrderDetailsAct to change a saved one ("isModifyOrder", "dataBean").
 */
public class PackageOrderNewAct extends MvpActivity<IPackageOrderView, PackageOrderPresenter>
        implements IPackageOrderView {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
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
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.tl_reflex)
    TabLayout tabReflex;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The rooms in tab order. roomType is the key into roomMap and pos the room's index in that
     * key's list; selectNum counts the items checked in the editor.
     */
    public static List<LeftBean> drugBeanList = new ArrayList<>();
    /**
     * The goods of every room, by room type; a type with two rooms holds two entries.
     */
    public static Map<Integer, List<GoodsPackagetListEntity>> roomMap = new LinkedHashMap<>();

    private Context mContext;
    /**
     * Converts between the server's lines, the slots and services kept in roomMap, the entries
     * shown in the editor and the entries sent in the order JSON.
     */
    private PackageOrderDataUtil orderDataUtil;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Fragments of the current tabs, keyed by pageKey values that only rise. SparseArray keeps its
     * keys sorted, so valueAt(i) is the fragment of tab i, which currentFragment depends on.
     */
    private SparseArray<TabOrderFragment> fragments = new SparseArray<>();
    /** Page ids handed to OrderPagerAdapter; every rebuilt page gets a new one. */
    private int pageKey;

    private boolean isModifyOrder;
    private boolean isVrOrder;
    /**
     * The saved order being changed. Its id is fetched in loadRooms and sent again on submit so
     * that the server replaces that order.
     */
    private getAllOrderListResult.BodyBean.DataBean orderBean;
    private VROrderBean vrOrderBean;
    /**
     * Customer site the order is for. While it is null the header shows no customer, the base
     * price stays 0 and submitOrder refuses to send.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;
    /** The package's id and its price per square metre; empty and 0 for a VR order. */
    private String plusId = "";
    private double plusPrice;
    /**
     * Read only to choose the title.
     */
    private String packageName;
    /** Rooms asked of the server and not yet received: room type code to number of rooms. */
    private Map<Integer, Integer> pendingRooms = new LinkedHashMap<>();
    /** Total sent as payMoney, two decimals, no grouping. */
    private String orderTotalPrice = "0.00";
    /**
     * Covers the screen from submit until commitOrderSuccuss or commitOrderFail dismisses it;
     * neither touch nor back can cancel it.
     */
    private ProgressDialog waitDialog;

    private AlertDialog editorDialog;
    /**
     * Delete button of the open editor, kept so that refreshEditNum can update its count. It is
     * null until the editor first opens, and refreshEditNum checks for that.
     */
    private TextView tvEditorDelete;
    private MyExpandOrderEditorAdapter editorAdapter;
    /**
     * One group per tab, rebuilt each time the editor opens, so it never lists rooms deleted or
     * added since the last opening.
     */
    private List<OrderEditorListEntity> editorList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before init, which starts using them at once.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        orderDataUtil = new PackageOrderDataUtil();
        // The static rooms of an earlier order must not leak into this one.
        drugBeanList = new ArrayList<>();
        roomMap = new LinkedHashMap<>();
        // Lets OrderInfoAct start a screen again once the user comes back to it.
        APP.isStartIntent = false;
        // init reads the intent and queues the picked room types before any request, so loadRooms
        // finds its input ready.
        init();
        // Units, service categories and room names come from the base info; fetch it first when
        // it is missing.
        if (APP.baseInfo == null) {
            // The spinner stays until infoSuccuss or infoFail, and loadRooms runs only on success.
            showLoading();
            presenter.getBaseInfo();
        } else {
            loadRooms();
        }
    }

    @NonNull
    @Override
    public PackageOrderPresenter createPresenter() {
        return new PackageOrderPresenter(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_package_order_new;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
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

    private void init() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在提交订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);

        // All three modes read the same intent. If both flags are set the changed-order branch
        // wins, because the chain below tests isModifyOrder first.
        isModifyOrder = getIntent().getBooleanExtra("isModifyOrder", false);
        isVrOrder = getIntent().getBooleanExtra("isVrOrder", false);
        // A site passed in is kept; a changed order without one gets it rebuilt from the order's
        // house.
        mDataSite = (GetSiteListResult.BodyBean.DataBean) getIntent().getSerializableExtra("mDataSite");
        if (isModifyOrder) {
            orderBean = (getAllOrderListResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
            plusId = getIntent().getStringExtra("plusId");
            // For a changed order the package id and the price per square metre come as separate
            // extras, not from the order bean.
            plusPrice = getIntent().getDoubleExtra("plusPrice", 0);
            if (mDataSite == null && orderBean != null) {
                mDataSite = siteOfOrder(orderBean);
            }
        } else if (isVrOrder) {
            Serializable vr = getIntent().getSerializableExtra("vrOrderBean");
            // The instanceof test also rejects a missing extra, leaving vrOrderBean null, so
            // buildVrRooms then adds no rooms.
            if (vr instanceof VROrderBean) {
                vrOrderBean = (VROrderBean) vr;
            }
        } else {
            Serializable pkg = getIntent().getSerializableExtra("packageBean");
            // Without a package bean, plusId stays empty and plusPrice stays 0, which hides the
            // add button and makes the base price 0.
            if (pkg instanceof PackageListResult.BodyBean.DataBean) {
                PackageListResult.BodyBean.DataBean packageBean = (PackageListResult.BodyBean.DataBean) pkg;
                plusId = packageBean.getId();
                plusPrice = packageBean.getPrice();
                packageName = packageBean.getName();
            }
            // The room types picked on OrderInfoAct, each with its number of rooms.
            List<BaseResultInfo.BodyBean.RoomTypeListBean> roomList =
                    (List<BaseResultInfo.BodyBean.RoomTypeListBean>) getIntent().getSerializableExtra("mRoomList");
            if (roomList != null) {
                for (BaseResultInfo.BodyBean.RoomTypeListBean room : roomList) {
                    if (room.getItemCount() > 0) {
                        // Room type codes arrive as text and go through parseInt, so "2" and "2.0"
                        // both give 2 and unreadable text gives 0; a type listed twice adds up in
                        // addPending.
                        addPending(parseInt(room.getValue()), room.getItemCount());
                    }
                }
            }
        }
        // The equals checks below and the room request need a non-null plusId.
        if (plusId == null) {
            plusId = "";
        }

        // Title priority: a changed order, then a VR order, then the package's own name, then the
        // generic title.
        if (isModifyOrder) {
            tvTitle.setText("修改订单");
        } else if (isVrOrder) {
            tvTitle.setText("VR活动开单");
        } else if (packageName != null && !packageName.equals("")) {
            tvTitle.setText(packageName);
        } else {
            tvTitle.setText("套餐开单");
        }
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        // Rooms are added from the package, so a VR order (no package) cannot add any.
        iv_add.setVisibility(plusId.equals("") ? View.GONE : View.VISIBLE);
        initCustom();

        // Scrollable mode lets many rooms share one strip, and the two listeners keep tab and page
        // selection in step in both directions.
        tabReflex.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabReflex.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabReflex));
        // The adapter starts with the empty fragment array; refreshRooms later hands it each new
        // array through setFragments.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);

        // The back arrow asks the same exit question as the back key.
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddRoom();
            }
        });
        layoutSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    /** The site of a saved order, rebuilt from its house so that submitting needs no new pick. */
    private GetSiteListResult.BodyBean.DataBean siteOfOrder(getAllOrderListResult.BodyBean.DataBean order) {
        // Without a house there is no site, so the header shows no customer and submitOrder
        // refuses to send.
        if (order.getHouse() == null) {
            return null;
        }
        // Only the fields this screen reads are filled: id for the order JSON, name and mobile for
        // the header, and plot, space and room number for the address and the base price.
        GetSiteListResult.BodyBean.DataBean site = new GetSiteListResult.BodyBean.DataBean();
        site.setId(order.getHouse().getId());
        if (order.getHouse().getCustom() != null) {
            GetSiteListResult.BodyBean.DataBean.CustomBean custom = new GetSiteListResult.BodyBean.DataBean.CustomBean();
            custom.setRealName(order.getHouse().getCustom().getRealName());
            custom.setMobile(order.getHouse().getCustom().getMobile());
            site.setCustom(custom);
        }
        if (order.getHouse().getPlot() != null) {
            site.setPlotName(order.getHouse().getPlot().getName());
        }
        site.setSpace(order.getHouse().getSpace());
        site.setRoomNo(order.getHouse().getRoomNo());
        return site;
    }

    private void initCustom() {
        if (mDataSite == null) {
            tvName.setText("未选客户");
            tvAddress.setText("");
            return;
        }
        String name = "";
        if (mDataSite.getCustom() != null) {
            // Name and mobile are joined by two spaces, and trim removes them when one part is
            // missing; for example, a name with no mobile shows just the name.
            name = textOf(mDataSite.getCustom().getRealName()) + "  " + textOf(mDataSite.getCustom().getMobile());
        }
        tvName.setText(name.trim());
        // The area is appended only when known; for example, space "90" adds two spaces and "90㎡"
        // after the plot and room number.
        String space = textOf(mDataSite.getSpace());
        tvAddress.setText(textOf(mDataSite.getPlotName()) + textOf(mDataSite.getRoomNo())
                + (space.equals("") ? "" : "  " + space + "㎡"));
    }

    private void loadRooms() {
        // A changed order is fetched by id, a VR order is built from the intent with no request,
        // and a new order asks for the package goods of its queued room types.
        if (isModifyOrder) {
            if (orderBean != null) {
                // The spinner stays until planOrderSuccuss or planOrderFail; a changed order
                // without its bean shows no rooms.
                showLoading();
                presenter.getPlanOrderDetails(orderBean.getId());
            }
        } else if (isVrOrder) {
            buildVrRooms();
            refreshRooms();
        } else {
            requestPendingRooms();
        }
    }

    private void addPending(int roomType, int count) {
        // Counts for a type already queued add up; for example, two rooms of type 1 and then one
        // more give 3.
        Integer old = pendingRooms.get(roomType);
        pendingRooms.put(roomType, (old == null ? 0 : old) + count);
    }

    /** Asks the package's goods for every room type still pending. */
    private void requestPendingRooms() {
        // With nothing queued no request is made, but the tabs and price are still drawn, so the
        // bottom bar hides when there is no room.
        if (pendingRooms.isEmpty()) {
            refreshRooms();
            return;
        }
        // All queued types go in one request as a comma list; for example, types 1 and 3 give
        // "1,3". addRoomSuccuss sorts the answer back to them by each line's room type.
        StringBuilder values = new StringBuilder();
        for (Integer roomType : pendingRooms.keySet()) {
            if (values.length() > 0) {
                values.append(",");
            }
            values.append(roomType);
        }
        showLoading();
        presenter.getPackageRoomGoods(plusId, values.toString());
    }

    /** Each VR entry is one room: its package lines, each carrying the room type. */
    private void buildVrRooms() {
        // Missing data leaves roomMap empty, and refreshRooms then shows no tab.
        if (vrOrderBean == null || vrOrderBean.getBody() == null || vrOrderBean.getBody().getData() == null) {
            return;
        }
        for (VROrderBean.BodyBean.DataBean room : vrOrderBean.getBody().getData()) {
            List<packageList> materials = new ArrayList<>();
            // The room's type comes from its lines, and the last line wins; a room with no lines
            // is added under type 0.
            int roomType = 0;
            if (room.getPackageList() != null) {
                for (VROrderBean.BodyBean.DataBean.PackageListBean line : room.getPackageList()) {
                    packageList slot = orderDataUtil.vrMaterialsResult(line);
                    // vrMaterialsResult reads only a room type written like "2.0"; a plain "2" is
                    // read here.
                    if (slot.getRoomType() == 0 && line.getRoomType() != null) {
                        slot.setRoomType(parseInt(line.getRoomType()));
                    }
                    roomType = slot.getRoomType();
                    materials.add(slot);
                }
            }
            // VR rooms start with no services.
            addRoom(roomType, materials, new ArrayList<serviceList>());
        }
    }

    private void addRoom(int roomType, List<packageList> materials, List<serviceList> services) {
        // Rooms of one type are appended, so a room's index in that list is the pos its tab later
        // uses.
        GoodsPackagetListEntity entity = new GoodsPackagetListEntity();
        entity.setPackageLists(materials);
        entity.setServiceLists(services);
        List<GoodsPackagetListEntity> rooms = roomMap.get(roomType);
        if (rooms == null) {
            rooms = new ArrayList<>();
            roomMap.put(roomType, rooms);
        }
        rooms.add(entity);
    }

    /**
     * Rebuilds the tab list from roomMap, one fresh TabOrderFragment per room, keeping the tab that
     * was shown when it still exists.
     */
    private void refreshRooms() {
        // The shown index is read before the rebuild. If it no longer exists, tab 0 is shown; for
        // example, with tab 4 shown and only 3 tabs left after a delete, tab 0 is selected.
        int current = viewpager.getCurrentItem();
        drugBeanList.clear();
        for (Map.Entry<Integer, List<GoodsPackagetListEntity>> entry : roomMap.entrySet()) {
            String label = roomLabel(entry.getKey());
            int size = entry.getValue().size();
            for (int pos = 0; pos < size; pos++) {
                LeftBean bean = new LeftBean();
                // Rooms are numbered only when a type has more than one; for example, two rooms
                // labelled Bed become Bed1 and Bed2, while a single one stays Bed.
                bean.setTitle(size > 1 ? label + (pos + 1) : label);
                bean.setRoomType(entry.getKey());
                // pos is the room's index in roomMap's list for this type; every lookup in this
                // class finds a room by roomType and pos.
                bean.setPos(pos);
                drugBeanList.add(bean);
            }
        }
        // The fragments read drugBeanList and roomMap as they are built, so those are complete
        // first.
        SparseArray<TabOrderFragment> newFragments = new SparseArray<>();
        for (int i = 0; i < drugBeanList.size(); i++) {
            // Each fragment gets its tab index and the shared handler. pageKey keeps rising across
            // rebuilds, so no key is used twice and the keys stay in tab order.
            newFragments.put(++pageKey, new TabOrderFragment(i, handler));
        }
        fragments = newFragments;
        pagerAdapter.setFragments(newFragments);

        // Tabs are added unselected, and the one matching the page is selected after all are in
        // place.
        tabReflex.removeAllTabs();
        for (int i = 0; i < drugBeanList.size(); i++) {
            tabReflex.addTab(tabReflex.newTab().setText(drugBeanList.get(i).getTitle()), false);
        }
        if (drugBeanList.size() > 0) {
            int select = current < drugBeanList.size() ? current : 0;
            viewpager.setCurrentItem(select, false);
            tabReflex.getTabAt(select).select();
        }
        // The price is redrawn after every rebuild because rooms may have been added or removed.
        refreshPrice();
    }

    private String roomLabel(int roomType) {
        // The code is matched as text against the base info's room types; for example, type 2
        // matches value "2". An unknown type, or missing base info, gets the generic label.
        if (APP.baseInfo != null && APP.baseInfo.getBody() != null && APP.baseInfo.getBody().getRoomTypeList() != null) {
            for (BaseResultInfo.BodyBean.RoomTypeListBean room : APP.baseInfo.getBody().getRoomTypeList()) {
                if (String.valueOf(roomType).equals(room.getValue())) {
                    return room.getLabel();
                }
            }
        }
        return "房间";
    }

    /** The room of the tab now shown, or null before any room is loaded. */
    private GoodsPackagetListEntity currentRoom() {
        // A page index is also an index into drugBeanList, because both follow the same tab order.
        int index = viewpager.getCurrentItem();
        if (index < 0 || index >= drugBeanList.size()) {
            return null;
        }
        LeftBean bean = drugBeanList.get(index);
        // The tab's roomType selects the list in roomMap and its pos selects the room in that
        // list.
        return roomMap.get(bean.getRoomType()).get(bean.getPos());
    }

    private TabOrderFragment currentFragment() {
        int index = viewpager.getCurrentItem();
        if (index < 0 || index >= fragments.size()) {
            return null;
        }
        // Because the keys rise in tab order, valueAt turns the page index into that page's
        // fragment.
        return fragments.valueAt(index);
    }

    /** The material slot shown on the current tab, or null. */
    private packageList currentSlot() {
        GoodsPackagetListEntity room = currentRoom();
        TabOrderFragment fragment = currentFragment();
        if (room == null || fragment == null) {
            return null;
        }
        // The fragment's current index is taken as a position in the room's package list. Out of
        // range gives null, and onActivityResult then drops the pick.
        int index = fragment.getCurrentIndex();
        if (index < 0 || index >= room.getPackageLists().size()) {
            return null;
        }
        return room.getPackageLists().get(index);
    }

    /* 子页面通知刷新 */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the activity's thread, because the no-argument Handler was created during
            // field setup and uses that thread's looper.
            switch (msg.what) {
                case 99:
                    // 99 carries the room types picked in the add room dialog that showAddRoom
                    // opens.
                    addRoomsFromDialog(msg);
                    break;
                case 100:
                    // All fragments redraw, not only the shown one, before the totals are
                    // recomputed.
                    refreshFragments();
                    refreshPrice();
                    break;
                case 101:
                    // A check changes only the delete count; no price depends on it.
                    refreshEditNum();
                    break;
                case 102:
                    refreshPrice();
                    break;
            }
        }
    };

    private void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment redraws from roomMap, because one change may reach slots shown on
            // other tabs.
            fragments.valueAt(i).setProductData();
        }
    }

    /**
     * Order price: the package price per square metre times the house area, plus each chosen
     * material's price difference times its count, plus each service's price times its count.
     */
    private void refreshPrice() {
        double materialsPrice = 0;
        double servicePrice = 0;
        for (List<GoodsPackagetListEntity> rooms : roomMap.values()) {
            for (GoodsPackagetListEntity room : rooms) {
                for (packageList slot : room.getPackageLists()) {
                    // Empty slots add nothing, so the material total covers only chosen materials.
                    if (slot.isChoiceMaterials()) {
                        materialsPrice += slot.getPrice() * slot.getMaterialsCount();
                    }
                }
                for (serviceList service : room.getServiceLists()) {
                    // A count of 0 is billed as 1, matching copyOf, which stores 0 as 1.
                    float count = service.getServiceCount() == 0 ? 1 : service.getServiceCount();
                    servicePrice += service.getCusPrice() * count;
                }
            }
        }
        double basePrice = 0;
        if (mDataSite != null) {
            // parseDouble turns a missing or unreadable area into 0; for example, 800 per square
            // metre with space "90" gives 72000, while a null space gives 0.
            basePrice = plusPrice * parseDouble(mDataSite.getSpace());
        }
        // For example, a base of 72000, one slot at 150 with count 2, and one service at 20 with
        // count 0 give 72000 + 300 + 20 = 72320, kept as "72320.00".
        double allPrice = basePrice + materialsPrice + servicePrice;
        tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice));
        tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(servicePrice));
        tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(allPrice));
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        orderTotalPrice = String.format(Locale.US, "%.2f", allPrice);
        // The bottom bar with the totals and the submit button shows only while at least one room
        // exists.
        layutBottom1.setVisibility(drugBeanList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /*==================== 添加房间 ====================*/

    private void showAddRoom() {
        // Without base info there are no room types to pick, so the button does nothing.
        if (APP.baseInfo == null) {
            return;
        }
        // The picker edits the shared room types in place; start it from zero.
        for (BaseResultInfo.BodyBean.RoomTypeListBean room : APP.baseInfo.getBody().getRoomTypeList()) {
            room.setChoice(false);
            room.setItemCount(0);
        }
        // Rooms already in the order, so the picker keeps each type at 26 rooms at most.
        List<ChoiceRoomBean> roomLabels = new ArrayList<>();
        for (Map.Entry<Integer, List<GoodsPackagetListEntity>> entry : roomMap.entrySet()) {
            ChoiceRoomBean bean = new ChoiceRoomBean();
            bean.setRoomType(String.valueOf(entry.getKey()));
            bean.setRoomLable(roomLabel(entry.getKey()));
            bean.setRoomCounr(entry.getValue().size());
            roomLabels.add(bean);
        }
        // The dialog answers through handler, which passes message 99 on to addRoomsFromDialog.
        new OrderAddRoomDialog().addRoomDialog(mContext, getSupportFragmentManager(), true, roomLabels, handler);
    }

    private void addRoomsFromDialog(Message msg) {
        // The picker sends its message also when nothing was picked; then it stays open.
        if (msg.arg1 <= 0 || !(msg.obj instanceof List)) {
            return;
        }
        // Each picked type with rooms is queued, and all of them are fetched in one request.
        List<BaseResultInfo.BodyBean.RoomTypeListBean> rooms = (List<BaseResultInfo.BodyBean.RoomTypeListBean>) msg.obj;
        for (BaseResultInfo.BodyBean.RoomTypeListBean room : rooms) {
            if (room.getItemCount() > 0) {
                addPending(parseInt(room.getValue()), room.getItemCount());
            }
        }
        requestPendingRooms();
    }

    /*==================== 编辑：删除房间或项目 ====================*/

    private void showEditor() {
        // Nothing to edit until a room exists.
        if (drugBeanList.size() == 0) {
            ToastUtils.show("还没有房间");
            return;
        }
        // Children are each room's materials then its services, the order the editor adapter
        // counts on to find a service by its child position.
        editorList = new ArrayList<>();
        for (LeftBean bean : drugBeanList) {
            // Checks from an earlier opening are cleared on the tab beans, rooms and items, so the
            // delete count starts at 0.
            bean.setSelect(false);
            bean.setSelectNum(0);
            GoodsPackagetListEntity room = roomMap.get(bean.getRoomType()).get(bean.getPos());
            room.setSelectAll(false);
            List<ProductEntity> items = new ArrayList<>();
            for (packageList slot : room.getPackageLists()) {
                slot.setCheckType(false);
                items.add(orderDataUtil.refreshProductMaterialsList(slot));
            }
            for (serviceList service : room.getServiceLists()) {
                service.setCheckType(false);
                items.add(orderDataUtil.refreshProductServiceList(service));
            }
            editorList.add(new OrderEditorListEntity(bean, items));
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_editor, null);
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.elvEditor);
        tvEditorDelete = (TextView) view.findViewById(R.id.tvEditorDelete);
        TextView tvEditorClose = (TextView) view.findViewById(R.id.tvEditorClose);
        // The adapter receives the same bean, room and item objects, so the flags it sets are the
        // ones editNum and deleteChecked read.
        editorAdapter = new MyExpandOrderEditorAdapter(mContext, editorList, handler);
        listView.setAdapter(editorAdapter);
        refreshEditNum();
        editorDialog = new AlertDialog.Builder(mContext).setView(view).create();
        tvEditorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorDialog.dismiss();
            }
        });
        tvEditorDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the dialog stays open and only a hint shows.
                if (editNum() == 0) {
                    ToastUtils.show("您还未选择项！");
                } else {
                    editorDialog.dismiss();
                    deleteChecked();
                }
            }
        });
        editorDialog.show();
    }

    /** A room whose box is checked counts once; otherwise each checked item counts. */
    private int editNum() {
        // For example, one room checked as a whole counts 1 and another room with 3 checked items
        // counts 3, giving "删除(4)".
        int count = 0;
        for (LeftBean bean : drugBeanList) {
            if (roomMap.get(bean.getRoomType()).get(bean.getPos()).isSelectAll()) {
                count++;
            } else {
                count += bean.getSelectNum();
            }
        }
        return count;
    }

    private void refreshEditNum() {
        if (tvEditorDelete != null) {
            tvEditorDelete.setText("删除(" + editNum() + ")");
        }
    }

    /** Drops every room whose box is checked, and every checked item of the other rooms. */
    private void deleteChecked() {
        // Iterators allow removing while walking. Removing a room shifts the pos of later rooms of
        // its type, so drugBeanList is stale until refreshRooms rebuilds it at the end.
        for (Iterator<Map.Entry<Integer, List<GoodsPackagetListEntity>>> it = roomMap.entrySet().iterator(); it.hasNext(); ) {
            List<GoodsPackagetListEntity> rooms = it.next().getValue();
            for (Iterator<GoodsPackagetListEntity> roomIt = rooms.iterator(); roomIt.hasNext(); ) {
                GoodsPackagetListEntity room = roomIt.next();
                if (room.isSelectAll()) {
                    roomIt.remove();
                    continue;
                }
                for (Iterator<packageList> slotIt = room.getPackageLists().iterator(); slotIt.hasNext(); ) {
                    if (slotIt.next().isCheckType()) {
                        slotIt.remove();
                    }
                }
                for (Iterator<serviceList> serviceIt = room.getServiceLists().iterator(); serviceIt.hasNext(); ) {
                    if (serviceIt.next().isCheckType()) {
                        serviceIt.remove();
                    }
                }
            }
            // A type left without rooms is dropped, so roomMap keeps no empty list and the add
            // room dialog is not told about a type with 0 rooms.
            if (rooms.isEmpty()) {
                it.remove();
            }
        }
        refreshRooms();
    }

    /*==================== 提交订单 ====================*/

    private void submitOrder() {
        // Without a site there is no house id to send and no area for the base price.
        if (mDataSite == null) {
            ToastUtils.show("请先选择客户");
            return;
        }
        if (drugBeanList.size() == 0) {
            ToastUtils.show("请先添加房间");
            return;
        }
        // Every material slot needs a material before the order can go.
        for (int i = 0; i < drugBeanList.size(); i++) {
            LeftBean bean = drugBeanList.get(i);
            for (packageList slot : roomMap.get(bean.getRoomType()).get(bean.getPos()).getPackageLists()) {
                // Only a slot holding a material is sent (commitMaterialsResult skips the rest).
                if (!slot.isChoiceMaterials()) {
                    ToastUtils.show(bean.getTitle() + "还有未选择的主材");
                    // The tab of the first room with an empty slot is selected, so the user lands
                    // on it.
                    TabLayout.Tab tab = tabReflex.getTabAt(i);
                    if (tab != null) {
                        tab.select();
                    }
                    return;
                }
            }
        }
        // The three lists run in parallel, one entry per tab in tab order; for example, entry 2 of
        // roomList, listMater and listService all describe the same room.
        List<String> roomList = new ArrayList<>();
        List<List<MaterialsOrderResult>> listMater = new ArrayList<>();
        List<List<ServiceOrderResult>> listService = new ArrayList<>();
        for (LeftBean bean : drugBeanList) {
            GoodsPackagetListEntity room = roomMap.get(bean.getRoomType()).get(bean.getPos());
            roomList.add(String.valueOf(bean.getRoomType()));
            List<MaterialsOrderResult> materials = new ArrayList<>();
            for (packageList slot : room.getPackageLists()) {
                MaterialsOrderResult result = orderDataUtil.commitMaterialsResult(slot);
                if (result != null) {
                    materials.add(result);
                }
            }
            listMater.add(materials);
            List<ServiceOrderResult> services = new ArrayList<>();
            for (serviceList service : room.getServiceLists()) {
                services.add(orderDataUtil.commitServiceResult(service));
            }
            listService.add(services);
        }
        // A saved order is sent with its id, so the server replaces it.
        String orderId = isModifyOrder && orderBean != null ? orderBean.getId() : null;
        // A VR order is sent with plus type "3", and every other order with "1".
        String plusType = isVrOrder ? "3" : "1";
        // orderTotalPrice is whatever refreshPrice last computed, so the total sent is the total
        // shown.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1", "2",
                APP.accountResult.getBody().getData().getStore().getId(),
                APP.accountResult.getBody().getData().getId(), mDataSite.getId(), plusId, plusType,
                orderTotalPrice, roomList, listMater, listService, orderId);
        // The wait dialog stays until one of the commit callbacks dismisses it.
        waitDialog.show();
        presenter.commitOrder(orderData);
    }

    private void showExitDialog() {
        // Leaving drops the unsent order. The left button exits and the right one only closes the
        // prompt.
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("退出提示", true).setContest("下单未完成，退出后将无法继续下单！")
                .setRightContest("取消").setLeftContest("退出")
                .setLeftBkColor(R.drawable.shape_dialog_right_left)
                .setRightBkColor(R.drawable.shape_dialog_left_right)
                .setLeftTextColor(getResources().getColor(R.color.white))
                .setRightTextColor(getResources().getColor(R.color.black))
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(false);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same prompt, so the key never closes the screen at once.
        showExitDialog();
    }

    /*==================== 选材返回 ====================*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without its bundle is ignored, which also covers a pick that returns no data.
        if (data == null || data.getBundleExtra("bundle") == null) {
            return;
        }
        Bundle bundle = data.getBundleExtra("bundle");
        if (requestCode == 10 && (resultCode == 10 || resultCode == 11)) {
            // BillSelectMaterialsActivity: 10 a package material, 11 a material for an added slot
            // (isPlusDetail tells which kind dataBean is).
            packageList slot = currentSlot();
            if (slot == null) {
                return;
            }
            // position and toType are passed on to changeMaterialsResult; toType falls back to the
            // slot's own value when it is not sent.
            int position = bundle.getInt("position");
            int toType = bundle.getInt("toType", slot.getToType());
            Serializable chosen = bundle.getSerializable("dataBean");
            // The class of dataBean decides the path: a package material has store prices fetched
            // for it, while a free-list material is taken at once.
            if (chosen instanceof MaterialPlusResult.BodyBean.DataBean) {
                choosePackageMaterial(slot, (MaterialPlusResult.BodyBean.DataBean) chosen, position, toType);
            } else if (chosen instanceof MaterialListResult.BodyBean.DataBean) {
                chooseFreeMaterial(slot, (MaterialListResult.BodyBean.DataBean) chosen);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // AddLocalityMaterialsAct: the custom material of the slot shown, edited.
            Serializable result = bundle.getSerializable("result");
            packageList slot = currentSlot();
            if (result instanceof LocationMaterialsResult && slot != null) {
                LocationMaterialsResult material = (LocationMaterialsResult) result;
                slot.setMaterialsName(material.getMaterialName());
                // The price arrives as text, and unreadable text gives 0; both the charged price
                // and the shown price take it.
                slot.setPrice(parseDouble(material.getMaterialPrice()));
                slot.setPriceShow(parseDouble(material.getMaterialPrice()));
                slot.setMaterialsImg(material.getImgUrl());
                slot.setUnitType(material.getUnitTypePosition());
                slot.setRemarks(material.getRemark());
                if (material.getCategorya() != null && !material.getCategorya().equals("")) {
                    slot.setCategory(material.getCategorya());
                }
                // Marked as chosen, so refreshPrice counts it and submitOrder accepts the slot.
                slot.setCustomMaterials(true);
                slot.setChoiceMaterials(true);
                refreshFragments();
                refreshPrice();
            }
        }
    }

    /**
     * Puts the chosen material into the slot at once with its own price, then asks the store's
     * prices of that material in every slot of the same name, which diffrentPriceSuccuss applies.
     */
    private void choosePackageMaterial(packageList slot, MaterialPlusResult.BodyBean.DataBean dataBean, int position, int toType) {
        // changeMaterialsResult reads these without checking them.
        if (dataBean.getYzbSpecification() == null) {
            dataBean.setYzbSpecification(new MaterialPlusResult.BodyBean.DataBean.YzbSpecificationBean());
        }
        if (dataBean.getCategorya() == null) {
            dataBean.setCategorya(new MaterialPlusResult.BodyBean.DataBean.CategoryaBean());
        }
        if (dataBean.getCategoryb() == null) {
            dataBean.setCategoryb(new MaterialPlusResult.BodyBean.DataBean.CategorybBean());
        }
        if (dataBean.getCategoryc() == null) {
            dataBean.setCategoryc(new MaterialPlusResult.BodyBean.DataBean.CategorycBean());
        }
        // The slot is filled first with no store prices (a null list), so the pick shows before
        // the server answers.
        orderDataUtil.changeMaterialsResult(dataBean, slot, null, position, toType);
        refreshFragments();
        refreshPrice();

        // Collects the ids of every slot with the same name in any room, using packageId and
        // falling back to id when it is null; for example, slots with ids 12, 34, 12 give "12,34".
        StringBuilder packageIds = new StringBuilder();
        for (List<GoodsPackagetListEntity> rooms : roomMap.values()) {
            for (GoodsPackagetListEntity room : rooms) {
                for (packageList other : room.getPackageLists()) {
                    if (other.getName() != null && other.getName().equals(slot.getName())) {
                        String id = other.getPackageId() != null ? other.getPackageId() : other.getId();
                        // The list is wrapped in commas before the search, so only whole ids
                        // match; for example, id 3 is not taken as found in "12,34".
                        if (id != null && ("," + packageIds + ",").indexOf("," + id + ",") < 0) {
                            if (packageIds.length() > 0) {
                                packageIds.append(",");
                            }
                            packageIds.append(id);
                        }
                    }
                }
            }
        }
        // The spinner stays until diffrentPriceSuccuss or diffrentPriceFail. The entity carries
        // the slot name, position, toType and material back, because the callback needs them to
        // apply the prices.
        showLoading();
        presenter.getPackageDiffrentPrice(dataBean.getId(),
                APP.accountResult.getBody().getData().getStore().getId(), packageIds.toString(),
                new PackageDiffrentPriceEntity(slot.getName(), position, toType, dataBean));
    }

    /** A material of the free list put into an added slot, at its own custom price. */
    private void chooseFreeMaterial(packageList slot, MaterialListResult.BodyBean.DataBean dataBean) {
        slot.setMaterialsId(dataBean.getId());
        slot.setMaterialsName(dataBean.getName());
        slot.setMaterialsImg(dataBean.getImageUrl());
        slot.setMaterDetailsUrl(dataBean.getUrl());
        slot.setType(dataBean.getType());
        slot.setUnitType(dataBean.getUnitType());
        slot.setIsOneSell(dataBean.getIsOneSell());
        // The slot is charged the material's custom price; its sell, show and cost prices are kept
        // alongside.
        slot.setPrice(dataBean.getPriceCustom());
        slot.setPriceSell(dataBean.getPriceSell());
        slot.setPriceShow(dataBean.getPriceShow());
        slot.setPriceCost(dataBean.getPriceCost());
        slot.setMerchantId(dataBean.getMerchantId());
        slot.setMaterialsBrandName(dataBean.getMerchantBrandName());
        if (dataBean.getYzbSpecification() != null) {
            slot.setYzbSpecification(dataBean.getYzbSpecification().getId());
        }
        // Marked as chosen, so refreshPrice counts it and submitOrder accepts the slot.
        slot.setChoiceMaterials(true);
        refreshFragments();
        refreshPrice();
    }

    /*==================== IPackageOrderView ====================*/

    @Override
    public void infoSuccuss(BaseResultInfo result) {
        dissLoading();
        // "000" is the success code. The base info is stored app-wide, where roomLabel and
        // showAddRoom read it, and only then do the rooms load.
        if (result != null && "000".equals(result.getErrorCode()) && result.getBody() != null) {
            APP.baseInfo = result;
            loadRooms();
        } else {
            // On failure no rooms are loaded and the screen stays empty.
            ToastUtils.show(result == null ? "获取基础信息失败" : result.getMsg());
        }
    }

    @Override
    public void infoFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    /** Deals the package's lines out to every pending room of their room type, a copy each. */
    @Override
    public void addRoomSuccuss(RoomMaterialsPlusResultNew result) {
        dissLoading();
        if (result == null || !"000".equals(result.getErrorCode()) || result.getBody() == null) {
            ToastUtils.show(result == null ? "获取房间商品失败" : result.getMsg());
            // Queued types are dropped on failure too, so the next add asks only for the types
            // picked then.
            pendingRooms.clear();
            return;
        }
        // A missing list is treated as empty, so rooms of those types are still added, just
        // without slots or services.
        List<packageList> materials = result.getBody().getPackageList() != null
                ? result.getBody().getPackageList() : new ArrayList<packageList>();
        List<serviceList> services = result.getBody().getServiceList() != null
                ? result.getBody().getServiceList() : new ArrayList<serviceList>();
        for (Map.Entry<Integer, Integer> pending : pendingRooms.entrySet()) {
            int roomType = pending.getKey();
            // Each queued room of a type gets its own copies; for example, type 2 with two rooms
            // and three type 2 lines yields two rooms of three slots each.
            for (int n = 0; n < pending.getValue(); n++) {
                List<packageList> roomMaterials = new ArrayList<>();
                for (packageList slot : materials) {
                    if (slot.getRoomType() == roomType) {
                        packageList copy = copyOf(slot);
                        copy.setCheckType(false);
                        // A slot without a packageId takes its id, which choosePackageMaterial
                        // then sends when asking for store prices.
                        if (copy.getPackageId() == null) {
                            copy.setPackageId(copy.getId());
                        }
                        roomMaterials.add(copy);
                    }
                }
                List<serviceList> roomServices = new ArrayList<>();
                for (serviceList service : services) {
                    // Services are dealt out by room type the same way, each room getting its own
                    // copy.
                    if (service.getRoomType() == roomType) {
                        roomServices.add(copyOf(service));
                    }
                }
                addRoom(roomType, roomMaterials, roomServices);
            }
        }
        // The queue is emptied, so a later add requests only its own types.
        pendingRooms.clear();
        refreshRooms();
    }

    @Override
    public void addRoomFail(String msg) {
        dissLoading();
        pendingRooms.clear();
        ToastUtils.show(msg);
    }

    /** A saved order, room by room, for changing it. */
    @Override
    public void planOrderSuccuss(PlanOrderDetailsResult result) {
        dissLoading();
        if (result == null || !"000".equals(result.getErrorCode()) || result.getBody() == null
                || result.getBody().getData() == null) {
            ToastUtils.show("抱歉，未获取到相关内容");
            return;
        }
        // Rooms already shown are replaced by the saved order's rooms.
        roomMap.clear();
        for (PlanOrderDetailsResult.BodyBean.DataBean room : result.getBody().getData()) {
            int roomType = 0;
            List<packageList> materials = new ArrayList<>();
            if (room.getPackageList() != null) {
                for (PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean line : room.getPackageList()) {
                    materials.add(orderDataUtil.planMaterialsResult(line));
                    // The room type comes from the lines, and the last line wins. Services set it
                    // only when the room has no materials, and a room with neither goes under type
                    // 0.
                    roomType = line.getRoomType();
                }
            }
            List<serviceList> services = new ArrayList<>();
            if (room.getServiceList() != null) {
                for (PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean line : room.getServiceList()) {
                    services.add(orderDataUtil.planServiceResult(line));
                    if (materials.isEmpty()) {
                        roomType = line.getRoomType();
                    }
                }
            }
            // Rooms of one type are appended in the order the server lists them, which gives their
            // pos.
            addRoom(roomType, materials, services);
        }
        refreshRooms();
    }

    @Override
    public void planOrderFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void commitOrderSuccuss(Active result) {
        // The wait ends whether the server accepted the order or not.
        waitDialog.dismiss();
        if (result == null || !"000".equals(result.getErrorCode())) {
            ToastUtils.show(result == null ? "提交失败" : result.getMsg());
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("提交订单成功");
        dialog.setContentText("您已成功提交订单，可在“客户订单”中查看订单状态");
        // The dialog cannot be cancelled, so only its confirm button leaves the screen.
        dialog.setCancelable(false);
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // The confirm screen that led here, and the details of a changed order, are done
                // too.
                if (OrderInfoAct.orderInfoAct != null && !OrderInfoAct.orderInfoAct.isFinishing()) {
                    OrderInfoAct.orderInfoAct.finish();
                }
                if (isModifyOrder && OrderDetailsAct.orderDetailsAct != null
                        && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
                    OrderDetailsAct.orderDetailsAct.finish();
                }
                // This screen closes last, after the screens that led to it.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void commitOrderFail(String msg) {
        // Dismissing ends the wait, so the user can submit again.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        ToastUtils.show(msg);
    }

    /**
     * The store's prices of the chosen material per package slot: every slot of the same name that
     * holds this material or none yet takes it, at the price given for its package.
     */
    @Override
    public void diffrentPriceSuccuss(materialPriceResult result, PackageDiffrentPriceEntity entity) {
        dissLoading();
        // With no answer, the slots keep the material at the price set when it was picked.
        if (result == null || result.getBody() == null || result.getBody().getData() == null || entity == null) {
            return;
        }
        // Server rows are copied into the entity type that changeMaterialsResult takes.
        List<MaterialsCusPriceEntity> prices = new ArrayList<>();
        for (materialPriceResult.BodyBean.DataBean price : result.getBody().getData()) {
            MaterialsCusPriceEntity cusPrice = new MaterialsCusPriceEntity();
            cusPrice.setCusPrice(price.getCusPrice());
            cusPrice.setMaterialsId(price.getMaterialsId());
            cusPrice.setPackageId(price.getPackageId());
            prices.add(cusPrice);
        }
        MaterialPlusResult.BodyBean.DataBean dataBean = entity.getDataBean();
        for (List<GoodsPackagetListEntity> rooms : roomMap.values()) {
            for (GoodsPackagetListEntity room : rooms) {
                for (packageList slot : room.getPackageLists()) {
                    if (slot.getName() == null || !slot.getName().equals(entity.getCurPackageName())) {
                        continue;
                    }
                    // For example, among three slots with the same name, one empty, one holding
                    // this material and one holding another, only the first two are updated.
                    boolean empty = slot.getMaterialsId() == null || slot.getMaterialsId().equals("");
                    if (empty || slot.getMaterialsId().equals(dataBean.getId())) {
                        orderDataUtil.changeMaterialsResult(dataBean, slot, prices, entity.getPosition(), entity.getToType());
                    }
                }
            }
        }
        refreshFragments();
        refreshPrice();
    }

    @Override
    public void diffrentPriceFail(String msg) {
        dissLoading();
        ToastUtils.show(msg);
    }

    /*==================== helpers ====================*/

    /** A deep copy of a package line, so rooms of one type never share a slot. */
    private packageList copyOf(packageList slot) {
        // Serialisation copies the whole object graph, so nested values are not shared between
        // rooms either; writeObject needs packageList to be Serializable. On any exception the
        // trace is printed and the slot itself is returned.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(slot);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (packageList) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return slot;
        }
    }

    /**
     * A copy of a service line. Its category comes from the JSON as a number or text; the order
     * code casts it to Integer and parses its text, so it is kept as an Integer.
     */
    private serviceList copyOf(serviceList service) {
        // Copied field by field rather than serialised; checks start cleared and a count of 0
        // becomes 1, which refreshPrice bills the same way.
        serviceList copy = new serviceList();
        copy.setId(service.getId());
        copy.setName(service.getName());
        copy.setType(service.getType());
        copy.setServiceType(service.getServiceType());
        copy.setUnitType(service.getUnitType());
        copy.setIntro(service.getIntro());
        copy.setSort(service.getSort());
        copy.setCusPrice(service.getCusPrice());
        copy.setRoomType(service.getRoomType());
        copy.setCategory(integerOf(service.getCategory()));
        // serviceCatagory falls back to category when the line has none.
        copy.setServiceCatagory(integerOf(service.getServiceCatagory() != null ? service.getServiceCatagory() : service.getCategory()));
        copy.setServiceCount(service.getServiceCount() == 0 ? 1 : service.getServiceCount());
        copy.setRemarks(service.getRemarks());
        copy.setAdd(service.isAdd());
        copy.setCheckType(false);
        copy.setExistServiceList(service.isExistServiceList());
        return copy;
    }

    private Integer integerOf(Object value) {
        // For example, a Number 3 gives 3, the text "3.0" gives 3, unreadable text gives 0 and
        // null gives 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            return (int) parseDouble(value.toString());
        }
        return 0;
    }

    private static int parseInt(String text) {
        // Truncates toward zero through parseDouble; for example, "2.0" gives 2, "2.7" gives 2,
        // and null or "abc" gives 0.
        return (int) parseDouble(text);
    }

    private static double parseDouble(String text) {
        // Null and unreadable text both read as 0 instead of throwing; surrounding spaces are
        // trimmed first, so " 90 " gives 90.
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String textOf(String text) {
        // Null becomes empty text, so the joins in initCustom never show "null".
        return text == null ? "" : text;
    }
}
