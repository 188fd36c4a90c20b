/*
 * A FrameLayout that writes a debug log line each time it finishes drawing its children.
 */
package com.obratec.ting.android.zalvidor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.trace.support.Log2;

/**
 监听界面绘制完成
 */
public class TopContainerView extends FrameLayout {

    /**
     * Passes a null Context to FrameLayout. The two public constructors are the ones that take a
     * real Context.
     */
    protected TopContainerView() {
        super(null);
    }

    public TopContainerView(Context context) {
        super(context);
    }

    public TopContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重载这个方法，能够在FrameLayout的ondraw函数调用结束之后，回调这个方法
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The super call comes first, so the log line runs only after all children have been
        // drawn.
        super.dispatchDraw(canvas);
        Log2.debug("TopContainerView", "绘制完成 -------");
    }
}
