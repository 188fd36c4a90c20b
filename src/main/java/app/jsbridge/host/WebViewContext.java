/*
 * Minimal view of a page host: its web view, its activity, and whether the UI may be updated.
 */
package app.jsbridge.host;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

public interface WebViewContext {

    WebView getWebView();

    Activity getActivity();

    boolean canUpdateUi();
}
