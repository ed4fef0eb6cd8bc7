/*
 * Base activity for the SDK screens. Each activity stays in the ActivityManagerUtils stack from
 * creation to destruction and listens for socket messages and kick events. A subclass that opts in
 * through setInterceptEvents receives every message in dealMsg. Otherwise, "newMsg" messages turn
 * into a system notification posted by whichever registered activity is on top. A kick event makes
 * the top activity show a blocking dialog whose confirm button exits every tracked activity.
 */
package com.m7.esdk.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.m7.esdk.SdkApplication;
import com.m7.esdk.utils.ActivityManagerUtils;
import com.moor.imkf.event.SocketKickedEvent;
import com.moor.imkf.model.SocketMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activities register on EventBus in onResume and unregister only in onDestroy. Stopped activities
 * in the back stack therefore still receive socket events; only the top one acts on them.
 */
public class BaseActivity extends AppCompatActivity {

    private String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the activity here lets getTopActivity, used by both event handlers, find it.
        ActivityManagerUtils.getInstance().addActivity(this);
        className = this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super and removed from the stack afterwards, so a destroyed activity
        // no longer handles events or counts as top.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        ActivityManagerUtils.getInstance().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketMessage msg) {
        // A subclass returning true gets messages of every type, and this activity then posts no
        // notification for them.
        if (setInterceptEvents()) {
            dealMsg(msg);
        } else {
            if ("newMsg".equals(msg.getType())) {
                AppCompatActivity currentActivity = ActivityManagerUtils.getInstance().getTopActivity();
                // The top activity notifies when it is not ChatActivity, compared by simple name, or
                // when the app is in the background.
                if (currentActivity == this && (!currentActivity.getClass().getSimpleName().equals("ChatActivity") || !SdkApplication.isApplicationInForeground())) {
                    NotifyManager.showNotify(this, msg);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketKickedEvent event) {
        // Every registered activity receives the event; the top check means only one dialog
        // appears.
        if (ActivityManagerUtils.getInstance().getTopActivity() == this) showKickedDialog();
    }

    public void showKickedDialog() {
        // Not cancelable, so confirm is the only way out, and it closes all tracked activities.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("您的账号在其他设备登录,请点击确认重新登录")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                ActivityManagerUtils.getInstance().exit();
                            }
                        })
                .setCancelable(false)
                .create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is 95% of the display width: 1080 px gives 1026 px. The attributes are changed
        // after show().
        layoutParams.width = (int) (d.getWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
    }

    /*
     * 需要自己实现是否拦截 Socket 广播
     * */
    protected boolean setInterceptEvents() {
        // Default false: messages lead only to notifications.
        return false;
    }

    protected void dealMsg(SocketMessage msg) {
    }

}
