/*
 * Posts a chat notification for an incoming socket message, gated by the first SettingModel row,
 * and adds sound and vibration when those settings allow. Tapping the notification opens
 * ChatActivity with the message's accessId in the extras. The ringtone is created once and shared
 * by all later calls.
 */
package com.m7.esdk.base;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.constant.NotifyConstants;
import com.m7.esdk.utils.NotificationUtils;
import com.moor.imkf.model.SettingModel;
import com.moor.imkf.model.SocketMessage;
import com.moor.imkf.utils.NullUtil;

import java.net.URLDecoder;

import org.litepal.LitePal;

public class NotifyManager {

    private static Ringtone mRingtone;

    public static void showNotify(Context context, SocketMessage msg) {
        SettingModel settingModel = LitePal.findFirst(SettingModel.class);
        // Without a settings row nothing is shown. launchSdk writes one with every flag on.
        if (null == settingModel || !settingModel.isAllowNotify()) {
            return;
        }
        String ticker = msg.getContent();
        try {
            // The content is URL-decoded as UTF-8. A malformed escape throws into the catch, so
            // nothing is shown, played or vibrated.
            ticker = URLDecoder.decode(ticker, "utf-8");
            Bundle bundle = new Bundle();
            bundle.putString("accessId", msg.getAccessId());
            new NotificationUtils(context)
                    .setClass(ChatActivity.class)
                    .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setTicker(ticker)
                    .setOngoing(false)
                    .setOnlyAlertOnce(false)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setFlags(20)
                    .sendNotification(
                            NotifyConstants.NOTIFYID_CHAT, NullUtil.checkNull(msg.getVenderName()), ticker, R.drawable.kf_ic_launcher, bundle);
            // Sound and vibration follow the notification only when it was sent without an
            // exception.
            if (settingModel.isAllowSound()) {
                playSound(context);
            }
            if (settingModel.isAllowVibrator()) {
                Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (null != vib) {
                    // Waits 50 ms, vibrates 300 ms, pauses 500 ms, then vibrates 600 ms; -1 means
                    // the pattern does not repeat.
                    vib.vibrate(new long[]{50, 300, 500, 600}, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two callers cannot build the ringtone at once. It uses the application
     * context and is not restarted while it is already playing.
     */
    public synchronized static void playSound(Context context) {
        if (null == mRingtone) {
            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), notificationUri);
        }
        if (!mRingtone.isPlaying()) mRingtone.play();
    }

}
