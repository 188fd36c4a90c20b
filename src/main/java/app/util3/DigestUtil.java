/*
 * Computes MD5 and SHA-1 digests of byte arrays or UTF-8 encoded strings and renders them as
 * lowercase hex. Each call obtains a fresh MessageDigest, so no digest state is shared between
 * calls or threads.
 */
package app.util3;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /**
     * Turns the checked missing-algorithm exception into an unchecked one, keeping only its
     * message.
     */
    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException(exception.getMessage());
        }
    }
    
    protected static String toHex(byte[] md5) {
        // Two hex characters per byte: 32 for an MD5 digest, 40 for SHA-1.
        final int length = md5.length << 1;
        char[]    s      = new char[length];
        int       i      = 0;
        
        for (byte b : md5) {
            // Masking before the shift keeps negative bytes from sign-extending: byte -1 (0xFF)
            // gives index 15 and then 15, so "ff".
            s[i++] = HEX_DIGITS[(b & 0xF0) >>> 4];
            s[i++] = HEX_DIGITS[b & 0xF];
        }
        
        return new String(s);
    }
    
    private static byte[] utf8Bytes(String s) {
        // A null string passes through as a null byte array instead of failing here.
        if (s == null) {
            return null;
        }
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
    
    // -- MD5 ------------------------------------------------------------------
    
    public static byte[] md5(byte[] data) {
        MessageDigest digest = getDigest("MD5");
        digest.update(data);
        return digest.digest();
    }
    
    public static String md5Hex(String data) {
        byte[] md5 = md5(utf8Bytes(data));
        return toHex(md5);
    }
    
    // -- SHA1 -----------------------------------------------------------------
    
    public static byte[] sha1OfString(String srcString) {
        return sha1(utf8Bytes(srcString));
    }
    
    public static byte[] sha1(byte[] data) {
        MessageDigest digest = getDigest("SHA-1");
        digest.update(data);
        return digest.digest();
    }
    
    public static String sha1Hex(String data) {
        byte[] md5 = sha1OfString(data);
        return new String(toHex(md5));
    }
    
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    
}
