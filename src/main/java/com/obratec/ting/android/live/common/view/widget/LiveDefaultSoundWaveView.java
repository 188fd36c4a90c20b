package com.obratec.ting.android.live.common.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 默认麦上声波：从头像边缘向外扩散的圆环，说话时触发，停止后已发出的圆环播放完毕。
 */
public class LiveDefaultSoundWaveView extends View {

    /**
     * 声波颜色
     */
    public enum WaveColor {
        RED(0xFFFF4477),
        BLUE(0xFF3D8BFF),
        BLUE_1V1(0xFF5AA9FF);

        private final int color;

        WaveColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> mWaveStartTimes = new ArrayList<>();

    private float mAvatarSizeDp = 40f;
    private float mStrokeWidthDp = 1f;
    private float mExpansionCoefficient = 1.3f;
    private long mWaveDurationMs = 1500;
    private long mTriggerIntervalMs = 500;

    private boolean mEmitting;
    private long mLastEmitTime;
    private long mStopEmitTime;
    private ValueAnimator mAnimator;

    public LiveDefaultSoundWaveView(Context context) {
        this(context, null);
    }

    public LiveDefaultSoundWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDefaultSoundWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(mStrokeWidthDp));
        setWaveColor(WaveColor.RED);
    }

    public void setWaveColor(@Nullable WaveColor waveColor) {
        mPaint.setColor(waveColor != null ? waveColor.getColor() : Color.WHITE);
        invalidate();
    }

    /**
     * 头像尺寸(dp)，即波纹的最小直径
     */
    public void setAvatarSize(float avatarSizeDp) {
        mAvatarSizeDp = avatarSizeDp;
        invalidate();
    }

    public void setWaveStrokeWidth(float strokeWidthDp) {
        mStrokeWidthDp = strokeWidthDp;
        mPaint.setStrokeWidth(dp(strokeWidthDp));
        invalidate();
    }

    /**
     * 波纹最大直径 = 头像尺寸 * 系数
     */
    public void setWaveExpansionCoefficient(float coefficient) {
        mExpansionCoefficient = coefficient;
    }

    /**
     * 单个波纹扩散时长(秒)
     */
    public void setWaveAnimationDuration(float seconds) {
        mWaveDurationMs = (long) (seconds * 1000);
    }

    /**
     * 两个波纹之间的间隔(秒)
     */
    public void setWaveAnimationTriggerDuration(float seconds) {
        mTriggerIntervalMs = (long) (seconds * 1000);
    }

    public void triggerWave() {
        triggerWave(true);
    }

    /**
     * 触发声波
     *
     * @param autoStop true：一个间隔内没有再次触发就停止发出新波纹；false：持续发出直到 stopWave()
     */
    public void triggerWave(boolean autoStop) {
        long now = System.currentTimeMillis();
        mStopEmitTime = autoStop ? now + mTriggerIntervalMs : Long.MAX_VALUE;
        if (!mEmitting) {
            mEmitting = true;
            mLastEmitTime = now;
            mWaveStartTimes.add(now);
        }
        startAnimator();
    }

    /**
     * 停止发出新波纹，已发出的播放完毕
     */
    public void stopWave() {
        mEmitting = false;
        mStopEmitTime = 0;
    }

    private void startAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> onFrame());
        mAnimator.start();
    }

    private void onFrame() {
        long now = System.currentTimeMillis();
        if (mEmitting && now >= mStopEmitTime) {
            mEmitting = false;
        }
        if (mEmitting && now - mLastEmitTime >= mTriggerIntervalMs) {
            mLastEmitTime = now;
            mWaveStartTimes.add(now);
        }
        Iterator<Long> iterator = mWaveStartTimes.iterator();
        while (iterator.hasNext()) {
            if (now - iterator.next() >= mWaveDurationMs) {
                iterator.remove();
            }
        }
        if (!mEmitting && mWaveStartTimes.isEmpty() && mAnimator != null) {
            mAnimator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWaveStartTimes.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float minRadius = dp(mAvatarSizeDp) / 2f;
        float maxRadius = Math.min(minRadius * mExpansionCoefficient, Math.min(cx, cy));
        if (maxRadius < minRadius) {
            maxRadius = minRadius;
        }
        long now = System.currentTimeMillis();
        int baseAlpha = Color.alpha(mPaint.getColor());
        for (Long start : mWaveStartTimes) {
            float fraction = Math.min(1f, (now - start) / (float) Math.max(1, mWaveDurationMs));
            mPaint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * fraction, mPaint);
        }
        mPaint.setAlpha(baseAlpha);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mEmitting = false;
        mWaveStartTimes.clear();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
