/*
 * Shows a running time in mm:ss form, driven by a LiveTimer that is created on the first start and
 * reset on later starts. Each tick sets the text and then passes the tick on to the callback held
 * by the base class. releaseTimer is overridden to do nothing, so detaching no longer stops the
 * timer; only an explicit stopTimer does.
 */
package com.obratec.ting.android.live.host.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.LiveTimer;

/**
 * 流量礼物全屏直播中
 */
public class TrafficLiveTimerText extends LiveTimerText {

    public TrafficLiveTimerText(Context context) {
        super(context);
    }

    public TrafficLiveTimerText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the text in the shared static builder, recreating it when stopTimer has cleared it.
     * For example, 125 gives m=2 and s=5, so the result is "02:05". Minutes are not capped: 6000
     * gives "100:00".
     */
    public static String formatTime(long seconds) {
        if (sharedBuilder == null) {
            sharedBuilder = new StringBuilder();
        }
        sharedBuilder.setLength(0);
        int m = (int) (seconds / 60);
        int s = (int) (seconds % 60);
        if (m < 10) {
            sharedBuilder.append("0").append(m).append(":");
        } else {
            sharedBuilder.append(m).append(":");
        }
        if (s < 10) {
            sharedBuilder.append("0").append(s);
        } else {
            sharedBuilder.append(s);
        }
        return sharedBuilder.toString();
    }

    // keeps the timer running when detached
    @Override
    protected void releaseTimer() {
    }

    /**
     * The first call creates the timer; later calls reset the start value on the same timer, so
     * only one timer exists per view.
     */
    public void startTimer(long countDownTimerSets) {
        if (timer == null) {
            timer = new LiveTimer(countDownTimerSets, this.getClass().getSimpleName()) {
                @Override
                public void onChanged(TimerHolder timeHolder) {
                    super.onChanged(timeHolder);
                    setText(formatTime(timeHolder.totalSeconds));
                    // Copying to a local means the null check and the call see the same reference,
                    // even if stopTimer clears the field in between.
                    LiveTimer.TimerListener callback = timeChangeCallback;
                    if (callback != null) {
                        callback.onTick(timeHolder);
                    }
                }
            };
        } else {
            timer.reSetInitTime(countDownTimerSets);
        }
        timer.startCountDown(false);
    }
}
