/*
 * Hosts a transparent WebView inside a container that the caller supplies, loads a URL once login
 * cookies are written, and rebuilds the view if its render process dies. attach creates the view
 * and records the container, layout params and URL. loadUrl then either loads at once or, while
 * cookies are not yet marked ready, goes through setCookiesAsync. That background job writes
 * cookies and runs a LoadUrlTask, which posts a LoadUrlCheckTask to the main thread. mCurrentUrl
 * and mCurrentUrlTime are stamped on each cookie-backed request, so only the newest one is loaded.
 * The host must forward onPause and onResume, and call destroy2 to tear everything down.
 */
package com.obratec.ting.android.live.ad.view.webview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.util3.BackgroundExecutor;
import app.log2.Log2;
import app.network.ApiException;

import login.UserInfoManager;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.hybrid.HybridInterceptBeforeLoadUrl;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.dialog.web.CommonJsCallHandler;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.xmutil.Logger;

public class LiveCommonWebView {
    private ViewGroup mContainer;
    private BaseFragment fragment;
    /**
     * Package-private so LoadUrlCheckTask can compare against it; only the cookie path of
     * loadUrlWithCookies sets it.
     */
    String mCurrentUrl;
    final String mLogTag = getClass().getSimpleName();
    private CommonJsCallHandler mJsBridge;
    private LiveBannerWebView mWebView;
    LiveWebViewClient mWebViewClient;
    private Runnable mJumpRunnable;
    private Runnable mLoadFinishedCallback;

    /**
     * Paired with mCurrentUrl to tell apart two requests for the same URL: loads of one URL at
     * 1000 ms and 1005 ms leave 1005 here, so the check task for 1000 drops its load.
     */
    long mCurrentUrlTime;
    /**
     * Volatile because LoadUrlTask sets it on the background thread while loadUrl reads it on the
     * main thread; once true, later loads skip cookie syncing until the uid value changes.
     */
    volatile boolean mCookiesReady;
    /**
     * Login state at attach or onPause, compared in onResume to decide on a reload.
     */
    private boolean mLoginStateOnPause;
    /**
     * Last UserInfoManager.getUid2() value seen; a different value forces cookies to be written
     * again.
     */
    private long mLastPrefsVersion = 0;

    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Last URL given to attach or loadUrl; the rebuild task reloads it.
     */
    private String mPendingUrl;
    /**
     * Posted by onRenderProcessGone after the dead view is destroyed: it builds a fresh view, adds
     * it back with the saved layout params and reloads mPendingUrl with reload set to true.
     */
    private final Runnable mReloadWebViewTask = new Runnable() {

        @Override
        public void run() {
            // Does nothing before attach has supplied a container or while no URL is pending.
            if (mContainer == null || TextUtils.isEmpty(mPendingUrl)) {
                return;
            }
            Logger.d(mLogTag, "mReloadWebViewTask run ");
            initWebView(mPendingUrl);
            mContainer.addView(mWebView, mLayoutParams);
            if (mLastPrefsVersion != UserInfoManager.getUid2()) {
                mCookiesReady = false;
                mLastPrefsVersion = UserInfoManager.getUid2();
            }
            // A rebuilt view goes through the cookie path unless cookies are already marked ready
            // for the current uid.
            if (!mCookiesReady) {
                loadUrlWithTimestamp(mPendingUrl, System.currentTimeMillis());
            } else {
                loadUrlDirect(mPendingUrl, true);
            }
        }
    };

