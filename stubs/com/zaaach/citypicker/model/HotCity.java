// Replacement for CityPicker (com.zaaach.citypicker), not served here: only what the app calls.
package com.zaaach.citypicker.model;

/**
 * A city shown in the picker's hot-city section.
 */
public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
