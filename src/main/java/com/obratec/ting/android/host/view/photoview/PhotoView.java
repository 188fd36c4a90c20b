/*
 * Draws its picture through drawMatrix, which is the base fit followed by the user's zoom and pan.
 * The base fit is rebuilt, and the user's matrix reset, whenever the image, the size or the scale
 * type changes. Touches go to a scale detector (pinch) and a gesture detector (pan, tap,
 * double-tap); each of these edits the user's matrix and then calls checkAndApply, which moves the
 * picture back into bounds before it is shown.
 */
package com.obratec.ting.android.host.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture fitted to the view and lets the user zoom it with two
 * fingers, move it with one and double-tap through the medium, maximum and fitted scales.
 * Scales are relative to the fitted picture: 1 is fitted, and the picture may shrink to the
 * minimum scale. A single tap is a click. With setNeedToFitScreen(true), a double-tap to the
 * medium scale shows the top of the picture, for tall pictures that the medium scale fits to
 * the screen's width.
 */
public class PhotoView extends AppCompatImageView {
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    /**
     * Only affects where a double-tap to the medium scale is anchored.
     */
    private boolean needToFitScreen;

    /**
     * Fits the whole picture centred in the padded view; it is never changed by gestures.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the user's zoom and pan, applied after the base fit; getScale reads it alone, so 1
     * means fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Rebuilt from base then supp before each use, and handed to the ImageView.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Shared buffer returned by getDisplayRect; it is overwritten on each call, so callers must
     * not keep it.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because this class's own setScaleType override does not pass the
        // type on; MATRIX is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Lets the picture go no further than the maximum or below the minimum scale.
                if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
                    // For example, a scale of 2.8 with a factor of 1.2 gives 3.36, which is
                    // clamped to 3.0, so the applied factor is 3.0 / 2.8 ≈ 1.071.
                    float target = Math.max(minScale, Math.min(maxScale, scale * factor));
                    float applied = target / scale;
                    suppMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                    checkAndApply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Ignores one-finger movement while a pinch is in progress, so the two gestures do
                // not fight.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the previous position minus the current one, so negating them
                // moves the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndApply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double-tap has been ruled out, so a double-tap never counts as
                // a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Cycles the scale: for example, 1 goes to 1.75, 1.75 goes to 3, and 3 returns to
                // the fitted 1.
                if (scale < midScale) {
                    if (needToFitScreen) {
                        // Scaling about the top edge keeps the top row in place, and checkAndApply
                        // then aligns a taller picture to the top.
                        setScaleAt(midScale, getWidth() / 2f, 0);
                    } else {
                        setScaleAt(midScale, e.getX(), e.getY());
                    }
                } else if (scale < maxScale) {
                    setScaleAt(maxScale, e.getX(), e.getY());
                } else {
                    setScaleAt(1.0f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        midScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        maxScale = maximumScale;
    }

    public void setNeedToFitScreen(boolean needToFitScreen) {
        this.needToFitScreen = needToFitScreen;
    }

    /** The current scale, relative to the fitted picture. */
    public float getScale() {
        // The square root of scaleX² + skewY² gives the scale even if the matrix were rotated;
        // with no rotation, scaleX 2 and skewY 0 give 2.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void setScaleAt(float scale, float focusX, float focusY) {
        // Turns the target into a factor relative to now; for example, going from 1.75 to 3
        // multiplies by about 1.714.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndApply();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view draws through its own matrix; a given type only refits the picture.
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        if (baseMatrix == null) {
            // Called from the super constructor, before the fields exist.
            return;
        }
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Resetting both matrices means a new image or a size change always drops any zoom and
        // pan.
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a drawable with a size, or before the view is laid out, the base stays identity
        // and the picture is drawn unscaled.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio; for example, a 1000×500 picture in a 500×800 view is
            // scaled by 0.5 to 500×250 and placed at y = 275.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the picture's own bounds into view coordinates using the given matrix.
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture on screen: centred where smaller than the view, edge to edge where larger. */
    private void checkAndApply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect(drawMatrix);
        if (rect != null) {
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.height() <= viewHeight) {
                // A picture shorter than the view is centred; for example, a height of 250 in an
                // 800 view with top at 100 gives dy = 175.
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                // A taller picture may not leave a gap at either edge, so it is moved up or down
                // until that edge meets the view's edge.
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            // The correction is written into suppMatrix so that it persists into the next gesture.
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    /**
     * Applies the matrices with no bounds check; it is used after a refit, where the base already
     * centres the picture.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, touches get the default handling and no gestures run.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // While zoomed in, a pager around the view must not take the drag.
            boolean zoomed = getScale() > 1.0f || event.getPointerCount() > 1;
            // For example, at a scale of 2, every move event tells the parent not to intercept;
            // the request is lifted on up or cancel.
            parent.requestDisallowInterceptTouchEvent(zoomed && event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        // Both detectors see every event, and returning true keeps the whole gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
