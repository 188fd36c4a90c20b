/*
 * Chrome client for the hybrid WebView that turns page file requests into capture or picker calls
 * on the fragment, shows JavaScript alerts as native confirm dialogs, and keeps the title bar in
 * sync. Both file chooser entry points reduce their arguments to one accept type and a capture
 * flag before calling handleFileChooser. Progress and title events run the superclass handler
 * first and then go to the wrapped delegate client, if one was given.
 */
package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.hybridview.HybridView;

import app.progress.ConfirmDialogBuilder;

import logging.ErrorLogger;

class NativeWebChromeClient extends HybridView.ThirdPartyChromeClient {

    private NativeHybridFragment fragment;
    /**
     * Optional second client that receives the same progress and title events after this one.
     */
    private HybridView.ThirdPartyChromeClient delegate;

    NativeWebChromeClient(NativeHybridFragment fragment, HybridView.ThirdPartyChromeClient client) {
        this.fragment = fragment;

        this.delegate = client;
    }

    // Picks capture or file picking by accept type; reports an error to the callback when the fragment is gone.
    public boolean handleFileChooser(WebView webView, String acceptType, boolean captureEnabled, ValueCallback valueCallback) {
        // Without a fragment nothing can be started, so the callback receives an error message
        // string instead of URIs and false is returned.
        if (fragment == null) {
            if (valueCallback != null) {
                valueCallback.onReceiveValue("内部参数错误，请重试");
            }
            return false;

        }

        boolean fileCaptured = "image/capture".equals(acceptType)
                || (captureEnabled && "image/*".equals(acceptType));

        boolean videoCaptured = "video/capture".equals(acceptType)
                || (captureEnabled && "video/*".equals(acceptType));

        if (fileCaptured) {//拍图片
            fragment.startCapture(valueCallback, 3);
        } else if (videoCaptured) {//拍视频
            fragment.startCapture(valueCallback, 4);
        } else if ("image/*".equals(acceptType)) {//访问手机相关中文件
            fragment.startFilePicker(valueCallback, 1);
        } else if ("video/*".equals(acceptType)) {
            fragment.startFilePicker(valueCallback, 2);
        } else if ("*/*".equals(acceptType)) {
            fragment.startFilePicker(valueCallback, 5);
        } else {
            fragment.startFilePicker(valueCallback, 0);
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, final String url, String message, final JsResult result) {
        // The dialog needs a live Activity context. In every other case the JsResult is cancelled,
        // so the page's blocked alert call returns.
        if (view != null && view.getContext() != null && view.getContext() instanceof Activity) {
            if (!((Activity)view.getContext()).isFinishing()) {
                final ConfirmDialogBuilder dialog = new ConfirmDialogBuilder<>(view.getContext())
                        .setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        result.confirm();

                    }
                }).setMessage(message);


                // A null URL, or one without a host, leaves the host empty in the dialog title.
                String host = "";
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    if (uri != null && uri.getHost() != null) {
                        host = uri.getHost();
                    }
                }

                dialog.setTitle("网址为" + host + "的页面显示");

                // Dismissing the dialog cancels the result, so closing it without pressing OK
                // still releases the page.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        result.cancel();

                    }
                });

                try {
                    dialog.showConfirm();
                }catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    result.cancel();
                    ErrorLogger.logError("MyChromeClient", "MyChromeClient"
                            , new Exception("onJsAlert url badToken" + url + " message " + message +
                            "context " + view.getContext().getClass().getCanonicalName()));
                }

            } else {
                ErrorLogger.logError("MyChromeClient", "MyChromeClient"
                        , new Exception("onJsAlert activity isFinishing url " + url + " message " + message +
                                "context " + view.getContext().getClass().getCanonicalName()));
                result.cancel();
            }
        } else {
            result.cancel();
            // Collects which of view, context, fragment and activity were present, so the logged
            // error shows why no dialog could be shown.
            StringBuilder builder = new StringBuilder();
            if (view != null) {
                builder.append("view != null");
                if (view.getContext() != null) {
                    builder.append("context " + view.getContext().getClass().getCanonicalName());
                } else {
                    builder.append("context == null");
                }

            } else {
                builder.append("view == null");
            }
            if (fragment != null) {
                if (fragment.getActivity() != null) {
                    builder.append("mFragment getActivity " + fragment.getActivity().getClass().getCanonicalName()
                            + " isFinishing " + fragment.getActivity().isFinishing());

                } else {
                    builder.append("mFragment getActivity == null");
                }

            } else {
                builder.append("mFragment == null");
            }
            ErrorLogger.logError("MyChromeClient", "MyChromeClient"
                    , new Exception("onJsAlert Error url " + url + " message " + message +
                    "context " + builder.toString()));
        }

        // Returning true on every path tells the WebView the alert is handled here, so its default
        // dialog never appears.
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> valueCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accept type is used. Null params or an empty list give an empty type,
        // which selects picker mode 0.
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
        return handleFileChooser(
                webView
                ,
                acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : ""
                , fileChooserParams != null && fileChooserParams.isCaptureEnabled()
                , valueCallback);

    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (this.delegate != null) {
            this.delegate.onProgressChanged(webView, i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (fragment != null) {
            // The fragment's title bar mirrors each received page title before the delegate is
            // told.
            com.obratec.ting.android.hybridview.view.TitleBar tbView = fragment.getCurrentTitleView();
            if (tbView != null) {
                tbView.setTitle(s);
            }
        }
        if (this.delegate != null) {
            this.delegate.onReceivedTitle(webView, s);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        NativeHybridFragment f = this.fragment;
        // This legacy entry point treats any non-empty capture string as capture enabled.
        handleFileChooser(f != null ? f.getWebView() : null, s, !TextUtils.isEmpty(s1), valueCallback);
    }

}
