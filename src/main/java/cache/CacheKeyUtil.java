package cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache keys and digests: the lowercase hex MD5 of a string. The same input always gives the same
 * key, so a file named by a key is found again under the same name.
 */
public final class CacheKeyUtil {

    private CacheKeyUtil() {
    }

    public static String toCacheKey(String source) {
        return md5Hex(source);
    }

    public static String getCacheKey(String source) {
        return md5Hex(source);
    }

    public static String generateKey(String source) {
        return md5Hex(source);
    }

    public static String digest(String source) {
        return md5Hex(source);
    }

    public static String buildKey(String source) {
        return md5Hex(source);
    }

    private static String md5Hex(String source) {
        if (source == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(source.hashCode());
        }
    }
}
