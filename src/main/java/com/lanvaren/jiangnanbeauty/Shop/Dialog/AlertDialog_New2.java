package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Notice with one button. The button only calls its listener; callers close the dialog themselves.
 */
public class AlertDialog_New2 extends Dialog {
    private String messageStr, yesStr;//内容、确定的文字
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public AlertDialog_New2(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_new2);
        setCanceledOnTouchOutside(false);

        TextView messageTv = findViewById(R.id.tv_message);
        TextView yesTv = findViewById(R.id.tv_yes);
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yesTv.setText(yesStr);
        }
        yesTv.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
    }

    /**
     * Read when the dialog is first shown, so call it before show().
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
