package app.net;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Returns 3 when the URL points at one of the collector hosts, otherwise -1.
 */
public class CollectorUrlChecker {

    private static String primaryHost = "stats-primary.example";
    private static String secondaryHost = "stats-secondary.example";

    /**
     * Null or empty input gives -1 without parsing; only an exact host match on either name gives
     * 3.
     */
    public static int classifyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        Uri uri = Uri.parse(url);
        if (primaryHost.equals(uri.getHost()) || secondaryHost.equals(uri.getHost())) {
            return 3;
        }
        return -1;
    }

}
