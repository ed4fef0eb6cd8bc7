package app.codec;

/**
 * 十六进制文本与字节的互转：设备指令写成 "55 AA 06 ..."，每字节两位，空格分隔。
 */
public class HexCodec {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Spaces are skipped, so "55 AA" and "55AA" give the same two bytes. An odd digit count or a
     * character that is not hex throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Upper-case pairs joined by single spaces, e.g. {0x55, 0x0A} gives "55 0A"; the readers split
     * on spaces and take the function code by position. An empty or null array gives "".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3 - 1);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }
}
