/*
 * A SeekBar laid out and drawn vertically. Measurement and size changes reach SeekBar with width
 * and height swapped, and the canvas is rotated before SeekBar draws. Touches map the Y coordinate
 * to progress, with the maximum at the top.
 */
package com.obratec.ting.android.host.view.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.obratec.ting.android.xmutil.Logger;

/**
 *
 * 垂直方向的seekbar
 *
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // SeekBar measures as if horizontal using swapped specs, then the result is swapped back
        // so the view ends up tall and narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped sizes make SeekBar lay its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //逆时针旋转90度，再沿旋转后的坐标系平移控件的高度
        canvas.rotate(-90);
        // After the -90 degree rotation, translating by minus the height brings the drawing back
        // inside the view.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Inverts Y so the top is max; e.g. max 100, height 400 and y 100 give 100 - 25 =
                // 75. SeekBar's setProgress holds touches beyond the view within 0..max.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Logger.i("Progress", "" + getProgress());
                // Re-runs the swapped size handling so the track and thumb are laid out again
                // after the progress change.
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                break;
            default:

        }
        return true;
    }
}
