/*
 * Builds and shows a dialog where the user sets a count for each room type taken from the app-wide
 * base info and, for orders that are not package orders, picks one of three fee modes. A
 * three-column grid adapter binds each room type. Its add and reduce buttons and the tile itself
 * change the item's count and chosen flag and keep a running total in selectSum. Confirm packs
 * that total, the mode and the edited list into a Message with what 99 and posts it to the
 * caller's Handler. selectSum and freeType are instance fields that are reset each time the dialog
 * view is converted, so a reused instance starts from zero and mode 1.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ChoiceRoomBean;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderAddRoomDialog {
    /**
     * Read from APP.baseInfo on each addRoomDialog call; the adapter binds this list directly.
     */
    private List<BaseResultInfo.BodyBean.RoomTypeListBean> roomTypeList;
    /**
     * Running total of rooms chosen across all types. The add, reduce and tile listeners raise and
     * lower it, and it is sent as arg1 on confirm.
     */
    private int selectSum;
    /**
     * Fee mode 1, 2 or 3, set by the three mode buttons and sent as arg2. It stays 1 when the mode
     * row is hidden for package orders.
     */
    private int freeType = 1;

    /**
     * Shows the dialog through supportFragmentManager. mListRoomLabel may be null; it supplies
     * per-label counts already taken, which lower each type's cap. mHandler receives the result
     * message.
     */
    public void addRoomDialog(final Context mContext, FragmentManager supportFragmentManager, final boolean isPackageOrder, final List<ChoiceRoomBean> mListRoomLabel,final Handler mHandler) {
        roomTypeList = APP.baseInfo.getBody().getRoomTypeList();
        final BaseNiceDialog dialog;
        dialog = NiceDialog.init()
                .setLayoutId(R.layout.choice_room_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Resetting here ties both values to this view conversion, so totals or a
                        // mode left from an earlier showing on the same instance do not carry
                        // over.
                        selectSum = 0;
                        freeType = 1;
                        final AutoLinearLayout mode_type_ll = holder.getView(R.id.mode_type_ll);
                        // Package orders do not choose a mode, so the row is hidden and freeType
                        // keeps the 1 set just above.
                        if (isPackageOrder) {
                            mode_type_ll.setVisibility(View.GONE);
                        } else {
                            mode_type_ll.setVisibility(View.VISIBLE);
                        }
                        final TextView mode_type_1 = holder.getView(R.id.mode_type_1);
                        final TextView mode_type_2 = holder.getView(R.id.mode_type_2);
                        final TextView mode_type_3 = holder.getView(R.id.mode_type_3);
                        AutoLinearLayout ll_confirm = holder.getView(R.id.ll_confirm);
                        ImageView imgNoRecord = holder.getView(R.id.imgNoRecord);
                        final RecyclerView recycler = holder.getView(R.id.recycler);
                        // Starts with mode 1 highlighted to match freeType = 1.
                        mode_type_1.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        mode_type_2.setTextColor(mContext.getResources().getColor(R.color.gray));
                        mode_type_3.setTextColor(mContext.getResources().getColor(R.color.gray));
                        mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                        mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                        mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                        // A new list holding the same bean objects as roomTypeList. Edits made
                        // through mRoomList therefore show up in the adapter, which binds
                        // roomTypeList. This is also the list sent to the handler.
                        final List<BaseResultInfo.BodyBean.RoomTypeListBean> mRoomList = new ArrayList<>();
                        mRoomList.addAll(roomTypeList);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                        recycler.setLayoutManager(gridLayoutManager);
                        SingleReAdpt<BaseResultInfo.BodyBean.RoomTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.BodyBean.RoomTypeListBean>(mContext, roomTypeList, R.layout.item_choice_room_dialog) {
                            @Override
                            public void BindAdapterData(final BaseReHolder holder, final int position, BaseResultInfo.BodyBean.RoomTypeListBean item) {
                                AutoLinearLayout layout = holder.getView(R.id.layoutChoiceRoom);
                                final ImageView imgReduce = holder.getView(R.id.imgRoomReduce);
                                final ImageView imgRoomAdd = holder.getView(R.id.imgRoomAdd);
                                final TextView tvRoomName = holder.getView(R.id.tvRoomName);
                                final TextView tvRoomNum = holder.getView(R.id.tvRooNum);
                                // Chosen tiles get the orange background, the selected reduce icon
                                // and a white label; others get the grey look.
                                if (item.isChoice()) {
                                    layout.setBackgroundResource(R.drawable.bk_orange);
                                    imgReduce.setImageResource(R.drawable.reduce_arrow_select_icon);
                                    tvRoomName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                } else {
                                    layout.setBackgroundResource(R.drawable.bk_gray_deep);
                                    imgReduce.setImageResource(R.drawable.reduce_arrow_unselect_icon);
                                    tvRoomName.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                                }
                                tvRoomName.setText(item.getLabel());
                                // The shown count is capped at 26 even if the bean holds more. The
                                // add and reduce listeners read this text back as the current
                                // count.
                                if (item.getItemCount() > 26) {
                                    tvRoomNum.setText("26");
                                } else {
                                    tvRoomNum.setText(item.getItemCount() + "");
                                }
                                imgReduce.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Works from the shown number rather than the bean. For
                                        // example, a shown 3 becomes 2 and selectSum drops by one.
                                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                        if (itmeCount != 0) {
                                            if (itmeCount > 0) {
                                                itmeCount--;
                                                mRoomList.get(position).setItemCount(itmeCount);
                                                notifyDataSetChanged();
                                                selectSum--;
                                            }
                                        }
                                        // Reaching zero, including a tap when it was already zero,
                                        // clears the chosen flag so the tile turns grey.
                                        if (itmeCount == 0) {
                                            mRoomList.get(position).setChoice(false);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                        // Count already used for this label in mListRoomLabel,
                                        // matched by label text. It is 0 when the list is null or
                                        // has no match.
                                        int startCount=0;
                                        if (mListRoomLabel != null) {
                                            for (int i = 0; i < mListRoomLabel.size(); i++) {
                                                if (mListRoomLabel.get(i).getRoomLable().equals(mRoomList.get(position).getLabel())) {
                                                    startCount = mListRoomLabel.get(i).getRoomCounr();
                                                    break;
                                                }
                                            }
                                        }
                                        // The cap is 26 minus startCount. With startCount 20 and 6
                                        // shown, 6 >= 6 shows the limit toast. With 5 shown, the
                                        // count becomes 6, the tile is chosen and selectSum rises
                                        // by one.
                                        if(itmeCount>=26-startCount){
                                            ToastUtils.show("数量最多为26");
                                        }else {
                                            itmeCount++;
                                            mRoomList.get(position).setItemCount(itmeCount);
                                            mRoomList.get(position).setChoice(true);
                                            notifyDataSetChanged();
                                            selectSum++;
                                        }
                                    }
                                });
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only the tapped position changes. A chosen tile is
                                        // cleared and its whole count is removed from selectSum;
                                        // an unchosen tile is set to count 1 and adds one.
                                        for (int i = 0; i < mRoomList.size(); i++) {
                                            if (i == position) {
                                                if (mRoomList.get(position).isChoice()) {
                                                    selectSum -= mRoomList.get(position).getItemCount();
                                                    mRoomList.get(position).setChoice(false);
                                                    mRoomList.get(position).setItemCount(0);
                                                } else {
                                                    selectSum++;
                                                    mRoomList.get(position).setItemCount(1);
                                                    mRoomList.get(position).setChoice(true);
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        };
                        recycler.setAdapter(singleReAdpt);

                        ll_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog closes only when something is chosen, but the message
                                // is posted either way. The handler therefore also gets arg1 of 0
                                // while the dialog stays open.
                                if (selectSum > 0) {
                                    dialog.dismiss();
                                }
                                Message message = Message.obtain();
                                message.arg1 = selectSum;
                                message.arg2 = freeType;
                                message.obj = mRoomList;
                                // what 99 marks this result for the handler: arg1 holds total
                                // rooms, arg2 the fee mode and obj the edited list.
                                message.what = 99;
                                mHandler.sendMessage(message);
                            }
                        });
                        // Each mode button sets freeType, highlights itself and greys the other
                        // two.
                        mode_type_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                freeType = 1;
                                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.gray));
                                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.gray));
                                mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                                mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                                mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                            }
                        });
                        mode_type_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                freeType = 2;
                                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.gray));
                                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.gray));
                                mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                                mode_type_2.setBackgroundResource(R.drawable.bk_orange_gray_round);
                                mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                            }
                        });
                        mode_type_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                freeType = 3;
                                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.gray));
                                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.gray));
                                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                                mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                                mode_type_3.setBackgroundResource(R.drawable.bk_orange_gray_round);
                            }
                        });
                    }
                }).setShowBottom(false)
                .show(supportFragmentManager);
        // Cancelling is switched off on the shown dialog, leaving the dismiss call in the confirm
        // listener as the close path this class provides.
        dialog.setCancelable(false);
        dialog.setOutCancel(false);
    }
}
