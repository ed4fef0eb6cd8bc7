/*
 * Shows a bottom share sheet whose four platform buttons call the four listeners set through the
 * setters. Each listener receives the activity that the constructor cast from its context. The
 * buttons read the listener fields only when tapped, so the setters may be called before or after
 * show. Each listener must be set before its button is tapped, because the taps call them without
 * a null check. Cancel dismisses the sheet directly.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Bottom share sheet: WeChat, WeChat moments, QQ and Weibo. A tap only hands the activity to that
 * channel's listener; the caller shares and closes the sheet when sharing starts.
 */
public class ShareDialog extends Dialog {
    private Activity activity;
    private WXListener wxListener;
    private WXFListener wxfListener;
    private QQListener qqListener;
    private WBListener wbListener;

    /**
     * The context must be the activity the sheet is shown over, because it is what the listeners
     * receive.
     */
    public ShareDialog(Context context) {
        super(context, R.style.MyDialog);
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is resized after the content is set, filling the width with content height
        // and pinned to the bottom with a slide animation.
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        TextView tv_wx = findViewById(R.id.tv_wx);
        TextView tv_wxf = findViewById(R.id.tv_wxf);
        TextView tv_qq = findViewById(R.id.tv_qq);
        TextView tv_wb = findViewById(R.id.tv_wb);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        // The sheet stays open after these taps; closing it is the listener's job.
        tv_wx.setOnClickListener(v -> wxListener.onWXListener(activity));
        tv_wxf.setOnClickListener(v -> wxfListener.onWXFListener(activity));
        tv_qq.setOnClickListener(v -> qqListener.onQQListener(activity));
        tv_wb.setOnClickListener(v -> wbListener.onWBListener(activity));
        // Cancel is the only control that dismisses the sheet itself.
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    public void setOnWXListener(WXListener listener) {
        this.wxListener = listener;
    }

    public void setOnWXFListener(WXFListener listener) {
        this.wxfListener = listener;
    }

    public void setOnQQListener(QQListener listener) {
        this.qqListener = listener;
    }

    public void setOnWBListener(WBListener listener) {
        this.wbListener = listener;
    }

    public interface WXListener {
        void onWXListener(Activity activity);
    }

    public interface WXFListener {
        void onWXFListener(Activity activity);
    }

    public interface QQListener {
        void onQQListener(Activity activity);
    }

    public interface WBListener {
        void onWBListener(Activity activity);
    }
}
