/*
 * Pull-to-refresh container, with refresh disabled, whose refreshable HybridView is set up as a
 * JavaScript-enabled page host inside a BaseFragment2. The expected order is construction, which
 * runs init and setupWebView, then attachFragment, then loadUrl; loadUrl does not load anything
 * while no fragment is attached. attachFragment routes the container's back, close, page-start and
 * listener events to this class, and the fragment's resume, pause and destroy are relayed to
 * listeners that pages register. handleIntent opens H5 pages as new NativeHybridFragments and
 * sends other URIs to the main bundle or an Activity. Login changes re-sync cookies for the
 * current URL.
 */
package com.obratec.ting.android.host.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import login.UserInfoManager;

import app.abtest.ConfigCenterImpl;
import app.callback7.ReadyListener;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import app.config3.SchemeConfig;
import jsbridge.JsBridge;
import app.jsbridge.host.InternalDomainChecker;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.support2.UrlUtil;
import app.util3.BooleanConfig;
import hybrid.monitor.PageLoadTimer;
import app.network.ApiException;
import freeflow.FreeFlowHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.ThreadSafeSet;
import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridContainerHelper;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.page.PageHistory;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Set;

import org.json.JSONObject;

public class XmSimpleHybridView extends PullToRefreshHybridView {
    private Context context;
    /**
     * The refreshable view, set in init; several methods use it without a null check, so init must
     * have run first.
     */
    private HybridView hybridView = null;

    /**
     * hybridView所在的fragment。有时候，hybridView需要宿主Fragment的功能
     */
    private BaseFragment2 fragment = null;

    /**
     * Last URL passed to loadUrl; the login listener and the destroy handler reuse it.
     */
    private String url;

    /**
     * Fetched in buildCookieString only while null, so a null trace is retried on the next sync,
     * while an empty one is kept and simply not written.
     */
    private String traceInfo;

    /**
     * Set by syncCookies when the URL's host passes InternalDomainChecker and never reset here;
     * while false, loadUrl re-syncs cookies and removes xmJsBridge.
     */
    private boolean trustedHost = false;
    //异步执行接口的生命周期监听
    private Set<ILifeCycleListener> lifeCycleListeners = new ThreadSafeSet<>();
    /**
     * Only one pending result callback is held, so a second startPageForResult3 replaces the
     * first; it is cleared after one delivery.
     */
    private HybridView2.ResultCallback finishCallback;

    /**
     * Cleared by checkSonic and never set back to true in this class.
     */
    private boolean sonicEnabled = true;

    /**
     * Registered on the fragment in attachFragment; relays the fragment's lifecycle to the
     * listeners that pages register.
     */
    private final BaseFragment2.DestroyableLifecycle fragmentLifecycleListener =
            new BaseFragment2.DestroyableLifecycle() {
                @Override
                public void onDestroy() {
                    // Removes the login listener added in setupWebView, so login changes no longer
                    // call back into this view.
                    UserInfoManager.getCurrentInstance().removeListener(loginListener);

                    if (lifeCycleListeners != null) {
                        // An exception from one listener stops the remaining listeners and is
                        // reported to XDCS, but the WebView is still released below.
                        try {
                            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                                lifeCycleListener.onDestroy(hybridView);
                            }
                        } catch (Exception ex) {
                            XDCSCollectUtil.statErrorToXDCS("hybrid_fragment_destroy_exception", ex.toString());
                            ex.printStackTrace();
                        }
                    }

                    if (hybridView != null) {
                        hybridView.releaseWebView();
                    }

                    // Setting the set to null makes the null checks elsewhere skip any later
                    // registration, relay or back dispatch.
                    if (lifeCycleListeners != null) {
                        lifeCycleListeners.clear();
                        lifeCycleListeners = null;
                    }

                    IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
                    if (freeFlowService != null) {
                        freeFlowService.loadFreeFlowPage(hybridView.getWebView(), url);
                    }
                }

