// Replacement for CityPicker (com.zaaach.citypicker), not served here: only what the app calls.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/**
 * Told the picked city and its position in the list, that a new location was asked for, or that
 * the picker was closed without a pick.
 */
public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
