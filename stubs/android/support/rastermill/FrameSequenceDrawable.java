// Stand-in for android.support.rastermill.FrameSequenceDrawable (AOSP framesequence, native,
// served by no public registry). It shows the first (and, with the FrameSequence stand-in, only)
// frame; start() runs the loop rules over that one frame, so a finite animation still reports
// onFinished to its listener and an endless one keeps running until stop().
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    /** Play once, then stop. */
    public static final int LOOP_ONCE = 1;
    /** Repeat until stop(). */
    public static final int LOOP_INF = 2;
    /** Use the loop count the sequence itself names (0: forever). */
    public static final int LOOP_DEFAULT = 3;
    /** Play setLoopCount(int) times. */
    public static final int LOOP_FINITE = 4;

    private static final long MIN_DELAY_MS = 20;

    private final FrameSequence frameSequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap frontBitmap;
    private int loopBehavior = LOOP_DEFAULT;
    private int loopCount = 1;
    private int currentLoop;
    private int currentFrame;
    private boolean running;
    private boolean destroyed;
    private boolean handleSetVisible = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private OnFinishedListener onFinishedListener;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        if (frameSequence == null) {
            throw new IllegalArgumentException();
        }
        this.frameSequence = frameSequence;
        frontBitmap = Bitmap.createBitmap(frameSequence.getWidth(), frameSequence.getHeight(),
                Bitmap.Config.ARGB_8888);
        frameSequence.getFrame(0, frontBitmap, -1);
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** When false, visibility changes (e.g. from an ImageView) no longer start or stop it. */
    public void setHandleSetVisible(boolean handleSetVisible) {
        this.handleSetVisible = handleSetVisible;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType == null ? ImageView.ScaleType.FIT_XY : scaleType;
        invalidateSelf();
    }

    public int getFrameCount() {
        return frameSequence.getFrameCount();
    }

    /** Shows the given frame; the stand-in holds only frame 0. */
    public void seekTo(int frame) {
        currentFrame = Math.max(0, Math.min(frame, getFrameCount() - 1));
        invalidateSelf();
    }

    /** The frame currently shown; null once destroyed. */
    public Bitmap getCurrentBitmap() {
        return frontBitmap;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        stop();
        destroyed = true;
        frontBitmap = null;
    }

    @Override
    public void start() {
        if (destroyed || running) {
            return;
        }
        running = true;
        currentLoop = 0;
        // Each pass here lasts a fixed MIN_DELAY_MS and shows no new frame. The AOSP drawable
        // instead decodes the following frames on a background thread and waits the delay each
        // frame returns.
        scheduleSelf(this, SystemClock.uptimeMillis() + MIN_DELAY_MS);
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            unscheduleSelf(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** End of one pass over the frames: loop again or finish, by the loop rules. */
    @Override
    public void run() {
        if (!running) {
            return;
        }
        currentLoop++;
        boolean finished;
        if (loopBehavior == LOOP_ONCE) {
            finished = true;
        } else if (loopBehavior == LOOP_FINITE) {
            finished = currentLoop >= loopCount;
        } else if (loopBehavior == LOOP_DEFAULT) {
            int defaultCount = frameSequence.getDefaultLoopCount();
            finished = defaultCount > 0 && currentLoop >= defaultCount;
        } else {
            finished = false;
        }
        if (finished) {
            running = false;
            if (onFinishedListener != null) {
                onFinishedListener.onFinished(this);
            }
        } else {
            scheduleSelf(this, SystemClock.uptimeMillis() + MIN_DELAY_MS);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!handleSetVisible) {
            return changed;
        }
        if (!visible) {
            stop();
        } else if (restart || changed) {
            stop();
            start();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = frontBitmap;
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(bounds);
        if (scaleType == ImageView.ScaleType.CENTER) {
            matrix.setTranslate(dst.centerX() - src.centerX(), dst.centerY() - src.centerY());
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER
                || scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(dst.width() / src.width(), dst.height() / src.height());
            matrix.setScale(scale, scale);
            matrix.postTranslate(dst.centerX() - src.width() * scale / 2,
                    dst.centerY() - src.height() * scale / 2);
        } else {
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence.getHeight();
    }

    @Override
    public int getOpacity() {
        return frameSequence.isOpaque() ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
