/*
 * Shows a VIP dialog that cannot be cancelled. Its picture is picked by the integer aa, and it has
 * a button that notifies a listener the caller supplies and a close image that dismisses it. The
 * caller sets aa through setaaa before showing, and onCreate then loads the matching drawable with
 * Glide. The button does not close the dialog itself, so either the listener or the close image
 * has to.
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

/**
 * VIP 弹窗，按 aa（1 或 2）显示不同的图片
 */
public class AlertDialog_vip_dkkf extends Dialog implements View.OnClickListener {

    private Context context;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private int messageColor;
    private int yesColor;
    private int noColor;
    /**
     * Picture selector read only in initView: 1, the default, loads dia_ykkf, 2 loads diaykdk, and
     * any other value loads no image into iv_285.
     */
    int aa = 1;

    public AlertDialog_vip_dkkf(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AlertDialog_vip_dkkf(Context context) {
        this(context, R.style.MyDialog);
        // context is stored for Glide.with in initView.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        setContentView(R.layout.dialog_alert_ykkf);
        initView();
        initData();
        initEvent();
        // Back presses and outside taps are ignored, so the close image is the only built-in way
        // to dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param str               内容
     * @param onNoOnclickListener 点击事件取消的监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * @param onYesOnclickListener 点击事件确定的监听
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        ImageView iv_285 = findViewById(R.id.iv_285);
        if (aa == 1) {
            Glide.with(context).load(R.drawable.dia_ykkf).into(iv_285);
        } else if (aa == 2) {
            Glide.with(context).load(R.drawable.diaykdk).into(iv_285);
        }
        ImageView iv_cha = findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button bt_sj = findViewById(R.id.bt_sj);
        bt_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only notifies the listener: the dialog stays open unless the listener
                // dismisses it, and without a listener the button does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

    }

    /**
     * @param str 内容的设置
     */
    public void setMessage(String str) {
        this.messageStr = str;
    }


    public void setYesColor(int color) {
        this.yesColor = color;
    }

    public void setNoColor(int color) {
        this.noColor = color;
    }


    public void setMessageTvColor(int color) {
        this.messageColor = color;
    }

    /**
     * Must come before the first show, since the value is read only in onCreate, which runs once.
     * For example, setaaa(2) followed by show() displays diaykdk.
     */
    public void setaaa(int aa) {
        this.aa = aa;
    }

    private void initData() {

    }

    private void initEvent() {

    }



    @Override
    public void onClick(View v) {

    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
