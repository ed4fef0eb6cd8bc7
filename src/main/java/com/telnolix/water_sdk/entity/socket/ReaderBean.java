/*
 * Tells the socket reader how to cut the incoming stream: read a 3-byte header, then a body sized
 * from it.
 */
package com.telnolix.water_sdk.entity.socket;

import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteOrder;

/**
 * 读取数据动态配置
 *  包头为3字节，第3字节为数据长度，包体长度为该值+2
 *
 */
public class ReaderBean implements IReaderProtocol {

    @Override
    public int getHeaderLength() {
        return 3;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        // The 0xFF mask reads the length byte as unsigned: header[2] = (byte) 0xC8 gives 200 + 2 =
        // 202, not -56 + 2. The byteOrder argument is ignored.
        return (header[2] & 0xFF) + 2;
    }
}
