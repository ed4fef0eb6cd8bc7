// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One panel (its content is its children in XML). The id of the view that opens it is the XML
 * attribute app:panel_trigger (a reference to an id).
 */
public class PanelView extends FrameLayout implements IPanelView {
    private int triggerViewId = View.NO_ID;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("panel_trigger".equals(attrs.getAttributeName(i))) {
                    triggerViewId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }
}
