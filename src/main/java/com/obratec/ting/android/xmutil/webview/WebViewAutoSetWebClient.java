/*
 * Adjusts a WebView for the current device. When enabled, it turns off saved passwords and, on
 * devices whose manufacturer name contains vivo, installs FixCrashWebViewClient in place of a
 * missing or plain default client.
 */
package com.obratec.ting.android.xmutil.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public class WebViewAutoSetWebClient {
    /**
     * Null until the first isVivoDevice call, after which it caches the answer.
     */
    private static Boolean isVivoDevice;

    /**
     * True by default, so setWebClient does nothing until setIgnoreSetWebClient(false) is called.
     */
    private static boolean sIgnoreSetWebClient = true;

    public static boolean isVivoDevice(){
        if (isVivoDevice != null) {
            return isVivoDevice;
        }
        String vendor = Build.MANUFACTURER;
        return  isVivoDevice = !TextUtils.isEmpty(vendor) && ("vivo".equalsIgnoreCase(vendor) || vendor.toLowerCase(Locale.CHINA).contains("vivo"));
    }

    public static void setIgnoreSetWebClient(boolean ignore) {
        sIgnoreSetWebClient = ignore;
    }

    public static void setWebClient(WebView webView) {
        if (webView == null || sIgnoreSetWebClient) {
            return;
        }
        if (webView.getSettings() != null) {
            webView.getSettings().setSavePassword(false);
        }
        if (isVivoDevice()) {
            try {
                WebViewClient webViewClient = webView.getWebViewClient();
                // An exact class check: subclasses of WebViewClient count as a custom client and
                // are left in place.
                if (webViewClient == null || webViewClient.getClass() == WebViewClient.class) {
                    webView.setWebViewClient(new FixCrashWebViewClient());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
