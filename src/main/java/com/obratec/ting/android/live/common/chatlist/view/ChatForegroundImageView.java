/*
 * Image view that draws a thin outline and clips its image and an optional foreground drawable to
 * a rounded rectangle. The outline path is rebuilt on every measure. draw strokes the path onto
 * the canvas, paints the image and foreground into an offscreen layer, and then masks that layer
 * with the same path using DST_IN, so only pixels inside the path remain. The foreground is hooked
 * into the drawable callback and state handling, so it animates, follows pressed or focused states
 * and resizes with the content area.
 */
package com.obratec.ting.android.live.common.chatlist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obratec.ting.android.framework.R;

import app.stats2.DensityUtils;

public class ChatForegroundImageView extends ImageView {
    private boolean arrowIsRight = true;
    private Drawable foreground;

    /**
     * Rounded rectangle inset 1 px from the measured bounds. Both the outline stroke and the mask
     * use it.
     */
    private final Path clipPath;
    private final RectF clipRect;
    private final Paint maskPaint;
    private final Paint strokePaint;

    private final int arrowWidth;
    private final int insetStart;
    private final int insetEnd;
    private int cornerRadius;


    public ChatForegroundImageView(Context context) {
        this(context, null);
    }

    public ChatForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the foreground drawable and the outline color and width from XML. The color falls
        // back to a fixed default and the width to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ForegroundImageView);
        Drawable d = ta.getDrawable(R.styleable.ForegroundImageView_android_foreground);
        int strokeColor = ta.getColor(R.styleable.ForegroundImageView_foreImgStrokeColor, Color.parseColor("#d8d8d8"));
        float strokeWidth = ta.getDimension(R.styleable.ForegroundImageView_foreImgStrokeWidth, 0);
        if (d != null) {
            setForeground(d);
        }
        ta.recycle();

        clipPath = new Path();
        clipRect = new RectF();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        // Corner radius of 4 dp converted to pixels, which is 8 px at a density of 2.
        cornerRadius = DensityUtils.dip2px(getContext(), 4);
        arrowWidth = DensityUtils.dip2px(getContext(), 7);
        insetStart = DensityUtils.dip2px(getContext(), 4);
        insetEnd = DensityUtils.dip2px(getContext(), 5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        clipPath.reset();
        // Example: a measured size of 200 x 100 gives a clip rect from (1,1) to (199,99) with 4 dp
        // corners. The 1 px inset keeps a stroke of up to 2 px inside the view.
        clipRect.left = 1;
        clipRect.top = 1;
        clipRect.right = getMeasuredWidth() - 1;
        clipRect.bottom = getMeasuredHeight() - 1;
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CCW);
        clipPath.close();

        if (foreground != null) {
            // The foreground covers the content area inside the padding.
            foreground.setBounds(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            foreground.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the foreground means its invalidateDrawable calls redraw this view, since
        // setForeground makes this view its callback.
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // The outline is stroked before saveLayer, so it goes straight to the canvas and is not
        // trimmed by the mask below.
        canvas.drawPath(clipPath, strokePaint);
        // Everything drawn from here until restoreToCount goes into an offscreen layer, which the
        // mask then trims.
        final int layer = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null);
        super.draw(canvas);

        if (foreground != null) {
            foreground.draw(canvas);
        }

        if (Build.VERSION.SDK_INT >= 28) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (width == 0 || height == 0) {
                return;
            }
            // On API 28 and later, the path is first filled into a full-size ARGB bitmap. That
            // bitmap is then drawn with DST_IN, so the layer keeps only the pixels where the
            // bitmap is opaque.
            Bitmap mOffscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas mOffscreenCanvas = new Canvas(mOffscreenBitmap);
            mOffscreenCanvas.drawPath(clipPath, maskPaint);

            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mOffscreenBitmap, 0, 0, maskPaint);

            // Clearing the mode is needed because the next draw fills the offscreen path with
            // maskPaint and must paint it normally.
            maskPaint.setXfermode(null);
        } else {
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Below API 28, the path is drawn straight onto the layer with DST_IN.
            canvas.drawPath(clipPath, maskPaint);
        }

        canvas.restoreToCount(layer);
    }


    @Override
    public void setForeground(Drawable d) {
        if (foreground == d) return;

        if (foreground != null) {
            // The old drawable loses its callback and its pending animation frames, so it no
            // longer drives this view.
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }

        foreground = d;

        if (d != null) {
            d.setCallback(this);
            if (d.isStateful()) {
                d.setState(getDrawableState());
            }
        }
        // requestLayout leads to onMeasure, which sets the new foreground's bounds.
        requestLayout();
        invalidate();
    }

    public void setForegroundResource(int resId) {
        setForeground(getContext().getResources().getDrawable(resId));
    }

    public void setArrowIsRight(boolean arrowIsRight) {
        this.arrowIsRight = arrowIsRight;
    }


}
