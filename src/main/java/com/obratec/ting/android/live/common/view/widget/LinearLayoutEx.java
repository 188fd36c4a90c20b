/*
 * LinearLayout that keeps an attached flag and tells each registered ViewAttachListener when it is
 * attached or detached. Attach notices go out after the framework attach has finished. Detach
 * notices go out before it starts. In both cases the view is still attached when the listeners
 * run.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import attach.ViewAttachListener;

/**
 * 扩展
 * 支持viewAttachListener
 */
public class LinearLayoutEx extends LinearLayout {
    /**
     * Protected so subclasses can check it; true only between the attach and detach callbacks.
     */
    protected boolean attached;

    /**
     * Null means no listeners, and both callbacks then skip notification.
     */
    private ArrayList<ViewAttachListener> listeners;

    public LinearLayoutEx(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        if (listeners != null) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewAttached(this);
            }
        }
    }

    /**
     * Listeners run before super.onDetachedFromWindow, while the view still has its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        if (listeners != null) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewDetached(this);
            }
        }
        super.onDetachedFromWindow();

    }

    public LinearLayoutEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
