package app.login;

import android.text.TextUtils;
import android.util.Base64;

import com.obratec.ting.android.xmutil.Logger;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a login token before it leaves the app: AES (ECB, PKCS5 padding) with the given key's
 * UTF-8 bytes, the result Base64 without line breaks.
 */
public final class LoginEncryptor {

    private LoginEncryptor() {
    }

    /**
     * Returns null when either argument is empty or the key is not a valid AES key (16, 24 or 32
     * bytes).
     */
    public static String encrypt(String key, String plainText) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(plainText)) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e("LoginEncryptor", "encrypt failed: " + e.getMessage());
            return null;
        }
    }
}
