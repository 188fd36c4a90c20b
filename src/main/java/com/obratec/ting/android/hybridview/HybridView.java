/*
 * Hosts a Tencent X5 WebView and routes every page load through it. loadUrl sorts URLs: schemes
 * the WebView cannot show go to an ACTION_VIEW intent, component URLs are resolved by
 * ComponentLoader and end in loadComponentPage, and http or internal URLs go straight to
 * doLoadUrl. The inner chrome and web view clients share state with the outer class:
 * injectInProgress, jsInjected and jsInjectPending decide when YaScriptInjector adds the JS
 * bridge, and component, compPage, pageUrl and lastLoadUrl drive error reports, reloads and
 * resource interception. When the render process is lost, the WebView is destroyed and rebuilt one
 * second later. releaseWebView tears everything down, and most public entry points do nothing
 * while the view is not attached.
 */
package com.obratec.ting.android.hybridview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.manager.ComponentManager;
import app.calrelix.CalreLixUploader;
import app.calrelix.HybridLogger;
import hybrid.ResourceInterceptor;
import hybridutil.DisplayUtil;
import hybridutil.UrlUtil;
import app.storage2.MmkvUtil;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.prerequest.PreLoadable;
import com.obratec.prerequest.PreRequestManager;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.ComponentLoader;
import com.obratec.ting.android.hybridview.nest.NestedScrollWebView;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.hybridview.view.WarnTipView;
import com.obratec.ting.android.xmutil.Logger;

import hybrid.page.HybridPageListener;
import hybrid.page.PageLoadMonitor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements PreLoadable so that PreRequestManager can start pre-requests for this page in
 * openPage and release them in releaseWebView.
 */
public class HybridView extends HybridContainerView implements PreLoadable
{

    public static final String TAG = "HybridView";
    /**
     * Null after releaseWebView, or after the render process is gone, until reloadTask rebuilds
     * it. getUrl, getLoadUrl, reload and doLoadUrl dereference it directly, so they need a live
     * WebView.
     */
    @Nullable
    private WebView webView;
    /**
     * Only read when a WebView is created, so changing it takes effect through setEnableNest,
     * which rebuilds the WebView.
     */
    private boolean nestEnabled = false;
    /**
     * jsInjected is set after YaScriptInjector has run for the current load and is cleared by
     * doLoadUrl. jsInjectPending records that progress passed the injection point while the view
     * was not attached, so that attach() can inject later.
     */
    protected boolean jsInjected = false;
    protected boolean jsInjectPending = false;
    /**
     * Set whenever an error tip is shown and cleared in onPageStarted. While it is set,
     * onPageFinished keeps the title unchanged and only hides the loading state, so the error
     * stays visible.
     */
    private boolean tipShown = false;
    private LinearLayout pageContainer;
    /**
     * Copied from the static switch when the view is constructed, so changing
     * YaScriptInjector.enabled later does not affect existing views.
     */
    private boolean timelineInjectEnabled = YaScriptInjector.enabled;
    /**
     * Becomes true only in goHome and is cleared on every new load or back navigation. While it is
     * false, the non-forced setJSBridgeStatus sends nothing to the page.
     */
    private boolean jsBridgeReady = false;
    private boolean injectInProgress = false;
    /**
     * Cached from doUpdateVisitedHistory and combined with the live WebView answer in
     * canGoBackInWebView.
     */
    private boolean canGoBackFlag = false;
    private boolean canGoForwardFlag = false;

    /**
     * Set by ComponentLoadCallback when a component load ends in an error tip, and cleared in
     * onPageStarted. While it is set, reload() retries through loadUrl instead of WebView.reload,
     * and the first back press only hides the tip.
     */
    boolean loadWithComp = false;
    /**
     * component with compPage describe a component page, and pageUrl describes a plain page. The
     * load paths keep only one of the two kinds set, and the pair is read by reportPageEvent,
     * doLoadUrl's speed monitor and resource interception.
     */
    private Component component;
    private String compPage;
    private String pageUrl;
    /**
     * Null until the first runtime location request returns. After that,
     * onGeolocationPermissionsShowPrompt reuses it instead of asking again when
     * geoPermissionRequested is also set.
     */
    private Boolean geoPermissionResult;

    private ThirdPartyChromeClient thirdChromeClient = null;
    private WebViewClient thirdWebViewClient = null;
    /**
     * When true, loads hide the tip view. When false, the title bar's progress bar shows load
     * progress instead.
     */
    boolean showLoadingTip = true;
    /**
     * Held between the requestPermissions call in onGeolocationPermissionsShowPrompt and
     * onRequestPermissionsResult with request code 100. Both pendingGeo fields are cleared after
     * one answer.
     */
    private GeolocationPermissionsCallback pendingGeoCallback;
    private String pendingGeoOrigin;
    private WarnTipView warnTipView;
    /**
     * Highest progress seen for the current URL. It is cleared in onPageFinished so the next page
     * starts a new record.
     */
    private PageProgressRecord progressRecord = null;
    public PageLoadMonitor pageSpeedMonitor = new PageLoadMonitor();

    public HybridPageListener pageLoadMonitor;
    private PreRequestManager preRequestManager;

    private boolean lockOrientation = true;
    /**
     * false makes onReceivedSslError cancel the request. true asks the user in a dialog whether to
     * proceed.
     */
    private boolean handleSslError;
    /**
     * interceptRelocation reloads through loadUrl only while the current URL differs from the
     * original URL. relocationController reloads every plain http(s) navigation through loadUrl.
     */
    private boolean interceptRelocation = false;
    private boolean relocationController = false;
    /**
     * Passed as the retain argument of every geolocation callback. onRequestPermissionsResult
     * passes it only when permission was granted.
     */
    private boolean retainLocation = true;
    private  InterceptBeforeLoadUrl interceptBeforeLoadUrl;
    private ActionCallback cameraPermissionCallback;
    private boolean fixPageMonitorCancelOnStop;
    /**
     * When true, getScrollWebView first asks WebViewProviderHolder for a WebView. It can be set by
     * setUseProvidedWebView or by a one-shot intent extra in consumeProvidedWebViewIntent.
     */
    private boolean useProvidedWebView = false;
    private boolean requestCameraPermissionEnable = false;
    public boolean geoPermissionRequested;
    private HybridWebChromeClient chromeClient;
    /**
     * Camera or media request from the page, waiting for grantPermissionRequest or
     * denyPermissionRequest. It is cleared in releaseWebView.
     */
    private PermissionRequest pendingPermissionRequest = null;

    /**
     * Never cleared, so the unresponsive-renderer report and optional terminate happen at most
     * once per HybridView.
     */
    private boolean renderUnresponsive = false;

    /**
     * Hook applied before loads. intercept rewrites the URL in doLoadUrl and
     * shouldOverrideUrlLoading. isNeedRemoveRequestedInfo makes doLoadUrl send an empty
     * X-Requested-With header. isNeedCovertToHttps makes shouldOverrideUrlLoading reload the
     * rewritten URL through loadUrl.
     */
    public static interface InterceptBeforeLoadUrl
    {
        public String intercept(String url);

        public boolean isNeedRemoveRequestedInfo();

        public String covertToHttps(String url);

        public boolean isNeedCovertToHttps(String url);
    }

    /**
     * URL plus the highest progress reported for it; used to detect a progress drop on the same
     * URL.
     */
    class PageProgressRecord
    {
        String url;
        int progress;
    }

