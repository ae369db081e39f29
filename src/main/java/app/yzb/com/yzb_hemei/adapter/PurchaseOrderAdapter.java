/*
 * Shows a purchase list in one flat ListView built from groups. Each group gives a header row, its
 * product rows and a last note row, and a flat position is mapped back to its group by subtracting
 * group sizes. Product rows show unit, brand, spec and supply-price totals. They also toggle a
 * selection flag, reported to the caller's Handler as message 100, and open either
 * AddSpreadProductActivity, the remarks screen or the material details screen. Header rows open
 * AddSpreadProductActivity to add to their group, and note rows edit the group's note in a dialog.
 * The group list is shared by reference with the caller, who can read the changed flags and notes
 * through getDataList.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.BottomEntity;
import app.yzb.com.yzb_hemei.bean.MatrialInfoBean;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListEntity;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;
import app.yzb.com.yzb_hemei.bean.TopEntity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import supplier.activity.AddSpreadProductActivity;
import supplier.activity.PurchaseOrderMaterialsRemarksActivity;

/**
 * 描述：采购单采购清单Adapter
 */
public class PurchaseOrderAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType. They must stay within 0..2, because getViewTypeCount
     * reports 3 and ListView recycles views per type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BOTTOM = 2;

    private Context mContext;
    private List<PurchaseOrderListEntity> mList;
    /**
     * Saved remark entries, matched to product rows by id. The constructor replaces this empty
     * list with the caller's list.
     */
    private List<MatrialInfoBean> mRemarkList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Gets message 100 each time a row's selection flag is flipped.
     */
    private Handler mHandler;
    /**
     * Passed on as the isAKey extra to AddSpreadProductActivity and the remarks screen.
     */
    private  boolean isAKey;

    public PurchaseOrderAdapter(boolean isAKey ,Context context, List<PurchaseOrderListEntity> list, List<MatrialInfoBean> remarkList, Handler handler) {
        this.mContext = context;
        this.isAKey = isAKey;
        this.mList = list;
        this.mRemarkList = remarkList;
        this.inflater = LayoutInflater.from(context);
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        // The row count is the sum of group sizes, and each size already includes the group's
        // header and note rows. A null list gives 0.
        int cnt = 0;
        if (mList != null) for (PurchaseOrderListEntity type : mList) cnt += type.size();
        return cnt;
    }

    @Override
    public Object getItem(int position) {
        int cnt = 0;
        // cnt holds the first flat position of the current group. For example, with group sizes 4
        // and 3, position 5 skips the first group (5 is not below 4), cnt becomes 4, and the
        // second group returns its entry at 1. A position past the end returns null.
        for (PurchaseOrderListEntity type : mList) {
            int size = type.size();
            int pos = position - cnt;

            if (pos < size) return type.getItem(pos);
            cnt += size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each branch reuses convertView only when it has the same type, since ListView recycles
        // views per getItemViewType. The tag therefore always holds a holder filled for that
        // layout.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                if(convertView == null){
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_listview_purchase_header,parent,false);
                    viewHolder.type_ll = (AutoLinearLayout)convertView.findViewById(R.id.type_ll);
                    viewHolder.tvTypeName = (TextView)convertView.findViewById(R.id.tvTypeName);
                    viewHolder.tvAddProduct = (TextView)convertView.findViewById(R.id.tvAddProduct);
                    viewHolder.head_line = convertView.findViewById(R.id.head_line);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder = (ViewHolder)convertView.getTag();
                }

                viewHolder.type_ll.setVisibility(View.VISIBLE);
                viewHolder.head_line.setVisibility(View.GONE);

                viewHolder.tvTypeName.setText(((TopEntity)getItem(position)).getTitle());
                viewHolder.tvAddProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // index 格式为 "大类下标,该类商品数"
                        String index = "";
                        // Finds this header's group by matching TopEntity ids. For example, the
                        // second group with five products gives "1,5". If no group matches, index
                        // stays empty.
                        for(int i=0;i<mList.size();i++){
                            if(mList.get(i).getTopEntity().getId().equals(((TopEntity)getItem(position)).getId())){
                                 index = i+","+mList.get(i).getmList().size();
                                break;
                            }
                        }

                        // Opens AddSpreadProductActivity with isAdd true and the header's id as
                        // merchantId. The product-row path below uses the same fromType 3 but sets
                        // isAdd false.
                        BaseUtils.with(mContext)
                                .put("fromType",3)
                                .put("isAKey",isAKey)
                                .put("isAdd",true)
                                .put("index",index)
                                .put("merchantId",((TopEntity)getItem(position)).getId())
                                .into(AddSpreadProductActivity.class);
                    }
                });


                break;
            case TYPE_ITEM:

                if(convertView == null){
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_listview_purchase_adapter,parent,false);

                    viewHolder.imgCheck = (ImageView)convertView.findViewById(R.id.imgCheck);
                    viewHolder.imgPic = (ImageView)convertView.findViewById(R.id.imgMain);
                    viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
                    viewHolder.tvUnit = (TextView)convertView.findViewById(R.id.tvUnit);
                    viewHolder.tvNum = (TextView)convertView.findViewById(R.id.tvNum);
                    viewHolder.tvStandard = (TextView)convertView.findViewById(R.id.tvStandard);
                    viewHolder.tvSpecifications = (TextView)convertView.findViewById(R.id.tvSpecifications);
                    viewHolder.tvPriceSettlement = (TextView)convertView.findViewById(R.id.tvPriceSettlement);
                    viewHolder.tvPriceTotal = (TextView)convertView.findViewById(R.id.tvPriceTotal);
                    viewHolder.goods_img = (ImageView)convertView.findViewById(R.id.goods_img);
                    viewHolder.ll_material_info = (AutoLinearLayout)convertView.findViewById(R.id.ll_material_info);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder = (ViewHolder)convertView.getTag();
                }

                // The middle entries of a group are DataBean rows. Header and note entries never
                // reach this branch.
                PurchaseOrderListResult.BodyBean.DataBean item = (PurchaseOrderListResult.BodyBean.DataBean) getItem(position);

                viewHolder.ll_material_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // 补差价进去就是编辑的地方
                        if(item.getId().equals("补差价")){

                            // Here the index is "groupIndex,positionInProducts", found with
                            // contains and indexOf, so it depends on DataBean equality. For
                            // example, the third product of the first group gives "0,2".
                            String index = "";
                            for(int i=0;i<mList.size();i++){
                                if(mList.get(i).getmList().contains(item)){
                                    index = i+","+mList.get(i).getmList().indexOf(item);
                                    break;
                                }
                            }

                            // The same screen as the header's add button, but with isAdd false,
                            // this row's index and the row itself passed as tempBean.
                            BaseUtils.with(mContext)
                                    .put("fromType",3)
                                    .put("isAKey",isAKey)
                                    .put("isAdd",false)
                                    .put("merchantId",(String) item.getMerchantId())
                                    .put("index",index)
                                    .put("tempBean",item)
                                    .into(AddSpreadProductActivity.class);
                        }else{
                            // Other rows reuse the saved remark entry with the same id if one
                            // exists. Otherwise a fresh bean is filled from the row itself.
                            MatrialInfoBean info = new MatrialInfoBean();

                            for(int i=0;i<mRemarkList.size();i++){
                                if(mRemarkList.get(i).getId().equals(item.getId())){
                                    info = mRemarkList.get(i);
                                    break;
                                }
                            }

                            // A null id means no saved entry matched. The bean is then built from
                            // the row's count, prices, name and remarks, with empty file URLs.
                            if(info.getId() == null){
                                info.setFileUrls("");
                                info.setMaterialsCount(""+item.getNum());
                                info.setId(item.getId());
                                info.setMaterialsMoney(item.getPriceShow());
                                info.setMaterialsName(item.getName());
                                info.setMoneyMaterialsCost((Double) item.getPriceSupply());
                                info.setRemarks(item.getRemarks());
                            }

                            // This list always opens the remarks screen with orderStatus 1.
                            BaseUtils.with(mContext)
                                    .put("isAKey",isAKey)
                                    .put("materialsBean",info)
                                    .put("orderStatus",1)
                                    .into(PurchaseOrderMaterialsRemarksActivity.class);
                        }
                    }
                });

                // The icon mirrors the row's choice flag, which MyOnClickCheckListener flips.
                if(item.isChoice()){//是否为选中状态
                    viewHolder.imgCheck.setImageResource(R.drawable.cart_select);
                }else{
                    viewHolder.imgCheck.setImageResource(R.drawable.cart_unselect);
                }
                if(item != null){
                    viewHolder.tvName.setText(item.getName());
                    // A name click sends 补差价 rows to the same editor as the info area. Other rows
                    // go to the material details screen with their image, URL, name and flat list
                    // position.
                    viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(item != null){
                                // 补差价进去就是编辑的地方
                                if(item.getId().equals("补差价")){

                                    String index = "";
                                    for(int i=0;i<mList.size();i++){
                                        if(mList.get(i).getmList().contains(item)){
                                            index = i+","+mList.get(i).getmList().indexOf(item);
                                            break;
                                        }
                                    }

                                    BaseUtils.with(mContext)
                                            .put("fromType",3)
                                            .put("isAKey",isAKey)
                                            .put("isAdd",false)
                                            .put("merchantId",(String) item.getMerchantId())
                                            .put("index",index)
                                            .put("tempBean",item)
                                            .into(AddSpreadProductActivity.class);
                                }else{
                                    BaseUtils.with(mContext)
                                            .put("formtype", 1)
                                            .put("imageUrl", item.getImageUrl())
                                            .put("url", item.getUrl())
                                            .put("position", position)
                                            .put("materialName", item.getName())
                                            .into(MaterialsPlusDetailsAct.class,9);
                                }
                            }
                        }
                    });

                    //商品单位
                    if(item.getId().equals("补差价")){
                        // 补差价 rows carry their own unit name and show a fixed drawable instead of
                        // a remote image.
                        if(!StringUtil.isEmpty((String) item.getUnitTypeName())){
                            viewHolder.tvUnit.setText("单位："+item.getUnitTypeName());
                        }else{
                            viewHolder.tvUnit.setText("单位：无");
                        }
                        Glide.with(mContext)
                                .load(R.drawable.pruchase_chajia_def)
                                .into(viewHolder.imgPic);
                    }else{
                        // unitType is a 1-based index into the shared unit list from APP.baseInfo,
                        // and 0 also maps to the first entry. For example, unitType 3 shows the
                        // label at index 2, and a type beyond the list's size shows 无.
                        int unitPosition = 0;
                        if(item.getUnitType() != 0){
                            unitPosition = item.getUnitType()-1;
                        }
                        if(unitPosition < APP.baseInfo.getBody().getUnitTypeList().size()){
                            viewHolder.tvUnit.setText("单位："+ ((BaseResultInfo.BodyBean.UnitTypeListBean) APP.baseInfo.getBody().getUnitTypeList().get(unitPosition)).getLabel());
                        }else{
                            viewHolder.tvUnit.setText("单位：无");
                        }
                        //商品图片
                        Glide.with(mContext)
                                .load(CommonUrl.IMGOSS + item.getImageUrl())
                                .placeholder(R.drawable.default_materials_img)
                                .error(R.drawable.default_materials_img)
                                .into(viewHolder.imgPic);
                    }


                    viewHolder.tvNum.setText("数量："+item.getNum());
                    //商品品牌
                    if(!StringUtil.isEmpty(item.getMerchantBrandName())){
                        viewHolder.tvStandard.setText("品牌："+item.getMerchantBrandName());
                    }else{
                        viewHolder.tvStandard.setText("品牌：无");
                    }
                    //商品规格
                    if(item.getYzbSpecificationName() == null){
                        viewHolder.tvSpecifications.setText("规格：无");
                    }else{
                        viewHolder.tvSpecifications.setText("规格："+item.getYzbSpecificationName());
                    }
                    //商品报价
                    viewHolder.goods_img.setVisibility(View.GONE);

                    // Without a supply price, both fields show 未知. Otherwise the total is supply
                    // price times quantity: for example, 12.5 and 4 give 50.0, which is then
                    // formatted by getPrice2.
                    if(item.getPriceSupply() == null){
                        viewHolder.tvPriceSettlement.setText("进货价："+"未知");
                        viewHolder.tvPriceTotal.setText("总价："+"未知");
                    }else{
                        viewHolder.tvPriceSettlement.setText("进货价：\u00a5" + PriceNumberFormatUtils.getPrice2(item.getPriceSupply()));
                        viewHolder.tvPriceTotal.setText("总价：\u00a5" + PriceNumberFormatUtils.getPrice2(((Double) item.getPriceSupply())*item.getNum()));
                    }
                }


                // A new listener is set on every bind, so a recycled view always toggles the item
                // it now shows.
                viewHolder.imgCheck.setOnClickListener(new MyOnClickCheckListener(viewHolder.imgCheck,item));
                break;
            case TYPE_BOTTOM:

                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_listview_purchase_bottom, parent, false);
                    viewHolder.ll_remark = (AutoLinearLayout) convertView.findViewById(R.id.ll_remark);
                    viewHolder.remark = (TextView) convertView.findViewById(R.id.remark);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // The group's last entry holds the group note shown and edited here.
                BottomEntity bottomEntity = (BottomEntity) getItem(position);
                viewHolder.remark.setText(bottomEntity.getNote());
                // Rebound on each bind so a recycled row edits the note of the group it now shows.
                viewHolder.remark.setOnClickListener(new MyOnClickRemarkListener(bottomEntity, viewHolder.remark));
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Returns the last group whose title matches. It returns 0 both when nothing matches and when
     * the first group matches.
     */
    private int getCurrentIndex(String title){
        int result = 0;
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).getTopEntity().getTitle().equals(title)){
               result = i;
            }
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all three TYPE_ values, since ListView keeps one recycle pool per type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // In each group, the first row is the header and the last is the note row. A position
        // matched in no group is a product. For example, sizes 4 and 3 give headers at 0 and 4,
        // note rows at 3 and 6, and products at 1, 2 and 5. A one-row group counts as a header,
        // because that check runs first.
        int cnt = 0;
        for (PurchaseOrderListEntity type : mList) {
            int size = type.size();
            int pos = position - cnt;
            if (pos == 0) return TYPE_HEADER;
            if (position == cnt + size - 1) return TYPE_BOTTOM;
            cnt += size;
        }
        return TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers can't be selected as list rows, but their add button still takes its own clicks.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Must be false because isEnabled differs between rows.
        return false;
    }

    /**
     * One holder type serves all three layouts. Only the fields of the inflated layout are set,
     * and the rest stay null.
     */
    private class ViewHolder {
        AutoLinearLayout type_ll;
        TextView tvTypeName;
        TextView tvAddProduct;
        View head_line;
        ImageView imgCheck;
        ImageView imgPic;
        TextView tvName;
        TextView tvUnit;
        TextView tvNum;
        TextView tvStandard;
        TextView tvSpecifications;
        TextView tvPriceSettlement;
        TextView tvPriceTotal;
        ImageView goods_img;
        AutoLinearLayout ll_remark;
        TextView remark;
        AutoLinearLayout ll_material_info;
    }

    /**
     * Flips the bound row's choice flag and icon, redraws the list, then notifies the caller's
     * Handler.
     */
    class MyOnClickCheckListener implements View.OnClickListener{

        private ImageView ivCheck;
        private PurchaseOrderListResult.BodyBean.DataBean item;

        public MyOnClickCheckListener(ImageView ivCheck,PurchaseOrderListResult.BodyBean.DataBean item) {
            this.ivCheck = ivCheck;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            //判断是否是选中状态
            if(item != null && item.isChoice()) {
                ivCheck.setImageResource(R.drawable.cart_unselect);
                item.setChoice(false);
            } else {
                ivCheck.setImageResource(R.drawable.cart_select);
                item.setChoice(true);
            }
            notifyDataSetChanged();
            // Message.obtain takes a message from the pool. The Handler's owner decides what a
            // selection change updates.
            Message message = Message.obtain();
            message.what = 100;
            mHandler.sendMessage(message);
        }

    }

    /**
     * Returns the live list, so the caller sees the choice flags and notes changed here.
     */
    public List<PurchaseOrderListEntity> getDataList(){
        return mList;
    }

    /**
     * Edits a group's note in a dialog and writes the result back to both the entity and the row's
     * text.
     */
    class MyOnClickRemarkListener implements View.OnClickListener {

        private BottomEntity bottomEntity;
        private TextView remark;

        public MyOnClickRemarkListener(BottomEntity bottom, TextView remarks) {
            this.bottomEntity = bottom;
            this.remark = remarks;
        }

        @Override
        public void onClick(View v) {
            // 备注弹窗
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_remark, null);
            // The window background is made transparent so that only the inflated layout's own
            // drawing shows.
            Dialog dialog = new AlertDialog.Builder(mContext).setView(inflate).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            EditText remark_input = (EditText) inflate.findViewById(R.id.remark_input);
            AutoLinearLayout ll_back = (AutoLinearLayout) inflate.findViewById(R.id.ll_back);
            AutoLinearLayout ll_complete = (AutoLinearLayout) inflate.findViewById(R.id.ll_complete);
            // Fills the input with the current note and moves the cursor to its end. An empty note
            // leaves the input blank.
            if (!remark.getText().toString().equals(""))
            {
                remark_input.setText(remark.getText().toString());
                remark_input.setSelection(remark_input.getText().length());
            }
            // Back closes the dialog without saving.
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ll_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the input to the entity, which getDataList exposes, and to the shown
                    // text, then redraws the list.
                    dialog.dismiss();
                    bottomEntity.setNote(remark_input.getText().toString());
                    remark.setText(remark_input.getText().toString());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
