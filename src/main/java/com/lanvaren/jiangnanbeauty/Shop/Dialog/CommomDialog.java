package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Confirm dialog built in one chain: new CommomDialog(...).setPositiveButton(..).setTitle(..).show().
 * Either button closes the dialog after telling the listener which one was tapped.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    /**
     * Without a negative text only the positive button is shown, as for the notices that just
     * say "确定" or "我知道了".
     */
    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvContent.setText(content);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            tvSubmit.setText(positiveName);
        }
        if (TextUtils.isEmpty(negativeName)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(negativeName);
        }
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Callers never dismiss it themselves, so the dialog closes on either button.
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.tv_submit);
        }
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
