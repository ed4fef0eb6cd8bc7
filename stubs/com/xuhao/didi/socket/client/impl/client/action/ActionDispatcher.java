// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.impl.client.action;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands connection events to the registered receivers, on the thread the options choose.
 */
public class ActionDispatcher {
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";
    public static final String ACTION_WRITE_COMPLETE = "action_write_complete";
    public static final String ACTION_PULSE_REQUEST = "action_pulse_request";

    /**
     * One callback, run on the chosen thread.
     */
    public abstract static class ActionRunnable implements Runnable {
    }

    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final ConnectionInfo info;
    private volatile OkSocketOptions options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActionDispatcher(ConnectionInfo info, OkSocketOptions options) {
        this.info = info;
        this.options = options;
    }

    public void setOptions(OkSocketOptions options) {
        this.options = options;
    }

    public void register(SocketActionAdapter receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    public void unRegister(SocketActionAdapter receiver) {
        receivers.remove(receiver);
    }

    public void dispatch(final String action, final Object arg) {
        ActionRunnable runnable = new ActionRunnable() {
            @Override
            public void run() {
                for (SocketActionAdapter r : receivers) {
                    deliver(r, action, arg);
                }
            }
        };
        OkSocketOptions.ThreadModeToken token = options.getCallbackThreadModeToken();
        if (token != null) {
            token.handleCallbackEvent(runnable);
        } else {
            // OkSocket runs callbacks on its own dispatch thread when no token is set; this stub
            // posts them to the main looper instead.
            mainHandler.post(runnable);
        }
    }

    private void deliver(SocketActionAdapter r, String action, Object arg) {
        switch (action) {
            case ACTION_CONNECTION_SUCCESS:
                r.onSocketConnectionSuccess(info, action);
                break;
            case ACTION_CONNECTION_FAILED:
                r.onSocketConnectionFailed(info, action, (Exception) arg);
                break;
            case ACTION_DISCONNECTION:
                r.onSocketDisconnection(info, action, (Exception) arg);
                break;
            case ACTION_READ_COMPLETE:
                r.onSocketReadResponse(info, action, (OriginalData) arg);
                break;
            case ACTION_WRITE_COMPLETE:
                r.onSocketWriteResponse(info, action, (ISendable) arg);
                break;
            case ACTION_PULSE_REQUEST:
                r.onPulseSend(info, (IPulseSendable) arg);
                break;
            default:
                break;
        }
    }
}
