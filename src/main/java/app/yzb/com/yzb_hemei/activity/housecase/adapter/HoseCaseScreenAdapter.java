/*
 * Shows one of three filter option lists as tappable labels in a RecyclerView. The constructor's
 * screenPosition picks the list: 1 for HouseCaseActivity.styleTypeListBeans, 2 for
 * houseTypesListBeans and 3 for houseAreaListBeans. These are static fields shared with the
 * activity, so the adapter keeps no copy, and every count and bind reads them live. Each row's
 * look follows its bean's isChoice flag. Taps are forwarded by position to the listener set with
 * setMyOnItemClickListener.
 */
package app.yzb.com.yzb_hemei.activity.housecase.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.housecase.HouseCaseActivity;
import app.yzb.com.yzb_hemei.activity.housecase.listener.MyOnItemClickListener;

public class HoseCaseScreenAdapter extends RecyclerView.Adapter<HoseCaseScreenAdapter.HouseCaseViewHolder> {
    private Context mContext;
    /**
     * Set only in the constructor. Any value other than 1, 2 or 3 makes getItemCount return 0, so
     * no row is ever bound.
     */
    private int mScreenPosition;

    public HoseCaseScreenAdapter(Context context, int screenPosition) {
        mContext = context;
        mScreenPosition = screenPosition;
    }

    /**
     * Only calls notifyDataSetChanged, which makes the RecyclerView re-read the shared lists for
     * the count and for every row. Which list is shown is still decided by mScreenPosition.
     */
    public void setData(int screenPosition) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HouseCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_popup_crash, null);
        HouseCaseViewHolder holder = new HouseCaseViewHolder(v);
        return holder;
    }

    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    private MyOnItemClickListener mMyOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull HouseCaseViewHolder holder, final int position) {
        // Each case reads the bean at this position twice, once for the label and once for
        // isChoice. A chosen bean gets colorTheme text on the select shape, and any other gets
        // textColor on the plain shape. Both branches set the text color and the background,
        // because a recycled holder keeps the styling of the row it showed before.
        switch (mScreenPosition) {
            case 1:
                holder.tvName.setText(HouseCaseActivity.styleTypeListBeans.get(position).getLabel());
                if (HouseCaseActivity.styleTypeListBeans.get(position).isChoice()) {
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.construction_screen_item_shape_select));
                } else {
                    holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.construction_screen_item_shape));
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.textColor));
                }
                break;
            case 2:
                holder.tvName.setText(HouseCaseActivity.houseTypesListBeans.get(position).getLabel());
                if (HouseCaseActivity.houseTypesListBeans.get(position).isChoice()) {
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.construction_screen_item_shape_select));
                } else {
                    holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.construction_screen_item_shape));
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.textColor));
                }
                break;
            case 3:
                holder.tvName.setText(HouseCaseActivity.houseAreaListBeans.get(position).getLabel());
                if (HouseCaseActivity.houseAreaListBeans.get(position).isChoice()) {
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.construction_screen_item_shape_select));
                } else {
                    holder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.construction_screen_item_shape));
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.textColor));
                }
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) {
                    // Passes the position this holder was bound with, not a value read again at
                    // click time, together with the clicked view.
                    mMyOnItemClickListener.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays 0 when the chosen list is still null or mScreenPosition is not 1 to 3, so the
        // RecyclerView shows nothing instead of failing. onBindViewHolder relies on this, since it
        // does no null check of its own.
        int size = 0;
        switch (mScreenPosition) {
            case 1:
                if (HouseCaseActivity.styleTypeListBeans != null) {
                    size = HouseCaseActivity.styleTypeListBeans.size();
                }
                break;
            case 2:
                if (HouseCaseActivity.houseTypesListBeans != null) {
                    size = HouseCaseActivity.houseTypesListBeans.size();
                }
                break;
            case 3:
                if (HouseCaseActivity.houseAreaListBeans != null) {
                    size = HouseCaseActivity.houseAreaListBeans.size();
                }
                break;
        }
        return size;
    }

    class HouseCaseViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public HouseCaseViewHolder(View itemView) {
            super(itemView);
            // The row layout's tvBrandName view serves as the option label.
            tvName = (TextView) itemView.findViewById(R.id.tvBrandName);
        }
    }
}
