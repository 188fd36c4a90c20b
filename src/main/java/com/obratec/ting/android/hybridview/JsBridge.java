/*
 * Singleton that routes commands from page JavaScript to the ActionProvider registered for them
 * and delivers results back into the WebView. handleJsCall runs synchronous commands inline and
 * returns their response; asynchronous ones return an immediate success and later reach
 * callbackJsSdk or callbackJs through a weakly held host. Both callback paths serialize the
 * payload on a background thread, then inject a javascript: call on the main thread, using
 * _xmJsBridge.callH5 for JS SDK commands and YA.callH5 otherwise. handlePromptResult confirms a JS
 * prompt with the response and, for async commands with a callback key, also pushes it through a
 * callback path.
 */
package com.obratec.ting.android.hybridview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.jsbridge.exception.ArgsException;
import app.jsbridge.exception.NonSdkCallException;
import app.jsbridge.exception.ProviderNotFoundException;
import app.web.MainThreadPoster;
import app.web.WebViewUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.provider.ProviderManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * JsBridge
 * <ul>
 * <li>将js调用分发给对应的ActionProvider</li>
 * <li>提供js回调执行</li>
 * </ul>
 *
 */
public class JsBridge {

    /**
     * Public static switch; when false, handleJsCall rejects any command not flagged as a JS SDK
     * call with NonSdkCallException.
     */
    public static boolean allowNonSdkCalls = true;
    /**
     * Bound to the main looper and used for every WebView access, since WebView methods must run
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates a holder for a lazy instance of the {@link JsBridge}.
     */
    private static class InstanceHolder {
        /**
         * The JVM initializes this field thread-safely on first access to InstanceHolder, so
         * getInstance needs no locking.
         */
        private static JsBridge instance = new JsBridge();
    }

    private JsBridge() {
    }

