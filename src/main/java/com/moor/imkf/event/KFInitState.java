package com.moor.imkf.event;

/**
 * Steps of the SDK's start that SocketService reports: the socket address, the socket and the login.
 */
public enum KFInitState {
    GETURLSUCCESS, GETURLFAILED, SOCKETCONNECTED, SOCKETDISCONNECTED, LOGINSUCCESS, LOGINFAILED
}
