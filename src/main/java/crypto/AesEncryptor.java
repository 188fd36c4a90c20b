/*
 * Encrypts a string with an AES key looked up by name and returns the result as Base64 text. The
 * key bytes come first from the static cache; failing that, they are read from a stored preference
 * and decoded, then cached. With no key either way, KeyMissingException is thrown.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesEncryptor {

    /**
     * Maps each key name to an AesKeyHolder and is filled by encrypt; it is shared by every
     * caller.
     */
    public static final HashMap keyCache = new HashMap();

    public static String encrypt(String keyName, String msg) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Null or empty input is returned as it is, without any key lookup.
        if (msg == null || "".equals(msg)) {
            return msg;
        }

        AesKeyHolder keyBytesHolder = (AesKeyHolder) keyCache.get(keyName);

        byte[] keyBytes = null;
        if (keyBytesHolder != null) {
            keyBytes = keyBytesHolder.keyBytes;
        }

        // A holder with empty bytes counts as missing, so the stored preference is read again.
        if (keyBytes == null || keyBytes.length == 0) {
            String key = "key_aes_key_prefix_" + keyName;
            String deEncryptStr = app.logging.AppHub.getInstance().prefs.getString(key, null);
            if (deEncryptStr != null && !"".equals(deEncryptStr)) {

                byte[] r = Base64Util.decode(deEncryptStr);
                // Each decoded byte is XORed with 2 before it is used as key bytes.
                for (int i = 0; i < r.length; i++) {
                    r[i]  ^= 2;
                }
                keyBytes = r;
            }
            // Only non-empty keys are cached, so a missing key is looked up again on the next
            // call.
            if (keyBytes != null && keyBytes.length > 0) {
                AesKeyHolder aesKeyHolder = new AesKeyHolder();
                aesKeyHolder.keyBytes = keyBytes;
                keyCache.put(keyName, aesKeyHolder);
            }

        }

        if (keyBytes == null || keyBytes.length == 0) {
            throw new KeyMissingException();
        }

        byte[] src = msg.getBytes(StandardCharsets.UTF_8);

        if (src != null && src.length != 0) {

            // The IV comes from Callback.iv on every call.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Callback.iv);
            SecretKeySpec secretKeySpec = null;
            Cipher cipher = Cipher.getInstance("");
            if (keyBytes.length != 0) {
                secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            }

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] result = cipher.doFinal(src);
            src = result;
        } else {
            src = null;

        }
        // Returns the ciphertext as Base64 with no line breaks.
        return Base64Util.encode(src);
    }
}
