/*
 * Wraps the alpha-video view so that measuring never throws: onMeasure records the raw specs as
 * the size, runs the parent's measurement, and prints and swallows any exception.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.mp4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.obratec.ting.android.alphamovie.AlphaMovieView;

@SuppressLint("ViewConstructor")
public class LiveAlphaMovieView extends AlphaMovieView {

    public LiveAlphaMovieView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量过程中抛出的异常在此捕获，不向外抛出
        try {
            // Set first so that a measured size exists even if the parent call throws before
            // setting one.
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
