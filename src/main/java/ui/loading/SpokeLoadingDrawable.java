/*
 * Draws a 12-spoke loading spinner. Its ValueAnimator turns a running count into a rotation that
 * snaps to 30° steps, so the spokes jump from one position to the next rather than turning
 * smoothly. Each spoke is a capsule path, cached until the bounds change, and spokes fade in
 * opacity around the circle. start() attaches this drawable as the update listener and stop()
 * detaches it again.
 */
package ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpokeLoadingDrawable extends AbstractPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int width = 0, height = 0;
    protected Path spokePath;
    protected ValueAnimator animator;
    protected int rotation = 0;

    public SpokeLoadingDrawable() {
        spokePath = new Path();
        // Counts from 30 to 3600 over 10 seconds at a linear rate, about 357° per second, or one
        // 30° step every 84ms. Since 3600 is ten full turns, the restart to 30 reads as just the
        // next step.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // For a width of 88, borderWidth is 4, so the capsule spans x 64 to 88 at mid-height. It
        // always has a minimum thickness of 1.
        float borderWidth = Math.max(1, width / 22f);
        // The path is rebuilt only when the bounds size changes; the fields cache the size it was
        // built for.
        if (this.width != width || this.height != height) {
            spokePath.reset();
            spokePath.addCircle(width - borderWidth, height / 2f, borderWidth, Path.Direction.CW);
            spokePath.addRect(width - 5 * borderWidth, height / 2f - borderWidth, width - borderWidth, height / 2f + borderWidth, Path.Direction.CW);
            spokePath.addCircle(width - 5 * borderWidth, height / 2f, borderWidth, Path.Direction.CW);
            this.width = width;
            this.height = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per spoke, starting at 85, and the paint's alpha is set again for
            // every spoke.
            paint.setAlpha((i + 5) * 17);
            // Rotating before each draw puts the first spoke at rotation plus 30°.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Integer division snaps the value to a multiple of 30; for example, 95 becomes 90.
        rotation = (int) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The update listener is added only when the animator is not running, so repeated start
        // calls do not attach it twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel, so no callback from this cancel reaches them.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
