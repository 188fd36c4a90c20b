package hybridutil;

/**
 * Tells the app's own local pages (bundled files, about: pages) from web pages.
 */
public class UrlUtil {

    public static boolean isInternal(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("file://") || lower.startsWith("about:");
    }
}
