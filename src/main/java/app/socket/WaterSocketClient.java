/*
 * Wraps one OkSocket connection to the configured host and port, exposing connect, send, receiver
 * registration and heartbeat control. The constructor only builds the connection manager, and
 * connect() opens the link. startPulse() installs pulseBean as the heartbeat payload and starts
 * pulsing. feedPulse() tells the pulse manager a reply arrived, so missed pulses do not pile up.
 */
package app.socket;

import android.os.Handler;
import android.os.Looper;

import com.telnolix.water_sdk.WaterConfig;
import com.telnolix.water_sdk.entity.socket.MsgBean;
import com.telnolix.water_sdk.entity.socket.PulseBean;
import com.telnolix.water_sdk.entity.socket.ReaderBean;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

public class WaterSocketClient {

    public final IConnectionManager connectionManager;
    public final PulseBean pulseBean = new PulseBean();


    public WaterSocketClient() {


        // This is the main-looper handler, so every library callback, and thus every registered
        // SocketActionAdapter, runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        OkSocketOptions.setIsDebug(false);
        SLog.setIsDebug(false);

        // Allows 8 pulses without a feed before treating the link as lost. Gives up a connect
        // attempt after 6 seconds, reconnects with the default manager, and parses incoming frames
        // with ReaderBean.
        OkSocketOptions options = new OkSocketOptions.Builder()
                .setPulseFeedLoseTimes(8)
                .setConnectTimeoutSecond(6)
                .setReconnectionManager(new DefaultReconnectManager())
                .setReaderProtocol(new ReaderBean())
                .setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
                    @Override
                    public void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable) {
                        // 回调切回主线程
                        handler.post(runnable);
                    }
                }).build();

        connectionManager = OkSocket.open(new ConnectionInfo(WaterConfig.IP, WaterConfig.PORT_8336)).option(options);
    }

    public void connect() {
        connectionManager.connect();
    }

    public void addReceiver(SocketActionAdapter receiver) {
        connectionManager.registerReceiver(receiver);
    }

    public void sendMessage(String s) {
        connectionManager.send(new MsgBean(s));
    }

    public void disconnect() {
        // The guard makes disconnect do nothing when the link is not connected.
        if (connectionManager.isConnect())
            connectionManager.disconnect();
    }

    public void removeReceiver(SocketActionAdapter receiver) {
        connectionManager.unRegisterReceiver(receiver);
    }

    public void feedPulse() {
        connectionManager.getPulseManager().feed();
    }

    public void startPulse() {
        connectionManager.getPulseManager().setPulseSendable(pulseBean);
        connectionManager.getPulseManager().pulse();
    }

}
