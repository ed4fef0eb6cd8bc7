package com.telnolix.water_sdk.entity.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.codec.HexCodec;
import com.telnolix.water_sdk.WaterConfig;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The device's frames as the SDK writes and reads them: 55 AA, a length, the data, CRC-16/MODBUS high byte first. */
public class FramesTest {

    @Test
    public void theCommandsAndThePulseAreWholeFramesWithTheirChecks() {
        List<String> frames = new ArrayList<>(Arrays.asList(WaterConfig.CommandTable.commands));
        frames.add(hex(new PulseBean().parse()));
        List<String> lights = new ArrayList<>();
        for (String frame : frames) {
            byte[] b = new MsgBean(frame).parse();
            assertEquals(frame, hex(b));
            assertEquals(0x55, b[0] & 0xFF);
            assertEquals(0xAA, b[1] & 0xFF);
            // the reader takes a header of 3 bytes and a body of the length byte + 2: the whole frame
            assertEquals(b.length - 3, new ReaderBean().getBodyLength(Arrays.copyOf(b, 3), ByteOrder.BIG_ENDIAN));
            int crc = crc(b, 2, b.length - 4);
            assertEquals(frame, crc, (b[b.length - 2] & 0xFF) << 8 | (b[b.length - 1] & 0xFF));
            if (b[7] == 0x06) lights.add(String.format("%02X", b[8]));
        }
        // the lights in the order the pictures are taken (RG, JH, WL, UV), then off
        assertEquals(Arrays.asList("00", "01", "02", "03", "04"), lights);
        assertEquals(WaterConfig.SkinLabels.codes.length, WaterConfig.SkinLabels.labels.length);
        assertEquals(0x18, new PulseBean().parse()[7]);
    }

    @Test
    public void hexTextIsReadWithOrWithoutSpacesAndAnythingElseIsRefused() {
        assertArrayEquals(HexCodec.hexToBytes("55 AA 0f"), HexCodec.hexToBytes("55AA0F"));
        assertEquals("55 AA 0F", HexCodec.toHexString(HexCodec.hexToBytes("55aa0f")));
        assertEquals("", HexCodec.toHexString(new byte[0]));
        assertEquals("", HexCodec.toHexString(null));
        assertThrows(IllegalArgumentException.class, () -> HexCodec.hexToBytes("55 A"));
        assertThrows(IllegalArgumentException.class, () -> new MsgBean("55 AG").parse());
    }

    private static int crc(byte[] b, int from, int length) {
        int crc = 0xFFFF;
        for (int i = from; i < from + length; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    private static String hex(byte[] b) {
        return HexCodec.toHexString(b);
    }
}
