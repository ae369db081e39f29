/*
 * Offers the choices as a tap-to-check list in a Dialog instead of the library's scrolling wheels,
 * so the chosen option is the checked row and not the row under a centre line.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker (the library isn't served): a dialog at the
 * bottom of the screen with "取消" and "确定" over one list column showing each option's
 * toString(). The first option starts chosen; "确定" reports the chosen position to the listener,
 * with 0 for the two columns this picker doesn't show. An empty list reports nothing.
 */
public class OptionsPickerView<T> {

    private static final int VISIBLE_ROWS = 5;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final float lineSpacingMultiplier;
    private final List<T> options = new ArrayList<>();
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, float lineSpacingMultiplier) {
        this.context = context;
        this.listener = listener;
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
    }

    public void show() {
        final float density = context.getResources().getDisplayMetrics().density;
        final int textSp = 18;
        final int rowPadding = (int) (textSp * density * (lineSpacingMultiplier - 1) / 2);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        final TextView cancel = button("取消", density);
        final TextView confirm = button("确定", density);
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> labels = new ArrayList<>();
        for (T option : options) {
            labels.add(String.valueOf(option));
        }
        final ListView column = new ListView(context);
        column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        column.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
                row.setPadding(row.getPaddingLeft(), rowPadding, row.getPaddingRight(), rowPadding);
                return row;
            }
        });
        if (!labels.isEmpty()) {
            column.setItemChecked(0, true);
        }
        int rowHeight = (int) (textSp * density * lineSpacingMultiplier + 24 * density);
        root.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * VISIBLE_ROWS));

        // By default the library lays its picker over the activity's content view instead of
        // opening a Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int chosen = column.getCheckedItemPosition();
                if (!options.isEmpty() && listener != null) {
                    listener.onOptionsSelect(chosen == ListView.INVALID_POSITION ? 0 : chosen, 0, 0, v);
                }
            }
        });
        dialog.show();
    }

    private TextView button(String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#057dff"));
        int pad = (int) (14 * density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
