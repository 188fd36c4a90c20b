package app.web;

import com.obratec.ting.android.hybridview.HybridHost;
import com.tencent.smtt.sdk.WebView;

/**
 * Checks on a hybrid host's web view, and running a script in it.
 */
public class WebViewUtils {

    /**
     * Whether the host is still attached to a web view that a script can go to.
     */
    public static boolean isAvailable(HybridHost host) {
        return host != null && host.isAttached() && host.getWebView() != null;
    }

    /**
     * The same check, made again on the main thread right before the web view is used.
     */
    public static boolean isUsable(HybridHost host) {
        return isAvailable(host);
    }

    /**
     * Runs a "javascript:" url in the web view.
     */
    public static void loadScript(WebView webView, String script) {
        if (webView == null || script == null) {
            return;
        }
        webView.loadUrl(script);
    }
}
