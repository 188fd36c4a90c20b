/*
 * Draws a rounded-rectangle border and then lets TextView draw the text over it. Border color,
 * corner ratio and paint style come from styled attributes, and the setters change them and
 * request a redraw. When no border color was given, the border takes the current text color at
 * each draw.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obratec.ting.android.host.HostStyleables;

import app.stats2.DensityUtils;

public class LabelTextView extends TextView {
    private int strokeWidth;
    private int borderColor;
    /**
     * Corner radius as a fraction of the measured height; 0.5 gives fully rounded ends.
     */
    private float borderRadiusRatio = 0.2f;   //圆角半径比例
    private Paint paint;
    private Paint.Style borderStyle = Paint.Style.STROKE;   //默认线框来实现


    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray type = context.obtainStyledAttributes(attrs, HostStyleables.LabelTextView, defStyleAttr, 0);
        // 0x01 marks that no border color was set; onDraw checks for it.
        borderColor = type.getColor(HostStyleables.LabelTextView_border_color, 0x01);
        borderRadiusRatio = type.getFloat(HostStyleables.LabelTextView_border_ratio, 0.2f);
        // Style codes: 0 is fill, 2 is fill and stroke, and 1 or any other value is stroke.
        int style = type.getInt(HostStyleables.LabelTextView_border_style, 1);
        borderStyle = parseBorderStyle(style);
        type.recycle();
        initPaint();
    }

    private Paint.Style parseBorderStyle(int borderStyle) {
        switch (borderStyle) {
            case 0:
                return Paint.Style.FILL;
            case 2:
                return Paint.Style.FILL_AND_STROKE;
        }
        return Paint.Style.STROKE;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke is 1 dp wide, and onDraw also uses it to inset the border rectangle.
        strokeWidth = DensityUtils.dpToPx(getContext(), 1);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a view 30 high with the default ratio of 0.2 gets a corner radius of 6.
        float borderRadius = getMeasuredHeight() * borderRadiusRatio;

        // 从设定的strokeWidth/2开始才能画出左上点，
        // 同时画布宽度也要设置成measureWidth-strokeWidth才能把完整矩形区域显示出来，否则会溢出一半
        RectF rectFBorder = new RectF(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
        if (borderColor != 0x01) {
            paint.setColor(borderColor);    //边框颜色
        } else {
            paint.setColor(getCurrentTextColor());    //边框颜色
        }
        paint.setStyle(borderStyle);
        canvas.drawRoundRect(rectFBorder, borderRadius, borderRadius, paint);
        super.onDraw(canvas);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // Passing 0x01 makes later draws fall back to the text color.
        paint.setColor(borderColor);
        invalidate();
    }

    public void setBorderRadiusRatio(int borderRatio) {
        // Takes an int, so only whole ratios can be set here: 0 gives square corners and 1 a
        // radius equal to the full height.
        this.borderRadiusRatio = borderRatio;
        invalidate();
    }

    public void setBorderStyle(Paint.Style borderStyle) {
        this.borderStyle = borderStyle;
        invalidate();
    }

    /**
     * 未设置边框颜色时边框使用文字颜色，所以文字颜色改变后需要重绘
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        invalidate();
    }
}
