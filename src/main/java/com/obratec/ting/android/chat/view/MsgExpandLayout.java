/*
 * RelativeLayout that shows and hides itself by animating its own layout height between 0 and its
 * natural height. The natural height is cached on the first pre-draw, or measured on demand in
 * expand or collapse, and reused after that. animateHeight runs a ValueAnimator or jumps straight
 * to the end value, and applyHeight writes each value into the layout params. At the end of a
 * collapse, applyHeight restores wrap_content and sets the view to GONE.
 */
package com.obratec.ting.android.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class MsgExpandLayout extends RelativeLayout {

    private View contentView;

    /**
     * Cached once and never refreshed, so every later expand grows back to the same height even if
     * the content changes.
     */
    private int cachedHeight;
    private boolean needsMeasure;
    private long animationDuration;
    private boolean animEnabled = true;
    private ValueAnimator heightAnimator;

    public MsgExpandLayout(Context context) {
        this(context, null);
    }

    public MsgExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        contentView = this;
        needsMeasure = true;
        animationDuration = 300;
        registerPreDrawListener();
    }

    private void registerPreDrawListener() {
        contentView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // A height already set by expand or collapse before the first draw is
                        // kept.
                        if (cachedHeight <= 0) {
                            cachedHeight = contentView.getMeasuredHeight();
                        }
                        // the height is captured on the first draw only
                        contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * With the animation off, expand and collapse jump straight to the end height.
     */
    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    /**
     * Shows the layout and grows it to its full height (measured now if the first draw did not
     * record one).
     */
    public void expand() {
        setVisibility(View.VISIBLE);
        if (cachedHeight <= 0) {
            // The width falls back to the screen width when the view is not laid out yet, and the
            // height is unbounded so the content reports its full height.
            int widthSpec = MeasureSpec.makeMeasureSpec(
                    getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
            measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cachedHeight = getMeasuredHeight();
        }
        animateHeight(getCurrentHeight(), cachedHeight, false);
    }

    /**
     * Shrinks the layout to no height and hides it at the end.
     */
    public void collapse() {
        // A hidden layout is already collapsed, so nothing is animated.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (cachedHeight <= 0) {
            cachedHeight = getMeasuredHeight();
        }
        animateHeight(getCurrentHeight(), 0, true);
    }

    private int getCurrentHeight() {
        if (getVisibility() != View.VISIBLE) {
            return 0;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // A fixed height from an earlier animation step takes precedence. With wrap or match
        // values, which are negative, the laid-out height is used.
        return params != null && params.height >= 0 ? params.height : getHeight();
    }

    private void animateHeight(int from, int to, final boolean hideAtEnd) {
        // Cancelling the running animator lets a reversal start from the height reached so far
        // rather than jumping.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        // Equal start and end heights, such as collapsing a view already at 0, apply the final
        // state at once, which includes hiding.
        if (!animEnabled || animationDuration <= 0 || from == to) {
            applyHeight(to, hideAtEnd);
            return;
        }
        heightAnimator = ValueAnimator.ofInt(from, to);
        heightAnimator.setDuration(animationDuration);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The end value is applied with the hide flag, the steps before it only resize.
                applyHeight(value, hideAtEnd && animation.getAnimatedFraction() >= 1f);
            }
        });
        heightAnimator.start();
    }

    private void applyHeight(int height, boolean hide) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // On hide, the height goes back to wrap_content, so expand can measure the content
            // afresh, while GONE keeps it from taking any space.
            params.height = hide ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            setLayoutParams(params);
        }
        if (hide) {
            setVisibility(View.GONE);
        }
    }
}
