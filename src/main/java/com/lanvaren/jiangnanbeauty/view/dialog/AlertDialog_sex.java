/*
 * Shows a dialog with two options, tracks the selected one in the boolean isnv, and reports the
 * confirmed choice to a listener the caller supplies. Tapping either option row updates the check
 * images and label colours and records the choice in isnv. Tapping the confirm text passes isnv to
 * onYesClick and closes the dialog. Back presses and outside taps also close it, but report
 * nothing.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * 普通点击的弹窗
 */
public class AlertDialog_sex extends Dialog {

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
     * Starts true, so confirming without tapping either row reports true, the ll_nv option.
     */
    private boolean isnv = true;

    public AlertDialog_sex(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AlertDialog_sex(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As with any Dialog, the no-title request has to precede setContentView or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        setContentView(R.layout.dialog_alert_sex);
        initView();
        initData();
        initEvent();
        // These exits skip the listener, unlike the confirm text, so the caller hears only about
        // confirmed choices.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * @param str               内容
     * @param onNoOnclickListener 点击事件“否”的监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * @param onYesOnclickListener 点击事件“是”的监听
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        LinearLayout ll_nv = findViewById(R.id.ll_nv);
        ImageView iv_duinv = findViewById(R.id.iv_duinv);
        TextView tv_textnv = findViewById(R.id.tv_textnv);
        LinearLayout ll_nan = findViewById(R.id.ll_nan);
        ImageView iv_duinan = findViewById(R.id.iv_duinan);
        TextView tv_textnan = findViewById(R.id.tv_textnan);
        // The two row handlers mirror each other. Each shows its own check image, hides the
        // other's, gives its label the darker grey and the other label the lighter one, then sets
        // isnv, so after any tap just one option looks selected.
        ll_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_duinv.setVisibility(View.VISIBLE);
                tv_textnv.setTextColor(0xFF7B7B7B);
                tv_textnan.setTextColor(0xFFD5D5D5);
                iv_duinan.setVisibility(View.INVISIBLE);
                isnv = true;
            }
        });
        ll_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_duinv.setVisibility(View.INVISIBLE);
                tv_textnv.setTextColor(0xFFD5D5D5);
                tv_textnan.setTextColor(0xFF7B7B7B);
                iv_duinan.setVisibility(View.VISIBLE);
                isnv = false;
            }
        });
        TextView tv_queren = findViewById(R.id.tv_queren);
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and read at tap time. The dialog is dismissed after the
                // call whether or not one is set.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(isnv);
                }
                dismiss();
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

    private void initData() {



    }

    private void initEvent() {


    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(boolean isnv);
    }
}
