package com.lanvaren.jiangnanbeauty.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the app's screens: the activity itself as mContext, a permission helper (rp), a wait
 * dialog, and small input helpers.
 */
public class MyAppCompatActivity extends AppCompatActivity {

    /** This activity, for the code that passes a context or calls activity methods on it. */
    protected MyAppCompatActivity mContext = this;
    /** Runtime permission requests, e.g. rp.request(CAMERA).subscribe(...). Set in onCreate. */
    protected RxPermissions rp;

    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rp = new RxPermissions(this);
    }

    /**
     * Shows the modal wait dialog, once however often it is called. May be called from any
     * thread (upload callbacks call it off the main thread).
     */
    public void showWait() {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (waitDialog == null) {
                waitDialog = new ProgressDialog(this);
                waitDialog.setMessage("加载中...");
                waitDialog.setCanceledOnTouchOutside(false);
            }
            if (!waitDialog.isShowing()) {
                waitDialog.show();
            }
        });
    }

    /** Closes the wait dialog if it is showing; from any thread. */
    public void dismissWait() {
        runOnUiThread(() -> {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        });
    }

    /** Hides the soft keyboard opened for the view whose window token is given. */
    protected void hideKeyboard(IBinder token) {
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** True for null or "". */
    protected boolean stringIsEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the window goes away would leak it.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }
}
