// Replacement for the loading-view library com.mingle.widget, not served here: only what the app calls.
package com.mingle.widget;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion used by the app for padding.
 */
public class Utils {

    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
