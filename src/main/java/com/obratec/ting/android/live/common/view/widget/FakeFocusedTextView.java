/*
 * TextView whose isFocused result is a flag set by the caller rather than the real focus state.
 * The flag starts true. handleWindowFocus copies window focus into the flag before passing the
 * event on to TextView.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可手动指定焦点状态的 TextView
 *
 */
public class FakeFocusedTextView extends TextView {
    /**
     * Starts true, so the view reports focus before anyone calls setFocused.
     */
    private boolean focused = true;

    public FakeFocusedTextView(Context context) {
        super(context);
    }

    /**
     * Changes only the flag and returns this for chaining; it does not request a redraw.
     */
    public FakeFocusedTextView setFocused(boolean focused) {
        this.focused = focused;
        return this;
    }

    /**
     * The flag is set before TextView handles the event, so the handling sees the new value
     * through isFocused. Any Throwable from the superclass is printed and swallowed.
     */
    public void handleWindowFocus(boolean hasFocus) {
        setFocused(hasFocus);
        try {
            super.onWindowFocusChanged(hasFocus);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFocused(){
        return this.focused;
    }

    public FakeFocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeFocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
