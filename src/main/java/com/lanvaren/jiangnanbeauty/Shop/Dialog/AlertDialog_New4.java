package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Message with a "no" and a "yes" button whose text colours can be set. The buttons only call
 * their listeners; callers close the dialog themselves.
 */
public class AlertDialog_New4 extends Dialog {
    private String messageStr, yesStr, noStr;//内容、确定和取消的文字
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private int yesColor, noColor;//确定、取消的按钮颜色，0为布局默认

    public AlertDialog_New4(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_new4);
        setCanceledOnTouchOutside(false);

        TextView messageTv = findViewById(R.id.tv_message);
        TextView noTv = findViewById(R.id.tv_no);
        TextView yesTv = findViewById(R.id.tv_yes);
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (noStr != null) {
            noTv.setText(noStr);
        }
        if (yesStr != null) {
            yesTv.setText(yesStr);
        }
        if (noColor != 0) {
            noTv.setTextColor(noColor);
        }
        if (yesColor != 0) {
            yesTv.setTextColor(yesColor);
        }
        noTv.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
        yesTv.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
    }

    /**
     * Like the colour setters, read when the dialog is first shown, so call it before show().
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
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

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
