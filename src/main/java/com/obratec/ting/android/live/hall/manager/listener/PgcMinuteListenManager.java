/*
 * Runs a one-shot callback one minute after startListening, through one process-wide instance.
 * Each start removes the pending task and posts a new one, and cancelTimer removes it. When the
 * task runs, it calls the listener only if the weakly held fragment still exists and reports
 * canUpdateUi, so a closed page gets no call.
 */
package com.obratec.ting.android.live.hall.manager.listener;

import app.async.TaskScheduler;

import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 一分钟定时回调管理，页面仍可更新时通知监听者
 */
public class PgcMinuteListenManager {

    /**
     * 定时器间隔
     */
    private final int intervalMs = 1000 * 60;

    /**
     * 弱引用持有页面，防止内存泄露
     */
    private WeakReference<BaseFragment2> fragmentRef;

    /**
     * 定时器
     */
    private Runnable minuteTask;

    /**
     * 静态内部类单例模式
     */
    private PgcMinuteListenManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the instance then;
     * JVM class initialisation makes this lazy creation thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final PgcMinuteListenManager INSTANCE = new PgcMinuteListenManager();

        static PgcMinuteListenManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * @return 单例类
     */
    public static PgcMinuteListenManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorType {
        int CHANGE_PRESIDE = 0;

        int NORMAL_STAYING = 1;

        int UNFOLLOW_PRESIDE = 2;
    }

    public interface MinuteListener {
        /**
         * 定时一分钟后触发
         */
        void onMinuteElapsed();
    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {
        // At most one task is pending, so removing it stops any callback. The field still holds
        // the runnable, and with it the listener, until the next start replaces it.
        TaskScheduler.removeMain(minuteTask);
    }

    /**
     * 开启定时器逻辑
     */
    public void startListening(BaseFragment2 BaseFragment, final MinuteListener listener) {
        // The runnable reads this field when it runs, not a captured copy. Replacing it here is
        // harmless because the older task is removed just below.
        fragmentRef = new WeakReference<>(BaseFragment);

        // The task fires once, not every minute; each startListening call removes the previously
        // posted task before replacing minuteTask, so only the latest task can run.
        if (minuteTask != null) {
            TaskScheduler.removeMain(minuteTask);
        }
        minuteTask = new Runnable() {
            @Override
            public void run() {
                if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().canUpdateUi()) {
                    if (listener != null) {
                        listener.onMinuteElapsed();
                    }
                }
            }
        };

        // Posted once with a delay of 60 000 ms; nothing re-posts it after it runs.
        TaskScheduler.postMainDelayed(minuteTask, intervalMs);
    }

}
