/*
 * Wraps a WebView that hosts a captcha page and turns its result into CaptchaListener calls.
 * attachWebView must be called first: it configures settings and installs a client that watches
 * navigations and errors. setCookies stores a semicolon-separated cookie string. loadUrl then
 * records the page host and writes those cookies for the URL's domain before loading. If that sync
 * has not happened, the client retries it on the first request to the same host. A navigation to
 * the callback scheme reports success when its code is "0" and failure otherwise, and load errors
 * also report failure.
 */
package com.obratec.ting.android.tool.risk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obratec.ting.android.xmutil.webview.FixCrashWebViewClient;
import com.obratec.ting.android.xmutil.webview.WebViewLoadUrlListener;

import java.net.MalformedURLException;
import java.net.URL;

public class RiskVerifyWebView {

    private CaptchaListener listener;
    private WebView webView;
    private String cookies;
    /**
     * Volatile because shouldInterceptRequest reads these fields on a WebView background thread
     * while the UI thread writes them.
     */
    private volatile String pageHost;
    private volatile boolean cookiesSynced;

    public RiskVerifyWebView(){
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /**
     * Transparent background and software rendering let the dialog's transparent window show
     * through the page.
     */
    public void attachWebView(WebView webView) {
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.webView = webView;
        configureSettings(webView);
    }

    /**
     * JavaScript, DOM storage and database are on, file access is off, and content debugging
     * follows the manager config's debugEnabled, defaulting to off when no config exists.
     * Third-party cookies are accepted so the page's embedded requests can carry them.
     */
    private void configureSettings(WebView view) {
        if (view == null) {
            return;
        }
        WebSettings settings = view.getSettings();
        settings.setBuiltInZoomControls(false); //是否使用内置的缩放机制
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(view, true);
        }
        if (Build.VERSION.SDK_INT >= 19) // 安卓4.4以上
        {
            WebView.setWebContentsDebuggingEnabled(RiskVerifyManager.getInstance().getConfig() != null ?
                    RiskVerifyManager.getInstance().getConfig().debugEnabled : false);
        }

        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes these named JavaScript interfaces from the view so that page script cannot
            // reach objects exposed under those names.
            view.removeJavascriptInterface("searchBoxJavaBridge_");
            view.removeJavascriptInterface("accessibility");
            view.removeJavascriptInterface("accessibilityTraversal");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //allow passive mixed http content such as images, block mixed scripts
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setWebViewClient(new RiskVerifyWebViewClient());
    }

    /**
     * Any exception during teardown is printed, but the reference is always cleared, so later
     * calls see no web view.
     */
    public void release() {
        if (webView != null) {
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.loadUrl("about:blank");
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setDownloadListener(null);
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView = null;
    }

    /**
     * Requires attachWebView to have run, since the web view's context is used without a null
     * check. An empty URL is ignored.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        pageHost = extractDomain(url);
        syncCookies(webView.getContext(), url);
        webView.loadUrl(url);
    }

    /**
     * Resetting the synced flag lets the request interceptor sync again if cookies change after a
     * load.
     */
    public void setCookies(String cookies) {
        this.cookies = cookies;
        cookiesSynced = false;
    }

    private void syncCookies(Context context, String url) {
        String cookie = cookies;
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT < 21) {
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.removeSessionCookies(null);
        }
        String domain = ";domain=" + extractDomain(url) + ";path=/;";
        if (!TextUtils.isEmpty(cookie)) {
            String cookies[] = cookie.split(";");
            for (String str : cookies) {
                if (!TextUtils.isEmpty(str)) {
                    cookieManager.setCookie(url, str + domain);
                }
            }
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        cookiesSynced = true;
    }

    /**
     * Returns the URL's host, or ".listen-app.example" when the URL is malformed or has an empty
     * host; "notaurl" therefore yields the fallback.
     */
    public static String extractDomain(String url) {
        String defaultDomain = ".listen-app.example";
        try {
            URL location = new URL(url);
            String domain = location.getHost();
            if (!TextUtils.isEmpty(domain)) {
                defaultDomain = domain;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return defaultDomain;
    }

    private class RiskVerifyWebViewClient extends FixCrashWebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            WebViewLoadUrlListener.shouldInterceptRequest(webView, url);
            // Syncs at most once per setCookies call, and only for requests to the page's own
            // host. Returning null lets the WebView load the request normally.
            if (Build.VERSION.SDK_INT >= 21 && !cookiesSynced && extractDomain(url).equals(pageHost)) {
                syncCookies(RiskVerifyWebView.this.webView.getContext(), url);
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Success needs code exactly "0"; a missing or other code reports "验证失败". Returning
            // true keeps the WebView from navigating to the callback URL.
            if(url != null && url.startsWith("iting://sync.captcha.example")) {
                Uri uri =  Uri.parse(url);
                if(uri != null) {
                    String code = uri.getQueryParameter("code");
                    String token = uri.getQueryParameter("token");
                    if("0".equals(code)) { // 成功
                        if(listener != null) {
                            listener.onVerified(token);
                        }
                    } else {
                        if(listener != null) {
                            listener.onVerifyError("验证失败");
                        }
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        /**
         * This older callback fires for any load error, while the request-based overload below
         * reports only main-frame failures, so subresource errors do not end verification.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(listener != null) {
                listener.onVerifyError("操作失败");
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if(listener != null && request.isForMainFrame()) {
                listener.onVerifyError("操作失败");
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    public interface CaptchaListener {
        void onVerified(String token);
        void onVerifyError(String msg);
    }
}
