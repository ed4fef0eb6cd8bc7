/*
 * Offers a choice between two detection modes. Each of two buttons starts DetectionCameraActivity
 * with a different mode number and closes the dialog, and a third view only closes it. A message
 * set before the first show appears in tv_jf with a leading plus sign. onCreate must run initView
 * before initData, because initData writes into the tv_jf found by initView. The back key or an
 * outside tap also closes the dialog.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.activity.DetectionCameraActivity;

public class AlertDialog_jc extends Dialog {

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
    private TextView tv_jf;


    /**
     * Both constructors store context, which the button handlers pass to
     * DetectionCameraActivity.start.
     */
    public AlertDialog_jc(Context context) {
        // The one-argument form applies the R.style.MyDialog theme and delegates to the
        // two-argument constructor.
        this(context, R.style.MyDialog);

        this.context = context;
    }

    public AlertDialog_jc(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * requestWindowFeature must come before setContentView, because the window rejects feature
     * requests once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_jc);
        initView();
        initData();
        initEvent();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /*取消按钮被点击了的监听器*/
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /*确定按钮被点击了的监听器*/
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    /*设置取消按钮的显示内容和监听
     * */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null str keeps the earlier noStr, while the listener is replaced each time, so a null
        // listener clears it.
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

    /**
     * Runs only from onCreate, which a Dialog calls once on its first show, so a later setMessage
     * does not change tv_jf. Example: setMessage("20") before show displays "+20". If messageStr
     * is null, the layout's own text stays.
     */
    private void initData() {

        if (messageStr != null) {
            tv_jf.setText("+" + messageStr);
        }
    }

    private void initView() {
        tv_jf = findViewById(R.id.tv_jf);
        TextView bt_zjce = (TextView) findViewById(R.id.bt_zjce);
        TextView bt_pyce = (TextView) findViewById(R.id.bt_pyce);
        bt_zjce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bt_zjce starts the activity with mode 1 and bt_pyce with mode 2. Both use the
                // stored context before closing the dialog.
                DetectionCameraActivity.start(context, 1);
                dismiss();
            }
        });
        bt_pyce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetectionCameraActivity.start(context, 2);
                dismiss();
            }
        });
        // Tapping ll_ll just closes the dialog without starting anything.
        LinearLayout ll_ll = (LinearLayout) findViewById(R.id.ll_ll);
        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void initEvent() {


    }


    /**
     * To take effect this must be called before the first show, because the value is read only in
     * initData.
     */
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
