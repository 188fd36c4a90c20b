/*
 * Draws a separate drawable, set through setMyButtonDrawable, on top of the normal radio button
 * rendering. It is centred horizontally and placed vertically by the view's gravity.
 */
package com.obratec.ting.android.host.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

public class CenterRadioButton extends AppCompatRadioButton {
    public CenterRadioButton(Context context) {
        super(context);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private Drawable buttonDrawable;

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is drawn after super.onDraw, so it sits above the text and background.
        super.onDraw(canvas);

        if (buttonDrawable != null) {

            // Copying the view state lets a state-list drawable show its checked or pressed
            // variant.
            buttonDrawable.setState(getDrawableState());

            /**确定在y方向上，怎么摆放，这是根据title的位置来确定的 */
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int drawableHeight = buttonDrawable.getIntrinsicHeight();
            int drawableWidth = buttonDrawable.getIntrinsicWidth();

            int top = 0;
            // BOTTOM aligns the drawable to the bottom edge and CENTER_VERTICAL centres it. Any
            // other gravity, such as TOP, keeps top at 0; for example, height 100 with a 40px
            // drawable centred gives top 30.
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    top = getHeight() - drawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - drawableHeight) / 2;
                    break;
                default:
                    break;
            }

            int left = getWidth() - drawableWidth;
            float x;
            x = (float) (getWidth() - drawableWidth) / 2;

            // When the drawable fills the width, left stays 0, and otherwise it becomes half the
            // free space. For example, width 120 with drawable 40 gives left 40.
            if (left != 0) {
                left = (int) x;
            }
            final int right = left + drawableWidth;
            final int bottom = top + drawableHeight;

            buttonDrawable.setBounds(left, top, right, bottom);
            buttonDrawable.draw(canvas);
        }
    }

    /**
     * Nothing here invalidates the view, so the new drawable appears on the next draw.
     */
    public void setMyButtonDrawable(int resId) {
        this.buttonDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setMyButtonDrawable(Drawable buttonDrawable) {
        this.buttonDrawable = buttonDrawable;
    }
}
