/*
 * Binds a list of cart rows into list item views, with `curPos` choosing the side: 0 shows each
 * row's materials entry and any other value shows its service entry. `getView` fills recycled rows
 * through a view holder and attaches per-row listeners for quantity steps, a quantity dialog,
 * remark editing and selection toggling. Each edit writes the same value into the adapter's own
 * list and into `CombineOrderAct.mDataList` at index 0 or 1 at the same position, so both lists
 * must stay in the same order and length. Quantity edits then post message 100 to the handler, and
 * selection changes post 101.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_hemei.activity.order.CombineOrderAct;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.widget.GlideRoundTransform;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class GoodsCombineAdapter extends BaseAdapter {

    /**
     * Picks the branch in every method: 0 reads and writes `getMaterials()`, any other value reads
     * and writes `getService()` and uses index 1 of `CombineOrderAct.mDataList`.
     */
    private int curPos;
    private Context context;
    private List<NewCarListResult.BodyBean.DataBean> dataList;
    /**
     * One holder field shared by all `getView` calls; after each call it points at the holder of
     * the row bound last.
     */
    GoodsCombineAdapter.ViewHolder holder = null;
    private LayoutInflater layoutInflater;
    /**
     * Receives `what` 100 after a quantity is stored and 101 after a selection change.
     */
    private Handler mHandler;

    /**
     * The list is kept by reference, so edits made here are visible to whoever passed it in, and
     * `getDataList` returns the same object.
     */
    public GoodsCombineAdapter(Context context, List<NewCarListResult.BodyBean.DataBean> dataList, Handler handler, int curPosition) {
        this.curPos = curPosition;
        this.context = context;
        this.dataList = dataList;
        this.mHandler = handler;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and caches every child view in a holder tag; a recycled
        // row takes its holder back from the tag, so every field set below must be set on both
        // branches to clear values left from an earlier row.
        if (convertView == null) {
            holder = new GoodsCombineAdapter.ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods_new, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            holder.tvNuit = (TextView) convertView.findViewById(R.id.tvNuit);
            holder.materialImg = (ImageView) convertView.findViewById(R.id.materialImg);
            holder.tvMaterialsName = (TextView) convertView.findViewById(R.id.tvBrandName);
            holder.tvToChoice = (TextView) convertView.findViewById(R.id.tvToChoice);
            holder.tvPriceText = (TextView) convertView.findViewById(R.id.tvPriceText);
            holder.layoutOperation = (AutoLinearLayout) convertView.findViewById(R.id.layoutOperation);
            holder.llBrandName = (AutoLinearLayout) convertView.findViewById(R.id.llBrandName);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.tv_padding = (TextView) convertView.findViewById(R.id.tv_padding);
            holder.edNum = (TextView) convertView.findViewById(R.id.edNum);
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.imgAdd);
            holder.imgReduce = (ImageView) convertView.findViewById(R.id.imgReduce);
            holder.layoutCount = (AutoLinearLayout) convertView.findViewById(R.id.layoutCount);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            convertView.setTag(holder);
        }else{
            holder = (GoodsCombineAdapter.ViewHolder) convertView.getTag();
        }

        // `final` so the click listeners created below can read this row's entry when they fire.
        final NewCarListResult.BodyBean.DataBean dataBean = dataList.get(position);

        if (curPos == 0) {
            if(dataBean.getMaterials().getRemarks()!=null){
                holder.remark.setText(dataBean.getMaterials().getRemarks()+"");
            }else{
                holder.remark.setText("");
            }

            // `unitType` is 1-based into the shared unit list, e.g. 3 reads
            // `getUnitTypeList().get(2)`; 0 or less shows an empty unit.
            if(dataBean.getMaterials().getUnitType()>0){
                String unit = APP.baseInfo.getBody().getUnitTypeList().get(dataBean.getMaterials().getUnitType()-1).getLabel();
                holder.tvNuit.setText("单位："+unit);
            }else{
                holder.tvNuit.setText("");
            }

            // Materials use the light minus icon below 2, the same threshold the minus button uses
            // to refuse a step.
            if (dataBean.getMaterials().getNum() < 2) {
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);//改变控件图片
            } else {
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);//改变控件图片
            }
        }else{
            if(dataBean.getService().getRemarks()!=null){
                holder.remark.setText(dataBean.getService().getRemarks()+ "");
            }else{
                holder.remark.setText("");
            }
            if(dataBean.getService().getUnitType()>0){
                String unit = APP.baseInfo.getBody().getUnitTypeList().get(dataBean.getService().getUnitType()-1).getLabel();
                holder.tvNuit.setText("单位："+unit);
            }else{
                holder.tvNuit.setText("");
            }
            // Services use the light icon only at exactly 1, so a value such as 1.5 keeps the
            // normal icon.
            if (dataBean.getService().getNum() == 1) {
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);//改变控件图片
            } else {
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);//改变控件图片
            }
        }

        // Listeners are rebuilt on every bind so they carry this row's position and views rather
        // than those of an earlier row that used the same view.
        holder.imgAdd.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce,true));
        holder.imgReduce.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, false));
        holder.remark.setOnClickListener(new MyOnClickRemarkListener(position,holder.remark));

        // The check box follows the static edit flag of `CombineOrderAct`; when it is hidden, a
        // padding view takes its place.
        if(CombineOrderAct.isEdit){//可编辑
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.tv_padding.setVisibility(View.GONE);
            if(curPos == 0){
                if(dataBean.getMaterials().isChoice()){
                    holder.imgCheck.setImageResource(R.drawable.checked);
                }else{
                    holder.imgCheck.setImageResource(R.drawable.unchecked);
                }
            }else{
                if(dataBean.getService().isChoice()){
                    holder.imgCheck.setImageResource(R.drawable.checked);
                }else{
                    holder.imgCheck.setImageResource(R.drawable.unchecked);
                }
            }
            holder.imgCheck.setOnClickListener(new MyOnClickCheckListener(position,holder.imgCheck));
        }else{//隐藏编辑
            holder.imgCheck.setVisibility(View.GONE);
            holder.tv_padding.setVisibility(View.VISIBLE);
        }

        // Row content for the materials side starts here.
        if(curPos == 0){//材料
            holder.tvToChoice.setVisibility(View.VISIBLE);
            holder.tvPriceText.setText("市场价");
            // A placeholder load; the later Glide load below targets the same image view.
            Glide.with(context).load(R.drawable.material_default_img).into(holder.materialImg);
            holder.tvName.setText(dataBean.getMaterials().getName());
            holder.tvToChoice.setText("切换");
            holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
            holder.llBrandName.setVisibility(View.VISIBLE);
            if(dataBean.getMaterials().getMerchantBrandName()!=null){
                holder.tvMaterialsName.setText("品牌："+dataBean.getMaterials().getMerchantBrandName());
            }else{
                holder.tvMaterialsName.setText("品牌：");
            }
            // Items with `isOneSell == 1` show the custom price as a plain price; others show the
            // display price with a strike-through.
            if(dataBean.getMaterials().getIsOneSell() == 1){
                holder.goods_img.setVisibility(View.VISIBLE);
                holder.tvPriceText.setText("销售价");
                // Flags are cleared because a recycled view may still carry the strike-through
                // from another row.
                holder.tvPrice.getPaint().setFlags(0);
                if(dataBean.getMaterials().getPriceCustom()>0){
                    holder.tvPrice.setText("￥"+ PriceNumberFormatUtils.getPrice(dataBean.getMaterials().getPriceCustom()));
                }else{
                    holder.tvPrice.setText("￥"+ PriceNumberFormatUtils.getPrice(dataBean.getMaterials().getPriceCustom()));
                }
            }else{
                holder.goods_img.setVisibility(View.GONE);
                holder.tvPriceText.setText("市场价");
                // `setFlags` below replaces all paint flags, so anti-aliasing is added to the set
                // again together with strike-through.
                holder.tvPrice.getPaint().setAntiAlias(true);//抗锯齿
                holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if(dataBean.getMaterials().getPriceShow()>0){
                    holder.tvPrice.setText("￥"+ PriceNumberFormatUtils.getPrice(dataBean.getMaterials().getPriceShow()));
                }else{
                    holder.tvPrice.setText("￥"+PriceNumberFormatUtils.getPrice(dataBean.getMaterials().getPriceShow()));
                }
            }
            //查看材料是否标配
            if(dataBean.getMaterials().getPriceShow() == 0){
                // A display price of exactly 0 hides the counter and shows a fixed label instead;
                // `edNum` is still set to "0" so the recycled view holds no old count.
                holder.tvNum.setText("标配");
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.layoutCount.setVisibility(View.GONE);
                holder.edNum.setText("0");
            }else{
                // Drops a trailing ".0" from the float text, e.g. 3.0f shows "3" while 2.5f stays
                // "2.5".
                String numStr = dataBean.getMaterials().getNum()+"";
                if(numStr.endsWith(".0")){
                    numStr = numStr.substring(0,numStr.length()-2);
                }
                holder.edNum.setText(numStr);
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                // Tapping the count opens the dialog seeded with the row's current number.
                holder.edNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNumDialog(dataBean.getMaterials().getNum(),position);
                    }
                });
            }
            holder.tvMaterialsName.setVisibility(View.VISIBLE);
            // Opens the detail screen with request code 9 and passes the row position so the
            // result can be matched back to this row.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseUtils.with(context).put("formtype", 1).put("imageUrl", dataBean.getMaterials().getImageUrl()).put("url", dataBean.getMaterials().getUrl()).put("position", position).put("materialName", dataBean.getMaterials().getName()).into(MaterialsPlusDetailsAct.class,9);
                }
            });
            // Remote images load from `CommonUrl.IMGOSS` plus the stored path, with a 3-pixel
            // rounded transform; a null path falls back to the bundled image.
            if (dataBean.getMaterials().getImageUrl() != null) {
                Glide.with(context).load(CommonUrl.IMGOSS + dataBean.getMaterials().getImageUrl()).error(R.drawable.default_materials_img).placeholder(R.drawable.default_materials_img).transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
            } else {
                Glide.with(context).load(R.drawable.material_default_img).transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
            }
            // Ends hidden whatever was set above, so the switch label never shows on a materials
            // row.
            holder.tvToChoice.setVisibility(View.GONE);
        } else {//施工
                holder.goods_img.setVisibility(View.GONE);
                holder.tvPriceText.setText("施工价");

                // Service rows are handled from here; the category code is matched against the
                // shared category list.
                int type = dataBean.getService().getCategory();
                String category = "";
                // Each entry's value is parsed as an int and compared; on duplicates the last
                // match wins, and no match leaves the name empty.
                for(int i=0; i<APP.baseInfo.getBody().getServiceCategoryList().size();i++){
                    if(type ==Integer.parseInt(APP.baseInfo.getBody().getServiceCategoryList().get(i).getValue())){
                        category = APP.baseInfo.getBody().getServiceCategoryList().get(i).getLabel();
                    }
                }

                // The label picks a bundled icon; an empty or unknown label falls back to the
                // default image.
                switch (category){
                    case "结构改造":
                        Glide.with(context).load(R.drawable.construction_icon_jg).into(holder.materialImg);
                        break;
                    case "天棚":
                        Glide.with(context).load(R.drawable.construction_icon_tp).into(holder.materialImg);
                        break;
                    case "墙面":
                        Glide.with(context).load(R.drawable.construction_icon_qm).into(holder.materialImg);
                        break;
                    case "木工":
                        Glide.with(context).load(R.drawable.construction_icon_mg).into(holder.materialImg);
                        break;
                    case "油漆工":
                        Glide.with(context).load(R.drawable.construction_icon_yq).into(holder.materialImg);
                        break;
                    case "泥瓦工":
                        Glide.with(context).load(R.drawable.construction_icon_nw).into(holder.materialImg);
                        break;
                    case "防水工程":
                        Glide.with(context).load(R.drawable.construction_icon_fs).into(holder.materialImg);
                        break;
                    case "管理费":
                        Glide.with(context).load(R.drawable.construction_icon_gl).into(holder.materialImg);
                        break;
                    case "水电及安装":
                        Glide.with(context).load(R.drawable.construction_icon_sd).into(holder.materialImg);
                        break;
                    case "其它":
                        Glide.with(context).load(R.drawable.construction_icon_ohter).into(holder.materialImg);
                        break;
                        default:
                            Glide.with(context).load(R.drawable.default_img).into(holder.materialImg);
                            break;
                }
            // With a label the name reads "[label]name"; without one the plain name is shown.
            if(category!=null&&!category.equals("")){
                holder.tvName.setText("["+category+"]"+dataBean.getService().getName());
            }else{
                holder.tvName.setText(dataBean.getService().getName());
            }
            // Cleared so a recycled view does not keep the materials detail listener of an earlier
            // row.
            holder.tvName.setOnClickListener(null);
            holder.tvMaterialsName.setText("");
            holder.llBrandName.setVisibility(View.GONE);
            holder.tvToChoice.setVisibility(View.GONE);
            // Same ".0" trimming as on the materials side, e.g. 4.0f shows "4".
            String numStr = dataBean.getService().getNum()+"";
            if(numStr.endsWith(".0")){
                numStr = numStr.substring(0,numStr.length()-2);
            }
            holder.edNum.setText(numStr);
            holder.layoutCount.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            // Service prices never use strike-through, so the flags are reset for recycled views.
            holder.tvPrice.getPaint().setFlags(0);
            holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataBean.getService().getCusPrice()));

            // Opens the dialog with the service count, which is written back to index 1 of
            // `CombineOrderAct.mDataList`.
            holder.edNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNumDialog(dataBean.getService().getNum(),position);
                }
            });
        }

        return  convertView;
    }

    /**
     * Working value shared by `showNumDialog` and its plus and minus listeners; each dialog
     * reseeds it on open.
     */
    private  float productNum;

    /**
     * Caches the child views of one row; stored as the row view's tag.
     */
    class ViewHolder {
        TextView tvPrice,tvNum,tvName,tvMaterialsName,tvToChoice,tv_padding,tvPriceText,edNum,tvNuit,remark;
        ImageView materialImg,imgReduce,imgAdd,imgCheck,goods_img;
        AutoLinearLayout layoutOperation,layoutCount,llBrandName;
    }


    /**
     * Returns true when the text has more than one character after its first dot, or when a
     * character from the dot onward repeats later. Examples: "1.25" and "1.." give true; "1.5",
     * "4.0" and "12" give false.
     */
    public boolean haveSameChar(String text) {
        boolean flag = true;
        // Text without a dot always yields false.
        if(text.indexOf(".")>-1){
            // For "1.25", the dot is at 1 and the length 4 exceeds 3, so this returns true without
            // the loop.
            if(text.length()>text.indexOf(".") + 2){
                return  flag;
            }
            // Reached only with at most one character after the dot; each character is compared
            // with those after it.
            for(int i = text.indexOf(".");i<text.length();i++){
                char c = text.charAt(i);
                String tempStr = text.substring(i+1);
                if(tempStr.indexOf(c)>=0){
                    return flag;
                }
            }
        }

        return false;
    }

    /**
     * Used by the dialog buttons so that text that will not parse keeps the last good value
     * instead of throwing.
     */
    private float parseNum(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Shows a quantity dialog for the row at `position`; the value is stored only when the
     * complete button is pressed and passes the checks there.
     */
    private void showNumDialog(float num, int position) {
        productNum = num;
        View view = layoutInflater.inflate(R.layout.dialog_num, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final EditText remark_input = (EditText) view.findViewById(R.id.input_num);
        final ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);
        final ImageView iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
        AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);
        AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);
        // Seeds the field with plain float text, e.g. 3.0f shows "3.0", without the ".0" trimming
        // used in the list.
        remark_input.setText(productNum + "");
        remark_input.setSelection(remark_input.getText().length());
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is read first, so plus steps from what the user entered, not from
                // the value the dialog opened with.
                productNum = parseNum(remark_input.getText().toString(), productNum);
                productNum++;
                // Only results above 1 and below 1000 are kept, e.g. 999 becomes 1000, is stepped
                // back and shown as "999.0".
                if (productNum > 1&&productNum < 1000) {
                    iv_reduce.setImageResource(R.drawable.cart_reduce_phone);
                    remark_input.setText(productNum + "");
                    remark_input.setSelection(remark_input.getText().length());
                } else {
                    // Undoes the step so the field shows the value from before the press.
                    productNum --;
                    remark_input.setText(productNum + "");
                    remark_input.setSelection(remark_input.getText().length());
                }
            }
        });
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productNum = parseNum(remark_input.getText().toString(), productNum);
                // The minus button does nothing below 2, so it cannot go under 1 by stepping.
                if (productNum >= 2) {
                    productNum--;
                    // Rounds to two decimals to remove float drift, e.g. 3.3f - 1 gives 2.3000002,
                    // which becomes 230 / 100 = 2.3.
                    productNum = (float)Math.round(productNum * 100) / 100;
                    remark_input.setText(productNum + "");
                    remark_input.setSelection(remark_input.getText().length());
                    if (productNum < 2) {
                        iv_reduce.setImageResource(R.drawable.reduce_img_light);
                    }
                }
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ll_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Empty, "0" or "0.0" is replaced by "1" before the checks below.
                if (remark_input.getText().toString().equals("0") || remark_input.getText().toString().equals("0.0") || remark_input.getText().toString().trim().isEmpty()) {
                    remark_input.setText("1");
                    holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                }
                try{
                    // Whole and decimal text above 999 is capped at 999. Text that cannot be
                    // parsed is logged and goes on to the checks below.
                    if(!remark_input.getText().toString().equals("")&&Float.parseFloat(remark_input.getText().toString())>999){
                        Toast.makeText(context,"数量最多为999",Toast.LENGTH_SHORT).show();
                        remark_input.setText("999");
                    }
                }catch(Exception e){
                    Log.e("","Exception:"+e.getMessage());
                }
                // Text failing the decimal test shows a toast and stores nothing; the dialog is
                // already dismissed.
                if(haveSameChar(remark_input.getText().toString())){
                    Toast.makeText(context,"请保留一位小数",Toast.LENGTH_SHORT).show();
                }else{

                    // A second parse turns text that still is not a number into the same toast and
                    // an early return.
                    float lastNum;
                    try {
                        lastNum = Float.parseFloat(remark_input.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context,"请保留一位小数",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The value goes to both lists at the same position so the adapter and the
                    // activity agree.
                    if (curPos == 0) {//材料
                        dataList.get(position).getMaterials().setNum(lastNum);
                        CombineOrderAct.mDataList.get(0).getmList().get(position).getMaterials().setNum(lastNum);
                    } else {//服务
                        dataList.get(position).getService().setNum(lastNum);
                        CombineOrderAct.mDataList.get(1).getmList().get(position).getService().setNum(lastNum);
                    }
                    // `holder` is the field, so this changes the minus icon of the row bound last.
                    holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
                    notifyDataSetChanged();
                    // Sent after the list refresh so the handler sees the stored quantity.
                    Message message = Message.obtain();
                    message.what = 100;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Handles plus and minus on a row's counter; `isAdd` picks the direction, and the text view
     * itself is the source of the current count.
     */
    class MyOnClickNumListener implements View.OnClickListener {
        private boolean isAdd;
        private int position;
        private TextView etNum;
        private ImageView ivReduce;

        public MyOnClickNumListener(int pos, TextView edNum, ImageView imgReduce, boolean isAddFlag) {
            position = pos;
            etNum = edNum;
            ivReduce = imgReduce;
            isAdd = isAddFlag;
        }
        @Override
        public void onClick(View view) {
            try {
                // Any text that does not parse throws into the catch below, so nothing is stored
                // or sent.
                String countInfo = etNum.getText().toString().trim();
                float count = Float.parseFloat(countInfo);
                if (isAdd) {//点击“添加”按钮
                    // On plus the new value is shown before the range check, e.g. 3 becomes "4"
                    // and 2.5 becomes "3.5".
                    count++;
                    String numStr = count+"";
                    if(numStr.endsWith(".0")){
                        numStr = numStr.substring(0,numStr.length()-2);
                        etNum.setText(numStr);
                    }else{
                        etNum.setText(count + "");
                    }

                    // Only counts from 2 to 999 reach the data update. Outside that range the
                    // text is restored and the method returns, so data and handler stay as they
                    // were.
                    if (count > 1&&count < 1000) {
                        ivReduce.setImageResource(R.drawable.cart_reduce_phone);//改变控件图片
                    } else {
                        etNum.setText(countInfo);
                        return;
                    }
                } else {
                    // Minus applies only at 2 or more, e.g. 2.5 becomes 1.5 and switches to the
                    // light icon, while 1.5 returns at once.
                    if (count >= 2) {//点击“减少”按钮
                        count--;
                        // Two-decimal rounding as in the dialog, to drop float drift from the
                        // subtraction.
                        count = (float) Math.round(count * 100) / 100;
                        etNum.setText(count + "");
                        if (count < 2) {
                            ivReduce.setImageResource(R.drawable.reduce_img_light);//改变控件图片
                        }
                    } else {
                        return;
                    }
                }
                // Only valid steps reach here; the count is written to both lists at this row's
                // position.
                if (curPos == 0) {//材料
                    dataList.get(position).getMaterials().setNum(count);
                    CombineOrderAct.mDataList.get(0).getmList().get(position).getMaterials().setNum(count);
                } else {//服务
                    dataList.get(position).getService().setNum(count);
                    CombineOrderAct.mDataList.get(1).getmList().get(position).getService().setNum(count);
                }

                // Unlike the dialog path, no `notifyDataSetChanged` is called, since the counter
                // text was already updated in place.
                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                Log.e("","MyAdapterListen Exception:"+e.getMessage());
            }
        }
    }
    /**
     * Opens a remark dialog for one row and writes the text to both lists and to the row's remark
     * view.
     */
    class MyOnClickRemarkListener implements View.OnClickListener {
        private int position;
        private TextView remark;

        public MyOnClickRemarkListener(int pos,TextView remarks) {
            position = pos;
            remark = remarks;
        }
        @Override
        public void onClick(View view) {
            View view1 = layoutInflater.inflate(R.layout.dialog_remark, null);
            final Dialog dialog = new AlertDialog.Builder(context).setView(view1).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            final EditText remark_input = (EditText) view1.findViewById(R.id.remark_input);
            AutoLinearLayout ll_back = (AutoLinearLayout) view1.findViewById(R.id.ll_back);
            AutoLinearLayout ll_complete = (AutoLinearLayout) view1.findViewById(R.id.ll_complete);
            // The dialog is prefilled only when the row already shows a remark, with the cursor at
            // its end.
            if(!remark.getText().toString().equals("")){
                remark_input.setText(remark.getText().toString());
                remark_input.setSelection(remark_input.getText().length());
            }
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            ll_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The remark is stored as typed, so an empty field stores an empty string.
                    if (curPos == 0) {//材料
                        dataList.get(position).getMaterials().setRemarks(remark_input.getText().toString());
                        CombineOrderAct.mDataList.get(0).getmList().get(position).getMaterials().setRemarks(remark_input.getText().toString());
                    } else {//服务
                        dataList.get(position).getService().setRemarks(remark_input.getText().toString());
                        CombineOrderAct.mDataList.get(1).getmList().get(position).getService().setRemarks(remark_input.getText().toString());
                    }
                    // The row's view is updated directly, with no list refresh and no handler
                    // message.
                    remark.setText(remark_input.getText().toString());
                }
            });
        }
    }

    /**
     * 改变商品的选中状态
     * */
    class MyOnClickCheckListener implements View.OnClickListener {
        /**
         * Position of the row in both `dataList` and the matching inner list of
         * `CombineOrderAct.mDataList`.
         */
        private int position;
        private ImageView ivCheck;

        public MyOnClickCheckListener(int pos,ImageView imgCheck) {
            position = pos;
            ivCheck = imgCheck;
        }
        @Override
        public void onClick(View view) {

            // Counts every chosen entry after the toggle, not just the change, so the total is
            // correct however it got out of step.
            int count = 0;
            if(curPos == 0){

                if(dataList.get(position).getMaterials().isChoice()){
                    ivCheck.setImageResource(R.drawable.unchecked);//改变控件图片
                    dataList.get(position).getMaterials().setChoice(false);
                    CombineOrderAct.mDataList.get(0).getmList().get(position).getMaterials().setChoice(false);
                }else{
                    ivCheck.setImageResource(R.drawable.checked);//改变控件图片
                    dataList.get(position).getMaterials().setChoice(true);
                    CombineOrderAct.mDataList.get(0).getmList().get(position).getMaterials().setChoice(true);
                }
                // Scans all rows of the current side, e.g. three rows with two chosen give a count
                // of 2.
                for(int rcm=0;rcm<dataList.size();rcm++){
                    if(dataList.get(rcm).getMaterials().isChoice()){
                        count++;
                    }
                }

            }else{

               if( dataList.get(position).getService().isChoice()){
                   ivCheck.setImageResource(R.drawable.unchecked);//改变控件图片
                   dataList.get(position).getService().setChoice(false);
                   CombineOrderAct.mDataList.get(1).getmList().get(position).getService().setChoice(false);
               }else{
                   ivCheck.setImageResource(R.drawable.checked);//改变控件图片
                   dataList.get(position).getService().setChoice(true);
                   CombineOrderAct.mDataList.get(1).getmList().get(position).getService().setChoice(true);
               }

               for(int rcm=0;rcm<dataList.size();rcm++){
                   if(dataList.get(rcm).getService().isChoice()){
                       count++;
                   }
               }

            }
            // Writes the total into the activity's per-side entry at index `curPos`, so that list
            // needs an entry for 0 and 1.
            CombineOrderAct.drugBeanList.get(curPos).setSelectNum(count);

            // Message 101 is sent after the count is stored so the handler reads the new total.
            Message message = Message.obtain();
            message.what = 101;
            mHandler.sendMessage(message);
        }
    }


    /**
     * Returns the live list, not a copy, so changes by the caller show on the next refresh.
     */
    public List<NewCarListResult.BodyBean.DataBean> getDataList(){
        return dataList;
    }

}
