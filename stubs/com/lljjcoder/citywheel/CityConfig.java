/*
 * The Builder writes into one CityConfig that build() returns as it is, so Builder calls made
 * after build() still change a config already handed out; the library's build() makes a new config
 * from the Builder.
 */
package com.lljjcoder.citywheel;

import android.graphics.Color;

/**
 * Stand-in for CityPicker's options, built with {@link Builder}: the title bar's texts, colours and
 * sizes, which levels show ({@link WheelType}), the province, city and district chosen at the
 * start (by name), how many rows show, the row layout, the line between rows, the shadow at the
 * column edges, and whether Hong Kong, Macau and Taiwan are offered. The stand-in's columns are
 * plain lists, which don't wrap around, so the cyclic settings are only kept.
 */
public class CityConfig {

    /** Which levels the picker shows. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private String title = "选择地区";
    private int titleTextSize = 16;
    private int titleTextColor = Color.parseColor("#585858");
    private int titleBackgroundColor = Color.parseColor("#f0f0f0");
    private int confirmTextColor = Color.parseColor("#0000ff");
    private String confirmText = "确定";
    private int confirmTextSize = 16;
    private int cancelTextColor = Color.parseColor("#000000");
    private String cancelText = "取消";
    private int cancelTextSize = 16;
    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    private boolean showBackground = true;
    private int visibleItems = 5;
    private String province;
    private String city;
    private String district;
    /**
     * No getter reads the three cyclic flags here, unlike the library's config, which exposes them
     * to its wheels.
     */
    private boolean provinceCyclic;
    private boolean cityCyclic;
    private boolean districtCyclic;
    private int customItemLayout;
    private int customItemTextViewId;
    private boolean drawShadows = true;
    private int lineColor = Color.parseColor("#C7C7C7");
    private int lineHeight = 1;
    private boolean showGAT;

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public int getTitleTextColor() { return titleTextColor; }
    public int getTitleBackgroundColor() { return titleBackgroundColor; }
    public int getConfirmTextColor() { return confirmTextColor; }
    public String getConfirmText() { return confirmText; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public int getCancelTextColor() { return cancelTextColor; }
    public String getCancelText() { return cancelText; }
    public int getCancelTextSize() { return cancelTextSize; }
    public WheelType getWheelType() { return wheelType; }
    public boolean isShowBackground() { return showBackground; }
    public int getVisibleItems() { return visibleItems; }
    public String getDefaultProvinceName() { return province; }
    public String getDefaultCityName() { return city; }
    public String getDefaultDistrict() { return district; }
    public int getCustomItemLayout() { return customItemLayout; }
    public int getCustomItemTextViewId() { return customItemTextViewId; }
    public boolean isDrawShadows() { return drawShadows; }
    public int getLineColor() { return lineColor; }
    public int getLineHeight() { return lineHeight; }
    public boolean isShowGAT() { return showGAT; }

    public static class Builder {

        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int sp) {
            config.titleTextSize = sp;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = Color.parseColor(color);
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int sp) {
            config.confirmTextSize = sp;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int sp) {
            config.cancelTextSize = sp;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        /** Whether the screen behind the picker is dimmed. */
        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItems = count;
            return this;
        }

        public Builder province(String name) {
            config.province = name;
            return this;
        }

        public Builder city(String name) {
            config.city = name;
            return this;
        }

        public Builder district(String name) {
            config.district = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        /** A layout for each row; the name goes into its text view {@link #setCustomItemTextViewId}. */
        public Builder setCustomItemLayout(int layoutId) {
            config.customItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            config.customItemTextViewId = textViewId;
            return this;
        }

        public Builder drawShadows(boolean draw) {
            config.drawShadows = draw;
            return this;
        }

        public Builder setLineColor(String color) {
            config.lineColor = Color.parseColor(color);
            return this;
        }

        /** Height in pixels of the line between rows. */
        public Builder setLineHeigh(int px) {
            config.lineHeight = px;
            return this;
        }

        /** Whether Hong Kong, Macau and Taiwan are among the provinces. */
        public Builder setShowGAT(boolean show) {
            config.showGAT = show;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
