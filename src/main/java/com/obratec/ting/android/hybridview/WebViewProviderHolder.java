/*
 * Lazily created singleton holding a WebViewFactory; createWebView delegates to it and returns
 * null until setFactory has supplied one.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;

public class WebViewProviderHolder {

    private WebViewFactory factory;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static WebViewProviderHolder instance;

    public static WebViewProviderHolder getInstance() {
        if (instance == null) {
            synchronized (WebViewProviderHolder.class) {
                if (instance == null) {
                    instance = new WebViewProviderHolder();
                }
            }
        }
        return instance;
    }

    @Nullable
    public WebView createWebView(Context context) {
        // Without a factory no WebView is created, so callers must handle null.
        if (factory == null) {
            return null;
        }
        return factory.create(context);
    }

    public void setFactory(WebViewFactory factory) {
        this.factory = factory;
    }
}
