/*
 * Delegate that connects the hybrid WebView's page and resource events to NativeHybridFragment.
 * onPageStarted, onPageFinished and onPageCommitVisible first ignore file URLs and the
 * component.xm host. onPageFinished then decides which JavaScript interfaces the page gets, and
 * onPageStarted may reload a URL through the fragment. onPageCommitVisible adjusts orientation,
 * injects the pending resPosition and the free-flow script, and copies the title. Error callbacks
 * pass the failing URI to checkResourceUri, and most remaining methods forward to the fragment.
 */
package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;

import jsbridge.JsBridge;

import app.jsbridge.host.InternalDomainChecker;
import app.jsbridge.host.WebFragmentDelegate;

import app.support2.UrlUtil;

import freeflow.FreeFlowHelper;

class NativeWebViewClient implements WebFragmentDelegate {

    private NativeHybridFragment fragment;

    NativeWebViewClient(NativeHybridFragment fragment) {
        this.fragment = fragment;
    }

    public void onResourceBlocked(boolean blocked) {
    }

    public void onMainFrameBlocked(boolean blocked) {
    }

    @Override
    public void onUrlLoading(String url) {
    }

    public WebView getWebView() {
        return fragment.getWebView();
    }

    private void loadJsBridge(String s) {
        if (!TextUtils.isEmpty(s)) {
            // The starting value comes from the page options: null options or a third-party page
            // disable jscall.
            boolean disableJsCall = this.fragment.pageOptions == null || this.fragment.pageOptions.isThirdParty();
            Uri uri = Uri.parse(s);

            // internal hosts always get the "jscall" interface
            if (uri != null && uri.getHost() != null && InternalDomainChecker.getInstance().isInternalUrl(uri.getHost())) {
                disableJsCall = false;
            }

            // This is checked after the internal-host rule, so it wins: an internal URL containing
            // _ext=1 still has jscall removed.
            if (s.contains("_ext=1")) {
                disableJsCall = true;
            }

            if (this.fragment.getWebView() == null) {
                return;
            }
            if (this.fragment.getHybridView() != null) {
                // xmJsBridge is added whenever a hybrid view exists, independent of the jscall
                // decision.
                this.fragment.getWebView().addJavascriptInterface(new JsBridge(this.fragment.getHybridView()), "xmJsBridge");
            }
            if (!disableJsCall) {
                this.fragment.getWebView().addJavascriptInterface(this.fragment.getJsBridge(), "jscall");
            } else {
                // Removing the interface ensures that a page which had jscall earlier in this
                // WebView does not keep it for this page.
                this.fragment.getWebView().removeJavascriptInterface("jscall");
            }
        }
    }

    private void checkResourceUri(Uri uri) {
        if (uri != null) {
            String current = this.fragment != null ? this.fragment.getPageUrl() : null;
            if (current != null) {
                current.contains(uri.toString());
            }
        }
    }

    private void clearPendingState() {
    }

    @Override
    @SuppressLint("NewApi")
    public void onWebResourceRequest(WebResourceRequest request) {
        Uri uri = request == null ? null : request.getUrl();
        if (uri != null && (uri.getScheme().equalsIgnoreCase("file://") || "component.xm".equals(uri.getHost()))) {
            return;
        }


        // A blocked current page URL reports a resource block. Otherwise, a missing request, or a
        // main-frame request made without a user gesture, reports a main-frame block. Both hooks
        // have empty bodies in this class.
        if (!TextUtils.isEmpty(getCurrentUrl()) && UrlUtil.isBlockedUrl(getCurrentUrl())) {
            onResourceBlocked(true);
        } else if (request == null || (request.isForMainFrame() && !request.hasGesture())) {
            onMainFrameBlocked(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            checkResourceUri(Uri.parse(failingUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentUrl() {
        return this.fragment.getPageUrl();
    }


    @Override
    public void startActivityWithIntent(Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public boolean isWebPageShown() {
        // The page counts as shown whenever the fragment or its options are missing, as well as
        // for third-party pages.
        return this.fragment == null || this.fragment.pageOptions == null || this.fragment.pageOptions.isThirdParty();
    }

    @Override
    public void onPageFinished(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && (url.startsWith("file://") || "component.xm".equals(uri.getHost()))) {
            return;
        }
        // The bridge is set up on finish, so each loaded page gets interfaces chosen from its own
        // URL.
        loadJsBridge(url);

        if (uri != null && !"127.0.0.1".equals(uri.getHost())) {
            if ("http".equalsIgnoreCase(uri.getScheme())) {
            } else if ("https".equalsIgnoreCase(uri.getScheme())) {
            }
        }

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        if (request != null) {
            checkResourceUri(request.getUrl());
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap) {

        Uri uri = Uri.parse(url);
        if (uri != null && (url.startsWith("file://") || "component.xm".equals(uri.getHost()))) {
            return;
        }

        // Only URLs that UrlUtil flags as needing a reload are reloaded through the fragment, and
        // only while the fragment is attached.
        if (fragment.isAdded() && url != null && UrlUtil.needsReload(url)) {
            fragment.loadPageUrl(url);
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this.fragment.getActivity();
    }

    @Override
    public Bundle getArguments() {
        return this.fragment.getArguments();
    }

    @Override
    public void loadUrl(String url) {
        this.fragment.loadPageUrl(url);
    }

    @Override
    public void onReceivedWebError(WebView webView, WebResourceRequest request, WebResourceError error) {
        if (request != null) {
            checkResourceUri(request.getUrl());
        }
    }

    @Override
    public boolean isAdded() {
        return this.fragment.isAdded();
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && (url.startsWith("file://") || "component.xm".equals(uri.getHost()))) {
            return;
        }

        if (this.fragment != null && this.fragment.canUpdateUi() && this.fragment.getHybridView() != null &&
                this.fragment.lockOrientation && url != null) {

            // With orientation locking on, pages whose URL ends in .mp4 have the lock turned off;
            // every other page keeps it.
            this.fragment.getHybridView().setLockOrientation(!url.endsWith(".mp4"));


        }
        clearPendingState();
        // consumeResPosition is first called with false to test for a value. Only a non-empty
        // result leads to the call with true, whose value is injected as window.resPosition.
        if (!TextFormatUtil.isEmptyOrNull(this.fragment.consumeResPosition(false))) {
            app.web.JsBridge.evaluate(view, ";javascript:window.resPosition=" + "'" + this.fragment.consumeResPosition(true) + "'");
        }
        IFreeFlowService mFlowService = FreeFlowHelper.getFreeFlowService();
        // Free-flow script injection runs only when the service is available; otherwise this step
        // is skipped.
        if (mFlowService != null) {
            mFlowService.injectFlowScript(getWebView(), url);
        }

        TitleBar tbView = this.fragment.getCurrentTitleView();
        if (tbView != null) {
            // The title bar takes the WebView's current title once content is visible.
            tbView.setTitle(view.getTitle());

        }


    }

}
