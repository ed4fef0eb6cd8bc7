// Replacement for VideoEditor (com.marvhong.videoeditor), not served here: only what the app calls.
package com.marvhong.videoeditor.utils;

import android.content.res.Resources;

/**
 * Screen unit conversion, using the device's display metrics.
 */
public class UIUtils {

    public static int dp2Px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
