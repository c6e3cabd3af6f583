/*
 * Formats byte arrays as two-digit lowercase hex text, and packs the low 48 bits of a long into
 * six big-endian bytes.
 */
package unnamed;

public final class ByteUtils {

    /**
     * 将字节数组转换为十六进制字符串
     * @param separator 分隔符
     */
    public static String bytesToHex(byte[] bytes,String separator) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 turns a negative byte such as -1 into 255, so toHexString gives
                // "ff" rather than the sign-extended "ffffffff".
                String hex =Integer.toHexString(bytes[i] & 255);
                if(hex.length()<2){
                    sb.append("0");
                }
                sb.append(hex);
                // The separator goes only between bytes, so {0x0a, 0xff} with ":" gives "0a:ff".
                if (separator.length() > 0) {
                    if (i < bytes.length - 1) {
                        sb.append(separator);
                    }
                }
            }
            return sb.toString();
        }

        // Null or empty input returns null, not an empty string.
        return null;
    }

    /**
     * 长整型转字节数组
     */
    public static byte[] longToBytes(long number) {
        byte src[] = new byte[6];
        for (int i = 0; i < src.length; i++) {
            // Offsets run 40, 32, ..., 0, so index 0 holds bits 40–47 and the top 16 bits of the
            // long are dropped.
            int offset = (src.length - i - 1) * 8;
            src[i] = (byte) ((number >> offset) & 0xff);
        }
        return src;
    }


}
