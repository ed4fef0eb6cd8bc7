package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * New-version notice: title, release notes, "later" and "update" buttons. The buttons only call
 * their listeners; the caller starts the update and closes the dialog.
 */
public class AlertDialog_Update extends Dialog {
    private String titleStr, messageStr, yesStr, noStr;//标题、更新内容、确定和取消的文字
    private int is_update;//1为强制更新
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public AlertDialog_Update(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_update);
        setCanceledOnTouchOutside(false);

        TextView titleTv = findViewById(R.id.tv_title);
        TextView messageTv = findViewById(R.id.tv_message);
        TextView noTv = findViewById(R.id.tv_no);
        TextView yesTv = findViewById(R.id.tv_yes);
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (noStr != null) {
            noTv.setText(noStr);
        }
        if (yesStr != null) {
            yesTv.setText(yesStr);
        }
        // A forced update (is_update 1) keeps the dialog open after "update" (HomeFragment), so it
        // offers no "later" button and the back key does not close it either.
        if (is_update == 1) {
            noTv.setVisibility(View.GONE);
            setCancelable(false);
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
     * Like the other setters, read when the dialog is first shown, so call it before show().
     */
    public void setTitlestr(String title) {
        this.titleStr = title;
    }

    public void setis_update(int is_update) {
        this.is_update = is_update;
    }

    public void setMessage(String message) {
        this.messageStr = message;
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
