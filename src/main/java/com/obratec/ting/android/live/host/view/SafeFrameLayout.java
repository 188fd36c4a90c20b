/*
 * A FrameLayout whose onDraw catches any Exception thrown by the normal drawing and swallows it
 * rather than letting it propagate; the exception is logged only when SchemeConfig.debugMode is
 * set.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config3.SchemeConfig;

public class SafeFrameLayout extends FrameLayout {
    public SafeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SafeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            if (SchemeConfig.debugMode) {
                Log.e(SafeFrameLayout.class.getSimpleName(), "" + e);
            }
        }
    }
}
