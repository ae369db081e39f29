package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CityPicker's city: its code, its name and its districts, read from the picker's
 * data file.
 */
public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> districtList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
