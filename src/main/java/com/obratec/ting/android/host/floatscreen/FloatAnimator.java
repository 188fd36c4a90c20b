/*
 * Keeps at most one float view on screen through a static instance. Builder gathers the target
 * view, the activity, the animation start values and the position. Builder.start() cancels any
 * earlier instance and stores a new one, and the caller then calls start() on that instance to
 * attach the view to the activity's android.R.id.content and animate it. dismiss() stops the
 * animator set and detaches the view along with its touch listener. DragListener moves the view by
 * translation on top of the margin placement. The callback gets onFailure when the view cannot be
 * attached, and onSuccess when the entry animation ends while the view is still running.
 */
package com.obratec.ting.android.host.floatscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.stats2.DensityUtils;

/**
 * Shows one float view over an activity's content: createBuilder(...)...start() makes it the
 * current one (getInstance()), start() on it puts the view in place and plays the entry animation
 * (scale and alpha from the given values to 1), and cancel() takes it away. While it shows it is
 * "running"; a draggable view follows the finger and keeps its clicks.
 */
public class FloatAnimator {
    /**
     * The current float view. Builder.start() sets it; cancel() clears it, and so does a failed
     * start() without keepAlive.
     */
    private static FloatAnimator instance;

    private final Builder builder;
    /**
     * True from the moment the view is attached until dismiss(). onAnimationEnd reads it because
     * AnimatorSet.cancel() also fires onAnimationEnd.
     */
    private boolean running;
    private AnimatorSet animatorSet;

    private FloatAnimator(Builder builder) {
        this.builder = builder;
    }

