/*
 * Routes page navigation for a hybrid web fragment. It is a WebViewClient that passes page
 * lifecycle and error callbacks to a WebFragmentDelegate, an optional custom client and an
 * optional ad client, and decides how each navigated URL is handled. shouldOverrideUrlLoading is
 * the main path: the custom client may claim a URL first. After that, app-scheme URLs are either
 * consumed as reporting hooks or reloaded through the delegate, while tel, mailto, sms and other
 * non-web schemes can be handed to an external app through matchSystemUri. Whether a page-load
 * error happened is tracked in isReceivedError across onPageStarted, onReceivedError and
 * onPageFinished. The external-app confirmation is remembered per app name in TingDataHelper under
 * the key open_other_app.
 */
package com.obratec.ting.android.host.fragment.other.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import login.UserInfoManager;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import app.stats2.ToastUtil;

import app.calrelix.HybridLogger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Random;

import app.progress.ConfirmDialogBuilder;

import app.config3.SchemeConfig;

import app.jsbridge.host.WebFragmentDelegate;

import app.chat.bridge.XdcsLogger;

import app.support2.UrlUtil;

import app.abtest.ConfigCenterImpl;

import live.player.PlaySourceUrls;

import app.message5.MessageTypeChecker;

public class WebClient extends WebViewClient {
    private static final String TAG = "WebClient";
    public static final String URL_XMLY_WS_HOST = "sync.xmly.ws";
    public static final String URL_XMLY_UBT_HOST = "sync.xmly.ubt";
    public static final String URL_XMLY_XLOG_HOST = "sync.xmly.xlog";
    /**
     * Supplies the activity for SSL handling and payment intents, the page load listener and the
     * mIsPaused flag that can block external launches.
     */
    private NativeHybridFragment mNativeHybridFragment;


    /**
     * Receives every page, URL and error callback and performs in-app loads and activity starts;
     * the constructors take it as given.
     */
    private WebFragmentDelegate mParentFragment;
    /**
     * Gets the first chance at interception and URL overriding; may be null.
     */
    private WebViewClient mCustomWebClient;
    /**
     * Sees only history updates and page-finished events; null when the three-argument constructor
     * is used.
     */
    private WebViewClient mCustomAdWebClient;
    /**
     * Reset in onPageStarted and set only by the four-argument onReceivedError, so the page load
     * listener hears onPageFinished only for loads without that error; the resource-error overload
     * never sets it.
     */
    private boolean isReceivedError;

