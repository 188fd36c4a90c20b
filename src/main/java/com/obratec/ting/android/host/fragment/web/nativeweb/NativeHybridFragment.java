package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.web.WebClient;
import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.host.hybrid.PullToRefreshHybridView;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.manager.share.ShareDialog;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.ScrollWebView;

import app.chat.message.ReflectiveDispatcher;
import app.jsbridge.host.FileChooserRequest;
import app.jsbridge.host.WebEventListener;
import app.support2.UrlUtil;
import web.jsbridge.JsBridge;

/**
 * The host's H5 page: a HybridFragment whose web view gets the "jscall" JS bridge, the native
 * file chooser, the share menu and the page-load callbacks. The url comes from the arguments
 * ("loadUrl", "extra_url" or "url"); "show_title" false hides the title bar.
 */
public class NativeHybridFragment extends HybridFragment {

    /** Share fields the page gave for the title-bar share item; empty fields fall back to the page. */
    public static class ShareContent {
        public String title;
        public String imageUrl;
        public String linkUrl;
        public String description;
    }

    /** How the page was opened; a third-party page gets no "jscall" bridge. */
    public static class PageOptions {
        private final boolean thirdParty;

        public PageOptions(boolean thirdParty) {
            this.thirdParty = thirdParty;
        }

        public boolean isThirdParty() {
            return thirdParty;
        }
    }

    /** Told when a page of this fragment starts and when it finishes without an error. */
    public interface PageLoadListener {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    /** Builds the fragment from a url, whether the title shows, and extra arguments. */
    public static class FragmentBuilder {
        private String url;
        private boolean showTitle;
        private Bundle arguments;

        public FragmentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public FragmentBuilder setEnabled(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public FragmentBuilder setArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        public NativeHybridFragment build() {
            Bundle args = arguments != null ? new Bundle(arguments) : new Bundle();
            args.putString("extra_url", url);
            args.putBoolean("show_title", showTitle);
            return newInstance(args);
        }
    }

    public ShareContent shareContent = new ShareContent();
    public ShareDialog shareInfo;
    public SharePanelDialog sharePanelDialog;
    public PageOptions pageOptions;
    public boolean lockOrientation;
    public boolean mIsPaused;
    private boolean appNotified;
    private boolean hybridDetached;
    private boolean loginControl;
    private boolean usePreRequest;
    private final TitleBarController titleBarController = new TitleBarController();
    private final java.util.Map<String, JsEventListener> jsEventListeners = new java.util.HashMap<>();

    private JsBridge jsBridge;
    private FileChooserHandler fileChooserHelper;
    private NativeMenuHandler menuHandler;
    private NativeWebViewClient webViewDelegate;
    private WebViewClient customWebViewClient;
    private HybridView.ThirdPartyChromeClient customChromeClient;
    private PageLoadListener pageLoadListener;

    public NativeHybridFragment() {
    }

