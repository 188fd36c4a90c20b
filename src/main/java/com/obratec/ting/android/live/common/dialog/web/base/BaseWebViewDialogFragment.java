/*
 * Shows a web page inside a centered card dialog. init() finds the views and configures the
 * WebView, then load() syncs cookies and loads url, which must be set before load() runs. The
 * WebView and Chrome clients feed page progress into the progress bar and send app-scheme URLs to
 * the in-app router. On main-frame failures they swap the page for an error layout, whose reload
 * button calls reload(). Login callbacks re-sync cookies for the current url, and the login
 * listener added in init() is removed in onDestroyView(), which also destroys the WebView.
 */
package com.obratec.ting.android.live.common.dialog.web.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import java.util.Locale;

import login.UserInfoManager;

import logging.ErrorLogger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.view.tbs.PullToRefreshX5WebView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;
import app.stats2.ScreenUtil;
import app.stats2.DensityUtils;

import app.resources2.ViewIds;

import app.support2.UrlUtil;

import app.navigation.LiveUrlUtils;

import live.player.PlaySourceUrls;

import app.network.ApiException;

import app.chat.message.LoginCallback;

public class BaseWebViewDialogFragment extends LiveBaseDialogFragment implements View.OnClickListener, LoginCallback {

    protected static final String TAG = "BaseWebViewDialogFragment";
    /**
     * Card that holds the dialog content; it is looked up in init() and is public so that other
     * code can reach it.
     */
    public CardView container;
    protected ProgressBar progressBar;
    protected ImageView closeButton;
    protected WebView webView;
    protected Button reloadButton;
    /**
     * Address that load() and reload() open; onReceivedError and onReceivedHttpError also compare
     * against it. It starts empty, and load() treats an empty value as an error.
     */
    protected String url = "";
    /**
     * Error layout that showErrorView() shows and reload() hides; it is only set in init(), so
     * both methods need init() to have run first.
     */
    protected ViewGroup noNetworkLayout;
    /**
     * Set to true by syncCookies once url's host is in the app domain, and never reset here. After
     * that, load() skips its own cookie sync, while the login callbacks still sync.
     */
    protected boolean isAppDomainUrl = false;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The layout holds a pull-to-refresh wrapper, and the real WebView is its refreshable
        // view; pulling is disabled, so the wrapper only acts as a container.
        PullToRefreshX5WebView refreshWebView = (PullToRefreshX5WebView) findViewById(ViewIds.live_webview);

        refreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);

        webView = (WebView) refreshWebView.getRefreshableView();//加载url的webview

        if (webView != null) {

            webView.setLongClickable(true);
            // Returning true consumes every long press, so the WebView's default long-press
            // handling never runs.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }

            });


            // Each removal sits in one try block because the WebView implementation may throw on
            // these calls; a failure is only printed and setup continues.
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            WebSettings webSettings = webView.getSettings();
            CookieManager instance = CookieManager.getInstance();
            // Third-party cookies are accepted for this WebView, so embedded content from other
            // hosts can keep its cookies.
            instance.setAcceptThirdPartyCookies(webView, true);
            if (webSettings != null) {
                //设置WebView属性，运行执行js脚本
                try {
                    //可不用用户手势进行媒体播放
                    webSettings.setMediaPlaybackRequiresUserGesture(false);
                    webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //设置此属性，可任意比例缩放
                webSettings.setUseWideViewPort(true);
                //和setUseWideViewPort(true)一起解决网页自适应问题
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDomStorageEnabled(true);//支持缓存
                try {
                    webSettings.setJavaScriptEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Two version tokens are appended to the default user agent, each with the app
                // version from DeviceUtil, and a trailing space is added.
                String userAgentString = webSettings.getUserAgentString();
                userAgentString += " kdtUnion_iting/" + DeviceUtil.getVersion(getContext());
                userAgentString += " iting/" + DeviceUtil.getVersion(getContext()) + " ";
                webSettings.setUserAgentString(userAgentString);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setBlockNetworkLoads(false);
                webSettings.setAllowFileAccess(true);
            }

            try {
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView webView, int i) {
                        super.onProgressChanged(webView, i);
                        // Progress arrives as 0–100 and goes straight to the progress bar;
                        // onPageFinished hides the bar afterwards.
                        setProgress(i);
                        Logger.i(TAG, "setWebChromeClient, onProgressChanged newProgress = " + i);
                    }
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        super.onReceivedTitle(webView, s);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError(TAG, TAG, e);
            }
            try {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Logger.log("WebClientonPageFinished" + url);
                        super.onPageFinished(view, url);
                        Logger.log("WebFragment.WebClient.onPageFinished() " + url);
                        // App-scheme URLs are routed here as well as in onPageStarted and
                        // shouldOverrideUrlLoading, so one URL can reach handleMessageUrl more
                        // than once.
                        if (UrlUtil.isAppSchemeUrl(url)) {
                            handleMessageUrl(url);
                        }
                        setProgressVisible(false);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Logger.log("WebClientonPageStarted" + url);
                        if (url != null) {
                            // super.onPageStarted runs only for URLs that begin with "http";
                            // app-scheme URLs go to the router and other schemes are dropped
                            // silently.
                            if (UrlUtil.isAppSchemeUrl(url)) {
                                handleMessageUrl(url);
                            } else if (url.startsWith("http")) {
                                super.onPageStarted(view, url, favicon);
                            }
                        }
                    }

                    @Override
                    @SuppressLint("NewApi")
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // The check uses the dialog's url field, not the failing request. Errors
                        // are skipped when url is not empty and is on UrlUtil's ignore list.
                        // Otherwise, only a main-frame error without a user gesture blanks the
                        // page and shows the error layout.
                        if (TextUtils.isEmpty(url) || (!UrlUtil.isErrorIgnoredUrl(url))) {
                            if (request != null && (!request.isForMainFrame() || request.hasGesture())) {
                                return;
                            }
                            view.loadUrl("about:blank");
                            showErrorView();
                        }

                    }

                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        // Only an HTTP error for the exact top-level url counts; errors on images,
                        // scripts or other pages load as usual.
                        if (!request.getUrl().toString().equals(url)) {
                            return;
                        }
                        view.loadUrl("about:blank");
                        showErrorView();
                    }

                    @Override
                    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                        // The dead WebView is detached and destroyed, and the field is cleared so
                        // later reload(), onPause() and onDestroyView() skip it. Returning true
                        // tells the WebView framework that the app handled the crash, so the
                        // process is not killed.
                        super.onRenderProcessGone(view, detail);
                        if (view != null) {
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            view.destroy();
                            webView = null;
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (!TextUtils.isEmpty(url)) {
                            if (UrlUtil.isAppSchemeUrl(url)) {
                                // App-scheme links get a play-source parameter of 4004 before
                                // routing, and returning true cancels the WebView navigation.
                                url = PlaySourceUrls.appendPlaySource(url, 4004);
                                handleMessageUrl(url);
                                return true;
                            } else if (url.startsWith("http:") || url.startsWith("https")) {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, url);

                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // This older callback has no request details, so every error it reports
                        // blanks the page and shows the error layout.
                        view.loadUrl("about:blank");
                        showErrorView();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError(TAG, TAG, e);
            }

            // Both the background color and the drawable's alpha are cleared, so the card behind
            // the WebView shows through.
            webView.setBackgroundColor(0);
            if (webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
            }
        }
    }

    private static boolean isAppDomainHost(String host) {
        if (host == null) {
            return false;
        }
        // The host is lowercased with a fixed locale before comparing, so "M.AudioApp.Example"
        // matches. endsWith requires the leading dot, so a host that only ends with the same
        // letters without a dot, such as "xaudioapp.example", is not accepted.
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals("audioapp.example") || h.endsWith(".audioapp.example");
    }

    private void syncCookies(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // A parse failure leaves appDomain false, and the method then only flushes, without
            // setting any cookies.
            boolean appDomain = false;
            try {
                Uri u = Uri.parse(url);
                String host = u.getHost();
                if (isAppDomainHost(host)) {
                    isAppDomainUrl = true;
                    appDomain = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeExpiredCookie();
            cookieManager.setAcceptCookie(true);
            // Hosts outside the app domain get expired cookies removed and a flush, but none of
            // the app's session cookies.
            if (!appDomain) {
                cookieManager.flush();
                return;
            }
            try {
                // The shared domain and path suffix is stripped and then added back to each piece.
                // For example, "a=1;b=2;domain=.audioapp.example;path=/;" becomes "a=1;b=2", which
                // gives two setCookie calls, one for "a=1" and one for "b=2". Each call gets the
                // app domain and root path.
                String cookieString = CommonRequestM.getInstanse().getCookieForH5(Uri.parse(url)).replace(";domain=.audioapp.example;path=/;", "");
                if (!TextUtils.isEmpty(cookieString)) {
                    String[] split = cookieString.split(";");
                    if (split != null && split.length > 0) {
                        for (String cookie : split) {
                            if (!TextUtils.isEmpty(cookie)) {
                                cookieManager.setCookie(url, cookie + ";domain=.audioapp.example;path=/;");
                            }
                        }
                    }
                }
                // When no user is logged in, _token is written as the literal string "null", which
                // overwrites any token left from an earlier session.
                if (!UserInfoManager.isLoggedIn()) {
                    cookieManager.setCookie(url, "_token=" + "null" + ";domain=.audioapp.example;path=/;");
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
            cookieManager.flush();
        }
    }

    private void setProgress(int i) {
        if (progressBar != null) {
            progressBar.setProgress(i);
        }
    }

    private void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * The URL is routed first; the dialog then closes only when the msg_type query parameter
     * equals 14. Any exception, such as a routing or parse failure, is printed and ignored.
     */
    private void handleMessageUrl(String url) {
        try {
            LiveUrlUtils.routeScheme(url);
            String msgType = Uri.parse(url).getQueryParameter("msg_type");
            LiveCommonUtils2.LiveLog.logInfo("msgType: " + msgType);
            if(String.valueOf(14).equals(msgType)) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This reverses showErrorView(): the WebView is shown, the error layout is hidden and url is
     * reloaded. It does nothing once the WebView has been destroyed.
     */
    public void reload() {
        if(webView != null) {
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
    }

    /**
     * Subclasses can return false to hide the close button; init() checks it once.
     */
    protected boolean shouldShowCloseButton() {
        return true;
    }

    /**
     * The WebView and progress bar are hidden and the error layout is shown. noNetworkLayout is
     * used without a null check, so this needs init() to have run.
     */
    public void showErrorView() {

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Login changes re-sync cookies, so the page's next requests carry the new session or the
     * "null" token.
     */
    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
        syncCookies(mActivity, url);
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
        syncCookies(mActivity, url);
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams dialogParams = new DialogParams();
        dialogParams.gravity = Gravity.CENTER;
        // On a landscape tablet, the width is 4/7 of the shorter screen side at a 4:5 aspect
        // ratio, for example 1400 gives 800 by 1000. On other devices, the width is 325/375 of the
        // screen width and the height is 430/325 of that width. For example, a 1080-pixel width
        // gives 936 by 1238, with the integer division dropping 0.4.
        if(ScreenUtil.isTabletLandscape(mActivity)) {
            dialogParams.width = ScreenUtil.getTabletMinSize(mActivity) * 4 / 7;
            dialogParams.height = dialogParams.width * 5 / 4;
        } else {
            dialogParams.width = DensityUtils.getScreenWidth(getActivity()) * 325 / 375;
            dialogParams.height = dialogParams.width * 430 / 325;
        }
        dialogParams.useCustomLayout = true;
        return dialogParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_dialog_web_view;
    }

    @Override
    public void init() {
        // This registration is paired with removeListener in onDestroyView(); without it, the
        // manager would keep a reference to a dismissed dialog.
        UserInfoManager.getCurrentInstance().addListener(this);

        container = (CardView) findViewById(ViewIds.live_container);
        progressBar = (ProgressBar) findViewById(ViewIds.live_progress_bar);
        closeButton = (ImageView)findViewById(ViewIds.live_webview_close);
        reloadButton = (Button) findViewById(ViewIds.live_sure_reload);
        reloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if(shouldShowCloseButton()) {
            ViewGroup.LayoutParams closeLayoutParams = closeButton.getLayoutParams();
            // The close button scales with screen width at a 42:50 ratio; a 1080-pixel screen
            // gives 120 by 142 after integer division.
            closeLayoutParams.width = DensityUtils.getScreenWidth(getActivity()) * 42 / 375;
            closeLayoutParams.height = closeLayoutParams.width * 50 / 42;
            closeButton.setLayoutParams(closeLayoutParams);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        setProgressVisible(true);

        // The error layout is found before setupWebView(), because the WebView client callbacks
        // can call showErrorView() as soon as a load starts.
        noNetworkLayout = (ViewGroup) findViewById(ViewIds.live_no_network_layout);

        setupWebView();
    }

    @Override
    public void load() {
        Logger.i(TAG, "load " + url);
        webView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            finish();
            ToastUtil.showToast("加载页面出错(url为空)，请稍后再试");
        }
        // Once an app-domain url has been synced, this sync is skipped and only the login
        // callbacks refresh cookies.
        if (!isAppDomainUrl) {
            syncCookies(mActivity, url);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The debouncer rejects rapid repeat taps, so a double tap cannot dismiss twice or start
        // two reloads.
        if (!ClickDebouncer.getInstance().onClick(v))
            return;
        final int vId = v.getId();
        if(vId == ViewIds.live_webview_close) {
            dismiss();
        }  else if(vId == ViewIds.live_sure_reload) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        Logger.i(TAG, "onDestroyView");
        super.onDestroyView();
        try {
            if (webView != null) {
                // Loading a blank page first and turning off JavaScript stop page activity before
                // the WebView is detached, its clients are cleared and it is destroyed.
                webView.loadUrl("about:blank");//加载预先定义好的内容
                webView.getSettings().setJavaScriptEnabled(false);//禁用js
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setDownloadListener(null);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(TAG, TAG, e);
        }
        UserInfoManager.getCurrentInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause");
        if (webView != null) {
            // Pausing the WebView stops its page activity while the dialog is in the background;
            // onResume() restarts it.
            webView.onPause();
        }

        if (getContext() != null) {
            if(webView != null) {
                // The soft keyboard opened by a page field is hidden using the WebView's window
                // token before the dialog pauses.
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume");
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

    }
}
