package standin.passport;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the signing done by the login service's native library (liblogin_encrypt), which
 * no registry serves. The app signs the query string that LoginEncryptUtil builds (keys sorted,
 * each pair followed by "&"); this stand-in signs it as the SHA-256 hex of that string, and the
 * passport stand-in checks requests by the same rule. It holds no key and decrypts nothing.
 */
public final class PassportSignature {
    private PassportSignature() {
    }

    /** The signature of a query string as LoginEncryptUtil builds it. */
    public static String sign(String query) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(query.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query string LoginEncryptUtil builds from these params: sorted "k=v&" pairs. */
    public static String query(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("&");
        }
        return sb.toString();
    }
}
