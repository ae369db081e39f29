package app.yzb.com.yzb_hemei.widget.recyclerview;

import android.view.View;

/**
 * The row holder of {@link SingleReAdpt}: child views by id, and the row's own root view.
 */
public class BaseReHolder extends SuperViewHolder {

    public BaseReHolder(View itemView) {
        super(itemView);
    }

    public View getRootView() {
        return itemView;
    }
}
