/*
 * Shows a day/hour/minute/second countdown to originTime. Attaching to a window starts a LiveTimer
 * with the milliseconds left, and detaching stops it. On each tick while attached, the listener
 * forwards the tick to the callback and fades the layout in if it is not visible. It then writes
 * each unit as at least two digits. setOriginTime must be called before the view is attached,
 * because only onAttachedToWindow reads it. setPurpleStyle recolors the digit views and their
 * suffix labels.
 */
package com.obratec.ting.android.calravio.view.layout;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.LiveTimer;

import app.resources4.ColorResources;

import app.resources4.LiveViewIds;

/**
 * 直播开播倒计时布局
 */
public class LiveTimerLayout extends LinearLayout {

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private LiveTimer.TimerListener callback;
    private LiveTimer countDownTimer;
    private long originTime;
    /**
     * Reused for zero-padding so each tick does not create a new builder; it is reset before each
     * use.
     */
    private final StringBuilder timeBuilder = new StringBuilder();
    private boolean attached;
    protected boolean purpleStyle = false;

    public LiveTimerLayout(Context context) {
        super(context);

        initViews();
    }

    public LiveTimerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        // Inflating with this as root adds the countdown views as children, so the findViewById
        // calls below search this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.calravio_layout_time_count_down, this);
        dayView = findViewById(LiveViewIds.live_time_day);
        hourView = findViewById(LiveViewIds.live_time_hour);
        minuteView = findViewById(LiveViewIds.live_time_minute);
        secondView = findViewById(LiveViewIds.live_time_second);
    }

    /**
     * Examples: 0 or a negative value shows "00" and leaves visibility unchanged, 7 shows "07",
     * and 12 shows "12". Values of 100 or more are printed in full.
     */
    private void setTimeText(TextView textView, long time) {
        if (time <= 0) {
            textView.setText("00");
            return;
        }

        textView.setVisibility(VISIBLE);

        if (time < 10) {
            timeBuilder.setLength(0);
            textView.setText(timeBuilder.append("0").append(String.valueOf(time)).toString());
            return;
        }

        textView.setText(String.valueOf(time));
    }

    private void startCountDown(long intervalMillis) {
        // The timer is created once and kept after stop; later attaches only reset its start
        // interval.
        if (countDownTimer == null) {
            countDownTimer = new LiveTimer(intervalMillis, getClass().getSimpleName()) {
                @Override
                public void onChanged(TimerHolder holder) {
                    super.onChanged(holder);

                    // Ticks that arrive after detach are dropped without updating views or the
                    // callback.
                    if (!attached) {
                        return;
                    }

                    // The callback gets each tick before this view updates its own digits.
                    if (callback != null) {
                        callback.onTick(holder);
                    }

                    // The first visible tick starts the view at alpha 0 and animates it to full
                    // opacity over 600 ms, moving it down by its own height.
                    if (getVisibility() != View.VISIBLE) {
                        setAlpha(0);
                        setVisibility(View.VISIBLE);
                        animate().translationY(getHeight()).alpha(1).setDuration(600).start();
                    }

                    setTimeText(dayView, holder.days);
                    setTimeText(hourView, holder.hours);
                    setTimeText(minuteView, holder.minutes);
                    setTimeText(secondView, holder.seconds);

                }
            };
        } else {
            countDownTimer.reSetInitTime(intervalMillis);
        }

        countDownTimer.startCountDown(false);
    }

    private void applyPurpleStyle() {
        // Returns at once when purpleStyle is false, so current backgrounds and colors stay as
        // they are.
        if (!purpleStyle) {
            return;
        }

        dayView.setBackgroundResource(DrawableIds.live_bg_live_timer_item_pupre);
        hourView.setBackgroundResource(DrawableIds.live_bg_live_timer_item_pupre);
        minuteView.setBackgroundResource(DrawableIds.live_bg_live_timer_item_pupre);
        secondView.setBackgroundResource(DrawableIds.live_bg_live_timer_item_pupre);

        TextView dayTips = findViewById(LiveViewIds.live_time_day_suffix);
        TextView hourTips = findViewById(LiveViewIds.live_time_hour_suffix);
        TextView minuteTips = findViewById(LiveViewIds.live_time_minute_suffix);
        TextView secondTips = findViewById(LiveViewIds.live_time_second_suffix);
        // One color is shared by the four suffix labels and the four digit views.
        int color = getResources().getColor(ColorResources.drabevan_color_B840FA);
        dayTips.setTextColor(color);
        hourTips.setTextColor(color);
        minuteTips.setTextColor(color);
        secondTips.setTextColor(color);
        dayView.setTextColor(color);
        hourView.setTextColor(color);
        minuteView.setTextColor(color);
        secondView.setTextColor(color);
    }

    public void setCallback(LiveTimer.TimerListener countDownCallback) {
        this.callback = countDownCallback;
    }

    /**
     * Stored only; the countdown picks it up on the next attach.
     */
    public void setOriginTime(long originTime) {
        this.originTime = originTime;
    }

    public void setPurpleStyle(boolean purpleStyle) {
        this.purpleStyle = purpleStyle;
        applyPurpleStyle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped before attached is cleared, and clearAnimation drops any fade still
        // running.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        attached = false;
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Remaining time is originTime minus now. A start 90 000 ms ahead gives 90000, and an
        // unset originTime of 0 gives a negative interval.
        startCountDown(originTime - System.currentTimeMillis());
    }
}
