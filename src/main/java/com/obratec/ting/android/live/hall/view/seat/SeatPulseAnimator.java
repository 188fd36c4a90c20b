/*
 * Pulses a view by scaling both axes from normal size up to 1.2 times and back, with one
 * AnimatorSet playing a scaleX and a scaleY animator together. Each start cancels the running set
 * and builds a new one. Outside listeners sit in a list and are reached through one proxy
 * listener, which is carried from each set to the next. The repeat count is read only when start
 * builds the animators.
 */
package com.obratec.ting.android.live.hall.view.seat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public class SeatPulseAnimator {

    /**
     * The keyframes are evenly spaced over each 1000 ms cycle, so the view reaches 1.2 times its
     * size at the 500 ms midpoint and is back to 1.0 at the end.
     */
    private final float[] scaleValues = new float[]{1.0f, 1.2f, 1.0f};
    /**
     * The default is infinite, so a started set does not finish on its own.
     */
    private int repeatCount = ValueAnimator.INFINITE;
    private AnimatorSet animatorSet;

    private void setupAnimator(ObjectAnimator anim) {
        if (anim == null) return;

        // RESTART makes every cycle begin again at 1.0.
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setRepeatCount(repeatCount);
        anim.setDuration(1000);
    }

    public boolean isRunning() {
        return animatorSet!=null&&animatorSet.isRunning();
    }

    /**
     * This also removes the proxy, and start copies listeners from the current set, so
     * addListener2 listeners get no callbacks from later starts.
     */
    public void removeAllListeners(){
        if (animatorSet != null) animatorSet.removeAllListeners();
    }

    public void start(View view) {
        if (view == null) return;
        // Cancelling first stops the old animators before new ones drive the same view properties.
        cancel();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", scaleValues);
        setupAnimator(scaleXAnim);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", scaleValues);
        setupAnimator(scaleYAnim);

        AnimatorSet set = new AnimatorSet();
        if (animatorSet == null) {
            // The proxy is added to the first set; later sets take over the previous set's
            // listeners, so it is never added twice.
            set.addListener(proxyListener);
        } else if (animatorSet.getListeners() != null) {
            for (Animator.AnimatorListener l : animatorSet.getListeners()) {
                set.addListener(l);
            }
        }
        animatorSet = set;

        // playTogether adds the new animators to a fresh set, so scaleX and scaleY stay in
        // step.
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Does nothing when no set exists or the set has already stopped.
     */
    public void cancel() {
        if (isRunning()) {
            animatorSet.cancel();
        }
    }

    ArrayList<Animator.AnimatorListener> listeners = null;

    /**
     * A listener already in the list is not added twice. The proxy loops over this list directly,
     * so adding or removing a listener inside a callback changes the list mid-loop, which
     * ArrayList's iterator rejects.
     */
    public void addListener2(Animator.AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(Animator.AnimatorListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.size() == 0) {
                listeners = null;
            }
        }
    }

    /**
     * Forwards each set event to the listed listeners in the order they were added.
     */
    private final Animator.AnimatorListener proxyListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (listeners != null && !listeners.isEmpty()) {
                for (Animator.AnimatorListener l : listeners) {
                    l.onAnimationStart(animation);
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listeners != null && !listeners.isEmpty()) {
                for (Animator.AnimatorListener l : listeners) {
                    l.onAnimationEnd(animation);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (listeners != null && !listeners.isEmpty()) {
                for (Animator.AnimatorListener l : listeners) {
                    l.onAnimationCancel(animation);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (listeners != null && !listeners.isEmpty()) {
                for (Animator.AnimatorListener l : listeners) {
                    l.onAnimationRepeat(animation);
                }
            }
        }
    };
}
