// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.ConnectionManagerImpl;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

/**
 * Entry point: open() builds a manager for the address; nothing connects until connect().
 * A system property "oksocket.redirect.IP:PORT" = "HOST:PORT" sends that address elsewhere
 * (used to point a fixed device address at a stand-in on this machine).
 */
public class OkSocket {

    public static IConnectionManager open(ConnectionInfo info) {
        String host = info.getIp();
        int port = info.getPort();
        String to = System.getProperty("oksocket.redirect." + host + ":" + port);
        if (to != null && to.lastIndexOf(':') > 0) {
            int i = to.lastIndexOf(':');
            host = to.substring(0, i);
            port = Integer.parseInt(to.substring(i + 1));
        }
        return new ConnectionManagerImpl(info, host, port);
    }
}
