/*
 * Bottom-anchored, full-width dialog where the user picks one of two payment options and confirms.
 * The two option rows toggle which check image is visible and record the choice in a one-element
 * array (0 for ll_wx, 1 for ll_zfb). The confirm text passes the hosting activity and that choice
 * to the SureListener. Until setOnSureListener is called, the option rows and confirm do nothing,
 * and only the close image responds.
 */
package com.lanvaren.jiangnanbeauty.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

public class PayDialog extends Dialog {
    private Activity mContext;
    private SureListener sureListener;

    ImageView iv;

    public PayDialog(Activity context) {
        super(context, R.style.TransparentDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_pay, null);
        setContentView(inflate);
        // Touching outside does not dismiss; the dialog closes through cancel_iv.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window stretched to full width, sized to its content, then pinned to the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        initView(inflate);

    }

    private void initView(View inflate) {
        // A final one-element array lets the anonymous listeners change the choice. It starts at
        // 0, so confirming without tapping a row reports option 0 whatever the layout initially
        // shows as checked.
        final int[] i = {0};

        LinearLayout wx = inflate.findViewById(R.id.ll_wx);
        LinearLayout zfb = inflate.findViewById(R.id.ll_zfb);
        TextView tj = inflate.findViewById(R.id.tv_tj);
        ImageView wx_iv = inflate.findViewById(R.id.wx_iv);
        ImageView zfb_iv = inflate.findViewById(R.id.zfb_iv);

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no listener is set, taps are ignored and the check images stay as they
                // are.
                if (sureListener != null) {
                    i[0] = 0;
                    zfb_iv.setVisibility(View.GONE);
                    wx_iv.setVisibility(View.VISIBLE);
                }
            }
        });

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureListener != null) {
                    i[0] = 1;
                    zfb_iv.setVisibility(View.VISIBLE);
                    wx_iv.setVisibility(View.GONE);
                }
            }
        });

        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureListener != null) {
                    sureListener.onSureListener(mContext, i[0]);
                }
            }
        });

        iv = inflate.findViewById(R.id.cancel_iv);
        iv.setOnClickListener(v -> {
            cancel();
        });
    }

    public void setOnSureListener(SureListener listener) {
        this.sureListener = listener;
    }

    /**
     * i is the recorded choice, 0 or 1.
     */
    public interface SureListener {
        void onSureListener(Activity activity, int i);
    }
}
