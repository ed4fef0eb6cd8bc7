/*
 * Shows a dialog with two images loaded through Glide, a cancel button and a confirm button. The
 * back key and outside taps are disabled, so the cancel button is the dialog's own way to close.
 * The confirm button only calls the listener given to setYesOnclickListener and leaves the dialog
 * open.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_bindzfb extends Dialog implements View.OnClickListener {

    private Context context;

    private String messageStr;
    private int messageColor;
    private int yesColor;
    private int noColor;
    private String noStr;
    private String yesStr;

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public AlertDialog_bindzfb(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_bindzfb(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_bindzfb);

        initView();
        initData();
        initEvent();
        // Neither the back key nor a tap outside closes this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null str keeps the earlier noStr; the listener is replaced either way, including by null.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * Unlike the no-button setter, this one takes no button text.
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        ImageView imageView=findViewById(R.id.iv_zfbxx);
        // Glide is tied to the context passed to the constructor.
        Glide.with(context).load(R.drawable.zfbxx).into(imageView);
        ImageView imageView1=findViewById(R.id.iv_jiantou);
        Glide.with(context).load(R.drawable.jiantoucopy).into(imageView1);
        ((Button) findViewById(R.id.bt_qx)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((Button) findViewById(R.id.bt_qd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the confirm button does nothing and the dialog stays up.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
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

    private void initData() {
    }

    private void initEvent() {

    }
    int state=1;
    @Override
    public void onClick(View v) {
    }
    //取消
    public interface onNoOnclickListener {
        void onNoClick();
    }

    //确定
    public interface onYesOnclickListener {
        void onYesClick();
    }
    public void setaaa(int state){
        this.state=state;
    }
}
