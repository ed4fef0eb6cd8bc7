package com.moor.imkf.websocket;

import com.moor.imkf.event.KFInitState;
import com.moor.imkf.event.KFInitStateEvent;
import com.moor.imkf.event.SocketKickedEvent;
import com.moor.imkf.http.HttpMethod;
import com.moor.imkf.http.HttpParser;
import com.moor.imkf.model.SocketMessage;
import com.moor.imkf.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The one chat socket. The frame sent is the login, "1<json>\n" (HttpMethod.socketLogin);
 * frames received are the login answer ("1" + {"success", "connectionId"}), "403" (NetConstants:
 * logged in elsewhere) or a pushed SocketMessage as JSON. Each, and the socket's close, is handed
 * on through EventBus.
 */
public class WebSocketHandler extends WebSocketListener {
    private static WebSocketHandler instance;
    private WebSocket webSocket;

    public static synchronized WebSocketHandler getDefault() {
        if (instance == null) {
            instance = new WebSocketHandler();
        }
        return instance;
    }

    /** Opens the socket at host:port (or a ws:// url), closing any earlier one. */
    public synchronized void connect(String address) {
        close();
        String url = address.contains("://") ? address : "ws://" + address;
        webSocket = HttpMethod.client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    /** False when no socket is open. */
    public synchronized boolean send(String text) {
        return webSocket != null && webSocket.send(text);
    }

    private synchronized void close() {
        if (webSocket != null) {
            webSocket.close(1000, "200#");
            webSocket = null;
        }
    }

    /** Closes the socket and forgets the handler; getDefault builds a new one. */
    public void destroy() {
        close();
        synchronized (WebSocketHandler.class) {
            instance = null;
        }
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        EventBus.getDefault().post(new KFInitStateEvent(KFInitState.SOCKETCONNECTED));
        HttpMethod.socketLogin();
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        text = text.trim();
        LogUtils.d("WebSocketHandler", "received: " + text);
        if (text.startsWith("1{")) {
            try {
                JSONObject answer = new JSONObject(text.substring(1));
                if (answer.optBoolean("success")) {
                    EventBus.getDefault().post(new KFInitStateEvent(KFInitState.LOGINSUCCESS,
                            answer.optString("connectionId")));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new KFInitStateEvent(KFInitState.LOGINFAILED));
        } else if ("403".equals(text)) {
            EventBus.getDefault().post(new SocketKickedEvent());
        } else if (text.startsWith("{")) {
            SocketMessage message = HttpParser.getSocketMessage(text);
            if (message != null) {
                EventBus.getDefault().post(message);
            }
        }
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        dropped(socket);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        LogUtils.e("WebSocketHandler", "socket failed: " + t);
        dropped(socket);
    }

    private void dropped(WebSocket socket) {
        synchronized (this) {
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
        }
        EventBus.getDefault().post(new KFInitStateEvent(KFInitState.SOCKETDISCONNECTED));
    }
}
