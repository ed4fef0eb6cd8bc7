// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sends the pulse frame every pulse frequency while connected. Each pulse not answered by
 * feed() counts as lost; once the lost count reaches the option's limit the link is dropped.
 */
public class PulseManager {
    private final ConnectionManagerImpl manager;
    private final ScheduledExecutorService scheduler;
    private volatile IPulseSendable sendable;
    private volatile int loseTimes;
    private ScheduledFuture<?> task;

    PulseManager(ConnectionManagerImpl manager, ScheduledExecutorService scheduler) {
        this.manager = manager;
        this.scheduler = scheduler;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public IPulseSendable getPulseSendable() {
        return sendable;
    }

    /**
     * Starts (or restarts) pulsing; the first pulse goes out at once.
     */
    public synchronized void pulse() {
        dead();
        if (sendable == null) return;
        loseTimes = 0;
        long period = Math.max(1, manager.getOptions().getPulseFrequency());
        task = scheduler.scheduleAtFixedRate(this::tick, 0, period, TimeUnit.MILLISECONDS);
    }

    // Called when the peer answered a pulse.
    public void feed() {
        loseTimes = 0;
    }

    public synchronized void dead() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    private void tick() {
        if (!manager.isConnect()) {
            dead();
            return;
        }
        if (loseTimes >= manager.getOptions().getPulseFeedLoseTimes()) {
            dead();
            manager.linkLost(new IOException("no reply to " + loseTimes + " pulses"));
            return;
        }
        loseTimes++;
        manager.sendPulse(sendable);
    }
}
