/*
 * Text view that paints its text with a horizontal two-color linear gradient. The two colors come
 * from the start_color and end_color attributes and default to black. The constructor builds a
 * gradient while the width is still 0. onSizeChanged records the measured width and rebuilds the
 * gradient. onDraw sets that shader on the view's own paint and draws the text itself:
 * horizontally centred in the recorded width and vertically centred from font metrics. setColors
 * can swap the colors at any time and triggers a redraw.
 */
package com.obratec.ting.android.calravio.view.giftpop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resources.StyleableIds;

public  class GradientTextView extends AppCompatTextView {
        /**
         * Rebuilt by every setColors call and applied in onDraw.
         */
        private LinearGradient gradient;
        private Paint paint;
        private Rect textBounds;
        /**
         * Stays 0 until the first non-zero size arrives, so a gradient built before layout spans
         * no width.
         */
        private int gradientWidth = 0;//控件的宽

        private int startColor, endColor;//渐变的颜色
        /**
         * Kept so onSizeChanged can rebuild the gradient with the same colors at the new width.
         */
        private int[] colors;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textBounds = new Rect();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.GradientTextView);
        startColor = typedArray.getColor(StyleableIds.GradientTextView_start_color, Color.BLACK);
        endColor = typedArray.getColor(StyleableIds.GradientTextView_end_color, Color.BLACK);

        colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        setColors(colors);
        // The attribute values are read into fields before recycle, since the TypedArray must not
        // be used afterwards.
        typedArray.recycle();

    }


    @Override
    protected void onDraw(Canvas canvas) {
            //默认正中间画
            if (paint == null) {
                paint = getPaint();
                paint.setTextAlign(Paint.Align.LEFT);
            }
            // The current gradient, including one later made by setColors, is applied on every draw.
            paint.setShader(gradient);

            // super.onDraw is never called, so this drawText is the only text drawn.
            if (getText() != null && paint != null) {
                String hintText = getText().toString();

                paint.getTextBounds(hintText, 0, hintText.length(), textBounds);
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                // Centres the text box vertically. Example: height 100, top -40, bottom 10 gives
                // (100 - 10 - 40) / 2 + 40 = 65 as the baseline.
                int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;

                // The x position centres the text inside gradientWidth. Example: width 200 and
                // text width 80 give 100 - 40 = 60.
                canvas.drawText(hintText, 1f * gradientWidth / 2 - 1f * textBounds.width() / 2, baseline, paint);
            }
    }

    /**
     * 修改颜色值
     */
    public GradientTextView setColors(int[] colors) {
        this.colors = colors;
        // Built with the current gradientWidth; called from the constructor it gets width 0, and
        // onSizeChanged rebuilds it once the width is known.
        gradient = new LinearGradient(0, 0, gradientWidth, 0, this.colors, null,  Shader.TileMode.REPEAT);
        invalidate();
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero-size passes are skipped, so a collapsed view keeps its last gradient.
        if (w != 0 && h != 0) {
            gradientWidth = getMeasuredWidth();//设置控件的宽
            setColors(colors);
        }
    }
}
