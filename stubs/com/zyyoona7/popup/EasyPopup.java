// Replacement for EasyPopup (com.zyyoona7.popup), not served here: only what the app calls.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up in a chain (content, animation, outside-tap dismissal, dimming behind)
 * and built by apply().
 */
public class EasyPopup {
    // Vertical placement for showAtAnchorView.
    public static final int Y_CENTER = 0;
    public static final int Y_ABOVE = 1;
    public static final int Y_BELOW = 2;
    public static final int Y_ALIGN_TOP = 3;
    public static final int Y_ALIGN_BOTTOM = 4;
    // Horizontal placement for showAtAnchorView.
    public static final int X_CENTER = 0;
    public static final int X_LEFT = 1;
    public static final int X_RIGHT = 2;
    public static final int X_ALIGN_LEFT = 3;
    public static final int X_ALIGN_RIGHT = 4;

    private Context context;
    private View contentView;
    private int animationStyle = -1;
    private boolean focusAndOutside;
    private boolean dimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener dismissListener;
    private ViewGroup dimmed;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public static EasyPopup create(Context context) {
        EasyPopup popup = new EasyPopup();
        popup.context = context;
        return popup;
    }

    public EasyPopup setContentView(int layoutId) {
        return setContentView(context, layoutId);
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    // Lets a tap outside the popup (or back) dismiss it.
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        this.dimValue = value;
        return this;
    }

    // The view dimmed while showing; without one the anchor's whole window is dimmed.
    public EasyPopup setDimView(ViewGroup view) {
        this.dimView = view;
        return this;
    }

    public EasyPopup apply() {
        // The size is fixed to the content's wrapped size here; the library's EasyPopup also lets
        // setWidth and setHeight choose it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
        return this;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow == null) apply();
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Shows the popup beside the anchor: yGravity and xGravity are the Y_ and X_ constants,
     * x and y are further offsets in pixels.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        // Offsets are from the anchor's bottom-left corner, where showAsDropDown puts the popup.
        int yOff;
        switch (yGravity) {
            case Y_ABOVE:
                yOff = -(ah + h);
                break;
            case Y_BELOW:
                yOff = 0;
                break;
            case Y_ALIGN_TOP:
                yOff = -ah;
                break;
            case Y_ALIGN_BOTTOM:
                yOff = -h;
                break;
            default:
                yOff = -(ah + h) / 2;
                break;
        }
        int xOff;
        switch (xGravity) {
            case X_LEFT:
                xOff = -w;
                break;
            case X_RIGHT:
                xOff = aw;
                break;
            case X_ALIGN_LEFT:
                xOff = 0;
                break;
            case X_ALIGN_RIGHT:
                xOff = aw - w;
                break;
            default:
                xOff = (aw - w) / 2;
                break;
        }
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    private void applyDim(View anchor) {
        if (!dimEnable) return;
        ViewGroup target = dimView;
        if (target == null && anchor.getRootView() instanceof ViewGroup) {
            target = (ViewGroup) anchor.getRootView();
        }
        if (target == null) return;
        clearDim();
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, target.getWidth(), target.getHeight());
        dim.setAlpha((int) (255 * dimValue));
        target.getOverlay().add(dim);
        dimmed = target;
    }

    private void clearDim() {
        if (dimmed != null) {
            dimmed.getOverlay().clear();
            dimmed = null;
        }
    }
}
