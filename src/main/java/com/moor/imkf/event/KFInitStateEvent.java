package com.moor.imkf.event;

/**
 * Posted on EventBus for each start step; a login success carries the socket's connection id.
 */
public class KFInitStateEvent {
    private final KFInitState state;
    private final String connectionId;

    public KFInitStateEvent(KFInitState state) {
        this(state, null);
    }

    public KFInitStateEvent(KFInitState state, String connectionId) {
        this.state = state;
        this.connectionId = connectionId;
    }

    public KFInitState getState() {
        return state;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
