/*
 * Adapts NativeHybridFragment to the WebFragmentHost interface used by the JS bridge, forwarding
 * most calls straight to the fragment. A few members keep their own state: the string passed to
 * evaluateJs is stored and later returned by getTitle, and the PayActionHelper given to
 * setPayActionHelper is held and returned as-is. The share helper and pay callback are always
 * null, and setRefreshEnabled does nothing.
 */
package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.manager.share.ShareDialog;

import app.jsbridge.host.FileChooserRequest;
import app.jsbridge.host.WebFragmentHost;

import app.jsbridge2.PayJsModule;

import app.share3.ShareHelper;

import web.jsbridge.JsBridge;

class NativeFragmentHost implements WebFragmentHost {

    /**
     * Holds the last argument of evaluateJs. getTitle returns it, so it stays null until
     * evaluateJs has run once.
     */
    private String tag;
    private NativeHybridFragment fragment;
    private PayActionHelper payHelper;

    NativeFragmentHost(NativeHybridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseFragment2 getFragment() {
        return this.fragment;
    }

    @Override
    public void refresh() {
        this.fragment.reloadPage();
    }

    @Override
    public void startIntent(Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public boolean canUpdateUi() {
        return this.fragment.canUpdateUi();
    }

    @Override
    public ShareHelper getShareHelper() {
        return null;
    }

    @Override
    public JsBridge getJsBridge() {
        return this.fragment.getJsBridge();
    }

    @Override
    public void evaluateJs(String jsMethod) {
        tag = jsMethod;
    }

    @Override
    public void setShareInfo(ShareDialog share) {
        // Share info lives on the fragment, so getShareInfo reads back whatever was set here.
        this.fragment.shareInfo = share;
    }

    @Override
    public Activity getActivity() {
        return this.fragment.getActivity();
    }

    @Override
    public FragmentManager getChildFragmentManager() {
        return this.fragment.getChildFragmentManager();
    }

    @Override
    public Context getContext() {
        return this.fragment.getContext();
    }

    @Override
    public String getUrl() {
        return this.fragment.getPageUrl();
    }

    @Override
    public WebView getWebView() {
        return this.fragment.getWebView();
    }

    @Override
    public void openFileChooser(int requestCode, ValueCallback callback) {
        // Wraps the callback and request code into a single-selection request for the fragment's
        // file chooser helper. With no fragment, the callback is never invoked.
        if (this.fragment != null) {
            this.fragment.getFileChooserHelper().handleFileChooser(FileChooserRequest.createSingle(callback, requestCode));
        }
    }

    @Override
    public PayJsModule.PayResultStub getPayCallback() {
        return null;
    }

    @Override
    public boolean isAdded() {
        return this.fragment.isAdded();
    }

    @Override
    public ShareDialog getShareInfo() {
        return fragment.shareInfo;
    }

    @Override
    public PayActionHelper getPayActionHelper() {
        return payHelper;
    }

    @Override
    public void setTitle(String s) {
        // Only when the fragment has a finish callback is the string handed back under the key
        // recordpaper and the fragment finished. Otherwise the call has no effect, and no page
        // title is changed here.
        if (this.fragment != null && this.fragment.getFinishCallback() != null) {
            this.fragment.setFinishCallBackData("recordpaper", s);
            this.fragment.finish();
        }
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener clickListener) {
        this.fragment.setRightClickListener(clickListener);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {

    }

    @Override
    public void setPayActionHelper(PayActionHelper helper) {
        this.payHelper = helper;
    }

    @Override
    public void hideLoading() {
        this.fragment.hideLoadingView();
    }

    @Override
    public String getTitle() {
        return tag;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return fragment.getFragmentManager();
    }

    @Override
    public void onAppNotified() {
        this.fragment.onNotifyApp();
    }
}
