/*
 * Measures an image view whose height follows its width by a set ratio, or whose width follows its
 * height when only the height is fixed; setRatio triggers a new layout only when the value
 * actually changes.
 */
package com.obratec.ting.android.host.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that keeps height = width × ratio: the side its parent fixes decides the other.
 * A ratio of 0 or less measures as a plain ImageView.
 */
public class RatioImageView extends AppCompatImageView {
    private float ratio;

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The width leads unless only the height is EXACTLY; for example, a width of 300 with a
        // ratio of 0.5 gives a height of 150, and a fixed height of 200 with a ratio of 0.5 gives
        // a width of 400.
        if (widthMode == View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
            height = (int) (width * ratio);
        } else {
            width = (int) (height / ratio);
        }
        setMeasuredDimension(width, height);
    }
}
