// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

/**
 * One connection to one peer. connect() and send() return at once; the work is done on
 * background threads and reported to the registered receivers.
 */
public interface IConnectionManager {
    IConnectionManager option(OkSocketOptions options);

    void connect();

    void disconnect();

    boolean isConnect();

    IConnectionManager send(ISendable sendable);

    IConnectionManager registerReceiver(SocketActionAdapter receiver);

    IConnectionManager unRegisterReceiver(SocketActionAdapter receiver);

    PulseManager getPulseManager();

    ConnectionInfo getConnectionInfo();
}
