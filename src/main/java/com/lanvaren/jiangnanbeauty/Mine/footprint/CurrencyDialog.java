/*
 * A confirmation dialog whose message, cancel label and confirm label are given at construction.
 * The view is built in onCreate, so the text and click handlers are set when the dialog is first
 * shown. Cancel closes the dialog. Confirm only calls the registered SureListener with the
 * activity and leaves closing the dialog to that listener.
 */
package com.lanvaren.jiangnanbeauty.Mine.footprint;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

public class CurrencyDialog extends Dialog {


    private Activity mContext;
    //布局
    private TextView btnSure,btnCancel;
    //点击事件回调
    private SureListener sureListener;
    private String mContent,mCancel,mSure;
    private TextView tvContent;

    public CurrencyDialog(Activity activity, String content, String cancel, String sure) {
        // Uses the TransparentDialog style and keeps the activity for inflating the layout and for
        // the confirm callback.
        super(activity, R.style.TransparentDialog);
        this.mContext = activity;
        this.mContent = content;
        this.mCancel = cancel;
        this.mSure = sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_currency, null);
        setContentView(view);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        //布局
        initView(view);
    }

    private void initView(View view) {
        //布局
        btnSure = view.findViewById(R.id.sure);
        btnCancel = view.findViewById(R.id.cancel);
        tvContent = view.findViewById(R.id.text_content);
        tvContent.setText(mContent);
        btnCancel.setText(mCancel);
        btnSure.setText(mSure);
        //确定
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnSureListener must have been called before confirm is tapped, because the
                // listener is called without a null check.
                sureListener.onSureListener(mContext);
            }
        });

        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike confirm, this closes the dialog itself.
                cancel();
            }
        });

    }

    //回调接口
    public interface SureListener{
         void onSureListener(Activity mContext);
    }
    /**
     * Can be called before or after the dialog is shown, because the click handler reads the field
     * at click time.
     */
    public void setOnSureListener(SureListener sureListener){
        this.sureListener = sureListener;
    }
}
