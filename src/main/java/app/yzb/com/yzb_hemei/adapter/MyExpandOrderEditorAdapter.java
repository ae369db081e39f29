/*
 * Drives the expandable checkout-editing list, where each group is a room and each child is a
 * material or service item. Group rows come from datas, but selection state is read from and
 * written to two static structures in PackageOrderNewAct. drugBeanList is indexed in step with the
 * groups, and roomMap is keyed by room type and then by the room's pos. A group checkbox toggles
 * the room's select-all flag, while a child checkbox toggles one item in both datas and roomMap.
 * Either click recomputes the selected counts and sends message 101 to the supplied handler.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.order.PackageOrderNewAct;
import app.yzb.com.yzb_hemei.bean.OrderEditorListEntity;
import app.yzb.com.yzb_hemei.bean.ProductEntity;
import app.yzb.com.yzb_hemei.bean.packageList;
import app.yzb.com.yzb_hemei.bean.serviceList;

import java.util.ArrayList;
import java.util.List;

/**
 * 结账编辑
 */

public class MyExpandOrderEditorAdapter extends BaseExpandableListAdapter {
    /**
     * A single holder field shared by every getChildView call; it is overwritten each time a child
     * row is bound.
     */
    PlaceHolder viewHolder;
    /**
     * Receives message 101 after each group or child checkbox click; it is supplied by the
     * creator.
     */
    private Handler mHandler;

    private class PlaceHolder {
        TextView tv_name;
        ImageView ivCheck, iv_flag;
    }

    /**
     * Group list; each entry has a header with a title and a child list from getmList(). The index
     * arithmetic below expects materials first, then services.
     */
    private List<OrderEditorListEntity> datas = new ArrayList<>();
    private Context context;

    public MyExpandOrderEditorAdapter(Context context,
                                      List<OrderEditorListEntity> datas, Handler mHandler) {
        this.context = context;
        this.datas = datas;
        this.mHandler = mHandler;
    }

