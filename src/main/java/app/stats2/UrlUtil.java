/*
 * Extracts a URL's last path segment and its extension, after removing the query from the last '?'
 * and any suffix from the last '!'.
 */
package app.stats2;

import android.text.TextUtils;

public class UrlUtil {

    public static String getExtension(String url) {
        String filename = getFileName(url);
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int pos = filename.lastIndexOf(".");
        // A name without a dot gives an empty extension. Only the part after the last dot is
        // returned, so "a.tar.gz" gives "gz".
        if (pos < 0) return "";
        return filename.substring(pos + 1);
    }

    public static String getFileName(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        int pos = url.lastIndexOf('?');
        if (pos > 0) {
            url = url.substring(0, pos);
        }
        pos = url.lastIndexOf('!');
        if (pos > 0) {
            url = url.substring(0, pos);
        }
        pos = url.lastIndexOf('/');
        if (pos >= 0) {
            url = url.substring(pos + 1);
        }
        return url;
    }
}
