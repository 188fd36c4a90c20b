/*
 * Plays a one-shot horizontal sweep of an image. startLoading animates translationX from 0, or
 * from -widthPx with mirrorStart, to offset minus widthPx. The duration is proportional to that
 * distance and clamped to durationMin..durationMax. The view shows itself when the animation
 * starts and, if hideOnFinish is set, goes invisible when it ends or is cancelled. The loading
 * flag refuses a new sweep while one runs, and an optional SimpleAnimatorListener gets the start,
 * end and cancel callbacks afterwards. Setters return this for chaining.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.stats2.DensityUtils;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

public class FlashView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Width of the flash in pixels, 120dp by default. It is subtracted from the travel distance
     * and gives the mirrored start offset, but it does not resize the view.
     */
    private int widthPx;
    /**
     * True from startLoading until the animator ends or is cancelled; while true, further
     * startLoading calls return at once.
     */
    private boolean loading;
    private float baseTranslation = 0;
    private ValueAnimator animator;
    private int parentWidth;
    private SimpleAnimatorListener animatorListener;
    private float durationRatio = 1.5f;
    private long durationMin = 200;
    private long durationMax = 600;
    private boolean mirrorStart;
    private boolean reversed;
    private float pendingTranslation;
    private boolean hideOnFinish = true;

    public FlashView(Context context) {
        super(context);
        initView(context);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private void hideIfNeeded() {
        if (hideOnFinish) {
            // INVISIBLE rather than GONE, so the view keeps its layout space and its last
            // translationX until the next sweep.
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, this);
        }
    }

    private void initView(Context context) {
        setScaleType(ScaleType.FIT_XY);
        setWidthPx(DensityUtils.dp2px(context, 120));
    }

    public long getDurationMax() {
        return durationMax;
    }

    public long getDurationMin() {
        return durationMin;
    }

    public float getDurationRatio() {
        return durationRatio;
    }

    public int getWidthPx() {
        return widthPx;
    }

    public FlashView setHideOnFinish(boolean hide) {
        this.hideOnFinish = hide;
        return this;
    }

    public FlashView setDurationMax(long durationMax) {
        this.durationMax = durationMax;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Records the parent's width once the view has a non-zero size; the cast requires the
            // parent to be a ViewGroup.
            parentWidth = ((ViewGroup) (getParent())).getWidth();
        }
    }

    public FlashView setDurationRatio(float durationRatio) {
        this.durationRatio = durationRatio;
        return this;
    }

    public FlashView setMirrorStart(boolean mirrorStart) {
        this.mirrorStart = mirrorStart;
        return this;
    }

    public FlashView setWidthPx(int widthPx) {
        this.widthPx = widthPx;
        return this;
    }

    /**
     * Animates translationX towards offset minus widthPx; ignored while running
     * or when offset is smaller than widthPx.
     */
    public void startLoading(float offset) {
        // Example with widthPx 360 and durationRatio 1.5: offset 1000 gives a limit of 640 and a
        // raw duration of 960 ms, clamped to 600. Offset 450 gives 90 and 135 ms, raised to 200.
        // Offset 300 returns here.
        if (offset < widthPx || loading) return;
        final float translationLimit = offset - widthPx;
        long duration;
        float translation;

        // With reversed set, the target is negated, so the sweep runs left by the same distance.
        if (reversed) {
            duration = Math.abs(((long) (durationRatio * translationLimit)));
            translation = -1 * translationLimit;
        } else {
            duration = Math.abs(((long) (durationRatio * translationLimit)));
            translation = translationLimit;
        }

        LiveCommonUtils2.LiveLog.logInfo("startLoading: " + translation + ", duration: " + duration);

        float mirrorStartTranslation = mirrorStart ? (-widthPx) : 0f;
        loading = true;

        if (duration < durationMin) duration = durationMin;
        else if (duration > durationMax) duration = durationMax;
        pendingTranslation = translation;
        animator = ValueAnimator.ofFloat(mirrorStartTranslation, translation);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setTranslationX(value);
            }
        });

        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is restored at start because an earlier sweep may have left the view
                // invisible.
                ViewUtils.showViews(FlashView.this);
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel clear loading, so a cancelled sweep does not block the next
                // startLoading call.
                loading = false;
                hideIfNeeded();
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                loading = false;
                hideIfNeeded();
                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animation);
                }
            }
        });
        animator.start();
    }

    public void setAnimatorListener(SimpleAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /**
     * No-op adapter for Animator.AnimatorListener, so callers override only the callbacks they
     * need; startLoading does not forward onAnimationRepeat.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
