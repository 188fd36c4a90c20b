package util;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridHost;

/**
 * Checks a JS call from a page before it is handled: the host must still hold its web view, and
 * the calling page must be the page that the web view shows.
 */
public class JsCallGuard {

    public static boolean isHostValid(HybridHost host) {
        return host != null && host.isAttached() && host.getWebView() != null;
    }

    /**
     * True when both urls are known and name different pages (the #fragment is not compared).
     */
    public static boolean isUrlMismatch(String url, String webViewUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webViewUrl)) {
            return false;
        }
        return !TextUtils.equals(stripFragment(url), stripFragment(webViewUrl));
    }

    private static String stripFragment(String url) {
        int index = url.indexOf('#');
        return index >= 0 ? url.substring(0, index) : url;
    }
}
