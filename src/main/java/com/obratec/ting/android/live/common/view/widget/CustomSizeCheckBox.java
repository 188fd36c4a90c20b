/*
 * CheckBox that draws its button drawable clamped to the view height instead of its intrinsic
 * size. setButtonDrawable keeps its own reference to the drawable. When one is set, onDraw draws
 * only that drawable at the left edge, positioned by the vertical gravity, and does not call the
 * superclass. Without a drawable, normal CheckBox drawing runs.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

public class CustomSizeCheckBox extends CheckBox {

    /**
     * The field has no initializer, so a value stored here while the CheckBox constructor runs is
     * kept after construction.
     */
    private Drawable buttonDrawable;

    public CustomSizeCheckBox(Context context) {
        super(context);
    }

    /**
     * With a drawable, super.onDraw is skipped, so the label text is not drawn. Width and height
     * are each capped at the view height separately: at height 40, a 60×50 drawable is drawn
     * 40×40. Center gravity with height 48 and drawable 24 gives y = 12; TOP or any other value
     * keeps y = 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getHeight();
        if (buttonDrawable != null){

            int tempGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int dHeight = buttonDrawable.getIntrinsicHeight() > count
                    ? count
                    : buttonDrawable.getIntrinsicHeight();

            int dWidth = buttonDrawable.getIntrinsicWidth() > count
                    ? count
                    : buttonDrawable.getIntrinsicWidth();

            int y = 0;
            switch (tempGravity){
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - dHeight) / 2;
                    break;
                case Gravity.BOTTOM:
                    y = getHeight() - dHeight;
                    break;
            }

            int bottom = y + dHeight;

            buttonDrawable.setBounds(0, y, dWidth, bottom);
            buttonDrawable.draw(canvas);

        }else {
            super.onDraw(canvas);
        }
    }

    /**
     * Stores the drawable after the superclass accepts it, so onDraw uses the same instance; a
     * null argument brings back normal drawing.
     */
    @Override
    @Nullable
    public void setButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        this.buttonDrawable = buttonDrawable;
    }

    public CustomSizeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSizeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
