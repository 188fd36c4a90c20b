/*
 * Outlines TextView's text by first drawing it with a stroke paint, then letting TextView draw the
 * fill on top. The stroke paint is created once and copies the text paint's size, typeface, flags
 * and alpha on every draw. Border color and width come from styled attributes and setBorderWidth.
 * The shadow fields are applied only when shadowEnabled is true.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obratec.ting.android.host.HostStyleables;

/**
 * 带描边的文字控件（包括阴影效果控制）
 */
public class StrokeTextView extends TextView {

    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * 边框宽度
     */
    private float borderWidth;
    /**
     * 画描边所需要的paint对象
     */
    private TextPaint strokePaint;

    /**
     * 是否启用阴影
     */
    private boolean shadowEnabled = false;
    /**
     * 阴影半径
     */
    private float shadowRadius;
    /**
     * X轴方向阴影偏移
     */
    private float shadowDx;
    /**
     * y轴方向阴影偏移
     */
    private float shadowDy;
    // 阴影颜色
    private int shadowColor;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, HostStyleables.StrokeTextView);
        borderColor = ta.getColor(HostStyleables.StrokeTextView_borderColor, Color.BLACK);
        // Read as a plain float rather than a dimension, so it is used as pixels with no density
        // scaling.
        borderWidth = ta.getFloat(HostStyleables.StrokeTextView_border_width_custom, 0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        TextPaint mPaint = getPaint();

        // 复制文本画笔对象
        strokePaint.setTextSize(mPaint.getTextSize());
        strokePaint.setTypeface(getTypeface());
        strokePaint.setFlags(mPaint.getFlags());
        strokePaint.setAlpha(mPaint.getAlpha());
        if (shadowEnabled) {
            strokePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        // 描边样式
        strokePaint.setStyle(Paint.Style.STROKE);
        // 描边颜色
        strokePaint.setColor(borderColor);
        // 设置描边宽度
        strokePaint.setStrokeWidth(borderWidth);
        String text = getText().toString();
        Layout layout = getLayout();
        // The whole text is drawn as one run at the first baseline: with a layout, x follows the
        // first line's left edge plus compound padding; without one, the text is centered across
        // the width.
        float x = layout != null ? getCompoundPaddingLeft() + layout.getLineLeft(0)
                : (getWidth() - strokePaint.measureText(text)) / 2.0F;
        int y = getBaseline();
        // 先绘制描边，再绘制文字
        canvas.drawText(text, x, y, strokePaint);
        super.onDraw(canvas);
    }

    public void setBorderWidth(float width) {
        // Takes effect at the next draw, since no invalidate is requested here.
        this.borderWidth = width;
    }
}
