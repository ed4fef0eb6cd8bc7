// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every chart part has: whether it is drawn, and its text colour and size (size in dp).
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
