// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A plain TCP client: connecting and writing run on one background thread, reading on its own
 * thread, framed by the options' reader protocol (header, then a body of the length the header
 * gives). Events go through the ActionDispatcher.
 */
public class ConnectionManagerImpl implements IConnectionManager {
    private final ConnectionInfo info;
    private final String host;
    private final int port;
    private volatile OkSocketOptions options = new OkSocketOptions.Builder().build();
    private final ActionDispatcher dispatcher;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "OkSocket-io");
        t.setDaemon(true);
        return t;
    });
    private final PulseManager pulseManager = new PulseManager(this, worker);

    private Socket socket;
    private volatile boolean connected;
    private boolean connecting;
    private boolean manualDisconnect;
    private ScheduledFuture<?> reconnectTask;

    public ConnectionManagerImpl(ConnectionInfo info, String host, int port) {
        this.info = info;
        this.host = host;
        this.port = port;
        this.dispatcher = new ActionDispatcher(info, options);
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        if (options != null) {
            this.options = options;
            dispatcher.setOptions(options);
        }
        return this;
    }

    OkSocketOptions getOptions() {
        return options;
    }

    @Override
    public ConnectionInfo getConnectionInfo() {
        return info;
    }

    @Override
    public synchronized void connect() {
        if (connected || connecting) return;
        manualDisconnect = false;
        cancelReconnect();
        connecting = true;
        worker.execute(this::doConnect);
    }

    private void doConnect() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), options.getConnectTimeoutSecond() * 1000);
        } catch (IOException e) {
            closeQuietly(s);
            boolean retry;
            synchronized (this) {
                connecting = false;
                retry = !manualDisconnect;
            }
            SLog.e("connect to " + host + ":" + port + " failed: " + e);
            dispatcher.dispatch(ActionDispatcher.ACTION_CONNECTION_FAILED, e);
            if (retry) scheduleReconnect();
            return;
        }
        synchronized (this) {
            connecting = false;
            if (manualDisconnect) {
                closeQuietly(s);
                return;
            }
            socket = s;
            connected = true;
        }
        Thread reader = new Thread(() -> readLoop(s), "OkSocket-reader");
        reader.setDaemon(true);
        reader.start();
        dispatcher.dispatch(ActionDispatcher.ACTION_CONNECTION_SUCCESS, null);
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            IReaderProtocol protocol = options.getReaderProtocol();
            while (true) {
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                int bodyLength = protocol.getBodyLength(head, options.getReadByteOrder());
                // Only a negative length is refused here. Unlike the library's reader, this stub
                // sets no cap on body size, so the whole body is allocated at the length the
                // header gives.
                if (bodyLength < 0) throw new IOException("bad body length " + bodyLength);
                byte[] body = new byte[bodyLength];
                in.readFully(body);
                dispatcher.dispatch(ActionDispatcher.ACTION_READ_COMPLETE, new OriginalData(head, body));
            }
        } catch (IOException e) {
            broken(s, e);
        }
    }

    @Override
    public void disconnect() {
        Socket s;
        synchronized (this) {
            manualDisconnect = true;
            cancelReconnect();
            s = socket;
            socket = null;
            connected = false;
        }
        pulseManager.dead();
        if (s != null) {
            closeQuietly(s);
            dispatcher.dispatch(ActionDispatcher.ACTION_DISCONNECTION, null);
        }
    }

    // The pulse manager gave up on the link.
    void linkLost(Exception e) {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s != null) broken(s, e);
    }

    // Drops the socket after a read, write or pulse failure, unless it was replaced or closed
    // by disconnect() meanwhile.
    private void broken(Socket s, Exception e) {
        boolean retry;
        synchronized (this) {
            if (socket != s) return;
            socket = null;
            connected = false;
            retry = !manualDisconnect;
        }
        pulseManager.dead();
        closeQuietly(s);
        dispatcher.dispatch(ActionDispatcher.ACTION_DISCONNECTION, e);
        if (retry) scheduleReconnect();
    }

    private synchronized void scheduleReconnect() {
        DefaultReconnectManager policy = options.getReconnectionManager();
        if (policy == null || manualDisconnect || worker.isShutdown()) return;
        cancelReconnect();
        reconnectTask = worker.schedule(this::connect, policy.getReconnectDelayMillis(), TimeUnit.MILLISECONDS);
    }

    private void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    @Override
    public IConnectionManager send(ISendable sendable) {
        worker.execute(() -> write(sendable, ActionDispatcher.ACTION_WRITE_COMPLETE));
        return this;
    }

    void sendPulse(IPulseSendable sendable) {
        worker.execute(() -> write(sendable, ActionDispatcher.ACTION_PULSE_REQUEST));
    }

    private void write(ISendable sendable, String action) {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null) {
            SLog.e("not connected, dropped a write");
            return;
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write(sendable.parse());
            out.flush();
            dispatcher.dispatch(action, sendable);
        } catch (IOException e) {
            broken(s, e);
        }
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        dispatcher.register(receiver);
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter receiver) {
        dispatcher.unRegister(receiver);
        return this;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
