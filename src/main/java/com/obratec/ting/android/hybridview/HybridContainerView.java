/*
 * Abstract FrameLayout that implements HybridView2 by forwarding back, close, title bar, content
 * view, message, page-start and lifecycle-listener calls to a ContainerEventHandler given through
 * attach, along with a fragment held weakly. Subclasses supply the WebView, component, URLs and JS
 * bridge behaviour. attach must run before the forwarding calls: back, backWithPageKey,
 * getContentView and the listener methods dereference the handler without a check, close and
 * getTitleView throw IllegalStateException, and postMessage, startPage and startPageForResult
 * catch and log failures. A loading/error tip view is created lazily on first request.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.hybridview.view.tipview.DefaultPageTipView;

import app.calrelix.HybridLogger;
import pagetip.PageTipView;

import java.lang.ref.WeakReference;
import java.util.Set;

public abstract class HybridContainerView extends FrameLayout implements HybridView2 {
    /**
     * 加载tipview
     */
    private PageTipView tipView;
    /**
     * 深色模式，传给默认的tipview
     */
    protected boolean darkMode = false;

    /**
     * 用于外部接管的fragment
     */
    private WeakReference<Fragment> attachFragment;

    /**
     * 用于外部接管的activity
     */
    private WeakReference<FragmentActivity> attachActivity;

    /**
     * 事件处理器
     */
    private HybridContainerHelper.ContainerEventHandler eventHandler;

    /**
     * Set true only by attach and never cleared here; getActivityContext uses it to choose the
     * attached activity over the view's own context.
     */
    private boolean attached = false;

    public HybridContainerView(@NonNull Context context) {
        super(context);
    }

    public HybridContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HybridContainerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reflects the fragment's live state through checkLifecycle rather than the attached flag, so
     * it is false before attach and after the fragment is collected or its activity finishes.
     */
    @Override
    public final boolean isAttached() {
        return HybridContainerHelper.checkLifecycle(getAttachFragment());
    }

    @Override
    public final void back(boolean active) {
        eventHandler.back(active);
    }

    @Override
    public void backWithPageKey(boolean active, String pageKey) {
        eventHandler.backWithPageKey(active, pageKey);
    }

    @Override
    public void close() {
        if (eventHandler == null) {
            throw new IllegalStateException("attach ContainerEventHandler first!");
        }
        eventHandler.close();
    }

    /**
     * Both arguments are required. The activity is captured only if the fragment has one at this
     * moment; otherwise getAttachActivity later falls back to the fragment's current activity.
     */
    public void attach(Fragment attachFragment, HybridContainerHelper.ContainerEventHandler eventHandler) {
        if (eventHandler == null) {
            throw new IllegalArgumentException();
        }
        if (attachFragment == null) {
            throw new IllegalArgumentException();
        }
        this.attachFragment = new WeakReference<>(attachFragment);
        FragmentActivity fa = attachFragment.getActivity();
        if (fa != null) {
            this.attachActivity = new WeakReference<>(fa);
        }
        this.eventHandler = eventHandler;
        attached = true;
    }

    /**
     * 是否附着fragment，告诉外部使用fragment和activity调用方法
     */
    public boolean isAttached2() {
        return attached;
    }

    /**
     * Once attached this never falls back to the view context, so it returns null if both weak
     * references are empty; unattached views return their context only when it is a
     * FragmentActivity.
     */
    @Override
    public final FragmentActivity getActivityContext() {
        if (attached) {
            return getAttachActivity();
        }
        if (getContext() instanceof FragmentActivity) {
            return (FragmentActivity) getContext();
        }
        return null;
    }

    /**
     * 优先取attachActivity，否则取attachFragment所在的activity
     */
    protected FragmentActivity getAttachActivity() {
        if (attachActivity != null) {
            FragmentActivity activity = attachActivity.get();
            if (activity != null) {
                return activity;
            }
        }
        if (attachFragment != null) {
            Fragment fragment = attachFragment.get();
            if (fragment != null) {
                return fragment.getActivity();
            }
        }
        return null;
    }

    @Override
    public abstract Component getComp();

    @Override
    public abstract String getCompPage();

    @Override
    public final Fragment getAttachFragment() {
        if (attachFragment != null) {
            Fragment fragment = attachFragment.get();
            if (fragment != null)
                return fragment;
        }
        return null;
    }

    public View getContentView() {
        return eventHandler.getContentView();
    }

    /**
     * 生命周期接口
     */
    @Override
    public final Set<ILifeCycleListener> getLifeCycleListeners() {
        return eventHandler.getLifeCycleListeners();
    }

    /**
     * The first call creates a DefaultPageTipView with the current darkMode and adds it filling
     * the container (-1 is MATCH_PARENT); later calls return the same instance, so changing
     * darkMode afterwards does not restyle it.
     */
    @Override
    public PageTipView getTipView() {
        if (tipView == null) {
            tipView = new DefaultPageTipView(getContext(), darkMode);
            addView(tipView.getView(), new LayoutParams(-1, -1));
        }
        return tipView;
    }

    @Override
    public final TitleBar getTitleView() {
        if (eventHandler == null) {
            throw new IllegalStateException("attach ContainerEventHandler first!");
        }
        return eventHandler.getTitleView();
    }

    /**
     * hybrid提供的操作webview的能力
     */
    @Override
    public abstract WebView getWebView();

    @Override
    public abstract String getWebViewLastLoadUrl();

    @Override
    public abstract String getWebViewLoadedUrl();

    /**
     * Any exception, including the one raised when no handler is attached yet, is logged and
     * dropped, so messages sent before attach are lost.
     */
    @Override
    public void postMessage(String msg) {
        try {
            eventHandler.postMessage(msg);
        } catch (Exception e) {
            HybridLogger.error(HybridView.TAG, "post message error!!!");
        }
    }

    @Override
    public final void registerLifeCycleListener(ILifeCycleListener listener) {
        eventHandler.registerLifeCycleListener(listener);
    }

    @Override
    public final void removeLifeCycleListener(ILifeCycleListener listener) {
        eventHandler.removeLifeCycleListener(listener);
    }

    /**
     * Read only when getTipView builds the default tip view, so it must be set before the first
     * getTipView call to take effect.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public abstract void setJSBridgeStatus(boolean visiable);

    /**
     * 通知事件处理器js就绪状态
     */
    protected final void setJsReady(boolean isNativeReady) {
        // Silently does nothing when attach has not run yet.
        if (eventHandler != null) {
            eventHandler.jsReadyEvent(isNativeReady);
        }
    }

    public abstract void setOnScrollListener(ScrollWebView.OnScrollListener listener);

    /**
     * Only replaces the reference; unlike the lazy path in getTipView, the given view is not added
     * to this container here.
     */
    public void setTipView(PageTipView tipView) {
        this.tipView = tipView;
    }

    /**
     * On any exception, including a missing handler, the caller gets NativeResponse.fail(-1,
     * "cannot open page") instead of a thrown error.
     */
    @Override
    public NativeResponse startPage(Intent intent) {
        try {
            return eventHandler.startPage(intent);
        } catch (Exception e) {
            HybridLogger.error(HybridView.TAG, "start Activity error!!!");
        }
        return NativeResponse.fail(-1, "cannot open page");
    }

    @Override
    public void startPageForResult(Intent intent, HybridView2.ResultCallback callback) {
        // Failures are only logged, so the callback may never be invoked when the page cannot be
        // started.
        try {
            eventHandler.startPageForResult(intent, callback);
        } catch (Exception e) {
            HybridLogger.error(HybridView.TAG, "start new Page error!!!");
        }
    }
}
