/*
 * Converts ints and longs to and from little-endian byte arrays, lowest byte first.
 */
package unnamed;

/**
 * Little-endian conversions between numbers and bytes (Sm3 reverses them to big-endian).
 */
public final class ByteUtil {
    public static int toInt(byte[] bytes) {
        int value = 0;
        // Walks from byte 3 down to 0, shifting each one in; e.g. {1,2,0,0} gives (2<<8)|1 = 513.
        // An array shorter than four throws.
        for (int i = 3; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public static byte[] toBytes(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Shifting right by 8*i then casting keeps byte i, so 513 gives {1,2,0,0}.
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }
}
