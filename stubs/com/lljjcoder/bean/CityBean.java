// Replacement for CityPickerView (com.lljjcoder), not served here: only what the app calls.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One city of the region table: its code and name, and the districts in it.
 */
public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
