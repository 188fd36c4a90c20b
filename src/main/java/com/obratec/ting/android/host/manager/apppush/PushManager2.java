/*
 * Takes in-app push tasks, reports their receipt, queues them in a PushTaskQueue and shows each
 * one as a top Snackbar over MainActivity. receivePushTask fills in a missing display time, traces
 * receipt on the main thread and enqueues the task. showPush records the task as currentTask and
 * hands it to PushDisplayDispatcher, which reaches showPushWithProvider. There the view is
 * inflated from a PushCard, and click, swipe and dismiss are wired; a dismissal flushes the queue
 * so the next push can appear. Registered PushDispatchCallback listeners get numeric event codes:
 * 1 received, 2 shown, 3 dismissed, 4 or 5 rejected, 6 clicked. init must run first, because a
 * null application makes every display attempt fail with "数据异常".
 */
package com.obratec.ting.android.host.manager.apppush;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.async.TaskScheduler;
import app.child.ChildProtectManager;
import app.config3.SchemeConfig;
import app.fragment2.TabFragmentManager;
import app.push3.PushCard;
import listener.SnackbarListener;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class PushManager2 {
    public static int shownCount;
    /**
     * Set only by init; while null, getShowableActivity rejects every push.
     */
    private MainApplication application;
    /**
     * Volatile and initially true; onAppForeground and onAppBackground flip it, and it is read
     * from other threads through isAppForeground.
     */
    private volatile boolean appForeground = true;
    /**
     * Adds one to a stored per-biz-code counter each time a shown push is swiped away.
     */
    private final PushSlipCounter slipCounter = new PushSlipCounter();
    private final PushActionHandler clickHandler = new PushActionHandler();
    /**
     * Kept in registration order; addListener rejects null and duplicate entries.
     */
    private final List<PushDispatchCallback> listeners = new ArrayList<>();
    /**
     * Set by showPush; traceSlipPage reports on it, and traceOnBackground falls back to it when
     * given a null card.
     */
    private volatile PushTask currentTask;
    private final PushTaskQueue scheduler = new PushTaskQueue();
    /**
     * Starts false, so the first focus gain passed to onWindowFocusChange flushes the queue.
     */
    private boolean hasWindowFocus;


    // 左右留出边距，横竖屏边距不同
    private void setLayoutMargins(Activity currentActivity, FrameLayout layout) {
        // Portrait rotation leaves 110dp on each side and any other rotation 10dp; dp2px scales
        // this to the screen density.
        float sideMarginDp = DeviceUtil.isPortraitRotation(currentActivity) ? 110f : 10f;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置左右 margin，top 和 bottom 设为 0
        params.setMargins(
                DensityUtils.dp2px(currentActivity, sideMarginDp), // leftMargin
                0, // topMargin
                DensityUtils.dp2px(currentActivity, sideMarginDp), // rightMargin
                0  // bottomMargin
        );
        // 应用布局参数
        layout.setLayoutParams(params);
    }
    /**
     * 展示队列中的下一个 push
     */
    private void flushQueue() {
        // Called after a push is dismissed and when the window regains focus.
        scheduler.showNextPush();
    }

    private void traceClick(PushTask card) {
        // Page name comes from PushTriggerManager; when it is null or empty, the current main-tab
        // label is used, which may itself be "".
        String alid = PushTriggerManager.getCurrentPage() != null ? PushTriggerManager.getCurrentPage().getPageName() : null;
        if (alid == null || alid.isEmpty()) {
            alid = getCurrentTabName();
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(100022)
                .setServiceId("click")
                .put("bizCode", card.getBizCode())
                .put("bizType", card.bizType)
                .put("uniqueId", card.uniqueId)
                .put("id", alid)
                .createTrace();
    }

    /**
     * Same page lookup as traceClick, but reported with metaId 100021 and serviceId "exposure".
     */
    private void traceExposure(PushTask card) {
        String alid = PushTriggerManager.getCurrentPage() != null ? PushTriggerManager.getCurrentPage().getPageName() : null;
        if (alid == null || alid.isEmpty()) {
            alid = getCurrentTabName();
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(100021)
                .setServiceId("exposure")
                .put("bizCode", card.getBizCode())
                .put("bizType", card.bizType)
                .put("uniqueId", card.uniqueId)
                .put("id", alid)
                .createTrace();
    }

    @Nullable
    private Activity getShowableActivity(PushTask card) {
        // Checks run in order: missing data, top activity not MainActivity, then child protection.
        // Each failure reports its own reason through traceOnBackground and returns null.
        if (card == null || application == null) {
            traceOnBackground(card, "数据异常");
            return null;
        }
        Activity currentActivity = BaseApplication.getTopActivity();
        if (!(currentActivity instanceof MainActivity)) {
            traceOnBackground(card, "页面异常");
            return null;
        }
        if (ChildProtectManager.isProtectionEnabled(BaseApplication.getMyApplicationContext())) {
            traceOnBackground(card, "青少年");
            return null;
        }
        return currentActivity;
    }

    /**
     * A true flag gives metaId 40186 with serviceId "click", and false gives 40187 with
     * "slipPage". IntervalTime is delayTime divided by 1000 using whole-number division, so 2500
     * becomes "2".
     */
    private ZalviDorManager.TraceBuilder buildTrace(PushTask pushTask, boolean clickNotExposure, String pageName, String typeStr) {
        return new ZalviDorManager.TraceBuilder()
                .setMetaId(clickNotExposure ? 40186 : 40187)
                .setServiceId(clickNotExposure ? "click" : "slipPage")
                .put("pushUrl", pushTask.itingUrl)
                .put("pushId", pushTask.mainTitle)
                .put("messageType", pushTask.isFromSocket ? "长链接" : "站内push")
                .put("IntervalTime", pushTask.delayTime / 1000 + "")
                .put("xmRequestId",pushTask.xmRequestId)
                .put("xmContentId",pushTask.mainTitle)
                .put("xmContentType","innerPush")
                .put("currPage", pageName)
                .put("type", typeStr);
    }

    @NonNull
    private String bizCodeOf(PushTask card) {
        // Keeps trace fields non-null when the card is missing.
        return card == null ? "" : card.getBizCode();
    }

    /**
     * Maps the three known tab ids to their labels and returns "" for any other tab, or when the
     * main activity or its tab manager is absent.
     */
    private String getCurrentTabName() {

        MainActivity currentMainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (currentMainActivity == null) {
            return "";
        }
        TabFragmentManager fgManager = currentMainActivity.getTabFragmentManager();
        if (fgManager == null) {
            return "";
        }
        int tabId = fgManager.getCurrentTabId();
        if (tabId == TabFragmentManager.homePageTabId) {
            return "首页";
        } else if (tabId == TabFragmentManager.messageTabId) {
            return "消息";
        } else if (tabId == TabFragmentManager.myspaceTabId) {
            return "我的";
        } else {
            return "";
        }
    }
    /**
     * Yields a name only when the top activity is MainActivity and its top fragment is a
     * BaseFragment2; otherwise it returns "".
     */
    private String getCurrentPageName() {
        String pageName = "";
        Activity currentActivity = BaseApplication.getTopActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            Fragment currentTopFragment = mainActivity.getCurrentTopFragment();
            if (currentTopFragment instanceof BaseFragment2) {
                pageName = ((BaseFragment2) currentTopFragment).getPageLogicNameForPublic();
            }
        }
        return pageName;
    }


    /**
     * The holder class is initialised on the first call, so the JVM creates the single instance
     * exactly once.
     */
    public static PushManager2 getInstance() {
        return PushManagerHolder.get();
    }

    /**
     * 单例
     */
    private static class PushManagerHolder {
        private static final PushManager2 instance = new PushManager2();

        static PushManager2 get() {
            return instance;
        }
    }

    /**
     * Listeners hear event 6 first, then isClick is set and the bar dismissed before the provider
     * handles the click with clickHandler; the click trace is sent last.
     */
    private void onActionClick(PushTask card, Snackbar bar, PushCard provider, PushModel openData, Activity container, View v) {
        notifyListeners(6, card, null);
        card.isClick = true;
        bar.dismiss();
        provider.onPushClicked(card, openData, container, clickHandler);
        traceClick(card);
    }

    /**
     * Reached from the Snackbar swipe listener.
     */
    private void onSwipeDismiss(PushTask card) {
        slipCounter.countSlip(card);
    }

    private void traceReceiveResult(PushTask card, String reason, PushTask trace) {
        // A null card is still traced, with empty fields and IntervalTime "-1", after a debug
        // toast and a line in the log file.
        if (card == null) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showToast("内push 埋点空数据");
            }
            Logger.logToFile("PushManager", "traceErrorOrReceive 空数据");
        }
        // An empty or null reason means the push was accepted (metaId 49915); any other reason is
        // a rejection (metaId 49897) and is added as the "reason" field.
        boolean isAdd = TextUtils.isEmpty(reason);
        String biz = card != null ? bizCodeOf(card) : "";
        String message = card != null ? (card.isFromSocket ? "长链接" : "站内push") : "";

        Logger.d("PushManager", "isAdd = " + isAdd + "  , " + (card != null ? card.mainTitle : "null") + ", reason = " + reason);
        Logger.d("PushManager", "--------------------------------------------------------------");
        ZalviDorManager.TraceBuilder builder = new ZalviDorManager.TraceBuilder()
                .setMetaId(isAdd ? 49915 : 49897)
                .setServiceId("others")
                .put("pushId", card != null ? card.mainTitle : "")
                .put("pushUrl", card != null ? card.itingUrl : "")
                .put("messageType", message)
                .put("xmRequestId", card != null ? card.xmRequestId : "")
                .put("xmContentId", card != null ? card.mainTitle : "")
                .put("xmContentType","innerPush")
                .put("IntervalTime", card != null ? ((card.delayTime / 1000) + "") : "-1")
                .put("type", biz);
        if (!isAdd) {
            builder.put("reason", reason);
        }
        builder.createTrace();


        // Listeners get the trace argument, which may be null even when card fell back to
        // currentTask. The code is 1 on acceptance, 5 when the reason is "频控" and 4 for any other
        // reason.
        for (PushDispatchCallback l : listeners) {
            if (l != null) {
                if (!isAdd) {
                    l.onDispatchResult(TextUtils.equals("频控", reason)?5:4, trace, reason);
                } else {
                    l.onDispatchResult(1, trace, null);
                }
            }
        }
    }

    /**
     * All three log helpers prefix the message with "push ==== " under the tag AppPushTAG.
     */
    public static void logDebug(String logInfo) {
        Logger.d("AppPushTAG", "push ==== " + logInfo);
    }

    public static void logError(String logInfo) {
        Logger.e("AppPushTAG", "push ==== " + logInfo);
    }

    public static void logInfo(String logInfo) {
        Logger.i("AppPushTAG", "push ==== " + logInfo);
    }

    /**
     * 群发前后台
     */
    private void dispatchForeground(boolean b) {
        // Passes false when the app moves to the background and true when it returns.
        for (PushDispatchCallback l : listeners) {
            if (l != null) {
                l.onPopupStateChanged(b);
            }
        }
    }

    /**
     * 群发 push 事件
     *
     * @param eventCode 事件代码
     * @param card      push 内容
     * @param args      附加参数
     */
    private void notifyListeners(int eventCode, PushTask card, String args) {
        for (PushDispatchCallback l : listeners) {
            if (l != null) {
                l.onDispatchResult(eventCode, card, args);
            }
        }
    }

    /**
     * 展示内部 push
     */
    void showPush(PushTask pushTask) {

        logDebug("pushManager showPush " + pushTask.getBizCode());
        // Set before dispatching, so traceSlipPage and the fallback in traceOnBackground refer to
        // this task.
        currentTask = pushTask;
        Logger.logToFile("PushManager", appForeground + " execTask = " + System.currentTimeMillis());
        PushDisplayDispatcher.dispatch(pushTask, this);

    }

    /**
     * 展示拟态框，及逻辑
     */
    void showPushWithProvider(PushTask card, PushCard provider) {
        logDebug("showPushWithProvider " + card.getBizCode());
        // Returns early when the activity check fails; that check has already reported the reason.
        Activity currentActivity = getShowableActivity(card);
        if (currentActivity == null) {
            return;
        }
        LayoutInflater inflater = SystemServiceManager.getLayoutInflater(currentActivity);
        if (inflater == null) {
            traceOnBackground(card, "页面异常");
            return;
        }
        // Inflated with no parent, so the root FrameLayout's layout params come only from
        // setLayoutMargins.
        View pushView = inflater.inflate(provider.getLayoutId(), null);
        // The tag lets code that holds only the view get back to the push task.
        pushView.setTag(HostResourceIds.host_notity_pop_data, card);
        FrameLayout fl_root = pushView.findViewById(HostResourceIds.fl_root);
        if (fl_root != null) {
            setLayoutMargins(currentActivity, fl_root);
        }
        PushModel openData = provider.parsePushModel(card.itingUrl);
        // With no jump URL, the arrow icon is hidden.
        if(TextUtils.isEmpty(card.itingUrl)){
            ImageView mCenterIcon = pushView.findViewById(HostResourceIds.iv_notification_arrow);
            if(mCenterIcon!=null){
                mCenterIcon.setVisibility(View.GONE);
            }
        }
        // durationSecond is multiplied as a long to give milliseconds, so 5 gives 5000.
        Snackbar bar = Snackbar.with(currentActivity)
                .customView(pushView)
                .swipeToDismiss()
                .duration(card.durationSecond * 1000L)
                .position(Snackbar.Position.TOP)
                .eventListener(new PushSnackbarCallback(card) {
                    @Override
                    public void onBeforeDismiss(Snackbar snackbar) {
                        super.onBeforeDismiss(snackbar);

                    }

                    @Override
                    public void onAfterDismiss(Snackbar snackbar) {
                        super.onAfterDismiss(snackbar);

                    }

                    @Override
                    public void onDismiss(Snackbar snackbar) {
                        super.onDismiss(snackbar);
                        // Dismissal order: listeners get event 3, the provider cleans up its view,
                        // then the queue is flushed so the next push can show.
                        notifyListeners(3, card, null);
                        provider.onSnackDismissed(pushView, card, snackbar);
                        provider.scheduleCleanup(pushView, card, snackbar);
                        PushManager2.getInstance().flushQueue();
                    }
                });
        PushManager2 manager = this;
        View container = pushView;

        // The lambdas capture this manager and the pushed card, so clicks and swipes are handled
        // for this card only.
        bar.clickListener((v) -> manager.onActionClick(card, bar, provider, openData, currentActivity, v));
        bar.swipeListener(() -> manager.onSwipeDismiss(card));
        provider.bindContent(bar, container, card, currentActivity);
        Logger.logToFile("PushManager", appForeground + " showPushWithProvider = " + System.currentTimeMillis());
        // The bar is shown only when show3 runs on the main thread. The exposure traces and event
        // 2 below are sent whether or not it appeared.
        SnackbarManager.show3(bar);
        provider.onDisplayed(container, card, openData);
        traceExposure(card);
        traceBrightPush(card, false);

        notifyListeners(2, card, null);
    }


    /**
     * 对当前 push 上报点击或滑动埋点
     */
    public void traceSlipPage(boolean clickNotExposuer, int sessionType) {
        // Reports on whichever task showPush last recorded.
        traceSlipPageFor(currentTask, clickNotExposuer, sessionType);
    }

    /**
     * 可在后台线程调用
     * 在主线程上报收到或失败的埋点并通知监听者
     */
    public void traceOnBackground(PushTask card, String reason) {
        // The trace falls back to currentTask, while listeners still receive the original,
        // possibly null, card. The work is posted to the main thread, so callers may be on any
        // thread.
        PushTask safeCard = card != null ? card : currentTask;
        PushManager2 manager = this;
        PushTask finalCard = safeCard;
        TaskScheduler.runOnMain(() -> manager.traceReceiveResult(finalCard, reason, card));
    }

    public void traceSlipPageFor(PushTask pushTask, boolean isExposure, int sessionType) {
        // A missing task is reported as a rejection with reason "其他".
        if (pushTask == null) {
            traceOnBackground(null, "其他");
            return;
        }
        String pageName = getCurrentPageName();
        String typeStr = bizCodeOf(pushTask);


        ZalviDorManager.TraceBuilder builder = buildTrace(pushTask, isExposure, pageName, typeStr)
                .put("sessionType", String.valueOf(sessionType));
        // When the flag is false, the event is also marked with isDuplicateView "2".
        if (!isExposure) {
            builder.put("isDuplicateView", "2");
        }
        builder.createTrace();
    }

    /**
     * 曝光和点击
     */
    public void traceBrightPush(PushTask pushTask, boolean isExposure) {
        if (pushTask == null) {
            traceOnBackground(null, "其他");
            return;
        }
        String pageName = getCurrentPageName();
        String typeStr = bizCodeOf(pushTask);

        ZalviDorManager.TraceBuilder builder = buildTrace(pushTask, isExposure, pageName, typeStr)
                .put("isPushOnBright", String.valueOf(pushTask.pushOnBright));
        if (!isExposure) {
            builder.put("isDuplicateView", "2");
        }
        builder.createTrace();
    }

    public void addListener(PushDispatchCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }



    /**
     * Hides without animation, and only if a bar is currently showing.
     */
    public void hideSnackbar() {
        SnackbarManager.hideCurrent();
    }

    public void init(MainApplication mainApplication) {
        logDebug("pushManager init ");
        this.application = mainApplication;
        // Sets the application first, then starts PushTriggerManager.
        PushTriggerManager.init();
    }

    public boolean isAppForeground() {
        return appForeground;
    }

    public void onAppBackground() {
        // The flag changes first, then the queue is released and any bar cleared; listeners hear
        // false last.
        appForeground = false;
        Logger.logToFile("PushManager", "onAppGoToBackground  mIsAppForground false");
        scheduler.release();
        SnackbarManager.clear();
        dispatchForeground(false);
    }

    public void onAppForeground() {
        appForeground = true;
        Logger.logToFile("PushManager", "onAppGoToForeground  mIsAppForground true");
        dispatchForeground(true);
    }

    /**
     * Repeated values are ignored, and only a gain of focus flushes the queue; the stored state
     * updates afterwards.
     */
    public void onWindowFocusChange(boolean hasFocus) {
        logDebug("onWindowFocusChange hasFocus " + hasFocus);
        if (hasWindowFocus == hasFocus) {
            return;
        }
        if (hasFocus) {
            flushQueue();
        }
        hasWindowFocus = hasFocus;

    }

    /**
     * 收到 push
     */
    public void receivePushTask(PushTask card) {
        if (card == null) {
            return;
        }
        // Zero or negative durations are replaced by the configured display seconds for the card's
        // biz code.
        if (card.durationSecond <= 0) {
            card.durationSecond = PushTriggerManager.getDisplaySeconds(card.getBizCode());
        }
        logDebug("receivePushTask " + card);
        // 上报收到 push 并通知监听者
        traceOnBackground(card, null);
        scheduler.addTask(card);
    }

    /**
     * Snackbar 事件回调，只打日志
     */
    private static class PushSnackbarCallback implements SnackbarListener {
        PushTask task;

        PushSnackbarCallback(PushTask task) {
            this.task = task;
        }

        @Override
        public void onShow(Snackbar snackbar) {
            logDebug("Snackbar onShow ");
        }

        @Override
        public void onShowByReplace(Snackbar snackbar) {
            logDebug("Snackbar onShowByReplace ");
        }

        @Override
        public void onShown(Snackbar snackbar) {
            logDebug("Snackbar onShown ");
        }

        @Override
        public void onDismiss(Snackbar snackbar) {
            logDebug("Snackbar onDismiss ");
        }

        @Override
        public void onBeforeDismiss(Snackbar snackbar) {

        }

        @Override
        public void onAfterDismiss(Snackbar snackbar) {

        }

        @Override
        public void onDismissByReplace(Snackbar snackbar) {
            logDebug("Snackbar onDismissByReplace ");

        }

        @Override
        public void onDismissed(Snackbar snackbar) {
            logDebug("Snackbar onDismissed ");

        }
    }
}
