/*
 * ImageView that clips everything it draws, including an optional foreground drawable, to a
 * rounded rectangle with one square top corner, and traces that outline with a stroke. The
 * constructor reads corner radius, stroke and direction attributes once. onMeasure rebuilds the
 * clip path on each measure, and draw uses it as a DST_IN mask over an offscreen layer. The
 * foreground drawable's callback, state and bounds are managed in the same way View handles a
 * foreground.
 */
package com.obratec.ting.android.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.resources6.ChatStyleables;

public class ChatCornersImageView extends ImageView {
    private final Paint strokePaint;
    private boolean roundTopCorners;
    private Path clipPath;
    private RectF clipRect;
    private Paint maskPaint;
    private float cornerRadius;
    private Drawable foreground;

    public ChatCornersImageView(Context context) {
        this(context, null);
    }

    public ChatCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ChatStyleables.ChatCornersImageView);
        Drawable foreground = ta.getDrawable(ChatStyleables.ChatCornersImageView_android_foreground);
        // Defaults are a #d8d8d8 stroke, stroke width 0 (which Paint draws as a one-pixel
        // hairline), an 8 px radius and imgDirec 1.
        int strokeColor = ta.getColor(ChatStyleables.ChatCornersImageView_foreImgStrokeColor, Color.parseColor("#d8d8d8"));
        float strokeSize = ta.getDimension(ChatStyleables.ChatCornersImageView_foreImgStrokeWidth, 0f);
        float radius = ta.getDimension(ChatStyleables.ChatCornersImageView_cornerRadius, 8f);
        int imgDirec = ta.getInt(ChatStyleables.ChatCornersImageView_imgDirec, 1);
        // imgDirec 1 squares the top-right corner. Any other value squares the top-left corner.
        // The other three corners are rounded in both cases.
        boolean roundTopCorners = imgDirec == 1;
        if (foreground != null) {
            setForeground(foreground);
        }
        ta.recycle();
        clipPath = new Path();
        clipRect = new RectF();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeSize);
        strokePaint.setColor(strokeColor);
        this.cornerRadius = radius;
        this.roundTopCorners = roundTopCorners;
    }

    public void draw(Canvas canvas) {
        // The stroke is drawn before the layer is saved, so the DST_IN mask below cannot erase it.
        canvas.drawPath(clipPath, strokePaint);
        // The offscreen layer holds the image and foreground so that the mask cuts only them and
        // leaves the content beneath this view untouched.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.draw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
        // DST_IN keeps the layer's pixels only where the path is painted, which makes the area
        // outside the rounded corners transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(clipPath, maskPaint);
        canvas.restoreToCount(saveCount);
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateForegroundState();
    }

    private void updateForegroundState() {
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (foreground != null) foreground.jumpToCurrentState();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        clipPath.reset();
        // The rectangle is inset by 1 px on every side, so the stroke stays inside the view
        // bounds.
        clipRect.left = 1;
        clipRect.top = 1;
        clipRect.right = getMeasuredWidth() - 1;
        clipRect.bottom = getMeasuredHeight() - 1;
        if (roundTopCorners) {
            // The radii run in pairs: top-left, top-right, bottom-right, bottom-left. Here the
            // top-right pair is 0.
            clipPath.addRoundRect(clipRect, new float[]{cornerRadius, cornerRadius, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CCW);
        } else {
            clipPath.addRoundRect(clipRect, new float[]{0, 0, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CCW);
        }
        clipPath.close();


        // Foreground bounds follow the padding box, and they are set in both onMeasure and
        // onSizeChanged so they also track size changes that do not remeasure.
        if (foreground != null) {
            foreground.setBounds(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
            invalidate();
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (foreground != null) {
            foreground.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
            invalidate();
        }
    }

    public void setForeground(Drawable drawable) {
        if (foreground == drawable) {
            return;
        }
        // The old drawable's callback is removed and its scheduled frames are cancelled, so it can
        // no longer invalidate this view.
        if (foreground != null) {
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
        }

        requestLayout();
        invalidate();
    }

    public void setForegroundResource(int resid) {
        setForeground(getContext().getResources().getDrawable(resid));
    }

    /**
     * Accepting the foreground lets its own invalidate and schedule calls reach this view.
     */
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || (who == foreground);
    }

}
