/*
 * Collects a password in a dialog with a code-entry view, a forgot-password link, and cancel and
 * confirm buttons. initView wires all three controls: the link calls the no-listener, cancel
 * dismisses, and confirm checks the entered text before passing it to the yes-listener. The dialog
 * is not closed after either callback, and back presses or outside taps cannot close it, so the
 * caller must dismiss it.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.view.VerifyCodeView2;

/***
 * 密码  dialog
 */
public class AlertDialog_Pass extends Dialog implements View.OnClickListener{
    private Context context ;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private String messageStr;//提示内容
    private int yesColor,noColor,messageColor;//确定、取消的按钮颜色

    /**
     * 设置取消按钮的监听
     *
     */
    public void setNoOnclickListener( onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(  onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }


    /**
     * Use this constructor, because only it stores context. It applies R.style.MyDialog.
     */
    public AlertDialog_Pass(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_Pass(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView; Android rejects window feature requests after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题，否者会有一个空白的titile
        this.setContentView(R.layout.dialog_alert_pass);
        initView();
        initData();
        initEvent();

        // Closing by the back key or an outside tap is disabled, so only the cancel button, or the
        // caller, ends the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        TextView tv_wjmi= (TextView) this.findViewById(R.id.tv_wjmi);

        tv_wjmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link reports through noOnclickListener and leaves the dialog open. With no
                // listener set, a tap does nothing.
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
            }
        });
        Button bt_qx= (Button) this.findViewById(R.id.bt_qx);
        bt_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Cancel only dismisses; no listener is told.
               dismiss();
            }
        });
        // The view is final so the confirm listener can capture it.
        final VerifyCodeView2 et_et= (VerifyCodeView2) this.findViewById(R.id.et_et);


        Button bt_qd= (Button)findViewById(R.id.bt_qd);
        bt_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no yes-listener, confirm does nothing, and no validation toast appears
                // either.
                if (yesOnclickListener!=null){
                    // A null or empty result from getEditContent leads to the same "enter
                    // password" toast below.
                    String s=et_et.getEditContent();
                    if (s!=null&&!s.equals("")){
                        // Only the length is checked here. "12345" has length 5 and gets the
                        // six-digit toast, while "123456" or any longer text is passed on.
                        if (s.length()<6){
                            ToastUtils.showToast("请输入6位数字密码");
                        }else {
                            // The dialog stays open; the listener decides whether to dismiss it.
                            yesOnclickListener.onYesClick(s);
                        }
                    }else {
                        ToastUtils.showToast("请输入密码");
                    }
                }
            }
        });
    }

    private void initData() {
    }

    private void initEvent() {
    }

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

    /**
     * This is required by View.OnClickListener on the class; every control above uses its own
     * anonymous listener instead.
     */
    @Override
    public void onClick(View view) {

    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * pass is the text from et_et, at least six characters long.
     */
    public interface onYesOnclickListener {
        public void onYesClick(String pass);
    }
}
