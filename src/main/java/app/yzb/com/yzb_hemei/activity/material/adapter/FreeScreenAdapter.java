/*
 * Shows one filter list as rows of text in a RecyclerView. The list is read from static fields of
 * NewFreeMaterialsActivity and chosen by a screen number from 1 to 4 and by a flag that picks
 * either the plain lists or the ones ending in Self. onCreateViewHolder inflates one row layout,
 * onBindViewHolder writes the item's label and colors it by its choice state, and getItemCount
 * returns the size of the same list, so both must always pick the same list. The adapter keeps no
 * copy of the data, and a tap is passed on to the listener set through setMyOnItemClickListener.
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
import app.yzb.com.yzb_hemei.activity.material.NewFreeMaterialsActivity;

public class FreeScreenAdapter extends RecyclerView.Adapter<FreeScreenAdapter.ScreenViewHolder> {

    private Context mContext;
    /**
     * Picks which of the four lists is shown: 1 shows brand names, 2 to 4 show names, and any
     * other value gives zero rows because getItemCount leaves count at 0.
     */
    private int mScreenPosition ;
    /**
     * Stays null until setMyOnItemClickListener is called, and taps before then are dropped.
     */
    private ScreenItemClickListener mScreenItemClickListener;
    /**
     * True reads the lists without the Self suffix and false reads the ones with it; the value is
     * also handed to the listener on each tap.
     */
    private boolean isSys ;

    public FreeScreenAdapter(Context mContext, int mScreenPosition, boolean isSys) {
        this.mContext = mContext;
        this.mScreenPosition = mScreenPosition;
        this.isSys = isSys ;
    }

    @NonNull
    @Override
    public ScreenViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent so its layout params resolve, but with
        // attachToRoot false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_materials_screen_item,viewGroup,false) ;
        ScreenViewHolder viewHolder = new ScreenViewHolder(view) ;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenViewHolder screenViewHolder, final int position) {

        // The list picked here must match the one sized in getItemCount, or get(position) can run
        // past the end of the list.
        if (isSys) {
            switch (mScreenPosition) {
                case 1:
                    // Only the first list uses getBrandName. For example, screen 1 with isSys true
                    // at position 0 shows the brand name of the first item in dataForFrist.
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForFrist.get(position).getBrandName());

                    // Both branches set a color because rows are recycled; without the else, a row
                    // last bound to a chosen item would keep the theme color.
                    if (NewFreeMaterialsActivity.dataForFrist.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }

                    break;

                case 2:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForSecond.get(position).getName());
                    if (NewFreeMaterialsActivity.dataForSecond.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 3:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForThird.get(position).getName());
                    if (NewFreeMaterialsActivity.dataForThird.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 4:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForFourth.get(position).getName());
                    if (NewFreeMaterialsActivity.dataForFourth.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;
            }

        } else {
            switch (mScreenPosition) {
                case 1:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForFristSelf.get(position).getBrandName());

                    if (NewFreeMaterialsActivity.dataForFristSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }

                    break;

                case 2:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForSecondSelf.get(position).getName());
                    if (NewFreeMaterialsActivity.dataForSecondSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 3:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForThirdSelf.get(position).getName());
                    if (NewFreeMaterialsActivity.dataForThirdSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;

                case 4:
                    screenViewHolder.tvName.setText(NewFreeMaterialsActivity.dataForFourthSelf.get(position).getName());
                    if (NewFreeMaterialsActivity.dataForFourthSelf.get(position).isChoice()){
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                    } else {
                        screenViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.screenColorTheme));
                    }
                    break;
            }
        }



        // A fresh listener is attached on every bind. It captures the position passed to this bind
        // along with the screen number and flag, so the receiver can find the tapped item in the
        // matching static list.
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
        // Stays 0 when the screen number is outside 1 to 4, and RecyclerView then binds no rows.
        int count = 0 ;
        if (isSys) {
            switch (mScreenPosition) {
                case 1:
                    // The size is read on every call rather than stored, so after the static list
                    // changes, the adapter must be notified for RecyclerView to pick up the new
                    // count.
                    count = NewFreeMaterialsActivity.dataForFrist.size() ;
                    break;

                case 2:
                    count = NewFreeMaterialsActivity.dataForSecond.size() ;
                    break;

                case 3:
                    count = NewFreeMaterialsActivity.dataForThird.size() ;
                    break;

                case 4:
                    count = NewFreeMaterialsActivity.dataForFourth.size() ;
                    break;
            }
        } else {
            switch (mScreenPosition) {
                case 1:
                    count = NewFreeMaterialsActivity.dataForFristSelf.size() ;
                    break;

                case 2:
                    count = NewFreeMaterialsActivity.dataForSecondSelf.size() ;
                    break;

                case 3:
                    count = NewFreeMaterialsActivity.dataForThirdSelf.size() ;
                    break;

                case 4:
                    count = NewFreeMaterialsActivity.dataForFourthSelf.size() ;
                    break;
            }
        }

        return count;
    }

    /**
     * Caches the row's only text view so each bind skips the lookup.
     */
    class ScreenViewHolder extends RecyclerView.ViewHolder {

        TextView tvName ;

        public ScreenViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = (TextView)itemView.findViewById(R.id.tv_screen_item_content);
        }
    }

    /**
     * Gets the tapped row view, the adapter position, the screen number and the list flag, which
     * together are enough to find the item.
     */
    public interface ScreenItemClickListener {
        void OnItemClick(View view, int position, int ScreenPosition, boolean isSys);
    }

    /**
     * Replaces any earlier listener, and passing null stops taps from being reported.
     */
    public void setMyOnItemClickListener (ScreenItemClickListener screenItemClickListener) {
        mScreenItemClickListener = screenItemClickListener;
    }
}
