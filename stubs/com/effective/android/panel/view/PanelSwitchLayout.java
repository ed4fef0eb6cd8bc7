// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the switchable area: a vertical ContentContainer (give it weight 1) followed by
 * a PanelContainer.
 */
public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
