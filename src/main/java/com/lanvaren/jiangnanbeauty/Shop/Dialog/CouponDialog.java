/*
 * Shows a full-width coupon panel from the dialog_coupon layout, pinned to the bottom of the
 * screen with the bottom slide animation. The constructor keeps the listener and the page.
 * onCreate inflates the layout, sizes the window and binds the close icon, whose taps go straight
 * to the listener.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;

/**
 * Bottom coupon panel of the project page. Its close icon is handed to the listener, which
 * dismisses. The page itself sends coupon taps to the coupon centre and never shows this panel.
 */
public class CouponDialog extends Dialog implements View.OnClickListener {
    /**
     * Gets every tap on the close icon; the dialog does not dismiss itself on that tap.
     */
    private LeaveMyDialogListener listener;
    private ProjectDetailsActivity projectDetailsActivity;

    public CouponDialog(Context context, LeaveMyDialogListener listener, ProjectDetailsActivity projectDetailsActivity) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.projectDetailsActivity = projectDetailsActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root's own layout params are not applied; the window
        // sizing below sets the width instead.
        setContentView(projectDetailsActivity.getLayoutInflater().inflate(R.layout.dialog_coupon, null));
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnim);
        // Full screen width and only as tall as the content, so with bottom gravity the panel sits
        // as a strip along the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }
}
