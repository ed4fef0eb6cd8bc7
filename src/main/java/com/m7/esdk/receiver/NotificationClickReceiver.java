/*
 * Handles a notification-click broadcast by reading its accessId extra. It stores that value on
 * the first saved InfoModel row when one exists, then initialises the SDK with it. On success it
 * opens ChatActivity; on failure it shows the returned message as a toast.
 */
package com.m7.esdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m7.esdk.YkfManager;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.utils.ToastUtils;
import com.moor.imkf.listener.OnInitListener;
import com.moor.imkf.model.InfoModel;

import org.litepal.LitePal;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String accessId = intent.getStringExtra("accessId");
        // Only an existing row is updated; with none stored, the accessId reaches initSdk alone.
        if (LitePal.isExist(InfoModel.class)) {
            InfoModel infoModel = LitePal.findFirst(InfoModel.class);
            infoModel.setAccessId(accessId).update(infoModel.getId());
        }
        YkfManager.getInstance(context).initSdk(accessId, new OnInitListener() {
            @Override
            public void onInitSuccess() {
                Intent in = new Intent(context, ChatActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }

            @Override
            public void onInitFailed(String message) {
                ToastUtils.showShort(context, message);
            }
        });
    }
}
