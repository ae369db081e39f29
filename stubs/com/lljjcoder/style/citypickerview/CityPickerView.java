/*
 * Unlike the library's picker, whose levels are wheels that select whatever item turns under the
 * centre line, each level here is a plain list where only a tap chooses a row, so scrolling alone
 * never changes the choice or refills the next level.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for CityPicker's picker (the library isn't served): a dialog at the bottom of the
 * screen with a title bar (cancel, title, confirm) over one list column per level (province, city,
 * district, as the config's wheel type says). Choosing a province refills the cities, choosing a
 * city refills the districts. Confirm hands the chosen beans to the listener (null for levels not
 * shown); cancel, back or a tap outside calls onCancel. The regions come from the data file
 * cities.json beside this class (a few provinces with real names and codes), read through the
 * class loader, or from stubs/ under the working folder when the class path lacks it.
 */
public class CityPickerView {

    private static final String DATA = "cities.json";
    private static final String DATA_IN_TREE = "stubs/com/lljjcoder/style/citypickerview/" + DATA;
    private static final int ROW_DP = 44;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> regions = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        if (regions.isEmpty()) {
            regions.addAll(loadRegions());
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            return;
        }
        final List<ProvinceBean> provinces = new ArrayList<>();
        for (ProvinceBean province : regions) {
            String id = province.getId() == null ? "" : province.getId();
            boolean gat = id.startsWith("71") || id.startsWith("81") || id.startsWith("82");
            if (!gat || config.isShowGAT()) {
                provinces.add(province);
            }
        }
        int levels = config.getWheelType().ordinal() + 1;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.getTitleBackgroundColor());
        TextView cancel = barText(config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor(), density);
        TextView title = barText(config.getTitle(), config.getTitleTextSize(), config.getTitleTextColor(), density);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(config.getConfirmText(), config.getConfirmTextSize(), config.getConfirmTextColor(), density);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        int height = config.getVisibleItems() * (int) (ROW_DP * density)
                + Math.max(0, config.getVisibleItems() - 1) * config.getLineHeight();
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        final Column<ProvinceBean> provinceColumn = new Column<>(wheels);
        final Column<CityBean> cityColumn = levels > 1 ? new Column<CityBean>(wheels) : null;
        final Column<DistrictBean> districtColumn = levels > 2 ? new Column<DistrictBean>(wheels) : null;

        provinceColumn.setItems(provinces, indexOf(provinces, config.getDefaultProvinceName()));
        if (cityColumn != null) {
            List<CityBean> cities = citiesOf(provinceColumn.chosen());
            cityColumn.setItems(cities, indexOf(cities, config.getDefaultCityName()));
        }
        if (districtColumn != null) {
            List<DistrictBean> districts = districtsOf(cityColumn.chosen());
            districtColumn.setItems(districts, indexOf(districts, config.getDefaultDistrict()));
        }
        provinceColumn.onChoose = new Runnable() {
            @Override
            public void run() {
                if (cityColumn != null) {
                    cityColumn.setItems(citiesOf(provinceColumn.chosen()), 0);
                    cityColumn.onChoose.run();
                }
            }
        };
        if (cityColumn != null) {
            cityColumn.onChoose = new Runnable() {
                @Override
                public void run() {
                    if (districtColumn != null) {
                        districtColumn.setItems(districtsOf(cityColumn.chosen()), 0);
                    }
                }
            };
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(config.isShowBackground() ? 0.5f : 0f);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(provinceColumn.chosen(),
                            cityColumn == null ? null : cityColumn.chosen(),
                            districtColumn == null ? null : districtColumn.chosen());
                }
            }
        });
        dialog.show();
    }

    private static List<CityBean> citiesOf(ProvinceBean province) {
        return province == null ? Collections.<CityBean>emptyList() : province.getCityList();
    }

    private static List<DistrictBean> districtsOf(CityBean city) {
        return city == null ? Collections.<DistrictBean>emptyList() : city.getDistrictList();
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; name != null && i < items.size(); i++) {
            if (name.equals(String.valueOf(items.get(i)))) {
                return i;
            }
        }
        return 0;
    }

    private TextView barText(String text, int sp, int color, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int pad = (int) (14 * density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static List<ProvinceBean> loadRegions() {
        try {
            InputStream in = CityPickerView.class.getResourceAsStream(DATA);
            if (in == null && new File(DATA_IN_TREE).isFile()) {
                in = new FileInputStream(DATA_IN_TREE);
            }
            if (in == null) {
                return Collections.emptyList();
            }
            try {
                List<ProvinceBean> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<List<ProvinceBean>>() { }.getType());
                return list == null ? Collections.<ProvinceBean>emptyList() : list;
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /** One level's list: shows the items, marks the chosen one and tells when the user chooses. */
    private class Column<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

        private final ListView list;
        private final List<T> items = new ArrayList<>();
        private int chosen;
        Runnable onChoose;

        Column(LinearLayout parent) {
            list = new ListView(context);
            list.setDivider(new ColorDrawable(config.getLineColor()));
            list.setDividerHeight(config.getLineHeight());
            list.setVerticalFadingEdgeEnabled(config.isDrawShadows());
            list.setAdapter(this);
            list.setOnItemClickListener(this);
            parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        void setItems(List<T> newItems, int index) {
            items.clear();
            items.addAll(newItems);
            chosen = Math.min(index, Math.max(0, items.size() - 1));
            notifyDataSetChanged();
            list.setSelection(chosen);
        }

        T chosen() {
            return items.isEmpty() ? null : items.get(chosen);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            chosen = position;
            notifyDataSetChanged();
            if (onChoose != null) {
                onChoose.run();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                if (config.getCustomItemLayout() != 0) {
                    row = LayoutInflater.from(context).inflate(config.getCustomItemLayout(), parent, false);
                } else {
                    TextView text = new TextView(context);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    text.setMinHeight((int) (ROW_DP * context.getResources().getDisplayMetrics().density));
                    row = text;
                }
            }
            View found = config.getCustomItemTextViewId() == 0 ? null : row.findViewById(config.getCustomItemTextViewId());
            TextView text = found instanceof TextView ? (TextView) found : (TextView) row;
            text.setText(String.valueOf(items.get(position)));
            boolean isChosen = position == chosen;
            text.setTextColor(isChosen ? Color.parseColor("#1F1F1F") : Color.parseColor("#999999"));
            text.setTypeface(null, isChosen ? Typeface.BOLD : Typeface.NORMAL);
            row.setBackgroundColor(isChosen ? Color.parseColor("#F5F5F5") : Color.WHITE);
            return row;
        }
    }
}
