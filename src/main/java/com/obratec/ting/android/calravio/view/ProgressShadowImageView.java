/*
 * Image view that overlays a translucent black pie wedge, which grows clockwise from the top as a
 * countdown runs. startProgress turns a time calibration into a starting fraction and a duration,
 * then drives setProgress from a ValueAnimator. setProgress stores the angle and invalidates, and
 * onDraw paints the wedge inside arcBounds from onSizeChanged. When the animator ends, naturally
 * or by cancel, finishListener learns whether the wedge was visible and full.
 */
package com.obratec.ting.android.calravio.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.state.StateListener;
import app.util6.NullableLongs;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

public class ProgressShadowImageView extends AppCompatImageView {

    private Paint fillPaint;
    private RectF arcBounds;
    /**
     * -90 degrees is twelve o'clock, and angles grow clockwise.
     */
    private float startAngle;
    private float sweepAngle;
    /**
     * Seconds in the current countdown; only logged.
     */
    private long totalDuration;

    private float beginProgress;
    private ValueAnimator progressAnimator;
    private StateListener<Boolean> finishListener;

    private boolean arcVisible;
    private float progress;

    public ProgressShadowImageView(Context context) {
        super(context);
        startAngle = -90;
        initPaint(context);
    }

    public ProgressShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAngle = -90;
        initPaint(context);
    }

    public ProgressShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngle = -90;
        initPaint(context);
    }

    private void initPaint(Context context) {
        setScaleType(ScaleType.CENTER_CROP);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#99000000"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void resetProgress() {
        // Cleared before cancelling, so the end callback that cancel fires reports false.
        arcVisible = false;

        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    public void startProgress(CommonPkPropPanelNotify.TimeCalibration2 timeCalibration2) {
        long startTime = NullableLongs.toLongOrZero(timeCalibration2.startTime);
        long timestamp = NullableLongs.toLongOrZero(timeCalibration2.timestamp);
        long totalTimes = NullableLongs.toLongOrZero(timeCalibration2.totalTime);

        long countDownTimeSecond = TimeUtil.getCountDownTimeSecond(totalTimes, timestamp, startTime);
        // Fraction already elapsed. For example, totalTime 60000 ms with 45 s left gives (60000 -
        // 45000) / 60000 = 0.25.
        beginProgress = (totalTimes - 1000F * countDownTimeSecond) / (float) totalTimes;

        LiveCommonUtils2.logPk("buff --- countDownTimeSecond: " + countDownTimeSecond
                + ", totalTimes: " + totalTimes + ", mBeginProgress: " + beginProgress);

        if (beginProgress < 0) {
            beginProgress = 0;
        } else if (beginProgress > 1) {
            beginProgress = 1;
        }

        // Cancels any previous run first; its end callback still fires with the current
        // finishListener.
        resetProgress();

        progressAnimator = ValueAnimator.ofFloat(beginProgress, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float)animation.getAnimatedValue();
                setProgress(progress);
            }
        });
        totalDuration = countDownTimeSecond;
        progressAnimator.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishListener != null) {
                    // True only when the animator reached 1 with the wedge shown; a cancel after
                    // resetProgress gives false.
                    finishListener.onResult(arcVisible && progress == 1f);
                }
            }
        });

        // Negative counts run for 1 s. With 45 s left the animation lasts 45000 ms, and with 0 it
        // ends at once.
        long time = countDownTimeSecond < 0 ? 1 : countDownTimeSecond;
        progressAnimator.setDuration(time * 1000);
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is dropped before the cancel, so detaching reports nothing.
        setFinishListener(null);
        resetProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcVisible) {
            // useCenter true closes the arc to the centre, making a filled pie slice; the oval is
            // inscribed in the whole view.
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, fillPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != 0 && h != 0) {
            // Zero sizes keep the previous bounds.
            arcBounds = new RectF(0, 0, w, h);
        }
    }

    public void setFinishListener(StateListener<Boolean> finishListener) {
        this.finishListener = finishListener;
    }

    public void setProgress(float progress) {
        LiveCommonUtils2.logPk("--- setProgress: " + progress
                + ", totalDuration: " + totalDuration);
        // Values outside 0..1 hide the wedge. For example, 0.25 sweeps 90 degrees, from twelve to
        // three o'clock.
        arcVisible = (progress >= 0 && progress <= 1);
        this.progress = progress;
        startAngle = -90;
        sweepAngle = progress * 360;
        invalidate();
    }
}
