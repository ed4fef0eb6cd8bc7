// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.core.iocore.interfaces;

/**
 * The heartbeat frame that the pulse manager sends periodically.
 */
public interface IPulseSendable extends ISendable {
}
