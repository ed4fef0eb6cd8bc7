package com.m7.esdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.m7.esdk.constant.NotifyConstants;

/**
 * Builds and posts one notification on the NotifyConstants.CHANNEL_ID channel, which it creates
 * first on Android 8.0 and later. A tap opens the class given to setClass with the extras given
 * to sendNotification.
 */
public class NotificationUtils {

    private final Context context;
    private final NotificationManager manager;
    private Class<?> cls;
    private int intentFlags;
    private CharSequence ticker;
    private boolean ongoing;
    private boolean onlyAlertOnce;
    private int priority = NotificationCompat.PRIORITY_DEFAULT;
    private int flags;

    public NotificationUtils(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(NotifyConstants.CHANNEL_ID,
                    "消息通知", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
    }

    /** The activity that a tap on the notification opens. */
    public NotificationUtils setClass(Class<?> cls) {
        this.cls = cls;
        return this;
    }

    /** Flags of the intent that opens that activity. */
    public NotificationUtils setIntentFlags(int intentFlags) {
        this.intentFlags = intentFlags;
        return this;
    }

    public NotificationUtils setTicker(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Notification.FLAG_* bits added to the built notification, e.g. 20 is FLAG_AUTO_CANCEL (16)
     * with FLAG_INSISTENT (4).
     */
    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Posts the notification under notifyId; a later one with the same id replaces it.
     */
    public void sendNotification(int notifyId, String title, String content, int smallIcon, Bundle extras) {
        if (manager == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotifyConstants.CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setPriority(priority)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true);
        if (cls != null) {
            Intent intent = new Intent(context, cls);
            intent.setFlags(intentFlags);
            if (extras != null) intent.putExtras(extras);
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, notifyId, intent, pendingFlags));
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        manager.notify(notifyId, notification);
    }
}
