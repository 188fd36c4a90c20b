/*
 * RichWebView variant that asks its parent to stop intercepting touches at the start of each
 * gesture, so the web content keeps the moves that follow. Every event is then dispatched as
 * usual.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class RichWebViewCanDisallowIntercept extends RichWebView {

    public RichWebViewCanDisallowIntercept(Context context) {
        super(context);
    }

    public RichWebViewCanDisallowIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichWebViewCanDisallowIntercept(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asking on the down event is enough. A parent ViewGroup clears the disallow flag when a
        // new gesture starts, so the request has to be made again on each down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
