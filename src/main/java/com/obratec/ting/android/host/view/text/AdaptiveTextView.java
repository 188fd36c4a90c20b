/*
 * Shrinks the text size one pixel at a time until the whole string's bounds fit the view width
 * minus padding, then applies that size. The check runs after each draw and measures with a copy
 * of the view's paint. originalTextSize keeps the size from before shrinking, so each pass starts
 * again from it rather than from a size already reduced.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AdaptiveTextView extends TextView {
    private Paint paint;
    // 缩小后的文字大小
    private float savedTextSize;
    // 未缩小前的文字大小
    private float originalTextSize;
    protected int maxLines = 1;

    public AdaptiveTextView(Context context) {
        super(context);
    }


    /**
     * 缩小文字以适应textview的宽度
     */
    private void shrinkTextToWidth(String text, int maxWidth) {
        if (maxWidth > 0) {
            paint = new Paint();
            paint.set(getPaint());
            // 把padding的左右值去除，还有包含在文字之前的图标等如果有的话
            maxWidth = maxWidth - getPaddingLeft() - getPaddingRight() - getCompoundDrawablePadding();
            Rect bounds = new Rect();
            // If the current size differs from the last one applied here, another caller set a new
            // size, and that becomes the new starting point.
            if (getTextSize() != savedTextSize) {
                originalTextSize = getTextSize();
            }
            savedTextSize = originalTextSize;
            paint.setTextSize(savedTextSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();

            // Steps down by 1 until the bounds fit or the size reaches 1.
            while (textWidth > maxWidth && savedTextSize > 1) {
                savedTextSize -= 1;
                paint.setTextSize(savedTextSize);
                paint.getTextBounds(text, 0, text.length(), bounds);
                textWidth = bounds.width();
            }
        }
        // setTextSize starts a new layout and draw; on that pass the size matches savedTextSize,
        // so originalTextSize is kept.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, savedTextSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shrinkTextToWidth(getText().toString(), getWidth());
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public AdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
