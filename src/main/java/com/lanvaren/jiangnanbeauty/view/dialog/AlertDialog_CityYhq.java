/*
 * Asks the user for a phone number in a dialog with cancel and confirm buttons. onCreate inflates
 * the layout and initView wires both buttons. Confirm reads the phone field and passes non-empty
 * text to the listener set through setYesOnclickListener. Back presses and outside taps are
 * disabled, and the dialog stays open after the listener runs, so the caller decides when to
 * dismiss it.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

public class AlertDialog_CityYhq extends Dialog implements View.OnClickListener{
    private Context context ;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private String messageStr;//提示内容
    private int yesColor,noColor,messageColor;//确定、取消的按钮颜色

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text keeps the previous noStr; the listener is replaced regardless.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(  onYesOnclickListener onYesOnclickListener) {

        this.yesOnclickListener = onYesOnclickListener;
    }


    /**
     * Use this constructor, because only it stores context. It applies R.style.MyDialog.
     */
    public AlertDialog_CityYhq(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_CityYhq(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, because Android refuses feature requests after content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题，否者会有一个空白的titile
        this.setContentView(R.layout.dialog_alert_cityyhq);
        initView();
        initData();
        initEvent();
        // These block closing by the back key and by outside touches, leaving the two buttons as
        // the controls wired here.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
    private void initView() {
        Button bt_qx= (Button) this.findViewById(R.id.bt_qx);
        bt_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog directly, without any callback.
                dismiss();
            }
        });
        // The field is final so the anonymous confirm listener below can capture it.
        final EditText edit_phone= (EditText) this.findViewById(R.id.edit_phone);
        Button bt_qd= (Button) this.findViewById(R.id.bt_qd);
        bt_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is registered, a confirm tap does nothing, not even the
                // empty-field toast.
                if (yesOnclickListener!=null){
                    String s=edit_phone.getText().toString();
                    // Only emptiness is checked. For example, "abc" or " " pass through unchanged,
                    // while "" shows a toast asking for a phone number and the dialog stays open.
                    if (s!=null&&!s.equals("")){
                        // The dialog is not dismissed here; the listener gets the raw text and
                        // must close the dialog itself.
                        yesOnclickListener.onYesClick(s);
                    }else {
                        ToastUtils.showToast("请输入手机号");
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
     * This is required by View.OnClickListener on the class; the buttons use their own anonymous
     * listeners, not this one.
     */
    @Override
    public void onClick(View view) {

    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * phone is the text from edit_phone, non-empty by the check in the confirm listener.
     */
    public interface onYesOnclickListener {
        public void onYesClick(String phone);
    }
}
