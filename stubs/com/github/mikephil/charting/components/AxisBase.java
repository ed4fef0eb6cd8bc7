// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Settings shared by both axes: labels, their formatter, a fixed range and the label count.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawLabels = true;
    protected ValueFormatter mValueFormatter;
    protected boolean mCustomMin;
    protected boolean mCustomMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Label for a value: the formatter's text, or the value itself. */
    public String getFormattedLabel(float value) {
        // This takes a value, unlike the library's version, which takes an index into its computed
        // labels.
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public boolean hasCustomMinimum() {
        return mCustomMin;
    }

    public boolean hasCustomMaximum() {
        return mCustomMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setLabelCount(int count, boolean force) {
        // The library also caps this count at 25.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }
}
