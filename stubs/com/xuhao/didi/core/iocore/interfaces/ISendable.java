// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.core.iocore.interfaces;

/**
 * Something that can be written to the socket; parse() gives the exact bytes to send.
 */
public interface ISendable {
    byte[] parse();
}
