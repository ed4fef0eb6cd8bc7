/*
 * Shows a fixed picture in a dialog, with an optional message and a close button. The caller sets
 * the message with setMessage before showing it. onCreate then inflates the layout, initView loads
 * the image and hooks the close button, and initData fills tv_title. The dialog cannot be
 * cancelled with the back key or by tapping outside, so in this class only the close button
 * dismisses it. The button text, listener and colour setters only assign their fields.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_Bigzjsw extends Dialog{
    private Context context ;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private String messageStr;//提示内容
    private int yesColor,noColor,messageColor;//确定、取消的按钮颜色
    private TextView tv_title;
    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text leaves noStr unchanged, while the listener is always overwritten, so a null
        // listener removes the earlier one.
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
     * Both constructors set context, which Glide needs in initView. This one applies
     * R.style.MyDialog.
     */
    public AlertDialog_Bigzjsw(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_Bigzjsw(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; a request after content exists
        // is rejected by Android.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题，否者会有一个空白的titile
        this.setContentView(R.layout.dialog_alert_big_zjsw);
        // The order matters: initData uses tv_title, which is only assigned in initView.
        initView();
        initData();
        initEvent();

        // With both off, neither the back key nor an outside tap closes the dialog; iv_cha is the
        // close control wired here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        // 提示内容
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        ImageView iv_dj = (ImageView) this.findViewById(R.id.iv_dj);
        // Glide puts the big_zjsw drawable into iv_dj through the context kept by the constructor.
        Glide.with(context).load(R.drawable.big_zjsw).into(iv_dj);
        Button iv_cha = (Button) this.findViewById(R.id.iv_cha);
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
            // Without setMessage, tv_title keeps the layout's own text.
            tv_title.setText(messageStr);
        }
    }

    private void initEvent() {
    }

    /**
     * This takes effect only if called before onCreate runs, since initData reads messageStr just
     * once.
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
