// Replacement for CityPicker (com.zaaach.citypicker), not served here: only what the app calls.
package com.zaaach.citypicker.model;

/**
 * The city the device was located in, shown first in the picker.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
