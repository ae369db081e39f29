/*
 * Shows one filter list as colored text rows in a RecyclerView, with the data held in static list
 * fields of MaterialsFragment. A screen number from 1 to 4 and a boolean choose one of eight
 * lists: the flag picks the plain lists or the Self lists, and the number picks which one.
 * onBindViewHolder and getItemCount each repeat the same two-level switch, so a list added to one
 * must be added to the other. A row tap reports the position, screen number and flag to the
 * listener registered with setMyOnItemClickListener.
 */
package app.yzb.com.yzb_hemei.activity.material.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.ScreenViewHolder> {

    private Context mContext;
    /**
     * Valid values are 1 to 4; any other number leaves the adapter empty because no case in
     * getItemCount assigns a count.
     */
    private int mScreenPosition ;
    /**
     * Optional; onClick checks for null before calling it.
     */
    private ScreenItemClickListener mScreenItemClickListener;
    /**
     * Chooses between the lists without the Self suffix (true) and the ones with it (false).
     */
    private boolean isSys ;

    public ScreenAdapter(Context mContext, int mScreenPosition, boolean isSys) {
        this.mContext = mContext;
        this.mScreenPosition = mScreenPosition;
        this.isSys = isSys ;
    }

    @NonNull
    @Override
    public ScreenViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView can add and recycle the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_materials_screen_item,viewGroup,false) ;
        ScreenViewHolder viewHolder = new ScreenViewHolder(view) ;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenViewHolder screenViewHolder, final int position) {

        // Each case reads the item at position twice, once for the text and once for the color, so
        // the list must not change between those reads.
        if (isSys) {
            switch (mScreenPosition) {
                case 1:
                    // Screen 1 items are labeled with getBrandName, while the other screens use
                    // getName.
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForFrist.get(position).getBrandName());

                    // A chosen item gets colorTheme and any other gets screenColorTheme; the color
                    // is set either way so a recycled row never keeps the color from its last
                    // item.
                    if (MaterialsFragment.dataForFrist.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }

                    break;

                case 2:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForSecond.get(position).getName());
                    if (MaterialsFragment.dataForSecond.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 3:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForThird.get(position).getName());
                    if (MaterialsFragment.dataForThird.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 4:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForFourth.get(position).getName());
                    if (MaterialsFragment.dataForFourth.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;
            }

        } else {
            switch (mScreenPosition) {
                case 1:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForFristSelf.get(position).getBrandName());

                    if (MaterialsFragment.dataForFristSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }

                    break;

                case 2:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForSecondSelf.get(position).getName());
                    if (MaterialsFragment.dataForSecondSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 3:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForThirdSelf.get(position).getName());
                    if (MaterialsFragment.dataForThirdSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 4:
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForFourthSelf.get(position).getName());
                    if (MaterialsFragment.dataForFourthSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;
            }
        }



        // The click handler closes over this bind's position, so it reports the index the row had
        // when it was last bound.
        screenViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScreenItemClickListener != null) {
                    mScreenItemClickListener.OnItemClick(v,position,mScreenPosition,isSys);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Defaults to 0 so an unknown screen number shows an empty list instead of failing.
        int count = 0 ;
        if (isSys) {
            switch (mScreenPosition) {
                case 1:
                     // RecyclerView calls this before binding, so the count decides which
                     // positions onBindViewHolder may be asked for; for example, a size of 5
                     // allows positions 0 to 4.
                     count = MaterialsFragment.dataForFrist.size() ;
                    break;

                case 2:
                    count = MaterialsFragment.dataForSecond.size() ;
                    break;

                case 3:
                    count = MaterialsFragment.dataForThird.size() ;
                    break;

                case 4:
                    count = MaterialsFragment.dataForFourth.size() ;
                    break;
            }
        } else {
            switch (mScreenPosition) {
                case 1:
                    count = MaterialsFragment.dataForFristSelf.size() ;
                    break;

                case 2:
                    count = MaterialsFragment.dataForSecondSelf.size() ;
                    break;

                case 3:
                    count = MaterialsFragment.dataForThirdSelf.size() ;
                    break;

                case 4:
                    count = MaterialsFragment.dataForFourthSelf.size() ;
                    break;
            }
        }

        return count;
    }

    /**
     * Keeps a reference to the label view so it is found only once per row.
     */
    class ScreenViewHolder extends RecyclerView.ViewHolder {

        TextView tvName ;

        public ScreenViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = (TextView)itemView.findViewById(R.id.tv_screen_item_content);
        }
    }

    /**
     * The boolean tells the receiver which family of lists the position belongs to.
     */
    public interface ScreenItemClickListener {
        void OnItemClick(View view, int position, int ScreenPosition, boolean isSys);
    }

    /**
     * Only one listener is kept, and a later call overwrites it.
     */
    public void setMyOnItemClickListener (ScreenItemClickListener screenItemClickListener) {
        mScreenItemClickListener = screenItemClickListener;
    }
}
