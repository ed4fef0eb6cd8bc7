/*
 * Shows a non-cancelable progress dialog whose message is fixed when Builder.build runs. The text
 * passes from the Builder into a final field and reaches the TextView only in onCreate, once the
 * layout exists. showDialog and dismissDialog check isShowing first, so repeated calls do nothing.
 */
package com.telnolix.water_sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.telnolix.water_sdk.R;

public class LoadingDialog extends AppCompatDialog {
    /**
     * Null until onCreate looks it up, so setMessage cannot be used before the dialog has been
     * created by its first show.
     */
    private TextView mTvLoading;
    private final String text;

    private LoadingDialog(Builder builder) {
        super(builder.mContext, R.style.Dialog);
        text = builder.text;
    }

    /**
     * @param m 提示信息内容
     */
    private void setMessage(String m) {
        mTvLoading.setText(m);
    }


    /**
     * 关闭读取弹窗
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        setContentView(R.layout.r_dialog_progress);
        // With both flags off, neither an outside tap nor the back key closes the dialog; it stays
        // until code closes it, for example through dismissDialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Stretches the window across the full screen width while the height follows the layout's
        // content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mTvLoading = findViewById(R.id.tv_loading);
        setMessage(text);

    }

    /**
     * 显示读取弹窗
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public static class Builder {
        /**
         * Default message used when setText is never called before build.
         */
        private String text = "Loading";
        private final Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

    }
}
