// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel.view.panel;

/**
 * A panel that shows when the view with its trigger id is clicked.
 */
public interface IPanelView {
    int getBindingTriggerViewId();
}
