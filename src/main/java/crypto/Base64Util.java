/*
 * Wraps Android Base64 with the NO_WRAP flag and returns null for null or empty input in both
 * directions.
 */
package crypto;

import android.util.Base64;

public abstract class Base64Util {


    public static String encode(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }

        return Base64.encodeToString(src, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }

        // Malformed Base64 makes Android's decoder throw IllegalArgumentException.
        return Base64.decode(str, Base64.NO_WRAP);
    }

}
