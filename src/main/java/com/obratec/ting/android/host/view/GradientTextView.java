package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is painted with a linear gradient of the colours given to
 * setGradientColors, left to right when horizontal, else top to bottom. Without colours it draws
 * as a plain text view.
 */
public class GradientTextView extends AppCompatTextView {
    private int[] gradientColors;
    private boolean horizontal = true;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColors(int... colors) {
        this.gradientColors = colors;
        updateShader(getWidth(), getHeight());
        invalidate();
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        updateShader(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w, h);
    }

    private void updateShader(int width, int height) {
        if (gradientColors == null || gradientColors.length == 0 || width <= 0 || height <= 0) {
            getPaint().setShader(null);
            return;
        }
        // A gradient needs two colours; one colour is drawn as a gradient from itself to itself.
        int[] colors = gradientColors.length == 1
                ? new int[]{gradientColors[0], gradientColors[0]} : gradientColors;
        LinearGradient shader = horizontal
                ? new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
    }
}
