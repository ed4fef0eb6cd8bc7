package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanvaren.jiangnanbeauty.R;

/**
 * New-version notice: title, release notes, "later" and "update" buttons. The buttons only call
 * their listeners; the caller starts the update and closes the dialog.
 */
public class AlertDialog_Update extends AlertDialog_New {
    private String titleStr;//标题
    private int is_update;//1为强制更新

    public AlertDialog_Update(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_alert_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTextIfSet(findViewById(R.id.tv_title), titleStr);
        // A forced update (is_update 1) keeps the dialog open after "update" (HomeFragment), so it
        // offers no "later" button and the back key does not close it either.
        if (is_update == 1) {
            noTv.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    /**
     * Like the other setters, read when the dialog is first shown, so call it before show().
     */
    public void setTitlestr(String title) {
        this.titleStr = title;
    }

    public void setis_update(int is_update) {
        this.is_update = is_update;
    }
}
