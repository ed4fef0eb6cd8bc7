// Replacement for CityPickerView (com.lljjcoder), not served here: only what the app calls.
package com.lljjcoder.bean;

/**
 * One district of the region table: its code and name.
 */
public class DistrictBean {

    private String id;
    private String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
