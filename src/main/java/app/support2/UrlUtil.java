package app.support2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Checks on urls: the app's own "iting" scheme, web (http/https) urls, the app's own (trusted)
 * hosts, and urls that leave the app for another one.
 */
public class UrlUtil {
    public static final String ITING_SCHEME = "iting";
    private static final String ITING_PREFIX = ITING_SCHEME + "://";
    /** Domains of the app's own servers and pages. */
    private static final String[] TRUSTED_DOMAINS = {"appserver.example", "appsite.example"};

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    // region iting scheme

    public static boolean isItingScheme(String scheme) {
        return ITING_SCHEME.equalsIgnoreCase(scheme);
    }

    public static boolean isAppScheme(String scheme) {
        return isItingScheme(scheme);
    }

    public static boolean isSupportedScheme(String scheme) {
        return isItingScheme(scheme);
    }

    public static boolean isITingUrl(String url) {
        return url != null && url.trim().toLowerCase(Locale.US).startsWith(ITING_PREFIX);
    }

    public static boolean isItingUrl(String url) {
        return isITingUrl(url);
    }

    public static boolean isScheme(String url) {
        return isITingUrl(url);
    }

    public static boolean isSchemeUrl(String url) {
        return isITingUrl(url);
    }

    public static boolean isAppSchemeUrl(String url) {
        return isITingUrl(url);
    }

    public static boolean isAppUrl(String url) {
        return isITingUrl(url);
    }

    public static boolean isSupportedUrl(String url) {
        return isITingUrl(url);
    }

    /** An iting link opened in a web page is handed back to the page's fragment to route. */
    public static boolean needsReload(String url) {
        return isITingUrl(url);
    }

    /** The iting link inside data (from "iting://" on), or null when it holds none. */
    public static String parseSchemeUrl(String data) {
        if (data == null) {
            return null;
        }
        int index = data.toLowerCase(Locale.US).indexOf(ITING_PREFIX);
        return index < 0 ? null : data.substring(index).trim();
    }

    /** Arrival of an intent is traced only for iting links. */
    public static boolean isSkipUrl(String url) {
        return !isITingUrl(url);
    }

    // endregion

    // region web urls

    public static boolean isUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isValidUrl(String url) {
        return isUrl(url) && !TextUtils.isEmpty(Uri.parse(url.trim()).getHost());
    }

    /** A web url; with acceptScheme an iting link counts too. */
    public static boolean isWebUrl(String url, boolean acceptScheme) {
        return isUrl(url) || (acceptScheme && isITingUrl(url));
    }

    /** Neither a web url nor an iting link: another app (store, phone, mail...) opens it. */
    public static boolean isExternalUrl(String url) {
        return !TextUtils.isEmpty(url) && !isUrl(url) && !isITingUrl(url)
                && !url.trim().toLowerCase(Locale.US).startsWith("file:");
    }

    public static boolean shouldOpenExternally(String url) {
        return isExternalUrl(url);
    }

    /** A web url on one of the app's own domains. */
    public static boolean isTrustedUrl(String url) {
        if (!isUrl(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String domain : TRUSTED_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWhiteListUrl(String url) {
        return isTrustedUrl(url);
    }

    /** A web page outside the app's own domains, whose resources the page blocks. */
    public static boolean isBlockedUrl(String url) {
        return isUrl(url) && !isTrustedUrl(url);
    }

    /** The blank page shown after a load error raises no second error. */
    public static boolean isErrorIgnoredUrl(String url) {
        return url != null && url.trim().equalsIgnoreCase("about:blank");
    }

    /** Privacy-policy pages may open before the policy has been agreed to. */
    public static boolean isPrivacyUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).contains("privacy");
    }

    /** Parameters need encoding when the url holds spaces or non-ASCII characters. */
    public static boolean needEncodeParam(String url) {
        if (url == null) {
            return false;
        }
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c <= ' ' || c > '~') {
                return true;
            }
        }
        return false;
    }

    /** The url without surrounding blanks. */
    public static String getRealUrl(String url) {
        return url == null ? null : url.trim();
    }

    // endregion
}
