/*
 * Provides a centred TextView base for timer displays, holding a LiveTimer and a tick callback
 * that subclasses fill in and use. When the view is detached, it calls releaseTimer, which by
 * default stops the timer, clears the callback and drops the static builder. Subclasses can
 * override releaseTimer to keep the timer running while detached.
 */
package com.obratec.ting.android.live.host.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.LiveTimer;

/**
 * 通用计时控件
 */

public class LiveTimerText extends TextView {
    private StringBuilder builder = new StringBuilder();

    /**
     * This is static, so it is shared by every instance; stopTimer on any one of them nulls it,
     * and users must recreate it when needed.
     */
    protected static StringBuilder sharedBuilder;

    protected boolean attached;
    protected LiveTimer.TimerListener timeChangeCallback;

    protected LiveTimer timer;

    public LiveTimerText(Context context) {
        super(context);
        initView();
    }

    public LiveTimerText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
        clearAnimation();
        timeChangeCallback = null;
        // This also affects other timer texts that are still showing, since they share this
        // builder.
        sharedBuilder = null;
    }

    public void initView() {
        setGravity(Gravity.CENTER);
    }

    protected void releaseTimer() {
        stopTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before the release step, so an override of releaseTimer already sees
        // the view as detached.
        attached = false;
        releaseTimer();
        super.onDetachedFromWindow();
    }

    public void setTimeChangeCallback(LiveTimer.TimerListener timeChangeCallback) {
        this.timeChangeCallback = timeChangeCallback;
    }

}