    /**
     * Gets an single instance of the {@link JsBridge}.
     */
    public static JsBridge getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 执行Js回调
     *
     * @param result  函数调用结果
     */
    public void callbackJsSdk(final HybridHost host, final NativeResponse result, final String callBackKey) {
        // A null host or result is dropped silently and no script runs.
        if (host == null || result == null) {
            return;
        }

        MainThreadPoster.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (Logger2.logcatEnabled) {
                    Logger2.debug("JsSdkBridge", "callbackJSSdk: backgroundThread excute");
                }
                // OldNativeResponse has its own legacy serialization and every other response uses
                // toString; doing this off the main thread keeps the work away from the UI thread.
                final String payload = result instanceof OldNativeResponse ? ((OldNativeResponse) result).toOldString() : result.toString();
                MainThreadPoster.postTo(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread because the host may have detached
                        // while the payload was being built.
                        if (!host.isAttached()) {
                            Logger2.warn("JsSdkBridge", "callbackJS:cannot access WebView now, probably already destroyed..");
                            return;
                        }
                        if (Logger2.logcatEnabled) {
                            Logger2.debug("JsSdkBridge", "callbackJSSdk: " + payload);
                        }
                        WebViewUtils.loadScript(host.getWebView(), String.format("javascript:_xmJsBridge.callH5('%s',%s)", escapeJsString(callBackKey), payload));
                    }
                }, mainHandler);
            }
        });
    }

    /**
     * 执行Js回调
     *
     * @param result  函数调用结果
     */
    public void callbackJs(final HybridHost host, final NativeResponse result, final String callBackKey) {
        // Same flow as callbackJsSdk, except that the target is YA.callH5 and no background-thread
        // debug line is logged.
        if (host == null || result == null) {
            return;
        }

        MainThreadPoster.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String payload = result instanceof OldNativeResponse ? ((OldNativeResponse) result).toOldString() : result.toString();
                MainThreadPoster.postTo(new Runnable() {
                    @Override
                    public void run() {
                        if (!host.isAttached()) {
                            Logger2.warn("JsSdkBridge", "callbackJS:cannot access WebView now, probably already destroyed..");
                            return;
                        }
                        if (Logger2.logcatEnabled) {
                            Logger2.debug("JsSdkBridge", "callbackJSSdk: " + payload);
                        }
                        WebViewUtils.loadScript(host.getWebView(), String.format("javascript:YA.callH5('%s',%s)", escapeJsString(callBackKey), payload));
                    }
                }, mainHandler);
            }
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 执行Js命令
     *
     * @param javascript 需要执行的Js，不以“javascript”开头时会自动补上前缀
     */
    public void loadScript(final HybridHost host, String javascript) {
        if (Logger2.logcatEnabled) {
            Logger2.debug("JsSdkBridge", "loadJavascript:" + javascript);
        }

        // The host is checked once on the caller's thread and again with isUsable on the main
        // thread, because it can be torn down between the two; a null script takes the warning
        // branch.
        if (javascript != null && WebViewUtils.isAvailable(host)) {
            String js = javascript;
            // Any text already starting with javascript is left as is; otherwise the prefix is
            // added, e.g. alert(1) becomes javascript:alert(1).
            if (!js.startsWith("javascript")) {
                js = "javascript:" + js;
            }
            final String jsf = js;
            MainThreadPoster.postTo(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!WebViewUtils.isUsable(host)) {
                            Logger2.warn("JsSdkBridge", "loadJavascript:cannot access WebView now, probably already destroyed..");
                            return;
                        }
                        // An exception thrown by loadUrl is logged and swallowed here rather than
                        // escaping the posted Runnable on the main thread.
                        host.getWebView().loadUrl(jsf);
                    } catch (Exception e) {
                        Logger2.error("JsSdkBridge", "loadJavascript failed..", e);
                        return;
                    }
                }
            }, mainHandler);
        } else {
            Logger2.warn("JsSdkBridge", "loadJavascript:cannot access WebView now, probably already destroyed..");
        }

    }

    /**
     * Throws ArgsException for missing args, NonSdkCallException when non-SDK calls are disabled
     * and ProviderNotFoundException when no provider matches the service; whatever execSync throws
     * also propagates to the caller.
     */
    public NativeResponse handleJsCall(final HybridHost host, String url, JsCmdArgs jsCmdArgs) throws Throwable {
        if (jsCmdArgs == null)
            throw new ArgsException(new Exception("no js cmd args"));
        if (Logger2.logcatEnabled) {
            Logger2.debug("JsSdkBridge", "jsCmdArgs:" + jsCmdArgs.toString());
        }
        NativeResponse response;
        if (!jsCmdArgs.isJsSdkArgs && !allowNonSdkCalls)
            throw new NonSdkCallException();
        // Runs before every provider lookup.
        JsSdkManager.getInstance().initProvider();
        ActionProvider provider = ProviderManager.instance().getProvider(jsCmdArgs);
        if (provider == null)
            throw new ProviderNotFoundException(jsCmdArgs.service);
        if (jsCmdArgs.isSync) {
            response = provider.execSync(host, jsCmdArgs, url);
        } else {
            // The host is held weakly so a long-running async action does not keep the page alive;
            // if it has been collected or is unavailable, the result is dropped with a warning.
            // The callback key and SDK flag are copied at call time.
            final WeakReference<HybridHost> hostRef = new WeakReference<>(host);
            final String callBackKey = jsCmdArgs.callBackKey;
            final boolean isJsSdk = jsCmdArgs.isJsSdkArgs;
            provider.execAsync(host, jsCmdArgs, url, new BaseJsSdkAction.ResponseCallback() {
                @Override
                public void onResult(NativeResponse result) {
                    HybridHost host = hostRef != null ? hostRef.get() : null;
                    if (!WebViewUtils.isAvailable(host)) {
                        Logger2.warn("JsSdkBridge", "callNative callback:cannot access WebView now, probably already destroyed..");
                        return;
                    }
                    if (Logger2.logcatEnabled) {
                        Logger2.debug("JsSdkBridge", "callback:" + result);
                    }
                    if (isJsSdk) {
                        callbackJsSdk(host, result, callBackKey);
                    } else {
                        callbackJs(host, result, callBackKey);
                    }
                }
            });
            // This only acknowledges the dispatch; the real result reaches JavaScript later
            // through the callback.
            response = NativeResponse.success();
        }
        return response;
    }

    /**
     * 执行Action方法
     */
    public void execAction(HybridHost host, String provider, String action, JSONObject param, BaseJsSdkAction.ResponseCallback callback) throws Throwable {
        // Resolves the provider by service name instead of from JS args and passes the WebView's
        // current URL, so host and its WebView must be non-null.
        ActionProvider actionProvider = ProviderManager.instance().getProvider(provider);
        if (actionProvider == null)
            throw new ProviderNotFoundException(provider);
        actionProvider.exec(host, action, param, host.getWebView().getUrl(), callback);
    }

    /**
     * 处理Js弹窗的返回结果，如果是异步调用，则再回调到Js中
     *
     * @return response不为空时返回true
     */
    public boolean handlePromptResult(HybridHost host, JsCmdArgs jsCmdArgs, JsPromptResult result, NativeResponse response) {
        // A null response leaves the prompt unconfirmed and returns false.
        if (response == null)
            return false;
        // Confirming hands the response string back to the waiting JavaScript as the prompt's
        // return value.
        if (result != null)
            result.confirm(response.toString());
        // Async commands with a callback key also get the response through the JS callback; sync
        // commands receive it only through the prompt.
        if (jsCmdArgs != null && !jsCmdArgs.isSync && !TextUtils.isEmpty(jsCmdArgs.callBackKey)) {
            if (jsCmdArgs.isJsSdkArgs)
                callbackJsSdk(host, response, jsCmdArgs.callBackKey);
            else
                callbackJs(host, response, jsCmdArgs.callBackKey);
        }
        return true;
    }
}
