/*
 * An order-creation step that collects a customer site and, unless the order type is 3, a room
 * layout before opening PackageOrderNewAct. Choosing a customer starts MyConstructionActivity with
 * request 1, and choosing rooms starts OrderAddRoomAct with request 99 and the current room list.
 * Both answers return through onActivityResult, which stores the site or the returned room list
 * and rewrites the summary labels. Confirm checks those labels against the unselected placeholder
 * and forwards the data, guarded by the app-wide isStartIntent flag.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MyConstructionActivity;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.GetSiteListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单，确认、补充信息
 */
public class OrderInfoAct extends BaseActivity {
    /**
     * Static handle to the live instance. onDestroy clears it only if it still points here, so a
     * newer instance's value is not wiped.
     */
    public static Activity orderInfoAct;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_custom)
    AutoRelativeLayout rl_custom;
    @Bind(R.id.tv_custom)
    TextView tv_custom;
    @Bind(R.id.rl_house)
    AutoRelativeLayout rl_house;
    @Bind(R.id.tv_house)
    TextView tv_house;
    @Bind(R.id.ll_confirm)
    AutoLinearLayout ll_confirm;
    private Context mContext;
    private int orderFromType;//3:VR活动单
    /**
     * Room types with per-type choice and count. It starts as the list from APP.baseInfo and is
     * replaced by the list returned with result 99.
     */
    private List<BaseResultInfo.BodyBean.RoomTypeListBean> mRoomList;
    /**
     * Fee mode returned by the room picker and passed back to it on the next launch.
     */
    private int freeType=1;
    /**
     * Customer site chosen in MyConstructionActivity; null until one is picked or after the picker
     * reports no selection.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_info);
        ButterKnife.bind(this);
        mContext=this;
        orderInfoAct=this;
        init();
        // Cleared on each creation so the confirm guard allows one launch of the order screen.
        APP.isStartIntent=false;
    }

    private void init() {
        tvTitle.setText("确认信息");
        orderFromType = getIntent().getIntExtra("OrderFromType", 0);
        if (orderFromType==3){
            rl_house.setVisibility(View.GONE);
        }else {
            rl_house.setVisibility(View.VISIBLE);
        }
        // Clears the chosen flag and count on every entry of the base-info list, so the room
        // picker opens empty for a new order.
        mRoomList=APP.baseInfo.getBody().getRoomTypeList();
        for (int i=0;i<mRoomList.size();i++){
            mRoomList.get(i).setChoice(false);
            mRoomList.get(i).setItemCount(0);
        }
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 routes the answer to the customer branches in onActivityResult.
                BaseUtils.with(mContext).put("fromWhere",3).put("mDataSite",mDataSite).into(MyConstructionActivity.class,1);
            }
        });
        rl_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current mode and room list so the picker reopens with earlier
                // choices, together with an empty label list.
                BaseUtils.with(mContext).put("OrderFromType", orderFromType).put("freeType", freeType).put("roomTypeList", (Serializable) mRoomList).put("mListRoomLabel",new ArrayList<>()).into(OrderAddRoomAct.class, 99);
            }
        });
        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation reads the summary labels, which show the placeholder until a valid
                // result arrives. Type 3 skips the room check because its row is hidden.
                if (tv_custom.getText().toString().equals("未选")){
                    Toast.makeText(mContext,"请选择客户",Toast.LENGTH_SHORT).show();
                }else if (orderFromType!=3&&tv_house.getText().toString().equals("未选")){
                    Toast.makeText(mContext,"请选择户型",Toast.LENGTH_SHORT).show();
                }else {
                    // The flag blocks repeat taps from opening several order screens. For types
                    // other than 1 and 3 nothing opens, yet the flag is still set until the next
                    // onCreate.
                    if (!APP.isStartIntent){
                        APP.isStartIntent=true;
                        // Type 1 forwards the room list and the packageBean extra. Type 3 forwards
                        // that same extra as vrOrderBean, without a room list.
                        switch (orderFromType){
                            case 1:
                                BaseUtils.with(mContext).put("isModifyOrder",false).put("mDataSite",mDataSite).put("mRoomList",(Serializable)mRoomList).put("packageBean",getIntent().getSerializableExtra("packageBean")).into(PackageOrderNewAct.class);

                                break;
                            case 3:
                                BaseUtils.with(mContext).put("isVrOrder",true).put("mDataSite",mDataSite).put("vrOrderBean",getIntent().getSerializableExtra("packageBean")).into(PackageOrderNewAct.class);//VR活动订单

                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderInfoAct==this){
            orderInfoAct=null;
        }
    }

    private void initCustom() {
        // Shows the name and area, or the placeholder when there is no site or no customer; the
        // placeholder also makes confirm reject.
        if (mDataSite!=null&&mDataSite.getCustom()!=null) {
            tv_custom.setText(mDataSite.getCustom().getRealName() + "  " + mDataSite.getSpace() + " ㎡");
        }else {
            tv_custom.setText("未选");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        // Result code 0 with data carries a picked site in the bundle under "data". A missing
        // bundle leaves mDataSite unchanged.
        if (requestCode==1&&resultCode==0&&data!=null){//选择一条
            bundle = data.getBundleExtra("bundle");
            if (bundle!=null) {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        // Result 100 carries hasSelect: false clears the site and true replaces it.
        if (requestCode==1&&resultCode==100){
            bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if(!hasSelect){
                mDataSite=null;
                initCustom();
            }else{
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }

        // Matched on result code alone, whatever the request code.
        if(resultCode==99){//添加房间
            bundle = data.getBundleExtra("bundle");
            freeType = bundle.getInt("freeType");
            mRoomList = (List<BaseResultInfo.BodyBean.RoomTypeListBean>) bundle
                    .getSerializable("mRoomList");
            // Tallies counts by value code into three groups. For example, value "6" with count 2,
            // "1" with count 1 and "5" with count 1 gives 2室1厅1卫.
            int room=0,hall=0,who=0;
            for (int i = 0; i < mRoomList.size(); i++) {
                if (mRoomList.get(i).getValue().equals("6") ||
                        mRoomList.get(i).getValue().equals("7") ||
                        mRoomList.get(i).getValue().equals("10") ||
                        mRoomList.get(i).getValue().equals("11") ||
                        mRoomList.get(i).getValue().equals("12") ||
                        mRoomList.get(i).getValue().equals("13") ||
                        mRoomList.get(i).getValue().equals("15") ||
                        mRoomList.get(i).getValue().equals("15") ||
                        mRoomList.get(i).getValue().equals("21")) {//室
                    room+=mRoomList.get(i).getItemCount();
                }
                if (mRoomList.get(i).getValue().equals("1") ||
                        mRoomList.get(i).getValue().equals("2") ||
                        mRoomList.get(i).getValue().equals("3")) {//厅
                    hall+=mRoomList.get(i).getItemCount();
                }
                if (mRoomList.get(i).getValue().equals("5")) {//卫
                    who+=mRoomList.get(i).getItemCount();
                }
            }
            // All-zero totals restore the placeholder, so confirm asks for a layout again.
            if(room==0&&hall==0&&who==0){
                tv_house.setText("未选");
            }else {
                tv_house.setText(room+"室"+hall+"厅"+who+"卫");
            }
        }
    }
}
