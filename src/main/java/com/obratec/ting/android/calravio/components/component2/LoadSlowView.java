/*
 * A TextView whose attribute-set constructor, the one used when inflating from XML, sleeps the
 * calling thread for 400 ms; the context-only constructor returns immediately.
 */
package com.obratec.ting.android.calravio.components.component2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class LoadSlowView extends TextView {
    public LoadSlowView(Context context) {
        super(context);
    }

    public LoadSlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //模拟耗时的布局加载
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
