// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;

import java.nio.ByteOrder;

/**
 * Settings of a connection. Without a ThreadModeToken callbacks are posted to the main thread.
 */
public class OkSocketOptions {
    private long pulseFrequency = 5000;
    private int pulseFeedLoseTimes = 5;
    private int connectTimeoutSecond = 3;
    private DefaultReconnectManager reconnectionManager = new DefaultReconnectManager();
    /**
     * Left null until set; OkSocket's default options use its normal header-and-body reader
     * protocol instead.
     */
    private IReaderProtocol readerProtocol;
    /**
     * Fixed to big-endian with no builder setter, unlike OkSocket's options, where the read byte
     * order can be set.
     */
    private final ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    private ThreadModeToken callbackThreadModeToken;

    public static void setIsDebug(boolean debug) {
        SLog.setIsDebug(debug);
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    public int getPulseFeedLoseTimes() {
        return pulseFeedLoseTimes;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public DefaultReconnectManager getReconnectionManager() {
        return reconnectionManager;
    }

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public ThreadModeToken getCallbackThreadModeToken() {
        return callbackThreadModeToken;
    }

    /**
     * Decides on which thread each callback runs, e.g. by posting it to a Handler.
     */
    public abstract static class ThreadModeToken {
        public abstract void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable);
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setPulseFrequency(long millis) {
            options.pulseFrequency = millis;
            return this;
        }

        public Builder setPulseFeedLoseTimes(int times) {
            options.pulseFeedLoseTimes = times;
            return this;
        }

        public Builder setConnectTimeoutSecond(int seconds) {
            options.connectTimeoutSecond = seconds;
            return this;
        }

        // null turns reconnection off.
        public Builder setReconnectionManager(DefaultReconnectManager manager) {
            options.reconnectionManager = manager;
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            options.readerProtocol = protocol;
            return this;
        }

        public Builder setCallbackThreadModeToken(ThreadModeToken token) {
            options.callbackThreadModeToken = token;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
