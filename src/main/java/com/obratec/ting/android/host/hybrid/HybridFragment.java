/*
 * Hosts a web page in a hybrid view inside a fragment. onCreate reads the arguments and URL query
 * flags, initUi builds the hybrid view and links it to the fragment through a container event
 * handler, and loadData loads the URL once the enter animation has finished. Lifecycle,
 * visibility, configuration and activity-result events are passed to the listeners that the web
 * container registers in the shared lifeCycleListeners set. Pages opened from the web go through
 * startPageInternal to a new NativeHybridFragment, a scheme handler or an outside activity, and
 * their results return through pendingCallback. A back press goes to the listeners first, then to
 * the web history, and only then closes the page through closePage.
 */
package com.obratec.ting.android.host.hybrid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.ThreadSafeSet;
import com.obratec.ting.android.host.view.other.AutoSorbImageView;
import com.obratec.ting.android.hybridview.ActionCallback;
import com.obratec.ting.android.hybridview.HybridContainerHelper;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.ScrollWebView;
import com.obratec.ting.android.hybridview.UpdateListener;
import com.obratec.ting.android.hybridview.HybridView2.ResultCallback;
import com.obratec.ting.android.hybridview.provider.page.PageHistory;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;
import broadcast.LocalBroadcastHelper;
import app.callback7.ReadyListener;
import app.config3.SchemeConfig;
import app.stats2.DensityUtils;
import app.stats2.UriFileUtil;
import app.jsbridge.host.InternalDomainChecker;
import app.jsbridge.host.WebEventListener;
import login.UserInfoManager;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import hybrid.monitor.PageLoadTimer;
import app.network.ApiException;
import app.router.BundleRouter;
import app.util3.BooleanConfig;
import app.util3.TingDataStore;
import app.support2.UrlUtil;
import app.util8.WebViewPool;

