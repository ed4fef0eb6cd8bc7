package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Message whose type picks the buttons: "1" is a notice with the "yes" button only, "2" a choice
 * with both. The buttons only call their listeners; callers close the dialog themselves.
 */
public class AlertDialog_New3 extends AlertDialog_New {
    private String type = "2";//1只有确定，2确定和取消

    public AlertDialog_New3(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_alert_new3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callers' type "1" notices (e.g. "提交成功，审核中") pass a "立即取消" that only closes,
        // so that button is not shown for them.
        if ("1".equals(type)) {
            noTv.setVisibility(View.GONE);
        }
    }

    /**
     * Read when the dialog is first shown, so call it before show().
     */
    public void setMessage(String message, String type) {
        setMessage(message);
        this.type = type;
    }
}
