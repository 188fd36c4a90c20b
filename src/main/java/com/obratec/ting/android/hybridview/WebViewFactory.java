/*
 * Pluggable factory that creates a WebView for a given Context.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

public interface WebViewFactory {
    WebView create(Context context);
}