                @Override
                public void onResume() {
                    // Resume is delivered as two passes over the set: onStart to each listener,
                    // then onResume to each.
                    if (lifeCycleListeners != null) {
                        for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                            lifeCycleListener.onStart();
                        }
                    }
                    if (lifeCycleListeners != null) {
                        for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                            lifeCycleListener.onResume();
                        }
                    }
                }

                @Override
                public void onPause() {
                    // Pause mirrors resume: onPause to every listener first, then onStop.
                    if (lifeCycleListeners != null) {
                        for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                            lifeCycleListener.onPause();
                        }
                    }

                    if (lifeCycleListeners != null) {
                        for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                            lifeCycleListener.onStop();
                        }
                    }
                }
            };

    /**
     * Completes finishCallback at most once: the first result becomes a success payload, and no
     * result is reported as a cancellation with errno -1.
     */
    private final ReflectiveDispatcher fragmentResultCallback = new ReflectiveDispatcher() {

        @Override
        public void dispatch(Class<?> callbackClass, int reqCode, Object... results) {
            if (finishCallback != null) {
                if (results != null && results.length > 0) {
                    finishCallback.callback(NativeResponse.success(results[0]));
                } else {
                    finishCallback.callback(NativeResponse.fail(-1, "request has been canceled"));
                }
                // Cleared so that a later dispatch from the same page cannot reply twice.
                finishCallback = null;
            }
        }

    };

    public XmSimpleHybridView(Context context) {
        super(context);
        init(context);
    }

    public XmSimpleHybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 接受另外一个fragment的回调数据
     */
    public void startPageForResult3(Intent intent,
                                    HybridView2.ResultCallback callback) {

        TextUtils.isEmpty(intent.getStringExtra("_fragment_name"));
        // A nonzero errno is reported to the caller right away; on success the reply comes later
        // through fragmentResultCallback, which handleIntent wires only for H5 pages.
        NativeResponse result = handleIntent(intent, callback);
        if (callback != null && result.getErrno() != 0L) {
            callback.callback(result);
        }

    }


    /**
     * 打开intent指向的页面：H5页面用新的NativeHybridFragment承载，其他交给Activity处理
     */
    protected NativeResponse handleIntent(Intent intent,
                                          HybridView2.ResultCallback callback) {
        // Copied to a local so that the whole method works with one fragment value.
        final BaseFragment2 fragment = this.fragment;

        if (fragment == null) {
            return NativeResponse.fail();
        }
        boolean parentIsDialogFrag = false;
        // A hosting DialogFragment is dismissed before anything else, even when the URI later
        // proves null, and the flag is passed on to the new H5 page.
        final Fragment parentFrag = fragment.getParentFragment();
        parentIsDialogFrag = parentFrag instanceof DialogFragment;
        if (parentIsDialogFrag) {
            ((DialogFragment) parentFrag).dismiss();
        }

        Uri raw_uri = intent.getData();
        if (raw_uri == null) {
            return NativeResponse.fail();
        }
        // Only hierarchical URIs are checked for H5 or iting handling; an opaque one such as
        // mailto:x goes straight to the market check and startActivity.
        if (!raw_uri.isOpaque()) {
            String raw_scheme = raw_uri.getScheme();
            if ("component.xm".equals(raw_uri.getHost()) || "http".equals(raw_scheme)
                    || "https".equals(raw_scheme)) {
                String key = intent.getStringExtra("key");
                String overlay = intent.getStringExtra("overlay");
                boolean fullscreen = intent.getBooleanExtra("fullscreen", false);
                boolean showParentAfterCloseWebView = false;

                Bundle args = new Bundle();
                args.putParcelable("loadUrl", raw_uri);
                args.putString("extra_url", raw_uri.toString());
                args.putString("overlay", overlay);
                args.putBoolean("fullscreen", fullscreen);
                args.putBoolean("parentIsDialogFrag", parentIsDialogFrag);
                args.putBoolean("showParentAfterCloseWebView", showParentAfterCloseWebView);

                NativeHybridFragment newFragment = new NativeHybridFragment();
                newFragment.setArguments(args);
                // The page is recorded in PageHistory only when a key is given or the history
                // already has entries.
                if (!TextUtils.isEmpty(key) || !PageHistory.isEmpty()) {
                    PageHistory.tryPush(newFragment, raw_uri, key);
                }

                if (callback != null) {
                    finishCallback = callback;
                    newFragment.setCallbackFinish(fragmentResultCallback);
                }
                String startDirection = intent.getStringExtra("direction");

                // Direction "btt" selects the bottom slide animations; any other value, or none,
                // uses the right slides.
                int reqIntAnimId = "btt".equals(startDirection) ? AnimRes.host_slide_in_bottom : AnimRes.host_slide_in_right;
                int reqOutAnimId = "btt".equals(startDirection) ? AnimRes.host_slide_out_bottom : AnimRes.host_slide_out_right;

                fragment.startFragment(newFragment, reqIntAnimId, reqOutAnimId);
                return NativeResponse.success();
            }
            // iting URIs go to the main bundle; if it returns false, control falls through to
            // startActivity, and any exception, including a failed cast, becomes fail(-1,
            // message).
            if (UrlUtil.isItingScheme(raw_uri.getScheme())) {
                try {
                    // 交给main bundle的handleIting方法处理
                    MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                    if (mainActionRouter.getFunctionAction().handleIting(fragment.getActivity(), raw_uri)) {
                        return NativeResponse.success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return NativeResponse.fail(-1, e.getMessage());
                }
            }
        }
        // Market detail links get ACTION_VIEW and are bound to a market app's package when one is
        // found; otherwise only the action changes.
        if (raw_uri.toString().startsWith("market://details")) {
            String packageName = CommonUtils.findMarketPackage(CommonUtils.getAppContext(), intent);
            intent.setAction(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
        }

        // Any URI not handled above goes to the fragment's startActivity, and success is returned
        // once that call returns.
        fragment.startActivity(intent);
        return NativeResponse.success();
    }


    private void checkSonic(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String sonicParam = uri.getQueryParameter("_sonic");
        if (url.startsWith("https") || "0".equals(sonicParam)) {
            sonicEnabled = false;
        }
    }

    /**
     * Runs once from init on the hybrid view's own WebView: removes three named JavaScript
     * interfaces, applies settings, listens for login changes and installs xmJsBridge.
     */
    private void setupWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        final WebSettings settings = webView.getSettings();
        // Keeps the default user agent and appends the app token with DeviceUtil's version,
        // followed by a trailing space.
        final String userAgent = settings.getUserAgentString() + " kdtUnion_iting/"+DeviceUtil.getVersion(context)+" ";
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(hybridView.getWebView(), true);
        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setDomStorageEnabled(true);
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setSavePassword(false);

        settings.setUserAgentString(userAgent);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setBlockNetworkLoads(false);

        // The app-cache setters are looked up by reflection and any failure is ignored, so setup
        // continues on WebViews that lack them.
        try {
            settings.getClass().getMethod("setAppCacheEnabled", boolean.class).invoke(settings, true);
            settings.getClass().getMethod("setAppCachePath", String.class).invoke(settings,
                context.getCacheDir().getAbsolutePath());
        } catch (Exception e) {
            // ignore
        }

        settings.setAllowFileAccess(true);

        // A fixed 100 percent text zoom keeps page text independent of the system font scale.
        settings.setTextZoom(100);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setDefaultFocusHighlightEnabled(false);

        if (null != HybridAPI.getInstance()) {
            HybridAPI.getInstance().initProvider();
        }

        // Removed again in the fragment's onDestroy.
        UserInfoManager.getCurrentInstance().addListener(loginListener);
        // loadUrl removes this interface again when the URL's host is not internal.
        hybridView.getWebView().addJavascriptInterface(new JsBridge(hybridView), "xmJsBridge");
    }

    /**
     * Both login events re-sync cookies for the current url; syncCookies returns at once while url
     * is still null.
     */
    private LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
            syncCookies(context, url);
        }

        @Override
        public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
            syncCookies(context, url);
        }
    };


    private void syncCookies(Context context, String url) {
        long beginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(url);
            // Marks the page trusted before writing cookies, so loadUrl's second check sees the
            // result.
            if (uri.getHost() != null && InternalDomainChecker.getInstance().isInternalUrl(uri.getHost())) {
                trustedHost = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        String cookieStr = "";
        try {
            // The request layer's H5 cookies, with the trace cookie in front, are split on ';' and
            // each non-empty piece is set with the fixed domain and path; for example "a=1;b=2;"
            // gives two setCookie calls.
            cookieStr = buildCookieString(CommonRequestM.getInstanse().getCookieForH5(uri));
            String domain = ";domain=.audioapp.example";
            // Strips any existing domain-and-path suffix, so its parts are not split off and set
            // as cookies of their own.
            cookieStr = cookieStr.replace(domain + ";path=/;", "");
            if (!TextUtils.isEmpty(cookieStr)) {
                String[] cookies = cookieStr.split(";");
                for (String cookie : cookies) {
                    if (!TextUtils.isEmpty(cookie)) {
                        cm.setCookie(uri.toString(), cookie + domain + ";path=/;");
                    }
                }
            }

            // Logged-out users get an explicit _token=null cookie on the same domain and path,
            // which replaces any token cookie left there.
            if (!UserInfoManager.isLoggedIn()) {
                String nullToken = "_token=null";// 伪造未登录cookie
                String str = nullToken + domain + ";path=/;";
                cm.setCookie(uri.toString(), str);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
        cm.flush();
    }

    /**
     * Builds the cookie string with "xmly_ubt=<trace>;" in front when a trace exists; for example
     * trace T and "a=1" give "xmly_ubt=T;a=1".
     */
    private String buildCookieString(String originCookieStr) {
        StringBuilder sb = new StringBuilder();
        if (traceInfo == null) {
            traceInfo = ZalviDorManager.TraceBuilder.getTraceInfoForH5();
        }
        if (!TextUtils.isEmpty(traceInfo)) {
            sb.append("xmly_ubt=");
            sb.append(traceInfo);
            sb.append(";");
        }
        sb.append(originCookieStr);
        return sb.toString();
    }

    private void initLocationFix() {
        // The switch defaults to true and is read and logged even when there is no view to apply
        // it to.
        boolean fixLocationRequestLoop = BooleanConfig.getBoolean("fixLocationRequestLoop_1220", true);
        Logger.d("z_fix", "fixLocationRequestLoop open: " + fixLocationRequestLoop);
        if (hybridView == null) {
            return;
        }
        hybridView.geoPermissionRequested = fixLocationRequestLoop;
    }

    /**
     * Debug builds show a toast and return when no fragment is attached; other builds store the
     * URL but skip loading until a fragment exists.
     */
    public void loadUrl(String url) {
        if (fragment == null && SchemeConfig.debugMode) {
            ToastUtil.showToast("请先调用attach方法");
            return;
        }
        this.url = url;
        if (url != null && fragment != null) {
            // Loading waits until the fragment's transition animation has finished.
            fragment.doAfterAnimation(new ReadyListener() {
                @Override
                public void onReady() {
                    if (url != null) {
                        // syncCookies may set trustedHost, so the second check sees its result: an
                        // internal host keeps xmJsBridge, and any other host loses it.
                        if (!trustedHost) {
                            syncCookies(context, url);
                        }
                        if (!trustedHost) {
                            hybridView.getWebView().removeJavascriptInterface("xmJsBridge");
                        }

                        // Errors from loading are logged and swallowed so they do not escape the
                        // ready callback.
                        try {
                            checkSonic(url);
                            hybridView.loadUrl(url, null);
                        } catch (Exception e) {
                            Logger.e("sjc", "e = " + e);
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Must run before loadUrl, and a null fragment is ignored. It registers the lifecycle relay
     * and attaches the HybridView with a handler that routes container events to this class.
     */
    public void attachFragment(BaseFragment2 fragment) {
        if (fragment == null) {
            return;
        }
        this.fragment = fragment;
        fragment.registerSimpleLifecycle(fragmentLifecycleListener);
        hybridView.attach(fragment, new HybridContainerHelper.ContainerEventHandler() {

            // The page key is ignored, so back with a key behaves like a plain back.
            @Override
            public boolean backWithPageKey(boolean key, String currentPageKey) {
                return XmSimpleHybridView.this.handleBackWithPageKey(key, currentPageKey);
            }

            @Override
            public boolean back(boolean fromSystemBar) {
                return handleBackPress(fromSystemBar);
            }

            @Override
            public void close() {
                closeContainer();
            }

            // Pages opened this way get no result callback.
            @Override
            public NativeResponse startPage(Intent intent) {
                return handleIntent(intent, null);
            }

            @Override
            public void startPageForResult(Intent intent,
                                           HybridView2.ResultCallback callback) {
                startPageForResult3(intent, callback);
            }

            @Override
            public void registerLifeCycleListener(ILifeCycleListener lifeCycleListener) {
                // After destroy the set is null and registrations are dropped.
                if (lifeCycleListeners != null) {
                    lifeCycleListeners.add(lifeCycleListener);
                }
            }

            @Override
            public Set<ILifeCycleListener> getLifeCycleListeners() {
                return lifeCycleListeners;
            }

            @Override
            public void removeLifeCycleListener(ILifeCycleListener lifeCycleListener) {
                if (lifeCycleListeners != null && !lifeCycleListeners.isEmpty()) {
                    lifeCycleListeners.remove(lifeCycleListener);
                }
            }

            @Override
            public View getContentView() {
                if (XmSimpleHybridView.this.fragment != null) {
                    return XmSimpleHybridView.this.fragment.getView();
                }
                return null;
            }

            @Override
            public TitleBar getTitleView() {
                return null;
            }

            @Override
            public void postMessage(String jsonMsg) {
                // Messages from the page become the fragment's finish callback data.
                if (XmSimpleHybridView.this.fragment != null) {
                    XmSimpleHybridView.this.fragment.setFinishCallBackData(jsonMsg);
                }
            }

            // Hybrid actions and the JS ready event are not handled by this container, and the
            // synchronous call returns null.
            @Override
            public void onHybridActionAsyncCall(String event, JSONObject params, HybridContainerHelper.AsyncCallback callback) {

            }

            @Override
            public NativeResponse onHybridActionCall(String event, JSONObject params) {
                return null;
            }

            @Override
            public void jsReadyEvent(boolean hybridReady) {

            }
        });
    }

    /**
     * Returns false when a listener or WebView history took the back, and true after closing the
     * container otherwise; for example a page with history goes back one entry and returns false.
     */
    public boolean handleBackPress(boolean fromSystemBar) {
        if (dispatchBack(fromSystemBar)) {
            return false;
        }
        closeContainer();
        return true;
    }

    public boolean handleBackWithPageKey(boolean systemBackPressed, String pageKey) {
        return handleBackPress(systemBackPressed);
    }

    /**
     * 先交给生命周期监听处理，再尝试WebView内部后退
     */
    private boolean dispatchBack(boolean fromUser) {
        // Listeners see only back presses flagged fromUser, and the first one that returns true
        // ends the loop; WebView history is tried after them.
        if (fromUser && lifeCycleListeners != null&&!lifeCycleListeners.isEmpty()) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                if (lifeCycleListener.onBack()) {
                    return true;
                }
            }
        }
        if (hybridView!=null&&hybridView.canGoBackInWebView()) {
            hybridView.goBackIfPossible();
            return true;
        }
        return false;
    }

    public void closeContainer() {
        // Without an attached fragment nothing is closed.
        if (fragment != null) {
            fragment.finish();
        }
    }

    /**
     * Called by both constructors: it disables pull-to-refresh, takes the HybridView, applies the
     * location fix, page monitor and remote settings, then configures the WebView.
     */
    public void init(Context context) {
        this.context = context;
        // 默认隐藏 PullToRefreshView
        setMode(PullToRefreshBase.Mode.DISABLED);
        this.hybridView = getRefreshableView();
        hybridView.setInterceptRelocation(HybridFragment.interceptRelocation);
        initLocationFix();
        hybridView.setPageLoadMonitor(new PageLoadTimer());

        boolean needFixMonitor = ConfigCenterImpl.getInstance().getBoolOrDefault("android",
                "item_android_hybrid_fix_monitor", true);
        hybridView.setFixPageMonitorCancelOnStop(needFixMonitor);
        // The remote settings fall back to true for the monitor fix and 10 for the invisible-time
        // threshold.
        int threshold = ConfigCenterImpl.getInstance().getIntOrDefault("toc",
                "item_android_hybrid_invisible_threshold", 10);
        hybridView.setInVisibleTimeThreshold(threshold);

        setupWebView(hybridView.getWebView());

    }

}
