package com.obratec.ting.android.live.ad.view.webview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.jsbridge.host.InternalDomainChecker;
import app.navigation.LiveUrlUtils;
import app.progress.ConfirmDialogBuilder;
import app.router.BundleRouter;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

/**
 * webview客户端
 */
public class LiveWebViewClient extends WebViewClient {

    private final static String TAG = "LiveWebViewClient";
    public final static  String ITING_SCHEME = "iting://";
    /**
     * Stays null when the constructor gets a null fragment; each use checks both the reference and
     * its target.
     */
    private WeakReference<BaseFragment> mBaseFragmentRef;

    public LiveWebViewClient(BaseFragment fragment) {
        if (fragment != null) {
            mBaseFragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Called after goToTing handles a component URL; empty here.
     */
    public void onJumpITingAction() {
    }

    public void destroy() {
    }

    /**
     * Returns the app's label, or null when the package lookup throws.
     */
    private static String getProgramNameByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String name = null;
        try {
            name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Hands the URL to the live action router. Any exception, such as a failed cast, is swallowed,
     * and the hook still fires for component URLs.
     */
    private void goToTing(String url) {
        if (TextUtils.isEmpty(url) || mBaseFragmentRef == null || mBaseFragmentRef.get() == null) {
            return;
        }
        BaseFragment fragment = mBaseFragmentRef.get();
        try {
            ((LiveActionRouter)(BundleRouter.getActionRouter("live")))
                    .getLiveFunctionAction()
                    .mayBeAppendRoomParamsAndHandleH5UrlOrITing(fragment, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LiveUrlUtils.isComponentUrl(url)) {
            onJumpITingAction();
        }
    }


    private boolean isInternalDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        try {
            Uri uri = Uri.parse(url);
            if (uri == null || uri.getHost() == null) {
                return false;
            }
            result = InternalDomainChecker.getInstance().isInternalUrl(uri.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a VIEW intent and resolves the activity that would handle it. If none resolves,
     * nothing is shown. The dialog names the app when its label is found and asks a generic
     * question otherwise. The intent starts only when the user taps OK.
     */
    private void matchSystemUri(String url) {
        if (mBaseFragmentRef == null || mBaseFragmentRef.get() == null) {
            return;
        }
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            final Context activity = mBaseFragmentRef.get().getActivity();
            if (activity != null) {
                ComponentName cmpName = intent.resolveActivity(activity.getPackageManager());
                if (cmpName != null) {
                    String programName = getProgramNameByPackageName(activity, cmpName.getPackageName());
                    String message;
                    if (!TextUtils.isEmpty(programName)) {
                        message = ("将要打开\"" + programName + "\"");
                    } else {
                        message = ("是否跳出软件?");
                    }
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
                    builder.setMessage(message).setOkButton("打开", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            try {
                                // If the fragment was collected while the dialog was open, get()
                                // returns null; the catch below absorbs the resulting exception.
                                mBaseFragmentRef.get().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).showConfirm();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (!TextUtils.isEmpty(url)) {
            if ("iting://inject.component.oxm".equals(url)) {
                return true;
            }

            if (url.startsWith("tel:")
                    || url.startsWith("mailto:")
                    || url.startsWith("sms:")
                    ) {
                matchSystemUri(url);
                return true;
            } else if (url.startsWith(ITING_SCHEME)) {
                goToTing(url);
                return true;
            } else if (url.startsWith("http:")
                    || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i(TAG, "WebViewClient.onPageFinished() " + url);
        super.onPageFinished(view, url);
        // An iting URL that reaches page-finish is routed as well.
        if (url.startsWith(ITING_SCHEME)) {
            goToTing(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i(TAG, "WebViewClientonPageStarted" + url);
        if (url != null) {
            if (url.startsWith(ITING_SCHEME)) {
                goToTing(url);
            }else {
                if (url.startsWith("http")) {
                    super.onPageStarted(view, url, favicon);
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String info = "LiveWebClient onReceivedHttpError 1, errorCode=" + errorCode
            + ", description=" + description + ", failingUrl="
                + failingUrl;
        LiveXdcsReporter.postXdcsLog(TAG, info);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Logger.i(TAG, "WebViewClient.onReceivedError() ___异常___" + ", requestUrl=" + request.getUrl() + ", errorCode=" + error.getErrorCode() + ", errorDescription=" + error.getDescription());
        // Falls back to an empty string when the request or its URL is null.
        String failingUrl = (request != null && request.getUrl() != null) ? request.getUrl().toString() : "";
        String info = "LiveWebClient onReceivedHttpError4"
                + ", errorCode=" + error.getErrorCode()
                + ", description=" + error.getDescription()
                + ", failingUrl=" + failingUrl;
        LiveXdcsReporter.postXdcsLog(TAG, info);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        // 报告错误
        super.onReceivedHttpError(webView, request, errorResponse);
        String failingUrl = (request != null && request.getUrl() != null) ? request.getUrl().toString() : "";
        // Without a response object, the log shows status -1 and an empty encoding; the encoding
        // fills the description slot.
        int statusCode = -1;
        String enc = "";
        if (errorResponse != null) {
            statusCode = errorResponse.getStatusCode();
            enc = errorResponse.getEncoding();
        }
        String info = "LiveWebClient onReceivedHttpError 2"
                + ", errorCode=" + statusCode
                + ", description=" + enc
                + ", failingUrl=" + failingUrl;
        LiveXdcsReporter.postXdcsLog(TAG, info);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        // Returns true; LiveCommonWebView's subclass adds the view teardown and rebuild.
        super.onRenderProcessGone(view, detail);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Logs only the page URL; the error code and description fields are left empty.
        String failingUrl = (view != null && view.getUrl() != null) ? view.getUrl() : "";
        String info = "LiveWebClient onReceivedSslError"
                + ", errorCode="
                + ", description="
                + ", failingUrl=" + failingUrl;
        LiveXdcsReporter.postXdcsLog(TAG, info);
    }
}
