/*
 * Offers up to three choices. bt_pf and bt_wg report codes 1 and 2 to the yes listener and close
 * the dialog, and an optional bt_yiqi opens InstrumentalSkinActivity. is_device decides whether
 * bt_yiqi and view_yiqi are visible, and it may be set before or after the views exist. onCreate
 * sizes the window to full width, has initView find and wire the views, and then lets initData
 * write the message into tv_jf.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.activity.InstrumentalSkinActivity;

public class AlertDialog_lfjc extends Dialog {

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
    private LinearLayout bt_yiqi;
    private View view_yiqi;
    /**
     * Any value other than 1 hides bt_yiqi and view_yiqi, so the default of 2 keeps them hidden
     * unless setIs_device(1) is called.
     */
    private int is_device = 2;//是否展示仪器

    /**
     * Before onCreate, bt_yiqi is still null, so only the field is stored and initView applies it
     * later. After onCreate the visibility changes at once. Example: setIs_device(1) before show
     * makes initView show both views, and setIs_device(0) afterwards hides them immediately.
     */
    public void setIs_device(int is_device) {
        if (bt_yiqi != null) {
            if (is_device == 1) {
                bt_yiqi.setVisibility(View.VISIBLE);
                view_yiqi.setVisibility(View.VISIBLE);
            } else {
                bt_yiqi.setVisibility(View.GONE);
                view_yiqi.setVisibility(View.GONE);
            }
        }
        this.is_device = is_device;
    }

    /**
     * Both constructors store context, which is passed to InstrumentalSkinActivity.start.
     */
    public AlertDialog_lfjc(Context context) {
        // The one-argument form applies the R.style.MyDialog theme and delegates to the
        // two-argument constructor.
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_lfjc(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * requestWindowFeature must come before setContentView, because the window rejects feature
     * requests once content has been added. setLayout then makes the window full width and only as
     * tall as its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_lfjc);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initData();
        initEvent();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * 确定按钮被点击了的监听器
     */
    public interface onYesOnclickListener {
        public void onYesClick(int position);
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
     * 设置确定按钮的监听
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * Runs only from onCreate, so setMessage must come before the first show. Example:
     * setMessage("5") displays "+5", while a null messageStr leaves the layout's text.
     */
    private void initData() {

        if (messageStr != null) {
            tv_jf.setText("+" + messageStr);
        }
    }

    private void initView() {
        tv_jf = findViewById(R.id.tv_jf);
        bt_yiqi = findViewById(R.id.bt_yiqi);
        view_yiqi = findViewById(R.id.view_yiqi);
        // Applies the is_device value stored before the views existed. setIs_device repeats this
        // check for later changes.
        if (is_device == 1) {
            bt_yiqi.setVisibility(View.VISIBLE);
            view_yiqi.setVisibility(View.VISIBLE);
        } else {
            bt_yiqi.setVisibility(View.GONE);
            view_yiqi.setVisibility(View.GONE);
        }
        bt_yiqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity from the stored context, then closes the dialog.
                InstrumentalSkinActivity.start(context);
                dismiss();
            }
        });

        LinearLayout bt_pf = (LinearLayout) findViewById(R.id.bt_pf);
        LinearLayout bt_wg = (LinearLayout) findViewById(R.id.bt_wg);
        bt_pf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss. The null check lets the button close the
                // dialog even when no listener was set.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(1);
                }
                dismiss();
            }
        });
        bt_wg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(2);
                }
                dismiss();
            }
        });
        // Tapping ll_ll only closes the dialog.
        LinearLayout ll_ll = findViewById(R.id.ll_ll);
        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void initEvent() {


    }

    /*取消按钮被点击了的监听器*/
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * Must be called before the first show, because initData reads the value only once from
     * onCreate.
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
