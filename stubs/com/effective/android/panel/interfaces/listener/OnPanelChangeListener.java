// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

/**
 * Told which of keyboard, a panel or nothing now shows below the content, and when a panel's
 * size changes.
 */
public interface OnPanelChangeListener {
    void onKeyboard();

    void onNone();

    void onPanel(IPanelView panel);

    void onPanelSizeChange(IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
