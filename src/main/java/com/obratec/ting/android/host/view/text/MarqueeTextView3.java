/*
 * Chooses between a scrolling marquee and an end ellipsis after each layout, and switches to end
 * ellipsis while the view is detached or hidden. The view always reports itself focused so that
 * the marquee can run. Text wider than the view always gets the marquee; text that fits gets it
 * only when auto start loop is true. Two flags record which event paused the marquee so that
 * attaching or showing again can restore it.
 */
package com.obratec.ting.android.host.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obratec.ting.android.host.HostStyleables;

public class MarqueeTextView3 extends TextView {

    /**
     * When false, text that fits gets an end ellipsis, and a paused marquee is not resumed.
     */
    private boolean autoStartLoop = true;
    private boolean pausedByVisibility = false;
    private boolean pausedByDetach = false;

    public MarqueeTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, HostStyleables.MarqueeTextView3);
        autoStartLoop = ta.getBoolean(HostStyleables.MarqueeTextView3_host_auto_start_loop, true);
        ta.recycle();
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // No left fade, so the start edge of the scrolled text stays sharp.
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final Paint paint = getPaint();
        if (paint != null) {
            final CharSequence text = getText();
            // Measures the whole string as one line with the current paint; null text counts as
            // empty.
            final float width = paint.measureText(text == null ? "" : text.toString());
            if (width > getMeasuredWidth()) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                if (autoStartLoop) {
                    setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
    }

    @Override
    public void setFadingEdgeLength(int length) {
        super.setFadingEdgeLength(length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running marquee is paused and flagged.
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            pausedByDetach = true;
            setEllipsize(TextUtils.TruncateAt.END);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            if (autoStartLoop) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            // The flag clears even when autoStartLoop keeps the marquee off.
            pausedByDetach = false;
        }
    }

    /**
     * 不可见时暂停跑马灯，重新可见时恢复
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown requires this view and every ancestor to be visible, so hiding a parent also
        // pauses the marquee.
        if (isShown()) {
            if (pausedByVisibility && autoStartLoop) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            pausedByVisibility = false;
        } else {
            if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
                pausedByVisibility = true;
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
