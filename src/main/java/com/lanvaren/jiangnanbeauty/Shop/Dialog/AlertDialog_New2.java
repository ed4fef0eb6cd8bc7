package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.content.Context;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Notice with one button ("yes"; its layout has no tv_no). The button only calls its listener;
 * callers close the dialog themselves.
 */
public class AlertDialog_New2 extends AlertDialog_New {

    public AlertDialog_New2(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_alert_new2;
    }
}