    public static FloatAnimator getInstance() {
        return instance;
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Stops the entry animation and removes the current view.
     */
    public static void cancel() {
        // Reads the static and clears it before dismissing, so getInstance() already returns null.
        // With no current view, cancel() does nothing.
        FloatAnimator current = instance;
        instance = null;
        if (current != null) {
            current.dismiss();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        final View target = builder.target;
        // The activity is held weakly. It is null when inActivity() was never called or when the
        // activity has been collected.
        Activity activity = builder.activityRef != null ? builder.activityRef.get() : null;
        if (target == null || activity == null || activity.isFinishing()) {
            // With keepAlive the instance stays current, so start() can be called on it again
            // later.
            if (!builder.keepAlive && instance == this) {
                instance = null;
            }
            if (builder.callback != null) {
                builder.callback.onFailure();
            }
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            if (builder.callback != null) {
                builder.callback.onFailure();
            }
            return;
        }
        // A view that still has a parent cannot be added to another one (addView throws), so it is
        // detached first.
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        // Only the width and height of the view's own params are kept; the margins are replaced
        // below.
        ViewGroup.LayoutParams source = target.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                source != null ? source.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                source != null ? source.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = DensityUtils.getScreenWidth(activity);
        int screenHeight = DensityUtils.getScreenHeight(activity);
        // Example: a width of 1080 px with xRatio 0.1 gives leftMargin 108. A height of 2000 px
        // with the default yRatio 0.7 gives topMargin 1400 plus marginTop.
        params.leftMargin = (int) (screenWidth * builder.xRatio);
        params.topMargin = (int) (screenHeight * builder.yRatio) + builder.marginTop;
        content.addView(target, params);
        if (builder.draggable) {
            target.setOnTouchListener(new DragListener(activity));
        }
        running = true;

        animatorSet = new AnimatorSet();
        // The three properties animate together from their start values to 1. The defaults are 1,
        // so a property left unset does not visibly change.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, builder.scaleXFrom, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, builder.scaleYFrom, 1f),
                ObjectAnimator.ofFloat(target, View.ALPHA, builder.alphaFrom, 1f));
        animatorSet.setDuration(builder.duration);
        // With no interpolator given, the AnimatorSet keeps its default one.
        if (builder.interpolator != null) {
            animatorSet.setInterpolator(builder.interpolator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running && builder.callback != null) {
                    builder.callback.onSuccess();
                }
            }
        });
        animatorSet.start();
    }

    private void dismiss() {
        // Cleared before cancel(), so the onAnimationEnd fired by that cancel does not report
        // onSuccess.
        running = false;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        View target = builder.target;
        // The view is detached only if it is still attached. The touch listener is dropped so a
        // DragListener does not stay on the view.
        if (target != null && target.getParent() instanceof ViewGroup) {
            target.setOnTouchListener(null);
            ((ViewGroup) target.getParent()).removeView(target);
        }
    }

    /**
     * Moves the view with the finger once it has moved past the touch slop; a shorter touch is
     * left to the view's click listeners.
     */
    private final class DragListener implements View.OnTouchListener {
        private final int touchSlop;
        private float downX;
        private float downY;
        /**
         * The translation at the down event, so each drag adds the finger's offset to where
         * earlier drags left the view.
         */
        private float startTranslationX;
        private float startTranslationY;
        private boolean dragging;

        DragListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startTranslationX = v.getTranslationX();
                    startTranslationY = v.getTranslationY();
                    dragging = false;
                    // Not consumed, so the view's own touch handling still sees the down and can
                    // go on to a press and a click.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Example: dx 6 and dy 8 give a distance of 10 px, which starts a drag when
                    // the slop is 8. The pressed look set on the down is cleared once dragging
                    // begins.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        v.setPressed(false);
                    }
                    if (dragging) {
                        v.setTranslationX(startTranslationX + dx);
                        v.setTranslationY(startTranslationY + dy);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // After a drag the up is consumed, so the view performs no click. A touch that
                    // never passed the slop returns false and the click goes through.
                    boolean wasDragging = dragging;
                    dragging = false;
                    return wasDragging;
                default:
                    return false;
            }
        }
    }

    public static class Builder {
        private final Context context;
        private View target;
        private WeakReference<Activity> activityRef;
        private boolean draggable;
        private float scaleXFrom = 1f;
        private float scaleYFrom = 1f;
        private float alphaFrom = 1f;
        private float xRatio;
        /**
         * By default the top edge sits at 70% of the screen height.
         */
        private float yRatio = 0.7f;
        private int marginTop;
        private long duration = 300L;
        private Interpolator interpolator;
        private ActionCallback callback;
        private boolean keepAlive;

        Builder(Context context) {
            this.context = context;
        }

        public Builder target(View view) {
            this.target = view;
            return this;
        }

        public Builder inActivity(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            return this;
        }

        public Builder draggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /** The entry animation's start scale on x; the first argument is the screen axis kind. */
        public Builder scaleXFrom(int screenType, float from) {
            this.scaleXFrom = from;
            return this;
        }

        /**
         * The screenType argument is not read; only the start value is stored.
         */
        public Builder scaleYFrom(int screenType, float from) {
            this.scaleYFrom = from;
            return this;
        }

        public Builder alphaFrom(int screenType, float from) {
            this.alphaFrom = from;
            return this;
        }

        /** Left edge at this fraction of the screen width. */
        public Builder translateX(int screenType, float ratio) {
            this.xRatio = ratio;
            return this;
        }

        /** Top edge at this fraction of the screen height. */
        public Builder translateY(int screenType, float ratio) {
            this.yRatio = ratio;
            return this;
        }

        /** Extra offset from the resting place, in dp: vertical, then horizontal. */
        public Builder margin(int moveType, int topDp, int leftDp) {
            // In px. It replaces any earlier value and is added to topMargin in start().
            this.marginTop = DensityUtils.dpToPx(context, (float) topDp);
            // The left dp are turned into a fraction of the screen width and added to xRatio.
            // Example: 20 dp at density 3 is 60 px, which on 1080 px adds about 0.056.
            // translateX() overwrites xRatio, so calling it after margin() drops this offset.
            this.xRatio += leftDp == 0 ? 0 : DensityUtils.dpToPx(context, (float) leftDp) / (float) DensityUtils.getScreenWidth(context);
            return this;
        }

        public Builder duration(long duration, Interpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public Builder callback(ActionCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Whether the current instance stays after its activity went away, to be shown again. */
        public Builder keepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        /**
         * Makes this float view the current one, replacing (and removing) any earlier one.
         */
        public FloatAnimator start() {
            // Removes any earlier float view first. The new instance shows nothing until start()
            // is called on it.
            cancel();
            instance = new FloatAnimator(this);
            return instance;
        }
    }
}
