// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.sdk.client.connection;

/**
 * Reconnects after a failed connect or a lost link (never after disconnect() by the app),
 * waiting a fixed delay between attempts.
 */
public class DefaultReconnectManager {
    private final long delayMillis;

    public DefaultReconnectManager() {
        this(5000);
    }

    public DefaultReconnectManager(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public long getReconnectDelayMillis() {
        return delayMillis;
    }
}
