/*
 * Wraps a VerticalProgressBar with a done-count label and a "/goal" label, turning an absolute
 * count and a total into the bar's 0..1 fraction. setMax should run before setProgress so the
 * fraction is meaningful. setDirection picks the gradient and label color pair. progressRunnable
 * is a demo loop that posts itself again and is stopped on detach.
 */
package com.obratec.ting.android.calravio.view.pk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import app.async.TaskScheduler;

import app.resources4.LiveViewIds;

/*
 * 垂直方向的可定制的渐变进度条
 */
public class VerticalProgressViewGroup extends LinearLayout {
    private final static int TEXT_COLOR_BLUE = Color.parseColor("#32BBE5");
    private VerticalProgressBar progressBar;
    private TextView finishedText, goalText;
    private long progress;
    private boolean reversed;
    /**
     * Denominator for setProgress; it is 0 until setMax, and setProgress treats 0 as 1.
     */
    private long maxLength;

    public VerticalProgressViewGroup(Context context) {
        super(context);
        initView(context);
    }

    public VerticalProgressViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_progress_vertical, this);
        progressBar = view.findViewById(LiveViewIds.live_progress);
        finishedText = view.findViewById(LiveViewIds.live_tv_finished);
        goalText = view.findViewById(LiveViewIds.live_tv_goal);
        PkTvView.isPkEnabled();
    }

    public void setDirection(boolean reversed) {
        this.reversed = reversed;
        // reversed selects DEFAULT_GRADIENT_COLORS with TEXT_COLOR_BLUE; otherwise the brand
        // gradient with a second fixed label color.
        int[] colorArray = reversed ? VerticalProgressBar.DEFAULT_GRADIENT_COLORS
                : VerticalProgressBar.BRAND_GRADIENT_COLORS;
        progressBar.setGradientColors(colorArray);
        finishedText.setTextColor(reversed ? TEXT_COLOR_BLUE : Color.parseColor("#FF4477"));
    }

    //模拟进度条不断增长
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run sets a 0..100 scale, wraps back to 0 at 100 and adds 5, so the bar steps 5,
            // 10, ... 100, then 5 again, every 100 ms.
            setMax(100L);
            if (progress >= 100) {
                progress = 0;
            }
            progress += 5;
            setProgress(progress);
            // Posts itself again on the main handler; the loop ends only when onDetachedFromWindow
            // removes the callback.
            TaskScheduler.mainHandler().postDelayed(VerticalProgressViewGroup.this.progressRunnable, 100L);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressRunnable != null) {
            TaskScheduler.mainHandler().removeCallbacks(progressRunnable);
        }
    }

    public void setMax(Long total) {
        maxLength = FriendsModeHelper.longOrZero(total);
        // A total of 0 or less is replaced by 1 and reported, so the division in setProgress never
        // divides by zero.
        if (maxLength <= 0) {
            maxLength = 1;
            LiveCommonUtils2.handleException(new IllegalStateException("mMaxLength<0"));
        }
        ViewUtils.setTextSafely(goalText, "/" + maxLength);
    }

    public void setProgress(long progressLength) {
        if (maxLength <= 0) {
            maxLength = 1;
        }
        // E.g. 30 of 120 gives 0.25; the label gets the raw count, not the fraction.
        float progress = progressLength * 1f / maxLength;
        progressBar.setProgress(progress);
        ViewUtils.setTextSafely(finishedText, String.valueOf(progressLength));
    }

}
