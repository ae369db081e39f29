/*
 * Shows one room's package items, both chosen or unchosen materials and construction items, as
 * list rows, and handles changes to each row's quantity and remark. getView fills a recycled row
 * from a ProductEntity, with one layout branch for materials and one for construction items. It
 * also attaches per-row listeners that lead to the +/- counter, a quantity dialog, a remark
 * dialog, or the screens for choosing and viewing materials. Each edit is written to the
 * ProductEntity in dataList and to the matching packageList or serviceList entry in the static
 * PackageOrderNewAct.roomMap. That entry is found through the room type and pos stored at
 * drugBeanList[roomIndex]. Quantity and check edits then send a message with what=102 to the
 * Handler passed in, and labels for units and categories come from APP.baseInfo.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.BillSelectMaterialsActivity;
import app.yzb.com.yzb_hemei.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_hemei.activity.order.AddLocalityMaterialsAct;
import app.yzb.com.yzb_hemei.activity.order.PackageOrderNewAct;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LocationMaterialsResult;
import app.yzb.com.yzb_hemei.bean.ProductEntity;
import app.yzb.com.yzb_hemei.bean.packageList;
import app.yzb.com.yzb_hemei.bean.serviceList;
import app.yzb.com.yzb_hemei.fragment.TabOrderFragment;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CommentUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.GlideRoundTransform;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class GoodsPackageNewAdapter extends BaseAdapter {

    private Context context;
    private TabOrderFragment fragment;
    /**
     * Backing list for the rows. Remarks, checks and service counts use the adapter position as
     * the index into the room's packageLists or serviceLists as well, so those lists must stay in
     * the same order as this one.
     */
    private List<ProductEntity> dataList;
    private LayoutInflater layoutInflater;
    /**
     * Index into PackageOrderNewAct.drugBeanList, whose entry gives the roomType key for roomMap
     * and the pos of this room within that type's list.
     */
    private int roomIndex; // 加载第几个房间数据
    /**
     * Working value of the open quantity dialog, shared by its +, - and confirm handlers. It is
     * reset each time showNumDialog runs.
     */
    private float productNum;

    /**
     * Receives a message with what=102 after every saved quantity or check change.
     */
    private Handler mHandler;


    /**
     * The handler must not be null, because the quantity and check listeners send to it without
     * checking.
     */
    public GoodsPackageNewAdapter(Context context, TabOrderFragment fragment, List<ProductEntity> dataList, int roomIndex, Handler handler) {
        this.context = context;
        this.fragment = fragment;
        this.dataList = dataList;
        this.roomIndex = roomIndex;
        this.mHandler = handler;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when dataList is reordered.
        return i;
    }

    /**
     * Holds the holder bound most recently by getView. The quantity dialog's confirm handler reads
     * this field, not a holder captured for its own row.
     */
    ViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item_goods row is inflated only when no view is being recycled, and its child
        // lookups are cached in a ViewHolder stored as the tag. Recycled rows reuse that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods, null);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            holder.tv_nomal = (TextView) convertView.findViewById(R.id.tv_nomal);
            holder.tvNuit = (TextView) convertView.findViewById(R.id.tvNuit);//服务的单位  中间的
            holder.tvNuit_mat = (TextView) convertView.findViewById(R.id.tvNuit_mat);//主材的单位  中间的
            holder.materialImg = (ImageView) convertView.findViewById(R.id.materialImg);//主材图片
            holder.tvMaterialsName = (TextView) convertView.findViewById(R.id.tvBrandName);//品牌名称
            holder.tvToChoice = (TextView) convertView.findViewById(R.id.tvToChoice);//去选择
            holder.tvPriceText = (TextView) convertView.findViewById(R.id.tvPriceText);//加减价：
            holder.layoutOperation = (AutoLinearLayout) convertView.findViewById(R.id.layoutOperation);
            holder.llBrandName = (AutoLinearLayout) convertView.findViewById(R.id.llBrandName);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);   //选中状态    L选框
            holder.tv_padding = (TextView) convertView.findViewById(R.id.tv_padding);   //撑开用的
            holder.edNum = (TextView) convertView.findViewById(R.id.edNum);     //数量框
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.imgAdd);  //添加
            holder.imgReduce = (ImageView) convertView.findViewById(R.id.imgReduce);   //减少
            holder.layoutCount = (AutoLinearLayout) convertView.findViewById(R.id.layoutCount);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so state that only some branches set is reset first. The choose
        // button is hidden, and the image and name click handlers are cleared, so a row does not
        // keep another item's listeners.
        holder.tvToChoice.setVisibility(View.GONE);//C 去选择主材
        holder.materialImg.setOnClickListener(null);
        holder.tvName.setOnClickListener(null);
        // The final local lets the anonymous listeners below read this row's item after getView
        // returns.
        final ProductEntity item = dataList.get(position);
        if (item.getProductRemark() != null) {
            holder.remark.setText(item.getProductRemark().toString());
        } else {
            holder.remark.setText("");//备注
        }

        // A quantity below 2 shows the light minus icon, matching the - handlers, which only act
        // from 2 upward. For example, 1.5 shows the light icon and 3 shows the active one.
        if (item.getProductNum() < 2) {
            holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
        }

        // New listeners are created on every bind so that each one carries the current position
        // and the current row's views.
        holder.imgAdd.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, true));//数量  +
        holder.imgReduce.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, false));//数量  -
        holder.remark.setOnClickListener(new MyOnClickRemarkListener(position, holder.remark)); //备注

        if (item.isAdd()) {
            holder.goods_img.setVisibility(View.VISIBLE);
            holder.goods_img.setImageResource(R.drawable.add_icon_san);
            holder.imgCheck.setEnabled(true);
            holder.imgCheck.setClickable(true);
            holder.imgCheck.setAlpha(255);//启动
        } else {
            holder.goods_img.setVisibility(View.GONE);
            holder.imgCheck.setImageResource(R.drawable.gray_check);//灰色
            holder.imgCheck.setEnabled(false);
            holder.imgCheck.setClickable(false);
            holder.imgCheck.setAlpha(128);//不启动
        }
        holder.imgCheck.setVisibility(View.GONE);//隐藏
        holder.tv_padding.setVisibility(View.VISIBLE);
