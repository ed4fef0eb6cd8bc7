// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel.interfaces;

/**
 * Says how far one view in the content may scroll when a panel or the keyboard opens.
 */
public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
