// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.data;

/**
 * One spoke's value.
 */
public class RadarEntry {

    private float mValue;

    public RadarEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        mValue = value;
    }
}
