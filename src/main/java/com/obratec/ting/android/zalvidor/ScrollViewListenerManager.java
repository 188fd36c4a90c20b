/*
 * Tracks, per page key, the views whose exposure is reported and the background tasks submitted
 * for that page. Views are stored as ViewInfo entries keyed by page key plus view hash.
 * sendExposure attaches a throttled draw listener that posts exposure work to one worker thread,
 * while tryExpose and exposeNow post it once on demand. Submitted futures are held weakly per
 * page, so cancelTasks and clearPage can stop them; clearPage cancels tasks, resets the page's
 * exposure stats, then releases its views. For pull-to-refresh views, hookPullListener swaps a
 * reflected listener field for a proxy that fires exposure when the pull resets, then forwards the
 * call.
 */
package com.obratec.ting.android.zalvidor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obratec.ting.android.zalvidor.exposure.ExposureStats;
import app.trace.support.ErrorReporter;
import app.trace.support.Log2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class ScrollViewListenerManager {
    /**
     * One worker thread shared by every page, so exposure work from all pages queues behind each
     * other; the field is public, static and not final.
     */
    public static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "zalvidor_run_task");
            return thread;
        }
    });
    // key : pageKey
    private Map<String, List<WeakReference<Future>>> pendingFutures = new ConcurrentHashMap<>();

    // key1 : pageKey, key2 : pageKey#hashcode(view)
    private Map<String, Map<String, ViewInfo>> pageViewInfos = new ConcurrentHashMap<>();
    /**
     * Runs delayed submissions on its own thread; a delayed runnable enters pendingFutures only
     * when the timer fires, so a cancelTasks call made earlier does not reach it.
     */
    private Timer timer = new Timer();

    private ScrollViewListenerManager() {

    }

    public static ScrollViewListenerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Does nothing when the view is not registered for the page; the updated lastTime is also read
     * by isViewExposed and both throttle methods.
     */
    public void touchViewTime(String pageKey, View view) {
        ViewInfo viewInfo = getViewInfo(pageKey, view);
        if (viewInfo == null) return;
        viewInfo.lastTime = System.currentTimeMillis();
    }

    /**
     * True only when status equals View.VISIBLE and at least 500 ms have passed since lastTime,
     * e.g. lastTime 1000 and now 1499 gives false, now 1500 gives true.
     */
    public boolean isViewExposed(String pageKey, View view) {
        ViewInfo viewInfo = getViewInfo(pageKey, view);
        if (viewInfo ==  null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - viewInfo.lastTime;
        return viewInfo.status == View.VISIBLE && diffTime >= 500;
    }


    void scheduleTask(final String pageKey, final Runnable runnable, long delayMillis) {
        submitTask(pageKey, runnable, delayMillis);
    }

    void runTask(final String pageKey, final Runnable runnable) {
        submitTask(pageKey, runnable, 0);
    }

    // 提交任务，跟pageKey进行对应。
    boolean submitTask(final String pageKey, final Runnable runnable, long delayInMs) {
        if (TextUtils.isEmpty(pageKey) || runnable == null) {
            return false;
        }

        // A zero delay submits straight away from the caller's thread; a negative delay reaches
        // Timer.schedule, which throws IllegalArgumentException.
        if (delayInMs == 0) {
            executeAndTrack(pageKey, runnable);
        } else {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    executeAndTrack(pageKey, runnable);
                }
            };
            timer.schedule(task, delayInMs);
        }
        return true;
    }

    private boolean executeAndTrack(final String pageKey, final Runnable runnable) {
        // Every task runs on the single "zalvidor_run_task" thread, so tasks run one after another
        // in the order they were submitted.
        Future future = EXECUTOR.submit(runnable);
        if (future != null) {
            // Locked because the get-then-put of the list and the LinkedList add are not atomic;
            // the list keeps growing, cleared references included, until cancelTasks removes the
            // page.
            synchronized (pendingFutures) {
                List<WeakReference<Future>> futures =
                        pendingFutures.get(pageKey);
                if (futures == null) {
                    futures = new LinkedList<>();
                    pendingFutures.put(pageKey, futures);
                }
                WeakReference<Future> wFuture = new WeakReference<>(future);
                futures.add(wFuture);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds keys such as "feed#12345" from the page key and the view's hash code.
     */
    private String buildViewKey(String pageKey, View view) {
        StringBuilder builder = new StringBuilder(pageKey);
        builder.append('#');
        builder.append(view.hashCode());
        return builder.toString();
    }

    /**
     * Passes a zero delay, so the runnable goes to the executor right away.
     */
    void postTask(final String pageKey, final Runnable runnable) {
        if (TextUtils.isEmpty(pageKey) || runnable == null) {
            return;
        }
        scheduleTask(pageKey, runnable, 0);
    }

    // 取消关联的所有当前页面在执行或者待执行的任务。
    void cancelTasks(String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }

        // cancel(true) interrupts a task that is already running; cleared references and finished
        // futures are skipped or ignored, and removing the page entry lets the next submission
        // start a fresh list.
        synchronized (pendingFutures) {
            List<WeakReference<Future>> futures =
                    pendingFutures.get(pageKey);
            if (futures != null && !futures.isEmpty()) {
                for (WeakReference<Future> wFuture : futures) {
                    if (wFuture == null) continue;
                    Future future = wFuture.get();
                    if (future != null && !future.isCancelled()) {
                        future.cancel(true);
                    }
                }
                futures.clear();
            }
            pendingFutures.remove(pageKey);
        }
    }

    /**
     * Returns the live inner map rather than a copy, or null for an empty key or an unknown page.
     */
    Map<String, ViewInfo> getViewInfos(String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return null;
        }
        Map<String, ViewInfo> map = pageViewInfos.get(pageKey);
        return map;
    }

    /**
     * Logs and returns null when the page has no registered views, so callers must handle null.
     */
    ViewInfo getViewInfo(String pageKey, View view) {
        if (TextUtils.isEmpty(pageKey) || view == null) {
            return null;
        }
        String viewKey = buildViewKey(pageKey, view);
        Map<String, ViewInfo> infos = pageViewInfos.get(pageKey);
        if (infos == null) {
            Log2.log("", "ScrollViewInfo has not register, pageKey : " + pageKey);
        }
        return infos != null ? infos.get(viewKey) : null;

    }

    /**
     * Silently ignores entries missing a page key or view; a replaced entry is not released, so
     * its draw listener stays attached.
     */
    void registerViewInfo(ViewInfo viewInfo) {
        if (viewInfo == null || TextUtils.isEmpty(viewInfo.pageKey) || viewInfo.view == null) {
            return;
        }
        String viewKey = buildViewKey(viewInfo.pageKey, viewInfo.view);

        Map<String, ViewInfo> map = pageViewInfos.get(viewInfo.pageKey);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            pageViewInfos.put(viewInfo.pageKey, map);
        }
        map.put(viewKey, viewInfo);
    }

    /**
     * Each entry's release detaches its draw listener and drops its view; a page whose map is
     * already empty keeps that empty map.
     */
    void releasePage(String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }

        Map<String, ViewInfo> map = pageViewInfos.get(pageKey);
        if (map != null && !map.isEmpty()) {
            Iterator<Map.Entry<String, ViewInfo>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ViewInfo> next = iterator.next();
                ViewInfo info = next.getValue();
                if (info == null) {
                    continue;
                }
                info.release();
            }
            map.clear();
            pageViewInfos.remove(pageKey);
        }
    }

    /**
     * Only detaches draw listeners: entries and their views stay registered, so sendExposure can
     * attach a new listener later.
     */
    void stopListeners(String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }
        Map<String, ViewInfo> map = pageViewInfos.get(pageKey);
        if (map != null && !map.isEmpty()) {
            Iterator<Map.Entry<String, ViewInfo>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ViewInfo> next = iterator.next();
                ViewInfo info = next.getValue();
                if (info == null) {
                    continue;
                }
                info.unregisterDrawListener();
            }
        }
    }

    /**
     * Tasks are cancelled before views are released, so queued exposure work is stopped while its
     * ViewInfo still holds its view.
     */
    void clearPage(String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }
        cancelTasks(pageKey);
        ExposureStats.resetPage(pageKey);
        releasePage(pageKey);
    }

    /**
     * With no trace config, exposure disabled or info.enabled false, nothing is attached; parse is
     * handed on as the type string given to ExposureTask.
     */
    static void sendExposure(ViewInfo info, String parse) {
        if (info == null || info.view == null) {
            return;
        }
        if (ZalviDorManager.getInstance().getTraceConfig() != null && ZalviDorManager.getInstance().getTraceConfig().isScrollExposureEnabled() && info.enabled) {
            info.registerDrawListener(parse);
        }
    }

    private static class SingletonHolder {
        public static ScrollViewListenerManager INSTANCE = new ScrollViewListenerManager();
    }

    /**
     * One tracked view with its keys; lastTime is shared by checkThrottle, passThrottle,
     * touchViewTime and isViewExposed, so each of them moves the others' reference point.
     */
    static class ViewInfo {
        View view;
        String pageKey;
        String sourceKey;
        String itemKey;
        String extraKey;
        long lastTime;
        int status;
        boolean enabled = false;
        boolean exposed = false;

        ViewTreeObserver.OnDrawListener drawListener;
        ViewTreeObserver treeObserver;

        public ViewInfo(View v, String pageKey, String sourceKey, String itemKey, String extraKey) {
            this.view = v;
            this.pageKey = pageKey;
            this.sourceKey = sourceKey;
            this.itemKey = itemKey;
            this.extraKey = extraKey;
        }

        /**
         * Copies only the page, source and extra keys; lastTime, status, enabled and the listener
         * start at their defaults.
         */
        public ViewInfo(ViewInfo info, View v, String itemKey) {
            this.view = v;
            this.pageKey = info.pageKey;
            this.sourceKey = info.sourceKey;
            this.itemKey = itemKey;
            this.extraKey = info.extraKey;
        }

        /**
         * Fixed 500 ms window; the first call always passes because lastTime starts at 0, e.g.
         * last 1000 then now 1300 fails and now 1500 passes and becomes the new lastTime.
         */
        public boolean checkThrottle() {
            long nowTime = System.currentTimeMillis();
            if (lastTime > 0 && nowTime - lastTime < 500) {
                return false;
            }
            lastTime = nowTime;
            return true;
        }

        /**
         * Unregistering comes first because it needs the view, which is cleared right after.
         */
        void release() {
            unregisterDrawListener();
            treeObserver = null;
            view = null;
        }

        /**
         * Uses the configured interval, or 500 ms with no config, raised to at least 400 ms: a
         * configured 300 becomes 400, so last 1000 and now 1350 fails while 1400 passes.
         */
        public boolean passThrottle() {
            long nowTime = System.currentTimeMillis();
            long throttleDelay = 500;
            if(ZalviDorManager.getInstance().getTraceConfig() != null) {
                throttleDelay = ZalviDorManager.getInstance().getTraceConfig().getExposureInterval();
            }
            if(throttleDelay < 400) {//最小400毫秒
                throttleDelay = 400;
            }
            if (lastTime > 0 &&
                    (nowTime - lastTime < throttleDelay)) {
                return false;
            }
            lastTime = nowTime;
            return true;
        }

        void tryExpose() {
            exposeNow(false);
        }

        /**
         * A null config does not block exposure; the exposed flag makes tryExpose a one-shot, and
         * force bypasses it.
         */
        void exposeNow(boolean force) {
            if(ZalviDorManager.getInstance().getTraceConfig() != null
                    && !ZalviDorManager.getInstance().getTraceConfig().isExposureEnabled()) {
                return;
            }
            if (!force && exposed) {
                return;
            }
            exposed = true;

            // The view must be a ViewGroup or the cast throws; the weak reference keeps the queued
            // task from holding the view alive.
            final ViewGroup v = (ViewGroup)view;
            final WeakReference<ViewGroup> wView = new WeakReference<ViewGroup>(v);
            ScrollViewListenerManager.getInstance().postTask(pageKey, new Runnable() {
                @Override
                public void run() {
                    ExposureTask.execute(ViewInfo.this, wView, "1");
                }
            });
        }

        /**
         * Does nothing while a listener already exists, so repeated calls attach only one.
         */
        void registerDrawListener(final String type) {
            if (this.view == null) {
                return;
            }

            if (this.drawListener == null) {
                this.drawListener = new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        // onDraw fires every frame, so the throttle limits how often exposure work
                        // is queued while scrolling.
                        if (!passThrottle()) {
                            return;
                        }
                        if (view != null) {
                            final ViewGroup v = (ViewGroup)view;
                            final WeakReference<ViewGroup> wView = new WeakReference<ViewGroup>(v);
                            ScrollViewListenerManager.getInstance().postTask(pageKey, new Runnable() {
                                @Override
                                public void run() {
                                    ExposureTask.execute(ViewInfo.this, wView, type);
                                }
                            });
                        }
                    }
                };

                ViewTreeObserver tempObserver = this.view.getViewTreeObserver();
                this.treeObserver = tempObserver;
                if (this.drawListener != null) {
                    // When the observer is not alive the listener is kept but never added, and
                    // later calls skip it because drawListener is already set.
                    if (tempObserver.isAlive()) {
                        this.treeObserver.addOnDrawListener(this.drawListener);
                    }
                }
            }
        }

        void unregisterDrawListener() {
            // Entries with enabled false return early, matching sendExposure, which attaches
            // listeners only to enabled entries.
            if (!this.enabled) {
                return;
            }
            if (this.drawListener != null && view != null) {
                synchronized (this) {
                    ViewTreeObserver tempObserver = this.treeObserver;
                    if (tempObserver != null) {
                        // A stored observer can stop being alive, so the view's current observer
                        // is fetched before removal.
                        if (!tempObserver.isAlive()) {
                            tempObserver = this.view.getViewTreeObserver();
                            this.treeObserver = tempObserver;
                        }

                        if (tempObserver.isAlive()) {
                            this.treeObserver.removeOnDrawListener(this.drawListener);
                        }
                    }
                    // Clearing the listener lets a later registerDrawListener create and attach a
                    // fresh one.
                    this.drawListener = null;
                }
            }
        }

    }

    /**
     * Stands in for the original pull listener: pull events may trigger exposure first, and every
     * method is then forwarded to the wrapped object.
     */
    private static class PullListenerInvocationHandler implements InvocationHandler {
        private ViewInfo mViewInfo;
        private Object mListenerObj;

        private PullListenerInvocationHandler(Object mListenerObj, ViewInfo mViewInfo) {
            this.mViewInfo = mViewInfo;
            this.mListenerObj = mListenerObj;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("onPullEvent".contains(method.getName())) {
                // When the pull-from-start gesture has reset, the view is exposed with type "3",
                // page stats are reset and the manual exposure helper is told of the reset.
                if (args != null && mViewInfo.view != null && isPullRefreshReset(mViewInfo.view)) {
                    sendExposure(mViewInfo, "3");
                    ExposureStats.resetPage(mViewInfo.pageKey);
                    ManualExposureHelper.handlePullReset(mViewInfo.pageKey, mViewInfo.view);
                }
            }

            // With no original listener set, the proxy returns null instead of forwarding.
            if (mListenerObj != null) {
                return method.invoke(mListenerObj, args);
            }
            return null;
        }
    }

    /**
     * Walks up the class hierarchy until a class declares mOnPullEvent listener field; lookup
     * failures are ignored and null is returned when no class has it.
     */
    private static Field findListenerField(Object view) {
        Class<?> clazz = view.getClass();
        Field field = null;
        while (clazz != null) {
            try {
                field = clazz.getDeclaredField("mOnPullEventListener");
                field.setAccessible(true);
            } catch (Exception localException) {
            } finally {
                if (field != null) {
                    break;
                }
                clazz = clazz.getSuperclass();
            }
        }
        return field;
    }

    // Wraps the PullToRefresh pull-event listener in a proxy so that a pull reset triggers exposure.
    static void hookPullListener(View view, ViewInfo viewInfo) {
        // Expects the inner refreshable view: its FrameLayout parent sits inside the
        // pull-to-refresh widget that holds the listener field.
        if (view == null) {
            return;
        }

        if (!view.getClass().getName().contains("com.handmark.pulltorefresh.library.PullToRefresh")) {
            return;
        }

        View frameLayout = (View)view.getParent();
        if (!(frameLayout instanceof FrameLayout)) {
            return;
        }

        View parent = (View)frameLayout.getParent();
        if (parent == null) {
            return;
        }

        Field listenerField = findListenerField(parent);
        if (listenerField == null) {
            return;
        }

        try {
            Class<?> listenerType = listenerField.getType();
            Object obj = listenerField.get(parent);
            InvocationHandler invocationHandler =
                    new PullListenerInvocationHandler(obj, viewInfo);

            // The proxy implements only the field's declared type, which must be an interface or
            // Proxy throws, and that is caught and reported; hooking the same widget twice wraps
            // the proxy in another proxy.
            Object proxy = Proxy.newProxyInstance(parent.getClass().getClassLoader(),
                    new Class<?>[]{ listenerType }, invocationHandler);
            listenerField.set(parent, proxy);
        } catch (IllegalAccessException exception) {
            ErrorReporter.report(exception);
        } catch (Exception exception) {
            ErrorReporter.report(exception);
        }
    }

    /**
     * Each class in the chain that lacks the field reports a NoSuchFieldException, so a field
     * declared on a superclass produces one report per subclass level checked first.
     */
    private static Field findFieldByName(Object object, String fieldName) {

        Class<?> clazz = object.getClass();
        Field field = null;
        while (clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException localException) {
                ErrorReporter.report(localException);
            } finally {
                if (field != null) {
                    break;
                }
                clazz = clazz.getSuperclass();
            }
        }
        return field;
    }

    /**
     * Follows the same view, FrameLayout, widget path as hookPullListener and returns false
     * whenever a step is missing.
     */
    private static boolean isPullRefreshReset(View pullRefreshView) {
        if (pullRefreshView == null) {
            return false;
        }

        if (!pullRefreshView.getClass().getName().contains("com.handmark.pulltorefresh.library.PullToRefresh")) {
            return false;
        }

        View layoutView = (View)pullRefreshView.getParent();
        if (!(layoutView instanceof FrameLayout)) {
            return false;
        }

        View pullView = (View)layoutView.getParent();
        if (pullView == null) {
            return false;
        }

        // Values are compared through toString, so enum constants named RESET and PULL_FROM_START
        // match.
        if (isFieldValue(pullView, "mState", "RESET") &&
                isFieldValue(pullView, "mCurrentMode", "PULL_FROM_START")) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when the field is missing, its value is null, or reading it fails.
     */
    private static boolean isFieldValue(View pullRefreshView, String field, String value) {
        boolean result = false;
        Field fieldObj = findFieldByName(pullRefreshView, field);
        if (fieldObj != null) {
            try {
                Object obj = fieldObj.get(pullRefreshView);
                if (obj != null && TextUtils.equals(obj.toString(), value)) {
                    result = true;
                }
            } catch (IllegalAccessException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }
}
