package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

/**
 * Asks for a cart quantity, starting from the current one. "确定" hands the number to the listener,
 * which closes the dialog; it is only passed on when it is a whole number of at least 1, because
 * the cart parses it with Integer.parseInt.
 */
public class InputDialog extends Dialog {
    private Context mContext;
    private String num;
    private SureListener sureListener;

    public InputDialog(Context context, String num) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);

        EditText et_num = findViewById(R.id.et_num);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);
        et_num.setText(num);
        et_num.setSelection(et_num.getText().length());
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_sure.setOnClickListener(v -> {
            String text = et_num.getText().toString().trim();
            int n;
            try {
                n = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n < 1) {
                ToastUtils.showToast("请输入正确的数量");
                return;
            }
            if (sureListener != null) {
                sureListener.onSureListener(mContext, String.valueOf(n));
            }
        });
    }

    public void setOnSureListener(SureListener listener) {
        this.sureListener = listener;
    }

    public interface SureListener {
        void onSureListener(Context context, String num);
    }
}
