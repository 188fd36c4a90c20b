package app.web;

import com.tencent.smtt.sdk.WebView;

/**
 * Runs a script ("javascript:..." url) in a web view.
 */
public class JsBridge {

    public static void evaluate(WebView webView, String jsCmd) {
        WebViewUtils.loadScript(webView, jsCmd);
    }
}
