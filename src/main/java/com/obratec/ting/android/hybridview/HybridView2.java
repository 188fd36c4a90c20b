/*
 * Extends HybridHost with the operations of a full hybrid page: its component and component page,
 * navigation such as back, close, going home and opening a URL, starting activities with or
 * without a result callback, posting messages, and access to the title bar, tip view and the last
 * requested and loaded URLs. The overrides restate HybridHost methods without adding to their
 * contracts.
 */
package com.obratec.ting.android.hybridview;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.view.TitleBar;

import pagetip.PageTipView;

public interface HybridView2 extends HybridHost {

    @Override
    boolean isAttached();

    @Override
    FragmentActivity getActivityContext();

    @Override
    Fragment getAttachFragment();

    @Override
    WebView getWebView();

    @Override
    void registerLifeCycleListener(ILifeCycleListener listener);

    @Override
    void removeLifeCycleListener(ILifeCycleListener listener);

    Component getComp();

    String getCompPage();

    void reset2();

    void close();

    void back(boolean isDefer);

    void backWithPageKey(boolean isDefer, String pageKey);

    void startPageForResult(Intent intent, ResultCallback callback);

    NativeResponse startPage(Intent intent);

    TitleBar getTitleView();

    public void goHome();

    void postMessage(String message);

    void openPage(String url);

    PageTipView getTipView();

    String getWebViewLastLoadUrl();
    String getWebViewLoadedUrl();

    /**
     * Receives the NativeResponse for an activity started through startPageForResult.
     */
    public interface ResultCallback {

        int callback(NativeResponse response);
    }
}
