// Replacement for CityPickerView (com.lljjcoder), not served here: only what the app calls.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of the region table: its code and name, and the citys in it.
 */
public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
