/*
 * Shows one of the four Self filter lists held in static fields of MaterialsFragment as text rows
 * in a RecyclerView, chosen by a screen number from 1 to 4. onBindViewHolder labels and colors
 * each row from the item at its position, and getItemCount returns that same list's size, so the
 * two switches must stay aligned. Taps go to an optional listener with the position and screen
 * number.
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

public class SelfScreenAdapter extends RecyclerView.Adapter<SelfScreenAdapter.ScreenViewHolder> {

    private Context mContext;
    /**
     * Numbers 1 to 4 pick a list, and other values make getItemCount return 0.
     */
    private int mScreenPosition ;
    private ScreenItemClickListener mScreenItemClickListener;

    public SelfScreenAdapter(Context mContext, int mScreenPosition) {
        this.mContext = mContext;
        this.mScreenPosition = mScreenPosition;
    }

    @NonNull
    @Override
    public ScreenViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params, while attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_materials_screen_item,viewGroup,false) ;
        ScreenViewHolder viewHolder = new ScreenViewHolder(view) ;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenViewHolder screenViewHolder, final int position) {

            // Only the Self lists are read here; unlike ScreenAdapter, there is no flag to switch
            // to the other lists.
            switch (mScreenPosition) {
                case 1:
                    // Screen 1 shows the brand name, and screens 2 to 4 show the item name.
                    screenViewHolder.tvName.setText(MaterialsFragment.dataForFristSelf.get(position).getBrandName());

                    // Text color follows isChoice: colorTheme when chosen, screenColorTheme
                    // otherwise. Both are set because a recycled row keeps whatever color was last
                    // applied.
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



        // Rebound on each bind with this call's position; the listener gets no flag because only
        // Self lists are used.
        screenViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScreenItemClickListener != null) {
                    mScreenItemClickListener.OnItemClick(v,position,mScreenPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Left at 0 for any screen number outside 1 to 4, so no row is bound.
        int count = 0 ;

        switch (mScreenPosition) {
            case 1:
                // Read fresh on each call from the shared static list, so changes to that list
                // only reach the view after the adapter is notified.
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


        return count;
    }

    /**
     * Holds the row's text view found once at creation.
     */
    class ScreenViewHolder extends RecyclerView.ViewHolder {

        TextView tvName ;

        public ScreenViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = (TextView)itemView.findViewById(R.id.tv_screen_item_content);
        }
    }

    /**
     * Reports the tapped view, its position and the screen number.
     */
    public interface ScreenItemClickListener {
        void OnItemClick(View view, int position, int ScreenPosition);
    }

    /**
     * Overwrites any earlier listener, and null disables tap reporting.
     */
    public void setMyOnItemClickListener (ScreenItemClickListener screenItemClickListener) {
        mScreenItemClickListener = screenItemClickListener;
    }
}
