package app.netutil;


import java.nio.charset.StandardCharsets;

/**
 * Base64 without line breaks (NO_WRAP), of bytes or of a string's UTF-8 bytes; the byte
 * encoding is the one of {@link crypto.Base64Util}.
 */
public class Base64Util {

    public static String encode(byte[] src) {
        return crypto.Base64Util.encode(src);
    }

    public static String encode(String src) {
        return src == null ? null : encode(src.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeToString(byte[] src) {
        return encode(src);
    }

    public static String encodeBytes(byte[] src) {
        return encode(src);
    }

    public static byte[] decode(String str) {
        return crypto.Base64Util.decode(str);
    }
}
