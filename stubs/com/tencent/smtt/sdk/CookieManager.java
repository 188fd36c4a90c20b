package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 (Tencent TBS) web view SDK's CookieManager, which no registry serves. It
 * passes the calls the app makes on to the platform android.webkit.CookieManager.
 */
public class CookieManager {
    private static CookieManager instance;

    private final android.webkit.CookieManager platform = android.webkit.CookieManager.getInstance();

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        platform.setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        platform.setAcceptThirdPartyCookies((android.webkit.WebView) webView.getView(), accept);
    }

    public void setCookie(String url, String value) {
        platform.setCookie(url, value);
    }

    public String getCookie(String url) {
        return platform.getCookie(url);
    }

    @SuppressWarnings("deprecation")
    public void removeExpiredCookie() {
        platform.removeExpiredCookie();
    }

    @SuppressWarnings("deprecation")
    public void removeSessionCookie() {
        platform.removeSessionCookie();
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        platform.removeAllCookie();
    }

    public void flush() {
        platform.flush();
    }
}
