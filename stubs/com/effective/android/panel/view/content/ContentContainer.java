// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The content above the panels (message list and input bar). Its input field is the XML
 * attribute app:edit_view (a reference to an id); without it the first EditText inside is used.
 */
public class ContentContainer extends LinearLayout {
    private int editViewId = View.NO_ID;

    public ContentContainer(Context context) {
        this(context, null);
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("edit_view".equals(attrs.getAttributeName(i))) {
                    editViewId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
    }

    public int getEditViewId() {
        return editViewId;
    }
}
