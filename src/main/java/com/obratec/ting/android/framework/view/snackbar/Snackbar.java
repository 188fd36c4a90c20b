/*
 * Adds itself to the activity's content view as an overlay pinned to its top or bottom, with the
 * custom view inside, and removes itself again. showInternal attaches it and slides it in, onShown
 * starts the timed dismiss, dismissInternal slides it out and finishDismiss detaches it; isShowing
 * and isDismissed keep these steps from running twice or out of order. The event listener hears
 * each step, and the touch handlers turn a sideways drag into a swipe that dismisses the bar.
 */
package com.obratec.ting.android.framework.view.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.view.snackbar.layouts.SnackbarLayout;

import listener.SnackbarListener;

/**
 * A bar laid over an activity's content, at its top or bottom, holding a custom view. It slides
 * in, stays for its duration (none when the duration is not positive) and slides out; it can be
 * swiped away sideways. Its steps are told to a {@link SnackbarListener}.
 */
public class Snackbar extends SnackbarLayout {

    public enum Position {
        TOP, BOTTOM
    }

    public interface SwipeListener {
        void onSwipeToDismiss();
    }

    private static final long ANIMATION_DURATION = 300;
    /**
     * Milliseconds before the bar dismisses itself once shown; duration() replaces it.
     */
    private static final long DEFAULT_DURATION = 3000;

    private View customView;
    private long duration = DEFAULT_DURATION;
    private Position position = Position.BOTTOM;
    private boolean swipeToDismiss;
    private SnackbarListener eventListener;
    private SwipeListener swipeListener;
    private boolean showAnimation = true;
    private boolean dismissAnimation = true;
    private boolean isShowing;
    private boolean isDismissed;

    /**
     * Distance in pixels a finger must move sideways before a press counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private boolean swiping;

    /**
     * Posted by onShown and removed at dismiss, so a bar dismissed early has no timed dismiss
     * still waiting.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    protected Snackbar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static Snackbar with(@NonNull Context context) {
        return new Snackbar(context);
    }

    public Snackbar customView(View view) {
        this.customView = view;
        return this;
    }

    public Snackbar swipeToDismiss() {
        this.swipeToDismiss = true;
        return this;
    }

    public Snackbar duration(long durationMs) {
        this.duration = durationMs;
        return this;
    }

    public Snackbar position(Position position) {
        this.position = position;
        return this;
    }

    public Snackbar eventListener(SnackbarListener listener) {
        this.eventListener = listener;
        return this;
    }

    public Snackbar clickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }

    public Snackbar swipeListener(SwipeListener listener) {
        this.swipeListener = listener;
        return this;
    }

    public Snackbar showAnimation(boolean withAnimation) {
        this.showAnimation = withAnimation;
        return this;
    }

    public Snackbar dismissAnimation(boolean withAnimation) {
        this.dismissAnimation = withAnimation;
        return this;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isDismissed() {
        return isDismissed;
    }

    public void show(Activity activity) {
        showInternal(activity, false);
    }

    /** Shows the bar in place of one that was just dismissed by {@link #dismissByReplace()}. */
    public void showByReplace(Activity activity) {
        showInternal(activity, true);
    }

