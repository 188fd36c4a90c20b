/*
 * Draws one or two lines of bold white text plus a drawable after the last line, without a
 * TextView layout. The paint is fixed at construction: 18sp, bold and anti-aliased. onDraw reads
 * text, lines, lineOffsets, drawable and drawablePadding. Empty text draws nothing; otherwise
 * drawable must be non-null with its bounds set.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.stats2.DensityUtils;

public class MultiLineAndDrawableTextView extends View {

    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    /**
     * The x offset where each line's text ends; the drawable starts drawablePadding past the
     * offset of the last drawn line.
     */
    private float lineOffsets[] = new float[2];
    private int measuredWidth;
    private float lineSpacing;
    private String text;   //绘制文本串
    /**
     * Line texts; an empty second entry selects the single-line branch in onDraw.
     */
    private String[] lines = new String[2];
    private Drawable drawable;
    private int drawablePadding;
    private int lineGap;
    public MultiLineAndDrawableTextView(Context context) {
        this(context, null);
    }

    public MultiLineAndDrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineAndDrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }


    /**
     * 初始化画笔
     */
    private void initPaint(@Nullable Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        if (context != null) {
            textPaint.density = context.getResources().getDisplayMetrics().density;
        }
        textPaint.setTextSize(DensityUtils.spToPx(context, 18));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fontMetrics = textPaint.getFontMetrics();
        // Fills the same metrics object and returns the font's recommended line spacing, which
        // onDraw uses as each line's height.
        lineSpacing = textPaint.getFontMetrics(fontMetrics);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) return;
        float baseLine;
        if (TextUtils.isEmpty(lines[1])) {
            // Centers the text inside the first lineSpacing band. Example: spacing 24, top -20 and
            // bottom 5 give 12 + 10 - 2.5 = 19.5.
            baseLine = lineSpacing / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            //绘制文本
            canvas.drawText(lines[0], 0, baseLine, textPaint);
            //绘制drawable，drawable不同行距也不同
            canvas.save();
            // Half of ascent plus descent is the text's vertical center relative to the baseline;
            // subtracting half the bounds bottom lines up a drawable whose bounds start at 0 with
            // that center.
            float bound = baseLine + (fontMetrics.descent + fontMetrics.ascent - drawable.getBounds().bottom) / 2;
            canvas.translate(lineOffsets[0] + drawablePadding, bound);
            drawable.draw(canvas);
            canvas.restore();
        }else{
            baseLine = lineSpacing / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            canvas.drawText(lines[0], 0, baseLine, textPaint);
            // The second baseline sits one line spacing plus lineGap below the first.
            baseLine += ( lineSpacing + lineGap);
            canvas.drawText(lines[1], 0, baseLine, textPaint);
            //绘制drawable，drawable不同行距也不同
            canvas.save();
            float bound = baseLine + (fontMetrics.descent + fontMetrics.ascent - drawable.getBounds().bottom) / 2;
            canvas.translate(lineOffsets[1] + drawablePadding, bound);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = getMeasuredWidth();
    }


}
