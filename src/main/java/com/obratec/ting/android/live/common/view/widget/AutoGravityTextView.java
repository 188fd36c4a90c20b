/*
 * Text view that picks its horizontal gravity after each layout. Single-line text is centered and
 * wrapped text is left-aligned.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 单行居中
 * 多行居左
 */
public class AutoGravityTextView extends TextView {



    public AutoGravityTextView(@NonNull Context context) {
        super(context);
    }

    /**
     * Gravity is chosen after super.onLayout so getLineCount reflects the laid-out width; a line
     * count of 0 or 1 counts as single-line.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (getLineCount() > 1){
            setGravity(Gravity.LEFT);
        }else {
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    public AutoGravityTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGravityTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
