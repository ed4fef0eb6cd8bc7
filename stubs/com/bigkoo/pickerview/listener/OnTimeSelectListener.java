// Replacement for Android-PickerView (com.bigkoo.pickerview), not served here: only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen time when the picker's submit button is pressed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
