/*
 * Binds each DrugBean to a row of the left-hand list built on BaseQuickAdapter. Row styling
 * depends on two adapter-wide states set from outside: selectPos marks one highlighted row, and
 * isEdit appends each item's selected count to its title. Neither setter refreshes the list, so
 * the caller must trigger a rebind, for example a notify call, after changing them.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.yzb.com.yzb_hemei.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<DrugBean>{

    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is highlighted
     * until setSelectPos is called.
     */
    private int selectPos = 0;
    private List<DrugBean> data;
    private boolean isEdit;
    public LeftAdapter(List<DrugBean> data) {
        super(R.layout.item_main_left, data);
        this.data=data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DrugBean bean) {
        final ImageView item_main_left_bg=helper.getView(R.id.item_main_left_bg);
        // Compares against the holder's current adapter position, so only one row matches. The
        // else branch resets the colours and hides the marker because recycled rows may still
        // carry the highlighted styling.
        if(selectPos == helper.getAdapterPosition()) {
            item_main_left_bg.setVisibility(View.VISIBLE);
            helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
        }else{
            helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.item_main_left_type,Color.parseColor("#333333"));
            item_main_left_bg.setVisibility(View.INVISIBLE);
        }
        // In edit mode a title "Kitchen" with selectNum 3 is shown as "Kitchen(3)".
        if (isEdit){
            helper.setText(R.id.item_main_left_type,bean.getTitle()+"("+bean.getSelectNum()+")");
        }else{
            helper.setText(R.id.item_main_left_type,bean.getTitle());
        }
        ImageView select_room = helper.getView(R.id.select_room);
        // A status of 0 hides the checkbox, 1 shows it unchecked and 2 shows it checked; other
        // values set nothing here.
        switch (bean.getSelectStatus()) {
            case 0:
                select_room.setVisibility(View.GONE);
                break;
            case 1:
                select_room.setVisibility(View.VISIBLE); // 没选
                select_room.setImageResource(R.drawable.unchecked);

                break;
            case 2://全选
                select_room.setVisibility(View.VISIBLE);
                select_room.setImageResource(R.drawable.checked);
                break;
        }
    }


    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit=isEdit;
    }
}
