package com.lljjcoder.bean;

/**
 * Stand-in for CityPicker's district: its code and its name, read from the picker's data file.
 */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
