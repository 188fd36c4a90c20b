/*
 * Text view that draws its text itself with a vertical two-color gradient. Each draw rebuilds a
 * LinearGradient from the top of the view to its measured height and sets it as the paint's
 * shader. The text is then centered with drawText using its measured bounds. super.onDraw is never
 * called, so only this single drawText call renders the text.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 渐变文字
 */
public class GradientColorTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Both this and the gradient field are reassigned on every onDraw; between draws they just
     * hold the last values used.
     */
    private Paint paint;
    private LinearGradient gradient;
    private int measuredHeight = 0;
    private Rect textBounds = new Rect();

    public GradientColorTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Width 200 with text 80 wide gives x = 60; height 50 with bounds 20 high gives a baseline
        // at y = 35. The math is integer, so odd differences round down.
        measuredHeight = getMeasuredHeight();
        paint = getPaint();
        String text = getText().toString();

        // 渐变区域：本质就是给这段文字渐变
        paint.getTextBounds(text, 0, text.length(), textBounds);
        gradient = new LinearGradient(0, 0,
                0,
                measuredHeight,
                new int[]{0xFFFEEEA3, 0xFFFFBE2D}, null, Shader.TileMode.REPEAT);
        // The shader stays on the view's own paint after this draw, and each later draw replaces
        // it.
        paint.setShader(gradient);
        canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2,
                getMeasuredHeight() / 2 + textBounds.height() / 2, paint);
    }

    public GradientColorTextView(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
