/*
 * Draws a highlight bitmap sweeping left to right across the text while a linear 0–1 ValueAnimator
 * runs. The update listener turns the animated fraction into source and destination column ranges
 * and calls invalidate(). onDraw then lazily decodes the bitmap into a weak reference and copies
 * that slice over the text. When a pass ends, the end listener posts this view's run() after 1200
 * ms for a second pass and then stops, with repeatCount as the shared counter. Calling run() while
 * attached starts a pass; detaching cancels everything and clears the bitmap reference.
 */
package com.obratec.ting.android.live.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

import app.resources2.DrawableIds;
import app.stats2.DensityUtils;

/**
 * 头衔文字上扫过的高光动画
 */
public class HonorTextView extends AppCompatTextView implements Runnable {

    private static final String TAG = HonorTextView.class.getSimpleName();
    /**
     * Pixel width of the decoded highlight, set in prepareBitmap; the sweep math needs it before
     * the bitmap is drawn.
     */
    private int sourceWidth;
    /**
     * Travel distance of the sweep: view width plus bitmap width, so the highlight enters fully
     * from the left and leaves fully off the right.
     */
    private int totalWidth;
    private WeakReference<Bitmap> bitmapRef;
    private Rect srcRect;
    private Rect destRect;

    private int sourceLeft;
    private int sourceRight;
    private int destLeft;
    private int destRight;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);

    /**
     * Pass counter: 1 during the first sweep and 2 during the repeat; it goes back to 1 on cancel,
     * after the second end, and in resetAnimation.
     */
    private int repeatCount = 1;

    private boolean attached;

    private boolean running = false;

    public HonorTextView(Context context) {
        super(context);

        initAnimator();
    }

    public HonorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAnimator();
    }

    private void initAnimator() {

        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Logger.i(TAG, "HonorTextView onAnimationCancel ");
                repeatCount = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                Logger.i(TAG, "HonorTextView onAnimationEnd ");

                // After the first pass (count 1) one more pass is scheduled through run() after
                // 1200 ms; after the second (count 2) it resets, so each start gives two sweeps.
                if (repeatCount < 2) {
                    repeatCount++;
                    postDelayed(HonorTextView.this, 1200);
                } else {
                    repeatCount = 1;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames arriving while detached or not visible leave the slice fields unchanged
                // and request no redraw.
                if (attached && getVisibility() == VISIBLE) {
                    float progress = animation.getAnimatedFraction();
                    destRight = (int) ((sourceWidth + getWidth()) * progress);
                    // Example with view width 200 and sourceWidth 50 (totalWidth 250): fraction
                    // 0.1 gives pro 25, drawing bitmap columns 25–50 at 0–25; 0.6 gives pro 150,
                    // the whole bitmap at 100–150; 0.9 gives pro 225, columns 0–25 at 175–200 as
                    // it leaves.
                    int pro = (int) (progress * totalWidth);

                    if (pro <= sourceWidth) {
                        sourceLeft = (sourceWidth - pro);
                        sourceRight = sourceWidth;
                        destLeft = 0;
                        destRight = pro;
                    } else if (pro > sourceWidth && pro <= getWidth()) {
                        sourceLeft = 0;
                        sourceRight = sourceWidth;
                        destLeft = (pro - sourceWidth);
                        destRight = pro;
                    } else {
                        sourceLeft = 0;
                        sourceRight = (sourceWidth - (pro - getWidth()));
                        destLeft = getWidth() - sourceRight;
                        destRight = getWidth();
                    }

                    Logger.i(TAG, HonorTextView.this.toString());

                    invalidate();
                }
            }
        });
    }

    /**
     * Decodes the highlight only when the weak reference is empty, so it is decoded again after
     * detach clears it or after the garbage collector reclaims it.
     */
    private void prepareBitmap() {
        if (srcRect == null) {
            srcRect = new Rect();
        }
        if (destRect == null) {
            destRect = new Rect();
        }

        if (bitmapRef != null && bitmapRef.get() != null) {
            return;
        }

        getWidth();
        int maxH = getHeight();
        // Before layout the height is 0, so 30 dp serves as the fallback limit.
        if (maxH == 0) {
            maxH = DensityUtils.dp2px(getContext(), 30);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.outHeight = 0;
        options.outWidth = 0;

        options.inSampleSize = 1;
        options.inBitmap = null;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, giving the
        // sizes for the sweep before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), DrawableIds.live_img_honor_highlight, options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        sourceWidth = outWidth;
        // Uses the width at decode time; the sweep keeps this value until the bitmap is decoded
        // again.
        totalWidth = getWidth() + sourceWidth;
        if (outHeight > maxH) {
            int ratio = 1;
            while (outHeight / ratio > maxH) {
                ratio *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        // Full decode with inSampleSize left at 1, so the bitmap keeps its resource-scaled size.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.live_img_honor_highlight, options);
        bitmapRef = new WeakReference<>(bitmap);
    }

    private void startAnimation() {
        animator.start();
    }

    public void resetAnimation() {
        animator.cancel();
        // ValueAnimator.cancel() also fires onAnimationEnd, which posts this view again; removing
        // callbacks after cancel drops that post, and resetting repeatCount undoes its increment.
        removeCallbacks(this);
        removeCallbacks(restartTask);

        repeatCount = 1;

        invalidate();
    }

    private final Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            if (attached) {
                startAnimation();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the reset so any run() or update frame still in flight does nothing.
        attached = false;
        super.onDetachedFromWindow();
        resetAnimation();
        if (bitmapRef != null) {
            bitmapRef.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text is drawn first by super, so the highlight lies on top, and only while a pass is
        // running.
        if (attached && animator.isRunning()) {
            prepareBitmap();
            Bitmap bitmap = null;
            if (bitmapRef != null) {
                bitmap = bitmapRef.get();
            }

            if (bitmap != null) {
                srcRect.left = sourceLeft;
                srcRect.right = sourceRight;
                srcRect.top = 0;
                // The full bitmap height is stretched to the view height, while the horizontal
                // slice keeps a 1:1 width.
                srcRect.bottom = bitmapRef.get().getHeight();

                destRect.left = destLeft;
                destRect.right = destRight;
                destRect.bottom = getHeight();
                destRect.top = 0;

                canvas.drawBitmap(bitmap, srcRect, destRect, null);
            }
        }
    }

    @Override
    public void run() {
        if (attached) {
            // Drops any other queued post of this runnable so a single pass starts.
            removeCallbacks(this);
            startAnimation();
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Printed on every animation frame by the update listener to trace the slice values.
        return "HonorTextView{" +
                "mSourceLeft=" + sourceLeft +
                ", mSourceRight=" + sourceRight +
                ", mDesLeft=" + destLeft +
                ", mDesRight=" + destRight +
                ", mSourceWidth=" + sourceWidth +
                ", mTotalWidth=" + totalWidth +
                '}';
    }
}
