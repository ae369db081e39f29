/*
 * Turns each FiltEntity of a shared list into a single-line TextView, reusing a recycled view only
 * when it is already a TextView and otherwise building one with fixed text size and padding.
 * Selection is read from the entity on every getView call and a new background is built each time
 * to match it; a null list gives zero labels.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.bean.FiltEntity;

import java.util.List;

/**
 * The filter labels of a LabelFlowLayout: one rounded label per entry showing its name, orange
 * when the entry is selected and grey otherwise. The list is kept by reference; call
 * notifyDataSetChanged after changing it.
 */
public class LabelAdapter extends BaseAdapter {

    private static final int SELECTED_COLOR = Color.parseColor("#F87243");
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#666666");
    private static final int NORMAL_BORDER_COLOR = Color.parseColor("#DDDDDD");

    private final Context context;
    private final List<FiltEntity> list;

    public LabelAdapter(Context context, List<FiltEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public FiltEntity getItem(int position) {
        // Only asked for positions below getCount, so a null list is never reached here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label;
        // A recycled view of another type is dropped and a new label built, so the one-time setup
        // below runs only for new labels.
        if (convertView instanceof TextView) {
            label = (TextView) convertView;
        } else {
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int h = dp(12);
            int v = dp(5);
            label.setPadding(h, v, h, v);
        }
        FiltEntity entity = getItem(position);
        boolean selected = entity.isSelect();
        label.setText(entity.getName());
        label.setTextColor(selected ? SELECTED_COLOR : NORMAL_TEXT_COLOR);
        // A fresh drawable per call keeps labels from sharing one mutable background, whose stroke
        // colour would otherwise change on every label at once.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(Color.WHITE);
        // dp(1) rounds to 0 only when density is below 0.5; Math.max keeps the border at least one
        // pixel wide.
        background.setStroke(Math.max(1, dp(1)), selected ? SELECTED_COLOR : NORMAL_BORDER_COLOR);
        label.setBackground(background);
        return label;
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, dp(14) is
        // (int)(38.5 + 0.5) = 39.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