    public static NativeHybridFragment newInstance(Bundle args) {
        NativeHybridFragment fragment = new NativeHybridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static NativeHybridFragment newInstance(String url, boolean showTitle) {
        Bundle args = new Bundle();
        args.putString("extra_url", url);
        args.putBoolean("show_title", showTitle);
        return newInstance(args);
    }

    public static void start(MainActivity activity, Bundle args) {
        if (activity != null) {
            activity.startFragment(newInstance(args));
        }
    }

    public static void start(MainActivity activity, String url, boolean showTitle) {
        if (activity != null) {
            activity.startFragment(newInstance(url, showTitle));
        }
    }

    public static void startPage(MainActivity activity, String url, boolean showTitle) {
        start(activity, url, showTitle);
    }

    public static void startWeb(MainActivity activity, String url, boolean showTitle) {
        start(activity, url, showTitle);
    }

    public static void open(MainActivity activity, String url, boolean showTitle) {
        start(activity, url, showTitle);
    }

    public static void openWebPage(MainActivity activity, String url, boolean showTitle) {
        start(activity, url, showTitle);
    }

    /** An iting:// link, which the app routes itself instead of loading it as a page. */
    public static boolean isITingScheme(String url) {
        return UrlUtil.isITingUrl(url);
    }

    public static boolean isITingUrl(String url) {
        return isITingScheme(url);
    }

    public static boolean isSchemeUrl(String url) {
        return isITingScheme(url);
    }

    public static boolean isNativeUrl(String url) {
        return isITingScheme(url);
    }

    public static boolean isNativeHybridUrl(String url) {
        return isITingScheme(url);
    }

    public static boolean canRouteUrl(String url) {
        return isITingScheme(url);
    }

    @Override
    protected String getPageLogicName() {
        return "NativeHybridFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && !args.getBoolean("show_title", true)) {
            actionBarHidden = true;
        }
        // A url marked "_ext=1" comes from outside the app's own pages.
        String url = getPageUrl();
        pageOptions = new PageOptions(url != null && url.contains("_ext=1"));
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        super.initUi(savedInstanceState);
        menuHandler = new NativeMenuHandler(this);
        fileChooserHelper = new FileChooserHandler(this);
        webViewDelegate = new NativeWebViewClient(this);
        HybridView hybridView = getHybridView();
        if (hybridView != null) {
            hybridView.setThirdWebChromeClient(new NativeWebChromeClient(this, customChromeClient));
            hybridView.setThirdWebViewClient(new WebClient(this, webViewDelegate, customWebViewClient));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPaused = false;
    }

    @Override
    public void onPause() {
        mIsPaused = true;
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (fileChooserHelper != null && fileChooserHelper.hasPendingCallback()
                && fileChooserHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public WebView getWebView() {
        HybridView hybridView = getHybridView();
        return hybridView != null ? hybridView.getWebView() : null;
    }

    public JsBridge getJsBridge() {
        if (jsBridge == null) {
            NativeFragmentHost host = new NativeFragmentHost(this);
            host.setPayActionHelper(new PayActionHelper(getActivity(), this));
            jsBridge = new JsBridge(host);
        }
        return jsBridge;
    }

    /** The url shown now, else the one the arguments asked for. */
    public String getPageUrl() {
        WebView webView = getWebView();
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            return webView.getUrl();
        }
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        Uri uri = args.getParcelable("loadUrl");
        if (uri != null) {
            return uri.toString();
        }
        String url = args.getString("extra_url");
        return !TextUtils.isEmpty(url) ? url : args.getString("url");
    }

    public void loadPageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            loadUrlInternal(url, null);
        } catch (Exception e) {
            WebView webView = getWebView();
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    public void reloadPage() {
        HybridView hybridView = getHybridView();
        if (hybridView != null) {
            hybridView.reload();
        }
    }

    public FileChooserHandler getFileChooserHelper() {
        if (fileChooserHelper == null) {
            fileChooserHelper = new FileChooserHandler(this);
        }
        return fileChooserHelper;
    }

    /** Takes a photo (3) or records a video (4) directly, without the chooser menu. */
    @SuppressWarnings("unchecked")
    public void startCapture(ValueCallback valueCallback, int mode) {
        getFileChooserHelper().handleFileChooser(FileChooserRequest.createMultiple(valueCallback, mode));
    }

    /** Shows the chooser menu limited by the request code (1 image, 2 video, 5 file, else all). */
    @SuppressWarnings("unchecked")
    public void startFilePicker(ValueCallback valueCallback, int requestCode) {
        getFileChooserHelper().handleFileChooser(FileChooserRequest.createSingle(valueCallback, requestCode));
    }

    public ReflectiveDispatcher getFinishCallback() {
        return mCallbackFinish;
    }

    /** Puts a share item with the page's own listener on the title bar. */
    public void setRightClickListener(View.OnClickListener listener) {
        if (menuHandler != null) {
            Message msg = menuHandler.obtainMessage(0x200, listener);
            menuHandler.sendMessage(msg);
        }
    }

    public void hideLoadingView() {
        onPageLoadingCompleted(BaseFragment.PageState2.OK);
    }

    public PageLoadListener getPageLoadListener() {
        return pageLoadListener;
    }

    public void setPageCallback(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    /** A new page starts: the share fields of the last page no longer apply. */
    public void onWebPageStarted() {
        shareContent = new ShareContent();
    }

    public void setWebViewClient(WebViewClient client) {
        this.customWebViewClient = client;
        HybridView hybridView = getHybridView();
        if (hybridView != null && webViewDelegate != null) {
            hybridView.setThirdWebViewClient(new WebClient(this, webViewDelegate, client));
        }
    }

    public void setWebChromeClient(HybridView.ThirdPartyChromeClient client) {
        this.customChromeClient = client;
        HybridView hybridView = getHybridView();
        if (hybridView != null) {
            hybridView.setThirdWebChromeClient(new NativeWebChromeClient(this, client));
        }
    }

    /**
     * Turns the page's pull-to-refresh on or off; the header is drawn white for the "wave-white"
     * icon, and a bgColor other than -1 colours the area behind it.
     */
    public void configPullToRefresh(boolean enabled, boolean whiteWave, int bgColor) {
        PullToRefreshHybridView refreshView = getPullToRefreshView();
        if (refreshView == null) {
            return;
        }
        refreshView.setMode(enabled ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
        refreshView.setAllHeaderViewColor(whiteWave ? Color.WHITE : Color.BLACK);
        if (bgColor != -1) {
            refreshView.setBackgroundColor(bgColor);
        }
    }

    public void hideWebView() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    /** The page's own scroll offset, held by the system web view inside the X5 one. */
    public int getWebScrollY() {
        WebView webView = getWebView();
        return webView != null ? webView.getView().getScrollY() : 0;
    }

    public boolean isWebViewScrolled() {
        return getWebScrollY() > 0;
    }

    public void scrollWebViewTo(int x, int y) {
        WebView webView = getWebView();
        if (webView != null) {
            webView.getView().scrollTo(x, y);
        }
    }

    public void scrollToTop() {
        scrollWebViewTo(0, 0);
    }

    public void setOnScrollListener(ScrollWebView.OnScrollListener listener) {
        HybridView hybridView = getHybridView();
        if (hybridView != null) {
            hybridView.setOnScrollListener(listener);
        }
    }

    public void setWebEventListener(WebEventListener listener) {
        this.backHandler = listener;
    }

    /** Runs the title-bar share item's share (the page's share content, else its title and url). */
    public void sharePage() {
        if (menuHandler != null) {
            menuHandler.sharePage();
        }
    }

    /**
     * The page told the app something through notifyApp (the actions themselves go out as local
     * broadcasts); the page keeps the fact for whoever asks isAppNotified.
     */
    public void onNotifyApp() {
        appNotified = true;
    }

    public boolean isAppNotified() {
        return appNotified;
    }

    /** The JS SDK's plugin (app.jsbridge3.HybridFragmentLifecycle) attached its page's hybrid view; a hook for subclasses. */
    public void onHybridAttach() {
    }

    /** The JS SDK's plugin detached its page's hybrid view; a hook for subclasses. */
    public void onHybridDetach() {
    }

    public void setHybridDetached(boolean hybridDetached) {
        this.hybridDetached = hybridDetached;
    }

    public boolean isHybridDetached() {
        return hybridDetached;
    }

    /** Set while the page's JS SDK login (account.login with control) waits for the login to come back. */
    public void setLoginControl(boolean loginControl) {
        this.loginControl = loginControl;
    }

    public boolean isLoginControl() {
        return loginControl;
    }

    /** What the page has set on the title bar's right side (nav.setRight, nav.setMenu set style 3: its own buttons). */
    public static class TitleBarController {
        private int rightButtonStyle;

        public void setRightButtonStyle(int rightButtonStyle) {
            this.rightButtonStyle = rightButtonStyle;
        }

        public int getRightButtonStyle() {
            return rightButtonStyle;
        }
    }

    public TitleBarController getTitleBarController() {
        return titleBarController;
    }

    /** The page asked for a pre-request (the JS SDK's jssdk.preRequest) of its data. */
    public void setUsePreRequest(boolean usePreRequest) {
        this.usePreRequest = usePreRequest;
    }

    public boolean isUsePreRequest() {
        return usePreRequest;
    }

    /** A page's listener for a named native event (the JS SDK's util.addListener). */
    public interface JsEventListener {
        boolean isRepeat();

        void onEvent(Object data);

        String getActionName();
    }

    public void addJsEventListener(String actionName, JsEventListener listener) {
        jsEventListeners.put(actionName, listener);
    }

    /** Hands an event to the page's listener for it; a listener that is not repeating is dropped after one event. */
    public void dispatchJsEvent(String actionName, Object data) {
        JsEventListener listener = jsEventListeners.get(actionName);
        if (listener == null) {
            return;
        }
        if (!listener.isRepeat()) {
            jsEventListeners.remove(actionName);
        }
        listener.onEvent(data);
    }
}
