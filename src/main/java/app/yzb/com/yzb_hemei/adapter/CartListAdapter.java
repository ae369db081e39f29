/*
 * Presents grouped cart data in one list: each CartListEntity group takes a header row at its
 * first position, followed by its entries. getCount, getItem and getItemViewType all walk the
 * groups in order to turn a flat position into a group and an offset. Header rows carry a
 * select-all toggle for the 施工 or 主材 group. Entry rows bind either a materials record (type 1) or
 * a service record, each with its own check toggle. Both toggles write choice flags into the
 * shared group data, keep selectMaterialNum and selectServiceNum in step, refresh the list and
 * post message 100 to the handler given at construction; unit and category labels are read from
 * APP.baseInfo, which must be loaded before rows are bound.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_hemei.bean.CartListEntity;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CartListAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The caller's list is kept by reference, so getDataList and the listeners below change the
     * same objects the caller holds.
     */
    private List<CartListEntity> mList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Running counts of chosen material and service entries. They are changed only by the two
     * listeners and resetSelectNum, and each is compared with its group's list size to decide that
     * group's select-all flag.
     */
    private int selectMaterialNum;
    private int selectServiceNum;
    /**
     * Receives a message with what = 100 after every selection change made through this adapter.
     */
    private Handler mHandler;

    public CartListAdapter(Context context, List<CartListEntity> mList,Handler handler) {
        this.mContext = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        // Sums each group's size(); because each group's first position is rendered as its header,
        // this total covers header rows as well as entry rows.
        int count = 0;
        if (mList != null) {
            for (CartListEntity aMList : mList) {
                count += aMList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Subtracts each group's size in turn until the offset falls inside a group, e.g. sizes 3
        // and 4: position 4 gives i = 4 (not < 3), then sum = 3 and i = 1, so the second group's
        // item 1 is returned.
        int sum = 0;
        for (CartListEntity aMList : mList) {
            int size = aMList.size();
            int i = position - sum;
            if (i < size) {
                return aMList.getItem(i);
            }
            sum += size;
        }
        return null; //越界了
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;   //有两种布局
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header only when it equals the running start of some group, e.g. sizes 3
        // and 4: position 3 gives i = 3, then i = 0 in the second group, so it is TYPE_HEADER;
        // position 4 never hits 0 and falls through to TYPE_ITEM.
        int sum = 0;
        for (CartListEntity aMList : mList) {
            int size = aMList.size();
            int i = position - sum;
            if (i == 0) {  //每组的第一个位置为表头布局
                return TYPE_HEADER;
            }
            sum += size;
        }
        return TYPE_ITEM;  //其余为条目布局
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;  //表头不可点击
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;   //必须返回false，不然阻止不了item的点击
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is resolved first so that a recycled convertView, which ListView keeps in a
        // separate pool per type because getViewTypeCount returns 2, is cast to a holder built for
        // the same layout.
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_listview_header, parent, false);
                    holder.type_ll = (AutoLinearLayout) convertView.findViewById(R.id.type_ll);
                    holder.viewLine = (View) convertView.findViewById(R.id.viewLine);
                    holder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
                    holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
                    holder.head_line = convertView.findViewById(R.id.head_line);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The header's group is found by comparing its item with "施工"; any other header is
                // treated as the 主材 group, and getCurrentIndex falls back to index 0 when no title
                // matches.
                if(getItem(position).equals("施工")){
                    int index = getCurrentIndex("施工");
                    if(!mList.get(index).isSelectAll()){
                        holder.imgSelect.setImageResource(R.drawable.cart_unselect);
                    }else {
                        holder.imgSelect.setImageResource(R.drawable.cart_select);
                    }
                }else {
                    int indexM = getCurrentIndex("主材");
                    if(!mList.get(indexM).isSelectAll()){
                        holder.imgSelect.setImageResource(R.drawable.cart_unselect);
                    }else {
                        holder.imgSelect.setImageResource(R.drawable.cart_select);
                    }
                }

                // Each header's visibility follows its own group's list, found as for the
                // select-all state. If that list is empty the select-all row is hidden but keeps its space.
                if(mList.get(getCurrentIndex(getItem(position).equals("施工") ? "施工" : "主材")).getmList().size() == 0){
                    holder.type_ll.setVisibility(View.INVISIBLE);
                    holder.head_line.setVisibility(View.GONE);
                }else {
                    holder.type_ll.setVisibility(View.VISIBLE);
                    holder.head_line.setVisibility(View.GONE);
                }
                holder.tvTypeName.setText("全选");
                // A new listener is attached on every bind because a recycled header view can show
                // a different position than when it was created.
                holder.imgSelect.setOnClickListener(new MyOnClickCheckAllListener(position,holder.imgSelect));    //设置全选点击监听器
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_listview_adapter, parent, false);
                    holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
                    holder.imgPic = (ImageView) convertView.findViewById(R.id.imgMain);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
                    holder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
                    holder.tvStandard = (TextView) convertView.findViewById(R.id.tvStandard);
                    holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
                    holder.price_show = (TextView) convertView.findViewById(R.id.price_show);
                    holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                //购物车数据
                final NewCarListResult.BodyBean.DataBean item = (NewCarListResult.BodyBean.DataBean) getItem(position);
                // Type 1 rows are materials; every other type is bound as a service row and must
                // carry a service record.
                if (item.getType() == 1) {
                    if (item.getMaterials() != null && item.getMaterials().isChoice()){
                        holder.imgCheck.setImageResource(R.drawable.cart_select);
                    }else {
                        holder.imgCheck.setImageResource(R.drawable.cart_unselect);
                    }
                    if (item.getMaterials() != null) {
                        Glide.with(mContext).load(CommonUrl.IMGOSS+item.getMaterials().getImageUrl()).
                                placeholder(R.drawable.default_materials_img)
                                .error(R.drawable.default_materials_img)
                                .into(holder.imgPic);
                        holder.tvName.setText(item.getMaterials().getName());
                        holder.tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getMaterials()==null){
                                    return;
                                }
                                BaseUtils.with(mContext)
                                        .put("formtype",1)
                                        .put("imageUrl",item.getMaterials().getImageUrl())
                                        .put("url",item.getMaterials().getUrl())
                                        .put("position",position)
                                        .put("materialName",item.getMaterials().getName())
                                        .into(MaterialsPlusDetailsAct.class,9);
                            }
                        });
                        // unitType is 1-based with 0 meaning unset, e.g. unitType 3 reads label
                        // index 2 and unitType 0 reads index 0; an index past the end of the unit
                        // list shows "无".
                        int unitPosition = 0;
                        if(item.getMaterials().getUnitType() != 0){
                            unitPosition = item.getMaterials().getUnitType()-1;
                        }

                        if (unitPosition<APP.baseInfo.getBody().getUnitTypeList().size()){
                            holder.tvUnit.setText("单位：" + APP.baseInfo.getBody().getUnitTypeList().get(unitPosition).getLabel());
                        }else {
                            holder.tvUnit.setText("单位：" +"无");
                        }

                        holder.tvStandard.setText("品牌：" + item.getMaterials().getMerchantBrandName());
                        if(item.getMaterials().getRemarks() != null){
                            holder.tvRemark.setText("已备注");
                        }else {
                            holder.tvRemark.setText("未备注");
                        }

                        // When getIsOneSell is 1, the row shows the custom price as plain text
                        // with the goods_img badge; otherwise it shows the display price struck
                        // through.
                        if (item.getMaterials().getIsOneSell() == 1){
                            holder.goods_img.setVisibility(View.VISIBLE);
                            holder.price_show.setText("销售价");
                            // setFlags(0) clears every paint flag, anti-alias included, so a
                            // recycled row that was struck through goes back to plain text.
                            holder.tvPrice.getPaint().setFlags(0);  //清除原有删除线状态
                            holder.tvPrice.setText("¥"+ PriceNumberFormatUtils.getPrice(Double.valueOf(item.getMaterials().getPriceCustom())));
                        }else {
                            holder.goods_img.setVisibility(View.GONE);
                            holder.price_show.setText("市场价");
                            holder.tvPrice.getPaint().setAntiAlias(true);//抗锯齿
                            holder.tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tvPrice.setText("¥"+ PriceNumberFormatUtils.getPrice(Double.valueOf(item.getMaterials().getPriceShow())));
                        }
                    }
                }else {
                    if (item.getService().isChoice()){
                        holder.imgCheck.setImageResource(R.drawable.cart_select);
                    }else {
                        holder.imgCheck.setImageResource(R.drawable.cart_unselect);
                    }

                    holder.tvName.setText(item.getService().getName());
                    // The name listener is removed because a recycled view may still carry a
                    // material row's listener that opens the details screen.
                    holder.tvName.setOnClickListener(null);
                    holder.price_show.setText("");
                    // Only the strike-through bit is cleared here, leaving the other paint flags
                    // as they were.
                    holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    // A service price of 0 is shown as "未定价" instead of a formatted amount.
                    if(item.getService().getCusPrice() == 0){
                        holder.tvPrice.setText("未定价");
                    }else {
                        holder.tvPrice.setText("¥"+ PriceNumberFormatUtils.getPrice(Integer.valueOf(item.getService().getCusPrice())));
                    }

                    int unitPosition = 0;
                    if(item.getService().getUnitType() != 0){
                        unitPosition = item.getService().getUnitType()-1;
                    }
                    if (unitPosition<APP.baseInfo.getBody().getUnitTypeList().size()){
                        holder.tvUnit.setText("单位："+ APP.baseInfo.getBody().getUnitTypeList().get(unitPosition).getLabel());
                    }else {
                        holder.tvUnit.setText("单位：" +"无");
                    }
                    // Finds the label whose numeric value equals the service category; when
                    // several match, the last one wins, and Integer.parseInt throws if a value is
                    // not numeric.
                    int type = item.getService().getCategory();
                    String str = "无";
                    for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
                        if(type == Integer.parseInt(APP.baseInfo.getBody().getServiceCategoryList().get(i).getValue())){
                            str = APP.baseInfo.getBody().getServiceCategoryList().get(i).getLabel();
                        }
                    }

                    // The category label chooses a bundled icon; an unknown label resets str to
                    // "无" so the 分类 text and the default icon agree.
                    switch (str){
                        case "天棚":
                            Glide.with(mContext).load(R.drawable.construction_icon_tp).into(holder.imgPic);
                            break;
                        case "墙面":
                            Glide.with(mContext).load(R.drawable.construction_icon_qm).into(holder.imgPic);
                            break;
                        case "油漆工":
                            Glide.with(mContext).load(R.drawable.construction_icon_yq).into(holder.imgPic);
                            break;
                        case "木工":
                            Glide.with(mContext).load(R.drawable.construction_icon_mg).into(holder.imgPic);
                            break;
                        case "泥瓦工":
                            Glide.with(mContext).load(R.drawable.construction_icon_nw).into(holder.imgPic);
                            break;
                        case "水电及安装":
                            Glide.with(mContext).load(R.drawable.construction_icon_sd).into(holder.imgPic);
                            break;
                        case "防水工程":
                            Glide.with(mContext).load(R.drawable.construction_icon_fs).into(holder.imgPic);
                            break;
                        case "结构改造":
                            Glide.with(mContext).load(R.drawable.construction_icon_jg).into(holder.imgPic);
                            break;
                        case "管理费":
                            Glide.with(mContext).load(R.drawable.construction_icon_gl).into(holder.imgPic);
                            break;
                        case "其它":
                            Glide.with(mContext).load(R.drawable.construction_icon_ohter).into(holder.imgPic);
                            break;
                        default:
                            str = "无";
                            Glide.with(mContext).load(R.drawable.default_img).into(holder.imgPic);
                            break;
                    }

                    holder.tvStandard.setText("分类：" +str);
                    if(item.getService().getRemarks() != null){
                        holder.tvRemark.setText("已备注");
                    }else {
                        holder.tvRemark.setText("未备注");
                    }
                    holder.goods_img.setVisibility(View.GONE);
                }
                // Attached on every bind so the listener always acts on the item currently shown
                // in this recycled row.
                holder.imgCheck.setOnClickListener(new MyOnClickCheckListener(holder.imgCheck,holder.imgSelect,item));
                break;
        }
        return convertView;
    }

    /**
     * 全选
     */
    class MyOnClickCheckAllListener implements View.OnClickListener {

        private int position;
        private ImageView imgSelect;

        public MyOnClickCheckAllListener(int position, ImageView imgSelect) {
            this.position = position;
            this.imgSelect = imgSelect;
        }

        /**
         * Flips the group's select-all flag, sets that group's counter to 0 or to its full list
         * size, then copies the flag to each entry's choice. Entries without a service or material
         * record are skipped, yet they still count toward the size, e.g. 4 entries selected all
         * gives a counter of 4.
         */
        @Override
        public void onClick(View v) {
            if(getItem(position).equals("施工")){
                int index = getCurrentIndex("施工");
                if (mList.get(index).isSelectAll()){
                    selectServiceNum = 0;
                    //更改之前的选中状态值
                    mList.get(index).setSelectAll(false);
                    //全标记为未选中
                    imgSelect.setImageResource(R.drawable.cart_unselect);
                }else {
                    //更改之前的选中状态值
                    mList.get(index).setSelectAll(true);
                    //全标记为选中
                    selectServiceNum = mList.get(index).getmList().size();
                    imgSelect.setImageResource(R.drawable.cart_select);
                }

                for (int i = 0; i < mList.get(index).getmList().size(); i++) {
                    //判断施工项是否存在
                    if (mList.get(index).getmList().get(i).getService() == null) {
                        continue;
                    }
                    mList.get(index).getmList().get(i).getService().setChoice(mList.get(index).isSelectAll());
                }
            }else {
                int index = getCurrentIndex("主材");
                if (mList.get(index).isSelectAll()){
                    selectMaterialNum = 0;
                    //更改之前的选中状态值
                    mList.get(index).setSelectAll(false);
                    //全标记为未选中
                    imgSelect.setImageResource(R.drawable.cart_unselect);
                }else {
                    selectMaterialNum = mList.get(index).getmList().size();
                    //更改之前的选中状态值
                    mList.get(index).setSelectAll(true);
                    //全标记为选中
                    imgSelect.setImageResource(R.drawable.cart_select);
                }
                for (int i = 0; i < mList.get(index).getmList().size(); i++) {
                    //判断主材是否存在
                    if (mList.get(index).getmList().get(i).getMaterials() == null) {
                        continue;
                    }
                    mList.get(index).getmList().get(i).getMaterials().setChoice(mList.get(index).isSelectAll());
                }
            }
            // The list is refreshed before the handler is told, so whatever the handler's owner
            // reads from getDataList already holds the new flags.
            notifyDataSetChanged();
            Message msg = Message.obtain();
            msg.what = 100;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Returns the index of the last group whose title equals the given title, or 0 when none
     * match, so a missing group silently maps to the first group.
     */
    private int getCurrentIndex(String title){
        int index = 0;
        for (int i=0; i<mList.size(); i++) {
            if (mList.get(i).getTitle().equals(title)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 单个勾选
     */
    class MyOnClickCheckListener implements View.OnClickListener {

        private NewCarListResult.BodyBean.DataBean item;
        private ImageView ivMaterials;
        private ImageView ivCheck;

        public MyOnClickCheckListener(ImageView ivCheck, ImageView ivMaterials, NewCarListResult.BodyBean.DataBean item) {
            this.ivCheck = ivCheck;
            this.ivMaterials = ivMaterials;
            this.item = item;
        }

        /**
         * Flips one entry's choice and moves the matching counter by one. The group's select-all
         * flag is then true only when the counter equals the group's list size, e.g. 3 materials
         * with 2 chosen: tapping the third gives 3 == 3, so select-all turns on.
         */
        @Override
        public void onClick(View v) {
            if (item.getType() == 1){
                //判断主材是否存在且已选中
                if (item.getMaterials() == null || !item.getMaterials().isChoice()) {
                    selectMaterialNum+=1;
                    ivCheck.setImageResource(R.drawable.cart_select);
                    item.getMaterials().setChoice(true);
                }else {
                    selectMaterialNum-=1;
                    ivCheck.setImageResource(R.drawable.cart_unselect);
                    item.getMaterials().setChoice(false);
                }
                int index = getCurrentIndex("主材");
                //判断下，当前主材是否全选了
                //每当点击店里面的主材或施工工项 就去对比已经选中的是否等同于当前的list长度
                if (selectMaterialNum==mList.get(index).getmList().size()){
                    mList.get(index).setSelectAll(true);
                }else {
                    mList.get(index).setSelectAll(false);
                }
            }else {
                //判断施工项是否存在且已选中
                if (item.getService() == null || !item.getService().isChoice()) {
                    selectServiceNum+=1;
                    ivCheck.setImageResource(R.drawable.cart_select);
                    item.getService().setChoice(true);
                }else {
                    selectServiceNum-=1;
                    ivCheck.setImageResource(R.drawable.cart_unselect);
                    item.getService().setChoice(false);
                }
                int index = getCurrentIndex("施工");
                //判断下，当前施工是否全选了
                //每当点击店里面的主材或施工工项 就去对比已经选中的是否等同于当前的list长度
                if (selectServiceNum==mList.get(index).getmList().size()){
                    mList.get(index).setSelectAll(true);
                }else {
                    mList.get(index).setSelectAll(false);
                }
            }
            // As with select-all, the refresh redraws the header icon from the updated flag before
            // the handler is notified.
            notifyDataSetChanged();
            Message msg = Message.obtain();
            msg.what = 100;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * One holder class serves both layouts; header holders fill only the header fields, and item
     * holders fill only the entry fields.
     */
    private class ViewHolder {
        AutoLinearLayout type_ll;
        ImageView goods_img;
        View head_line;
        ImageView imgCheck;
        ImageView imgPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvUnit;
        TextView tvStandard;
        TextView tvRemark;
        TextView price_show;
        View viewLine;
        ImageView imgSelect;
        TextView tvTypeName;

    }

    /**
     * Zeroes both counters; the counters are not rebuilt from the entries' choice flags, so they
     * keep their old values until this is called.
     */
    public void resetSelectNum(){
        selectMaterialNum = 0;
        selectServiceNum = 0;
    }

    /**
     * Returns the same list the adapter renders, not a copy, so a caller that edits it should call
     * notifyDataSetChanged afterwards.
     */
    public List<CartListEntity> getDataList(){
        return mList;
    }
}
