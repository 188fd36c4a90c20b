package toolkit;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Host part of a url string.
 */
public class UrlHostUtil {

    /**
     * Returns the host of url, or null when url is empty or has none.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