//2 主材或者施工
        if (item.isMaterial()) {// 是主材  主材
            holder.tvNuit.setVisibility(View.GONE);//隐藏施工
            holder.tvNuit_mat.setVisibility(View.VISIBLE);//显示主材的信息
            holder.tv_nomal.setVisibility(View.GONE);//常规主材
            holder.tvPriceText.setText("市场价:");
            Glide.with(context).load(R.drawable.material_default_img).into(holder.materialImg);
            //未选择主材 已经选择主材 自定义主材
            if (item.getPackageType() == "3") {
                holder.tvName.setText(item.getProductName()); //名字
            } else {
                holder.tvName.setText(item.getProductName()); //名字
            }

            // A row counts as unchosen only when it is neither a selected material nor a custom
            // one. The quantity then shows "0" and the brand text asks the user to pick a
            // material.
            if (!item.isSelectedMaterial() && !item.isCustomMaterilas()) {//未选择主材
                holder.tvNuit_mat.setText("单位：无");//单位   tvNuit
                holder.edNum.setText("0");//数量
                holder.tvToChoice.setText("选择");//去选择
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);//绿色的
                holder.tvPriceText.setText("加减价：");//加减价
                holder.tvPrice.setText("");//价格
                holder.llBrandName.setVisibility(View.VISIBLE);//品牌
                holder.tvMaterialsName.setText("请选择主材");//品牌
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);//-
                holder.layoutCount.setVisibility(View.VISIBLE);//选择数量的
                holder.tvNum.setVisibility(View.GONE);//主材数量
            } else {   //已经选择主材
                if (item.getProductUnit() > 0 && item.getProductUnit() != 0) {//展示单位：
                    // productUnit is a 1-based index into unitTypeList. For example, unit 3 reads
                    // get(2). A value of 0 or less falls through to "单位：无".
                    String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getProductUnit() - 1).getLabel();
                    holder.tvNuit_mat.setText("单位：" + unitType);//单位   tvNuit
                } else {
                    holder.tvNuit_mat.setText("单位：无");//单位   tvNuit
                }
                holder.tvToChoice.setText("切换");
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);//灰色的
                holder.llBrandName.setVisibility(View.VISIBLE);//品牌
                if (item.getMerchantBrandName() == null) {
                    holder.tvMaterialsName.setText("品牌：无");//品牌
                } else {
                    holder.tvMaterialsName.setText("品牌：" + item.getMerchantBrandName());//品牌
                }
                holder.tvPriceText.setText("加减价：");
                if (item.isAdd()) {
                    holder.goods_img.setVisibility(View.VISIBLE);
                    holder.goods_img.setImageResource(R.drawable.add_icon_san);
                } else {
                    holder.goods_img.setVisibility(View.GONE);
                }
                // The price is a difference from the standard item. 0 shows "标配", a positive value
                // gets a "￥+" prefix, and any other value is shown after "￥" as
                // PriceNumberFormatUtils formats it.
                if (item.getProductPrice() == 0) {
                    holder.tvPrice.setText("标配");
                } else if (item.getProductPrice() > 0) {
                    holder.tvPrice.setText("￥+" + PriceNumberFormatUtils.getPrice(item.getProductPrice()));//加减价
                } else {
                    holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPrice()));
                }
                holder.layoutCount.setVisibility(View.VISIBLE);//选择数量的
                holder.tvNum.setVisibility(View.GONE);//主材数量
                if (item.getProductPrice() == 0) {
                    holder.edNum.setText("" + item.getProductNum());//主材数量
                } else {
                    holder.edNum.setText("" + item.getProductNum());//主材数量
                }
                holder.tvMaterialsName.setVisibility(View.VISIBLE);//品牌
                // Tapping the image or the name opens a screen for the item. The two handlers have
                // the same body.
                holder.materialImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Package type "3" reopens the local-material editor, prefilled through a
                        // LocationMaterialsResult with this row's index. Any other type opens the
                        // detail page at getMaterDatailsUrl.
                        if(item.getPackageType().equals("3")){
                            LocationMaterialsResult dataPackageL = new LocationMaterialsResult();
                            dataPackageL.setImgUrl(item.getProductImg());
                            dataPackageL.setMaterialName(item.getProductName());
                            dataPackageL.setRemark(item.getProductRemark());
                            dataPackageL.setMaterialPrice(item.getProductPriceShow() + "");
                            dataPackageL.setUnitType(item.getProductUnit() + "");
                            dataPackageL.setUnitTypePosition(item.getProductUnit());//单位
                            dataPackageL.setCategorya(item.getCategory().getId());
                            // The editor is opened with type 2, the row index and the filled
                            // result object, using code 2. The detail page below uses code 9, so
                            // replies from the two screens can be told apart.
                            BaseUtils.with(context).put("title", CommentUtils.plusAddContext[1]).
                                    put("type", 2).put("index", position).put("dataPackage",dataPackageL).into(AddLocalityMaterialsAct.class, 2);

                        }else {
                            BaseUtils.with(context).put("formtype", 1).
                                    put("url", item.getMaterDatailsUrl()).put("position", position).
                                    put("materialName", item.getProductName()).into(MaterialsPlusDetailsAct.class, 9);
                        }

                    }
                });
                holder.tvName.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.getPackageType().equals("3")){
                            LocationMaterialsResult dataPackageL = new LocationMaterialsResult();
                            dataPackageL.setImgUrl(item.getProductImg());
                            dataPackageL.setMaterialName(item.getProductName());
                            dataPackageL.setRemark(item.getProductRemark());
                            dataPackageL.setMaterialPrice(item.getProductPriceShow() + "");
                            dataPackageL.setUnitType(item.getProductUnit() + "");
                            dataPackageL.setUnitTypePosition(item.getProductUnit());//单位
                            dataPackageL.setCategorya(item.getCategory().getId());
                            BaseUtils.with(context).put("title", CommentUtils.plusAddContext[1]).
                                    put("type", 2).put("index", position).put("dataPackage",dataPackageL).into(AddLocalityMaterialsAct.class, 2);

                        }else {
                            BaseUtils.with(context).put("formtype", 1).
                                    put("url", item.getMaterDatailsUrl()).put("position", position).
                                    put("materialName", item.getProductName()).into(MaterialsPlusDetailsAct.class, 9);
                        }

                    }

                });
                // A stored image path is appended to CommonUrl.IMGOSS and loaded with a corner
                // transform of 3. The default material image is used while it loads and if loading
                // fails.
                if (item.getProductImg() != null) {//图片
                    Glide.with(context).load(CommonUrl.IMGOSS + item.getProductImg()).
                            error(R.drawable.default_materials_img)
                            .placeholder(R.drawable.default_materials_img)
                            .transform(new GlideRoundTransform(context, 3))
                            .into(holder.materialImg);
                } else {
                    Glide
                            .with(context)
                            .load(R.drawable.material_default_img)
                            .transform(new GlideRoundTransform(context, 3))
                            .into(holder.materialImg);
                }
            }
            //3 去选择主材
            holder.tvToChoice.setOnClickListener(new OnClickListener() {//tvToChoice判断主材是否选择 是 切换主材 否 去选择主材
                @Override
                public void onClick(View v) {
                    // The row is found again from the shared room data when the tap happens, so
                    // the tap acts on whatever roomMap holds at that moment.
                    int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType(); //房间类型
                    int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();       //第几个房间
                    packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(position);
                    // A missing packageId is filled from the entry's own id before it is passed on
                    // as plusId.
                    if (freedMat.getPackageId() == null) {
                        freedMat.setPackageId(freedMat.getId());
                    }
                    // The entry's isAdd flag selects which set of extras packageChoiceMaterials
                    // sends to the material picker.
                    packageChoiceMaterials(freedMat.getMaterialsId(), roomType, pos, position, freedMat.isAdd(), freedMat.getPackageId(), freedMat.getCurrentMatPosition(), freedMat.getToType(), freedMat.getCategoryName());
                }
            });


        } else {  // 普通的施工项目
            holder.tvNuit.setVisibility(View.VISIBLE);//显示
            holder.tvNuit_mat.setVisibility(View.GONE);//隐藏主材信息

            // Construction branch. productCategory and each serviceCategoryList value must be
            // integer strings, because Integer.parseInt throws on anything else.
            int type = Integer.parseInt(item.getProductCategory());
            String category = "";//施工项目
            // The whole list is scanned without stopping early, so if two values match, the label
            // of the last match is the one kept.
            for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
                if (type == Integer.parseInt(APP.baseInfo.getBody().getServiceCategoryList().get(i).getValue())) {
                    category = APP.baseInfo.getBody().getServiceCategoryList().get(i).getLabel();
                }
            }
            // The category label chooses the icon. A label with no case here, including the empty
            // string when nothing matched, gets default_img.
            switch (category) {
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
            }


            // When a label was found the name becomes "[label]name", for example "[木工]" followed
            // by the package name. Otherwise the plain package name is shown.
            if (category != null && !category.equals("")) {
                holder.tvName.setText("[" + category + "]" + item.getProductPackageName());
            } else {
                holder.tvName.setText(item.getProductPackageName());
            }
            holder.tvMaterialsName.setText("");//品牌
            holder.llBrandName.setVisibility(View.GONE);//隐藏名称信息
            holder.tvPriceText.setText("施工价:");   //施工价
            holder.tvNum.setVisibility(View.GONE);//主材数量
            // The same 1-based unit lookup as for materials, shown in the construction unit view.
            if (item.getProductUnit() > 0 && item.getProductUnit() != 0) {//展示单位：
                String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getProductUnit() - 1).getLabel();
                holder.tvNuit.setText("单位：" + unitType);//单位   tvNuit
            } else {
                holder.tvNuit.setText("单位：无");//单位   tvNuit
            }

            // Construction prices show "标配" for 0 and otherwise "￥" followed by the formatted
            // price. No "+" sign is added here.
            if (item.getProductPrice() == 0) {
                holder.tvPrice.setText("标配");
            } else {
                holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPrice()) + "");
            }

            holder.edNum.setText("" + item.getProductNum());//数量
            holder.tvNum.setVisibility(View.GONE);//主材数量
            holder.layoutCount.setVisibility(View.VISIBLE);//选择数量的
            holder.tv_nomal.setVisibility(View.GONE);//常规主材
        }


        // The quantity field opens the dialog with the item's stored count, not with the text
        // currently shown.
        holder.edNum.setOnClickListener(new OnClickListener() {//弹出数量输入框
            @Override
            public void onClick(View v) {
                showNumDialog(item.getProductNum(), position);
            }
        });

        return convertView;
    }


    /**
     * Opens the quantity editor prefilled with num. The +, - and confirm handlers parse the field
     * text each time, so typed edits are picked up. Text that is not a number is ignored by + and
     * -.
     */
    private void showNumDialog(float num, final int position) {//数量
        // Keeping the value in the field lets the +, - and confirm handlers share it across their
        // separate callbacks.
        productNum = num;//点击时候保存一下数值
        final View view = layoutInflater.inflate(R.layout.dialog_num, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // A transparent window background lets the dialog_num layout supply its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final EditText remark_input = (EditText) view.findViewById(R.id.input_num);//输入框
        final ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);//+
        final ImageView iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);//-
        AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);//X
        AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);//√
        remark_input.setText(productNum + "");//数值
        remark_input.setSelection(remark_input.getText().length());//光标移到末尾
        iv_add.setOnClickListener(new OnClickListener() {//+
            @Override
            public void onClick(View v) {
                try {
                    productNum = Float.parseFloat(remark_input.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // + changes the value only while the result stays between 1 and 1000, exclusive.
                // For example, 998.0 becomes 999.0, while 999.0 reaches 1000, is set back and
                // shows 999.0 again. Starting from 0, the result 1 fails the test and 0 is shown
                // again.
                productNum += 1;//数值加1
                if (productNum > 1 && productNum < 1000) {
                    iv_reduce.setImageResource(R.drawable.cart_reduce_phone);//加减按钮可以点击
                    remark_input.setText(productNum + "");//数值
                    remark_input.setSelection(remark_input.getText().length());//光标移到末尾
                } else {
                    productNum -= 1;//数值减1
                    remark_input.setText(productNum + "");//数值
                    remark_input.setSelection(remark_input.getText().length());//光标移到末尾
                }
            }
        });

        iv_reduce.setOnClickListener(new OnClickListener() {//-
            @Override
            public void onClick(View v) {
                try {
                    productNum = Float.parseFloat(remark_input.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // - acts only from 2 upward, so the value never drops below 1 this way. For
                // example, 2.5 becomes 1.5 and switches to the light icon, and 1.7 is left as it
                // is.
                if (productNum >= 2) {//数值-1
                    productNum -= 1;
                    // Rounding to hundredths removes float noise after the subtraction, for
                    // example 2.3 - 1 giving 1.2999999 is shown as 1.3.
                    productNum = Math.round(productNum * 100) / 100f;
                    remark_input.setText(productNum + "");//数值
                    remark_input.setSelection(remark_input.getText().length());//光标移到末尾
                    if (productNum < 2) {
                        iv_reduce.setImageResource(R.drawable.reduce_img_light);//加减按钮不能点
                    }
                }
            }
        });
        ll_back.setOnClickListener(new OnClickListener() {//X
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_complete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();//关闭
                // Text that is "0", "0.0" or blank is replaced with "1" before any other check
                // runs. Other zero spellings, such as "00", do not match here.
                if (remark_input.getText().toString().equals("0") || remark_input.getText().toString().equals("0.0")
                        || remark_input.getText().toString().trim().isEmpty() ) {
                    remark_input.setText("1");
                    holder.imgReduce.setImageResource(R.drawable.reduce_img_light);//加减按钮不能点
                }
                try {
                    if (!remark_input.getText().toString().equals("")) {
                        // A value above 999 is clamped to "999" and a toast is shown. A parse
                        // failure here is only logged, and the finally block still runs.
                        if (Float.parseFloat(remark_input.getText().toString()) > 999) {
                            Toast.makeText(context, "数量最多为999", Toast.LENGTH_SHORT).show();
                            remark_input.setText("999");
                        }
                    }
                } catch (Exception e) {
                    Log.e("", "Exception:" + e.getMessage());
                }finally {
                    // haveSameChar rejects the text, for example "1.25", which shows the
                    // one-decimal toast and saves nothing. Otherwise the value is parsed and
                    // saved.
                    if(haveSameChar(remark_input.getText().toString())){
                        Toast.makeText(context, "请保留一位小数", Toast.LENGTH_SHORT).show();
                    }else {
                        // Non-numeric text that got this far is ignored and nothing is saved.
                        float lastNum;
                        try {
                            lastNum = Float.parseFloat(remark_input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The room is located the same way as in the other handlers:
                        // drugBeanList[roomIndex] gives the roomType key and the pos.
                        int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType();   //房间类型
                        int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();        //第几个房间
                        if(dataList.get(position).isMaterial()){
                            // For materials, the count goes to the package entry at
                            // fragment.getCurrentIndex() rather than at this row's position. For
                            // construction items, it goes to the service entry at position.
                            packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(fragment.getCurrentIndex());
                            freedMat.setMaterialsCount(lastNum);
                        }else {
                            serviceList freedServices = PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(position);
                            freedServices.setServiceCount(lastNum);
                        }
                        holder.imgReduce.setImageResource(R.drawable.reduce_count_img);//加减按钮可以点击
                        // The entity is updated, the list is refreshed, and then the handler is
                        // told with what=102.
                        dataList.get(position).setProductNum(lastNum);//保存数值重新赋值
                        GoodsPackageNewAdapter.this.notifyDataSetChanged();
                        Message message = Message.obtain();
                        message.what = 102;
                        mHandler.sendMessage(message);
                }
         }

            }
        });
    }


    /**
     * Handles the row's + and - buttons, changing the quantity directly without a dialog. It holds
     * the row's count view and minus icon so that it can update them in place.
     */
    class MyOnClickNumListener implements OnClickListener {//定制单增加数量  减少数量
        private int position;
        private TextView etNum;//数量
        private ImageView ivReduce;//减少
        private boolean isAdd;//加1

        public MyOnClickNumListener(int position, TextView edNum, ImageView imgReduce, boolean isAdd) {
            this.position = position;
            this.etNum = edNum;
            this.ivReduce = imgReduce;
            this.isAdd = isAdd;
        }

        @Override
        public void onClick(View v) {
            try {
                // Only construction items and rows with a selected material respond. Unchosen and
                // custom-only materials ignore the buttons.
                if (!dataList.get(position).isMaterial() || dataList.get(position).isSelectedMaterial()) {//施工项目或已选择的主材
                    // The count is read from the displayed text. Text that does not parse throws
                    // and is caught by the outer catch, which logs it, and nothing is saved.
                    float count = Float.parseFloat(etNum.getText().toString().trim());//数值
                    if (isAdd) {
                        count += 1;//数值加1
                        etNum.setText(count + "");//数值
                        // After +, the value is stored only if it lies between 1 and 1000,
                        // exclusive. For example, 4.0 becomes 5.0 and is saved.
                        if (count > 1 && count < 1000) {
                            ivReduce.setImageResource(R.drawable.cart_reduce_phone);//加减按钮可以点击
                        } else {
                            count -= 1;//数值-1
                            return;
                        }
                    } else {
                        // - works only from 2 upward and rounds to hundredths, for example 3.25
                        // becomes 2.25. A count below 2 returns before anything is stored.
                        if (count >= 2) {//数值-1
                            count -= 1;
                            count = Math.round(count * 100) / 100f;//保留两位小数
                            etNum.setText(count + "");
                            if (count < 2) {
                                ivReduce.setImageResource(R.drawable.reduce_img_light);//加减按钮不能点
                            }
                        } else {
                            return;//小于2 阻止 不走下面的代码
                        }
                    }

                    int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType();   //房间类型
                    int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();        //第几个房间
                    // As in the dialog, material counts go to the package entry at
                    // fragment.getCurrentIndex() and service counts go to the entry at position.
                    if (dataList.get(position).isMaterial()) {
                        packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(fragment.getCurrentIndex());
                        freedMat.setMaterialsCount(count);//保存主材数值
                    } else {
                        serviceList freedServices = PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(position);
                        freedServices.setServiceCount(count);//保存服务数值
                    }
                    // Unlike the dialog, this path does not call notifyDataSetChanged. It updates
                    // the visible text directly and relies on the what=102 message.
                    dataList.get(position).setProductNum(count);//保存数值重新赋值
                    Message message = Message.obtain();//通知刷新页面
                    message.what = 102;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                // Any failure here, including a missing room or a bad index, is logged, and the
                // click has no further effect.
                Log.e("", "MyAdapterListen Exception:" + e.getMessage());
            }
        }
    }

    /**
     * Returns true when the text has a dot followed by more than one character, for example
     * "1.25". It also returns true when any character from the first dot onward appears again
     * later, for example "1..". Text with no dot, such as "15", and text such as "1.5" return
     * false.
     */
    public boolean haveSameChar(String s) {
        boolean have = false;
        if(s.indexOf(".")>-1){
            if(s.length()>s.indexOf(".")+2){
                return true;
            }
            // The scan starts at the dot itself, so a second dot anywhere after it is also
            // detected.
            for (int i = s.indexOf("."); i < s.length(); i++) {
                char ch = s.charAt(i);    //获取第i个字符
                String ss = s.substring(i + 1);
        //在 SS中查找是否包含字符，有则返回存在的元素位置的下标索引，无则返回-1
                if (ss.indexOf(ch) >=0 ) {
                    have = true;
                    break;
                }
            }
        }

        return have;
    }


    /**
     * 跳转选择主材
     *
     * @param glassesId
     * @param roomType
     * @param roomCurrentIndex
     * @param rooomListIndex
     * @param isAdd
     */
    private void packageChoiceMaterials(String glassesId, int roomType, int roomCurrentIndex, int rooomListIndex, boolean isAdd, String packageId, int currentPositin, int toType, String categoryName) {

        // Added entries send the category, with fromType 1. Other entries send type 1, plusId,
        // toType and fromType 0. Both open BillSelectMaterialsActivity with code 10.
        if (isAdd) {
            packageList packageListBean = PackageOrderNewAct.roomMap.get(roomType).get(roomCurrentIndex).getPackageLists().get(rooomListIndex);
            String category = "";
            // getCategory is used when present, and getPackageCategory is the fallback when it is
            // null.
            if (packageListBean.getCategory()==null){
                category = packageListBean.getPackageCategory();
            }else {
                category = packageListBean.getCategory();
            }
            // APP.scarnCategry is set before the picker opens, from the entry's category name in
            // this branch and from the categoryName argument in the other.
            APP.scarnCategry=packageListBean.getCategoryName();
            BaseUtils.with(context).put("category", category).put("materialsId", glassesId).put("fromType", 1).
                    put("roomListIndex", rooomListIndex).put("position", currentPositin).into(BillSelectMaterialsActivity.class, 10);
        } else {
            APP.scarnCategry=categoryName;
            BaseUtils.with(context).put("type", 1).put("materialsId", glassesId).put("plusId", packageId).put("fromType", 0)
                    .put("roomListIndex", rooomListIndex).put("position", currentPositin).put("toType", toType).into(BillSelectMaterialsActivity.class, 10);
        }
    }

    /**
     * Opens a text dialog for the row's remark and, on confirm, writes the text to the entity, the
     * row's view and the room's package or service entry at the same position.
     */
    class MyOnClickRemarkListener implements OnClickListener {//备注
        private int position;
        private TextView remark;//备注

        public MyOnClickRemarkListener(int position, TextView remarks) {
            this.position = position;
            this.remark = remarks;
        }

        @Override
        public void onClick(View v) {
            // A material row with neither a selected nor a custom material cannot take a remark. A
            // toast asks the user to pick a material first.
            if (!dataList.get(position).isSelectedMaterial() && !dataList.get(position).isCustomMaterilas() && dataList.get(position).isMaterial()) {
                ToastUtils.show("请选择主材");
                return;
            }
            final View view = layoutInflater.inflate(R.layout.dialog_remark, null);//初始化弹框
            final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            final EditText remark_input = (EditText) view.findViewById(R.id.remark_input);//输入框
            AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);
            AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);

            // The dialog is prefilled from the row's displayed remark, with the cursor placed at
            // the end, so editing continues from the existing text.
            if (!remark.getText().toString().equals("")) {//已经有输入
                remark_input.setText(remark.getText().toString());
                remark_input.setSelection(remark_input.getText().length());//光标移到末尾
            }

            ll_back.setOnClickListener(new OnClickListener() {//X
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ll_complete.setOnClickListener(new OnClickListener() {//√
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // An empty input is saved as an empty string, which clears the remark. The
                    // back button closes the dialog without saving.
                    dataList.get(position).setProductRemark(remark_input.getText().toString());//保存备注
                    remark.setText(remark_input.getText().toString());//显示新的备注
                    int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType();   //房间类型
                    int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();              //第几个房间
                    if (dataList.get(position).isMaterial()) {//主材
                        packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(position);
                        freedMat.setRemarks(remark_input.getText().toString()); //保存备注
                    } else {   //施工
                        serviceList freedServices = PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(position);
                        freedServices.setRemarks(remark_input.getText().toString()); //保存备注
                    }
                }
            });

        }
    }

    /**
     * Toggles a row's checked state in dataList and in the matching roomMap entry at the same
     * position, then recounts the checked rows.
     */
    class MyOnClickCheckListener implements OnClickListener {
        private int position;
        private ImageView ivCheck;

        public MyOnClickCheckListener(int position, ImageView imgCheck) {
            this.position = position;
            this.ivCheck = imgCheck;

        }

        @Override
        public void onClick(View v) {
            int roomType = PackageOrderNewAct.drugBeanList.get(roomIndex).getRoomType(); //房间类型
            int pos = PackageOrderNewAct.drugBeanList.get(roomIndex).getPos();       //第几个房间

            if (dataList.get(position).isCheckType()) {
                ivCheck.setImageResource(R.drawable.unchecked);
                dataList.get(position).setCheckType(false);
                if (dataList.get(position).isMaterial()) {//主材
                    packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(position);
                    freedMat.setCheckType(false);
                } else {
                    serviceList freedServices = PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(position);
                    freedServices.setCheckType(false);
                }
            } else {
                ivCheck.setImageResource(R.drawable.checked);
                dataList.get(position).setCheckType(true);
                if (dataList.get(position).isMaterial()) {
                    packageList freedMat = PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(position);
                    freedMat.setCheckType(true);
                } else {
                    serviceList freedServices = PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(position);
                    freedServices.setCheckType(true);
                }
            }
            // The count covers only this adapter's rows. It is stored as the room's selectNum on
            // drugBeanList[roomIndex] before the what=102 message is sent.
            int count = 0;
            for (int rcm = 0; rcm < dataList.size(); rcm++) {
                if (dataList.get(rcm).isCheckType()) {
                    count++;
                }
            }
            PackageOrderNewAct.drugBeanList.get(roomIndex).setSelectNum(count);
            Message message = Message.obtain();
            message.what = 102;
            mHandler.sendMessage(message);

        }
    }


    /**
     * Caches the row's child views after the first inflate so that rebinding does not call
     * findViewById again. Both layout branches share the same fields.
     */
    class ViewHolder {
        AutoLinearLayout llBrandName;//品牌
        TextView tv_padding; //撑开用的
        AutoLinearLayout layoutOperation;//加减按钮的布局
        TextView tvPriceText;//加减价 单位内容
        ImageView materialImg, goods_img;//主材图片
        TextView tvName;//名字
        TextView tvMaterialsName;//品牌名称
        TextView tvPrice;//价格
        TextView tvToChoice;//去选择
        TextView tvNuit;//施工的单位：
        TextView tvNuit_mat;//主材的单位：
        TextView tvNum;//数量
        ImageView imgCheck;
        ImageView imgAdd;//加
        ImageView imgReduce;//减
        TextView edNum;//数量  加减的数量框
        AutoLinearLayout layoutCount;//数量
        TextView remark;//备注
        TextView tv_nomal;//常规主材
    }


}