    private void showInternal(Activity activity, boolean byReplace) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // A bar already on screen, or still sliding out, is not added again; isShowing only turns
        // false once finishDismiss has removed it.
        if (root == null || isShowing) {
            return;
        }
        // The parent check keeps a second show from adding the custom view again, since a view
        // that has a parent cannot be added to another one.
        if (customView != null && customView.getParent() == null) {
            ViewGroup.LayoutParams lp = customView.getLayoutParams();
            // The custom view starts from its own layout params when it has them, else it fills
            // the width and wraps its height.
            addView(customView, lp != null ? new LayoutParams(lp)
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setMaxWidth(DisplaySizeHelper.getScreenWidth(activity, 1f));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (position == Position.TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        root.addView(this, params);
        isShowing = true;
        // Clearing isDismissed lets a bar that was dismissed before be shown again.
        isDismissed = false;
        if (eventListener != null) {
            if (byReplace) {
                eventListener.onShowByReplace(this);
            } else {
                eventListener.onShow(this);
            }
        }
        if (!showAnimation) {
            onShown();
            return;
        }
        // The height is read in a posted task, not here, because right after addView the new bar
        // has not been laid out and its height is still 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Starts one full height off its edge, above the top or below the bottom, and
                // slides to 0.
                float from = position == Position.TOP ? -getHeight() : getHeight();
                setTranslationY(from);
                animate().translationY(0).setDuration(ANIMATION_DURATION)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                onShown();
                            }
                        }).start();
            }
        });
    }

    private void onShown() {
        // A bar dismissed while still sliding in gets no onShown event and no timer.
        if (isDismissed) {
            return;
        }
        if (eventListener != null) {
            eventListener.onShown(this);
        }
        // A duration of zero or less leaves the bar up until dismiss is called or it is swiped
        // away.
        if (duration > 0) {
            postDelayed(dismissRunnable, duration);
        }
    }

    public void dismiss() {
        dismissInternal(false);
    }

    /** Dismisses the bar because another bar takes its place. */
    public void dismissByReplace() {
        dismissInternal(true);
    }

    /** Dismisses the bar, with or without its slide-out animation. */
    public void hide(boolean withAnimation) {
        dismissAnimation = withAnimation;
        dismiss();
    }

    private void dismissInternal(boolean byReplace) {
        // Dismissing twice, or a bar never shown, does nothing; isDismissed is set before the
        // listener runs, so calls made from inside it also return here.
        if (isDismissed || !isShowing) {
            return;
        }
        isDismissed = true;
        removeCallbacks(dismissRunnable);
        if (eventListener != null) {
            if (byReplace) {
                eventListener.onDismissByReplace(this);
            } else {
                eventListener.onDismiss(this);
            }
        }
        // With no animation wanted, or no height to slide by, the bar is removed at once.
        if (!dismissAnimation || getHeight() == 0) {
            finishDismiss();
            return;
        }
        float to = position == Position.TOP ? -getHeight() : getHeight();
        animate().translationY(to).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishDismiss();
                    }
                }).start();
    }

    /**
     * Listener order on removal: onBeforeDismiss while still attached, then onAfterDismiss and
     * onDismissed once detached and isShowing is false.
     */
    private void finishDismiss() {
        if (eventListener != null) {
            eventListener.onBeforeDismiss(this);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        isShowing = false;
        if (eventListener != null) {
            eventListener.onAfterDismiss(this);
            eventListener.onDismissed(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeToDismiss) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    swiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the finger passes the slop sideways, the bar takes the gesture away
                    // from its children, such as a button in the custom view.
                    if (Math.abs(ev.getRawX() - downX) > touchSlop) {
                        swiping = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeToDismiss || isDismissed) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                swiping = false;
                super.onTouchEvent(ev);
                // Returning true on down keeps the following moves coming to the bar even when it
                // is not clickable; super still sees the down for press and click handling.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getRawX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop) {
                    swiping = true;
                    // the press turns into a swipe: no click follows
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    setTranslationX(dx);
                    // Fades with distance: a 100 px drag on a 400 px wide bar gives alpha 0.75;
                    // max(1, width) avoids dividing by zero.
                    setAlpha(Math.max(0f, 1f - Math.abs(dx) / Math.max(1, getWidth())));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(getTranslationX()) > getWidth() / 3f) {
                        if (swipeListener != null) {
                            swipeListener.onSwipeToDismiss();
                        }
                        // The bar has already moved sideways, so it is removed without the
                        // slide-out.
                        dismissAnimation = false;
                        dismiss();
                    } else {
                        // A shorter drag slides the bar back to its place and makes it fully
                        // opaque again.
                        animate().translationX(0).alpha(1f).setDuration(ANIMATION_DURATION)
                                .setListener(null).start();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