    /**
     * All setters share one try block, so an exception from one setter skips every setter after
     * it, while the view is still returned to the caller usable.
     */
    private void configureSettings(WebView webView) {
        WebSettings tencentWebElements = webView.getSettings();
        try {
            tencentWebElements.setJavaScriptEnabled(true);
            tencentWebElements.setDomStorageEnabled(true);  //开启DOM缓存
            tencentWebElements.setDefaultTextEncodingName("utf-8");// 指定编码
            tencentWebElements.setMediaPlaybackRequiresUserGesture(false);  // 否自动开始播放视频
            tencentWebElements.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 混合内容兼容模式适配
            tencentWebElements.setUseWideViewPort(true);
            tencentWebElements.setLoadWithOverviewMode(true);
            // The suffix is appended to the default agent of each newly created view, so it
            // appears once per view.
            tencentWebElements
                    .setUserAgentString(tencentWebElements.getUserAgentString() + getUserAgentSuffix());
            tencentWebElements.setJavaScriptCanOpenWindowsAutomatically(true);
            tencentWebElements.setBlockNetworkLoads(false);
            tencentWebElements.setSupportZoom(false);
            tencentWebElements.setAllowFileAccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates and wires a new view into mWebView (client, chrome client, JS bridge) but does not
     * add it to any parent; attach and the rebuild task do that afterwards.
     */
    private void initWebView(String url) {
        Logger.d(mLogTag, "initWebView " + url);
        mWebView = new LiveBannerWebView(getAppContext());
        // Clears both the colour and the background alpha, so the host UI shows through until the
        // page paints.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        if (mWebView.getBackground() != null) {
            mWebView.getBackground().setAlpha(0);
        }
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        configureSettings(mWebView);

        // Subclass routes iting jumps to mJumpRunnable and handles the loss of the render process.
        mWebViewClient = new LiveWebViewClient(fragment) {
            @Override
            public void onJumpITingAction() {
                if (mJumpRunnable != null) {
                    mJumpRunnable.run();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
                super.onRenderProcessGone(view, detail);
                Logger.d("debugtag", "CommonWebView onRenderProcessGone: ");
                if (mWebView != null) {
                    mWebView.setCanReuse(false);
                    if (mWebView.getParent() != null) {
                        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                    }
                    mWebView.destroy();
                    mWebView = null;
                }
                // Without a fragment view, no rebuild is scheduled and mWebView stays null.
                if (fragment != null && fragment.getView() != null) {
                    View view2 = fragment.getView();
                    // Clearing any queued rebuild first means repeated crashes still leave only
                    // one rebuild pending.
                    view2.removeCallbacks(mReloadWebViewTask);
                    view2.postDelayed(mReloadWebViewTask, 1000);
                }
                return true;
            }
        };
        try {
            mWebView.setWebViewClient(mWebViewClient);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (mWebView != null) {
                        // Hides the page until progress passes 80, e.g. 75 gives INVISIBLE and 81
                        // gives VISIBLE; a progress of 100 also runs mLoadFinishedCallback.
                        if (newProgress > 80) {
                            mWebView.setVisibility(View.VISIBLE);
                        } else {
                            mWebView.setVisibility(View.INVISIBLE);
                        }
                        if (newProgress >= 100 && mLoadFinishedCallback != null) {
                            mLoadFinishedCallback.run();
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        mJsBridge = new CommonJsCallHandler();
        mJsBridge.setWebView(mWebView);
        // Page JavaScript reaches CommonJsCallHandler under the name "xmlObjc"; notifyJsBridge
        // pushes messages through the same handler.
        mWebView.addJavascriptInterface(mJsBridge, "xmlObjc");
    }

    /**
     * A URL whose host lacks the domain string loads at once and also sets mCookiesReady, so later
     * loads of any URL skip syncing; a parse failure or a null host falls through to the cookie
     * path.
     */
    private void loadUrlWithCookies(final String url, final long timestamp, final boolean reload) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null && !uri.getHost().contains("audio.example")) {
                mCookiesReady = true;
                loadUrlDirect(url, reload);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cookies are written on a background thread; the page is loaded afterwards on the main thread
        setCookiesAsync(url, new LoadUrlTask(this, url, timestamp, reload));
        // The final check is posted to the main thread, so when this runs on the main thread these
        // stamps are set before the check reads them; a newer call overwrites them and the older
        // pending load is dropped.
        mCurrentUrl = url;
        mCurrentUrlTime = timestamp;
    }

    /**
     * Used by the rebuild task; forces reload to true.
     */
    private void loadUrlWithTimestamp(String url, long timestamp) {
        loadUrlWithCookies(url, timestamp, true);
    }

    /**
     * Stops any current load before starting the converted URL. It is a no-op while mWebView is
     * null, e.g. between render-process loss and the rebuild. Exceptions are reported to
     * LiveXdcsReporter instead of thrown.
     */
    void loadUrlDirect(String url, boolean reload) {
        try {
            String urlWithParam = HybridInterceptBeforeLoadUrl.convertToHttpsIfNeeded(url);
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.startLoadUrl(urlWithParam, reload);
            }
        } catch (Exception e) {
            LiveXdcsReporter.postXdcsLog(mLogTag, e.getMessage());
        }
    }

    /**
     * Runs on the background thread. It strips the domain and path suffix from the H5 cookie
     * string, then writes each non-empty piece back with that suffix: "a=1;b=2" becomes two
     * setCookie calls.
     */
    private void syncCookies(Context applicationContext, String url) {
        if (TextUtils.isEmpty(url) || applicationContext == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeExpiredCookie();
        cookieManager.setAcceptCookie(true);

        String directCookie = null;
        try {
            directCookie = CommonRequestM.getInstanse().getCookieForH5(Uri.parse(url));
            String suffix = ";domain=.audio.example;path=/;";
            directCookie = directCookie.replace(";domain=.audio.example;path=/;", "");
            if (!TextUtils.isEmpty(directCookie)) {
                String[] fragments = directCookie.split(";");
                for (String fragment : fragments) {
                    if (!TextUtils.isEmpty(fragment)) {
                        String cookie = fragment + suffix;
                        cookieManager.setCookie(url, cookie);
                    }
                }
            }
            // When logged out, writes _token=null so the page sees no token.
            if (!UserInfoManager.isLoggedIn()) {
                String cookie = "_token=null" + ";domain=.audio.example;path=/;";
                cookieManager.setCookie(url, cookie);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
        cookieManager.flush();
    }

    /**
     * onDone runs on the background thread after syncing; LoadUrlTask then moves the load onto the
     * main thread.
     */
    private void setCookiesAsync(final String url, final Runnable onDone) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                syncCookies(getAppContext(), url);
                Log2.warn(mLogTag, "setCookie cost "
                        + (System.currentTimeMillis() - start));
                onDone.run();
            }
        });
    }

    private Context getAppContext() {
        return BaseApplication.getMyApplicationContext();
    }

    /**
     * Must run before loadUrl. A null container returns early and leaves mWebView null, so the
     * direct load path does nothing.
     */
    public void attach(BaseFragment fragment, String url, ViewGroup container, ViewGroup.LayoutParams lp) {
        if (container == null) {
            return;
        }
        this.fragment = fragment;
        mLayoutParams = lp;
        mContainer = container;
        mPendingUrl = url;
        initWebView(url);
        // A view can have only one parent, so it is detached from any other parent before being
        // added.
        if (mWebView.getParent() != container) {
            ScreenUtil.removeFromParent(mWebView);
            container.addView(mWebView, lp);
        }
        mLoginStateOnPause = UserInfoManager.isLoggedIn();
    }

    /**
     * Loads with reload set to false. If getUid2 changed since the last load, cookies are written
     * again for the new user.
     */
    public void loadUrl(String url) {
        mPendingUrl = url;
        if (mLastPrefsVersion != UserInfoManager.getUid2()) {
            mCookiesReady = false;
            mLastPrefsVersion = UserInfoManager.getUid2();
        }
        if (!mCookiesReady) {
            loadUrlWithCookies(url, System.currentTimeMillis(), false);
        } else {
            loadUrlDirect(url, false);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        mLoginStateOnPause = UserInfoManager.isLoggedIn();
        Logger.i(mLogTag, "onPause");
    }

    /**
     * Reloads only on a change from logged out to logged in: paused logged out and resumed logged
     * in gives a reload, while a logout during the pause does not.
     */
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            if (mLoginStateOnPause != UserInfoManager.isLoggedIn() && UserInfoManager.isLoggedIn()) {
                mWebView.reload();
            }

        }
        Logger.i(mLogTag, "onResume");
    }

    /**
     * Run from onProgressChanged whenever progress reaches 100.
     */
    public void setLoadFinishedCallback(Runnable callback) {
        mLoadFinishedCallback = callback;
    }

    /**
     * Run by onJumpITingAction, which the client calls after routing a component iting URL.
     */
    public void setJumpRunnable(Runnable jumpRunnable) {
        mJumpRunnable = jumpRunnable;
    }

    /**
     * Dropped with no effect before attach has created the bridge.
     */
    public void notifyJsBridge(String json){
        if (mJsBridge != null) {
            mJsBridge.pushMessage(json);
        }
    }
    /**
     * Disables JavaScript and detaches the view before destroying it, so page scripts stop before
     * teardown; the client and bridge are released afterwards.
     */
    public void destroy2() {
        LiveCommonUtils2.LiveLog.logInfoWithTag(mLogTag,"destroy webView");
        if (mWebView != null) {
            try {
                WebSettings webSettings = mWebView.getSettings();
                if (webSettings != null) {
                    webSettings.setJavaScriptEnabled(false);
                }
                if (mWebView.getParent() != null) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.setDownloadListener(null);
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Logger.d(mLogTag, "destroy");
        if (mWebViewClient != null) {
            mWebViewClient.destroy();
            mWebViewClient = null;
        }
        if (mJsBridge != null) {
            mJsBridge.release();
        }
    }

    /**
     * With version 9.1.0 this gives " kdtUnion_iting/9.1.0 iting/9.1.0 ", with a leading space to
     * separate it from the default agent.
     */
    public String getUserAgentSuffix() {
        return " " + "kdtUnion_iting/" + DeviceUtil.getVersion(getAppContext()) + " " + "iting/"
                + DeviceUtil.getVersion(getAppContext()) + " ";
    }

    /**
     * Null before attach, and between render-process loss and the rebuild.
     */
    public LiveBannerWebView getBannerWebView() {
        return mWebView;
    }


}
