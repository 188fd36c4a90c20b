/*
 * Shows a red heart image that either pulses forever or scales once to a target size. Both modes
 * create a new AnimatorSet in animatorSet. Each start first cancels the previous set through
 * stopBeat, so only one runs at a time. Only the one-shot scale set carries animatorListener,
 * which calls the HeartbeatListener when it ends; the pulse has no end callback. Detaching stops
 * the animation and drops the listener.
 */
package com.obratec.ting.android.calravio.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.live.res.DrawableIds;
import app.listview.CountDownHelper;

import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

public class LiveHeartbeatImageView extends AppCompatImageView {

    public interface HeartbeatListener {
        void onBeatEnd();
    }

    private final int duration = 4000;
    private final int repeatMode = ValueAnimator.RESTART;
    private final int repeatCount = ValueAnimator.INFINITE;
    /**
     * Nine values spread evenly over the 4000 ms cycle, so each step takes 500 ms. The pulse peaks
     * at 1.2 and ends at 0.8, the same as its start, so each restart is seamless.
     */
    private final float[] scaleKeyframes = new float[]{0.8F, 0.85F, 1F, 0.75F, 0.9F, 1.2F, 1F, 0.85F, 0.8F};

    /**
     * 记录当前的 scale
     */
    private float currentScale;

    private AnimatorSet animatorSet;
    private HeartbeatListener listener;

    public LiveHeartbeatImageView(Context context) {
        super(context);
        setHeartImage();
    }

    public LiveHeartbeatImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHeartImage();
    }

    public LiveHeartbeatImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHeartImage();
    }

    private void setHeartImage() {
        setImageResource(DrawableIds.live_img_heart_red);
    }

    private void setAnimationData(ObjectAnimator objectAnimator) {
        if (objectAnimator == null) {
            return;
        }
        objectAnimator.setRepeatMode(repeatMode);
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setDuration(duration);
    }

    public void startBeat() {
        stopBeat();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleKeyframes);
        setAnimationData(scaleX);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleKeyframes);
        setAnimationData(scaleY);

        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the Y animator updates currentScale, and the value is read only for logging
                // in startScaleAnimation.
                currentScale = (float) animation.getAnimatedValue();
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    public boolean isBeating() {
        // The pulse repeats infinitely, so it keeps running until cancelled; a scale set stops
        // running after its 600 ms.
        return animatorSet != null && animatorSet.isRunning();
    }


    public void startScaleAnimation(float scale) {
        stopBeat();

        /**
         * 调小或者放大
         */
        FriendsModeHelper.logLoveChoose("heatbeat: current float size: " + currentScale);

        // With one value, the animator starts from the view's current scale, so the change
        // continues from wherever the pulse was stopped.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", scale);
        scaleX.setDuration(600);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", scale);
        scaleY.setDuration(600);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public LiveHeartbeatImageView setListener(HeartbeatListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopBeat runs while listener is still set, so a scale set cancelled here can still
        // report onBeatEnd.
        stopBeat();
        listener = null;
        CountDownHelper.TraceLogger.log("heatbeat: onDetachedFromWindow, stop beat");
    }

    public void stopBeat() {
        if (isBeating()) {
            // Cancelling a set also ends it, so a running scale set still fires animatorListener.
            animatorSet.cancel();
        }
    }

    Animator.AnimatorListener animatorListener = new FriendsModeHelper.EmptyAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            FriendsModeHelper.logLoveChoose("scale onAnimationEnd");
            if (listener != null) {
                listener.onBeatEnd();
            }
        }
    };

}
