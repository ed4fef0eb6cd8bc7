package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.content.Context;
import android.os.Bundle;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Titled message with a "no" and a "yes" button, all three colours settable. The buttons only call
 * their listeners; callers close the dialog themselves.
 */
public class AlertDialog_My extends AlertDialog_New {
    private String titleStr;//标题
    private int yesColor, noColor;//确定、取消的颜色，0为布局默认

    public AlertDialog_My(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_alert_my;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTextIfSet(findViewById(R.id.tv_title), titleStr);
        if (noColor != 0) {
            noTv.setTextColor(noColor);
        }
        if (yesColor != 0) {
            yesTv.setTextColor(yesColor);
        }
    }

    /**
     * The title goes into the layout's tv_title (the window has none). Like the other setters, it
     * is read when the dialog is first shown, so call it before show().
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }
}
