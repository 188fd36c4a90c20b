/*
 * Static helpers for URL-encoding in UTF-8 or a named charset and for Base64 decoding without line
 * wrapping; null or empty input gives "" or an empty byte array.
 */
package app.support2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 编解码通用工具
 *
 */
public final class UrlCodec {


    /**
     * url encode
     */
    public static String urlEncode(String src) {
        return urlEncodeWithCharset(src, "UTF-8");
    }

    /**
     * url encode
     */
    public static String urlEncodeWithCharset(String src, String charsetName) {
        if (src == null || src.length() == 0) {
            return "";
        }
        try {
            src = URLEncoder.encode(src, charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name becomes an unchecked AssertionError, so callers handle
            // no checked exception.
            throw new AssertionError(e);
        }
        return src;
    }

    /**
     * base64解码.
     */
    public static byte[] decodeBase64(String data) {
        if (data == null || data.length() == 0) {
            return new byte[0];
        }
        byte[] buffer = Base64.decode(data, Base64.NO_WRAP);
        return buffer;
    }
}
