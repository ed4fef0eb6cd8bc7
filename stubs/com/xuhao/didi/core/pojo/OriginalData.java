// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.core.pojo;

/**
 * One frame read from the socket: the header bytes and the body bytes that followed.
 */
public class OriginalData {
    private byte[] headBytes;
    private byte[] bodyBytes;

    public OriginalData(byte[] headBytes, byte[] bodyBytes) {
        this.headBytes = headBytes;
        this.bodyBytes = bodyBytes;
    }

    public byte[] getHeadBytes() {
        return headBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        this.headBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }
}
