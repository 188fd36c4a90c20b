/*
 * A text view whose touch result can come from a ClickableLinkMovementMethod. Once one is set,
 * onTouchEvent still runs normal handling but returns the handler's isHandled() instead of the
 * usual result.
 */
package com.obratec.ting.android.live.common.chatlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.ClickableLinkMovementMethod;

public class FixTouchEventTextView extends AppCompatTextView {
    private ClickableLinkMovementMethod movementHandler;

    public FixTouchEventTextView(Context context) {
        super(context);
    }

    public FixTouchEventTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTouchEventTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call runs first so the movement method processes the event and updates its
        // handled state before it is read.
        boolean result = super.onTouchEvent(event);
        if(movementHandler != null) {
            return movementHandler.isHandled();
        }
        return result;
    }

    /**
     * Stores the handler and installs it as the movement method; returns this so calls can be
     * chained.
     */
    public FixTouchEventTextView setMovementHandler(ClickableLinkMovementMethod movementHandler) {
        this.movementHandler = movementHandler;
        setMovementMethod(movementHandler);
        return this;
    }
}