public class HybridFragment extends HybridBaseFragment
        implements UpdateListener, ReflectiveDispatcher, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so one value is shared by every instance. Each hybrid view copies it once in initUi,
     * so a later change only reaches views built after it.
     */
    public static boolean interceptRelocation = false;
    private boolean enableNest;
    /**
     * JSON text from the "overlay" argument. When it is non-empty, onViewCreated adds the floating
     * bottom button, and a click on that button opens the "uri" field of this JSON.
     */
    private String overlay;
    /**
     * Comes from the "resPosition" argument and is read through consumeResPosition, which can
     * reset it to an empty string.
     */
    private String resPosition;
    /**
     * Set from the "webBackgroundColor" argument, or from the _web_bgcolor query with "#" added in
     * front. It is parsed in initUi, and an invalid value is printed and ignored.
     */
    protected String webBackgroundColor;
    /**
     * Created the first time showBottomAd runs. Later calls only make it visible again.
     */
    private AutoSorbImageView bottomAdView;
    /**
     * Static and built once when the class loads, so every camera capture in the process writes to
     * the same cache file name.
     */
    static String tempImagePath = System.currentTimeMillis() + "temp.jpg";

    /**
     * When set, closePage hands the dismissal to this listener instead of finishing the fragment
     * or the activity.
     */
    protected WebEventListener backHandler;

    @Nullable
    private PullToRefreshHybridView pullToRefreshView;
    private HybridView hybridView = null;
    /**
     * Set by attachContainer and cleared first thing in onDestroy. loadUrlInternal refuses to load
     * while it is false.
     */
    private boolean attached = false;
    /**
     * Resolved in onCreate from the "loadUrl" parcelable, then the "extra_url" string, then the
     * "url" string. The first one present wins.
     */
    private Uri loadUri;

    /**
     * Set by closePage. After that, onBackPressed skips the listeners and the web history so the
     * next back press can leave the page.
     */
    private boolean closing;

    /**
     * Filled by the web container through registerLifeCycleListener. onDestroy sets it to null,
     * which is why every use checks for null first.
     */
    private Set<ILifeCycleListener> lifeCycleListeners = new ThreadSafeSet<>();

    /**
     * -1 means unset. A positive value from the "startTime" argument is passed to the hybrid view
     * once in initUi and then reset.
     */
    private long startTime = -1;

    /**
     * The default is the opposite of the app's dark mode. The _status_bar_mode query can override
     * it, and the fade scroll listener applies it while the title bar is not fully opaque.
     */
    private boolean statusBarDark = !BaseFragmentActivity.sIsDarkMode;
    /**
     * statusBarLight and statusBarDarkMode record which mode the fade scroll listener applied
     * last, so AppFlags.setStatusBarMode is called only when the threshold is crossed, not on
     * every scroll event.
     */
    private boolean statusBarLight = false;
    private boolean statusBarDarkMode = false;

    /**
     * Set only by the use_software=1 query flag in onCreate.
     */
    protected boolean useSoftware;
    /**
     * Set by the "pre_load" argument or by the pre_load=true query value. The query checks for
     * "true", not "1".
     */
    protected boolean preLoad;
    protected boolean interceptUrl;

    public boolean showPlayButton;

    /**
     * True from onMyResume until onPause. It is read through isPageResumed.
     */
    private boolean resumed;

    // cached trace info, prepended to the H5 cookies
    private String traceInfo;

    /**
     * The framework rebuilds fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public HybridFragment() {
    }

    @Override
    public boolean darkStatusBar() {
        return statusBarDark;
    }

    public HybridView getHybridView() {
        return hybridView;
    }

    public PullToRefreshHybridView getPullToRefreshView() {
        return pullToRefreshView;
    }

    /**
     * Fetches the trace info once and caches it; a null result is fetched again on the next call.
     * A non-empty trace is put in front of the cookies, so trace "t" and cookies "a=1;b=2" give
     * "xmly_ubt=t;a=1;b=2". An empty trace leaves the input unchanged.
     */
    private String buildCookieString(String cookieString) {
        StringBuilder builder = new StringBuilder();
        if (traceInfo == null) {
            traceInfo = TraceBuilder.getTraceInfoForH5();
        }

        if (!TextUtils.isEmpty(traceInfo)) {
            builder.append("xmly_ubt=").append(traceInfo).append(";");
        }

        builder.append(cookieString);
        return builder.toString();
    }

    /**
     * Subclasses may override this. onMyResume stores the value in tabIdInBugly before it calls
     * super.
     */
    protected int getTabId() {
        return 86888888;
    }

    @Override
    protected String getPageLogicName() {
        return "HybridFragment";
    }

    @Override
    public boolean canRepeatInActivity() {
        // Returning true lets more than one instance of this fragment stack in the same activity.
        return true;
    }

    /**
     * Fade mode is set in onCreate from the "fadeActionBar" argument. The container handler in
     * initUi makes the same choice.
     */
    public final TitleBar getCurrentTitleView() {
        if (isFadeMode()) {
            return fadeTitleView;
        } else {
            return titleView;
        }
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        super.initUi(savedInstanceState);

        pullToRefreshView = (PullToRefreshHybridView) findViewById(R.id.rootview);

        // statusBarColor holds the "bottomSpace" argument, in dp, with a default of -1. So only a
        // positive value adds a bottom margin: 50 becomes dpToPx(50) pixels below the refresh
        // view.
        if (statusBarColor > 0 && pullToRefreshView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) pullToRefreshView.getLayoutParams()).bottomMargin = DensityUtils.dpToPx(mContext, statusBarColor);
        }
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        hybridView = pullToRefreshView.getRefreshableView();
        if (hybridView != null) {
            hybridView.setEnableNest(enableNest);
        }
        hybridView.setInterceptRelocation(interceptRelocation);
        applyLocationFixConfig();
        hybridView.setPageLoadMonitor(new PageLoadTimer());
        // Config switch, default true, that decides whether the page-load monitor is cancelled
        // when the page stops.
        boolean embedded = ConfigCenterImpl.getInstance().getBoolOrDefault("android","item_android_hybrid_fix_monitor",true);
        hybridView.setFixPageMonitorCancelOnStop(embedded);
        // Config value with a default of 10, passed unchanged as the hybrid view's invisible-time
        // threshold.
        int embedded1 = ConfigCenterImpl.getInstance().getIntOrDefault("toc", "item_android_hybrid_invisible_threshold", 10);
        hybridView.setInVisibleTimeThreshold(embedded1);

        // Passed only once and then reset, so a view that is built again does not reuse an old
        // end-to-end start time.
        if (startTime > 0) {
            hybridView.setE2EStartTime(startTime);
            startTime = -1;
        }

        // Transparent pages, from the "transparent" argument or _transparent=1, get a fully
        // transparent background and no loading tip. Other pages use webBackgroundColor only when
        // it parses.
        if (showOnAttach) {
            //如果是透明就设置成透明背景
            setWebBackground(Color.parseColor("#00000000"));
            hybridView.setShowLoadingTip(false);
        } else {
            if (!TextUtils.isEmpty(webBackgroundColor)) {
                try {
                    int color = Color.parseColor(webBackgroundColor);
                    setWebBackground(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The interceptor gets this fragment and the interceptUrl flag, and it runs before each
        // URL load of the hybrid view.
        HybridInterceptBeforeLoadUrl interceptBeforeLoadUrl = new HybridInterceptBeforeLoadUrl(this, interceptUrl);
        hybridView.setInterceptBeforeLoadUrl(interceptBeforeLoadUrl);
        // Attaching must happen before loadData, or loadUrlInternal throws. The handler passes the
        // web container's requests for back, close, page starts and listener registration to the
        // fragment's own methods.
        attachContainer(this, hybridView, new HybridContainerHelper.ContainerEventHandler() {

            @Override
            public boolean back(boolean isKey) {
                // Returns true only when the page was closed. It returns false when a listener or
                // the web history used up the back press.
                return HybridFragment.this.handleBack(isKey);
            }

            @Override
            public boolean backWithPageKey(boolean isKey, String key) {
                return HybridFragment.this.handleBackWithPageKey(isKey, key);
            }

            @Override
            public void close() {
                HybridFragment.this.closePage();
            }

            @Override
            public View getContentView() {
                return HybridFragment.this.getView();
            }

            @Override
            public Set<ILifeCycleListener> getLifeCycleListeners() {
                return HybridFragment.this.lifeCycleListeners;
            }

            @Override
            public TitleBar getTitleView() {
                if (isFadeMode()) {
                    return fadeTitleView;
                } else {
                    return titleView;
                }
            }

            // The jsReady and hybrid action hooks do nothing here, and the synchronous action call
            // returns null.
            @Override
            public void jsReadyEvent(boolean enableFullscreenVideo) {

            }

            @Override
            public void onHybridActionAsyncCall(String idStr, JSONObject jsonObj, HybridContainerHelper.AsyncCallback callback) {

            }

            @Override
            public NativeResponse onHybridActionCall(String idStr, JSONObject jsonObj) {
                return null;
            }

            @Override
            public void postMessage(String message) {
                // Stores the message through setFinishCallBackData, so it becomes this fragment's
                // finish data.
                HybridFragment.this.finishWithData(message);
            }

            @Override
            public void registerLifeCycleListener(ILifeCycleListener lifeCycleListener) {
                // After onDestroy the set is null, so a registration that arrives late is dropped.
                if (lifeCycleListeners != null) {
                    lifeCycleListeners.add(lifeCycleListener);
                }

            }

            @Override
            public void removeLifeCycleListener(ILifeCycleListener lifeCycleListener) {
                if (lifeCycleListeners != null && !lifeCycleListeners.isEmpty()) {
                    lifeCycleListeners.remove(lifeCycleListener);
                }
            }

            @Override
            public NativeResponse startPage(Intent pageIntent) {
                return HybridFragment.this.startPage2(pageIntent);
            }

            @Override
            public void startPageForResult(Intent pageIntent, ResultCallback resultCallback) {
                // Opens a page for a result. The callback is answered later through dispatch,
                // through the camera listener, or at once on a failed start.
                HybridFragment.this.startPageForResult2(pageIntent, resultCallback);
            }
        });
        // Sets whether the view may ask for camera permission before the callback that handles
        // those requests is installed.
        updateCameraPermission();
        hybridView.setCameraPermissionCallback(new ActionCallback() {
            @Override
            public void onComplete() {
                // Without a main activity the callback returns at once, and the web request gets
                // neither a grant nor a deny.
                if (BaseApplication.getMainActivity() == null) {
                    return;
                }
                final HashMap<String, Integer> map = new HashMap<String, Integer>() {{
                    put(Manifest.permission.CAMERA, null);
                }};
                // The map lists only CAMERA. The callback then grants or denies the hybrid view's
                // pending web permission request.
                HybridFragment.this.checkPermission(map, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (hybridView != null) {
                            hybridView.grantPermissionRequest();
                        }
                    }

                    @Override
                    public void onDenied(Map<String, Integer> permissions) {
                        if (hybridView != null) {
                            hybridView.denyPermissionRequest(permissions);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected boolean isShowPlayButton() {
        return showPlayButton;
    }

    public boolean isPageResumed() {
        return resumed;
    }

    /**
     * Returns the current value. With clear=true it also resets the field, so a first call gives
     * "top" and later calls give "".
     */
    public final String consumeResPosition(boolean clear) {
        String pos = resPosition;
        if (clear) {
            resPosition = "";
        }
        return pos;
    }

    /**
     * Links the view to the fragment and its event handler, and sets the attached flag that
     * loadUrlInternal checks.
     */
    public void attachContainer(Fragment fragment, HybridView hybridView, HybridContainerHelper.ContainerEventHandler containerEventHandler) {
        hybridView.attach(fragment, containerEventHandler);
        attached = true;
    }

    /**
     * Returns the inverse of handleBackPress. It gives false when a listener or the web history
     * used up the back, and true after closePage.
     */
    public boolean handleBack(boolean fromKey) {
        if (handleBackPress(fromKey)) {
            return false;
        }
        closePage();
        return true;
    }

    /**
     * An empty key falls back to a normal back. Otherwise it pops the page history up to that key
     * and reports true only when popUntil returns 0.
     */
    public boolean handleBackWithPageKey(boolean fromKey, String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return handleBack(fromKey);
        }
        return PageHistory.popUntil(pageKey) == 0;
    }

    /**
     * Passes the optional JavaScript along with the URL. It throws if attachContainer has not run
     * yet or if onDestroy has already cleared the flag.
     */
    public void loadUrlInternal(String url, String js) throws Exception {
        if (attached) {
            hybridView.loadUrl(url, js);
        } else {
            throw new Exception("should invoke attach function first !");
        }
    }

    @Override
    protected void loadData() {
        if (loadUri != null) {
            // Waits for the enter animation before loading. Load errors, such as the page already
            // being destroyed, are logged and not rethrown.
            doAfterAnimation(new ReadyListener() {
                @Override
                public void onReady() {
                    if (loadUri == null) {
                        return;
                    }
                    try {
                        loadUrlInternal(loadUri.toString(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e("hybridFragment", "isDetach : " + e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (hasError) {
            finishActivity();
            return;
        }

        // The fade scroll effect is installed only in fade mode with back enabled, and only when
        // the web view is a ScrollWebView.
        if (fadeTitleView != null && fadeTitleView.isBackEnabled()) {
            if (hybridView.getWebView() != null) {
                if (hybridView.getWebView() instanceof ScrollWebView) {
                    ((ScrollWebView) hybridView.getWebView()).setOnScrollListener(new ScrollWebView.OnScrollListener() {
                        @Override
                        public void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

                        }

                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (getActivity() == null) {
                                return;
                            }
                            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
                            // fadeH is the scroll distance that makes the title opaque. With a
                            // 1080 px wide screen and a 150 px title, (int)(1080*0.594)=641, minus
                            // 150 gives 491. A scroll of 245 then gives an alpha of about 0.5.
                            int fadeH = (int) (dm.widthPixels * 0.594F) - fadeTitleView.getHeight();
                            float alpha;
                            // Overscroll can report a negative offset. Clamping it to 0 keeps
                            // alpha from going below zero.
                            if (t < 0) {
                                t = 0;
                            }

                            // At or past fadeH the title is fully opaque and the status bar is set
                            // to mode true. Below it the mode follows statusBarDark. Each switch
                            // happens once per crossing.
                            if (t >= fadeH) {
                                alpha = 1.0F;
                                if (!statusBarLight) {
                                    AppFlags.setStatusBarMode(getWindow(), true);
                                    statusBarLight = true;
                                    statusBarDarkMode = false;
                                }
                            } else {
                                alpha = (float) t / (float) fadeH;
                                if (!statusBarDarkMode) {
                                    AppFlags.setStatusBarMode(getWindow(), statusBarDark);
                                    statusBarLight = false;
                                    statusBarDarkMode = true;
                                }
                            }

                            fadeTitleView.setFadeProgress(alpha);
                        }
                    });
                }
            }
        }

        // A slide-to-close gesture also goes through closePage, so the page history, the back
        // handler and the dialog rules all apply. Returning true reports that the gesture was
        // handled.
        this.setOnFinishListener(new SlideView.OnFinishListener() {
            @Override
            public boolean onFinish() {
                closePage();
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Listeners see the result before the parent class does.
        if (lifeCycleListeners != null) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                lifeCycleListener.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ValidFragment")
    public HybridFragment(boolean hasResulted, int messageid, @Nullable SlideView.OnFinishListener listener, boolean isLoading) {
        super(hasResulted, messageid, listener, isLoading);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true keeps the host from popping the page. Once closing is set, or nothing
        // used up the back, the fragment sends the closed broadcast, runs the hook and lets the
        // host pop it.
        if (!closing && handleBackPress(true)) {
            return true;
        } else {
            notifyFragmentClosed();
            onBackPressedHook();
            return false;
        }
    }

    /**
     * Empty hook that subclasses can override. It runs only on the path where the back press
     * leaves the page.
     */
    protected void onBackPressedHook() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lifeCycleListeners != null) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                lifeCycleListener.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument keys do not match field names one for one. "bottomSpace" fills statusBarColor,
        // "transparent" fills showOnAttach, "embedded" fills statusBarHidden, "parentIsDialogFrag"
        // fills videoFloatAllowed and "showParentAfterCloseWebView" fills pendingShow.
        Bundle bundleArgs = getArguments();
        if (bundleArgs != null) {
            loadUri = bundleArgs.getParcelable("loadUrl");
            startTime = bundleArgs.getLong("startTime", -1);
            boolean fadeAction = bundleArgs.getBoolean("fadeActionBar", false);
            actionBarHidden = bundleArgs.getBoolean("fullscreen", false);
            preLoad = bundleArgs.getBoolean("pre_load", false);
            statusBarColor = bundleArgs.getInt("bottomSpace", -1);
            statusBarEnabled = bundleArgs.getBoolean("fullScreenWithStatusBar", false);
            showOnAttach = bundleArgs.getBoolean("transparent", false);
            statusBarHidden = bundleArgs.getBoolean("embedded", false);
            videoFloatAllowed = bundleArgs.getBoolean("parentIsDialogFrag", false);
            pendingShow = bundleArgs.getBoolean("showParentAfterCloseWebView", false);
            webBackgroundColor = bundleArgs.getString("webBackgroundColor");
            overlay = bundleArgs.getString("overlay");
            resPosition = bundleArgs.getString("resPosition");
            enableNest = bundleArgs.getBoolean("enableNest");
            setFadeMode(fadeAction);
            // Falls back to the "extra_url" argument and then to the "url" argument. An empty
            // string is skipped.
            if (loadUri == null) {
                String url2 = bundleArgs.getString("extra_url");
                if (!TextUtils.isEmpty(url2)) {
                    loadUri = Uri.parse(url2);
                }
            }
            if (loadUri == null) {
                String url = bundleArgs.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    loadUri = Uri.parse(url);
                }
            }
        }
        // Query flags are applied after the arguments. Most of them can only turn a setting on,
        // not turn off a setting that an argument enabled.
        if (loadUri != null) {
            try {
                // _orientation=landscape sets initialized. That makes onStart ask for landscape
                // each time and onDestroy set portrait again.
                boolean landscape = "landscape".equals(loadUri.getQueryParameter("_orientation"));
                if (landscape) {
                    initialized = true;
                    actionBarHidden = true;
                }
                boolean fullscreen = "1".equals(loadUri.getQueryParameter("_fullscreen"));
                if (fullscreen) {
                    actionBarHidden = true;
                }
                if ("1".equals(loadUri.getQueryParameter("_full_with_bar"))) {
                    statusBarEnabled = true;
                }
                if ("1".equals(loadUri.getQueryParameter("_transparent"))) {
                    showOnAttach = true;
                }

                if ("1".equals(loadUri.getQueryParameter("_config_backup"))) {
                    configBackup = true;
                }

                // The fold-screen taskbar setting needs three things: the _fix_keyboard flag, a
                // fold device, and a config switch that defaults to false.
                if ("1".equals(loadUri.getQueryParameter("_fix_keyboard"))) {
                    fixKeyboard = true;
                    if (DensityUtils.isFoldScreen(mActivity)
                            && ConfigCenterImpl.getInstance().getBoolOrDefault("android", "fix_fold_screen_task_bar", false)) {
                        fixFoldScreenTaskBar = true;
                    }
                }
                if ("1".equals(loadUri.getQueryParameter("_full_with_transparent_bar"))) {
                    statusBarHidden = true;
                }
                if ("1".equals(loadUri.getQueryParameter("use_software"))) {
                    useSoftware = true;
                }
                if ("true".equals(loadUri.getQueryParameter("pre_load"))) {
                    preLoad = true;
                }

                // The flag is put on the host activity's intent, so it changes that whole intent
                // and not just this fragment's arguments.
                boolean fastPageConfig = "1".equals(loadUri.getQueryParameter("_fast_page_config")) || shouldUseFastWebView();
                if (fastPageConfig && getActivity() != null && getActivity().getIntent() != null) {
                    getActivity().getIntent().putExtra("KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS", true);
                }
                // Only "light" and "dark" change the mode. Any other value keeps the default set
                // from dark mode.
                if (loadUri.getQueryParameter("_status_bar_mode") != null) {
                    if ("light".equals(loadUri.getQueryParameter("_status_bar_mode"))) {
                        statusBarDark = false;
                    } else if ("dark".equals(loadUri.getQueryParameter("_status_bar_mode"))) {
                        statusBarDark = true;
                    }
                }
                if (loadUri.getQueryParameter("_nav_bgcolor") != null) {
                    String colorToParse = loadUri.getQueryParameter("_nav_bgcolor");
                    // Adds "#" when it is missing, so "ff8800" becomes "#ff8800". A value that
                    // does not parse leaves actionBarColor unchanged.
                    if (colorToParse != null && !colorToParse.startsWith("#")) {
                        colorToParse = "#" + colorToParse;
                    }
                    try {
                        actionBarColor = Color.parseColor(colorToParse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (loadUri.getQueryParameter("_web_bgcolor") != null) {
                    String web_bgcolor = loadUri.getQueryParameter("_web_bgcolor");
                    // Same "#" handling as the nav color. Here the string is only stored, and
                    // initUi parses it later.
                    if (web_bgcolor != null && !web_bgcolor.startsWith("#")) {
                        web_bgcolor = "#" + web_bgcolor;
                    }
                    webBackgroundColor = web_bgcolor;
                }
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                XDCSCollectUtil.statErrorToXDCS("UriError", "UnsupportedOperationException " + loadUri.toString());
                hasError = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so that any load requested during teardown throws instead of reaching a
        // released web view.
        attached = false;
        if (lifeCycleListeners != null) {
            try {
                // Listeners get the view before it is released. An exception from one listener
                // ends the loop, skips the rest, and is reported rather than rethrown.
                for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                    lifeCycleListener.onDestroy(hybridView);
                }
            } catch (Exception e) {
                XDCSCollectUtil.statErrorToXDCS("hybrid_fragment_destroy_exception", e.toString());
                e.printStackTrace();
            }
        }

        if (hybridView != null) {
            hybridView.releaseWebView();
        }
        // The set is cleared and then set to null. Every later callback sees null and does
        // nothing.
        if (lifeCycleListeners != null) {
            lifeCycleListeners.clear();
            lifeCycleListeners = null;
        }

        if (getActivity() != null) {
            // Sets portrait again only when onCreate switched the page to landscape.
            if (initialized) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onDestroy();
    }

    /**
     * rootView, fullHeight and lastVisibleHeight hold the state that onGlobalLayout and
     * updateContainerHeight use to resize the container when the keyboard shows or hides.
     */
    private FrameLayout.LayoutParams containerLayoutParams;

    private View rootView;

    private int fullHeight;

    private int lastVisibleHeight;

    @Override
    public void onGlobalLayout() {
        // fullHeight is the first non-zero root height seen. Layouts that come before it is known
        // are skipped.
        if (fullHeight <= 0) {
            fullHeight = rootView.getHeight();
        }
        if (fullHeight <= 0) {
            return;
        }
        updateContainerHeight();
    }

    /**
     * Height of the visible window frame, which gets smaller while the soft keyboard covers part
     * of the window.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    @Override
    public void onMyResume() {
        // The tab id must be set before the parent class's resume runs.
        tabIdInBugly = getTabId();
        super.onMyResume();

        if (lifeCycleListeners != null) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                lifeCycleListener.onResume();
            }
        }

        resumed = true;
    }

    @Override
    public void onPause() {
        // Listeners pause before the parent class's onPause, and the resumed flag is cleared last.
        if (lifeCycleListeners != null) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                lifeCycleListener.onPause();
            }
        }
        super.onPause();
        resumed = false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to the hybrid view, which answers the web content's
        // pending requests.
        if (hybridView != null) {
            hybridView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners start after the parent class. Landscape is requested again on each start for
        // pages that asked for it.
        if (lifeCycleListeners != null) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                lifeCycleListener.onStart();
            }
        }

        if (getActivity() != null) {
            if (initialized) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onStop() {
        if (lifeCycleListeners != null) {
            for (ILifeCycleListener lifeCycleListener : lifeCycleListeners) {
                lifeCycleListener.onStop();
            }
        }
        // Hiding the keyboard may throw while the view is being torn down. Any Throwable is
        // printed so that super.onStop still runs.
        try {
            hideKeyboard();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Sets the color on the container, the slide content, the web view and the content container,
     * so no other background shows behind a transparent page. It needs hybridView to be set
     * already.
     */
    protected void setWebBackground(int color) {
        mContainerView.setBackgroundColor(color);
        if (mContainerView instanceof SlideView) {
            ((SlideView) mContainerView).getContentView().setBackgroundColor(color);
        }
        hybridView.getWebView().setBackgroundColor(color);
        contentContainer.setBackgroundColor(color);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is added to the fragment's root view, so it can only be created after the
        // view exists.
        if (!TextUtils.isEmpty(overlay)) {
            showBottomAd();
        }
    }

    /**
     * Camera captures build up in this list, and each callback receives the whole list so far.
     */
    List<ImgItem> imageList;

    /**
     * Registered on MainActivity by openCameraForPhoto. Request code 10 matches the one passed to
     * takePhotoWithCameraPermission.
     */
    ActivityResultCallback photoActionListener = new ActivityResultCallback() {
        @Override
        public void onActivityResult(int requestCode, Intent data) {
            if (requestCode == 10) {
                ImgItem imgItem = new ImgItem();
                File cameraFile = CommonUtils.getImageCacheFile(tempImagePath);
                // When the cache file cannot be resolved, an item with no path is still added and
                // reported.
                if (cameraFile != null) {
                    imgItem.setPath(cameraFile.getAbsolutePath());
                }

                if (HybridFragment.this.imageList == null) {
                    HybridFragment.this.imageList = new ArrayList<>(1);
                }

                HybridFragment.this.imageList.add(imgItem);
                if (pendingCallback != null) {
                    pendingCallback.callback(NativeResponse.success(HybridFragment.this.imageList));

                }
            }

        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onDismissed() {
            // A dismissed photo request reports a cancel with errno -1.
            pendingCallback.callback(NativeResponse.fail(-1, "request has been canceled"));
        }
    };

    void showBottomAd() {
        if (bottomAdView != null) {
            if (bottomAdView.getVisibility() != View.VISIBLE) {
                bottomAdView.setVisibility(View.VISIBLE);
            }
            return;
        }

        bottomAdView = new AutoSorbImageView(getActivity());
        bottomAdView.setId(R.id.host_home_bottom_ad);
        bottomAdView.setImageResource(R.drawable.component_game_float_btn);

        // A FrameLayout root gets wrap-content params anchored to the bottom start. Any other root
        // keeps 0-by-0 margin params. Both get a 60 dp bottom margin.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(0, 0);
        if (getView() instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.START | Gravity.BOTTOM;
        }

        lp.bottomMargin = DensityUtils.dpToPx(getContext(), 60);
        bottomAdView.setLayoutParams(lp);

        // The button is added only when the root is a ViewGroup. Otherwise it is created but never
        // shown.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).addView(bottomAdView);
        }

        bottomAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On click, the overlay JSON's "uri" is opened through startPage2. _fullscreen=1
                // in that URI adds the fullscreen extra, and bad JSON is printed with no page
                // opened.
                if (!TextUtils.isEmpty(overlay)) {
                    try {
                        JSONObject jsonObject = new JSONObject(overlay);
                        String imgUrl = jsonObject.optString("imgUrl");
                        String uri = jsonObject.optString("uri");
                        Intent intent = new Intent();
                        Uri overlayUri = Uri.parse(uri);
                        String localFullscreen = overlayUri.getQueryParameter("_fullscreen");
                        if (!TextUtils.isEmpty(localFullscreen) && localFullscreen.equals("1")) {
                            intent.putExtra("fullscreen", true);
                        }
                        intent.setData(overlayUri);
                        startPage2(intent);

                    } catch (JSONException jsonEx) {
                        jsonEx.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Listeners are asked only for key presses, and the first one returning true wins. After that,
     * any web history is used before the page may close.
     */
    private boolean handleBackPress(boolean fromKey) {
        if (fromKey && lifeCycleListeners != null && !lifeCycleListeners.isEmpty()) {
            for (ILifeCycleListener listener : lifeCycleListeners) {
                if (listener.onBack()) {
                    return true;
                }
            }
        }

        if (hybridView != null && hybridView.canGoBackInWebView()) {
            hybridView.goBackIfPossible();
            return true;
        }

        return false;
    }

    /**
     * Sets closing and removes this page from PageHistory. A back handler takes over if one is
     * set. In a MainActivity host, or with no activity, transparent pages use the activity's back
     * press, dialog-hosted pages finish or dismiss the parent dialog, and others finish. Other
     * hosts use finishFragment.
     */
    public void closePage() {
        closing = true;
        PageHistory.pop(this);
        if (backHandler != null) {
            backHandler.onDismiss();
        } else if (getActivity() == null || getActivity().getClass().getName().contains("MainActivity")) {
            if (showOnAttach) {
                mActivity.onBackPressed();
            } else if (videoFloatAllowed) {
                if (pendingShow) {
                    notifyFragmentClosed();
                    finish();
                } else if (getParentFragment() instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment) getParentFragment();
                    dialogFragment.dismiss();
                }
            } else {
                finish();
            }
        } else {
            finishFragment();
        }
    }

    @Override
    public void onUpdate() {
        // Clears mCallbackFinish before closing the page.
        mCallbackFinish = null;
        closePage();
    }

    private void finishWithData(String data) {
        setFinishCallBackData(data);
    }

    /**
     * These three flags are set only by the _config_backup, _fix_keyboard and fold-screen checks
     * in onCreate.
     */
    protected boolean configBackup = false;
    protected boolean fixKeyboard = false;
    protected boolean fixFoldScreenTaskBar = false;

    /**
     * Works only on URIs that have a host the internal-domain checker accepts. The trace-prefixed
     * cookie string has its domain suffix removed, is split on ';', and each non-empty piece is
     * set again with the suffix. So "a=1;b=2" becomes two cookies, each ending in the domain and
     * path.
     */
    public final void syncCookies(Uri uri) {
        if (uri != null) {
            String host = uri.getHost();
            if (host == null) {
                return;
            }
            if (InternalDomainChecker.getInstance().isInternalUrl(uri.getHost())) {
                try {
                    CookieSyncManager.createInstance(getContext());
                    CookieManager instance = CookieManager.getInstance();
                    instance.setAcceptCookie(true);
                    String cookieForH5 = CommonRequestM.getInstanse().getCookieForH5(uri);
                    String domain = ";domain=.main-site.example;path=/;";
                    // Hosts containing the second domain name get that domain's suffix. All other
                    // hosts use the default suffix.
                    if (host.contains("audio-partner.example")) {
                        domain = ";domain=.audio-partner.example;path=/;";
                    }
                    cookieForH5 = buildCookieString(cookieForH5);
                    String cookie = cookieForH5.replace(domain, "");
                    if (!TextUtils.isEmpty(cookie)) {
                        String[] cookieArray = cookie.split(";");
                        for (int i2 = 0; i2 < cookieArray.length; i2++) {
                            if (!TextUtils.isEmpty(cookieArray[i2])) {
                                instance.setCookie(uri.toString(), cookieArray[i2] + domain);
                            }
                        }
                    }
                    // Logged-out users get a _token=null cookie, so a token from an earlier login
                    // does not reach the page.
                    if (!UserInfoManager.isLoggedIn()) {
                        instance.setCookie(uri.toString(), "_token=null" + domain);
                    }
                } catch (ApiException apiException) {
                    apiException.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts a page with no result callback, so pendingCallback stays as it is.
     */
    public NativeResponse startPage2(Intent intent) {
        return startPageInternal(intent, null);
    }

    protected NativeResponse startPageInternal(Intent intent, ResultCallback callback) {
        // When the page sits in a dialog, the parent dialog is dismissed before any routing,
        // whatever the outcome turns out to be.
        if (videoFloatAllowed) {
            if (getParentFragment() instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) getParentFragment();
                dialogFragment.dismiss();
            }
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return NativeResponse.fail();
        }

        // Opaque URIs skip both branches below and go straight to an outside activity.
        if (!uri.isOpaque()) {
            String scheme = uri.getScheme();
            // http, https, and the component.xm host open a new NativeHybridFragment. The fragment
            // gets the URI under both "loadUrl" and "extra_url", plus this page's dialog settings.
            if ("component.xm".equals(uri.getHost()) || "http".equals(scheme)
                    || "https".equals(scheme)) {
                String note = intent.getStringExtra("key");
                String overlay = intent.getStringExtra("overlay");
                boolean fullscreen = intent.getBooleanExtra("fullscreen", false);
                Bundle args = new Bundle();
                args.putParcelable("loadUrl", uri);
                args.putString("extra_url", uri.toString());
                args.putString("overlay", overlay);
                args.putBoolean("fullscreen", fullscreen);
                args.putBoolean("parentIsDialogFrag", videoFloatAllowed);
                args.putBoolean("showParentAfterCloseWebView", pendingShow);
                NativeHybridFragment fragment = new NativeHybridFragment();
                fragment.setArguments(args);
                // The new page joins PageHistory only when a "key" extra is given or the history
                // already holds pages.
                if (!TextUtils.isEmpty(note) || !PageHistory.isEmpty()) {
                    PageHistory.tryPush(fragment, uri, note);
                }
                // Stores the callback and makes this fragment the new page's finish callback, so
                // its result comes back through dispatch.
                if (callback != null) {
                    pendingCallback = callback;
                    fragment.setCallbackFinish(this);
                }

                String direction = intent.getStringExtra("direction");
                // direction=btt slides the page in and out from the bottom. Any other value uses
                // the right edge.
                startFragment(fragment, "btt".equals(direction) ? R.anim.host_slide_in_bottom : R.anim.host_slide_in_right,
                        "btt".equals(direction) ? R.anim.host_slide_out_bottom : R.anim.host_slide_out_right);
                return NativeResponse.success();
            } else if (UrlUtil.isItingScheme(uri.getScheme())) {
                try {
                    boolean isIting = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleIting(getActivity(), uri);
                    if (isIting) {
                        return NativeResponse.success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return NativeResponse.fail(-1, e.getMessage());
                }
            }
        }
        // Removes any explicit component, selector and URI-grant flags, and adds the browsable
        // category. The intent then resolves like a link click and passes no URI permissions.
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        // For market detail links, a matching store package is chosen when one is found, and the
        // action is set to VIEW.
        if (uri.toString().startsWith("market://details")) {
            String marketPkg = CommonUtils.findMarketPackage(CommonUtils.getAppContext(), intent);
            intent.setAction(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
        }

        startActivity(intent);
        return NativeResponse.success();
    }

    public void startPageForResult2(Intent intent, ResultCallback callback) {
        // A missing _fragment_name becomes "" and takes the default route.
        String fragmentName = intent.getStringExtra("_fragment_name");
        if (TextUtils.isEmpty(fragmentName)) {
            fragmentName = "";
        }
        switch (fragmentName) {
            // Sets the callback before anything starts. The _fragment extra must be a Class of a
            // BaseFragment2, which is created by reflection with fromJs=true. Otherwise nothing
            // opens.
            case "qrcode":
                pendingCallback = callback;
                Serializable fragObj = intent.getSerializableExtra("_fragment");
                try {
                    if (fragObj instanceof Class) {
                        Class<? extends BaseFragment2> fragClazz = (Class<? extends BaseFragment2>) fragObj;
                        BaseFragment2 fragment = fragClazz.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fromJs", true);
                        fragment.setArguments(bundle);
                        fragment.setCallbackFinish(this);
                        startFragment(fragment, -1, -1);
                    }
                } catch (Exception e) {
                    Logger.e("start_page", e.getMessage());
                }
                break;
            case "selectImage":
                pendingCallback = callback;
                try {
                    // Defaults to one image, and a single-image pick uses single-select mode.
                    // origin=camera opens the camera instead of the picker.
                    int maxSelect = intent.getIntExtra("_max_select", 1);
                    String origin = intent.getStringExtra("origin");
                    if (!TextUtils.isEmpty(origin) && "camera".equals(origin)) {
                        openCameraForPhoto();
                        return;
                    }
                    BaseFragment2 fragment = ImageMultiPickFragment.newInstanceWithCamera(
                            maxSelect, maxSelect, maxSelect == 1, null);
                    fragment.setCallbackFinish(this);
                    startFragment(fragment, -1, -1);
                } catch (Exception e) {
                    Logger.e("start_page", e.getMessage());
                }
                break;
            default:
                NativeResponse response = startPageInternal(intent, callback);
                // A non-zero errno is reported right away. A successful start answers later only
                // when startPageInternal stored the callback, which it does for the hybrid page
                // route.
                if (callback != null && response.getErrno() != 0) {
                    callback.callback(response);
                }
                break;
        }
    }

    /**
     * Holds one result callback at a time. A new request replaces any callback that has not been
     * answered yet.
     */
    private ResultCallback pendingCallback;

    @Override
    public void dispatch(Class<?> clazz, int resultCode, Object... data) {
        if (pendingCallback != null) {
            if (data != null && data.length > 0) {
                pendingCallback.callback(NativeResponse.success(data[0]));
            } else {
                pendingCallback.callback(NativeResponse.fail(-1, "request has been canceled"));
            }
            pendingCallback = null;
        }
    }

    private void openCameraForPhoto() {
        // The result listener is registered only on a MainActivity host. The photo goes to the
        // shared temp file with request code 10.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPhotoActionListener(photoActionListener);
        }
        File imageFile = CommonUtils.getImageCacheFile(tempImagePath);
        Uri fileUri = UriFileUtil.getUriDefault(imageFile);
        DeviceUtil.takePhotoWithCameraPermission(mActivity, fileUri, 10);
    }

    private void updateContainerHeight() {
        int height = getVisibleHeight();
        // Works only when the visible height changes. With fullHeight 2000, a visible height of
        // 1200 gives a diff of 800, more than 500, so the height becomes 1200 plus the status bar.
        // A visible height of 1900 gives a diff of 100, so the full height is used.
        if (height != lastVisibleHeight) {
            int diff = fullHeight - height;
            if (diff > fullHeight / 4) {
                containerLayoutParams.height = height + DensityUtils.getStatusBarHeight(BaseApplication.getTopActivity());
            } else {
                containerLayoutParams.height = fullHeight;
            }
            rootView.requestLayout();
            lastVisibleHeight = height;
        }
    }

    /**
     * Holds the last hint, so listeners are told only when visibility actually changes.
     */
    private boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A config switch, default false, pauses the web view when the page is hidden and resumes
        // it when the page is shown.
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("sys","hybridViewVisibleHint",false) && hybridView != null) {
            if (isVisibleToUser) {
                if (hybridView.getWebView() != null) {
                    hybridView.getWebView().onResume();
                }
            } else {
                if (hybridView.getWebView() != null) {
                    hybridView.getWebView().onPause();
                }
            }
        }

        if (lifeCycleListeners != null && visibleToUser != isVisibleToUser) {
            for (ILifeCycleListener listener : lifeCycleListeners) {
                listener.visibleToUserChanged(isVisibleToUser);
            }
        }
        visibleToUser = isVisibleToUser;
    }

    protected void notifyFragmentClosed() {
        // The broadcast is sent only for pages opened with the "showParentAfterCloseWebView"
        // argument. It goes through the local broadcast helper.
        if (!pendingShow) {
            return;
        }
        Intent broadcast = new Intent();
        broadcast.setAction("com.obratec.ting.android.ACTION_HYBRID_FRAGMENT_CLOSED");
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(broadcast);
    }


    private void applyLocationFixConfig() {
        // Config value with a default of true. It is logged even when there is no view, and then
        // copied into the view's geoPermissionRequested field.
        boolean open = BooleanConfig.getBoolean("fixLocationRequestLoop_1220", true);
        Logger.d("z_fix", "fixLocationRequestLoop open: " + open);
        if (hybridView == null) {
            return;
        }
        hybridView.geoPermissionRequested = open;
    }

    /**
     * True when the web view pool is enabled, or, in debug mode only, when the stored setting is
     * on. That setting defaults to true.
     */
    private boolean shouldUseFastWebView() {
        return WebViewPool.getInstance().isEnabled()
                || (SchemeConfig.debugMode
                && TingDataStore.getInstance(CommonUtils.getAppContext())
                .getBooleanWithDefault("KEY_HYBRID_VIEW_WEB_VIEW_FAST_ENABLED", true));

    }

    /**
     * Returns false only when the current SDK level appears in the comma-separated config list,
     * which defaults to "26". So SDK 26 gives false and SDK 30 gives true. An empty config gives
     * true.
     */
    private boolean isCameraPermissionRequestForbidden() {
        String configKey = "key_not_support_camera_permission_request"; // 字段
        String targetAndroidModel = "android";
        String config = ConfigCenterImpl.getInstance().getStringOrDefault(targetAndroidModel, configKey, "26");
        Logger.d("HybridFragment", "isForbidCameraPermissionRequest config--->" + config);
        if (TextUtils.isEmpty(config)) {
            return true;
        }
        String trim = config.trim();
        if (!TextUtils.isEmpty(trim)) {
            String[] arr = trim.split(",");
            try {
                if (arr.length > 0) {
                    return !Arrays.asList(arr)
                            .contains("" + Build.VERSION.SDK_INT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else {
            return true;
        }
        return true;
    }

    private void updateCameraPermission() {
        if (hybridView == null) {
            return;
        }
        // Camera requests are enabled only when the stored switch, default false, is on and the
        // check above returns true for this SDK level.
        boolean enable = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("item_hybrid_camera_permission_request_enable", false);
        hybridView.setRequestCameraPermissionEnable(enable && isCameraPermissionRequestForbidden());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The layout is looked up by name through HybridEnv and inflated without a parent. Its
        // rootview id is found in initUi.
        return inflater.inflate(HybridEnv.getResourceId("hybrid_main", "layout"), null);
    }

    public interface Marker {

    }
}
