/*
 * Static helpers for the live-room module. They cover screen-level sizing, error-code and
 * confirmation dialogs built from one shared layout, arrow tips, debug-gated logging, per-key
 * loading dialogs, audio focus, player restore and a balance-short dialog. The three code dialogs
 * share the static dialogWidth, which the first caller's screen sets and later calls reuse.
 * CountDownController drives ScheduledCountDownTimer: the timer's single-thread executor takes one
 * interval off its remaining milliseconds per tick and hands the controller's runnable to
 * TaskScheduler.postMain, which reads the remainder and reports whole seconds to a StateListener
 * until zero. Several helpers act, or throw, only when SchemeConfig.debugMode is set.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.TaskScheduler;
import app.broadcast.BroadcastUtil;
import callback.ResultCallback;
import app.child.ChildProtectManager;
import app.chat.link.ErrorCodeUtils;
import app.config3.SchemeConfig;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import state.StateListener;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.util3.AppForegroundUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.host.view.SmallProgressDialog;
import com.obratec.ting.android.host.view.TipsPopupWindow;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.DialogCallbacks;
import com.obratec.ting.android.live.common.lib.entity.ChargeNotice;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LiveCommonUtils2 {
    /**
     * Returns the private TAG so nested classes such as LiveLog and the timer's tick log write
     * under one tag.
     */
    static String getTag() {
        return TAG;
    }

    public static boolean enabled                         = false;
    /**
     * Whether the current user is off the hall's mic; the hall's seat logic sets it on each status sync.
     */
    public static boolean offMic                          = true;

    public static void setOffMic(boolean offMic) {
        LiveCommonUtils2.offMic = offMic;
    }
    /**
     * Null-tolerant size: a null list counts as 0.
     */
    public static int  safeSize(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * 获取当前屏幕等级 分1、2、3  高清 1920*1080像素(2073600) 标清 1440*540像素(777600)
     */
    public static int getScreenLevel() {
        // The metrics stay zeroed when there is no main activity, so the pixel product is 0 and
        // the level falls to 1.
        DisplayMetrics metrics = new DisplayMetrics();
        Activity mainActivity;
        if ((mainActivity = BaseApplication.getMainActivity()) != null) {
            mainActivity.getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
        }
        // Level 3 needs at least 2073600 pixels and level 2 at least 777600, else 1. For example
        // 1080x1920 gives 2073600 → 3, 720x1280 gives 921600 → 2, and 540x960 gives 518400 → 1.
        boolean gaoqing = 2073600 <= metrics.widthPixels * metrics.heightPixels;
        boolean biaoqing = 777600 <= metrics.widthPixels * metrics.heightPixels;
        return gaoqing ? 3 : biaoqing ? 2 : 1;
    }

    /**
     * Loading dialogs keyed by the object that asked for them; weak keys let an entry drop once
     * its sender is garbage-collected, and getDialogMap recreates the map if it is ever null.
     */
    private static WeakHashMap<Object, SmallProgressDialog> dialogs     = new WeakHashMap<>();
    /**
     * Null is ignored; otherwise the stack trace is printed and, in debug mode only, the exception
     * is rethrown wrapped in IllegalStateException.
     */
    public static void handleException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Routes a server result code. Codes that ErrorCodeUtils doesn't handle only toast the message
     * when it is non-empty, and callback is not called. Code 8001 opens the consume-limit dialog,
     * whose single button just closes it. Any other handled code opens the limit dialog, whose
     * buttons report false or true.
     */
    public static void showDialogByCode(Activity context, int code, String msg, ResultCallback<Boolean> callback) {
        if(!ErrorCodeUtils.isHandledCode(code)) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg, 5L);
            }
            return;
        }
        if (code == 8001) {
            showConsumeLimitDialog(context, code, msg, callback);
        } else {
            showLimitDialog(context, code, msg, callback);
        }
    }

    /**
     * Shared dialog width in pixels, -1 until first use. The first dialog sets it to about 73% of
     * that context's screen width, so a 1080-px screen gives about 792. Later dialogs reuse the
     * stored value even if the screen changes.
     */
    public static int dialogWidth = -1;
    /**
     * Fills the shared two-button layout with the caller's title, message and button labels. The
     * close icon is hidden, and callback may be null: it hears true for OK and false for cancel,
     * and this code calls it from no other path.
     */
    public static void showConfirmDialog(Activity context, String title, String msg,
                                         String msgOkBtn, String msgCancelBtn, ResultCallback<Boolean> callback) {
        if (dialogWidth <= 0) {
            dialogWidth = (int) (DensityUtils.getScreenWidth(context) * 0.733333333f);
        }
        final ViewGroup contentView=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.livecomm_dialog_common, null);
        CommonDialog commonDialog = new CommonDialog(context,contentView, Gravity.CENTER) {

            @Override
            public void onClick(View v) {
                // The dialog itself is the click listener for both buttons; each branch dismisses
                // before calling back.
                int vid = v.getId();
                if (vid == ViewIds.live_cancel) {
                    dismiss();
                    if (callback!=null) {
                        callback.onSuccess(false);
                    }
                } else if (vid == ViewIds.live_ok) {
                    dismiss();
                    if (callback!=null) {
                        callback.onSuccess(true);
                    }
                }
            }

            @Override
            public void setupWindow() {
                // The size is applied after the base setup so it overrides it: width from
                // dialogWidth, height wrapping the content, centered.
                super.setupWindow();
                Window window = getWindow();
                if (window != null){
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = dialogWidth;  //参数存储各种信息
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setGravity(Gravity.CENTER); // 宽窄的话需要设置居中
                    window.setAttributes(params);
                    window.setWindowAnimations(android.R.style.Theme_Holo_Dialog); // 设置窗口动画
                }
            }
        };

        contentView.findViewById(ViewIds.live_cancel).setOnClickListener(commonDialog);
        contentView.findViewById(ViewIds.live_ok).setOnClickListener(commonDialog);
        TextView contentTv1 = (TextView) contentView.findViewById(ViewIds.live_content);
        TextView titleTv = (TextView) contentView.findViewById(ViewIds.live_title);
        View close = contentView.findViewById(ViewIds.live_close);
        close.setVisibility(View.GONE);
        ((TextView) contentView.findViewById(ViewIds.live_title)).setText(title);
        ((TextView) contentView.findViewById(ViewIds.live_cancel)).setText(msgCancelBtn);
        ((TextView) contentView.findViewById(ViewIds.live_ok)).setText(msgOkBtn);
        contentTv1.setText(msg);
        // The message size is fixed at 14sp here whatever the layout declares.
        contentTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The cast requires the message view to sit in a LinearLayout, or it throws
        // ClassCastException. The 20dp top margin is set on that params object, which the next
        // line also assigns to the title.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentTv1.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(context, 20);
        titleTv.setLayoutParams(layoutParams);

        commonDialog.show();
    }

    /**
     * Same layout as showConfirmDialog, but with fixed labels: limit-reminder title, cancel and
     * continue. Continue reports true and cancel false to callback, which may be null.
     */
    public static void showLimitDialog(Activity context, int code, String msg, ResultCallback<Boolean> callback) {
		if (dialogWidth <= 0) {
			dialogWidth = (int) (DensityUtils.getScreenWidth(context) * 0.733333333f);
		}
		final ViewGroup contentView=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.livecomm_dialog_common, null);
		CommonDialog commonDialog = new CommonDialog(context,contentView, Gravity.CENTER) {

			@Override
			public void onClick(View v) {
				int vid = v.getId();
				if (vid == ViewIds.live_cancel) {
					dismiss();
					if (callback!=null) {
						callback.onSuccess(false);
					}
				} else if (vid == ViewIds.live_ok) {
					dismiss();
					if (callback!=null) {
						callback.onSuccess(true);
					}
				}
			}

			@Override
			public void setupWindow() {
				super.setupWindow();
				Window window = getWindow();
				if (window != null){
					WindowManager.LayoutParams params = window.getAttributes();
					params.width = dialogWidth;  //参数存储各种信息
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					window.setGravity(Gravity.CENTER); // 宽窄的话需要设置居中
					window.setAttributes(params);
					window.setWindowAnimations(android.R.style.Theme_Holo_Dialog); // 设置窗口动画
				}
			}
		};

		contentView.findViewById(ViewIds.live_cancel).setOnClickListener(commonDialog);
		contentView.findViewById(ViewIds.live_ok).setOnClickListener(commonDialog);
		TextView contentTv1 = (TextView) contentView.findViewById(ViewIds.live_content);
		TextView titleTv = (TextView) contentView.findViewById(ViewIds.live_title);
		View close = contentView.findViewById(ViewIds.live_close);
		close.setVisibility(View.GONE);
		((TextView) contentView.findViewById(ViewIds.live_title)).setText("限额提醒");
		((TextView) contentView.findViewById(ViewIds.live_cancel)).setText("取消");
		((TextView) contentView.findViewById(ViewIds.live_ok)).setText("继续操作");
		contentTv1.setText(msg);
		contentTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentTv1.getLayoutParams();
		// The top margin is 40dp here, against 20dp in the other two dialogs.
		layoutParams.topMargin = DensityUtils.dip2px(context, 40);
		titleTv.setLayoutParams(layoutParams);

		commonDialog.show();
	}


    /**
     * One-button variant: cancel is hidden and OK just dismisses the dialog, so msg is the only
     * caller-supplied text shown.
     */
    public static void showConsumeLimitDialog(Activity context, int code, String msg, ResultCallback<Boolean> callback) {
        if (dialogWidth <= 0) {
            dialogWidth = (int) (DensityUtils.getScreenWidth(context) * 0.733333333f);
        }
        final ViewGroup contentView=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.livecomm_dialog_common, null);
        CommonDialog commonDialog = new CommonDialog(context,contentView, Gravity.CENTER) {

            @Override
            public void onClick(View v) {
                int vid = v.getId();
                if (vid == ViewIds.live_cancel) {
                    dismiss();
                } else if (vid == ViewIds.live_ok) {
                    dismiss();
                }
            }

            @Override
            public void setupWindow() {
                super.setupWindow();
                Window window = getWindow();
                if (window != null){
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = dialogWidth;  //参数存储各种信息
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setGravity(Gravity.CENTER); // 宽窄的话需要设置居中
                    window.setAttributes(params);
                    window.setWindowAnimations(android.R.style.Theme_Holo_Dialog); // 设置窗口动画
                }
            }
        };

        contentView.findViewById(ViewIds.live_cancel).setOnClickListener(commonDialog);
        contentView.findViewById(ViewIds.live_ok).setOnClickListener(commonDialog);
        TextView contentTv1 = (TextView) contentView.findViewById(ViewIds.live_content);
        TextView titleTv = (TextView) contentView.findViewById(ViewIds.live_title);
        View close = contentView.findViewById(ViewIds.live_close);
        close.setVisibility(View.GONE);
        // With cancel GONE, OK is the only button the user can tap.
        contentView.findViewById(ViewIds.live_cancel).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(ViewIds.live_title)).setText("消费限制");
        ((TextView) contentView.findViewById(ViewIds.live_ok)).setText("确定");
        contentTv1.setText(msg);
        contentTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentTv1.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(context, 20);
        titleTv.setLayoutParams(layoutParams);

        commonDialog.show();
    }

    public static class TipHelper {

        /**
         * Default display time of 5000 ms.
         */
        public static void showTip(Activity attach, String tipKey, View view, int placement, String contentTips) {
            showTipWithDuration(attach, tipKey, view, placement, contentTips, 5000);
        }

        public static void showTipWithDuration(Activity attach, String tipKey, View view, int placement, String contentTips, int duration) {
            // Nothing is shown when the text is empty or ViewUtils.isViewVisible rejects the
            // anchor.
            if (!TextUtils.isEmpty(contentTips) && ViewUtils.isViewVisible(view)) {
                // A negative duration falls back to 3000 ms; zero and positive values pass through
                // unchanged.
                int d = 3000;
                if (duration >= 0) {
                    d = duration;
                }
                final TipsPopupWindow.TipInfo tipInfo = new TipsPopupWindow.TipInfo.Builder(tipKey, view, contentTips)
                        .setDuration(d)//展示时间
                        .setPlacement(placement) //出现位置
                        .setOffset(8) //距离目标控件偏移量
                        .build();
                // Each call builds a fresh popup holding just this one tip, keyed by tipKey.
                TipsPopupWindow tipsWindow = new TipsPopupWindow(attach);
                List<TipsPopupWindow.TipInfo> tipList = new ArrayList<>();
                tipList.add(tipInfo);
                tipsWindow.addTips(tipList);
                // Deferred 300 ms on the anchor view's message queue before showIfIdle is invoked.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipsWindow.showIfIdle();
                    }
                }, 300);
            }
        }

    }

    /**
     * Tag used by LiveLog.logInfo, logPk and the timer tick log.
     */
    private static final String TAG = "b0";
    public static class LiveLog{
        /**
         * Every LiveLog method writes to Logcat only when SchemeConfig.debugMode is true, and each
         * replaces a null message with an empty string.
         */
        public static void logError(String tag, String message, Throwable e) {
            if(SchemeConfig.debugMode) {
                Log.e(tag, message != null ? message : "", e);
            }
        }

        public static void logInfo(String message) {
            if (SchemeConfig.debugMode) {
                Log.i(getTag(), message != null ? message : "");
            }
        }

        public static void logInfoWithTag(String tag, String message) {
            if (SchemeConfig.debugMode) {
                Log.i(tag, message != null ? message : "");
            }
        }

        /**
         * Uses the class's simple name as the tag; a null class logs nothing.
         */
        public static <T> void logInfoForClass(Class<T> clazz, String message) {
            if (clazz != null) {
                logInfoWithTag(clazz.getSimpleName(), message);
            }
        }
    }

    /**
     * Builds a fresh map per call whose timeToPreventCaching value is the current epoch
     * milliseconds, so calls made at different moments carry different values.
     */
    public static Map<String, String> createNoCacheParams() {
        Map<String, String> params = new HashMap<>();
        params.put("timeToPreventCaching", "" + System.currentTimeMillis());
        return params;
    }


    /** 适用于直播间内简单的计时任务，也可作为独立的计时任务类使用，非本业务的简单计时任务也可考虑使用 **/
    public static class CountDownController {

        /**
         * Reused across start calls while non-null; stop() discards it.
         */
        ScheduledCountDownTimer timer;
        private StateListener<Long> listener;
        private boolean      timing;
        /**
         * Set by setTotalSeconds before start, then overwritten on each tick with the timer's
         * remaining whole seconds.
         */
        private long         remainingSeconds;

        /** 当前是否处于计时状态 **/
        public boolean isTiming() {
            return timing;
        }

        public CountDownController setListener(StateListener<Long> listener) {
            this.listener = listener;
            return this;
        }

        public CountDownController setTotalSeconds(long seconds) {
            remainingSeconds = seconds;
            return this;
        }

        /**
         * Starts only when not already timing and a listener is set, so a call while running is
         * ignored. Because stop() clears the listener, a restart needs setListener again. Ticks
         * arrive every 1000 ms after a 1000 ms delay, over remainingSeconds × 1000 ms in total.
         */
        public void start() {
            LiveLog.logInfo("CountDownTimer start: " + hashCode() + ", mIsTiming? " + timing);
            if (!timing && listener != null) {
                timing = true;
                ScheduledCountDownTimer.TimerBuilder builder = new ScheduledCountDownTimer.TimerBuilder()
                        .setTask(updateRunnable)
                        .setIntervalMillis(1000)
                        .setInitialDelayMillis(1000)
                        .setTotalMillis(1000 * remainingSeconds);
                // An existing timer is stopped before being reconfigured, so its old executor does
                // not keep ticking beside the new one.
                if (timer != null) {
                    timer.stopTimer();
                    timer.configure(builder);
                } else {
                    timer = builder.build();
                }
                timer.startTimer();
            }
        }

        /**
         * Clears the listener and drops the timer. A tick already posted does nothing afterwards,
         * because it checks timing first.
         */
        public void stop() {
            timing = false;
            listener = null;
            if (timer != null) {
                timer.stopTimer();
                timer = null;
            }
        }

        /**
         * Example with setTotalSeconds(3): the ticks leave 2000, 1000 and 0 ms, so the listener
         * hears 2, 1, 0 and the controller stops at 0. The starting value 3 is never reported.
         */
        private final Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                LiveLog.logInfo("CountDownTimer mUpdateUIRunnable run: " + CountDownController.this.hashCode() + ", mIsTiming? " + timing);
                // Guards against ticks that were posted before stop() ran.
                if (timing && timer != null) {
                    remainingSeconds = timer.getRemaining() / 1000;
                    if (listener != null) {
                        listener.onStateChanged(remainingSeconds);
                    }
                    // Clamps to zero and stops; stop() nulls the listener only after this final 0
                    // has been delivered.
                    if (remainingSeconds <= 0) {
                        remainingSeconds = 0;
                        stop();
                    }
                }
            }
        };
    }

    /**
     * Counts down on its own single-thread scheduled executor. It tracks remaining time itself
     * instead of reading a clock, and it keeps decrementing past zero until stopTimer is called,
     * leaving the stop decision to the task's owner.
     */
    public static class ScheduledCountDownTimer {
        private final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Once stopTimer has nulled task, any tick still in flight returns without
                // changing the count.
                if (task == null) {
                    return;
                }
                Logger.i(LiveCommonUtils2.getTag(),"ScheduledExecutor: " + remainingMillis);
                // Takes one interval off per run, then hands the task to TaskScheduler.postMain;
                // the task reads the new value through getRemaining.
                remainingMillis = remainingMillis - intervalMillis;
                TaskScheduler.postMain(task);
            }
        };

        /**
         * volatile because it is written on the executor thread and read by the posted task
         * through getRemaining.
         */
        private volatile long         remainingMillis;
        private          long         intervalMillis;
        private          long         initialDelayMillis;
        private          Runnable     task;
        private ScheduledExecutorService executor;

        public long getRemaining() {
            return remainingMillis;
        }

        /**
         * Reloads a timer from a builder. Call stopTimer first: otherwise startTimer would
         * schedule a second fixed-rate run on the still-live executor.
         */
        public void configure(TimerBuilder builder) {
            remainingMillis = TimerBuilder.getTotalMillisOf(builder);
            intervalMillis = TimerBuilder.getInitialDelayOf(builder);
            initialDelayMillis = TimerBuilder.getIntervalMillisOf(builder);
            task = TimerBuilder.getTaskOf(builder);
        }

        public void startTimer() {
            // A new executor is created after each stopTimer, because a shut-down executor cannot
            // accept new tasks.
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            try {
                // scheduleAtFixedRate rejects a non-positive period with IllegalArgumentException.
                // That and any other failure is printed, and rethrown only in debug mode.
                executor.scheduleAtFixedRate(tickRunnable, initialDelayMillis, intervalMillis, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                if (SchemeConfig.debugMode) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }

        public void stopTimer() {
            LiveLog.logInfo("CountDownTimer mExecutors stop: ");
            if (executor != null) {
                try {
                    // shutdownNow interrupts a running tick, if any, and returns the ticks that
                    // never started; the returned list is only logged.
                    List<Runnable> runnables = executor.shutdownNow();
                    LiveLog.logInfo("CountDownTimer mExecutors stop success ? " + (executor == null || executor.isShutdown()) + ", RunnableNum: " + runnables.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                executor = null;
            }
            // Nulling task makes any tick that slips through return early.
            task = null;
        }

        /**
         * Private; instances come only from TimerBuilder.build.
         */
        private ScheduledCountDownTimer(TimerBuilder builder) {
            remainingMillis = TimerBuilder.getTotalMillisOf(builder);
            intervalMillis = TimerBuilder.getInitialDelayOf(builder);
            initialDelayMillis = TimerBuilder.getIntervalMillisOf(builder);
            task = TimerBuilder.getTaskOf(builder);
        }

        /**
         * Mutable holder for the total, interval, initial delay and task; the static getters let
         * the timer read its private fields.
         */
        public static final class TimerBuilder {
            private long     totalMillis;
            private long     intervalMillis;
            private long     initialDelayMillis;
            private Runnable task;

            static long getIntervalMillisOf(TimerBuilder builder) {
                return builder.intervalMillis;
            }

            static Runnable getTaskOf(TimerBuilder builder) {
                return builder.task;
            }

            static long getInitialDelayOf(TimerBuilder builder) {
                return builder.initialDelayMillis;
            }

            static long getTotalMillisOf(TimerBuilder builder) {
                return builder.totalMillis;
            }

            public ScheduledCountDownTimer build() {
                return new ScheduledCountDownTimer(this);
            }

            public TimerBuilder setIntervalMillis(long intervalMillis) {
                this.intervalMillis = intervalMillis;
                return this;
            }

            public TimerBuilder setTask(Runnable task) {
                this.task = task;
                return this;
            }

            public TimerBuilder setInitialDelayMillis(long initialDelayMillis) {
                this.initialDelayMillis = initialDelayMillis;
                return this;
            }

            public TimerBuilder setTotalMillis(long totalMillis) {
                this.totalMillis = totalMillis;
                return this;
            }
        }

    }

    /**
     * Dismisses the loading dialog stored for sender, if any; the entry stays in the map for
     * reuse.
     */
    public static void dismissDialog(Object sender) {
        SmallProgressDialog dialog = getDialogMap().get(sender);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static WeakHashMap<Object, SmallProgressDialog> getDialogMap() {
        if (dialogs == null) {
            dialogs = new WeakHashMap<>();
        }
        return dialogs;
    }

    /**
     * 处理子女教育模式，return:
     * true: 子女教育模式
     * false: 不是子女教育模式
     */
    public static boolean handleChildProtect(Context context) {
        // When ChildProtectManager reports the mode is open, shows the reminder with form set to 3
        // and returns true so the caller can halt. Otherwise it shows nothing and returns false.
        if (ChildProtectManager.isOpen(context)) {
            ChildProtectInfo info = new ChildProtectInfo();
            info.form = 3;
            ChildProtectManager.showRemindFragment(info);
            return true;
        }
        return false;
    }

    /**
     * 判断设备品牌是否为nubia
     */
    public static boolean isNubiaDevice() {
        // Exact, case-sensitive match on Build.BRAND.
        return "nubia".equals(Build.BRAND);
    }

    /**
     * Keeps one SmallProgressDialog per key object, created on the first request; WeakHashMap also
     * accepts a null key as one shared entry. show=false dismisses through dismissDialog and keeps
     * the entry. A null context does nothing.
     */
    public static void showLoadingDialog(Context context, boolean show, Object object) {
        if(context == null) {
            return;
        }
        SmallProgressDialog pd = getDialogMap().get(object);
        if(pd == null) {
            pd = new SmallProgressDialog(context);
            dialogs.put(object, pd);
        }

        if (show) {
            pd.show();
        } else {
            dismissDialog(object);
        }
    }

    /**
     * Logged through Logger whatever the debug mode, prefixed with "pkLog: ".
     */
    public static void logPk(String message) {
        Logger.i(TAG, "pkLog: " + message);
    }

    /**
     * In debug mode only, throws with the message followed by the app's foreground state;
     * otherwise it does nothing.
     */
    public static void throwDebugCrash(String message) {
        if (SchemeConfig.debugMode) {
            throw new RuntimeException("LIVE_DEBUG_CRASH:" + message + AppForegroundUtil.getForegroundState());
        }
    }

    // feed可见性，切回主停播
    public static void restoreToMainPlayer(Context context) {
        LiveLog.logInfoWithTag("feed可见性", "restoreToMainPlayer");
        // Always passes autoplay=false; use restoreToMainPlayerAutoplay to choose.
        LiveMediaPlayerManager.getInstance().restoreToMainPlayer(context, false);
    }
    public static void restoreToMainPlayerAutoplay(Context context, boolean autoplay) { // feed可见性，切回主
        LiveLog.logInfoWithTag("feed可见性", "restoreToMainPlayer:autoplay=" + autoplay);
        LiveMediaPlayerManager.getInstance().restoreToMainPlayer(context, autoplay);
    }

    /**
     * Broadcasts the flag under the extra live_need_request_focus; whatever registered for this
     * action receives it.
     */
    public static void sendFocusRequestState(boolean needRequestFocus) {
        Intent intent = new Intent("com.obratec.ting.android.CHANGE_FOCUS_REQUEST_HANDLE_STATE");
        intent.putExtra("live_need_request_focus", needRequestFocus);
        BroadcastUtil.sendBroadcast(intent);
    }

    public static class AudioFocusHelper {
        /**
         * Cached across calls: set by the first requestFocus that obtains a manager, cleared by
         * abandonFocus.
         */
        private static AudioManager audioManager = null;

        /**
         * Does nothing before requestFocus has cached a manager; pass the same listener that was
         * used to request focus.
         */
        public static void abandonFocus(AudioManager.OnAudioFocusChangeListener listener) {
            if(audioManager != null) {
                audioManager.abandonAudioFocus(listener);
                audioManager = null;
            }
        }

        public static boolean requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
            if(context == null) {
                return false;
            }
            if(audioManager == null) {
                audioManager = SystemServiceManager.getAudioManager(context);
            }
            // True only when the system grants transient focus on the music stream; a null context
            // or missing AudioManager gives false.
            return audioManager != null && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * rechargeCallback is invoked without a null check, so callers must supply one; closeCallback
     * may be null.
     */
    public static void showBalanceNotEnoughDialog(long amount, long liveId, int payType, Context context, DialogCallbacks.OnDialogAction rechargeCallback, DialogCallbacks.OnDialogAction closeCallback) {
        DialogCallbacks.DialogBuilder dialogBuilder = new DialogCallbacks.DialogBuilder(context);
        ChargeNotice config = ChargeNotice.getConfig();
        // The config text replaces the default label when the config exists and the text is
        // non-empty.
        String buttonText = (config != null && !TextUtils.isEmpty(config.balanceNotEnoughTip))
                ? config.balanceNotEnoughTip
                : "立即充值";
        dialogBuilder.setPositive(buttonText, new DialogCallbacks.OnDialogAction() {
            @Override
            public void onAction() {
                // The recharge callback runs before dismiss, whereas the cancel and close buttons
                // dismiss first.
                rechargeCallback.onAction();
                dialogBuilder.dismiss();
            }
        }).setNeutral("取消", new DialogCallbacks.OnDialogAction() {
            @Override
            public void onAction() {
                // Cancel and close behave the same: dismiss, then call closeCallback if present.
                dialogBuilder.dismiss();
                if (closeCallback != null) {
                    closeCallback.onAction();
                }
            }
        }).setNegative("关闭", new DialogCallbacks.OnDialogAction() {
            @Override
            public void onAction() {
                dialogBuilder.dismiss();
                if (closeCallback != null) {
                    closeCallback.onAction();
                }
            }
        }).setTitle(MainApplication.getInstance().getApplication().getString(R.string.livecomm_hint)).setMessage("余额不足，请充值").setStyle(StyleIds.LiveCommonTransparentDialog).create().show();
    }
}
