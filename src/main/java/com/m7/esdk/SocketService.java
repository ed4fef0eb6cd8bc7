/*
 * Runs as a foreground service: onCreate posts a low-importance notification, and each start
 * command connects the chat socket for the first stored InfoModel. The host request is
 * asynchronous. Its outcome is posted on EventBus as GETURLSUCCESS or GETURLFAILED, and on success
 * the shared WebSocketHandler connects to the returned URL. onDestroy tears that socket down. The
 * service cannot be bound, only started.
 */
package com.m7.esdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.m7.esdk.constant.NotifyConstants;
import com.moor.imkf.event.KFInitState;
import com.moor.imkf.event.KFInitStateEvent;
import com.moor.imkf.http.HttpMethod;
import com.moor.imkf.http.HttpParser;
import com.moor.imkf.listener.HttpResponseListener;
import com.moor.imkf.model.InfoModel;
import com.moor.imkf.websocket.WebSocketHandler;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Keeps the chat socket while the SDK runs (started by YkfManager after launchSdk has stored the
 * user): asks the server for the socket address of the stored user, connects, and the socket
 * logs in (WebSocketHandler). Runs in the foreground, as a service started with
 * startForegroundService must.
 */
public class SocketService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(NotifyConstants.CHANNEL_ID,
                    getString(R.string.ykf_socket_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, NotifyConstants.CHANNEL_ID)
                .setSmallIcon(R.drawable.kf_ic_launcher)
                .setContentTitle(getString(R.string.ykf_socket_channel))
                .build();
        // Done in onCreate, before any start command, so the foreground requirement is met even on
        // the path that stops at once for lack of a user.
        startForeground(NotifyConstants.NOTIFYID_CHAT, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first stored row is taken as the current user.
        InfoModel info = LitePal.findFirst(InfoModel.class);
        if (info == null) {
            stopSelf();
            // NOT_STICKY so the system does not recreate a service that has no user to connect.
            return START_NOT_STICKY;
        }
        // Returns at once; the result arrives later on the listener.
        HttpMethod.getSocketHost(info.getUnionSid(), info.getSystemAccount(), info.getUserId(), new HttpResponseListener() {
            @Override
            public void onSuccess(String response) {
                String url = HttpParser.getSocketUrl(response);
                // Both the success flag and a non-empty URL are required before connecting.
                if (HttpParser.getSuccess(response) && !url.isEmpty()) {
                    EventBus.getDefault().post(new KFInitStateEvent(KFInitState.GETURLSUCCESS));
                    WebSocketHandler.getDefault().connect(url);
                } else {
                    EventBus.getDefault().post(new KFInitStateEvent(KFInitState.GETURLFAILED));
                }
            }

            @Override
            public void onFailed() {
                EventBus.getDefault().post(new KFInitStateEvent(KFInitState.GETURLFAILED));
            }
        });
        // STICKY lets the system recreate the service after it is killed. Each start command sends
        // another host request and connect.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the socket, since no service remains to keep it alive.
        WebSocketHandler.getDefault().destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind, so the service is only started.
        return null;
    }
}
