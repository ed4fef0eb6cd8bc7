/*
 * All setup happens in this constructor, which turns dp sizes into pixels with the screen density
 * and then installs the panel as the content view. No reference to the text view is kept, so the
 * message is fixed once the dialog is built.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner above a message on a dark rounded panel. Touching outside does not
 * close it; callers dismiss it when their request ends. The views are built in code.
 */
public class LoadProgressDialog extends Dialog {

    public LoadProgressDialog(Context context, String message) {
        super(context);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px: on a screen of density 2.0, 20 dp becomes 40 px, and the int cast truncates
        // any fraction.
        int pad = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB value: alpha 0xCC (204 of 255, about 80% opaque) over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        panel.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        // The single-argument setTextSize takes sp, so the text follows the user's font scale.
        text.setTextSize(14);
        text.setPadding(0, (int) (10 * density), 0, 0);
        panel.addView(text);

        setContentView(panel);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Clears the window's own background so only the rounded panel shows, with no
            // rectangle behind its corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
