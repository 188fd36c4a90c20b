/*
 * Measures a TextView normally and, when its text is exactly one character, makes it square by
 * growing the shorter side to match the longer one; empty or longer text keeps the normal size.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {
    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence text = getText();
        if (text != null && text.length() == 1) {
            // Compares getWidth and getHeight, the size from the latest layout pass, after the
            // normal measure has run. For example, 40x30 calls setHeight(40) and 30x40 calls
            // setWidth(40).
            int w = getWidth();
            int h = getHeight();
            //正方形
            if (w != h) {
                if (w > h) {
                    setHeight(w);
                } else {
                    setWidth(h);
                }
            }
        }
    }
}
