/*
 * Wraps hex text as a message the socket library can send. The text is converted to bytes each
 * time parse is called.
 */
package com.telnolix.water_sdk.entity.socket;

import app.codec.HexCodec;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;

/**
 * 发送消息bean
 *
 */
public class MsgBean implements ISendable {

    private String content;

    public MsgBean(String content) {
        this.content = content;
    }

    @Override
    public byte[] parse() {
        byte[] body = HexCodec.hexToBytes(content);
        // The buffer is sized exactly to the decoded bytes, so array() returns just those bytes
        // with no spare tail.
        ByteBuffer bb = ByteBuffer.allocate(body.length);
        bb.put(body);
        return bb.array();
    }
}
