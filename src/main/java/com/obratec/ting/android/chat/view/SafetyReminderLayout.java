package com.obratec.ting.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout whose only addition is a hasShown flag set through setHasShown; nothing in this
 * class reads the flag or changes layout or drawing.
 */
public class SafetyReminderLayout extends FrameLayout {


    /**
     * Defaults to false until setHasShown is called.
     */
    private boolean hasShown;

    public SafetyReminderLayout(@NonNull Context context) {
        super(context);
    }

    public SafetyReminderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafetyReminderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasShown(boolean hasShown) {
        this.hasShown = hasShown;
    }


}
