/*
 * FrameLayout that wraps touch dispatch in a try/catch, so an exception raised while a touch is
 * delivered to its children is printed instead of propagating.
 */
package com.obratec.ting.android.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CatchGetPrivateFlagsCrachFrameLayout extends FrameLayout {
    public CatchGetPrivateFlagsCrachFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CatchGetPrivateFlagsCrachFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchGetPrivateFlagsCrachFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the event as consumed after a failure. After a failed down event, this view
            // is treated as the target of the remaining events in that gesture.
            return true;
        }

    }
}
