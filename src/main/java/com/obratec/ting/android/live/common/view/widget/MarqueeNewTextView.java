/*
 * Shows single-line text that, when its measured width exceeds the view width, scrolls left by
 * drawing the text twice in onDraw with a 30dp gap between the copies. beginScroll decides whether
 * scrolling is needed and posts mScrollRunnable. That runnable advances mOffset by 1dp about every
 * 16 ms and counts one pass each time a full text width plus gap has scrolled. After mMarqueeCount
 * passes, finishMarquee stops the scroll and restores the chosen ellipsize. stopInternal removes
 * both runnables and is used by setTextStr, restartMarquee, reset and detach.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文本：文字宽度超过视图宽度时横向滚动，可限定滚动次数，滚动结束后按设置的省略方式显示。
 */
public class MarqueeNewTextView extends AppCompatTextView {

    public interface MarqueeCallback {
        void onIdle();

        void onStart();

        void onFinish();
    }

    private static final int GAP_DP = 30;
    private static final float SPEED_DP_PER_FRAME = 1f;

    private String mTextStr = "";
    private int mViewWidth;
    private int mViewHeight;
    /**
     * The default of -1 means the scroll never stops by itself.
     */
    private int mMarqueeCount = -1;
    private int mPlayedCount;
    /**
     * Pixels scrolled in the current pass; it returns to 0 when a pass completes.
     */
    private float mOffset;
    private boolean mRunning;
    private int mStartColor;
    private int mEndColor;
    private boolean mUseGradient;
    private TextUtils.TruncateAt mEllipsize;
    @Nullable
    private MarqueeCallback mCallback;

    /**
     * Kept as a field so a later startMarquee can cancel a pending delayed start.
     */
    private final Runnable mStartRunnable = this::beginScroll;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once stopInternal or finishMarquee clears mRunning, the loop ends without reposting.
            if (!mRunning) {
                return;
            }
            float textWidth = getTextWidth();
            float gap = GAP_DP * getResources().getDisplayMetrics().density;
            mOffset += SPEED_DP_PER_FRAME * getResources().getDisplayMetrics().density;
            // Example at density 2 with 400 px text: the gap is 60 and each frame adds 2, so a
            // pass takes 230 frames. The second copy has then reached the first copy's start, so
            // the reset to 0 shows no jump.
            if (mOffset >= textWidth + gap) {
                mOffset = 0;
                mPlayedCount++;
                // A count of 0 or less never ends the scroll here.
                if (mMarqueeCount > 0 && mPlayedCount >= mMarqueeCount) {
                    finishMarquee();
                    return;
                }
            }
            invalidate();
            // Reposts itself at roughly 60 frames per second while running.
            postDelayed(this, 16);
        }
    };

    public MarqueeNewTextView(Context context) {
        this(context, null);
    }

    public MarqueeNewTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeNewTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Keeps text set from XML attributes so the width checks measure it.
        if (getText() != null) {
            mTextStr = getText().toString();
        }
    }

    public void setICallback(@Nullable MarqueeCallback callback) {
        mCallback = callback;
    }

    /**
     * Positive sizes given here take priority over getWidth and getHeight, which are still 0
     * before layout.
     */
    public void setViewSize(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        updateShader();
    }

    /**
     * 滚动次数，小于等于 0 为一直滚动
     */
    public void setMarqueeCount(int count) {
        mMarqueeCount = count;
    }

    public void setMyEllipsize(TextUtils.TruncateAt ellipsize) {
        mEllipsize = ellipsize;
    }

    /**
     * 文字从左到右的渐变色
     */
    public void setColors(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mUseGradient = true;
        updateShader();
        invalidate();
    }

    /**
     * 设置文字并停止当前滚动
     */
    public void setTextStr(String text) {
        stopInternal();
        setTextOnly(text);
    }

    /**
     * 只换文字，不改变滚动状态
     */
    public void setTextOnly(String text) {
        // Null becomes an empty string, so measuring and drawing never see null.
        mTextStr = text == null ? "" : text;
        setText(mTextStr);
        updateShader();
    }

    public int measureTextWidth(String text) {
        if (text == null) {
            return 0;
        }
        // Rounds up, so text 300.2 px wide counts as 301 and does not fit a 300 px view.
        return (int) Math.ceil(getPaint().measureText(text));
    }

    public int getTextWidth() {
        return measureTextWidth(mTextStr);
    }

    public void startMarquee() {
        startMarquee(0);
    }

    public void startMarquee(long delayMs) {
        // Drops a pending delayed start so only the latest call begins scrolling.
        removeCallbacks(mStartRunnable);
        if (delayMs > 0) {
            postDelayed(mStartRunnable, delayMs);
        } else {
            beginScroll();
        }
    }

    public void restartMarquee() {
        stopInternal();
        startMarquee();
    }

    public void reset() {
        stopInternal();
        mTextStr = "";
        setText("");
        if (mCallback != null) {
            mCallback.onIdle();
        }
    }

    private void beginScroll() {
        // Before layout and without setViewSize, the width is 0. Any non-empty text then scrolls,
        // and empty text reports onIdle.
        int width = mViewWidth > 0 ? mViewWidth : getWidth();
        if (getTextWidth() <= width) {
            // 文字放得下，不需要滚动
            if (mCallback != null) {
                mCallback.onIdle();
            }
            return;
        }
        // Clears TextView ellipsizing. finishMarquee puts back only a non-null mEllipsize, so
        // otherwise the text stays without ellipsis after scrolling.
        setEllipsize(null);
        mPlayedCount = 0;
        mOffset = 0;
        mRunning = true;
        if (mCallback != null) {
            mCallback.onStart();
        }
        // Removes a queued frame so a restart never runs two frame loops.
        removeCallbacks(mScrollRunnable);
        post(mScrollRunnable);
    }

    private void finishMarquee() {
        mRunning = false;
        mOffset = 0;
        if (mEllipsize != null) {
            setEllipsize(mEllipsize);
        }
        invalidate();
        if (mCallback != null) {
            mCallback.onFinish();
        }
    }

    private void stopInternal() {
        removeCallbacks(mStartRunnable);
        removeCallbacks(mScrollRunnable);
        mRunning = false;
        mOffset = 0;
    }

    private void updateShader() {
        Paint paint = getPaint();
        if (!mUseGradient) {
            paint.setShader(null);
            return;
        }
        // The gradient spans the text width, capped at the view width when that is set, and is at
        // least 1 px. Text 400 with view 300 gives a 300 px gradient, and CLAMP keeps the end
        // color past it.
        int width = Math.max(1, Math.min(getTextWidth(), mViewWidth > 0 ? mViewWidth : getTextWidth()));
        paint.setShader(new LinearGradient(0, 0, width, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mRunning) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = mViewHeight > 0 ? mViewHeight : getHeight();
        // Centers the text vertically. Height 40 with ascent -28 and descent 8 gives a baseline of
        // 20 + 10 = 30.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        float gap = GAP_DP * getResources().getDisplayMetrics().density;
        float x = getPaddingLeft() - mOffset;
        canvas.drawText(mTextStr, x, baseline, paint);
        // The second copy trails the first by the gap and fills the space the first one leaves.
        canvas.drawText(mTextStr, x + getTextWidth() + gap, baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the frame loop and any pending start so nothing keeps posting while detached. No
        // callback is notified.
        stopInternal();
    }
}
