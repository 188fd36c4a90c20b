/*
 * Adds attachment tracking to RelativeLayout: the attached flag follows window attach and detach,
 * and each ViewAttachListener in listeners hears about both. listeners stays null unless something
 * assigns it, and then both loops are skipped.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import attach.ViewAttachListener;

/**
 * 扩展支持 ViewAttachListener
 */
public class RelativeLayoutEx extends RelativeLayout {

    /**
     * True from onAttachedToWindow until onDetachedFromWindow; subclasses can read it.
     */
    protected boolean attached;
    private ArrayList<ViewAttachListener> listeners;

    public RelativeLayoutEx(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        // Listeners are told after the superclass attach has run.
        super.onAttachedToWindow();
        attached = true;

        if (listeners != null) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewAttached(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are told before the superclass detach runs.
        attached = false;
        if (listeners != null) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewDetached(this);
            }
        }
        super.onDetachedFromWindow();
    }

    public RelativeLayoutEx(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutEx(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
