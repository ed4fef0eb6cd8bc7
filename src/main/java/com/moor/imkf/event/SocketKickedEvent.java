package com.moor.imkf.event;

/**
 * Posted on EventBus when the server closes the socket because the account logged in elsewhere.
 */
public class SocketKickedEvent {
}
