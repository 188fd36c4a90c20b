/*
 * A full-screen web dialog on ProvideForH5CustomerDialogFragment that hides its close controls and
 * can hand the back key to the page. Web back and refresh requests are forwarded to an optional
 * SessionCallback as session end and start, and they flip is1v1Matching, which is only logged when
 * the app goes to background or foreground. Back handling depends on useBaseBack, taken from the
 * fullscreen callback: when it is set the base class handles back, otherwise the web fragment is
 * tried first and the page is told through JavaScript whether native back consumed it.
 */
package com.obratec.ting.android.live.home.activitypop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;

import app.resources2.ViewIds;

import cylenia.SessionCallback;

import live.signal.RalteRiaCallManager;

public class HomeActivityDialogFragment extends ProvideForH5CustomerDialogFragment {
    /**
     * Starts true, so base back handling applies until onFullscreenChanged reports a non-landscape
     * state.
     */
    private boolean useBaseBack = true;
    private SessionCallback callback;
    /**
     * 是否在1v1匹配中
     */
    private boolean is1v1Matching = false;

    /**
     * Writes the "full" position key into the caller's own bundle before attaching it; a null
     * bundle leaves the fragment with no arguments.
     */
    public static HomeActivityDialogFragment newInstance3(Bundle bundle) {
        HomeActivityDialogFragment fragment = new HomeActivityDialogFragment();
        if (bundle != null) {
            bundle.putString(PageParamKeys.positionKey, "full");
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected boolean shouldShowCloseButton() {
        return false;
    }

    @Override
    protected void onWebBackRequested() {
        super.onWebBackRequested();
        if (null != callback) {
            callback.onSessionEnd();
        }
        // Set after the callback; the only readers are the two lifecycle log lines.
        is1v1Matching = true;
    }

    @Override
    protected void onWebRefreshRequested() {
        super.onWebRefreshRequested();
        if (null != callback) {
            callback.onSessionStart();
        }
        is1v1Matching = false;
    }

    @Override
    protected void onFullscreenChanged(boolean isLandscape) {
        super.onFullscreenChanged(isLandscape);
        useBaseBack = isLandscape;
    }

    @Override
    public void init() {
        super.init();
        // Hides the base layout's bottom close view when it exists, matching shouldShowCloseButton
        // returning false.
        final View innerCloseButton = findViewById(ViewIds.live_iv_bottom_close);
        if (innerCloseButton != null) {
            innerCloseButton.setVisibility(View.GONE);
        }
    }

    public void setCallback(SessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAppGoToBackground(Activity activity) {
        super.onAppGoToBackground(activity);
        RalteRiaCallManager.getInstance().log("HomeActivityDialogFragment onAppGoToBackground is1v1Matching " + is1v1Matching);
    }

    @Override
    public void onAppGoToForeground(Activity activity) {
        super.onAppGoToForeground(activity);
        RalteRiaCallManager.getInstance().log("HomeActivityDialogFragment onAppGoToForeground is1v1Matching " + is1v1Matching);
    }

    @Override
    protected boolean onBackPressed() {
        if (useBaseBack) {
            return super.onBackPressed();
        }

        // When the web fragment consumed back, the page receives true and the key is consumed.
        if (this.webFragment != null && this.webFragment.onBackPressed()) {
            if (webFragment.getWebView() != null) {
                webFragment.getWebView().evaluateJavascript("javascript:window.liveNativeCall.onBackPress(true)", null);
            }
            return true;
        }

        // When nothing consumed it but a WebView exists, the page receives false and the key is
        // still consumed, so closing is left to the page.
        if (this.webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().evaluateJavascript("javascript:window.liveNativeCall.onBackPress(false)", null);
            return true;
        }

        // Without a web fragment or WebView, the base behaviour applies.
        return super.onBackPressed();
    }
}
