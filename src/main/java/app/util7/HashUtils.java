package app.util7;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public final class HashUtils {

    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    /**
     * Une los parametros ordenados por clave; quita del mapa las claves
     * con valor nulo.
     *
     * @param params parametros a transformar en un string
     * @return la cadena de parametros
     */
    public static String toSortedQueryString(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // TreeMap rejects a null key, so a map containing one throws here.
        Map<String, String> sorted = new TreeMap<>();
        sorted.putAll(params);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                result.append(entry.getKey());
                result.append("=");
                result.append(value);
                result.append("&");
            } else if (entry.getKey() != null) {
                params.remove(entry.getKey());
            }
        }
        // Strips the trailing '&', e.g. "a=1&b=2&" becomes "a=1&b=2".
        if (!params.isEmpty() && result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * Se convierte el resumen a hexadecimal.
     *
     * @param data the digest
     */
    protected static String toHexString(byte[] data) {
        int l = data.length;

        // Two hex chars per byte, e.g. 16 MD5 bytes give 32 chars.
        char[] out = new char[l << 1];

        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift avoids sign extension of negative bytes.
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }

        return new String(out);
    }

    /**
     * Obtiene el {@link MessageDigest} segun el nombre del algoritmo.
     *
     * @param algorithm digest algorithm
     * @return a {@link MessageDigest} object
     */
    static MessageDigest getMessageDigest(String algorithm) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Only the message is kept; the original exception is not chained as a cause.
            throw new RuntimeException(e.getMessage());
        }

        return digest;
    }

    /**
     * Concatenates strings, using a separator.
     *
     * @param strings Strings to join.
     * @param sep     String to put between strings.
     * @return String.
     */
    public static String join(String[] strings, String sep) {
        if (strings == null) {
            return null;
        }

        int length = strings.length;
        // A null sep is appended as the text "null" between elements despite counting as length 0.
        int separatorLength = sep == null || sep.equals("") ? 0 : sep.length();
        // Capacity is estimated from the first element only; it is a sizing hint, not a limit.
        int bufferSize = length == 0 ? 0 : ((strings[0] == null ? 16 : strings[0].length()) + separatorLength) * length;

        StringBuilder buf = new StringBuilder(bufferSize);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                buf.append(sep);
            }
            // Null elements become empty, e.g. {"a",null,"b"} with "," gives "a,,b".
            if (strings[i] != null) {
                buf.append(strings[i]);
            }
        }
        return buf.toString();
    }

    /**
     * 获取MD5(数据格式为byte[]).
     *
     * @param bytes byte[]
     * @return data byte[]
     */
    public static byte[] md5(byte[] bytes) {
        MessageDigest digest = getMessageDigest("MD5");

        // Update digest
        digest.update(bytes);

        // Complete MD5 computation
        return digest.digest();
    }

    /**
     * 获取MD5(数据格式为String).
     *
     * @param bytes byte[]
     * @return data String
     */
    public static String md5Hex(byte[] bytes) {
        return toHexString(md5(bytes));
    }
}
