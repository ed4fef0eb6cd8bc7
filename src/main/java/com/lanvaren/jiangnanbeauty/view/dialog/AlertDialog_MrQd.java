/*
 * Shows a dialog with two text lines, a main message and a second line, plus an image that closes
 * it. setMessage(message, mes2) stores both values, and initData copies them into tv_dialog_msg
 * and tv_lx when onCreate runs. They must therefore be set before the dialog is first shown. Back
 * presses and outside taps do not close it.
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

public class AlertDialog_MrQd extends Dialog{
    private Context context ;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    /**
     * messageStr goes to tv_dialog_msg and mes2 goes to tv_lx.
     */
    private String messageStr,mes2;//提示内容
    private int yesColor,noColor,messageColor;//确定、取消的按钮颜色
    private TextView messageTv,tv_lx;


    /**
     * Use this constructor, because only it stores context. It applies R.style.MyDialog.
     */
    public AlertDialog_MrQd(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_MrQd(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature requests must come before setContentView, or Android rejects them.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题，否者会有一个空白的titile
        this.setContentView(R.layout.dialog_alert_mrqd);
        initView();
        // initData uses messageTv and tv_lx, so it must follow initView, which looks them up.
        initData();
        initEvent();
        // The back key and outside taps cannot close the dialog; the iv_cha image is the close
        // control wired here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text leaves noStr as it was, while the listener is overwritten even when null.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    private void initView() {
        // 提示内容
        tv_lx = (TextView) this.findViewById(R.id.tv_lx);
        messageTv = (TextView) this.findViewById(R.id.tv_dialog_msg);
        // Here the close control is an ImageView, so it is cast to ImageView, not Button.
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
            // When messageStr is null, tv_dialog_msg keeps the layout's text.
            messageTv.setText(messageStr);
        }
        // Unlike messageStr, mes2 is applied even when null. TextView shows null as empty text, so
        // tv_lx is blank if setMessage was never called.
        tv_lx.setText(mes2);
    }

    private void initEvent() {
    }

    /**
     * Both values are read once, in initData during onCreate, so call this before the first show.
     */
    public void setMessage(String message,String mes2) {
        this.messageStr = message;
        this.mes2=mes2;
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