    /**
     * Default retry action of error tips; it can be replaced with setReloadOnClickListener.
     * showErrorTip and showTipView read the field when the tip is shown, so a replacement only
     * affects later tips.
     */
    private View.OnClickListener reloadClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            getTipView().hide();
            reload();
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            HybridView.this.close();
        }
    };

    private void afterPause()
    {
    }

    private void afterResume()
    {
    }

    /**
     * Registered in attach and removed in releaseWebView. It handles back presses, pauses and
     * resumes the WebView, and drops the component on stop.
     */
    private ILifeCycleListener lifeCycleListener = new ILifeCycleListener.DefaultLifeCycleListener()
    {
        @Override
        public boolean onBack()
        {
            // After a component load error, the first back press with any history only hides the
            // tip and clears loadWithComp, so the next press goes through the default back
            // handling.
            if (loadWithComp && webView != null)
            {
                loadWithComp = false;
                WebBackForwardList backForwardList = webView.copyBackForwardList();
                if (backForwardList != null && backForwardList.getSize() > 0)
                {
                    int currentIndex = backForwardList.getCurrentIndex();
                    if (currentIndex >= 0)
                    {
                        getTipView().hide();
                        return true;
                    }
                }
            }
            return super.onBack();
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onPause()
        {
            try
            {
                if (webView != null)
                {
                    Activity activity = getAttachActivity();
                    // The WebView is paused unless the activity exists and is finishing and
                    // WebViewPatchChecker reports that a patch is needed. In that case pausing is
                    // skipped and, with debug logging on, only a log line is written.
                    if ((activity == null || !activity.isFinishing())
                            || !WebViewPatchChecker.needsWebViewPatch(webView.getContext()))
                    {
                        webView.onPause();
                    }
                    else
                    {
                        if (HybridEnv.isZipCacheEnabled())
                        {
                            HybridLogger.debug(TAG, "shouldFixBlinkThreadStuckBug true");
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Failures while pausing are logged only under the debug switch and otherwise only
                // printed, so a pause error never reaches the lifecycle caller.
                if (HybridEnv.isZipCacheEnabled())
                {
                    HybridLogger.error(TAG, "暂停webView失败");
                }
                e.printStackTrace();
            }

            afterPause();
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onResume()
        {
            try
            {
                if (webView != null)
                {
                    webView.onResume();
                }
            }
            catch (Exception e)
            {
                if (HybridEnv.isZipCacheEnabled())
                {
                    HybridLogger.error(TAG, "暂停webView失败");
                }
                e.printStackTrace();
            }
            afterResume();
        }

        private long startTime = -1;

        @Override
        public void onStart()
        {
            startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onStop()
        {
            try
            {
                // Every stop removes the current component from ComponentManager; any exception is
                // printed and swallowed.
                if (component != null)
                {
                    ComponentManager.getInstance().deleteComponent(component);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void reset(HybridHost host)
        {
            // For a HybridView2 host, the title is also emptied and the right view's tag is
            // cleared. onPageFinished sets the page title only while that tag is null.
            super.reset(host);
            if (host instanceof HybridView2)
            {
                HybridView2 hybridView2 = (HybridView2) host;
                TitleBar titleView = hybridView2.getTitleView();
                if (titleView != null)
                {
                    titleView.setTitle("");
                    titleView.getRightView().setTag(null);
                }
            }
        }
    };

    public HybridView(@NonNull Context context)
    {
        this(context, null);
    }

    public HybridView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HybridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        // All three constructors end here, so every instance builds its layout and WebView while
        // it is being constructed.
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 初始化
     */
    private void initialize()
    {

        // MMKV storage is set up before the layout. initLayout must run before setupWebSettings
        // because it creates the WebView that the settings are applied to, and the final log line
        // also dereferences it.
        MmkvUtil.initialize(getContext());
        initLayout();

        setupWebSettings(webView);
        ComponentManager.getInstance().registerView(this);

        HybridLogger.info(TAG, "init ua" + webView.getSettings().getUserAgentString());
    }

    @TargetApi(19)
    protected void setupWebSettings(WebView webView)
    {
        // Called with null when no WebView exists; in that case nothing is configured and no
        // clients are installed.
        if (webView == null)
        {
            return;
        }
        WebSettings settings = webView.getSettings();
        // The default user agent is captured only from the first WebView. Later WebViews built by
        // resetWebView reuse it, so the app id is appended once. Example: base "Mozilla/5.0 ..."
        // with app id "A" gives "Mozilla/5.0 ... A" every time, never "... A A".
        if (baseUserAgent == null)
        {
            baseUserAgent = settings.getUserAgentString();
        }
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true); // UseWideViewPort 是否支持viewport属性，默认值false 页面通过viewport自适应宽度
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持三方cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        long start_time = System.currentTimeMillis();
        String appVersion = HybridEnv.getAppId();
        settings.setUserAgentString(baseUserAgent + " " + appVersion);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Remote debugging of WebView contents follows the same HybridEnv.isZipCacheEnabled()
        // switch that turns on verbose logging throughout this class.
        if (HybridEnv.isZipCacheEnabled())
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        // Kept in a field so that onKeyUp can check and close the chrome client's fullscreen
        // custom view.
        chromeClient = new HybridWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new HybridWebViewClient());
    }

    @NonNull
    private ScrollWebView getScrollWebView()
    {
        // A provided WebView is used only when it is a ScrollWebView. In every other case a new
        // ScrollWebView is built for this context.
        if (useProvidedWebView)
        {
            WebView webView1 = WebViewProviderHolder.getInstance().createWebView(getContext());
            if (webView1 instanceof ScrollWebView)
            {
                return (ScrollWebView) webView1;
            }
        }
        return new ScrollWebView(getContext());
    }

    private void createWebView()
    {
        // Used by resetWebView. Unlike initLayout, it appends the new WebView directly to
        // pageContainer and does not install the render process client or read the intent extra.
        if (nestEnabled)
        {
            NestedScrollWebView nestedScrollWebView = new NestedScrollWebView(getContext());
            webView = nestedScrollWebView;
        }
        else
        {
            ScrollWebView scrollWebView = getScrollWebView();
            webView = scrollWebView;
        }
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -1);
        pageContainer.addView((View) webView, params1);
    }

    public void setEnableNest(boolean enableNest)
    {
        // Acts only on a real change. It removes the current WebView from the container, then
        // builds and configures a new one, which replaces the field.
        if (nestEnabled != enableNest)
        {
            nestEnabled = enableNest;

            if (webView != null && pageContainer != null)
            {
                pageContainer.removeView((View) webView);
            }

            resetWebView();
        }
    }

    private void resetWebView()
    {
        // Shared by setEnableNest and reloadTask. It recreates the WebView, reinstalls settings
        // and clients, and registers with ComponentManager again.
        createWebView();
        setupWebSettings(webView);
        ComponentManager.getInstance().registerView(this);

        HybridLogger.info(TAG, "resetAndInit ua" + webView.getSettings().getUserAgentString());
    }


    private void loadComponent(ComponentLoader loader, String compId, String compPage, String fallbackUrl)
    {
        // A new callback is created for every load, so its loaded flag starts false and a late
        // result from an earlier load cannot affect this one.
        loader.loadPage(compId, compPage, new ComponentLoadCallback(HybridView.this, fallbackUrl));
    }

    // 设置注入标记，返回原来的值
    private boolean swapInjectFlag(boolean inject)
    {
        // Callers read and replace the flag in one step and later restore it. onProgressChanged
        // takes the value out with false, injects only if it was false, and then puts the old
        // value back.
        boolean result = injectInProgress;
        injectInProgress = inject;
        return result;
    }

    private void setJSBridgeStatus(boolean status, boolean forceSet)
    {
        // if not ready and no inject, no need set status now
        if (!jsBridgeReady && !forceSet)
        {
            return;
        }

        if (status)
        {
            JsBridge.getInstance().loadScript(this, "javascript:window.YA._setStatus(true)");
        }
        else
        {
            JsBridge.getInstance().loadScript(this, "javascript:window.YA._setStatus(false)");
        }
    }

    @Override
    public void setJSBridgeStatus(boolean status)
    {
        setJSBridgeStatus(status, false);
    }

    /**
     * baseUserAgent is the WebView's default user agent. lastLoadUrl and lastCompId are the last
     * requested URL and component id, reused by reload, reloadTask, error reports and the query of
     * component pages.
     */
    private String baseUserAgent;
    private String lastLoadUrl;
    private String lastCompId;


    final void showErrorTip(int errNo, String errMsg, final int repostNo, String degradeUrl)
    {
        // Returns early when the view is not attached. The error is always reported before
        // anything is shown.
        if (!isAttached())
        {
            return;
        }

        HashMap<String, Object> error = new HashMap<>();
        error.put("scheme", lastLoadUrl);
        error.put("type", errNo);
        error.put("note", errMsg);
        if (!TextUtils.isEmpty(degradeUrl))
        {
            error.put("redirect", 1);
        }
        reportPageEvent(error);
        // A non-empty degrade URL replaces the error tip: the speed monitor restarts and the
        // fallback page loads instead. repostNo 0 shows the tip without a retry button, so the
        // user can only close.
        if (!TextUtils.isEmpty(degradeUrl))
        {
            getPageSpeedMonitor().onPageStart();
            loadUrl(degradeUrl, null);
            return;
        }
        showTipView(errNo, errMsg, (repostNo != 0 ? reloadClickListener : null), closeClickListener);
    }

    private void showTipView(int code, String note, View.OnClickListener retryClickListener, View.OnClickListener backClickListener)
    {
        // Marks the tip as shown so that onPageFinished keeps it on screen and leaves the title
        // alone.
        tipShown = true;
        getTipView().showError(code, note, retryClickListener, backClickListener);
    }

    private void reportPageEvent(HashMap<String, Object> error)
    {
        // Accepts null and starts an empty map. Component pages are reported with compid, pageid
        // and compv; plain pages only with pageid = pageUrl. Every report carries the JS API
        // version and the live WebView URL.
        if (error == null)
        {
            error = new HashMap<>();
        }
        if (getComp() != null && !TextUtils.isEmpty(compPage))
        {
            error.put("compid", getComp().getCompId());
            error.put("pageid", compPage);
            error.put("compv", getComp().getVersion());
        }
        else if (!TextUtils.isEmpty(pageUrl))
        {
            error.put("pageid", pageUrl);
        }
        final String internalJSVersion = HybridAPI.getVersion();
        error.put("jsv", internalJSVersion);
        CalreLixUploader.getInstance().reportComplete(getWebViewLoadedUrl(), error);
    }

    private void goBackOrClose()
    {
        // Used when a login-gated page cannot be opened. With nothing loaded yet, or only
        // about:blank, it calls back(false); otherwise it only hides the tip and the current page
        // stays.
        if (!isAttached())
        {
            return;
        }
        String currentUrl = getWebViewLoadedUrl();
        if (TextUtils.isEmpty(currentUrl) || "about:blank".equals(currentUrl))
        {
            back(false);
        }
        else
        {
            getTipView().hide();
        }
    }

    public String getOriginUrl()
    {
        // These getters read the live WebView state, so they need a non-null webView.
        return getWebView().getOriginalUrl();
    }

    public String getUrl()
    {
        return getWebView().getUrl();
    }

    @Override
    public String getLoadUrl()
    {
        return getWebView().getUrl();
    }

    @TargetApi(11)
    public void loadUrl(String url, String compId)
    {
        // A detached view ignores the call. An empty URL is a caller error and throws instead of
        // loading nothing.
        if (!isAttached())
        {
            return;
        }

        if (TextUtils.isEmpty(url))
        {
            throw new IllegalArgumentException("url is null");
        }
        HybridLogger.info(TAG, "loadUrl url:" + url + ",compId:" + compId);
        // Recorded before any dispatch, so reload, error reports and the query copied into
        // component pages all see this URL, even when it is handed to another app.
        lastLoadUrl = url;
        lastCompId = compId;
        boolean internalUrl = UrlUtil.isInternal(url);
        Uri originUri = Uri.parse(url);
        // Non-internal URLs that are opaque, such as "tel:123", or whose scheme is neither http
        // nor https and whose host is not component.xm, go to an ACTION_VIEW intent. If nothing
        // has been shown yet, the container then goes back.
        if (!internalUrl)
        {
            String scheme = originUri.getScheme();
            if (originUri.isOpaque()
                    || !(TextUtils.equals("http", scheme)
                    || TextUtils.equals("https", scheme)
                    || TextUtils.equals("component.xm", originUri.getHost())))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, originUri);
                startPage(intent);
                String currentUrl = getWebViewLoadedUrl();
                if (TextUtils.isEmpty(currentUrl))
                {
                    back(false);
                }
                else if ("about:blank".equals(currentUrl))
                {
                    back(false);
                }
                return;
            }
        }
        if (!url.toLowerCase().startsWith("http") && !internalUrl)
        {
            if (warnTipView != null)
            {
                warnTipView.reset();
            }

            // try to load with comp
            String compIdCom = originUri.getQueryParameter("compId");
            String compPageCom = originUri.getQueryParameter("compPage");
            String degradeUrl = originUri.getQueryParameter("degradeUrl");
            String httpUrlCom = originUri.getQueryParameter("url");
            // Without both compId and compPage, a url parameter is loaded recursively. Otherwise
            // error 413 is shown with no retry, or the degradeUrl is loaded if one is present.
            if (TextUtils.isEmpty(compIdCom) || TextUtils.isEmpty(compPageCom))
            {
                if (!TextUtils.isEmpty(httpUrlCom))
                {
                    loadUrl(httpUrlCom, compIdCom);
                }
                else
                {
                    showErrorTip(413, "comp is null", 0, degradeUrl);
                }
            }
            else
            {
                // With no explicit degradeUrl, the component's path from ComponentManager becomes
                // the fallback that ComponentLoadCallback and showErrorTip use.
                if (TextUtils.isEmpty(degradeUrl))
                {
                    degradeUrl = ComponentManager.getInstance().getComponentPath(compIdCom);
                }
                loadComponentUrl(compIdCom, compPageCom, degradeUrl);
            }
        }
        else
        {
            // Plain http or internal pages clear compPage so that reports and the speed monitor
            // identify the page by pageUrl.
            pageUrl = url;
            compPage = null;
            doLoadUrl(url);
        }
    }

    /**
     * 加载组件中的url
     */
    private void loadComponentUrl(String compId, String compPage, String url)
    {
        // Requires both ids, which loadUrl has already checked. The load is asynchronous: the
        // result comes back through ComponentLoadCallback.onResult.
        if (TextUtils.isEmpty(compId) || TextUtils.isEmpty(compPage))
        {
            throw new IllegalArgumentException("compId or compPage is null");
        }

        if (showLoadingTip)
        {
            getTipView().hide();
        }
        loadComponent(new ComponentLoader(), compId, compPage, url);
    }


    final void loadComponentPage(Component comp, final CompPage page, final String url)
    {
        if (!isAttached())
        {
            return;
        }
        // A success result without a component or page becomes error 413 with a retry button, or a
        // load of the fallback URL.
        if (comp == null || page == null)
        {
            showErrorTip(413, "页面有些问题，请稍后再试", 1, url);
            return;
        }
        component = comp;
        compPage = page.getName();
        pageUrl = null;
        final String realUrl = page.getUrl() + "?" + Uri.parse(lastLoadUrl).getEncodedQuery();
        if (component != null)
        {
            HybridLogger.info("domain", "Stoken set cookie when comp is load");
            WebView webView = getWebView();
            if (webView != null)
            {
                // A component that does not use the default UA gets base user agent + " " + app
                // id. One whose isDefaultUa() is true gets only a leading space and the app id.
                webView.getSettings().setUserAgentString((!component.isDefaultUa() ? (baseUserAgent + " ") : " ") + HybridEnv.getAppId());
            }
        }
        // Login-gated pages run the JS SDK account.login action first. The page loads only if the
        // response has errno 0 and data whose isLogin is true; every other outcome, including
        // exceptions, ends in goBackOrClose.
        if (page.isLogin() && !HybridAPI.isLogin())
        {
            try
            {
                if (HybridAPI.getInstance() != null)
                {
                    HybridAPI.getInstance().initProvider();
                }
                JsBridge.getInstance().execAction(this, "account", "login", null, new BaseJsSdkAction.ResponseCallback()
                {
                    @Override
                    public void onResult(NativeResponse result)
                    {
                        if (result.getErrno() == 0)
                        {
                            try
                            {
                                Object data = result.getData();
                                if (data != null)
                                {
                                    // The response data may already be a JSONObject or may be its
                                    // text form, which is parsed after trimming.
                                    JSONObject jsonObject = data instanceof JSONObject ? (JSONObject) data : new JSONObject(data.toString().trim());
                                    if (jsonObject.getBoolean("isLogin"))
                                    {
                                        // The end-to-end start time is reset after login, so the
                                        // time spent logging in is not counted in the page timing.
                                        setE2EStartTime(System.currentTimeMillis());
                                        doLoadUrl(realUrl);
                                        return;
                                    }
                                }

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        goBackOrClose();
                    }
                });
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                goBackOrClose();
            }
        }
        else
        {
            doLoadUrl(realUrl);
        }
    }

    private void doLoadUrl(String url)
    {
        if (!isAttached())
        {
            return;
        }
        // Kept public so that callers can measure from the moment the WebView was asked to load.
        lastLoadStartTime = System.currentTimeMillis();
        HybridLogger.info(TAG, "doLoadUrl url:" + url);
        if (showLoadingTip)
        {
            getTipView().hide();
        }
        else if (getTitleView() != null && getTitleView().getProgressBar() != null)
        {
            getTitleView().getProgressBar().setVisibility(View.VISIBLE);
        }
        boolean needRemoveRequestedInfo = false;
        // The interceptor rewrites every URL loaded here, including component file pages.
        if (interceptBeforeLoadUrl != null)
        {
            url = interceptBeforeLoadUrl.intercept(url);
            needRemoveRequestedInfo = interceptBeforeLoadUrl.isNeedRemoveRequestedInfo();
        }

        if (!TextUtils.isEmpty(compPage))
        {
            getPageSpeedMonitor().setPage(getComp(), compPage);
        }
        else if (!TextUtils.isEmpty(pageUrl))
        {
            getPageSpeedMonitor().setPage(null, pageUrl);
        }
        // Stopping the previous load and clearing both bridge flags makes the bridge injection and
        // the ready signal run again for the new page.
        webView.stopLoading();
        jsBridgeReady = false;
        jsInjected = false;
        if (url.toLowerCase().startsWith("http"))
        {
            // Plain web pages drop the component, so shouldInterceptRequest no longer serves
            // component resources for them.
            component = null;
            final WebBackForwardList forwardList = webView.copyBackForwardList();
            String referer = "";
            // The Referer header is the current history entry's URL, and it is sent only when that
            // URL is http(s).
            if (forwardList != null && forwardList.getCurrentItem() != null)
            {
                referer = forwardList.getCurrentItem().getUrl();
            }
            if (!TextUtils.isEmpty(referer) && referer.startsWith("http"))
            {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", referer);
                if (needRemoveRequestedInfo)
                {
                    headers.put("X-Requested-With", "");
                }
                webView.loadUrl(url, headers);
            }
            else
            {
                if (needRemoveRequestedInfo)
                {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("X-Requested-With", "");
                    webView.loadUrl(url, headers);
                }
                else
                {
                    webView.loadUrl(url);
                }
            }
        }
        else
        {
            // Non-http loads, such as component file pages, always send a fixed Referer header.
            Map<String, String> headers = new HashMap<>();
            if (needRemoveRequestedInfo)
            {
                headers.put("Referer", "http://m.app.example");
                headers.put("X-Requested-With", "");
            }
            else
            {
                headers.put("Referer", "http://m.app.example");
            }
            webView.loadUrl(url, headers);
        }
    }

    public PageLoadMonitor getPageSpeedMonitor()
    {
        return pageSpeedMonitor;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The host must forward permission results here. Request code 100 matches the requests
        // made in onGeolocationPermissionsShowPrompt. Example: permissions [COARSE, FINE] with
        // results [DENIED, GRANTED] gives granted = true at the second entry.
        if (pendingGeoCallback != null && requestCode == 100)
        {
            boolean granted = false;
            for (int index = 0; index < permissions.length && index < grantResults.length; index++)
            {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED
                        && (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[index])
                        || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[index])))
                {
                    granted = true;
                    break;
                }
            }
            // The answer is cached for later prompts, and location is retained only when
            // permission was granted.
            geoPermissionResult = granted;
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, granted && retainLocation);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
    }

    /**
     * Chrome client installed by setupWebSettings. It handles JS bridge prompts, location and
     * camera requests, fullscreen video and progress-based bridge injection, and forwards selected
     * events to thirdChromeClient.
     */
    private class HybridWebChromeClient extends WebChromeClient
    {

        /**
         * JS bridge calls arrive as prompts and are handed to this delegate first.
         */
        private JsSdkWebChromeClient jsPromptDelegate;
        private View customView;
        private IX5WebChromeClient.CustomViewCallback customViewCallback;

        public HybridWebChromeClient()
        {
            super();
            jsPromptDelegate = new JsSdkWebChromeClient(HybridView.this);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage)
        {
            // With debug logging on, every console message is logged by level. Otherwise only
            // ERROR messages are sent to CalreLixUploader. Returning true in both cases stops
            // default console handling.
            if (HybridEnv.isZipCacheEnabled())
            {
                String logMsg = consoleMessage.message() + ",source:" + consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")";
                logMsg = "[console]:" + logMsg;
                switch (consoleMessage.messageLevel())
                {
                    case ERROR:
                        HybridLogger.error(TAG, logMsg);
                        break;
                    case WARNING:
                        HybridLogger.warn(TAG, logMsg);
                        break;
                    case LOG:
                    case TIP:
                    case DEBUG:
                    default:
                        HybridLogger.debug(TAG, logMsg);
                }
            }
            else
            {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR)
                {
                    String logMsg = consoleMessage.message() + ",source:" + consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")";
                    HashMap<String, Object> consoleerror = new HashMap<>();
                    consoleerror.put("note", logMsg);
                    consoleerror.put("pageid", getWebViewLoadedUrl());
                    CalreLixUploader.getInstance().reportConsoleInfo(getWebViewLoadedUrl(), consoleerror);
                }
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback)
        {
            Context context = getActivityContext();
            if (context != null)
            {
                // An existing fine or coarse grant is used at once, with retention as configured.
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                )
                {
                    //允许定位
                    geolocationPermissionsCallback.invoke(origin, true, retainLocation);
                }
                else
                {
                    HybridLogger.error("locationRequest", "fixLocationRequestLoop: " + geoPermissionRequested + ", geolocationPermissionsResult: " + String.valueOf(geoPermissionResult));

                    // 已有授权结果时直接使用，不再重复申请
                    boolean fetchLocationLoop = false;
                    // geoPermissionRequested is a public flag set from outside. Together with a
                    // cached result, it makes later prompts reuse the first answer instead of
                    // asking again.
                    if (geoPermissionRequested && geoPermissionResult != null)
                    {
                        fetchLocationLoop = true;
                    }
                    if (fetchLocationLoop)
                    {
                        geolocationPermissionsCallback.invoke(origin, geoPermissionResult.booleanValue(), retainLocation);
                    }
                    else
                    {
                        //没有定位权限  申请一下
                        if (getAttachFragment() != null)
                        {
                            pendingGeoOrigin = origin;
                            pendingGeoCallback = geolocationPermissionsCallback;
                            getAttachFragment().requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                        }
                        else if (getAttachActivity() != null)
                        {
                            pendingGeoOrigin = origin;
                            pendingGeoCallback = geolocationPermissionsCallback;
                            getAttachActivity().requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                        }
                    }
                }
            }
        }

        @Override
        public void onHideCustomView()
        {
            // Undoes onShowCustomView: restores portrait when orientation is locked, removes the
            // fullscreen view from the decor view, shows the WebView again, tells the page, and
            // drops the back handler.
            if (!isAttached())
            {
                return;
            }
            if (customView == null)
            {
                return;
            }
            Activity activity = getActivityContext();
            Window window = activity != null ? activity.getWindow() : null;
            if (window != null)
            {
                if (lockOrientation)
                {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                decorView.removeView(customView);
            }
            webView.setVisibility(View.VISIBLE);
            if (customViewCallback != null)
            {
                customViewCallback.onCustomViewHidden();
            }
            customView = null;
            customViewCallback = null;
            removeLifeCycleListener(customViewLifeCycle);
        }

        @Override
        public boolean onJsAlert(WebView webView2, String url, String message, JsResult result)
        {
            if (!isAttached())
            {
                return true;
            }
            // Alerts from internal pages are confirmed at once without a dialog. Other alerts go
            // to the third-party client before the default handling.
            if (UrlUtil.isInternal(url))
            {
                result.confirm();
                return true;
            }
            if (thirdChromeClient != null && thirdChromeClient.onJsAlert(webView2, url, message, result))
            {
                return true;
            }
            return super.onJsAlert(webView2, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, final String url, String message
                , String defaultValue, JsPromptResult result)
        {
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "onJsPrompt:" + url);
            }
            // The API provider is initialized before every prompt, so that bridge calls have their
            // providers ready.
            if (HybridAPI.getInstance() != null)
            {
                HybridAPI.getInstance().initProvider();
            }
            if (jsPromptDelegate != null && jsPromptDelegate.onJsPrompt(view, url, message
                    , defaultValue, result))
            {
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request)
        {
            // Only active after setRequestCameraPermissionEnable(true); otherwise the call does
            // nothing. The request is stored on the UI thread before handleCameraPermission
            // decides whether to grant it.
            if (requestCameraPermissionEnable)
            {
                Activity context = getActivityContext();
                if (context != null)
                {
                    context.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            pendingPermissionRequest = request;
                            handleCameraPermission(request);
                        }
                    });
                }

            }

        }

        @Override
        public void onProgressChanged(WebView webView2, int newProgress)
        {
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "onProgressChanged 加载进度条：" + newProgress + "," + webView2.getUrl());
            }

            // Injects the bridge at most once per load, as soon as progress passes 10.
            if (timelineInjectEnabled && !jsInjected)
            {
                // after js injected close this hook.
                if (newProgress > 10)
                {
                    // A pending request means injection must wait for onPageFinished, so the
                    // request is skipped here and restored afterward.
                    boolean injecting = swapInjectFlag(false);
                    if (!injecting)
                    {
                        // A detached view cannot inject yet; jsInjectPending hands the injection
                        // to attach().
                        if (!isAttached2())
                        {
                            jsInjectPending = true;

                            if (HybridEnv.isZipCacheEnabled())
                            {
                                HybridLogger.info(TAG, "timeline inject js interface wait for attach" + newProgress);
                            }
                        }
                        else
                        {
                            YaScriptInjector.injectScript(HybridView.this);
                            jsInjected = true;

                            if (HybridEnv.isZipCacheEnabled())
                            {
                                HybridLogger.info(TAG, "timeline inject js interface completely on progress " + newProgress);
                            }
                        }
                    }
                    swapInjectFlag(injecting);
                }
            }
            // Without the loading tip, the title bar's progress bar follows progress.
            if (!showLoadingTip && getTitleView() != null && getTitleView().getProgressBar() != null)
            {
                getTitleView().getProgressBar().setProgress(newProgress);
            }
            if (thirdChromeClient != null)
            {
                thirdChromeClient.onProgressChanged(webView2, newProgress);
            }

            if (!TextUtils.isEmpty(webView2.getUrl()))
            {
                // A new URL starts a new record. The same URL reporting less progress than
                // recorded, for example 80 then 20, means it is loading again, so an injection is
                // requested for its page finish.
                if (progressRecord == null || !TextUtils.equals(progressRecord.url, webView2.getUrl()))
                {
                    progressRecord = new PageProgressRecord();
                    progressRecord.url = webView2.getUrl();
                    progressRecord.progress = newProgress;
                }
                else if (!TextUtils.isEmpty(webView2.getUrl()))
                {
                    if (progressRecord.progress > newProgress)
                    {
                        swapInjectFlag(true);
                    }
                    else
                    {
                        progressRecord.progress = newProgress;
                    }
                }
            }
            super.onProgressChanged(webView2, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String titlen)
        {
            super.onReceivedTitle(view, titlen);
            if (thirdChromeClient != null)
            {
                thirdChromeClient.onReceivedTitle(view, titlen);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback)
        {
            if (!isAttached())
            {
                return;
            }
            // A second show request while one view is up hides the current one instead of
            // replacing it.
            if (this.customViewCallback != null)
            {
                //has show...
                onHideCustomView();
                return;
            }
            Activity activity = getActivityContext();
            Window window = activity != null ? activity.getWindow() : null;
            if (window != null)
            {
                // Locks landscape when orientation locking is on, puts the view fullscreen on the
                // decor view with a black background, hides the WebView, and registers a back
                // handler that closes the view.
                if (lockOrientation)
                {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                this.customView = view;
                view.setBackgroundColor(Color.BLACK);
                this.customViewCallback = customViewCallback;
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                decorView.addView(this.customView, lp);
                webView.setVisibility(View.GONE);
                registerLifeCycleListener(customViewLifeCycle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
        {
            // With a third-party client, the chooser is always reported as handled, whatever that
            // client does with the callback.
            if (thirdChromeClient != null)
            {
                thirdChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                return true;
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * Registered only while a custom view is shown. A back press then closes the fullscreen
         * view and is consumed.
         */
        private ILifeCycleListener customViewLifeCycle = new ILifeCycleListener.DefaultLifeCycleListener()
        {
            @Override
            public boolean onBack()
            {
                if (HybridWebChromeClient.this.customViewCallback != null && HybridWebChromeClient.this.customView != null)
                {
                    HybridWebChromeClient.this.onHideCustomView();
                    return true;
                }
                return false;
            }
        };


        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
        {
            // Legacy file chooser entry; it is forwarded only when a third-party client exists.
            if (thirdChromeClient != null)
            {
                thirdChromeClient.openFileChooser(valueCallback, acceptType, capture);
            }
        }
    }

    private boolean isApkUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        try
        {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path) && path.contains(".apk"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public long lastLoadStartTime;

    /**
     * Web view client installed by setupWebSettings. It tracks page start and finish, sets and
     * resets component state, reports errors, intercepts component resources and decides which
     * navigations leave the WebView.
     */
    private class HybridWebViewClient extends WebViewClient
    {

        /**
         * startMillis times each load for the debug log. errorMillis marks the last load error so
         * that onPageFinished can leave the error state alone.
         */
        private long startMillis = 0;

        private long errorMillis = 0;

        /**
         * Last URL added to history; used to skip the repeated report of the same URL.
         */
        private String mOldUrl = "";
        private JsSdkWebViewClient mJsSdkWebViewClient;

        private boolean notAllowLoadByLoadPage(String url)
        {
            return false;
        }

        private void openExternalUrl(String url)
        {
            // component.xm links reopen inside this view through openPage, and other schemes go to
            // an ACTION_VIEW intent. Any failure shows a toast with the URL.
            try
            {
                Uri uri = Uri.parse(url);
                if (TextUtils.equals("component.xm", uri.getHost()))
                {
                    openPage(url);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startPage(intent);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(getContext(), "无法打开链接" + '\n' + url, Toast.LENGTH_SHORT).show();
            }
        }

        public HybridWebViewClient()
        {
            super();
            mJsSdkWebViewClient = new JsSdkWebViewClient(HybridView.this);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
        {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "doUpdateVisitedHistory:" + url);
            }
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
            // Back and forward ability is cached before the early return, so it is always current.
            canGoBackFlag = view.canGoBack();
            canGoForwardFlag = view.canGoForward();
            // history add only once, no need resolve when back
            if (!TextUtils.isEmpty(mOldUrl))
            {
                WebBackForwardList backForwardList = view.copyBackForwardList();
                // When the same URL is reported again with exactly two history entries and back
                // possible, the title bar is left as it is.
                if (mOldUrl.equals(url) && view.canGoBack() && backForwardList != null && backForwardList.getSize() == 2)
                {
                    return;
                }
            }
            mOldUrl = url;

            TitleBar mWsTitle = getTitleView();
            // With history to go back to, the title menu is cleared; on the first page, only the
            // loading state is hidden.
            if (canGoBackFlag)
            {
                if (mWsTitle != null)
                {
                    mWsTitle.clearMenu();
                }
            }
            else
            {
                if (mWsTitle != null)
                {
                    mWsTitle.hideLoading();
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url)
        {
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.onPageFinished(webView, url);
            }
            // The listener and the third-party client hear about every finish, even when the view
            // is detached.
            if (pageLoadMonitor != null)
            {
                pageLoadMonitor.onPageStarted(HybridView.this, url);
            }
            if (!isAttached())
            {
                return;
            }
            progressRecord = null;

            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "onPageFinished:" + url);
            }
            if (getTitleView() != null && getTitleView().getProgressBar() != null)
            {
                getTitleView().getProgressBar().setVisibility(View.GONE);
            }
            // Finish handling is skipped for 200 ms after a load error, so the error tip stays.
            // Example: error at 1000 and finish at 1150 gives 150, so it is skipped; finish at
            // 1300 gives 300, so it proceeds. errorMillis starts at 0, so the first finish always
            // proceeds.
            long errorOutTime = SystemClock.uptimeMillis() - errorMillis;
            if (errorOutTime <= 0 || errorOutTime >= 200)
            {
                if (HybridEnv.isZipCacheEnabled())
                {
                    HybridLogger.info(TAG, "onPageFinished time over 200");
                }

                TitleBar titleView = getTitleView();
                if (titleView != null && webView != null)
                {
                    View rightView = titleView.getRightView();
                    // The page title is used only while no error tip is shown and the right view
                    // has no tag.
                    if (rightView != null && rightView.getTag() == null)
                    {
                        if (!tipShown)
                        {
                            titleView.setTitle(webView.getTitle());
                        }
                    }
                }

                boolean needInjectFlag = false;
                // after js injected close this hook.
                if (timelineInjectEnabled)
                {
                    // Injects when an injection was requested, or when none has happened yet and
                    // none is waiting for attach. Afterward, injectInProgress equals whether this
                    // call injected.
                    boolean injecting = swapInjectFlag(false);
                    // yes if someone waiting, or config not inject at progress <= 10
                    // YES if js NOT inject yet.
                    if (injecting || (!jsInjected && !jsInjectPending))
                    {
                        needInjectFlag = true;
                    }

                    if (needInjectFlag)
                    {
                        YaScriptInjector.injectScript(HybridView.this);
                        jsInjected = true;
                        if (HybridEnv.isZipCacheEnabled())
                        {
                            HybridLogger.info(TAG, "timeline inject js interface completely on pagefinish");
                        }
                    }
                }
                swapInjectFlag(needInjectFlag);
                if (tipShown)
                {
                    getTipView().hideLoading();
                }
                else
                {
                    getTipView().hide();
                }
                // Only http(s) pages mark the speed monitor as loaded here and show the warning
                // tip.
                if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http"))
                {
                    reset2();
                    if (warnTipView != null)
                    {
                        warnTipView.showTip();
                    }
                }
                if (HybridEnv.isZipCacheEnabled())
                {
                    long time = (SystemClock.uptimeMillis() - startMillis);
                    HybridLogger.info(TAG, "WEB ELAPSE: " + time + "ms");
                }
                super.onPageFinished(webView, url);
            }

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap)
        {
            if (!isAttached())
            {
                return;
            }
            if (mJsSdkWebViewClient != null)
            {
                mJsSdkWebViewClient.onPageStarted(webView, url, bitmap);
            }
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.onPageStarted(webView, url, bitmap);
            }
            // A new page clears the error tip state and the component error mode used by reload
            // and back.
            tipShown = false;
            loadWithComp = false;
            startMillis = SystemClock.uptimeMillis();
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "onPageStarted:" + url);
            }
            Uri uri = Uri.parse(url);
            // Any non-file URL is a plain page, so the component state is dropped and lastLoadUrl
            // follows the page.
            if (uri.isOpaque() || !TextUtils.equals("file", uri.getScheme()))
            {
                component = null;
                compPage = null;
                pageUrl = url;
                lastLoadUrl = url;
            }
            else
            {
                if (component == null)
                {
                    String queryComp = uri.getQueryParameter("compId");
                    String queryPage = uri.getQueryParameter("compPage");

                    if (!TextUtils.isEmpty(queryComp))
                    {
                        component = ComponentManager.getInstance().getAssetComponent(queryComp);
                    }
                    compPage = component == null ? null : queryPage;

                    lastLoadUrl = component == null ? url : "iting://component.xm?" + uri.getEncodedQuery();
                    pageUrl = null;
                }
            }
            // Because && binds tighter than ||, http URLs reset bridge readiness only when they do
            // not end in ".apk".
            if (url.startsWith("file://") || url.contains("//component.xm")
                    || url.startsWith("http") && !url.endsWith(".apk")
                    || url.startsWith("about:blank"))
            {
                jsBridgeReady = false;
            }

            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(webView, request, error);
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.onReceivedError(webView, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            super.onReceivedHttpError(webView, request, errorResponse);
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.onReceivedHttpError(webView, request, errorResponse);
            }
            // The error is reported as a failed resource unless it is an image. The tip is shown
            // only when the failing resource is the main page URL.
            if (request != null)
            {
                if (pageLoadMonitor != null)
                {
                    pageLoadMonitor.onResourceResponse(HybridView.this, lastLoadUrl, request, errorResponse);
                }
                String resourceUrl = request.getUrl() == null ? "" : request.getUrl().toString();
                if (HybridEnv.isZipCacheEnabled())
                {
                    String note = "资源请求报错:" + resourceUrl + ",response code:" + errorResponse.getStatusCode();
                    HybridLogger.error(TAG, note);
                }
                else
                {
                    if (!CalreLixUploader.getInstance().isImageUrl(resourceUrl))
                    {
                        HashMap<String, Object> failmsg = new HashMap<>();
                        failmsg.put("note", "资源请求报错:" + resourceUrl + ",response code:" + errorResponse.getStatusCode());
                        CalreLixUploader.getInstance().reportPageFailDetail(resourceUrl, failmsg);
                    }
                }
                if (webView.getUrl() != null && webView.getUrl().equals(resourceUrl))
                {
                    showTipView((errorResponse != null ? errorResponse.getStatusCode() : -1)
                            , (errorResponse != null && !TextUtils.isEmpty(errorResponse.getReasonPhrase()) ? errorResponse.getReasonPhrase() : "页面有些问题，请稍后再试")
                            , reloadClickListener, closeClickListener);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
        {
            // A third-party client takes over SSL errors completely. Without one, the error is
            // cancelled unless handleSslError enables the proceed-or-cancel dialog.
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.onReceivedSslError(webView, handler, error);
                return;
            }
            if (handleSslError)
            {
                if (webView == null || webView.getContext() == null)
                {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setMessage("SSL认证失败，是否继续访问？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }
            else
            {
                handler.cancel();
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail)
        {
            // When hybrid mode is off, the default handling applies.
            if (!HybridEnv.isHybridEnabled())
            {
                return super.onRenderProcessGone(view, detail);
            }
            super.onRenderProcessGone(view, detail);
            Logger.d("hybrid_test", "HybridView: onRenderProcessGone: crash " + detail.didCrash() + ", client: " + HybridWebViewClient.this + ", hybridView: " + HybridView.this);

            // The dead WebView is removed and destroyed, and the field is nulled until reloadTask
            // builds a new one. Returning true tells the WebView that the loss was handled, so the
            // app process is not terminated.
            if (webView != null)
            {
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 1");
                pageContainer.removeView((View) webView);
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 2");
                webView.destroy();
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 3");
                webView = null;
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 4");
            }
            Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 5");

            // 延时重建WebView并重新加载
            scheduleReload();

            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url)
        {
            // Resources are served from the current component first, then from the third-party
            // client. A null result lets the request go to the network.
            WebResourceResponse resp = ResourceInterceptor.interceptUrl(component, url);
            if (resp == null)
            {
                if (thirdWebViewClient != null)
                {
                    resp = thirdWebViewClient.shouldInterceptRequest(webView, url);
                }
            }
            HybridLogger.debug(TAG, "shouldInterceptRequest url, url:" + url + ",intercept:" + (resp != null));
            return resp;
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest)
        {
            WebResourceResponse resp = ResourceInterceptor.shouldInterceptRequest(component, webResourceRequest);
            if (resp == null)
            {
                if (thirdWebViewClient != null)
                {
                    resp = thirdWebViewClient.shouldInterceptRequest(webView, webResourceRequest);
                }
            }
            HybridLogger.debug(TAG, "shouldInterceptRequest request, url:" + webResourceRequest.getUrl() + ",intercept:" + (resp != null));
            return resp;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
        {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlE)
        {
            // Checks run in order: JS SDK bridge URLs, the third-party client, a detached view,
            // about:blank, local files, non-http schemes, known external hosts and APKs,
            // tag=external, and finally the http redirect rules.
            String url = urlE;
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "shouldOverrideUrlLoading:" + url);
            }
            if (mJsSdkWebViewClient != null)
            {
                if (mJsSdkWebViewClient.shouldOverrideUrlLoading(webView, urlE))
                {
                    return true;
                }
            }

            if (thirdWebViewClient != null)
            {
                if (thirdWebViewClient.shouldOverrideUrlLoading(webView, urlE))
                {
                    return true;
                }
            }
            if (notAllowLoadByLoadPage(url))
            {
                return false;
            }
            if (!isAttached())
            {
                return true;
            }

            if (url.startsWith("about:blank"))
            {
                return true;
            }
            else if (url.startsWith("file://"))
            {
                // A local file cannot be opened from a web page. Otherwise it loads through
                // doLoadUrl with an injection requested for its page finish.
                String currentUrl = webView.getUrl();
                if (currentUrl != null && (currentUrl.toLowerCase().startsWith("http://") || currentUrl.toLowerCase().startsWith("https://")))
                {
                    HybridLogger.error(TAG, "shouldOverrideUrlLoading: local page not opened from web page:" + url);
                    return true;
                }
                swapInjectFlag(true);
                doLoadUrl(url);
                return true;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://"))
            {
                openExternalUrl(url);
                return true;
            }

            if (url.startsWith("http://maps.google.com/") ||
                    url.startsWith("http://www.youtube.com/") || url.toLowerCase().startsWith("http://market.android.com/")
                    || isApkUrl(url))
            {
                openExternalUrl(url);
                return true;
            }

            if (url.contains("&tag=external") ||
                    url.contains("?tag=external"))
            {
                openExternalUrl(url);
                return true;
            }
            if (url.startsWith("http://") || url.startsWith("https://"))
            {
                // The URL is rewritten by the interceptor even when no https conversion is needed,
                // and the default path then receives the rewritten URL.
                boolean intercept = false;
                if (interceptBeforeLoadUrl != null)
                {
                    intercept = interceptBeforeLoadUrl.isNeedCovertToHttps(url);
                    url = interceptBeforeLoadUrl.intercept(url);
                }

                if (intercept)
                {
                    loadUrl(url, null);
                    return true;
                }
                else if (interceptRelocation && webView.getOriginalUrl() != null && webView.getUrl() != null &&
                        !webView.getUrl().equals(webView.getOriginalUrl())
                        )
                {
                    loadUrl(url, null);
                    return true;
                }
                else if (relocationController)
                {
                    loadUrl(url, null);
                    return true;
                }
                else
                {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
        {
            // Listeners and the third-party client see every error. The error time is recorded
            // only while attached, which is what onPageFinished compares against.
            if (thirdWebViewClient != null)
            {
                thirdWebViewClient.onReceivedError(webView, errorCode, description, failingUrl);
            }
            if (pageLoadMonitor != null)
            {
                pageLoadMonitor.onReceivedError(HybridView.this, lastLoadUrl, errorCode, description);
            }
            if (!isAttached())
            {
                return;
            }
            super.onReceivedError(webView, errorCode, description, failingUrl);
            errorMillis = SystemClock.uptimeMillis();
            getTipView().hideLoading();
            // With debug logging on, every error shows a tip. Otherwise every error is reported,
            // and the tip appears only for hosts that are not whitelisted.
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.error(TAG, "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                showTipView(errorCode, description, reloadClickListener, closeClickListener);
            }
            else
            {
                if (CalreLixUploader.getInstance().isHostWhitelisted(failingUrl))
                {
                    HashMap<String, Object> failmsg = new HashMap<>();
                    failmsg.put("note", "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                    failmsg.put("pageid", failingUrl);
                    CalreLixUploader.getInstance().reportPageFailLite(failingUrl, failmsg);
                }
                else
                {
                    HashMap<String, Object> failmsg = new HashMap<>();
                    failmsg.put("note", "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                    failmsg.put("pageid", failingUrl);
                    CalreLixUploader.getInstance().reportPageFailLite(failingUrl, failmsg);
                    showTipView(errorCode, description, reloadClickListener, closeClickListener);
                }
            }
        }
    }

    /**
     * Base class for hosts that want HybridView's chrome events: file choosers, progress, titles
     * and alerts are forwarded to it after HybridView's own handling.
     */
    public static class ThirdPartyChromeClient extends WebChromeClient
    {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
        {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String titlen)
        {
            super.onReceivedTitle(view, titlen);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
        {
        }
    }

    public void setHybridSystemPermissionRequest(HybridMarker permissionRequest)
    {
    }

    @Override
    public void reset2()
    {
        // Marks the page loaded on the speed monitor; onPageFinished calls it for http(s) pages.
        getPageSpeedMonitor().onPageLoaded();
    }

    @Override
    public void openPage(String pageUrl)
    {
        // Entry for in-page navigation. The listener is told the previous page was aborted, timing
        // restarts, and injection is requested so that it waits for the new page's finish.
        // Pre-requests start after loading has begun.
        if (HybridEnv.isZipCacheEnabled())
        {
            HybridLogger.info(TAG, "loadPage:" + pageUrl);
        }
        if (pageLoadMonitor != null)
        {
            pageLoadMonitor.onPageAborted(this, pageUrl);
        }
        getPageSpeedMonitor().onPageStart();
        swapInjectFlag(true);
        loadUrl(pageUrl, null);
        if (this.preRequestManager != null)
        {
            preRequestManager.startPreRequests(this);
        }
    }

    /**
     * 重新加载
     */
    public void reload()
    {
        // After a component load error, the WebView may not hold the intended page, so the retry
        // goes through loadUrl with the saved URL and component id. Otherwise the WebView reloads
        // its current page.
        HybridLogger.info(TAG, "reload mLastLoadUrl:" + lastLoadUrl);
        getPageSpeedMonitor().onPageStart();
        if (pageLoadMonitor != null)
        {
            pageLoadMonitor.onPageFinished(HybridView.this, lastLoadUrl);
        }
        if (loadWithComp)
        {
            loadUrl(lastLoadUrl, lastCompId);
        }
        else
        {
            webView.reload();
        }
    }

    @Override
    public void attach(Fragment fragment, HybridContainerHelper.ContainerEventHandler eventHandler)
    {
        // An injection skipped while the view was detached runs before the host attaches, then the
        // lifecycle listener is registered.
        if (jsInjectPending)
        {
            YaScriptInjector.injectScript(this);
            if (HybridEnv.isZipCacheEnabled())
            {
                HybridLogger.info(TAG, "timeline inject js interface completely on attach");
            }
            jsInjected = true;
            jsInjectPending = false;
        }
        super.attach(fragment, eventHandler);
        registerLifeCycleListener(lifeCycleListener);
    }

    protected void initLayout()
    {
        // Builds a vertical layout: a 35dp warning tip strip when its stub exists, then the
        // WebView filling the rest. The container and WebView fields are assigned only after the
        // views are added.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -1);
        warnTipView = new WarnTipView(getContext());
        if (warnTipView.getTipStub() != null)
        {
            LinearLayout.LayoutParams tipParam = new LinearLayout.LayoutParams(-1, DisplayUtil.dp2px(getContext(), 35));
            linearLayout.addView(warnTipView.getTipStub(), tipParam);
        }

        WebView webView2 = null;
        consumeProvidedWebViewIntent();
        if (nestEnabled)
        {
            NestedScrollWebView nestedScrollWebView = new NestedScrollWebView(getContext());
            webView2 = nestedScrollWebView;
        }
        else
        {
            webView2 = getScrollWebView();
        }
        linearLayout.addView((View) webView2, new FrameLayout.LayoutParams(-1, -1));
        this.addView(linearLayout, p);
        this.pageContainer = linearLayout;
        this.webView = webView2;

        // From Android Q on, when the X5 WebView is backed by the system WebView, a render process
        // client watches for a hung renderer.
        if (webView2.getView() instanceof android.webkit.WebView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ((android.webkit.WebView) webView2.getView()).setWebViewRenderProcessClient(new WebViewRenderProcessClient()
            {
                @Override
                public void onRenderProcessResponsive(@NonNull android.webkit.WebView view, @Nullable WebViewRenderProcess renderer)
                {

                }

                @Override
                public void onRenderProcessUnresponsive(@NonNull android.webkit.WebView view, @Nullable WebViewRenderProcess renderer)
                {
                    if (HybridEnv.isZipCacheEnabled())
                    {
                        HybridLogger.error(TAG, "onRenderProcessUnresponsive");
                    }
                    // The first hang is reported. When preload is enabled, the renderer is also
                    // terminated, which leads to onRenderProcessGone and a rebuild.
                    if (!renderUnresponsive)
                    {
                        if (HybridEnv.getXdcsReporter() != null)
                        {
                            HybridEnv.getXdcsReporter().report("hybrid_render_unresponsive", "render_unresponsive: " + getWebViewLoadedUrl());
                            if (HybridEnv.isPreloadEnabled() && renderer != null)
                            {
                                renderer.terminate();
                                HybridEnv.getXdcsReporter().report("hybrid_unresponsive_terminal", "terminate: " + getWebViewLoadedUrl());
                            }
                        }
                    }
                    renderUnresponsive = true;
                }
            });
        }

    }

    private void consumeProvidedWebViewIntent()
    {
        // The extra is one-shot: it is reset on the activity's intent, so later views in the same
        // activity do not pick it up again.
        if ((getContext() instanceof Activity) && ((Activity) getContext()).getIntent() != null)
        {
            try
            {
                Intent intent = ((Activity) getContext()).getIntent();
                if (intent.getBooleanExtra("KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS", false))
                {
                    this.setUseProvidedWebView(true);
                    ((Activity) getContext()).getIntent().putExtra("KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS", false);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void handleCameraPermission(PermissionRequest permissionRequest)
    {
        // An existing camera permission grants the pending request at once. Otherwise
        // cameraPermissionCallback lets the host ask the user and answer later through
        // grantPermissionRequest or denyPermissionRequest.
        FragmentActivity activity = getActivityContext();
        if (activity == null)
        {
            return;
        }
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (granted)
        {
            if (permissionRequest != null)
            {
                permissionRequest.grant(permissionRequest.getResources());
                pendingPermissionRequest = null;
            }
        }
        else
        {
            if (cameraPermissionCallback != null)
            {
                cameraPermissionCallback.onComplete();
            }
        }
    }

    public void setUseProvidedWebView(boolean userProvidedWebView)
    {
        this.useProvidedWebView = userProvidedWebView;
    }

    public void setInVisibleTimeThreshold(int limit)
    {
    }

    @Override
    public void goHome()
    {
        // Marks the bridge ready; after this, setJSBridgeStatus(status) reaches the page.
        jsBridgeReady = true;
        setJsReady(true);
    }

    @Override
    public WebView getWebView()
    {
        return webView;
    }

    public void setShowLoadingTip(boolean showLoadingTip)
    {
        this.showLoadingTip = showLoadingTip;
    }

    public void releaseWebView()
    {
        // The page gets the bridge status and geolocation callbacks are dropped before the WebView
        // is torn down.
        setJSBridgeStatus(false);
        pendingGeoOrigin = null;
        pendingGeoCallback = null;

        // A one-element array lets the replacement client and the delayed task read and clear the
        // WebView after the field is nulled.
        final WebView[] tempWebView = {webView};
        if (webView != null)
        {
            webView.stopLoading();
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String s)
                {
                    // When a patch is needed, the WebView is destroyed only after about:blank has
                    // finished, and in test mode 500 ms after that.
                    if (tempWebView[0] != null && WebViewPatchChecker.needsWebViewPatch(tempWebView[0].getContext()))
                    {
                        if (TextUtils.isEmpty(s) || !s.contains("about:blank"))
                        {
                            return;
                        }
                        if (HybridEnv.isTestMode())
                        {
                            try
                            {
                                int delay = 500;
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (tempWebView[0] != null)
                                        {
                                            tempWebView[0].destroy();
                                        }
                                        tempWebView[0] = null;
                                    }
                                }, delay);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            try
                            {
                                if (tempWebView[0] != null)
                                {
                                    tempWebView[0].destroy();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
                {
                    if (!HybridEnv.isHybridEnabled())
                    {
                        return super.onRenderProcessGone(view, detail);
                    }
                    Logger.d("hybrid_test", "HybridView: onRenderProcessGone: " + detail.didCrash());
                    super.onRenderProcessGone(view, detail);
                    if (view != null)
                    {
                        if (view.getParent() != null)
                        {
                            ViewGroup parent = (ViewGroup) view.getParent();
                            parent.removeView(view);
                        }
                        view.destroy();
                        // A renderer crash during teardown destroys the view at once and clears
                        // the field.
                        webView = null;
                    }
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient()
            {
                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
                {
                    // Bridge prompts during teardown are answered with a failure response, so page
                    // scripts get a reply instead of waiting.
                    result.confirm(NativeResponse.fail().toString());
                    return true;
                }
            });

            webView.removeAllViews();
            try
            {
                webView.loadUrl("about:blank");
                // Without the patch, the WebView is destroyed right after about:blank is
                // requested, or 500 ms later in test mode.
                if (tempWebView[0] != null && !WebViewPatchChecker.needsWebViewPatch(webView.getContext()))
                {
                    if (HybridEnv.isTestMode())
                    {
                        final WebView[] toDestroy = {webView};
                        int delay = 500;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (toDestroy[0] != null)
                                {
                                    toDestroy[0].destroy();
                                }
                                toDestroy[0] = null;
                            }
                        }, delay);
                    }
                    else
                    {
                        webView.destroy();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            webView = null;
        }
        // After the WebView, the child views, the lifecycle listener, the ComponentManager
        // registration, pre-requests and pending permission state are released.
        removeAllViews();
        if (lifeCycleListener != null)
        {
            removeLifeCycleListener(lifeCycleListener);
        }
        ComponentManager.getInstance().unregisterView(this);
        if (preRequestManager != null)
        {
            preRequestManager.releasePage(this);
        }

        if (pendingPermissionRequest != null)
        {
            pendingPermissionRequest = null;
        }

        if (cameraPermissionCallback != null)
        {
            cameraPermissionCallback = null;
        }
    }

    public void setLockOrientation(boolean lockOrientation)
    {
        this.lockOrientation = lockOrientation;
    }

    public void goBackIfPossible()
    {
        // Uses the cached history flag together with the live check. Clearing component lets
        // onPageStarted restore it from the query of a file page.
        if (!this.canGoBackInWebView())
        {
            return;
        }
        if (webView != null)
        {
            component = null;
            jsBridgeReady = false;
            webView.goBack();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back while fullscreen video is shown closes the custom view and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.chromeClient.customView != null)
        {
            this.chromeClient.onHideCustomView();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setHandleSSLError(boolean handleSSLError)
    {
        this.handleSslError = handleSSLError;
    }

    public void setInterceptBeforeLoadUrl(InterceptBeforeLoadUrl interceptBeforeLoadUrl)
    {
        this.interceptBeforeLoadUrl = interceptBeforeLoadUrl;
    }

    public boolean canGoBackInWebView()
    {
        return this.canGoBackFlag && getWebView() != null && getWebView().canGoBack();
    }

    public void setInterceptRelocation(boolean interceptRelocation)
    {
        this.interceptRelocation = interceptRelocation;
    }

    @Override
    public void setOnScrollListener(ScrollWebView.OnScrollListener listener)
    {
        if (webView instanceof ScrollWebView)
        {
            ((ScrollWebView) webView).setOnScrollListener(listener);
        }
    }

    public void setFixPageMonitorCancelOnStop(boolean fixPageMonitorCancelOnStop)
    {
        this.fixPageMonitorCancelOnStop = fixPageMonitorCancelOnStop;
    }

    public void setRelocationController(boolean relocationController)
    {
        this.relocationController = relocationController;
    }

    public void setCameraPermissionCallback(ActionCallback cameraPermissionCallback)
    {
        this.cameraPermissionCallback = cameraPermissionCallback;
    }

    public void setRequestCameraPermissionEnable(boolean requestCameraPermissionEnable)
    {
        this.requestCameraPermissionEnable = requestCameraPermissionEnable;
    }

    public void grantPermissionRequest()
    {
        // Grants every resource the page asked for. Denial rejects the whole pending request.
        if (pendingPermissionRequest != null)
        {
            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            pendingPermissionRequest = null;
        }
    }

    public void denyPermissionRequest(Map<String, Integer> mPermissions)
    {
        if (pendingPermissionRequest != null)
        {
            pendingPermissionRequest.deny();
            pendingPermissionRequest = null;
        }
    }

    public void setPageLoadMonitor(HybridPageListener listener)
    {
        this.pageLoadMonitor = listener;
    }

    /**
     * The replaced listener is used for error tips shown afterward.
     */
    public void setReloadOnClickListener(View.OnClickListener reloadOnClickListener)
    {
        this.reloadClickListener = reloadOnClickListener;
    }

    public void setCloseOnClickListener(View.OnClickListener closeOnClickListener)
    {
        this.closeClickListener = closeOnClickListener;
    }

    public void setThirdWebChromeClient(ThirdPartyChromeClient client)
    {
        this.thirdChromeClient = client;
    }

    public void setThirdWebViewClient(WebViewClient thirdWebViewClient)
    {
        this.thirdWebViewClient = thirdWebViewClient;
    }

    public void setRetainLocation(boolean retainLocation)
    {
        this.retainLocation = retainLocation;
    }

    @Override
    public Component getComp()
    {
        return component;
    }

    @Override
    public String getCompPage()
    {
        // A component page is named by compPage, and any other page by its URL.
        if (!TextUtils.isEmpty(compPage))
        {
            return compPage;
        }
        return pageUrl;
    }

    @Override
    public String getWebViewLastLoadUrl()
    {
        return lastLoadUrl;
    }

    @Override
    public String getWebViewLoadedUrl()
    {
        // The live WebView URL, which can differ from getWebViewLastLoadUrl's last requested URL
        // after redirects or intents.
        return getWebView().getUrl();
    }

    public void setE2EStartTime(long startTime)
    {
        getPageSpeedMonitor().setStartTime(startTime);
    }

    public void setPreRequestManager(PreRequestManager preRequestManager)
    {

        this.preRequestManager = preRequestManager;
    }

    private Runnable reloadTask = new Runnable()
    {

        @Override
        public void run()
        {

            Logger.d("hybrid_test", "HybridView: mReloadNewWebViewTask: start " + this + ", hybridView: " + HybridView.this);

            // Builds a fresh WebView, restarts timing, and reloads the last requested URL with its
            // component id. With no URL recorded, it stops after the rebuild.
            resetWebView();
            getPageSpeedMonitor().onPageStart();
            if (pageLoadMonitor != null)
            {
                pageLoadMonitor.onPageFinished(HybridView.this, lastLoadUrl);
            }
            //考虑resetWebView -> loadUrl, 这里要判断一下
            if (TextUtils.isEmpty(lastLoadUrl))
            {
                return;
            }
            loadUrl(lastLoadUrl, lastCompId);

            Logger.d("hybrid_test", "HybridView: mReloadNewWebViewTask: reload success end");
        }
    };

    private void scheduleReload()
    {
        // Removing any queued task first means repeated crashes within the one-second delay lead
        // to a single rebuild.
        removeCallbacks(reloadTask);
        postDelayed(reloadTask, 1000);
    }
}
