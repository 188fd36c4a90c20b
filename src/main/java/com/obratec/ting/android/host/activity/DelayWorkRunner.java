/*
 * Runs a DelayWork's job on the UI thread after the target activity's decor view handles a posted
 * runnable, optionally deferring by one more post. start() reads delayToSecond and posts this
 * runner, run() either reposts once or calls doDelayWork (printing any exception), and cancel()
 * marks the runner done and removes pending posts. The work is held through a WeakReference so a
 * pending post does not keep the host alive. Each post or removal is skipped when the activity is
 * null, finishing or has no window.
 */
package com.obratec.ting.android.host.activity;

import android.app.Activity;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

public class DelayWorkRunner implements Runnable {
    public static final String TAG = "e0";
    private boolean delayDone;
    private boolean delaySecond;
    private WeakReference<DelayWork> delayWorkRef = null;

    public DelayWorkRunner(DelayWork listener) {
        delayWorkRef = new WeakReference<>(listener);
    }

    public void cancel() {
        Logger.d(TAG, "IDelayWork end");
        delaySecond = false;

        // Setting delayDone before removal also makes any run that still fires, for example one
        // the decor view could not be reached to remove, return without doing the work.
        delayDone = true;
        DelayWork delayWork = getDelayWork();
        if (delayWork != null) {
            Activity activity = delayWork.getContext();
            if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
                activity.getWindow().getDecorView().removeCallbacks(this);
            }
        }
    }

    public DelayWork getDelayWork() {
        if (delayWorkRef != null) {
            return delayWorkRef.get();
        }
        return null;
    }

    public void start() {
        Logger.d(TAG, "IDelayWork start");
        delayDone = false;
        DelayWork delayWork = getDelayWork();
        if (delayWork != null) {
            delaySecond = delayWork.delayToSecond();
            Activity activity = delayWork.getContext();
            if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    @Override
    public void run() {
        if (!delayDone) {
            DelayWork splashWork = getDelayWork();
            if (splashWork != null) {
                if (delaySecond) {
                    Logger.d(TAG, "IDelayWork second call");
                    Activity activity = splashWork.getContext();
                    if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
                        activity.getWindow().getDecorView().post(this);
                    }
                    // Cleared after reposting so the next run executes the work instead of
                    // reposting again.
                    delaySecond = false;
                    Logger.d(TAG, "IDelayWork second end");
                    return;
                }
                Logger.d(TAG, "IDelayWork do");
                try {
                    splashWork.doDelayWork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d(TAG, "IDelayWork end");
            }
        }
    }
}
