package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Message with a "no" and a "yes" button. The buttons only call their listeners; callers close the
 * dialog themselves. Base of the other AlertDialog_* message dialogs, which supply their layout
 * through {@link #layoutId()} and add their own parts after {@code super.onCreate}.
 */
public class AlertDialog_New extends Dialog {
    private String messageStr, yesStr, noStr;//内容、确定和取消的文字
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private int messageColor;//内容的字体颜色，0为布局默认
    protected TextView messageTv, noTv, yesTv;//set in onCreate; noTv is null if the layout has no tv_no

    public AlertDialog_New(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * The layout shown: it has tv_message and tv_yes, and tv_no unless there is no "no" button.
     */
    protected int layoutId() {
        return R.layout.dialog_alert_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId());
        setCanceledOnTouchOutside(false);

        messageTv = findViewById(R.id.tv_message);
        noTv = findViewById(R.id.tv_no);
        yesTv = findViewById(R.id.tv_yes);
        setTextIfSet(messageTv, messageStr);
        if (messageColor != 0) {
            messageTv.setTextColor(messageColor);
        }
        setTextIfSet(yesTv, yesStr);
        yesTv.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        if (noTv == null) {//one-button layout (AlertDialog_New2)
            return;
        }
        setTextIfSet(noTv, noStr);
        noTv.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    protected static void setTextIfSet(TextView tv, String str) {
        if (str != null) {
            tv.setText(str);
        }
    }

    /**
     * Like the other setters, this is read when the dialog is first shown, so call it before show().
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setMessageTvColor(int messageColor) {
        this.messageColor = messageColor;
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
