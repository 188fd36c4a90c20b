/*
 * Web view client events passed on to an implementer: resource requests, page start,
 * commit-visible and finish. It also carries three kinds of error: the older form with an integer
 * code and failing URL, request-scoped web errors, and HTTP error responses.
 */
package app.jsbridge.host;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public interface WebViewClientCallbacks {

    void onWebResourceRequest(WebResourceRequest request);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageFinished(String url);

    void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse);

    void onPageStarted(String url, Bitmap favicon);

    void onReceivedWebError(WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request, WebResourceError error);

    void onPageCommitVisible(WebView webView, String s);
}
