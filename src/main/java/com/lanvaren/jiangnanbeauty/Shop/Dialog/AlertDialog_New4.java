package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.content.Context;
import android.os.Bundle;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Message with a "no" and a "yes" button whose text colours can be set. The buttons only call
 * their listeners; callers close the dialog themselves.
 */
public class AlertDialog_New4 extends AlertDialog_New {
    private int yesColor, noColor;//确定、取消的按钮颜色，0为布局默认

    public AlertDialog_New4(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_alert_new4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (noColor != 0) {
            noTv.setTextColor(noColor);
        }
        if (yesColor != 0) {
            yesTv.setTextColor(yesColor);
        }
    }

    /**
     * Like the message, read when the dialog is first shown, so call it before show().
     */
    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }
}
