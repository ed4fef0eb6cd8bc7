// Replacement for PanelSwitchHelper (com.effective.android.panel), not served here: only what the app calls.
package com.effective.android.panel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.ContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the area below the content of the activity's PanelSwitchLayout between nothing,
 * the soft keyboard and one PanelView. A click on a panel's trigger view opens that panel (a
 * second click goes to the keyboard); a tap on the input field opens the keyboard. The window
 * resizes for the keyboard and the content shrinks for a panel, so nothing is pushed off screen:
 * the content scroll measurers are accepted but no scrolling is needed.
 */
public class PanelSwitchHelper {
    private static final String TAG = "PanelSwitchHelper";
    private static final int NONE = 0;
    private static final int KEYBOARD = 1;
    private static final int PANEL = 2;

    private final Activity activity;
    private final List<OnPanelChangeListener> listeners;
    private final List<ContentScrollMeasurer> scrollMeasurers;
    private final boolean logTrack;
    private final PanelContainer panelContainer;
    private final List<PanelView> panels = new ArrayList<>();
    private final EditText editText;
    private int state = NONE;
    private PanelView current;

    private PanelSwitchHelper(Builder builder) {
        activity = builder.activity;
        listeners = builder.listeners;
        scrollMeasurers = builder.scrollMeasurers;
        logTrack = builder.logTrack;
        View decor = activity.getWindow().getDecorView();
        PanelSwitchLayout root = find(decor, PanelSwitchLayout.class);
        if (root == null) {
            throw new IllegalStateException("the activity's layout holds no PanelSwitchLayout");
        }
        ContentContainer content = find(root, ContentContainer.class);
        panelContainer = find(root, PanelContainer.class);
        if (content == null || panelContainer == null) {
            throw new IllegalStateException("PanelSwitchLayout needs a ContentContainer and a PanelContainer");
        }
        View edit = content.getEditViewId() != View.NO_ID ? content.findViewById(content.getEditViewId()) : null;
        editText = edit instanceof EditText ? (EditText) edit : find(content, EditText.class);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        for (int i = 0; i < panelContainer.getChildCount(); i++) {
            if (panelContainer.getChildAt(i) instanceof PanelView) {
                bindPanel((PanelView) panelContainer.getChildAt(i), root);
            }
        }
        panelContainer.setVisibility(View.GONE);
        if (editText != null) bindEditText();
    }

    private void bindPanel(final PanelView panel, View root) {
        panels.add(panel);
        panel.setVisibility(View.GONE);
        panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                int w = r - l, h = b - t, oldW = or - ol, oldH = ob - ot;
                if ((w != oldW || h != oldH) && w > 0 && h > 0) {
                    boolean portrait = activity.getResources().getConfiguration().orientation
                            != Configuration.ORIENTATION_LANDSCAPE;
                    for (OnPanelChangeListener l2 : listeners) {
                        l2.onPanelSizeChange(panel, portrait, oldW, oldH, w, h);
                    }
                }
            }
        });
        View trigger = panel.getBindingTriggerViewId() == View.NO_ID ? null
                : root.findViewById(panel.getBindingTriggerViewId());
        if (trigger != null) {
            trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == PANEL && current == panel) {
                        toKeyboard();
                    } else {
                        toPanel(panel);
                    }
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindEditText() {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toKeyboard();
            }
        });
        // The first tap on an unfocused field gives it focus instead of a click.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) toKeyboard();
                return false;
            }
        });
    }

    /**
     * Closes the open panel or keyboard; returns whether there was one (so a back press or
     * touch that did this is consumed).
     */
    public boolean hookSystemBackByPanelSwitcher() {
        if (state == NONE) return false;
        hideKeyboard();
        showPanel(null);
        setState(NONE, null);
        return true;
    }

    private void toKeyboard() {
        if (state == KEYBOARD) return;
        showPanel(null);
        if (editText != null) {
            editText.requestFocus();
            imm().showSoftInput(editText, 0);
        }
        setState(KEYBOARD, null);
    }

    private void toPanel(PanelView panel) {
        hideKeyboard();
        showPanel(panel);
        setState(PANEL, panel);
    }

    // Shows only the given panel (none for null) and sizes the container for it.
    private void showPanel(PanelView panel) {
        for (PanelView p : panels) p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        if (panel == null) {
            panelContainer.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams lp = panelContainer.getLayoutParams();
        if (lp != null && lp.height <= 0) {
            // A container with no set height gets a fixed 260dp here, while the library sizes the
            // panel area to the measured keyboard height instead.
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,
                    activity.getResources().getDisplayMetrics());
            panelContainer.setLayoutParams(lp);
        }
        panelContainer.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        if (editText != null) imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void setState(int newState, PanelView panel) {
        state = newState;
        current = panel;
        if (logTrack) Log.d(TAG, "state " + newState + (panel == null ? "" : ", panel " + panel.getId()));
        for (OnPanelChangeListener l : listeners) {
            if (newState == NONE) l.onNone();
            else if (newState == KEYBOARD) l.onKeyboard();
            else l.onPanel(panel);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static class Builder {
        private final Activity activity;
        private final List<OnPanelChangeListener> listeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private boolean logTrack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
