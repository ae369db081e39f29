/*
 * Screen for choosing how many rooms of each room type go into an order, together with one of
 * three modes held in freeType. It reads its starting state from intent extras: the mode, the room
 * types, the counts chosen earlier and the order origin. It then shows a list where the add and
 * reduce buttons change each type's count, limited so that the earlier count plus the new one
 * never goes past 10. selectSum keeps the net number of successful taps. Confirm sends the mode,
 * that sum and the changed list back to the caller with result code 99 and closes the screen.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ChoiceRoomBean;
import app.yzb.com.yzb_hemei.bean.RoomTypeResult;
import app.yzb.com.yzb_hemei.presenter.PackageRoomPresenter;
import app.yzb.com.yzb_hemei.view.IPackageRoomView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAddRoomAct extends MvpActivity<IPackageRoomView, PackageRoomPresenter> implements IPackageRoomView {

    /**
     * Net count of add taps minus reduce taps that changed a count; it starts at 0 and ignores any
     * counts the items already had on arrival.
     */
    private int selectSum;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mode_type_ll)
    AutoLinearLayout mode_type_ll;
    @Bind(R.id.mode_type_1)
    TextView mode_type_1;
    @Bind(R.id.mode_type_2)
    TextView mode_type_2;
    @Bind(R.id.mode_type_3)
    TextView mode_type_3;
    @Bind(R.id.mode_ind_1)
    ImageView mode_ind_1;
    @Bind(R.id.mode_ind_2)
    ImageView mode_ind_2;
    @Bind(R.id.mode_ind_3)
    ImageView mode_ind_3;
    @Bind(R.id.ll_confirm)
    AutoLinearLayout ll_confirm;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Selected mode, 1 to 3; it is overwritten from the intent and by the three mode tabs, and
     * returned on confirm.
     */
    private int freeType = 1;
    /**
     * Comes from the intent and backs the adapter; mRoomList receives the same element objects, so
     * a change made through mRoomList.get(position) also changes the row the adapter shows.
     */
    private List<BaseResultInfo.BodyBean.RoomTypeListBean> roomTypeList = new ArrayList<>();
    private List<BaseResultInfo.BodyBean.RoomTypeListBean> mRoomList = new ArrayList<>();
    private SingleReAdpt<BaseResultInfo.BodyBean.RoomTypeListBean> singleReAdpt;
    private Toast mToast;
    private boolean mIsActivityPaused;
    /**
     * A value of 1 hides the mode row; any other value, including the default 0, shows it.
     */
    private int orderFromType;
    /**
     * Counts per room label chosen before this screen opened; it may be null when the caller did
     * not send it.
     */
    private List<ChoiceRoomBean> mListRoomLabel;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init, which reads the bound views, and mContext has to be set
        // first because initRoomView resolves colours and builds the adapter with it.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void getRoomTypeSuccuss(RoomTypeResult result) {
    }

    @Override
    public void getRoomTypeFail(String errorCode) {

    }


    @Override
    public void initListener() {
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.choice_room_dialog_layout;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }


    @Override
    public void initData() {

    }

    private void init() {
        tvTitle.setText("请选择户型");
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRoomView();
    }


    /**
     * 初始化View
     */
    private void initRoomView() {
        // A freeType outside 1 to 3 matches no case below, so the tabs keep their layout styling
        // while the value is still returned on confirm.
        freeType = getIntent().getIntExtra("freeType", 1);
        // The caller must send roomTypeList; without it this is null and the addAll further down
        // throws.
        roomTypeList = (List<BaseResultInfo.BodyBean.RoomTypeListBean>) getIntent().getSerializableExtra("roomTypeList");
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
        orderFromType = getIntent().getIntExtra("OrderFromType", 0);

        if (orderFromType == 1) {
            mode_type_ll.setVisibility(View.GONE);
        } else {
            mode_type_ll.setVisibility(View.VISIBLE);
        }

        switch (freeType) {
            case 1:
                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.oranange_color));
                mode_ind_1.setImageResource(R.drawable.order_room_select);
                mode_ind_2.setImageResource(R.drawable.order_room_unselect);
                mode_ind_3.setImageResource(R.drawable.order_room_unselect);
                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                break;
            case 2:
                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.oranange_color));
                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_ind_1.setImageResource(R.drawable.order_room_unselect);
                mode_ind_2.setImageResource(R.drawable.order_room_select);
                mode_ind_3.setImageResource(R.drawable.order_room_unselect);
                break;
            case 3:
                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.oranange_color));
                mode_ind_1.setImageResource(R.drawable.order_room_unselect);
                mode_ind_2.setImageResource(R.drawable.order_room_unselect);
                mode_ind_3.setImageResource(R.drawable.order_room_select);
                break;
        }

        // addAll copies references in the same order, so positions in mRoomList match the
        // adapter's positions.
        mRoomList.addAll(roomTypeList);
        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.gray_line), ReItemDivider.Orientation.VERTICAL));
        recycler.setLayoutManager(layotManager);

        // Each row is bound from the item's count and chosen flag, and both button handlers change
        // the item and then redraw every row.
        singleReAdpt = new SingleReAdpt<BaseResultInfo.BodyBean.RoomTypeListBean>(mContext, roomTypeList, R.layout.item_choice_room_dialog) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BaseResultInfo.BodyBean.RoomTypeListBean item) {
                final ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
                TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);

                // The chosen flag alone decides whether the reduce button looks enabled; a row
                // showing 0 still looks enabled if the flag was left true.
                if (item.isChoice()) {
                    imgReduce.setImageResource(R.drawable.room_reduce_selector);
                } else {
                    imgReduce.setImageResource(R.drawable.order_room_reduce_unclick);
                }
                tvRoomName.setText(item.getLabel());
                // A stored count above 10 is shown as 10. At exactly 10 the add icon switches to
                // its disabled look.
                if (item.getItemCount() > 10) {
                    tvRoomNum.setText("10");
                } else {
                    if (item.getItemCount() == 10) {
                        imgRoomAdd.setImageResource(R.drawable.order_room_add_unclick);
                    } else {
                        imgRoomAdd.setImageResource(R.drawable.room_add_selector);
                    }
                    tvRoomNum.setText(item.getItemCount() + "");
                }

                //减
                imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read from the displayed text, not from the item, so a
                        // stored 12 shown as "10" becomes 9 after one tap.
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        // At zero or below nothing changes and selectSum is left as it is.
                        if (itmeCount == 0 || itmeCount < 0) {
                        } else {
                            itmeCount--;
                            mRoomList.get(position).setItemCount(itmeCount);
                            notifyDataSetChanged();
                            selectSum -= 1;
                        }
                        // Reaching zero clears the chosen flag; this also happens when the count
                        // was already 0 and the tap did nothing.
                        if (itmeCount == 0) {
                            mRoomList.get(position).setChoice(false);
                            notifyDataSetChanged();
                        }
                    }
                });

                //--加
                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());

                        // count already chosen for this room type before opening this screen
                        int startCount = 0;
                        if( mListRoomLabel != null) {
                            for (int i = 0; i < mListRoomLabel.size(); i++) {
                                if( mListRoomLabel.get(i).getRoomLable().equals(mRoomList.get(position).getLabel())) {
                                    startCount = mListRoomLabel.get(i).getRoomCounr();
                                    break;
                                }

                            }
                        }
                        // The limit is 10 minus the earlier count. With an earlier count of 3,
                        // taps raise the count up to 7; at 7 the test 7 >= 7 holds and only the
                        // toast appears, so the two counts together never pass 10.
                        if (itmeCount >= 10 - startCount) {
                            showToastTips("数量最多为10");
                        } else {
                            itmeCount++;
                            mRoomList.get(position).setItemCount(itmeCount);
                            // Adding marks the type as chosen, which turns on the reduce button's
                            // enabled look when the rows are redrawn.
                            mRoomList.get(position).setChoice(true);
                            // notifyDataSetChanged rebinds every row, so the text and both icons
                            // show the new count; the handlers rely on that text at the next tap.
                            notifyDataSetChanged();
                            selectSum += 1;
                        }
                    }
                });
            }
        };
        recycler.setAdapter(singleReAdpt);

        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launching intent is reused, so its original extras travel back alongside the
                // new bundle.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("selectSum", selectSum);
                bundle.putInt("freeType", freeType);
                // mRoomList is an ArrayList holding the elements that arrived as a serializable
                // extra, so the cast and the bundle write succeed.
                bundle.putSerializable("mRoomList", (Serializable) mRoomList);
                intent.putExtra("bundle", bundle);
                // The caller has to match result code 99 to read this bundle.
                setResult(99, intent);
                finish();
            }
        });

        mode_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode tabs change only freeType and the tab styling; the list and selectSum
                // are left untouched.
                freeType = 1;
                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.oranange_color));
                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_ind_1.setImageResource(R.drawable.order_room_select);
                mode_ind_2.setImageResource(R.drawable.order_room_unselect);
                mode_ind_3.setImageResource(R.drawable.order_room_unselect);
            }
        });
        mode_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeType = 2;
                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.oranange_color));
                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_ind_1.setImageResource(R.drawable.order_room_unselect);
                mode_ind_2.setImageResource(R.drawable.order_room_select);
                mode_ind_3.setImageResource(R.drawable.order_room_unselect);
            }
        });
        mode_type_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeType = 3;
                mode_type_1.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_2.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mode_type_3.setTextColor(mContext.getResources().getColor(R.color.oranange_color));
                mode_ind_1.setImageResource(R.drawable.order_room_unselect);
                mode_ind_2.setImageResource(R.drawable.order_room_unselect);
                mode_ind_3.setImageResource(R.drawable.order_room_select);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets showToastTips display messages again once the screen is in front.
        mIsActivityPaused = false;
    }

    @NonNull
    @Override
    public PackageRoomPresenter createPresenter() {
        return new PackageRoomPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here keeps a pending limit message from staying on screen after the user
        // leaves.
        if (mToast != null) {
            mToast.cancel();
        }
        mIsActivityPaused = true;
    }

    private void showToastTips(final String tips) {
        // While the screen is paused the message is dropped rather than queued.
        if (!mIsActivityPaused) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelling the previous toast makes repeated taps at the limit replace the
                    // message instead of stacking one message after another.
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = Toast.makeText(OrderAddRoomAct.this.mContext, tips, Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }
    }

}
