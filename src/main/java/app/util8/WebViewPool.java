/*
 * Keeps up to three prebuilt WebViews and hands them out as the WebViewFactory registered with
 * WebViewProviderHolder. Each view is created on the application context wrapped in a
 * MutableContextWrapper. When the config switch is on, init schedules a warm-up and installs the
 * pool as the factory. Each obtainWebView takes a pooled view or builds a new one, rebinds its
 * context to the caller's, and schedules another warm-up. Warm-up runs as an idle handler on the
 * calling thread's message queue and adds at most one view each time it is scheduled.
 */
package app.util8;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.ScrollWebView;
import com.obratec.ting.android.hybridview.WebViewFactory;
import com.obratec.ting.android.hybridview.WebViewProviderHolder;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * 提供 WebView 池化机制
 * 提前构造 WebView，提升初始化速度，节省开销
 *
 */
public class WebViewPool implements WebViewFactory {

    private ConcurrentLinkedDeque<WebView> viewPool = new ConcurrentLinkedDeque<>();

    private WebView createWebView() {
        // The MutableContextWrapper is what lets obtainWebView swap the base context from the
        // application to the caller's Context without rebuilding the view.
        ScrollWebView webView = new ScrollWebView(new MutableContextWrapper(BaseApplication.getMyApplicationContext()));
        log("create a web view : " + webView.hashCode());
        return webView;
    }

    private static volatile WebViewPool instance;

    /**
     * Double-checked locking on a volatile field, so only one pool is built even with concurrent
     * first calls.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    private final int maxSize = 3;

    private final String tag = getClass().getSimpleName();

    private void log(String msg) {
        Logger.d(tag, msg);
    }

    private void scheduleWarmUp() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // The size check keeps this path from growing the pool past three. Returning false
                // removes the idle handler after a single run.
                if (viewPool.size() < maxSize) {
                    viewPool.push(createWebView());
                    log("push a new web view into cache");
                }
                return false;
            }
        });
    }

    @Override
    public WebView create(Context context) {
        return obtainWebView(context);
    }

    public boolean isEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("android",
                "web_view_provider_pool_enabled_android", false);
    }

    public void init() {
        // The switch is read afresh on every call, so turning it off later makes obtainWebView
        // return null.
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault("android",
                "web_view_provider_pool_enabled_android", false)) {
            return;
        }
        scheduleWarmUp();
        WebViewProviderHolder.getInstance().setFactory(this);
    }

    public WebView obtainWebView(Context context) {
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault("android",
                "web_view_provider_pool_enabled_android", false)) {
            return null;
        }
        WebView cacheView = null;
        if (viewPool != null && !viewPool.isEmpty()) {
            cacheView = viewPool.poll();
        }
        if (cacheView == null) {
            log("cacheView is null, recreate one");
            cacheView = createWebView();
        }
        if (cacheView != null) {
            ((MutableContextWrapper) cacheView.getContext()).setBaseContext(context);
            log("pull web view : " + cacheView.hashCode());
        }

        scheduleWarmUp();
        return cacheView;
    }
}
