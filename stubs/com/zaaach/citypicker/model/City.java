// Replacement for CityPicker (com.zaaach.citypicker), not served here: only what the app calls.
package com.zaaach.citypicker.model;

/**
 * A city the picker offers: name, province, pinyin and city code.
 */
public class City {

    private String name;
    private String province;
    private String pinyin;
    private String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }
}
