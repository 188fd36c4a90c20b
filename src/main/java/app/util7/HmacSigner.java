/*
 * Computes an HMAC-SHA256 of data under a key and returns it as unwrapped Base64; hmacSha256Base64
 * is the only public entry.
 */
package app.util7;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private static byte[] hmacSha256(byte[] data, byte[] key) {
        // JCA algorithm names are case-insensitive, so "hmacSha256" resolves to the standard
        // HmacSHA256.
        return hmacWithAlgorithm(data, key, "hmacSha256");
    }

    public static String hmacSha256Base64(byte[] data, byte[] key) {
        return Base64.encodeToString(hmacSha256(data, key), Base64.NO_WRAP);
    }

    private static byte[] hmacWithAlgorithm(byte[] data, byte[] key, String algorithm) {
        // Null or empty data or key returns null without computing a MAC.
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }

        try {
            // Set up the key for algorithm
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, algorithm);

            // Init the MAC with the algorithm
            Mac mac = Mac.getInstance(algorithm);
            mac.init(secretKeySpec);

            return mac.doFinal(data);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            // A rejected key or a missing algorithm is printed and yields null instead of
            // throwing.
            e.printStackTrace();
        }

        return null;
    }
}