    @Override
    public int getGroupCount() {
        int temp = 0;
        if (datas != null) {
            temp = datas.size();
        }

        return temp;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        if (datas != null && datas.size() > 0) {
            size = datas.get(groupPosition).getmList().size();
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getmList().get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // The group view is inflated once and then reused. Its views are looked up again on every
        // bind because group rows keep no holder.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_order_editor_indictor, null);
        }
        final ImageView imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
        TextView tvRoomName = (TextView) convertView.findViewById(R.id.tvRoomName);
        ImageView iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
        if (isExpanded) {
            iv_arrow.setImageResource(R.drawable.arrow_up_big_img);
        } else {
            iv_arrow.setImageResource(R.drawable.arrow_down_big_img);
        }
        tvRoomName.setText(datas.get(groupPosition).getHeader().getTitle());
        // drugBeanList shares positions with datas, so the same group index yields the room type
        // and pos used as roomMap keys.
        final int roomType = PackageOrderNewAct.drugBeanList.get(groupPosition).getRoomType();
        final int pos = PackageOrderNewAct.drugBeanList.get(groupPosition).getPos();
        // The group checkbox mirrors the room's select-all flag in roomMap, not any field of
        // datas.
        if (PackageOrderNewAct.roomMap.get(roomType).get(pos).isSelectAll()) {
            imgCheck.setImageResource(R.drawable.checked);
        } else {
            imgCheck.setImageResource(R.drawable.unchecked);
        }
        // The listener captures roomType, pos and groupPosition as they were at bind time.
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and select-all flag change first. clickSelectStatus then pushes the new
                // value to the room's items and calls notifyDataSetChanged.
                if (PackageOrderNewAct.roomMap.get(roomType).get(pos).isSelectAll()) {
                    imgCheck.setImageResource(R.drawable.unchecked);
                    PackageOrderNewAct.roomMap.get(roomType).get(pos).setSelectAll(false);
                    clickSelectStatus(roomType, pos, groupPosition, false);
                } else {
                    imgCheck.setImageResource(R.drawable.checked);
                    PackageOrderNewAct.roomMap.get(roomType).get(pos).setSelectAll(true);
                    clickSelectStatus(roomType, pos, groupPosition, true);
                }
                // drugBeanList is synced after the toggle: its select flag copies select-all, and
                // its count is recomputed from roomMap. For example, 2 checked materials and 1
                // checked service give 3.
                PackageOrderNewAct.drugBeanList.get(groupPosition).setSelect(PackageOrderNewAct.roomMap.get(roomType).get(pos).isSelectAll());
                PackageOrderNewAct.drugBeanList.get(groupPosition).setSelectNum(getSelectNum(pos, roomType));
                // Message.obtain takes a pooled message; what=101 tells the handler that the
                // selection changed.
                Message message=Message.obtain();
                message.what=101;
                mHandler.sendMessage(message);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new PlaceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_editor_child, null);
            viewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
            viewHolder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlaceHolder) convertView.getTag();
        }
        ProductEntity entity = (ProductEntity) datas.get(groupPosition).getmList().get(childPosition);
        // Materials show the material flag and either a fixed label for custom-created items or
        // their category. Services show their package name and the service flag.
        if (entity.isMaterial()) {
            viewHolder.iv_flag.setImageResource(R.drawable.flag_material);
            if (entity.isCustomMaterilas()) {
                viewHolder.tv_name.setText("临时创建主材");
            } else {
                viewHolder.tv_name.setText(entity.getProductCategory());
            }
        } else {
            viewHolder.tv_name.setText(entity.getProductPackageName());
            viewHolder.iv_flag.setImageResource(R.drawable.flag_service);
        }
        if (entity.isCheckType()) {
            viewHolder.ivCheck.setImageResource(R.drawable.checked);
        } else {
            viewHolder.ivCheck.setImageResource(R.drawable.unchecked);
        }

        // A fresh listener is attached on each bind, so a recycled view acts on the child it
        // currently shows.
        viewHolder.ivCheck.setOnClickListener(new MyOnClickCheckListener(groupPosition, childPosition, viewHolder.ivCheck));

        return convertView;
    }
    /**
     * Toggles one child's check state in datas, mirrors it into roomMap, then recounts the
     * selections for every group.
     */
    class MyOnClickCheckListener implements View.OnClickListener {
        private int groupPosition, childPosition;
        private ImageView ivCheck;

        public MyOnClickCheckListener(int groupPosition, int childPosition, ImageView imgCheck) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.ivCheck = imgCheck;
        }

        @Override
        public void onClick(View v) {
            // drugBeanList supplies the roomMap keys for this group, as it does for the group row.
            final int roomType = PackageOrderNewAct.drugBeanList.get(groupPosition).getRoomType();
            final int pos = PackageOrderNewAct.drugBeanList.get(groupPosition).getPos();
            if (datas.get(groupPosition).getmList().get(childPosition).isCheckType()) {
                ivCheck.setImageResource(R.drawable.unchecked);
                datas.get(groupPosition).getmList().get(childPosition).setCheckType(false);
                // Materials occupy the first rows of a group, so a material's childPosition is
                // also its index in packageLists.
                if (datas.get(groupPosition).getmList().get(childPosition).isMaterial()) {
                    PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(childPosition).setCheckType(false);
                } else {
                    //计算一共有多少主材
                    int materialNum = 0;
                    for (int i = 0; i < datas.get(groupPosition).getmList().size(); i++) {
                        if (datas.get(groupPosition).getmList().get(i).isMaterial()) {
                            materialNum++;
                        }
                    }
                    // Services follow all the materials, so their serviceLists index is
                    // childPosition minus the number of material rows. With 3 materials, child 4
                    // maps to service 1.
                    PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(childPosition - materialNum).setCheckType(false);
                }
            } else {
                // Checking an item uses the same material and service index mapping, with true
                // instead of false.
                ivCheck.setImageResource(R.drawable.checked);
                datas.get(groupPosition).getmList().get(childPosition).setCheckType(true);
                if (datas.get(groupPosition).getmList().get(childPosition).isMaterial()) {
                    PackageOrderNewAct.roomMap.get(roomType).get(pos).getPackageLists().get(childPosition).setCheckType(true);
                } else {
                    //计算一共有多少主材
                    int materialNum = 0;
                    for (int i = 0; i < datas.get(groupPosition).getmList().size(); i++) {
                        if (datas.get(groupPosition).getmList().get(i).isMaterial()) {
                            materialNum++;
                        }
                    }
                    PackageOrderNewAct.roomMap.get(roomType).get(pos).getServiceLists().get(childPosition - materialNum).setCheckType(true);
                }
            }
            //更新选择个数
            for (int rcm = 0; rcm < datas.size(); rcm++) {
                // Every group is recounted, not only the clicked one, by counting checked items in
                // datas. Each total goes to the drugBeanList entry at the same index, so
                // drugBeanList needs at least as many entries as datas.
                int count = 0;
                for (int i = 0; i < datas.get(rcm).getmList().size(); i++) {
                    if (datas.get(rcm).getmList().get(i).isCheckType()) {
                        count++;
                    }
                }
                PackageOrderNewAct.drugBeanList.get(rcm).setSelectNum(count);
            }
            // Sends the same message 101 as the group click.
            Message message=Message.obtain();
            message.what=101;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Counts checked materials and checked services for roomMap.get(roomType).get(rc). It returns
     * 0 when roomMap, the room-type list or the entry is missing, or when rc is past the end of
     * the list. The first argument is the position and the second is the room type, the reverse of
     * clickSelectStatus.
     */
    private int getSelectNum(int rc, int roomType) {
        int count = 0;
        if (PackageOrderNewAct.roomMap != null && PackageOrderNewAct.roomMap.get(roomType) != null
                && rc < PackageOrderNewAct.roomMap.get(roomType).size()
                && PackageOrderNewAct.roomMap.get(roomType).get(rc) != null) {
            for (int rcm = 0; rcm < PackageOrderNewAct.roomMap.get(roomType).get(rc).getPackageLists().size(); rcm++) {//主材
                packageList fmr = PackageOrderNewAct.roomMap.get(roomType).get(rc).getPackageLists().get(rcm);
                if (fmr.isCheckType()) count++;
            }

            for (int rcm = 0; rcm < PackageOrderNewAct.roomMap.get(roomType).get(rc).getServiceLists().size(); rcm++) {//服务加项
                serviceList fms = PackageOrderNewAct.roomMap.get(roomType).get(rc).getServiceLists().get(rcm);
                if (fms.isCheckType()) count++;
            }
        }
        return count;
    }

    /**
     * Only items with isAdd() take checkType, in both roomMap and datas; other items are set to
     * unchecked in roomMap alone. Service rows in datas are addressed at materialSize + rcs, where
     * materialSize counts every material, since each material is a row before the services.
     */
    private void clickSelectStatus(int roomType, int finalRc, int groupPosition, boolean checkType) {
        // Ends equal to the package list size, because it increments for every material, whether
        // or not it is added.
        int materialSize = 0;
        for (int rcm = 0; rcm < PackageOrderNewAct.roomMap.get(roomType).get(finalRc).getPackageLists().size(); rcm++) {
            packageList freederMat = PackageOrderNewAct.roomMap.get(roomType).get(finalRc).getPackageLists().get(rcm);
            materialSize++;
            if (freederMat.isAdd()) {
                freederMat.setCheckType(checkType);
                datas.get(groupPosition).getmList().get(rcm).setCheckType(checkType);
            } else {
                freederMat.setCheckType(false);
            }
        }

        for (int rcs = 0; rcs < PackageOrderNewAct.roomMap.get(roomType).get(finalRc).getServiceLists().size(); rcs++) {
            serviceList freederSer = PackageOrderNewAct.roomMap.get(roomType).get(finalRc).getServiceLists().get(rcs);
            if (freederSer.isAdd()) {
                freederSer.setCheckType(checkType);
                datas.get(groupPosition).getmList().get(materialSize + rcs).setCheckType(checkType);
            } else {
                freederSer.setCheckType(false);
            }
        }
        // Redraws all rows so the child checkboxes show the values just written into datas.
        notifyDataSetChanged();
    }
}
