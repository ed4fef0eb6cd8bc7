package com.m7.esdk.utils;

import android.content.res.Resources;

/**
 * dp to pixels on the display's density, so callers need no Context.
 */
public class PixelUtil {

    /**
     * Rounded to the nearest pixel. At density 3, 20 dp gives 60 px.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
