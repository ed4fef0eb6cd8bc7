package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Message whose type picks the buttons: "1" is a notice with the "yes" button only, "2" a choice
 * with both. The buttons only call their listeners; callers close the dialog themselves.
 */
public class AlertDialog_New3 extends Dialog {
    private String messageStr, yesStr, noStr;//内容、确定和取消的文字
    private String type = "2";//1只有确定，2确定和取消
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public AlertDialog_New3(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_new3);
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
        // The callers' type "1" notices (e.g. "提交成功，审核中") pass a "立即取消" that only closes,
        // so that button is not shown for them.
        if ("1".equals(type)) {
            noTv.setVisibility(View.GONE);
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
     * Read when the dialog is first shown, so call it before show().
     */
    public void setMessage(String message, String type) {
        this.messageStr = message;
        this.type = type;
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
