/*
 * Shows transaction records as an expandable list grouped by month. Each group row gives the
 * month's label and total, and each child row gives one order with its type, creation date and
 * amount. The adapter only reads the list passed in. Labels for the current month and for months
 * without orders are chosen while binding group rows.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.OrderRecordResult;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  交易记录adapter
 */
public class MyExpandTradingListAdapter extends BaseExpandableListAdapter {

    /**
     * Month groups; each has getMonth(), getPayCount() and an order list that may be null.
     */
    private List<OrderRecordResult.BodyBean.DataBean> datas = new ArrayList<>();
    private Context context;

    /**
     * Holder cached in each child view's tag, so the view lookups happen only when the view is
     * inflated.
     */
    private class PlaceHolder{
        private TextView orderType, tvMoney, tvDate;
        private View viewLine;
    }

    public MyExpandTradingListAdapter(Context context,
                                      List<OrderRecordResult.BodyBean.DataBean> datas){

        this.context = context;
        this.datas = datas;
    }



    @Override
    public int getGroupCount() {
        int temp = 0;
        if(datas != null) {
            temp = datas.size();
        }

        return temp;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when datas is null or empty, or when the group's order list is null.
        int size = 0;
        if(datas != null && datas.size() > 0 && datas.get(groupPosition).getOrderLists() != null) {
            size = datas.get(groupPosition).getOrderLists().size();
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getOrderLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if(convertView == null){
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_trading_indictor, null);
        }

        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        ImageView iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
        if(isExpanded) {
            iv_arrow.setImageResource(R.drawable.arrow_up_big_img);
        } else {
            iv_arrow.setImageResource(R.drawable.arrow_down_big_img);
        }
        // Characters 5 and 6 of the current time string are taken as the month, which may carry a
        // leading zero.
        String stringTime = new StringBuffer(DateUtils.getCurrentTime()).substring(5, 7);
        // A leading zero is dropped before comparing with getMonth(), so "03" matches month 3,
        // while "11" is compared whole. A match shows the current-month label; otherwise the month
        // number is written into the label.
        if(("" + stringTime.charAt(0)).equals("0")) {
            if(("" + datas.get(groupPosition).getMonth()).equals("" + stringTime.charAt(1))) {
                tvMoney.setText("本月成交额：");
            } else {
                tvMoney.setText(datas.get(groupPosition).getMonth() + "月成交额：");
            }

        } else {

            if(("" + datas.get(groupPosition).getMonth()).equals(stringTime)) {
                tvMoney.setText("本月成交额：");
            } else {
                tvMoney.setText(datas.get(groupPosition).getMonth() + "月成交额：");
            }
        }

            // The total is formatted by PriceNumberFormatUtils and prefixed with a yuan sign.
            if(datas.get(groupPosition).getPayCount() > 0) {
                tvPrice.setText("￥"+ PriceNumberFormatUtils.getPrice(datas.get(groupPosition).getPayCount()));
            } else {
                tvPrice.setText("￥"+ PriceNumberFormatUtils.getPrice(datas.get(groupPosition).getPayCount()));
            }

        // A null or empty order list replaces the total with a no-turnover label, even when
        // payCount is non-zero.
        if(datas.get(groupPosition).getOrderLists() != null){
            if(datas.get(groupPosition).getOrderLists().size() == 0){
                tvPrice.setText("暂无成交额");
            }
        }else{
            tvPrice.setText("暂无成交额");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PlaceHolder holder;
        if(convertView == null){
            holder = new PlaceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_record_layout, null);
            holder.orderType = (TextView) convertView.findViewById(R.id.orderType);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.viewLine = (View) convertView.findViewById(R.id.viewLine);
            convertView.setTag(holder);
        } else {
            holder = (PlaceHolder) convertView.getTag();
        }


        // The divider is hidden under the last child, so it appears only between orders.
        if(datas.get(groupPosition).getOrderLists().size() == 0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            if((datas.get(groupPosition).getOrderLists().size() - 1) == childPosition) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }


        // Order type 1 and type 3 map to fixed labels, and type 2 shows the attached plus item's
        // name when one is present. Other values, or type 2 with no plus item, set no text.
        switch (datas.get(groupPosition).getOrderLists().get(childPosition).getOrderType()) {
            case 1:
                holder.orderType.setText("自由组合");
                break;
            case 2:
                if(datas.get(groupPosition).getOrderLists().get(childPosition).getPlus() != null) {
                    holder.orderType.setText(datas.get(groupPosition).getOrderLists().get(childPosition).getPlus().getName());
                }
                break;
            case 3:
                holder.orderType.setText("自由开单");
                break;
            default:
                break;
        }
        holder.tvDate.setText(datas.get(groupPosition).getOrderLists().get(childPosition).getCreateDate());
        // Positive amounts get a leading "+"; zero and negative amounts are shown as formatted,
        // with no plus added.
        if(datas.get(groupPosition).getOrderLists().get(childPosition).getPayMoney() > 0) {
            holder.tvMoney.setText("+" + PriceNumberFormatUtils.getPrice(datas.get(groupPosition).getOrderLists().get(childPosition).getPayMoney()));
        } else {
            holder.tvMoney.setText("" + PriceNumberFormatUtils.getPrice(datas.get(groupPosition).getOrderLists().get(childPosition).getPayMoney()));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
