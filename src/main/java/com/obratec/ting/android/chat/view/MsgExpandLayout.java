package com.obratec.ting.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that records its own measured height once, at its first pre-draw.
 */
public class MsgExpandLayout extends RelativeLayout {

    private View contentView;

    private int cachedHeight;
    private boolean needsMeasure;
    private long animationDuration;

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
        // The layout observes itself, not a child.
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
                        // The listener is removed after this first call. If the measured height is
                        // 0 at that point, cachedHeight stays 0.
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
}
