/*
 * Forwards WebView URL loads to one static interceptor, which can only observe them because
 * nothing is returned.
 */
package com.obratec.ting.android.xmutil.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewLoadUrlListener {

    /**
     * Null means there is no listener, and both overloads then return at once.
     */
    public static IWebViewLoadUrlInterceptor sWebViewLoadUrlInterceptor;

    public static void shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (sWebViewLoadUrlInterceptor == null) {
            return;
        }
        if (request == null) {
            return;
        }
        Uri uri = request.getUrl();
        if (uri == null) {
            return;
        }
        // Null requests or URLs are dropped above, and only the string form of the URL reaches the
        // interceptor.
        sWebViewLoadUrlInterceptor.shouldInterceptRequest(view, uri.toString());
    }

    public static void shouldInterceptRequest(WebView view, String url) {
        if (sWebViewLoadUrlInterceptor == null) {
            return;
        }
        sWebViewLoadUrlInterceptor.shouldInterceptRequest(view, url);
    }

    public interface IWebViewLoadUrlInterceptor {
        void shouldInterceptRequest(WebView view, String url);
    }
}
