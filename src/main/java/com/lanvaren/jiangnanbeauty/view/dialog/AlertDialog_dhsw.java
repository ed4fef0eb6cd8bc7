/*
 * Displays three text values handed in through setData, in a dialog closed by its close icon or
 * the back key. initView copies dhnr, shxx and wl into tv_dhnr, tv_shxx and tv_wuliu once, when
 * the dialog is first created. setData therefore has to be called before the dialog is first
 * shown, because later calls do not change the views.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_dhsw extends Dialog {

    private Context context;

    private String messageStr;
    private int messageColor;
    private int yesColor;
    private int noColor;
    private String noStr;
    private String yesStr;

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public AlertDialog_dhsw(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_dhsw(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_dhsw);

        initView();
        initData();
        initEvent();
        // The back key cancels the dialog, but a tap outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null str keeps the earlier noStr; the listener is replaced either way.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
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

    private TextView tv_dhnr;
    private void initView() {
        ImageView imageView=findViewById(R.id.iv_cha);
        Glide.with(context).load(R.drawable.baiyuancha).into(imageView);
        // Glide loads the icon, and the same view then acts as the close button.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_dhnr=findViewById(R.id.tv_dhnr);
        // Read once here; these fields still hold their empty defaults if setData was not called
        // first.
        tv_dhnr.setText(dhnr);
        TextView textView=findViewById(R.id.tv_shxx);
        textView.setText(shxx);
        textView=findViewById(R.id.tv_wuliu);
        textView.setText(wl);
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

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
    /**
     * Empty defaults, so the views show blank text rather than failing when setData is skipped.
     */
    String shxx="";
    String dhnr="";
    String wl="";
    /**
     * Only stores the values. The arguments come in the order dhnr, shxx, wl, matching tv_dhnr,
     * tv_shxx and tv_wuliu.
     */
    public void setData(String dhnr,String shxx,String wl) {
        this.dhnr=dhnr;
        this.shxx=shxx;
        this.wl=wl;
    }
}
