// Replacement for OkSocket (com.xuhao.didi), not served here: only what the app calls.
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

/**
 * Frames the input: a fixed-length header is read first, then a body whose length the header
 * gives.
 */
public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
