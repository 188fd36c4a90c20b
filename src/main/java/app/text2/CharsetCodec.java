/*
 * UTF-8 conversion between strings and bytes, where a null input returns null instead of throwing.
 */
package app.text2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetCodec {

    private static byte[] encodeWithCharset(String str, Charset charset) {
        return str != null ? str.getBytes(charset) : null;
    }

    public static byte[] encodeUtf8(String str) {
        return encodeWithCharset(str, StandardCharsets.UTF_8);
    }

    private static String decodeWithCharset(byte[] bytes, Charset charset) {
        // Malformed bytes become the replacement character rather than raising an error.
        return bytes != null ? new String(bytes, charset) : null;
    }

    public static String decodeUtf8(byte[] bytes) {
        return decodeWithCharset(bytes, StandardCharsets.UTF_8);
    }
}
