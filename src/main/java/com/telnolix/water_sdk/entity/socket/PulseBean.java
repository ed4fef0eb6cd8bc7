/*
 * Supplies the heartbeat frame for the socket library's pulse mechanism, built from a fixed hex
 * string.
 */
package com.telnolix.water_sdk.entity.socket;

import app.codec.HexCodec;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;

public class PulseBean implements IPulseSendable {

    /**
     * Fixed frame text, so every pulse sends identical bytes regardless of connection state.
     */
    private String hex = "55 AA 05 00 1D 33 02 18 47 F7";

    @Override
    public byte[] parse() {
        byte[] body = HexCodec.hexToBytes(hex);
        ByteBuffer bb = ByteBuffer.allocate(body.length);
        bb.put(body);
        return bb.array();
    }
}