    /**
     * Only the ad client is told about history changes; the custom client is not.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (mCustomAdWebClient != null) {
            mCustomAdWebClient.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    public void onDestroy() {

    }

    /**
     * Notifies the delegate, then the custom client, then the ad client, and finally the page load
     * listener, which is skipped if this load reported an error.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("WebClient", "onPageFinished");
        mParentFragment.onPageFinished(url);
        if (mCustomWebClient != null) {
            mCustomWebClient.onPageFinished(view, url);
        }
        if (mCustomAdWebClient != null) {
            mCustomAdWebClient.onPageFinished(view, url);
        }
        if (mNativeHybridFragment.getPageLoadListener() != null && !isReceivedError) {
            mNativeHybridFragment.getPageLoadListener().onPageFinished(view, url);
        }
    }

    /**
     * The delegate hears about the start before the isAdded check, but the custom client, the
     * listener and the hybrid fragment do not once the delegate is detached.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mParentFragment.onPageStarted(url, favicon);
        // Clears the error flag from any previous load so onPageFinished judges only the current
        // one.
        isReceivedError = false;
        if (!mParentFragment.isAdded()) {
            return;
        }
        if (mCustomWebClient != null) {
            mCustomWebClient.onPageStarted(view, url, favicon);
        }
        if (mNativeHybridFragment.getPageLoadListener() != null) {
            mNativeHybridFragment.getPageLoadListener().onPageStarted(view, url);
        }
        mNativeHybridFragment.onWebPageStarted();
    }

    /**
     * Legacy error callback, which marks the load as failed for onPageFinished before the error is
     * forwarded.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        isReceivedError = true;
        if (mCustomWebClient != null) {
            mCustomWebClient.onReceivedError(view, errorCode, description, failingUrl);
        }
        if (null != mParentFragment) {
            mParentFragment.onReceivedError(view, errorCode, description, failingUrl);
        }
        // Failures of album-detail-intro pages are also reported as an albumDetailError event
        // carrying the code, description and URL.
        if (failingUrl != null && failingUrl.contains("gatekeeper/album-detail-intro")) {
            //专辑详情页h5协议加载失败
            XdcsLogger.recordEvent("albumDetailError", "code=" + errorCode + ",msg=" + description + ",url" + failingUrl);
        }
    }

    /**
     * 页面出现http错误时回调
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The album-detail report below runs even without a delegate, and a missing response is
        // logged as code -1 with the default message.
        if (mParentFragment != null) {
            mParentFragment.onReceivedHttpError(view, request, errorResponse);
        }
        //专辑详情页h5协议加载失败
        if (request != null && request.getUrl() != null && request.getUrl().toString().contains("gatekeeper/album-detail-intro")) {
            XdcsLogger.recordEvent("albumDetailHttpError", "code=" + (errorResponse != null ? errorResponse.getStatusCode() : -1)
                    + ", msg=" + (errorResponse != null && !TextUtils.isEmpty(errorResponse.getReasonPhrase()) ? errorResponse.getReasonPhrase() : "页面有些问题，请稍后再试")
                    + ",url=" + request.getUrl().toString());
        }
    }

    /**
     * With no hosting activity the handshake is always cancelled; otherwise the outcome depends on
     * SchemeConfig.debugMode.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Fragment fragment = mNativeHybridFragment;
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (null == activity) {
            handler.cancel();
        } else {
            if (SchemeConfig.debugMode) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

    }

    /**
     * 当WebView的渲染进程崩溃时调用此回调
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Detaches the dead view from its parent before destroying it, and returns true so the
        // crash counts as handled.
        super.onRenderProcessGone(view, detail);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        return true;
    }


    /**
     * Returns only what the custom client supplies; null, including when no custom client exists,
     * lets the request load normally, and unlike the String overload there is no super fallback.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse wr = null;
        if (mCustomWebClient != null) {
            wr = mCustomWebClient.shouldInterceptRequest(view, request);
        }
        return wr;
    }

    /**
     * Returning true means the URL was consumed here, and false lets the view load it; each branch
     * below picks one of these for one kind of URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        HybridLogger.info(TAG, "over loading url:" + url);
        if (mCustomWebClient != null) {
            // With the config switch on, the custom client only short-circuits when it claims the
            // URL; with it off, its answer is final and nothing below runs.
            if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "extra_web_client_intercept_enable", false)) {
                //开启了一个逻辑，如果mCustomWebClient拦截了，直接返回
                boolean isIntercept = mCustomWebClient.shouldOverrideUrlLoading(view, url);
                if (isIntercept) {
                    return true;
                }
            } else {
                //关闭了一个逻辑对，所有的都需要自己处理
                return mCustomWebClient.shouldOverrideUrlLoading(view, url);
            }
        }
        // The delegate hears every URL that reaches the scheme checks, including ones that are
        // consumed below.
        mParentFragment.onUrlLoading(url);
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // For example, tel:123 goes to an external dialer through matchSystemUriWithUpload and
            // is never loaded in the view.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("sms:")) {
                matchSystemUriWithUpload(view, url);
                return true;
            } else if (UrlUtil.isAppScheme(scheme)) {
                // The host selects a reporting hook; any of these hook hosts is consumed even when
                // its data parameter is missing.
                String host = uri.getHost();

                //--ubt数据上报 start
                if (TextUtils.equals(host, URL_XMLY_UBT_HOST)) {
                    String data = uri.getQueryParameter("data");
                    //ubt数据处理
                    if (!TextUtils.isEmpty(data)) {
                        // The ubt payload is passed as read from the query, while the xlog payload
                        // below is URL-decoded first.
                        ZalviDorManager.TraceBuilder.setH5TackInfo(data);
                    }
                    return true;
                }
                //--ubt数据上报 end

                //--xlog数据上报 start
                if (TextUtils.equals(host, URL_XMLY_XLOG_HOST)) {
                    String data = uri.getQueryParameter("data");
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            //server数据上报
                            ZalviDorManager.getInstance().reportTraceInfo(URLDecoder.decode(data, "utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                //--xlog数据上报 end

                //--启动时长上报
                if (TextUtils.equals(host, URL_XMLY_WS_HOST)) {
                    Logger.i("ViewLoadTimeCheck", url);
                    return true;
                }

                // component.xm app-scheme links are left to the view rather than reloaded through
                // the delegate.
                if (TextUtils.equals("component.xm", host)) {
                    return false;
                }

                //记录当前页面url
                if (url.contains("msg_type=21")) {
                    // Records the page the user is on, not the target URL, before navigation
                    // replaces it.
                    UserInfoManager.uriChannel = view.getUrl();
                }
                if (MessageTypeChecker.isSupportedUri(url)) {
                    // Supported message URIs get play source 4004 appended before the delegate
                    // loads them.
                    url = PlaySourceUrls.appendPlaySource(url, 4004);
                }
                // Every remaining app-scheme URL is loaded by the delegate and never by the view
                // itself.
                mParentFragment.loadUrl(url);
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.contains("koudaitong.com") || url.contains("youzan.com") || url.contains("kdt.im")) {
                // Without an activity this branch falls through to the super call at the end.
                if (mParentFragment != null && mParentFragment.getActivity() != null) {
                    Intent intent = new Intent(mParentFragment.getActivity(), WebActivity.class);
                    // Reuses the delegate's own arguments so the new WebActivity inherits them,
                    // with extra_url overwritten by this URL.
                    Bundle bundle = mParentFragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("extra_url", url);
                    intent.putExtras(bundle);
                    mParentFragment.getActivity().startActivity(intent);
                    return true;
                }
            } else if (url.startsWith("file://")) {
                return false;
            } else if (url.contains("component.xm")) {
                return false;
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                //支持微信、支付宝支付
                Logger.i("-----msg", " ------ 支付 url = " + url);
                try {
                    // ACTION_VIEW hands the payment URL to whichever app registers that scheme; if
                    // the hybrid fragment has no activity, the URL is still reported as handled
                    // without launching anything.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (mNativeHybridFragment != null && mNativeHybridFragment.getActivity() != null) {
                        mNativeHybridFragment.getActivity().startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    // An exception here falls through to the final super call instead of
                    // returning.
                    e.printStackTrace();
                }
            } else if (mParentFragment != null) {
                //其他协议，尝试交给第三方app打开
                if (!mParentFragment.isWebPageShown()) {
                    try {
                        matchSystemUriWithUpload(view, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            HybridLogger.error(TAG, e.getMessage());
                            final String originUrl = view.getOriginalUrl();
                            XdcsLogger.recordErrorBatched(HybridView.class.getSimpleName(), "打开第三方app失败," + e.getMessage()
                                    + "入口url:" + originUrl
                                    + ",打开url:" + url);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }
                }
                return true;
            }
        }
        // Reached for an empty URL and for the branches above that fall through.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Opens url in an external app, throwing an exception with a message for every refusal so the
     * callers can log and toast it. The trace event is recorded before any check, so it is logged
     * even for attempts that fail.
     */
    private void matchSystemUri(String url) throws Exception {
        if (mParentFragment == null) {
            throw new NullPointerException("mParentFragment is Empty");
        }
        new ZalviDorManager.TraceBuilder().setMetaId(100043).setServiceId("others").put("url", url).createTrace();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = mParentFragment.getActivity();
        if (null != activity) {
            // A paused hybrid fragment refuses the launch rather than starting another app in the
            // background.
            if (mNativeHybridFragment != null && mNativeHybridFragment.mIsPaused) {
                throw new NullPointerException("mNativeHybridFragment is isPaused");
            }

            String programNameByPackageName = null;
            // A null resolution means no installed activity handles the URI, so nothing is
            // launched.
            ComponentName resolve = intent.resolveActivity(activity.getPackageManager());
            if (resolve != null) {
                programNameByPackageName = getProgramNameByPackageName(activity, resolve.getPackageName());
            } else {
                throw new NullPointerException("componentName is isPaused");
            }
            final String appName = programNameByPackageName;
            // The dialog appears only when the app label is known and no positive launch time is
            // stored for it; otherwise the intent starts at once.
            if (showHintGotoOtherApp(activity, appName)) {
                String message = "是否跳出示例App?";
                if (!TextUtils.isEmpty(appName)) {
                    message = "\"示例App\"将要打开\"" + appName + "\"";
                }
                new ConfirmDialogBuilder<>(activity)
                        .setMessage(message)
                        .setOkButton("打开", new ConfirmDialogBuilder.DialogButtonListener() {
                            @Override
                            public void onClick() {
                                try {
                                    mParentFragment.startActivityWithIntent(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    HybridLogger.error(TAG, e.getMessage());
                                }
                                HybridLogger.debug(TAG, "打开了第三方app:" + appName);
                                // Storing the current time under the app name means later launches
                                // of the same app skip this dialog.
                                HashMap<String, String> map = TingDataHelper.getInstance(activity).getMap("open_other_app");
                                if (map == null) {
                                    map = new HashMap<>();
                                }
                                map.put(appName, System.currentTimeMillis() + "");
                                TingDataHelper.getInstance(activity).putMap("open_other_app", map);
                            }
                        }).showConfirm();
            } else {
                mParentFragment.startActivityWithIntent(intent);
            }
        } else {
            throw new NullPointerException("activity is Empty");
        }
    }

    /**
     * Wraps matchSystemUri so each refusal is printed, logged and toasted with its exception
     * message instead of thrown.
     */
    private void matchSystemUriWithUpload(WebView view, String url) {
        try {
            matchSystemUri(url);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                HybridLogger.error(TAG, e.getMessage());
                final String originUrl = view.getOriginalUrl();
                // The report is posted 0 to 1999 ms later, chosen by nextInt(2000), to spread the
                // uploads.
                view.postDelayed(() -> XdcsLogger.recordErrorImmediately(HybridView.class.getSimpleName(), "打开第三方app失败," + e.getMessage()
                        + "入口url:" + originUrl
                        + ",打开url:" + url), new Random().nextInt(2000));//随机延迟上报
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Returns the user-visible label of the installed package, or null when the lookup throws, for
     * example for an unknown package.
     */
    private static String getProgramNameByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String name = null;
        try {
            name = pm.getApplicationLabel(
                    pm.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Decides whether to confirm before leaving for appName; a null context or an empty name never
     * prompts.
     */
    private static boolean showHintGotoOtherApp(Context context, String appName) {
        boolean result = false;
        if (context != null && !TextUtils.isEmpty(appName)) {
            HashMap<String, String> map = TingDataHelper.getInstance(context).getMap("open_other_app");
            if (map == null) {
                map = new HashMap<>();
            }
            String dateStr = map.get(appName);
            if (TextUtils.isEmpty(dateStr)) {
                result = true;
            } else {
                long time = 0;
                try {
                    // A stored value of abc fails to parse and leaves time at 0, which prompts
                    // just like a missing entry or a stored 0; any positive number suppresses the
                    // prompt.
                    time = Long.parseLong(dateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (time <= 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Private so that instances are always built with their collaborators.
     */
    private WebClient() {
    }

    public WebClient(NativeHybridFragment nativeHybridFragment, WebFragmentDelegate fragment, WebViewClient webViewClient) {
        // Builds a client with no ad client, so the ad callbacks are skipped.
        this(nativeHybridFragment, fragment, webViewClient, null);
    }

    public WebClient(NativeHybridFragment nativeHybridFragment, WebFragmentDelegate fragment, WebViewClient webViewClient, WebViewClient adWebViewClient) {
        this.mNativeHybridFragment = nativeHybridFragment;
        this.mParentFragment = fragment;
        mCustomWebClient = webViewClient;
        mCustomAdWebClient = adWebViewClient;
    }

    /**
     * Prefers the custom client's response and otherwise defers to the default handling.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse wr = null;

        if (mCustomWebClient != null) {
            wr = mCustomWebClient.shouldInterceptRequest(view, url);
        }
        if (wr != null) {
            return wr;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Resource-level errors go only to the delegate, first as the failing request and then as the
     * error; this overload leaves isReceivedError unchanged.
     */
    @android.annotation.SuppressLint("NewApi")
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (mParentFragment != null) {
            mParentFragment.onWebResourceRequest(request);
            mParentFragment.onReceivedWebError(view, request, error);
        }
    }

}
