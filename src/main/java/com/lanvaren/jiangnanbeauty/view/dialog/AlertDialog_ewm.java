/*
 * Shows a fixed image in a dialog that has a close icon. Neither the back key nor a tap outside
 * dismisses it, so inside this class the close icon's handler is the only way to close it.
 * onCreate builds the views in a set order. initView then uses Glide, with the context kept by the
 * constructors, to load the image into the layout's ImageView.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_ewm extends Dialog implements View.OnClickListener {

    private Context context;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    /**
     * 显示的提示内容
     */
    private String messageStr;
    /**
     * 从外界设置的确定按钮的文字信息
     */
    private String yesStr;
    /**
     * 从外界设置的取消按钮的文字信息
     */
    private String noStr;
    /**
     * 从外界设置的确定按钮的文字颜色
     */
    private int yesColor;
    /**
     * 从外界设置的取消按钮的文字颜色
     */
    private int noColor;
    /**
     * 从外界设置的提示内容的文字颜色
     */
    private int messageColor;


    /**
     * Both constructors store context, which initView hands to Glide.
     */
    public AlertDialog_ewm(Context context) {
        // The one-argument form applies the R.style.MyDialog theme and delegates to the
        // two-argument constructor.
        this(context, R.style.MyDialog);

        this.context = context;
    }

    public AlertDialog_ewm(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * requestWindowFeature must come before setContentView, because the window rejects feature
     * requests once content has been added. initView must follow setContentView so that
     * findViewById can find iv_ewm and iv_cha.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_ewm);
        initView();
        initData();
        initEvent();
        // With both flags false, neither the back key nor a tap outside closes the dialog, so
        // iv_cha is the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /*取消按钮被点击了的监听器*/
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /*确定按钮被点击了的监听器*/
    public interface onYesOnclickListener {
        public void onYesClick(int position, String stringExtra);
    }

    /*设置取消按钮的显示内容和监听
     * */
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

    private void initView() {
        ImageView iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
        // Uses the context stored by the constructor.
        Glide.with(context).load(R.drawable.hhrewm).into(iv_ewm);
        // dismiss() only hides the dialog. A later show() reuses the created views without running
        // onCreate again.
        ImageView iv_cha = (ImageView) findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void initData() {


    }

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }


    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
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
}
