/*
 * Shows a message dialog with an image that closes it. The caller sets text with setMessage before
 * showing it. onCreate inflates the layout, initView finds tv_dialog_msg and hooks the close
 * image, and initData writes the stored message. Back presses and outside taps do not close it.
 * The setters for button text, listeners and colours only assign their fields.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_Qd extends Dialog{
    private Context context ;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private String messageStr;//提示内容
    private int yesColor,noColor,messageColor;//确定、取消的按钮颜色
    private TextView messageTv;

    /**
     * 设置取消按钮的显示内容和监听
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text keeps the previous noStr; the listener is replaced in every case, including
        // by null.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     *
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    /**
     * Use this constructor, because only it stores context. It applies R.style.MyDialog.
     */
    public AlertDialog_Qd(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_Qd(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses feature requests once
        // content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题，否者会有一个空白的titile
        this.setContentView(R.layout.dialog_alert_qd);
        // initView must run before initData, which writes into the messageTv that initView
        // assigns.
        initView();
        initData();
        initEvent();

        // The back key and outside taps cannot close the dialog; the iv_cha image is the close
        // control wired here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        // 提示内容
        messageTv = (TextView) this.findViewById(R.id.tv_dialog_msg);
        ImageView iv_cha = (ImageView) this.findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initData() {
        // 如果用户自定了message
        if (messageStr != null) {
            // Without setMessage, the message view keeps the text from the layout.
            messageTv.setText(messageStr);
        }
    }

    private void initEvent() {
    }

    /**
     * messageStr is read once, in initData during onCreate, so set it before the dialog is first
     * shown.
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

    public void setMessageTvColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
